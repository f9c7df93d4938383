/*
 * Tests the VpnInterface MO. It checks the FRO parameters it derives at create from its host,
 * interface and board, its default attributes, and which attributes can be set after create. It
 * also covers the calls other blocks make on it, the checks that refuse a create, and the
 * reservation rules, which differ by configurationMode. Each test starts from a new Node, whose
 * host has FRO id 31, its interface 21 and the board 11.
 */
package se.elnolia.cello.ipsec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import se.elnolia.cello.ipoam.IpHostLinkMo;
import se.elnolia.cello.iptransport.IpAccessHostEtMo;
import se.elnolia.cello.managedelement.PlainMo;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.InvalidReferenceException;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.MoNotPossibleToReserveException;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.proxy.FroDevice;
import se.elnolia.cello.moframework.AttrNotSettableException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;

public class VpnInterfaceTest {
	private Node node;

	@Before
	public void setUp() throws Exception {
		node = new Node();
	}

	@Test
	public void createReadSetAndDelete() throws Exception {
		VpnInterfaceMoImpl vpn = node.vpn("1", node.hostEt);
		Map<String, Parameter> fro = Node.fro(vpn);
		// The parameters come from a walk: the host's own FRO id 31, then 21 from the host's
		// interface, then 11 from the board above that interface.
		assertEquals("31", fro.get("ipAccessHostEtRef").getValueAsString());
		assertEquals("21", fro.get("ipInterfaceFroId").getValueAsString());
		assertEquals("11", fro.get("piuFroId").getValueAsString());
		assertEquals("VpnInterface=1", fro.get("vpnInterfaceMoRdn").getValueAsString());
		// Create reserves the host for the new VPN interface, and delete gives it back, as checked
		// at the end.
		assertArrayEquals(new Object[] { vpn }, node.hostEt.getReservedBy());

		// These are the defaults in order: operationalState 1, availabilityStatus 0, prefix length
		// 32, empty subnet, configurationMode 0, ipVersion 0, the id taken from the name "1", and
		// an empty userLabel.
		assertArrayEquals(new Object[] { 1, 0, 32, "", 0, 0, "1", "" }, vpn.getAttributes(new String[] { "operationalState",
				"availabilityStatus", "networkPrefixLength", "subnet", "configurationMode", "ipVersion", "VpnInterfaceId",
				"userLabel" }, node.tx));
		assertSame(node.hostEt, vpn.getIpAccessHostEtRef(node.tx));
		assertEquals(0, vpn.getReservedBy(node.tx).length);
		vpn.setUserLabel("outer", node.tx);
		assertEquals("outer", vpn.getUserLabel(node.tx));
		// Subnet is refused after create, although createChecks passes it among the create pairs.
		assertThrows(AttrNotSettableException.class, () -> vpn.setSubnet("10.0.0.0", node.tx));

		// The default is 0 and 2 is accepted, while 3 is out of range.
		assertEquals(0, vpn.getAutoDetectIpVersion(node.tx));
		vpn.setAutoDetectIpVersion(2, node.tx);
		assertEquals(2, vpn.getAutoDetectIpVersion(node.tx));
		assertThrows(ValueOutOfRangeException.class, () -> vpn.setAutoDetectIpVersion(3, node.tx));

		int froId = Node.froId(vpn);
		vpn.delete(node.tx);
		// Deleting the MO also removes its FRO from the device.
		assertNull(FroDevice.fro(froId));
		assertEquals(0, node.hostEt.getReservedBy().length);
	}

	@Test
	public void callsFromOtherBlocks() throws Exception {
		VpnInterfaceMoImpl vpn = node.vpn("1", node.hostEt);
		vpn.helpAssignVpnAddress(24, new IpAddress("10.3.4.5"), node.tx);
		assertEquals("10.3.4.0/24", vpn.getNetworkAddress(node.tx).toString());
		vpn.checkIfIpAddressInSubnet(new IpAddress("10.3.4.200"), node.tx);
		assertThrows(IllegalAttributeValueException.class, () -> vpn.checkIfIpAddressInSubnet(new IpAddress("10.3.5.1"), node.tx));
		assertThrows(ValueOutOfRangeException.class, () -> vpn.helpAssignVpnAddress(33, new IpAddress("10.3.4.5"), node.tx));
		assertEquals(11, vpn.getConnectedPiuFroId(node.tx));
		assertEquals(0xA0B, vpn.getFroType(node.tx));
	}

	@Test
	public void createChecks() throws Exception {
		// The IpSystem is not an IpAccessHostEt, so it is refused as the host reference.
		assertThrows(InvalidReferenceException.class, () -> node.vpn("1", node.ipSystem));
		// This host refers to the IpSystem instead of an IpInterface, and that is refused as well.
		IpAccessHostEtMo offInterface = new IpAccessHostEtMo(node.ipSystem, "2", 32, node.ipSystem);
		assertThrows(InvalidReferenceException.class, () -> node.vpn("1", offInterface));
		// "10.0.0" has only three octets, and configurationMode 2 is out of range.
		assertThrows(IpFormatException.class, () -> node.vpn("1", node.hostEt, "subnet", "10.0.0"));
		assertThrows(ValueOutOfRangeException.class, () -> node.vpn("1", node.hostEt, "configurationMode", 2));
		// Starts over with a cleared registry and new neighbouring MOs before the creates that
		// must succeed.
		node = new Node();
		node.vpn("1", node.hostEt, "subnet", "10.0.0.0", "networkPrefixLength", 8, "ipVersion", 1);
		node.vpn("2", node.hostEt);
		// Two VPN interfaces on this host are accepted, and a third is refused.
		assertThrows(MoCanNotBeCreatedException.class, () -> node.vpn("3", node.hostEt));
	}

	@Test
	public void reservationRules() throws Exception {
		// In configurationMode 1 the MO takes only one reserver at a time, either the host or a
		// link. While reserved it cannot be deleted, and after release the other kind can reserve
		// it.
		VpnInterfaceMoImpl ikeMode = node.vpn("1", node.hostEt, "configurationMode", 1);
		ikeMode.reserve(node.hostEt, node.tx);
		IpHostLinkMo link = new IpHostLinkMo(node.ipSystem, "1");
		assertThrows(MoNotPossibleToReserveException.class, () -> ikeMode.reserve(link, node.tx));
		assertThrows(MoReservedNotDeletableException.class, () -> ikeMode.delete(node.tx));
		ikeMode.release(node.hostEt, node.tx);
		ikeMode.reserve(link, node.tx);
		assertThrows(MoNotPossibleToReserveException.class, () -> ikeMode.reserve(node.hostEt, node.tx));

		// In the default mode 0 the MO takes one link and one host together, but it refuses a
		// second link or a second host.
		VpnInterfaceMoImpl manual = node.vpn("2", node.hostEt);
		manual.reserve(link, node.tx);
		manual.reserve(node.hostEt, node.tx);
		assertThrows(MoNotPossibleToReserveException.class, () -> manual.reserve(new IpHostLinkMo(node.ipSystem, "2"), node.tx));
		assertThrows(MoNotPossibleToReserveException.class,
				() -> manual.reserve(new IpAccessHostEtMo(node.ipSystem, "3", 33, node.ipInterface), node.tx));
	}
}
