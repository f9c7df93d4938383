/*
 * Maps attribute names to numeric string codes for one managed type via ListResourceBundle, and
 * declares five int constants beside the table that lookups do not reach. getContents gives each
 * caller a copy of the outer array, so reordering or replacing rows in it leaves CONTENTS
 * unchanged.
 */
package se.elnolia.cello.ipsec;

import java.util.ListResourceBundle;

public class ipi_ipsecmi extends ListResourceBundle {

    /**
     * Codes are unique but not in row order: enrollmentMode is 55 though it sits between the rows
     * for 39 and 40, and 27 and 42 are not used.
     */
    static final Object[][] CONTENTS = {
            { "serviceName", "IPI_IPSECMI_SERVICE_NAME" },
            { "pvFirstWanted", "R5A" },
            { "pvSecondWanted", "R5A" },
            { "pvThirdWanted", "R5A" },
            { "froType", "E02" },
            { "operationalState", "2" },
            { "pvAttribute", "8" },
            { "errorText", "9" },
            { "certEnrollErrorMsg", "21" },
            { "certEnrollState", "22" },
            { "certExpirWarnTime", "23" },
            { "featureState", "24" },
            { "installedTrustedCertificates", "25" },
            { "ipSecCertInfo", "26" },
            { "licenseState", "28" },
            { "trustedCertInstallState", "29" },
            { "trustedCertInstallErrorMsg", "30" },
            { "issuer", "31" },
            { "notValidAfter", "32" },
            { "notValidBefore", "33" },
            { "serialNumber", "34" },
            { "subject", "35" },
            { "ipSecEnrollmentData", "36" },
            { "caFingerPrint", "37" },
            { "challengePassword", "38" },
            { "distinguishedName", "39" },
            { "enrollmentMode", "55" },
            { "enrollmentServerURL", "40" },
            { "keyLength", "41" },
            { "subjectAltNameType", "43" },
            { "certSpecList", "44" },
            { "certSpec", "45" },
            { "fileName", "46" },
            { "certSpec.fingerprint", "47" },
            { "accountInfoList", "48" },
            { "ipSecAccountInfo", "49" },
            { "password", "50" },
            { "remoteHost", "51" },
            { "userID", "52" },
            { "fingerprint", "53" },
            { "subjectAltName", "54" },
            { "autoUpdateCertEnrollmentServer", "56" },
            { "vendorCredentials", "57" },
            { "certificateAuthorityDn", "58" }
    };

    /**
     * The five constants run 101 to 105 consecutively, above every code in CONTENTS, and are plain
     * ints rather than strings.
     */
    public static final int IPSEC_CANCEL_CERT_ENROLLMENT = 101;
    public static final int IPSEC_CANCEL_INSTALL_TRUSTED_CERTIFICATE = 102;
    public static final int IPSEC_INIT_CERT_ENROLLMENT = 103;
    public static final int IPSEC_INSTALL_TRUSTED_CERTIFICATES = 104;
    public static final int IPSEC_REMOVE_TRUSTED_CERT = 105;

    /**
     * Shallow copy: the row arrays inside are still the ones held by CONTENTS.
     */
    public Object[][] getContents() { return CONTENTS.clone(); }
}
