/*
 * Defines the nine-element IpSecEnrollmentData struct, which mixes string elements with length
 * limits and empty defaults and int elements with neither. createStruct takes its arguments in
 * ELEMENT_NAMES order, boxes the int ones and passes the names and values to StructImpl.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructIpSecEnrollmentData {

	public static final String CA_FINGER_PRINT = "caFingerPrint";
	public static final int CA_FINGER_PRINT_MIN_LENGTH = 0;
	public static final int CA_FINGER_PRINT_MAX_LENGTH = 127;
	public static final String CA_FINGER_PRINT_DEFAULT = "";

	/**
	 * keyLength and subjectAltNameType are ints with no length limits or defaults declared here,
	 * and createStruct stores them as Integer objects.
	 */
	public static final String KEY_LENGTH = "keyLength";
	public static final String SUBJECT_ALT_NAME_TYPE = "subjectAltNameType";

	public static final String SUBJECT_ALT_NAME = "subjectAltName";
	public static final int SUBJECT_ALT_NAME_MIN_LENGTH = 0;
	public static final int SUBJECT_ALT_NAME_MAX_LENGTH = 255;
	public static final String SUBJECT_ALT_NAME_DEFAULT = "";

	public static final String CHALLENGE_PASSWORD = "challengePassword";
	public static final int CHALLENGE_PASSWORD_MIN_LENGTH = 0;
	public static final int CHALLENGE_PASSWORD_MAX_LENGTH = 21;
	public static final String CHALLENGE_PASSWORD_DEFAULT = "";

	public static final String DISTINGUISHED_NAME = "distinguishedName";
	public static final int DISTINGUISHED_NAME_MIN_LENGTH = 0;
	public static final int DISTINGUISHED_NAME_MAX_LENGTH = 128;
	public static final String DISTINGUISHED_NAME_DEFAULT = "";

	public static final String ENROLLMENT_SERVER_URL = "enrollmentServerURL";
	public static final int ENROLLMENT_SERVER_URL_MIN_LENGTH = 0;
	public static final int ENROLLMENT_SERVER_URL_MAX_LENGTH = 255;
	public static final String ENROLLMENT_SERVER_URL_DEFAULT = "";

	public static final String ENROLLMENT_MODE = "enrollmentMode";
	/**
	 * This default is an int, unlike the string defaults. A values array built from it would need
	 * it boxed, as createStruct does with the enrollmentMode argument.
	 */
	public static final int ENROLLMENT_MODE_DEFAULT = 0;

	public static final String CERTIFICATE_AUTHORITY_DN = "certificateAuthorityDn";
	public static final int CERTIFICATE_AUTHORITY_DN_MIN_LENGTH = 0;
	public static final int CERTIFICATE_AUTHORITY_DN_MAX_LENGTH = 511;
	public static final String CERTIFICATE_AUTHORITY_DN_DEFAULT = "";

	public static final String TYPE_NAME = "IpSecEnrollmentData";

	/**
	 * Positions matter here: indexes 1, 2 and 7 hold Integers and the rest hold Strings, matching
	 * the argument order of createStruct.
	 */
	public static String[] ELEMENT_NAMES = { CA_FINGER_PRINT, KEY_LENGTH,
			SUBJECT_ALT_NAME_TYPE, SUBJECT_ALT_NAME, CHALLENGE_PASSWORD,
			DISTINGUISHED_NAME, ENROLLMENT_SERVER_URL, ENROLLMENT_MODE, CERTIFICATE_AUTHORITY_DN };

	public static Struct createStruct(String caFingerPrint, int keyLength,
			int subjectAltNameType, String subjectAltName,
			String challengePassword, String distinguishedName,
			String enrollmentServerUrl, int enrollmentMode, String certificateAuthorityDn) {
		// The int arguments are wrapped because the array holds Objects. The string arguments,
		// including the challenge password, go in unchanged and are not checked against their
		// length limits.
		Object[] values = { caFingerPrint, new Integer(keyLength),
				new Integer(subjectAltNameType), subjectAltName,
				challengePassword, distinguishedName, enrollmentServerUrl,
				new Integer(enrollmentMode), certificateAuthorityDn};

		return new StructImpl(ELEMENT_NAMES, values);
	}

}
