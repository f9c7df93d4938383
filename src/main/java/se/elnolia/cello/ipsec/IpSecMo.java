/*
 * Defines the contract for the IpSec managed object by joining the framework's ManagedObject with
 * the IpSecMaoi and IpSec views. It adds a froId read inside a transaction and holds the element
 * names, attribute keys and numeric values that its implementations and StructHelper use.
 */
package se.elnolia.cello.ipsec;

import se.elnolia.cello.ipsec.mom.IpSec;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * This interface must be implemented for IpSec
 * IPI_IPSECMI:class IPSEC
 */
public interface IpSecMo extends ManagedObject, IpSecMaoi, IpSec {

	/**
	 * StructHelper.convertCertInfo2Struct reads these names by index 0 to 6 and also names its
	 * result with this array, so reordering them changes which value is stored under which name.
	 */
	public static final String[] CERT_INFO_ELEMENT_NAMES = {"issuer", "notValidAfter", "notValidBefore", "serialNumber", "subject", "fingerprint", "subjectAltName"};
	public static final String IP_SEC_CERT_INFO = "ipSecCertInfo";
	public static final String IP_SEC_ENROLLMENT_DATA = "ipSecEnrollmentData";	
	public static final String CERT_SPEC_LIST = "certSpecList";
	public static final String CERT_SPEC = "certSpec";
	public static final String ACCOUNT_INFO_LIST = "accountInfoList";
	public static final String IPSEC_ACCOUNT_INFO = "ipSecAccountInfo";
	public static final String IPSEC_VENDOR_CREDENTIALS = "vendorCredentials";
	
	public static final int MAX_NUMBER_IP_SEC = 1;
	public static final int DUMMY_INT_VALUE = 99;
	public static final long IPSEC_VC_IS_NOT_USED = 0;
	/**
	 * The used and not-used values are the longs 1 and 0.
	 */
	public static final long IPSEC_VC_IS_USED = 1;
	
	/**
	 * Get FroId of this MO
	 * @param coord The transaction
	 * @return froId
	 * @throws MoAccessException
	 */
	public int getFroId(Coordinator coord) throws MoAccessException;
}
