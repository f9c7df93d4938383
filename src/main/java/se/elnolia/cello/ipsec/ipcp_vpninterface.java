/*
 * Maps fixed string keys to string values for one managed object type through ListResourceBundle
 * lookup, and checks requested type names against that type.
 */
package se.elnolia.cello.ipsec;

import java.util.ListResourceBundle;

public class ipcp_vpninterface extends ListResourceBundle {

    static final Object[][] CONTENTS = {
            { "serviceName", "IPCP_VPNINTERFACE_PM_SERVICE" },
            { "pvFirstWanted", "R1A" },
            { "pvSecondWanted", "R1A" },
            { "pvThirdWanted", "R1A" },
            { "froType", "10A10" },
            { "moType", "VpnInterface" },
            { "pmOutDroppedPacketsPolicyControl", "0" },
            { "userLabel", "10000" }
    };

    /**
     * Accepts any name that is a leading part of the type name, so "Vpn" returns "VpnInterface"
     * while "VpnInterfaces" throws RuntimeException.
     */
    public static String getExtendedMoType( String name ) {

        if ( "VpnInterface".startsWith( name ) ) return "VpnInterface";
        throw new RuntimeException("Proxy ipcp_vpninterface does not support mo type=" + name );
    }

    public Object[][] getContents() { return CONTENTS; }
}
