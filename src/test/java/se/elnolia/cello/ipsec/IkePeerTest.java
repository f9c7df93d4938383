/*
 * Tests IkePeer on a fresh Node and IpSec for each test. The first test covers the whole life
 * cycle: the FRO parameters sent at create, the defaults, the setters and the notifications they
 * send, range checks, the pre-shared-key action and delete. The second test feeds bad identity or
 * address values one at a time to a create under id 9 and expects the matching exception. It then
 * checks which combinations of peerIpAddress, peer identity and own identity are accepted.
 */
package se.elnolia.cello.ipsec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Before;
import org.junit.Test;

import se.elnolia.cello.ipsec.mom.StructChildSaLifeTime;
import se.elnolia.cello.ipsec.mom.StructIkeSaTransform;
import se.elnolia.cello.ipsec.mom.StructOwnIdentity;
import se.elnolia.cello.ipsec.mom.StructPeerIdentity;
import se.elnolia.cello.ipsec.mom.StructPreSharedKey;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.maofro.proxy.FroDevice;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;

public class IkePeerTest {
	private static final String LDN = "ManagedElement=1,IpSystem=1,IpSec=1,IkePeer=1";
	private Node node;
	private IpSecMo ipSec;

	@Before
	public void setUp() throws Exception {
		node = new Node();
		ipSec = node.ipSec();
	}

	@Test
	public void createReadSetActionAndDelete() throws Exception {
		IkePeerMo peer = node.peer(ipSec, "1", "peerIdentity", StructPeerIdentity.createStruct(1, "", ""));
		// The FRO gets its parent as ipsecFroId, the IpSec FRO id as a string, and the peer's full
		// name as ikePeerMoId.
		assertEquals(String.valueOf(Node.froId(ipSec)), Node.fro(peer).get("ipsecFroId").getValueAsString());
		assertEquals(LDN, Node.fro(peer).get("ikePeerMoId").getValueAsString());
		assertEquals("{idFqdn=, idType=1, ipv4Address=192.0.2.1}", peer.getPeerIdentity(node.tx).toString());
		// Defaults filled in by the create: child SAs limited to 50000 data and 1440 time, and an
		// own identity of type 0 with empty names.
		assertEquals("{dataLimit=50000, time=1440}", peer.getChildSaLifeTime(node.tx).toString());
		assertEquals("{idFqdn=, ownIdType=0, ipv4Address=}", peer.getOwnIdentity(node.tx).toString());
		// getAttributes returns values in the order the names were asked, with the naming
		// attribute IkePeerId as the string "1".
		assertArrayEquals(new Object[] { 1, 60, 1440, 0, 48, 0, "192.0.2.1", "1", 1, 0 },
				peer.getAttributes(new String[] { "authenticationMethod", "deadPeerDetectionInterval", "ikeSaLifeTime",
						"logging", "dscp", "ikeVersion", "peerIpAddress", "IkePeerId", "operationalState",
						"availabilityStatus" }, node.tx));
		assertEquals("{diffieHellmanGroup=1, encryptionAlgorithm=2, integrityAlgorithm=2, pseudoRandomFunction=1}",
				peer.getAllowedTransforms(node.tx)[0].toString());
		assertEquals(0, peer.getSecurityAssociations(node.tx).length);
		assertEquals("", peer.getPeerCertificate(node.tx).getValue("subject"));

		Struct lifeTime = StructChildSaLifeTime.createStruct(600, 1000);
		// Five setters produce four notifications, and the first is dscp, so setting userLabel
		// sends none while each of the other four sends one.
		String out = Node.out(() -> {
			peer.setUserLabel("peer", node.tx);
			peer.setDscp(10, node.tx);
			peer.setChildSaLifeTime(lifeTime, node.tx);
			peer.setPeerIdentity(StructPeerIdentity.createStruct(2, "", "gw-1.example.com"), node.tx);
			peer.setAllowedTransforms(new Struct[] { StructIkeSaTransform.createStruct(0, 0, 0, 1),
					StructIkeSaTransform.createStruct(1, 1, 1, 3) }, node.tx);
		});
		assertEquals(4, out.split("\n").length);
		assertEquals("AVC " + LDN + " dscp=10", out.split("\n")[0]);
		assertEquals("peer", peer.getUserLabel(node.tx));
		assertEquals(10, peer.getDscp(node.tx));
		assertEquals("{dataLimit=1000, time=600}", peer.getChildSaLifeTime(node.tx).toString());
		assertEquals("gw-1.example.com", peer.getPeerIdentity(node.tx).getValue("idFqdn"));
		assertEquals(2, peer.getAllowedTransforms(node.tx).length);
		// dscp takes 10 and the default 48 but refuses 64; a child SA time of 59 is refused where
		// 600 passed; and a peer must keep at least one transform.
		assertThrows(ValueOutOfRangeException.class, () -> peer.setDscp(64, node.tx));
		assertThrows(ValueOutOfRangeException.class, () -> peer.setChildSaLifeTime(StructChildSaLifeTime.createStruct(59, 1000), node.tx));
		assertThrows(ValueOutOfRangeException.class, () -> peer.setAllowedTransforms(new Struct[0], node.tx));

		// The action reaches the FRO as action 101 with one struct, preSharedKeyData, whose
		// members print in name order; an empty key is refused.
		out = Node.out(() -> peer.actionInstallPreSharedKey(StructPreSharedKey.createStruct("abc", 1), node.tx));
		assertEquals("FRO " + Node.froId(peer) + " action 101 [preSharedKeyData=[encoding=1, preSharedKey=abc]]\n", out);
		assertThrows(ValueOutOfRangeException.class,
				() -> peer.actionInstallPreSharedKey(StructPreSharedKey.createStruct("", 1), node.tx));

		// The id is taken before delete, because afterwards it is the only way to look up the FRO
		// and show that it is gone.
		int froId = Node.froId(peer);
		peer.delete(node.tx);
		assertNull(FroDevice.fro(froId));
	}

