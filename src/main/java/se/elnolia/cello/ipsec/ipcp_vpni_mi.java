/*
 * Resource bundle mapping the VPN interface's attribute and parameter names to code strings, along
 * with service name, wanted versions and the froType text.
 */
package se.elnolia.cello.ipsec;

import java.util.ListResourceBundle;

/**
 * Resource Bundle
 * 
 */
public class ipcp_vpni_mi extends ListResourceBundle {

    /**
     * Default Constructor.
     */
    public ipcp_vpni_mi() {
    }

    /**
     * @return the contents
     */
    public Object[][] getContents() {
        // Clone gives each caller its own outer array; the inner rows are still shared with
        // CONTENTS.
        return CONTENTS.clone();
    }

    /**
     * Keys match the parameter names built in VpnInterfaceMoImpl.
     */
    private static final Object[][] CONTENTS = { { "serviceName", "IPCP_VPNIMI_SERVICE_NAME" },
                    { "pvFirstWanted", "R5A" }, { "pvSecondWanted", "R5A" }, { "pvThirdWanted", "R5A" },
                    { "froType", "A0B" }, { "operationalState", "2" },
                    { "availabilityStatus", "3" }, {"errorText", "9"}, {"ipAccessHostEtRef", "21"},{ "networkPrefixLength", "22" },
                    { "subnet", "23" }, { "ipInterfaceFroId", "24" }, {"piuFroId", "25" },
                    { "configurationMode", "26" }, { "ipVersion", "27" }, {"autoDetectIpVersion", "28"},
                    {"vpnInterfaceMoRdn", "29"}};
    
    
}
