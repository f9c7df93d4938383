/*
 * Defines the three-element OwnIdentity struct: an int identity type plus FQDN and IPv4 address
 * strings, each with a default. The names and defaults sit in parallel arrays, and createStruct
 * packs its arguments in the same order into a StructImpl.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructOwnIdentity {

	public static final String OWN_ID_TYPE = "ownIdType";
	public static final int OWN_ID_TYPE_DEFAULT = 0;

	public static final String ID_FQDN = "idFqdn";
	public static final String ID_FQDN_DEFAULT = "";

	public static final String IPV4_ADDRESS = "ipv4Address";
	public static final String IPV4_ADDRESS_DEFAULT = "";

	public static final String TYPE_NAME = "OwnIdentity";

	public static String[] ELEMENT_NAMES = { OWN_ID_TYPE, ID_FQDN,
			IPV4_ADDRESS };

		/**
		 * The int default is boxed so it can share an Object array with the string defaults.
		 */
		public static Object[] ELEMENT_DEFAULTVALUES = {
			new Integer(OWN_ID_TYPE_DEFAULT), ID_FQDN_DEFAULT,
			IPV4_ADDRESS_DEFAULT };

	public static Struct createStruct(int ownIdType, String idFqdn,
			String ipv4Address) {
		// ownIdType becomes an Integer at index 0, and the strings are passed as given, null
		// included.
		Object[] values = { new Integer(ownIdType), idFqdn, ipv4Address };
		return new StructImpl(ELEMENT_NAMES, values);
	}
}
