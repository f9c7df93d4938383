/*
 * Defines the three-element IpSecCertSpec struct: element names with length limits and empty
 * defaults, the ordered name and default arrays, and a createStruct that hands a matching values
 * array to StructImpl.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructIpSecCertSpec {

	public static final String FILE_NAME = "fileName";
	public static final int FILE_NAME_MIN_LENGTH = 0;
	public static final int FILE_NAME_MAX_LENGTH = 255;
	public static final String FILE_NAME_DEFAULT = "";

	public static final String SERIAL_NUMBER = "serialNumber";
	public static final int SERIAL_NUMBER_MIN_LENGTH = 1;
	public static final int SERIAL_NUMBER_MAX_LENGTH = 40;
	public static final String SERIAL_NUMBER_DEFAULT = "";

	public static final String FINGERPRINT = "fingerprint";
	public static final int FINGERPRINT_MIN_LENGTH = 0;
	public static final int FINGERPRINT_MAX_LENGTH = 127;
	public static final String FINGERPRINT_DEFAULT = "";

	public static final String TYPE_NAME = "IpSecCertSpec";

	/**
	 * createStruct's values must follow this order: file name, serial number, fingerprint.
	 */
	public static String[] ELEMENT_NAMES = { FILE_NAME, SERIAL_NUMBER, FINGERPRINT };

	public static Object[] ELEMENT_DEFAULTVALUES = { FILE_NAME_DEFAULT,
			SERIAL_NUMBER_DEFAULT, FINGERPRINT_DEFAULT };

	/**
	 * No length or null checks are made, so a file name longer than 255 characters still reaches
	 * StructImpl.
	 */
	public static Struct createStruct(String file_name, String serialNumber, String fingerprint) {
		Object[] values = { file_name, serialNumber, fingerprint };
		return new StructImpl(ELEMENT_NAMES, values);
	}
}
