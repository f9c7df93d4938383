/*
 * Lists attribute names with numeric string codes for one managed type, exposed as a
 * ListResourceBundle so a name such as "peerIpAddress" resolves to "29". Beside the table sits one
 * int constant that bundle lookups never reach, and getContents returns a copy of the outer array.
 */
package se.elnolia.cello.ipsec;

import java.util.ListResourceBundle;

public class ipi_ikepeermi extends ListResourceBundle {

    /**
     * Codes are not in row order and leave gaps, for example 44 and 46 are absent while 62 and 63
     * come before 43, so read them by key, never by position. Dotted keys like
     * "peerIdentity.idType" are plain strings to the bundle.
     */
    static final Object[][] CONTENTS = {
            { "serviceName", "IPI_IKEPEERMI_SERVICE_NAME" },
            { "pvFirstWanted", "R7A" },
            { "pvSecondWanted", "R7A" },
            { "pvThirdWanted", "R7A" },
            { "froType", "E03" },
            { "operationalState", "2" },
            { "availabilityStatus", "3" },
            { "errorText", "9" },
            { "allowedTransforms", "21" },
            { "allowedTransformsEntry", "22" },
            { "authenticationMethod", "23" },
            { "childSaLifeTime", "24" },
            { "deadPeerDetectionInterval", "25" },
            { "ikeSaLifeTime", "26" },
            { "logging", "27" },
            { "peerCertificate", "28" },
            { "peerIpAddress", "29" },
            { "securityAssociations", "30" },
            { "securityAssociationsEntry", "31" },
            { "diffieHellmanGroup", "32" },
            { "encryptionAlgorithm", "33" },
            { "integrityAlgorithm", "34" },
            { "pseudoRandomFunction", "35" },
            { "dataLimit", "36" },
            { "time", "37" },
            { "issuer", "38" },
            { "notValidAfter", "39" },
            { "notValidBefore", "40" },
            { "serialNumber", "41" },
            { "subject", "42" },
            { "fingerprint", "62" },
            { "subjectAltName", "63" },
            { "localSpiValue", "43" },
            { "remoteSpiValue", "45" },
            { "preSharedKeyData", "47" },
            { "encoding", "48" },
            { "preSharedKey", "49" },
            { "ipsecFroId", "50" },
            { "ikePeerMoId", "51" },
            { "peerIdentity", "52" },
            { "peerIdentity.idFqdn", "53" },
            { "peerIdentity.idType", "54" },
            { "peerIdentity.ipv4Address", "55" },
            { "ownIdentity", "56" },
            { "ownIdentity.ownIdType", "57" },
            { "ownIdentity.idFqdn", "58" },
            { "ownIdentity.ipv4Address", "59" },
            { "ikeVersion", "60" },
            { "dscp", "61" }
    };
    
    /**
     * Declared outside CONTENTS, so no bundle lookup returns it; its value lies above every code
     * in the table.
     */
    public static final int INSTALL_PRE_SHARED_KEY = 101;

    /**
     * The clone is shallow: the caller gets a new outer array but the same row arrays as CONTENTS.
     */
    public Object[][] getContents() { return CONTENTS.clone(); }
}
