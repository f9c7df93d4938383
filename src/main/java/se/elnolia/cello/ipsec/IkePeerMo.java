/*
 * Extends the managed-object and IkePeer interfaces with string keys for IkePeer data entries, the
 * member-name lists of the structs a peer carries, and the bounds on how many allowed transforms
 * it may have.
 */
package se.elnolia.cello.ipsec;

import se.elnolia.cello.ipsec.mom.IkePeer;
import se.elnolia.cello.moframework.ManagedObject;

public interface IkePeerMo extends ManagedObject, IkePeer {

	public static final String ALLOWED_TRANSFORMS_ENTRY = "allowedTransformsEntry";
	public static final String SECURITY_ASSOCIATIONS_ENTRY = "securityAssociationsEntry";
	public static final String IPSEC_FRO_ID = "ipsecFroId";
	public static final String PRE_SHARED_KEY_DATA = "preSharedKeyData";
	public static final String IKEPEER_MO_ID = "ikePeerMoId";

	/**
	 * The allowed-transforms count is bounded by these two values, 1 and 5.
	 */
	public static final int MAX_NUMBER_OF_ALLOWED_TRANSFORMS = 5;
	public static final int MIN_NUMBER_OF_ALLOWED_TRANSFORMS = 1;

	/**
	 * Names of the four members of one allowed-transform struct.
	 */
	public static final String[] ALLOWED_TRANSFORMS_ELEMENT_NAMES = {
			"diffieHellmanGroup", "encryptionAlgorithm", "integrityAlgorithm",
			"pseudoRandomFunction" };
	/**
	 * Security association entries reuse the four transform member names and add the local and
	 * remote SPI values, giving six names.
	 */
	public static final String[] SECURITY_ASSOCIATIONS_ELEMENT_NAMES = {
			"diffieHellmanGroup", "encryptionAlgorithm", "integrityAlgorithm",
			"pseudoRandomFunction", "localSpiValue", "remoteSpiValue" };
	public static final String[] CHILD_SA_LIFETIME_ELEMENT_NAMES = {
			"dataLimit", "time" };
	public static final String[] INSTALL_PRE_SHARED_KEY_ELEMENT_NAMES = {
			"encoding", "preSharedKey" };
	public static final String[] PEER_IDENTITY_ELEMENT_NAMES = {
		"idFqdn","idType","ipv4Address" };
	/**
	 * The peer and own identity lists differ only in their second name, idType versus ownIdType.
	 */
	public static final String[] OWN_IDENTITY_ELEMENT_NAMES = {
		"idFqdn","ownIdType","ipv4Address" };
	public static final String[] CERT_INFO_ELEMENT_NAMES = { "issuer",
			"notValidAfter", "notValidBefore", "serialNumber", "subject",
			"fingerprint", "subjectAltName" };


}
