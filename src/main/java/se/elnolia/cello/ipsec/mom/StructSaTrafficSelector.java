/*
 * Defines the five-element SaTrafficSelector struct, which holds a protocol, an IP address range
 * as max and min strings, and a port range as max and min ints. createStruct boxes the ints and
 * passes all five values, in ELEMENT_NAMES order, to StructImpl.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructSaTrafficSelector {

	public static final String PROTOCOL = "protocol";

	public static final String MAX_IP_ADDRESS = "maxIpAddress";
	public static final String MAX_IP_ADDRESS_DEFAULT = "";

	public static final String MIN_IP_ADDRESS = "minIpAddress";
	public static final String MIN_IP_ADDRESS_DEFAULT = "";

	public static final String MAX_PORT_NUMBER = "maxPortNumber";

	public static final String MIN_PORT_NUMBER = "minPortNumber";

	public static final String TYPE_NAME = "SaTrafficSelector";

	/**
	 * Max comes before min for both addresses and ports, so callers pass the upper bound first.
	 */
	public static String[] ELEMENT_NAMES = { PROTOCOL, MAX_IP_ADDRESS,
			MIN_IP_ADDRESS, MAX_PORT_NUMBER, MIN_PORT_NUMBER };

	public static Struct createStruct(int protocol, String maxIpAddress,
			String minIpAddress, int maxPortNumber, int minPortNumber) {
		// Nothing checks that min is at most max, so a min port of 100 with a max port of 50
		// passes through as given.
		Object[] values = { new Integer(protocol),
				maxIpAddress, minIpAddress,
				new Integer(maxPortNumber), new Integer(minPortNumber) };
		return new StructImpl(ELEMENT_NAMES, values);
	}

}
