/*
 * Reads a certificate enrollment struct into fields and validates them. The constructor copies
 * seven required members, each of a fixed String or Integer type, fills the optional
 * enrollmentMode and certificateAuthorityDn with defaults when they are absent, and then calls
 * check. check applies length limits, enumeration membership and format rules, delegating to
 * checkEnrollmentServerURL, checkFingerprint and checkSubjectAltName. The no-argument constructor
 * skips all of this and leaves null strings and zero numbers.
 */
package se.elnolia.cello.ipsec;

import java.util.StringTokenizer;

import se.elnolia.cello.ipsec.mom.EnumSubjectAltNameType;
import se.elnolia.cello.ipsec.mom.StructIpSecEnrollmentData;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.Ipv6Address;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.security.mom.EnumCertEnrollMode;
import se.elnolia.cello.security.mom.EnumKeyLength;

/**
 * <p>
 * This class provides methods to get information from the ipSecEnrollmentData
 * struct.
 * </p>
 */
public class IpSecEnrollmentData {

	private String enrollmentServerURL = null;
	private String caFingerPrint = null;
	private String distinguishedName = null;
	private String challengePassword = null;
	private String subjectAltName = null;
	private int subjectAltNameType = 0;
	private int keyLength = 0;
	private int enrollmentMode = 0;
	/**
	 * Never null: it starts as the empty string and, in the struct constructor, is either read as
	 * a String or reset to empty.
	 */
	private String certificateAuthorityDn = "";

	/**
	 * Prefix that every non-empty enrollment server URL must start with.
	 */
	private static final String HTTP = "http";

	/**
	 * Leaves every field at its initial value without any validation.
	 */
	public IpSecEnrollmentData() throws MoAccessException {
	}

	/**
	 * <p>
	 * Constructs an IpSecEnrollmentData object.
	 * </p>
	 * 
	 * @param struct -
	 *            The list of ipSecEnrollmentData.
	 */
	public IpSecEnrollmentData(Struct struct) throws MoAccessException {
		String[] names = struct.getNames();
		// Seven required members plus up to two optional ones give the accepted range of 7 to 9
		// names; only the count is checked, not which names are present.
		if (names.length < 7 || names.length > 9) {
			throw new ValueOutOfRangeException(
					"Missing member in ipSecEnrollmentData", "IpSec");
		}

		if (struct.getValue("caFingerPrint") instanceof String) {
			this.caFingerPrint = (String) struct.getValue("caFingerPrint");
		} else {
			throw new WrongAttributeTypeException("caFingerPrint", "IpSec");
		}
		if (struct.getValue("challengePassword") instanceof String) {
			this.challengePassword = (String) struct
					.getValue("challengePassword");
		} else {
			throw new WrongAttributeTypeException("challengePassword", "IpSec");
		}
		if (struct.getValue("distinguishedName") instanceof String) {
			this.distinguishedName = (String) struct
					.getValue("distinguishedName");
		} else {
			throw new WrongAttributeTypeException("distinguishedName", "IpSec");
		}
		if (struct.getValue("enrollmentServerURL") instanceof String) {
			this.enrollmentServerURL = (String) struct
					.getValue("enrollmentServerURL");
		} else {
			throw new WrongAttributeTypeException("enrollmentServerURL",
					"IpSec");
		}
		// The instanceof test also excludes null, so the unboxing to int cannot throw.
		if (struct.getValue("keyLength") instanceof Integer) {
			this.keyLength = (Integer) struct.getValue("keyLength");
		} else {
			throw new WrongAttributeTypeException("keyLength", "IpSec");
		}
		if (struct.getValue("subjectAltName") instanceof String) {
			this.subjectAltName = (String) struct.getValue("subjectAltName");
		} else {
			throw new WrongAttributeTypeException("subjectAltName", "IpSec");
		}
		if (struct.getValue("subjectAltNameType") instanceof Integer) {
			this.subjectAltNameType = (Integer) struct
					.getValue("subjectAltNameType");
		} else {
			throw new WrongAttributeTypeException("subjectAltNameType",
					"IpSec");
		}
		
		// enrollmentMode and certificateAuthorityDn are optional members
		try {
			// A present member must be an Integer; only the framework's NoSuchFieldException,
			// signalled for a missing member, leads to the default.
			Object value = struct.getValue("enrollmentMode");
			if (value instanceof Integer) {
				this.enrollmentMode = (Integer) value;
			} else {
				throw new WrongAttributeTypeException("enrollmentMode", "IpSec");
			}
		} catch (se.elnolia.cello.moframework.NoSuchFieldException e) {
			this.enrollmentMode = StructIpSecEnrollmentData.ENROLLMENT_MODE_DEFAULT;
		}
		
		// Follows the same pattern as enrollmentMode, with the empty string as the value for an
		// absent member.
		try {
			Object value = struct.getValue("certificateAuthorityDn");
			if (value instanceof String) {
				this.certificateAuthorityDn = (String)value;
			} else {
				throw new WrongAttributeTypeException("certificateAuthorityDn", "IpSec");
			}
		} catch (se.elnolia.cello.moframework.NoSuchFieldException e) {
			this.certificateAuthorityDn = "";
		}

		this.check();

	}

