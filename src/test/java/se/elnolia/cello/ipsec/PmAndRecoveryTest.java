/*
 * Checks the node's IpSec, VpnInterface, IkePeer and IpSecTunnel in two ways. First, PM counter
 * values that the device reports for an MO's FRO must come back through that MO's typed getters.
 * Second, after a factory restart, each of the four MOs must come back as a new object under the
 * same name. Its attribute values, references, reservations, FRO id and indication route must be
 * kept. setUp builds a fresh Node and the four MOs before each test, and the tunnel refers to both
 * the peer and the VPN interface.
 */
package se.elnolia.cello.ipsec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.proxy.FroDevice;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoRegistry;

public class PmAndRecoveryTest {
	private Node node;
	private IpSecMo ipSec;
	private VpnInterfaceMoImpl vpn;
	private IkePeerMo peer;
	private IpSecTunnelMo tunnel;

	@Before
	public void setUp() throws Exception {
		node = new Node();
		ipSec = node.ipSec("certExpirWarnTime", 30);
		vpn = node.vpn("1", node.hostEt);
		peer = node.peer(ipSec, "1");
		tunnel = node.tunnel(ipSec, "1", peer, vpn);
	}

	@Test
	public void deviceReportedCountersAreReadThroughTheGetters() throws Exception {
		// A counter that has never been reported reads 0, as pmInAuthRsp and pmOutPkt show below.
		assertEquals(0, peer.getPmInAuthReq(node.tx));
		// The second argument is the counter's index in the MO type's PM bundle. The asserts below
		// pin peer index 0 to pmInAuthReq, 18 to pmChildSaRekey, tunnel index 2 to pmInPkt and VPN
		// index 0 to pmOutDroppedPacketsPolicyControl.
		FroDevice.reportPmCounter(Node.froId(peer), 0, 7);
		FroDevice.reportPmCounter(Node.froId(peer), 18, 3);
		FroDevice.reportPmCounter(Node.froId(tunnel), 2, 1200);
		FroDevice.reportPmCounter(Node.froId(vpn), 0, 5);
		assertEquals(7, peer.getPmInAuthReq(node.tx));
		assertEquals(3, peer.getPmChildSaRekey(node.tx));
		assertEquals(0, peer.getPmInAuthRsp(node.tx));
		assertEquals(1200, tunnel.getPmInPkt(node.tx));
		assertEquals(0, tunnel.getPmOutPkt(node.tx));
		assertEquals(5, vpn.getPmOutDroppedPacketsPolicyControl(node.tx));
	}

	@Test
	public void afterRestartEveryMoIsRecoveredAndAnswersAsBefore() throws Exception {
		// Set before the restart so that recovery has to carry a value changed after create, not
		// only create-time pairs.
		ipSec.setUserLabel("sec", node.tx);
		IpSecMgr mgr = new IpSecMgr();
		mgr.init();
		mgr.start();
		List<ManagedObject> recovered = MoFactoryMgr.instance().restart();
		// The four are IpSec, VpnInterface, IkePeer and IpSecTunnel; the neighbouring MOs that
		// Node built are not among them.
		assertEquals(4, recovered.size());

		// The recovered MOs are fetched by full name because the fields still hold the objects
		// from before the restart.
		IpSecMo ipSec2 = (IpSecMo) MoRegistry.get("ManagedElement=1,IpSystem=1,IpSec=1");
		IkePeerMo peer2 = (IkePeerMo) MoRegistry.get("ManagedElement=1,IpSystem=1,IpSec=1,IkePeer=1");
		VpnInterfaceMoImpl vpn2 = (VpnInterfaceMoImpl) MoRegistry.get("ManagedElement=1,IpSystem=1,VpnInterface=1");
		IpSecTunnelMo tunnel2 = (IpSecTunnelMo) MoRegistry.get("ManagedElement=1,IpSystem=1,IpSec=1,IpSecTunnel=1");
		assertNotSame(ipSec, ipSec2);
		assertEquals("sec", ipSec2.getUserLabel(node.tx));
		assertEquals(30, ipSec2.getCertExpirWarnTime(node.tx));
		// The recovered peer keeps its old FRO id instead of getting a new one.
		assertEquals(Node.froId(peer), Node.froId(peer2));
		assertSame(peer2, tunnel2.getIkePeerRef(node.tx));
		assertSame(vpn2, tunnel2.getVpnInterfaceRef(node.tx));
		// The host is not recovered, so the recovered VPN interface must point at the very object
		// Node built.
		assertSame(node.hostEt, vpn2.getIpAccessHostEtRef(node.tx));
		assertArrayEquals(new Object[] { tunnel2 }, peer2.getReservedBy(node.tx));
		assertArrayEquals(new Object[] { tunnel2 }, vpn2.getReservedBy(node.tx));
		// An indication on the recovered IpSec's FRO must reach ipSec2 and print the AVC line,
		// which shows it registered again for notifications. An unrouted indication goes to
		// System.err, which out does not capture, so it would yield an empty string.
		assertEquals("AVC ManagedElement=1,IpSystem=1,IpSec=1 trustedCertInstallState=1\n",
				Node.out(() -> FroDevice.report(Node.froId(ipSec2), new SignedIntParameter("trustedCertInstallState", 1))));

		// The tunnel goes first because it reserves the peer and the VPN interface; once it is
		// deleted, nothing reserves them and they can be deleted.
		tunnel2.delete(node.tx);
		assertEquals(0, peer2.getReservedBy(node.tx).length);
		peer2.delete(node.tx);
		vpn2.delete(node.tx);
	}
}
