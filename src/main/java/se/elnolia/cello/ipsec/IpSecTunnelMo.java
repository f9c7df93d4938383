/*
 * Defines the contract for the IpSecTunnel managed object and collects its shared constants. These
 * are the entry and element names of its list and struct attributes, the keys for its froId
 * references, and the minimum and maximum sizes for its list attributes.
 */
package se.elnolia.cello.ipsec;

import se.elnolia.cello.ipsec.mom.IpSecTunnel;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * This interface must be implemented for IpSecTunnel
 * IPI_IPSECTUNNEL_MI:class IPSECTUNNEL
 *
 */
public interface IpSecTunnelMo extends ManagedObject, IpSecTunnel {

	/** TsL (Traffic Selector Local) strings */
	public final static String ALLOWED_TRANSFORMS_ENTRY = "allowedTransformsEntry";
	public final static String SECURITY_ASSOCIATIONS_ENTRY = "securityAssociationsEntry";
	public final static String TS_IP_ADDRESS_RANGES_ENTRY = "tsIpAddressRangesEntry";
	/** FROIDs*/
	public final static String IP_INTERFACE_REF_FROID = "ipInterfaceRef";
	/**
	 * Together with IP_INTERFACE_REF_FROID, these keys name the froId references and the tunnel's
	 * own id.
	 */
	public final static String IP_SEC_REF_FROID = "ipSecRef";
	public final static String OUTER_HOST_REF_FROID = "outerHostRef";
	public final static String PIU_REF_FROID = "piuRef";
	public final static String IPSEC_TUNNEL_MO_ID = "tunnelMoId";
	public final static String PROTOCOL = "protocol";
	/** TsR (Traffic Selector Remote) strings */
	public final static String SA_TRAFFIC_SELECTOR_ENTRY = "saTrafficSelectorEntry";
	/**
	 * Element names for the bounds of one address and port range.
	 */
	public final static String MAX_IP_ADDRESS = "maxIpAddress";
	public final static String MIN_IP_ADDRESS = "minIpAddress";
	public final static String MAX_PORT_NUMBER = "maxPortNumber";
	public final static String MIN_PORT_NUMBER= "minPortNumber";
	/**
	 *  Constants for the allowedTransforms list
	 */
	public final static int MIN_NUMBER_ALLOWED_TRANSFORMS = 0;
	/**
	 * Allowed transforms is the only list here whose minimum is 0, so it alone may be empty, with
	 * up to 10 entries.
	 */
	public final static int MAX_NUMBER_ALLOWED_TRANSFORMS = 10;	
	/**
	 *  Constants for the tsLocalIpAddressRanges list
	 */
	public final static int MIN_NUMBER_TS_LOCAL_IP_ADDRESS_RANGES = 1;
	/**
	 * The local ranges list holds one or two entries.
	 */
	public final static int MAX_NUMBER_TS_LOCAL_IP_ADDRESS_RANGES = 2;
	/**
	 *  Constants for the protocols list
	 */
	public final static int MIN_NUMBER_PROTOCOLS = 1;
	/**
	 * The minimum and maximum are both 1, so the protocols list holds exactly one entry.
	 */
	public final static int MAX_NUMBER_PROTOCOLS = 1;	
	/**
	 *  Constants for the tsRemoteIpAddressRanges list
	 */
	public final static int MIN_NUMBER_TS_REMOTE_IP_ADDRESS_RANGES = 1;
	/**
	 * The remote ranges list holds between 1 and 25 entries.
	 */
	public final static int MAX_NUMBER_TS_REMOTE_IP_ADDRESS_RANGES = 25;
	
	public final static String CONFIGURATION_METHOD = "configurationMethod";
	public final static String IP_VERSION = "ipVersion";
	/**
	 * This string is the same as VpnInterfaceMaoi.AUTO_DETECT_IP_VERSION.
	 */
	public final static String AUTO_DETECT_IP_VERSION = "autoDetectIpVersion";
	
	public final static String ANTI_REPLAY_PROTECTION = "antiReplayProtection";
}