	/**
	 * <p>
	 * Gets the enrollment server URL.
	 * </p>
	 */
	protected String getEnrollmentServerURL() {
		return enrollmentServerURL;
	}

	/**
	 * <p>
	 * Gets the certificate authority server fingerprint.
	 * </p>
	 */
	protected String getCaFingerPrint() {
		return caFingerPrint;
	}

	/**
	 * <p>
	 * Gets the distinguished name.
	 * </p>
	 */
	protected String getDistinguishedName() {
		return distinguishedName;
	}

	/**
	 * <p>
	 * Gets the challenge password.
	 * </p>
	 */
	protected String getChallengePassword() {
		return challengePassword;
	}

	/**
	 * <p>
	 * Gets the subject alternative name.
	 * </p>
	 */
	protected String getSubjectAltName() {
		return subjectAltName;
	}

	/**
	 * <p>
	 * Gets the subject alternative name type.
	 * </p>
	 */
	protected int getSubjectAltNameType() {
		return subjectAltNameType;
	}

	/**
	 * <p>
	 * Gets the key length.
	 * </p>
	 */
	protected int getKeyLength() {
		return keyLength;
	}
	
	/**
	 * Holds ENROLLMENT_MODE_DEFAULT when the struct had no enrollmentMode member, and 0 after the
	 * no-argument constructor.
	 */
	public int getEnrollmentMode() {
		return enrollmentMode;
	}

	/**
	 * <p>
	 * Gets the certificate authority DN.
	 * </p>
	 */
	protected String getCertificateAuthorityDn() {
		return certificateAuthorityDn;
	}

	/**
	 * Order matters: the null and length tests come before any method call on a string, and
	 * subjectAltName is checked only once its type is known to be a valid enumeration value.
	 */
	private void check() throws MoAccessException {
		
		if (enrollmentServerURL == null || enrollmentServerURL.length() > StructIpSecEnrollmentData.ENROLLMENT_SERVER_URL_MAX_LENGTH) {
			throw new ValueOutOfRangeException(
					"enrollmentServerURL String too long", "IpSec");
		}
		// An empty URL is accepted and skips the format check.
		if (!enrollmentServerURL.equals(""))
		{
			checkEnrollmentServerURL(enrollmentServerURL);
		}
		
		// distinguishedName is the only member here that must be non-empty, with a length from 1
		// up to its maximum.
		if (distinguishedName == null||distinguishedName.length()> StructIpSecEnrollmentData.DISTINGUISHED_NAME_MAX_LENGTH
			 ||distinguishedName.length() < 1 ) {
			throw new ValueOutOfRangeException(
					"distinguishedName String too long/empty. ", "IpSec");
		}
		if (caFingerPrint == null || caFingerPrint.length() > StructIpSecEnrollmentData.CA_FINGER_PRINT_MAX_LENGTH) {
			throw new ValueOutOfRangeException(
					"caFingerPrint String format invalid/null", "IpSec");
		}
		if (challengePassword == null || challengePassword.length() > StructIpSecEnrollmentData.CHALLENGE_PASSWORD_MAX_LENGTH) {
			throw new ValueOutOfRangeException(
					"challengePassword String format invalid/null", "IpSec");
		}
		// Runs after the length test above, which has already rejected a null caFingerPrint that
		// checkFingerprint would dereference.
		if(!checkFingerprint(caFingerPrint)) {
			throw new IllegalAttributeValueException("Invalid format.", "caFingerPrint", "IpSec");
		}
		if (MoAttributeValidator.isWithinEnum(subjectAltNameType, EnumSubjectAltNameType.VALUES_ARRAY)) {
			checkSubjectAltName(subjectAltNameType, subjectAltName);
		} else {
			throw new ValueOutOfRangeException("subjectAltNameTypeInvalid value.", "IpSec");
		}
		
		// keyLength and enrollmentMode must each match a value in their enumeration's
		// VALUES_ARRAY.
		if (!MoAttributeValidator.isWithinEnum(keyLength, EnumKeyLength.VALUES_ARRAY)) {
			throw new ValueOutOfRangeException("keyLengthInvalid value.", "IpSec");
		}
		if (!MoAttributeValidator.isWithinEnum(enrollmentMode, EnumCertEnrollMode.VALUES_ARRAY)) {
				throw new ValueOutOfRangeException("enrollmentModeInvalid value.", "IpSec");
		}
		// Only the maximum length is enforced; the empty default passes.
		if (!certificateAuthorityDn.equals("") &&
			(certificateAuthorityDn.length() > StructIpSecEnrollmentData.CERTIFICATE_AUTHORITY_DN_MAX_LENGTH)) {
				throw new ValueOutOfRangeException("certificateAuthorityDnInvalid value.", "IpSec");
		}
	}
	
