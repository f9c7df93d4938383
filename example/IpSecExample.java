/*
 * Creates one MO of each IpSec type on a small hand-built tree, with every create and getter
 * sharing one Coordinator. Each MO comes from the factory registered under its type name. Later
 * creates take earlier results as attributes: the IpAccessHostEt goes into the VpnInterface, and
 * both the IkePeer and the VpnInterface go into the IpSecTunnel. IpSec is the parent of the peer
 * and the tunnel. So the order of creates is fixed.
 */
import se.elnolia.cello.equipment.PlugInUnitMo;
import se.elnolia.cello.ipsec.IpSecMgr;
import se.elnolia.cello.ipsec.mom.IkePeer;
import se.elnolia.cello.ipsec.mom.IpSec;
import se.elnolia.cello.ipsec.mom.IpSecTunnel;
import se.elnolia.cello.ipsec.mom.StructIkeSaTransform;
import se.elnolia.cello.ipsec.mom.StructPeerIdentity;
import se.elnolia.cello.ipsec.mom.StructTsIpAddressRange;
import se.elnolia.cello.ipsec.mom.VpnInterface;
import se.elnolia.cello.iptransport.IpAccessHostEtMo;
import se.elnolia.cello.iptransport.IpInterfaceMo;
import se.elnolia.cello.managedelement.PlainMo;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Plays the node's part: builds the MO tree of the neighbouring blocks on the stand-in, loads the
 * IpSec block as the MO framework does (init, then start), creates one MO of each of its four
 * types through the registered factories and prints attributes read back from them.
 */
public class IpSecExample {

	public static void main(String[] args) throws Exception {
		Coordinator tx = new Coordinator();
		ManagedObject ipSystem = new PlainMo(new PlainMo(null, "ManagedElement", "1"), "IpSystem", "1");
		ManagedObject ethernet = new PlainMo(new PlainMo(new PlugInUnitMo("1", 11), "ExchangeTerminalIp", "1"),
				"GigaBitEthernet", "1");
		ManagedObject hostEt = new IpAccessHostEtMo(ipSystem, "1", 31, new IpInterfaceMo(ethernet, "1", 21));

		// init must run before start, and both must run before any create: the manager test shows
		// that init registers the four factories and that a create made before start is refused
		// with FroRequestFailedException.
		IpSecMgr mgr = new IpSecMgr();
		mgr.init();
		mgr.start();

		// IpSec comes first because IkePeer and IpSecTunnel are created under it; the empty list
		// leaves its attributes at their defaults.
		IpSec ipSec = (IpSec) create("IpSec", ipSystem, new AttrListImpl(), tx);

		AttrListImpl vpnAttrs = new AttrListImpl();
		vpnAttrs.addElement("ipAccessHostEtRef", hostEt);
		VpnInterface vpn = (VpnInterface) create("VpnInterface", ipSystem, vpnAttrs, tx);

		AttrListImpl peerAttrs = new AttrListImpl();
		peerAttrs.addElement("allowedTransforms", new Struct[] { StructIkeSaTransform.createStruct(1, 1, 2, 2) });
		peerAttrs.addElement("peerIpAddress", "192.0.2.1");
		// As the peer tests show, identity type 1 with an empty address takes its address from
		// peerIpAddress, so a host name there would make this struct fail.
		peerAttrs.addElement("peerIdentity", StructPeerIdentity.createStruct(1, "", ""));
		IkePeer peer = (IkePeer) create("IkePeer", (ManagedObject) ipSec, peerAttrs, tx);

		AttrListImpl tunnelAttrs = new AttrListImpl();
		tunnelAttrs.addElement("allowedTransforms", new Struct[0]);
		tunnelAttrs.addElement("ikePeerRef", peer);
		tunnelAttrs.addElement("vpnInterfaceRef", vpn);
		// priority can only be given at create; the tunnel tests refuse 0 and any later set.
		tunnelAttrs.addElement("priority", 10);
		// Both ranges are IPv4 /16 prefixes; tunnel ranges must match the IP version of the
		// referenced VpnInterface, and three local ranges are refused.
		tunnelAttrs.addElement("tsLocalIpAddressRanges", new Struct[] { StructTsIpAddressRange.createStruct("10.1.0.0", 16) });
		tunnelAttrs.addElement("tsRemoteIpAddressRanges", new Struct[] { StructTsIpAddressRange.createStruct("10.2.0.0", 16) });
		tunnelAttrs.addElement("tsProtocols", new int[] { 0 });
		// This create reserves the peer and the VpnInterface, so reservedBy lists the tunnel and
		// neither can be deleted while it exists.
		IpSecTunnel tunnel = (IpSecTunnel) create("IpSecTunnel", (ManagedObject) ipSec, tunnelAttrs, tx);

		System.out.println("IpSec=1 certExpirWarnTime=" + ipSec.getCertExpirWarnTime(tx) + " featureState="
				+ ipSec.getFeatureState(tx) + " operationalState=" + ipSec.getOperationalState(tx));
		System.out.println("VpnInterface=1 operationalState=" + vpn.getOperationalState(tx) + " networkPrefixLength="
				+ vpn.getNetworkPrefixLength(tx) + " ipAccessHostEtRef=" + vpn.getIpAccessHostEtRef(tx));
		System.out.println("IkePeer=1 peerIdentity=" + peer.getPeerIdentity(tx) + " childSaLifeTime="
				+ peer.getChildSaLifeTime(tx) + " reservedBy=" + NotificationSender.show(peer.getReservedBy(tx)));
		System.out.println("IpSecTunnel=1 priority=" + tunnel.getPriority(tx) + " tsRemoteIpAddressRanges="
				+ NotificationSender.show(tunnel.getTsRemoteIpAddressRanges(tx)));
	}

	private static ManagedObject create(String type, ManagedObject parent, AttrListImpl attributes, Coordinator tx)
			throws Exception {
		// Every MO gets the id "1" under its own parent, which stays unique because each type is
		// created once.
		ManagedObject mo = MoFactoryMgr.instance().getFactory(type).createMo(parent, attributes, "1", null, tx);
		System.out.println("Created " + mo.getFullDistinguishedName());
		return mo;
	}
}
