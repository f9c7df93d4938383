/*
 * Declares the managed-object view of the IpSec object. Constants give attribute name strings with
 * their bounds and defaults, getters and setters go through a caller-supplied Coordinator, and
 * action methods start or cancel certificate enrollment and trusted-certificate installation. The
 * state, error-message, certificate and license attributes have getters only, so they can only be
 * read through this interface. Every method declares MoAccessException.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface IpSec {

  public static final String IP_SEC_ID= "IpSecId";
  public static final String TRUSTED_CERT_INSTALL_ERROR_MSG= "trustedCertInstallErrorMsg";
  public static final String OPERATIONAL_STATE= "operationalState";
  public static final String CERT_ENROLL_ERROR_MSG= "certEnrollErrorMsg";
  public static final String CERT_ENROLL_STATE= "certEnrollState";
  public static final String CERT_EXPIR_WARN_TIME= "certExpirWarnTime";
  /**
   * certExpirWarnTime is bounded to 2..365, and the default of 90 lies inside that range.
   */
  public static final int CERT_EXPIR_WARN_TIME_MIN= 2;
  public static final int CERT_EXPIR_WARN_TIME_MAX= 365;
  public static final int CERT_EXPIR_WARN_TIME_DEFAULT= 90;
  public static final String INSTALLED_TRUSTED_CERTIFICATES= "installedTrustedCertificates";
  /**
   * The installed trusted certificate list holds at most 20 entries and may be empty; it has a
   * getter only.
   */
  public static final int INSTALLED_TRUSTED_CERTIFICATES_SEQ_MIN_LENGTH= 0;
  public static final int INSTALLED_TRUSTED_CERTIFICATES_SEQ_MAX_LENGTH= 20;
  public static final String CERTIFICATE= "certificate";
  public static final String TRUSTED_CERT_INSTALL_STATE= "trustedCertInstallState";
  public static final String FEATURE_STATE= "featureState";
  public static final int FEATURE_STATE_DEFAULT= 0;
  public static final String LICENSE_STATE= "licenseState";
  public static final String USER_LABEL= "userLabel";
  public static final int USER_LABEL_MIN_LENGTH= 0;
  public static final int USER_LABEL_MAX_LENGTH= 128;
  public static final String USER_LABEL_DEFAULT= "";
  public static final String AUTO_UPDATE_CERT_ENROLLMENT_SERVER= "autoUpdateCertEnrollmentServer";
  /**
   * The server string may be from 0 to 255 characters long.
   */
  public static final int AUTO_UPDATE_CERT_ENROLLMENT_SERVER_MIN_LENGTH= 0;
  public static final int AUTO_UPDATE_CERT_ENROLLMENT_SERVER_MAX_LENGTH= 255;
  public static final String AUTO_UPDATE_CERT_ENROLLMENT_SERVER_DEFAULT= "";

  public static final String TYPE_NAME= "IpSec";

  public String getTrustedCertInstallErrorMsg(Coordinator coordinator)
      throws MoAccessException;

  public int getOperationalState(Coordinator coordinator) throws MoAccessException;

  public String getCertEnrollErrorMsg(Coordinator coordinator) throws MoAccessException;

  public int getCertEnrollState(Coordinator coordinator) throws MoAccessException;

  public int getCertExpirWarnTime(Coordinator coordinator) throws MoAccessException;

  /**
   * Callers keep the value within 2..365; for example, 1 falls below CERT_EXPIR_WARN_TIME_MIN.
   */
  public void setCertExpirWarnTime(int certExpirWarnTime, Coordinator coordinator)
      throws MoAccessException;

  /**
   * Returns the whole certificate sequence as one Struct array of up to 20 entries.
   */
  public Struct[] getInstalledTrustedCertificates(Coordinator coordinator)
      throws MoAccessException;

  public Struct getCertificate(Coordinator coordinator) throws MoAccessException;

  public int getTrustedCertInstallState(Coordinator coordinator) throws MoAccessException;

  public int getFeatureState(Coordinator coordinator) throws MoAccessException;

  /**
   * featureState is one of the few int attributes here that is writable, next to
   * certExpirWarnTime.
   */
  public void setFeatureState(int featureState, Coordinator coordinator)
      throws MoAccessException;

  public int getLicenseState(Coordinator coordinator) throws MoAccessException;

  public String getUserLabel(Coordinator coordinator) throws MoAccessException;

  public void setUserLabel(String userLabel, Coordinator coordinator)
      throws MoAccessException;

  public String getAutoUpdateCertEnrollmentServer(Coordinator coordinator)
      throws MoAccessException;

  public void setAutoUpdateCertEnrollmentServer(String autoUpdateCertEnrollmentServer,
      Coordinator coordinator) throws MoAccessException;

  //Actions
  public void actionInitCertEnrollment(Struct enrollmentParameters, Coordinator coordinator)
      throws MoAccessException;

  /**
   * Takes only the coordinator and is the counterpart of actionInitCertEnrollment.
   */
  public void actionCancelCertEnrollment(Coordinator coordinator) throws MoAccessException;

  /**
   * Carries the certificates to add and the certificates to remove in a single call.
   * actionCancelInstallTrustedCertificates is its cancelling counterpart.
   */
  public void actionInstallTrustedCertificates(Struct[] trustedCertificates,
      Struct[] certificatesToRemove, Coordinator coordinator) throws MoAccessException;

  public void actionCancelInstallTrustedCertificates(Coordinator coordinator)
      throws MoAccessException;

  /**
   * The certificate to remove is identified by the pair of issuer name and serial number, both
   * passed as strings.
   */
  public void actionRemoveTrustedCert(String issuerName, String serialNumber,
      Coordinator coordinator) throws MoAccessException;

}
