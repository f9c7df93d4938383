/*
 * Declares the VpnInterface managed object: attribute name constants, some with limits and
 * defaults, and accessors for its attributes. Every accessor takes a Coordinator and may throw
 * MoAccessException, so each read and write goes through a coordinator the caller supplies. Only
 * userLabel, subnet and networkPrefixLength have setters, and the other attributes can only be
 * read through this interface.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface VpnInterface {

        /**
         * The id attribute has a name constant but no accessor in this interface.
         */
        public static final String VPN_INTERFACE_ID                 = "VpnInterfaceId";

        public static final String AVAILABILITY_STATUS              = "availabilityStatus";

        public static final String OPERATIONAL_STATE                = "operationalState";

        public static final String USER_LABEL                       = "userLabel";

        public static final int USER_LABEL_MIN_LENGTH               = 0;
        public static final int USER_LABEL_MAX_LENGTH               = 128;
        public static final String USER_LABEL_DEFAULT               = "";

        public static final String SUBNET                           = "subnet";

        public static final String SUBNET_DEFAULT                   = "";

        public static final String NETWORK_PREFIX_LENGTH            = "networkPrefixLength";

        /**
         * Valid prefix lengths run from 1 to 32, and the default sits at the upper end, 32.
         */
        public static final int NETWORK_PREFIX_LENGTH_MIN           = 1;
        public static final int NETWORK_PREFIX_LENGTH_MAX           = 32;
        public static final int NETWORK_PREFIX_LENGTH_DEFAULT       = 32;

        public static final String PM_OUT_DROPPED_PACKETS_POLICY_CONTROL = "pmOutDroppedPacketsPolicyControl";

        /**
         * reservedBy and ipAccessHostEtRef are references: the first reads back as an array of
         * ManagedObjects, the second as a single one.
         */
        public static final String RESERVED_BY                      = "reservedBy";

        public static final String IP_ACCESS_HOST_ET_REF            = "ipAccessHostEtRef";

        /**
         * Configuration mode and IP version both default to 0, and their getters return plain ints
         * with no named values defined here.
         */
        public static final String CONFIGURATION_MODE               = "configurationMode";
        public static final int CONFIGURATION_MODE_DEFAULT          = 0;

        public static final String IP_VERSION                       = "ipVersion";
        public static final int IP_VERSION_DEFAULT                  = 0;

        public static final String TYPE_NAME                        = "VpnInterface";


	public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

        public int getOperationalState(Coordinator coordinator) throws MoAccessException;

        public java.lang.String getUserLabel(Coordinator coordinator) throws MoAccessException;

        /**
         * The 0 to 128 length limits are declared above, but nothing in this interface enforces
         * them; that is left to whatever implements it.
         */
        public void setUserLabel(java.lang.String value, Coordinator coordinator) throws MoAccessException;

        public java.lang.String getSubnet(Coordinator coordinator) throws MoAccessException;

        public void setSubnet(java.lang.String value, Coordinator coordinator) throws MoAccessException;

        public int getNetworkPrefixLength(Coordinator coordinator) throws MoAccessException ;

        /**
         * The int parameter gives no type-level guard on the declared 1 to 32 range, so 0 or 33
         * can be passed in.
         */
        public void setNetworkPrefixLength(int value, Coordinator coordinator) throws MoAccessException;

        public int getPmOutDroppedPacketsPolicyControl(Coordinator coordinator) throws MoAccessException;

        public se.elnolia.cello.moframework.ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

        public se.elnolia.cello.moframework.ManagedObject getIpAccessHostEtRef(Coordinator coordinator) throws MoAccessException;

        public int getConfigurationMode(Coordinator coordinator) throws MoAccessException;

        public int getIpVersion(Coordinator coordinator) throws MoAccessException;


}
