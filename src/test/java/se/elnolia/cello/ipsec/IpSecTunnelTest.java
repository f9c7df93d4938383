/*
 * Tests IpSecTunnel on a Node with one IpSec and IkePeer 1 made before each test. A tunnel create
 * turns its references into FRO ids and reserves both the peer and the VpnInterface until the
 * tunnel is deleted. It also checks the traffic selectors against the interface's IP version. The
 * tests cover the life cycle, create-time range checks, and the rule that keeps every tunnel of
 * one peer on one IpAccessHostEt.
 */
package se.elnolia.cello.ipsec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import se.elnolia.cello.ipsec.mom.StructChildSaTransform;
import se.elnolia.cello.iptransport.IpAccessHostEtMo;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.InvalidReferenceException;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.MoNotPossibleToReserveException;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.proxy.FroDevice;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;

public class IpSecTunnelTest {
	private static final String LDN = "ManagedElement=1,IpSystem=1,IpSec=1,IpSecTunnel=1";
	private Node node;
	private IpSecMo ipSec;
	private IkePeerMo peer;

	@Before
	public void setUp() throws Exception {
		node = new Node();
		ipSec = node.ipSec();
		peer = node.peer(ipSec, "1");
	}

	@Test
	public void createReadSetAndDeleteReleasingPeerAndInterface() throws Exception {
		VpnInterfaceMoImpl vpn = node.vpn("1", node.hostEt);
		IpSecTunnelMo tunnel = node.tunnel(ipSec, "1", peer, vpn);
		Map<String, Parameter> fro = Node.fro(tunnel);
		// The FRO gets the ids 11, 21 and 31 of the plug-in unit, IP interface and host, then the
		// FRO ids of IpSec, peer and VpnInterface, the full name as IpSecTunnelId, and
		// antiReplayProtection as 1 for true.
		String[][] expected = { { "piuRef", "11" }, { "ipInterfaceRef", "21" }, { "outerHostRef", "31" },
				{ "ipSecRef", "" + Node.froId(ipSec) }, { "ikePeerRef", "" + Node.froId(peer) },
				{ "vpnInterfaceRef", "" + Node.froId(vpn) }, { "IpSecTunnelId", LDN }, { "configurationMethod", "0" },
				{ "ipVersion", "0" }, { "autoDetectIpVersion", "0" }, { "antiReplayProtection", "1" } };
		for (String[] pair : expected) {
			assertEquals(pair[0], pair[1], fro.get(pair[0]).getValueAsString());
		}
		// Each referenced MO lists the tunnel as its only reserver.
		assertArrayEquals(new Object[] { tunnel }, peer.getReservedBy(node.tx));
		assertArrayEquals(new Object[] { tunnel }, vpn.getReservedBy(node.tx));

		assertEquals(10, tunnel.getPriority(node.tx));
		assertEquals("{ipAddress=10.1.0.0, mask=16}", tunnel.getTsLocalIpAddressRanges(node.tx)[0].toString());
		assertEquals("{ipAddress=10.2.0.0, mask=16}", tunnel.getTsRemoteIpAddressRanges(node.tx)[0].toString());
		assertArrayEquals(new int[] { 0 }, tunnel.getTsProtocols(node.tx));
		assertEquals(0, tunnel.getAllowedTransforms(node.tx).length);
		assertTrue(tunnel.getAntiReplayProtection(node.tx));
		assertSame(peer, tunnel.getIkePeerRef(node.tx));
		assertSame(vpn, tunnel.getVpnInterfaceRef(node.tx));
		// The naming attribute reads back as the short id "1", while the FRO got the full name.
		assertEquals("1", tunnel.getAttribute("IpSecTunnelId", node.tx));

		// Five setters give four notifications, the second of them tsProtocols=[6].
		String out = Node.out(() -> {
			tunnel.setUserLabel("to site B", node.tx);
			tunnel.setTsRemoteIpAddressRanges(Node.ranges("10.2.0.0", "10.4.0.0"), node.tx);
			tunnel.setTsProtocols(new int[] { 6 }, node.tx);
			tunnel.setAntiReplayProtection(false, node.tx);
			tunnel.setAllowedTransforms(new Struct[] { StructChildSaTransform.createStruct(1, 2) }, node.tx);
		});
		assertEquals(4, out.split("\n").length);
		assertEquals("AVC " + LDN + " tsProtocols=[6]", out.split("\n")[1]);
		assertEquals("to site B", tunnel.getUserLabel(node.tx));
		assertEquals(2, tunnel.getTsRemoteIpAddressRanges(node.tx).length);
		assertArrayEquals(new int[] { 6 }, tunnel.getTsProtocols(node.tx));
		assertFalse(tunnel.getAntiReplayProtection(node.tx));
		assertEquals("{encryptionAlgorithm=1, integrityAlgorithm=2}", tunnel.getAllowedTransforms(node.tx)[0].toString());
		assertThrows(NoSuchAttributeException.class, () -> tunnel.setAttribute("priority", 5, node.tx));

		// While the tunnel holds them, neither the peer nor the interface can be deleted; deleting
		// the tunnel clears both reservedBy lists, and then both delete normally.
		assertThrows(MoReservedNotDeletableException.class, () -> peer.delete(node.tx));
		assertThrows(MoReservedNotDeletableException.class, () -> vpn.delete(node.tx));
		int froId = Node.froId(tunnel);
		tunnel.delete(node.tx);
		assertNull(FroDevice.fro(froId));
		assertEquals(0, peer.getReservedBy(node.tx).length);
		assertEquals(0, vpn.getReservedBy(node.tx).length);
		peer.delete(node.tx);
		vpn.delete(node.tx);
	}

