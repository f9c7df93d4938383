/*
 * Defines the seven-element IpSecCertInfo struct. For each element it gives the name string, a
 * minimum and maximum length and an empty-string default, and it gathers the names and defaults
 * into two parallel arrays. createStruct packs the caller's values into a StructImpl together with
 * ELEMENT_NAMES, so the order of names, defaults and values has to stay aligned.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructIpSecCertInfo {

	public static final String ISSUER = "issuer";
	public static final int ISSUER_MIN_LENGTH = 0;
	public static final int ISSUER_MAX_LENGTH = 128;
	public static final String ISSUER_DEFAULT = "";

	public static final String NOT_VALID_AFTER = "notValidAfter";
	public static final int NOT_VALID_AFTER_MIN_LENGTH = 0;
	public static final int NOT_VALID_AFTER_MAX_LENGTH = 24;
	public static final String NOT_VALID_AFTER_DEFAULT = "";

	public static final String NOT_VALID_BEFORE = "notValidBefore";
	public static final int NOT_VALID_BEFORE_MIN_LENGTH = 0;
	public static final int NOT_VALID_BEFORE_MAX_LENGTH = 24;
	public static final String NOT_VALID_BEFORE_DEFAULT = "";

	public static final String SERIAL_NUMBER = "serialNumber";
	public static final int SERIAL_NUMBER_MIN_LENGTH = 1;
	public static final int SERIAL_NUMBER_MAX_LENGTH = 40;
	public static final String SERIAL_NUMBER_DEFAULT = "";

	public static final String SUBJECT = "subject";
	public static final int SUBJECT_MIN_LENGTH = 0;
	public static final int SUBJECT_MAX_LENGTH = 128;
	public static final String SUBJECT_DEFAULT = "";

	public static final String FINGERPRINT = "fingerprint";
	public static final int FINGERPRINT_MIN_LENGTH = 0;
	public static final int FINGERPRINT_MAX_LENGTH = 127;
	public static final String FINGERPRINT_DEFAULT = "";

	public static final String SUBJECT_ALT_NAME = "subjectAltName";
	public static final int SUBJECT_ALT_NAME_MIN_LENGTH = 0;
	public static final int SUBJECT_ALT_NAME_MAX_LENGTH = 255;
	public static final String SUBJECT_ALT_NAME_DEFAULT = "";

	public static final String TYPE_NAME = "IpSecCertInfo";

	/**
	 * This order fixes the position of each element. ELEMENT_DEFAULTVALUES and the values array in
	 * createStruct follow it index for index.
	 */
	public static String[] ELEMENT_NAMES = { ISSUER, NOT_VALID_AFTER,
			NOT_VALID_BEFORE, SERIAL_NUMBER, SUBJECT, FINGERPRINT,
			SUBJECT_ALT_NAME };

	/**
	 * Index i holds the default for ELEMENT_NAMES[i]; for example, index 3 holds
	 * SERIAL_NUMBER_DEFAULT.
	 */
	public static Object[] ELEMENT_DEFAULTVALUES = { ISSUER_DEFAULT,
			NOT_VALID_AFTER_DEFAULT, NOT_VALID_BEFORE_DEFAULT,
			SERIAL_NUMBER_DEFAULT, SUBJECT_DEFAULT, FINGERPRINT_DEFAULT,
			SUBJECT_ALT_NAME_DEFAULT };

	/**
	 * The length bounds above are not checked here, so each string, including null or an over-long
	 * one, is passed on as given.
	 */
	public static Struct createStruct(String issuer, String notValidAfter,
			String notValidBefore, String serialNumber, String subject,
			String fingerprint, String subjectAltName) {

		// A new element needs its value at the same index as its name, or every later value shifts
		// onto the wrong name.
		Object[] values = { 
		   issuer,
		   notValidAfter,
		   notValidBefore,
		   serialNumber,
		   subject,
		   fingerprint,
		   subjectAltName,
		   };

		return new StructImpl(ELEMENT_NAMES, values);
	}

}