	/**
	 * pairs alternate attribute name and value; each refused create uses id 9.
	 */
	private void refused(Class<? extends MoAccessException> error, Object... pairs) {
		assertThrows(error, () -> node.peer(ipSec, "9", pairs));
	}

	@Test
	public void peerAndOwnIdentityRules() throws Exception {
		// Peer identity types 3 and 4 are refused. Type 2 needs a host name that does not start
		// with a digit. An underscore name under type 0 fails. A malformed IPv4 address gives
		// IpFormatException, and a struct with ipAddress in place of ipv4Address is refused.
		refused(ValueOutOfRangeException.class, "peerIdentity", StructPeerIdentity.createStruct(3, "", "a.example.com"));
		refused(ValueOutOfRangeException.class, "peerIdentity", StructPeerIdentity.createStruct(2, "", ""));
		refused(ValueOutOfRangeException.class, "peerIdentity", StructPeerIdentity.createStruct(2, "", "1gw.example.com"));
		refused(ValueOutOfRangeException.class, "peerIdentity", StructPeerIdentity.createStruct(0, "", "gw_1.example.com"));
		refused(ValueOutOfRangeException.class, "peerIdentity", StructPeerIdentity.createStruct(4, "", ""));
		refused(IpFormatException.class, "peerIdentity", StructPeerIdentity.createStruct(1, "192.0.2", ""));
		refused(ValueOutOfRangeException.class, "peerIdentity",
				new StructImpl(new String[] { "idType", "ipAddress", "idFqdn" }, new Object[] { 1, "", "" }));
		// With a host name as peerIpAddress, an IP identity with no address has nothing to take,
		// so the create fails; peerIpAddress itself must be an address or a valid host name.
		refused(IllegalAttributeValueException.class, "peerIpAddress", "gw.example.com", "peerIdentity",
				StructPeerIdentity.createStruct(1, "", ""));
		refused(ValueOutOfRangeException.class, "peerIpAddress", "not a name!");
		// Own identity refuses type 0 with an address, types 3 and 4, and node-1.example.com under
		// type 2, although a peer identity accepts the hyphenated gw-1.example.com.
		refused(ValueOutOfRangeException.class, "ownIdentity", StructOwnIdentity.createStruct(0, "", "192.0.2.9"));
		refused(ValueOutOfRangeException.class, "ownIdentity", StructOwnIdentity.createStruct(3, "node.example.com", ""));
		refused(ValueOutOfRangeException.class, "ownIdentity", StructOwnIdentity.createStruct(2, "node-1.example.com", ""));
		refused(ValueOutOfRangeException.class, "ownIdentity", StructOwnIdentity.createStruct(4, "", ""));

		// An explicit identity address makes a host-name peerIpAddress acceptable, and own
		// identity type 2 keeps both its name and its address.
		IkePeerMo peer = node.peer(ipSec, "1", "peerIpAddress", "gw.example.com",
				"peerIdentity", StructPeerIdentity.createStruct(1, "192.0.2.7", ""),
				"ownIdentity", StructOwnIdentity.createStruct(2, "node1.example.com", "192.0.2.8"));
		assertEquals("192.0.2.7", peer.getPeerIdentity(node.tx).getValue("ipv4Address"));
		assertEquals("{idFqdn=node1.example.com, ownIdType=2, ipv4Address=192.0.2.8}", peer.getOwnIdentity(node.tx).toString());
		node.peer(ipSec, "2");
		// The set is refused like the create-time case, since this peer's peerIpAddress is a host
		// name.
		assertThrows(IllegalAttributeValueException.class,
				() -> peer.setPeerIdentity(StructPeerIdentity.createStruct(1, "", ""), node.tx));
	}
}
