/*
 * Maps attribute names to numeric string codes for a tunnel managed type via ListResourceBundle;
 * getContents returns a shallow copy of the table, so callers cannot swap rows in CONTENTS.
 */
package se.elnolia.cello.ipsec;

import java.util.ListResourceBundle;

public class ipi_ipsectunnel_mi extends ListResourceBundle {

    /**
     * Unlike the other tables here, the three pv rows hold different values, R6A, R5A and R4A. The
     * attribute codes run 21 to 54 in row order without gaps, and there are no rows for
     * operationalState or errorText.
     */
    static final Object[][] CONTENTS = {
            { "serviceName", "IPI_IPSECTUNNELMI_SERVICE_NAME" },
            { "pvFirstWanted", "R6A" },
            { "pvSecondWanted", "R5A" },
            { "pvThirdWanted", "R4A" },
            { "froType", "E04" },
            { "allowedTransforms", "21" },
            { "allowedTransformsEntry", "22" },
            { "ikePeerRef", "23" },
            { "priority", "24" },
            { "securityAssociations", "25" },
            { "securityAssociationsEntry", "26" },
            { "localTrafficSelectors", "27" },
            { "remoteTrafficSelectors", "28" },
            { "saTrafficSelectorEntry", "29" },
            { "tsLocalIpAddressRanges", "30" },
            { "tsIpAddressRangesEntry", "31" },
            { "tsProtocols", "32" },
            { "protocol", "33" },
            { "tsRemoteIpAddressRanges", "34" },
            { "vpnInterfaceRef", "35" },
            { "encryptionAlgorithm", "36" },
            { "integrityAlgorithm", "37" },
            { "direction", "38" },
            { "spiValue", "39" },
            { "maxIpAddress", "40" },
            { "maxPortNumber", "41" },
            { "minIpAddress", "42" },
            { "minPortNumber", "43" },
            { "ipAddress", "44" },
            { "mask", "45" },
            { "ipInterfaceRef", "46" },
            { "ipSecRef", "47" },
            { "outerHostRef", "48" },
            { "piuRef", "49" },
            { "IpSecTunnelId", "50" },
            { "antiReplayProtection", "51" },
            { "configurationMethod", "52" },
            { "ipVersion", "53" },
            { "autoDetectIpVersion", "54" }
    };

    /**
     * Each call copies only the outer array; the rows stay shared with CONTENTS.
     */
    public Object[][] getContents() { return CONTENTS.clone(); }
}
