/*
 * Serves key/value pairs for the IpSecTunnel type through ListResourceBundle and confirms
 * requested type names by prefix.
 */
package se.elnolia.cello.ipsec;

import java.util.ListResourceBundle;

public class ipi_ipsectunnel extends ListResourceBundle {

    /**
     * The counter keys take the values 0 to 9, one each, stored as strings.
     */
    static final Object[][] CONTENTS = {
            { "serviceName", "IPI_IPSECTUNNEL_PM_SERVICE" },
            { "pvFirstWanted", "R1A" },
            { "pvSecondWanted", "R1A" },
            { "pvThirdWanted", "R1A" },
            { "froType", "10E01" },
            { "moType", "IpSecTunnel" },
            { "pmOutDiscSeqOw", "0" },
            { "pmOutPkt", "1" },
            { "pmInPkt", "2" },
            { "pmOutEspData", "3" },
            { "pmInEspData", "4" },
            { "pmInDiscNoSa", "5" },
            { "pmInDiscAReFail", "6" },
            { "pmInDiscIntCh", "7" },
            { "pmInDiscDec", "8" },
            { "pmOutDiscNoSa", "9" },
            { "userLabel", "10000" }
    };

    /**
     * "IpSec" and "IpSecTunnel" both return "IpSecTunnel"; "IpSecTunnels" or "Tunnel" throws
     * RuntimeException with the rejected name in its message.
     */
    public static String getExtendedMoType( String name ) {

        if ( "IpSecTunnel".startsWith( name ) ) return "IpSecTunnel";
        throw new RuntimeException("Proxy ipi_ipsectunnel does not support mo type=" + name );
    }

    /**
     * Returns the shared array, not a copy.
     */
    public Object[][] getContents() { return CONTENTS; }
}