  /**
   * Only the IPV4 type is format-checked, by constructing an IpAddress from the name; other valid
   * types accept any string.
   */
  private void checkSubjectAltName(int subjectAltNameType, String subjectAltName) throws IpFormatException{
	  switch (subjectAltNameType) {
	  	// type 1 is an IP address
	  	case EnumSubjectAltNameType.IPV4:
	  		new IpAddress(subjectAltName);
	  		break;
	  }
  }
  
  private void checkEnrollmentServerURL(String enrollmentServerURL) throws MoAccessException {
	  if (!enrollmentServerURL.startsWith(HTTP)) {
	    	throw new IllegalAttributeValueException(" Has to start with http", "enrollmentServerURL", "IpSec");	    	
	    } 
	    String ipAddresString = enrollmentServerURL.length() > 7 ? enrollmentServerURL.substring(7) : "";
	    if (ipAddresString.length() == 0) {
	    	throw new IllegalAttributeValueException(" shall have a valid IP address after http", "enrollmentServerURL", "IpSec");	    	
	    }
	    StringBuffer ipAddresBuffer = new StringBuffer();
	    if (ipAddresString.startsWith("[")) {
	    	if (ipAddresString.indexOf("]") < 0) {
	    		throw new IllegalAttributeValueException(" Invalid format ", "enrollmentServerURL", "IpSec");
	    	}
	    	String iPv6Address = ipAddresString.substring(ipAddresString.indexOf("[") + 1, ipAddresString.indexOf("]"));
	    	ipAddresBuffer.append(iPv6Address);    	
	    	ipAddresString.substring(ipAddresString.indexOf("]") + 1);
	    }  else {
	    	
	    	// If a dot is missing, indexOf gives -1, so nothing is copied and the remaining text
	    	// is left unchanged.
	    	for (int i =0; i < 3 ; i++) {
	    		int dotPoint = ipAddresString.indexOf(".");
	    		ipAddresBuffer.append(ipAddresString.substring(0, dotPoint + 1));
	    		ipAddresString = ipAddresString.substring(dotPoint + 1);
	    	}
	    	int colonPoint = ipAddresString.indexOf(":");
	    	int slashPoint = ipAddresString.indexOf("/");
	    	if (colonPoint > 0 && colonPoint < 4) {
	    		ipAddresBuffer.append(ipAddresString.substring(0, colonPoint));	    		
	    	} else if (slashPoint > 0 && slashPoint < 4) {
	    		ipAddresBuffer.append(ipAddresString.substring(0, slashPoint));
	    	} else {
	    		throw new IllegalAttributeValueException(" Invalid format ", "enrollmentServerURL", "IpSec");	    		
	    	}
	    }
	    
	    // The bracketed and the dotted forms both go through this one validator.
	    Ipv6Address.validate(ipAddresBuffer.toString());
	    
  }

	/**
	 * Same rule as IpSecCertSpec.checkFingerprint: an empty value is accepted, otherwise it needs
	 * a digest name prefix, '=', and 16 (MD5), 20 (SHA-1 or SHA1) or 32 (SHA256) colon-separated
	 * parts, with only the counts checked.
	 */
	private boolean checkFingerprint(String value) {
		//Format of value: MD5= BB:BD:0C:C8:14:21:E3:6A:2F:4A:7D:11:CB:C3:10:34 (totally 47)	
		if (value.equals(""))
			return true;
		StringTokenizer stk1 = new StringTokenizer(value, "=");
		if(stk1.countTokens() != 2)
			return false;
		String certTypeName = stk1.nextToken();
		if (certTypeName.indexOf("MD5")==0){
			String finger = stk1.nextToken();
			StringTokenizer stk2 = new StringTokenizer(finger, ":");
			if(stk2.countTokens()!=16)
				return false;
		}else if (certTypeName.indexOf("SHA-1")==0 || 
				certTypeName.indexOf("SHA1")==0){
			String finger = stk1.nextToken();
			StringTokenizer stk2 = new StringTokenizer(finger, ":");
			if(stk2.countTokens()!=20)
				return false;
		}else if (certTypeName.indexOf("SHA256")==0){
			String finger = stk1.nextToken();
			StringTokenizer stk2 = new StringTokenizer(finger, ":");
			if(stk2.countTokens()!=32)
				return false;
		}else
			return false;
		
		return true;
	}

}