	@Test
	public void createChecks() throws Exception {
		VpnInterfaceMoImpl vpn = node.vpn("1", node.hostEt);
		// Refused at create, one at a time: priority 0, no references at all, a VpnInterface
		// passed as ikePeerRef, protocol 2, two protocols, encryption algorithm 9, and three local
		// ranges.
		assertThrows(ValueOutOfRangeException.class, () -> node.tunnel(ipSec, "1", peer, vpn, "priority", 0));
		assertThrows(AttrMissingAtCreateException.class, () -> node.create("IpSecTunnel", ipSec, "1", "allowedTransforms", new Struct[0]));
		assertThrows(InvalidReferenceException.class, () -> node.tunnel(ipSec, "1", vpn, vpn));
		assertThrows(ValueOutOfRangeException.class, () -> node.tunnel(ipSec, "1", peer, vpn, "tsProtocols", new int[] { 2 }));
		assertThrows(ValueOutOfRangeException.class, () -> node.tunnel(ipSec, "1", peer, vpn, "tsProtocols", new int[] { 6, 17 }));
		assertThrows(ValueOutOfRangeException.class, () -> node.tunnel(ipSec, "1", peer, vpn, "allowedTransforms",
				new Struct[] { StructChildSaTransform.createStruct(9, 1) }));
		assertThrows(ValueOutOfRangeException.class, () -> node.tunnel(ipSec, "1", peer, vpn, "tsLocalIpAddressRanges",
				Node.ranges("10.1.0.0", "10.5.0.0", "10.6.0.0")));
	}

	@Test
	public void tsRangesFollowTheIpVersionOfTheVpnInterface() throws Exception {
		VpnInterfaceMoImpl v4 = node.vpn("1", node.hostEt);
		// An IPv4 interface refuses an IPv6 remote range; the interface with ipVersion 1 refuses
		// the default ranges and accepts IPv6 ranges on both sides.
		assertThrows(IllegalAttributeValueException.class,
				() -> node.tunnel(ipSec, "1", peer, v4, "tsRemoteIpAddressRanges", Node.ranges("2001:db8::")));
		VpnInterfaceMoImpl v6 = node.vpn("2", node.hostEt, "ipVersion", 1);
		assertThrows(IllegalAttributeValueException.class, () -> node.tunnel(ipSec, "1", peer, v6));
		node.tunnel(ipSec, "1", peer, v6, "tsLocalIpAddressRanges", Node.ranges("2001:db8:1::"),
				"tsRemoteIpAddressRanges", Node.ranges("2001:db8:2::", "2001:db8:3::"));

		// With autoDetectIpVersion 1 on the IPv4 interface, an IPv6 range passes at create and the
		// FRO gets autoDetectIpVersion 1, but an address still has to parse: 10.2 gives
		// IpFormatException.
		v4.setAutoDetectIpVersion(1, node.tx);
		assertThrows(IpFormatException.class,
				() -> node.tunnel(ipSec, "2", peer, v4, "tsRemoteIpAddressRanges", Node.ranges("10.2")));
		IpSecTunnelMo mixed = node.tunnel(ipSec, "2", peer, v4, "tsRemoteIpAddressRanges", Node.ranges("2001:db8::"));
		assertEquals("1", Node.fro(mixed).get("autoDetectIpVersion").getValueAsString());
		// On set the ranges always follow ipVersion, whatever autoDetectIpVersion says.
		assertThrows(IllegalAttributeValueException.class,
				() -> mixed.setTsRemoteIpAddressRanges(Node.ranges("2001:db8::"), node.tx));
	}

	@Test
	public void tunnelsOfOnePeerStayOnOneIpAccessHostEt() throws Exception {
		// On an interface with configurationMode 1, a second tunnel of the same peer cannot
		// reserve it.
		VpnInterfaceMoImpl ikeMode = node.vpn("1", node.hostEt, "configurationMode", 1);
		node.tunnel(ipSec, "1", peer, ikeMode);
		assertThrows(MoNotPossibleToReserveException.class, () -> node.tunnel(ipSec, "2", peer, ikeMode));

		// A second host, with id 32 on the same IP interface, gets its own VpnInterface: the new
		// peer 2 may use it, but peer 1, which already has a tunnel through the first host, is
		// refused there.
		IpAccessHostEtMo otherHost = new IpAccessHostEtMo(node.ipSystem, "2", 32, node.ipInterface);
		VpnInterfaceMoImpl other = node.vpn("2", otherHost);
		node.tunnel(ipSec, "3", node.peer(ipSec, "2"), other);
		assertThrows(IllegalAttributeValueException.class, () -> node.tunnel(ipSec, "4", peer, other));
	}
}
