/*
 * Defines the two-element TsIpAddressRange struct, an address string and an int mask, which
 * createStruct builds into a StructImpl.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructTsIpAddressRange {

	public static final String IP_ADDRESS = "ipAddress";
	public static final String IP_ADDRESS_DEFAULT = "";

	public static final String MASK = "mask";

	public static final String TYPE_NAME = "TsIpAddressRange";

	public static String[] ELEMENT_NAMES = { IP_ADDRESS, MASK };

	/**
	 * mask is boxed to an Integer at index 1, and ipAddress goes in unchanged with no format
	 * check.
	 */
	public static Struct createStruct(String ipAddress, int mask) {
		Object[] values = { ipAddress, new Integer(mask) };
		
		return new StructImpl(ELEMENT_NAMES, values);
	}

}
