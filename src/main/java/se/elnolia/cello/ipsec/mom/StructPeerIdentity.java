/*
 * Defines the three-element PeerIdentity struct, ordered id type, IPv4 address, FQDN, with
 * parallel name and default arrays and a createStruct that fills a StructImpl in that order.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructPeerIdentity {

	public static final String ID_TYPE = "idType";
	/**
	 * The default type here is 3, while OwnIdentity's is 0, and the two structs list their address
	 * and FQDN elements in opposite order.
	 */
	public static final int ID_TYPE_DEFAULT = 3;

	public static final String IPV4_ADDRESS = "ipv4Address";
	public static final String IPV4_ADDRESS_DEFAULT = "";

	public static final String ID_FQDN = "idFqdn";
	public static final String ID_FQDN_DEFAULT = "";

	public static final String TYPE_NAME = "PeerIdentity";

	public static String[] ELEMENT_NAMES = { ID_TYPE, IPV4_ADDRESS, ID_FQDN };

	public static Object[] ELEMENT_DEFAULTVALUES = {
			new Integer(ID_TYPE_DEFAULT), IPV4_ADDRESS_DEFAULT,
			ID_FQDN_DEFAULT };

	/**
	 * id_type is boxed to an Integer at index 0 to match ID_TYPE's position in ELEMENT_NAMES.
	 */
	public static Struct createStruct(int id_type, String ipv4Address, String idFqdn) {
		Object[] values = { new Integer(id_type),
				ipv4Address, idFqdn };
		return new StructImpl(ELEMENT_NAMES, values);
	}

}
