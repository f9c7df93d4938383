/*
 * Validates and holds the three string members of a certificate specification struct. The
 * constructor reads fileName, fingerprint and serialNumber and rejects a wrong member count or a
 * non-string value. It then calls check, which applies length limits and uses checkFingerprint for
 * the digest format. Every failure is thrown from the constructor as a MoAccessException subtype,
 * so an instance exists only once all checks have passed.
 */
package se.elnolia.cello.ipsec;

import java.util.StringTokenizer;

import se.elnolia.cello.ipsec.mom.StructIpSecCertSpec;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

/**
 * <p>
 * This class provides methods to get information of IpSec Certificate
 * Specification.
 * </p>
 */
public class IpSecCertSpec {

	private String fileName = null;
	private String serialNumber = null;
	private String fingerprint = null;

	/**
	 * <p>
	 * Constructs an IpSecCertSpec object.
	 * </p>
	 * 
	 * @param struct -
	 *            The certSpec struct.
	 */
	public IpSecCertSpec(Struct struct) throws MoAccessException {
		String[] names = struct.getNames();
		// Only the number of members is checked here, not their names.
		if (names.length != 3) {
			throw new ValueOutOfRangeException(
					"Missing member in certSpec", "IpSec");
		}

		if (struct.getValue("fileName") instanceof String) {
			this.fileName = (String) struct.getValue("fileName");
		} else {
			throw new WrongAttributeTypeException("fileName", "IpSec");
		}
		if (struct.getValue("fingerprint") instanceof String) {
			this.fingerprint = (String) struct.getValue("fingerprint");
		} else {
			throw new WrongAttributeTypeException("fingerprint", "IpSec");
		}
		if (struct.getValue("serialNumber") instanceof String) {
			this.serialNumber = (String) struct.getValue("serialNumber");
		} else {
			throw new WrongAttributeTypeException("serialNumber", "IpSec");
		}

		this.check();

	}

	/**
	 * <p>
	 * Gets the serialNumber.
	 * </p>
	 */
	protected String getSerialNumber() {
		return serialNumber;
	}

	/**
	 * <p>
	 * Gets the fileName.
	 * </p>
	 */
	protected String getFileName() {
		return fileName;
	}

	/**
	 * <p>
	 * Gets the fingerprint.
	 * </p>
	 */
	protected String getFingerprint() {
		return fingerprint;
	}

	/**
	 * <p>
	 * Checks certSpec values consistency for serialNumber, fileName and
	 * fingerPrint.
	 * </p>
	 */
	private void check() throws MoAccessException {
		// serialNumber alone has a minimum length; fileName and fingerprint may be empty.
		if (serialNumber == null || serialNumber.length()<StructIpSecCertSpec.SERIAL_NUMBER_MIN_LENGTH
				||serialNumber.length() > StructIpSecCertSpec.SERIAL_NUMBER_MAX_LENGTH) {
			throw new ValueOutOfRangeException(
					"serialNumber String too long/empty", "IpSec");
		}
		if (fileName == null || fileName.length() > StructIpSecCertSpec.FILE_NAME_MAX_LENGTH) {
			throw new ValueOutOfRangeException(
					"fileName String too long", "IpSec");
		}
		if (fingerprint == null || fingerprint.length() > StructIpSecCertSpec.FINGERPRINT_MAX_LENGTH) {
			throw new ValueOutOfRangeException(
					"fingerprint String too long", "IpSec");
		}
		// Runs after the length test above, which has already rejected a null fingerprint that
		// checkFingerprint would dereference.
		if(!checkFingerprint(fingerprint)) {
			throw new IllegalAttributeValueException("fingerprint String format invalid", "IpSec");
		}
		

	}
	
	/**
	 * Accepts an empty value. Otherwise the text must split on '=' into exactly two parts: a
	 * prefix naming the digest, and a colon-separated list whose part count fits that digest, 16
	 * for MD5, 20 for SHA-1 or SHA1, and 32 for SHA256. Only the counts are checked, not the hex
	 * content. For "MD5= BB:BD:...:34" the parts are "MD5" and " BB:BD:...:34", and the second
	 * splits into 16 tokens.
	 */
	private boolean checkFingerprint(String value){
		//Format of value: MD5= BB:BD:0C:C8:14:21:E3:6A:2F:4A:7D:11:CB:C3:10:34 (totally 47)	
		if (value.equals(""))
			return true;
		// StringTokenizer drops empty tokens, so "MD5==AA" still yields two parts, and a leading
		// or trailing '=' is ignored.
		StringTokenizer stk1 = new StringTokenizer(value, "=");
		if(stk1.countTokens() != 2)
			return false;
		String certTypeName = stk1.nextToken();
		// indexOf(...)==0 is a prefix test, so a name such as "MD5x" also selects the MD5 branch.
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
