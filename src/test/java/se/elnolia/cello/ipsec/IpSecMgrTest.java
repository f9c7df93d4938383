/*
 * Checks the manager's two start-up steps on a Node made with false. After init, each of the four
 * factories answers to its type name, an event description, five alarm definitions and three PM
 * bundles are in place, and a create is still refused. After start, on a new Node, the four MO
 * types can be created in the order IpSec, VpnInterface, IkePeer, tunnel.
 */
package se.elnolia.cello.ipsec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.pmapp.PmAppPortalImpl;

public class IpSecMgrTest {

	@Test
	public void initRegistersAndStartSubscribesSoThatMosCanBeCreated() throws Exception {
		Node node = new Node(false);
		IpSecMgr mgr = new IpSecMgr();
		String initOut = Node.out(mgr::init);
		for (String type : new String[] { "IpSec", "VpnInterface", "IkePeer", "IpSecTunnel" }) {
			assertEquals(type, MoFactoryMgr.instance().getFactory(type).getMoTypeName());
		}
		assertTrue(initOut.contains("Event 88: IKE SA negotiation"));
		for (int alarm : new int[] { 204, 206, 207, 235, 259 }) {
			assertNotNull(AlarmManager.getDefinitionRepository().getDefinition(alarm));
		}
		assertEquals("IkePeer", PmAppPortalImpl.bundleFor("IkePeer").getString("moType"));
		assertEquals("IpSecTunnel", PmAppPortalImpl.bundleFor("IpSecTunnel").getString("moType"));
		assertEquals("VpnInterface", PmAppPortalImpl.bundleFor("VpnInterface").getString("moType"));

		// Before start the proxies are not subscribed, so the FRO refuses the create.
		assertThrows(FroRequestFailedException.class, node::ipSec);

		node = new Node(false);
		// Part of what start prints is the revision line naming the manager class.
		assertTrue(Node.out(mgr::start).contains("Revision se.elnolia.cello.ipsec.IpSecMgr"));
		IpSecMo ipSec = node.ipSec();
		VpnInterfaceMoImpl vpn = node.vpn("1", node.hostEt);
		IkePeerMo peer = node.peer(ipSec, "1");
		assertNotNull(node.tunnel(ipSec, "1", peer, vpn));
	}
}
