/*
 * Supplies key/value pairs for one managed object type through ListResourceBundle, which reads
 * getContents and answers getObject or getString by key. Every value is a String, including the
 * numeric ones, so a lookup of "pmInInitReq" yields the String "7", not an int.
 */
package se.elnolia.cello.ipsec;

import java.util.ListResourceBundle;

public class ipi_ikepeer extends ListResourceBundle {

    /**
     * The counter keys hold the distinct values 0 through 18, one per key.
     */
    static final Object[][] CONTENTS = {
            { "serviceName", "IPI_IKEPEER_PM_SERVICE" },
            { "pvFirstWanted", "R1A" },
            { "pvSecondWanted", "R1A" },
            { "pvThirdWanted", "R1A" },
            { "froType", "10E00" },
            { "moType", "IkePeer" },
            { "pmInAuthReq", "0" },
            { "pmInAuthRsp", "1" },
            { "pmInCrChildRsp", "2" },
            { "pmInCrChildReq", "3" },
            { "pmInInfoRsp", "4" },
            { "pmInInfoReq", "5" },
            { "pmInInitRsp", "6" },
            { "pmInInitReq", "7" },
            { "pmInInvalid", "8" },
            { "pmInInvalidSpi", "9" },
            { "pmOutAuthRsp", "10" },
            { "pmOutAuthReq", "11" },
            { "pmOutCrChildRsp", "12" },
            { "pmOutCrChildReq", "13" },
            { "pmOutInfoRsp", "14" },
            { "pmOutInfoReq", "15" },
            { "pmOutInitRsp", "16" },
            { "pmOutInitReq", "17" },
            { "pmChildSaRekey", "18" },
            { "userLabel", "10000" }
    };

    /**
     * Prefix match against the single supported type: "Ike" gives "IkePeer", anything that is not
     * a leading part of "IkePeer" throws RuntimeException, and a null name throws from startsWith.
     */
    public static String getExtendedMoType( String name ) {

        if ( "IkePeer".startsWith( name ) ) return "IkePeer";
        throw new RuntimeException("Proxy ipi_ikepeer does not support mo type=" + name );
    }

    /**
     * Hands back the shared table itself rather than a copy.
     */
    public Object[][] getContents() { return CONTENTS; }
}
