/*
 * Declares the managed-object view of one IKE peer. Each constant holds the string name of one
 * attribute, plus its default, numeric range or sequence-length bounds where given, and TYPE_NAME
 * holds the object type name. Every accessor takes a Coordinator and declares MoAccessException,
 * so each read and write goes through the coordinator the caller supplies. Attributes that have
 * only a getter here, such as the pm counters, operational and availability state, peer address,
 * peer certificate, security associations and reservedBy, cannot be written through this
 * interface. The single action installs a pre-shared key that is passed in as a Struct.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface IkePeer {

  /**
   * Each attribute name with the pm prefix has an int getter below and no setter, so these
   * counters are read-only through this interface.
   */
  public static final String PM_OUT_INFO_REQ= "pmOutInfoReq";
  public static final String PEER_IDENTITY= "peerIdentity";
  /**
   * For the Struct-typed attributes peerIdentity, childSaLifeTime and ownIdentity the default
   * constant is null, so code that applies defaults gets null rather than a Struct instance.
   */
  public static final Struct PEER_IDENTITY_DEFAULT= null;
  /**
   * No getter or setter is declared for this attribute in the interface.
   */
  public static final String IKE_PEER_ID= "IkePeerId";
  public static final String LOGGING= "logging";
  public static final int LOGGING_DEFAULT= 0;
  public static final String PM_IN_INVALID_SPI= "pmInInvalidSpi";
  public static final String OPERATIONAL_STATE= "operationalState";
  public static final String AVAILABILITY_STATUS= "availabilityStatus";
  public static final String ALLOWED_TRANSFORMS= "allowedTransforms";
  /**
   * These bound the Struct array passed to setAllowedTransforms to one through five entries.
   * IpSecTunnel allows up to ten for its attribute of the same name, so an array valid there may
   * be too long here.
   */
  public static final int ALLOWED_TRANSFORMS_SEQ_MIN_LENGTH= 1;
  public static final int ALLOWED_TRANSFORMS_SEQ_MAX_LENGTH= 5;
  public static final String SECURITY_ASSOCIATIONS= "securityAssociations";
  /**
   * securityAssociations may be empty and holds at most two entries; it has a getter only.
   */
  public static final int SECURITY_ASSOCIATIONS_SEQ_MIN_LENGTH= 0;
  public static final int SECURITY_ASSOCIATIONS_SEQ_MAX_LENGTH= 2;
  public static final String PM_CHILD_SA_REKEY= "pmChildSaRekey";
  public static final String PM_IN_INFO_REQ= "pmInInfoReq";
  public static final String PM_OUT_INFO_RSP= "pmOutInfoRsp";
  public static final String PM_IN_INFO_RSP= "pmInInfoRsp";
  public static final String PM_IN_INVALID= "pmInInvalid";
  public static final String PM_OUT_AUTH_RSP= "pmOutAuthRsp";
  public static final String PM_OUT_CR_CHILD_REQ= "pmOutCrChildReq";
  public static final String PM_IN_CR_CHILD_REQ= "pmInCrChildReq";
  public static final String PM_OUT_CR_CHILD_RSP= "pmOutCrChildRsp";
  public static final String PM_IN_CR_CHILD_RSP= "pmInCrChildRsp";
  public static final String PM_OUT_INIT_REQ= "pmOutInitReq";
  public static final String PM_IN_INIT_REQ= "pmInInitReq";
  public static final String PM_OUT_INIT_RSP= "pmOutInitRsp";
  public static final String PM_IN_INIT_RSP= "pmInInitRsp";
  public static final String PM_OUT_AUTH_REQ= "pmOutAuthReq";
  public static final String PM_IN_AUTH_REQ= "pmInAuthReq";
  public static final String PM_IN_AUTH_RSP= "pmInAuthRsp";
  public static final String PEER_IP_ADDRESS= "peerIpAddress";
  public static final String USER_LABEL= "userLabel";
  /**
   * userLabel length bounds, 0 to 128 characters.
   */
  public static final int USER_LABEL_MIN_LENGTH= 0;
  public static final int USER_LABEL_MAX_LENGTH= 128;
  public static final String USER_LABEL_DEFAULT= "";
  public static final String AUTHENTICATION_METHOD= "authenticationMethod";
  public static final int AUTHENTICATION_METHOD_DEFAULT= 1;
  public static final String PEER_CERTIFICATE= "peerCertificate";
  public static final String IKE_SA_LIFE_TIME= "ikeSaLifeTime";
  /**
   * ikeSaLifeTime must lie in 60..5000 and defaults to 1440. StructChildSaLifeTime uses the same
   * numbers for its time element.
   */
  public static final int IKE_SA_LIFE_TIME_MIN= 60;
  public static final int IKE_SA_LIFE_TIME_MAX= 5000;
  public static final int IKE_SA_LIFE_TIME_DEFAULT= 1440;
  public static final String CHILD_SA_LIFE_TIME= "childSaLifeTime";
  public static final Struct CHILD_SA_LIFE_TIME_DEFAULT= null;
  public static final String DEAD_PEER_DETECTION_INTERVAL= "deadPeerDetectionInterval";
  /**
   * The interval is bounded to 30..1800, and the default of 60 lies inside that range.
   */
  public static final int DEAD_PEER_DETECTION_INTERVAL_MIN= 30;
  public static final int DEAD_PEER_DETECTION_INTERVAL_MAX= 1800;
  public static final int DEAD_PEER_DETECTION_INTERVAL_DEFAULT= 60;
  public static final String RESERVED_BY= "reservedBy";
  public static final String OWN_IDENTITY= "ownIdentity";
  public static final Struct OWN_IDENTITY_DEFAULT= null;
  public static final String IKE_VERSION= "ikeVersion";
  public static final int IKE_VERSION_DEFAULT= 0;
  public static final String DSCP= "dscp";
  /**
   * 0..63 is the range of the six-bit differentiated services field in the IP header. The default
   * of 48 lies within it.
   */
  public static final int DSCP_MIN= 0;
  public static final int DSCP_MAX= 63;
  public static final int DSCP_DEFAULT= 48;

  /**
   * TYPE_NAME holds the managed-object type name, kept apart from the attribute-name constants
   * above.
   */
  public static final String TYPE_NAME= "IkePeer";

  public int getPmOutInfoReq(Coordinator coordinator) throws MoAccessException;

  public Struct getPeerIdentity(Coordinator coordinator) throws MoAccessException;

  public void setPeerIdentity(Struct peerIdentity, Coordinator coordinator)
      throws MoAccessException;

  public int getLogging(Coordinator coordinator) throws MoAccessException;

  public void setLogging(int logging, Coordinator coordinator) throws MoAccessException;

  public int getPmInInvalidSpi(Coordinator coordinator) throws MoAccessException;

  public int getOperationalState(Coordinator coordinator) throws MoAccessException;

  public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

  /**
   * Returns the whole sequence at once; its length is expected to fall within
   * ALLOWED_TRANSFORMS_SEQ_MIN_LENGTH..MAX_LENGTH.
   */
  public Struct[] getAllowedTransforms(Coordinator coordinator) throws MoAccessException;

  /**
   * Replaces the sequence as one array. For example, a six-element array exceeds
   * ALLOWED_TRANSFORMS_SEQ_MAX_LENGTH of 5, and an empty one falls below the minimum of 1.
   */
  public void setAllowedTransforms(Struct[] allowedTransforms, Coordinator coordinator)
      throws MoAccessException;

  /**
   * Read-only here; the result holds between zero and two entries, per the bounds above.
   */
  public Struct[] getSecurityAssociations(Coordinator coordinator) throws MoAccessException;

  public int getPmChildSaRekey(Coordinator coordinator) throws MoAccessException;

  public int getPmInInfoReq(Coordinator coordinator) throws MoAccessException;

  public int getPmOutInfoRsp(Coordinator coordinator) throws MoAccessException;

  public int getPmInInfoRsp(Coordinator coordinator) throws MoAccessException;

  public int getPmInInvalid(Coordinator coordinator) throws MoAccessException;

  public int getPmOutAuthRsp(Coordinator coordinator) throws MoAccessException;

  public int getPmOutCrChildReq(Coordinator coordinator) throws MoAccessException;

  public int getPmInCrChildReq(Coordinator coordinator) throws MoAccessException;

  public int getPmOutCrChildRsp(Coordinator coordinator) throws MoAccessException;

  public int getPmInCrChildRsp(Coordinator coordinator) throws MoAccessException;

  public int getPmOutInitReq(Coordinator coordinator) throws MoAccessException;

  public int getPmInInitReq(Coordinator coordinator) throws MoAccessException;

  public int getPmOutInitRsp(Coordinator coordinator) throws MoAccessException;

  public int getPmInInitRsp(Coordinator coordinator) throws MoAccessException;

  public int getPmOutAuthReq(Coordinator coordinator) throws MoAccessException;

  public int getPmInAuthReq(Coordinator coordinator) throws MoAccessException;

  public int getPmInAuthRsp(Coordinator coordinator) throws MoAccessException;

  /**
   * The peer address is returned as a String and has no setter in this interface.
   */
  public String getPeerIpAddress(Coordinator coordinator) throws MoAccessException;

  public String getUserLabel(Coordinator coordinator) throws MoAccessException;

  public void setUserLabel(String userLabel, Coordinator coordinator)
      throws MoAccessException;

  public int getAuthenticationMethod(Coordinator coordinator) throws MoAccessException;

  public void setAuthenticationMethod(int authenticationMethod, Coordinator coordinator)
      throws MoAccessException;

  public Struct getPeerCertificate(Coordinator coordinator) throws MoAccessException;

  public int getIkeSaLifeTime(Coordinator coordinator) throws MoAccessException;

  /**
   * Callers keep the value within IKE_SA_LIFE_TIME_MIN..MAX. For example, the default of 1440
   * passes and 59 falls below the minimum.
   */
  public void setIkeSaLifeTime(int ikeSaLifeTime, Coordinator coordinator)
      throws MoAccessException;

  public Struct getChildSaLifeTime(Coordinator coordinator) throws MoAccessException;

  public void setChildSaLifeTime(Struct childSaLifeTime, Coordinator coordinator)
      throws MoAccessException;

  public int getDeadPeerDetectionInterval(Coordinator coordinator) throws MoAccessException;

  /**
   * The value should stay within 30..1800; for example, 20 is below
   * DEAD_PEER_DETECTION_INTERVAL_MIN.
   */
  public void setDeadPeerDetectionInterval(int deadPeerDetectionInterval,
      Coordinator coordinator) throws MoAccessException;

  /**
   * Returns references to other managed objects as an array. It is read-only here.
   */
  public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

  public Struct getOwnIdentity(Coordinator coordinator) throws MoAccessException;

  public void setOwnIdentity(Struct ownIdentity, Coordinator coordinator)
      throws MoAccessException;

  public int getIkeVersion(Coordinator coordinator) throws MoAccessException;

  public void setIkeVersion(int ikeVersion, Coordinator coordinator) throws MoAccessException;

  public int getDscp(Coordinator coordinator) throws MoAccessException;

  /**
   * The value should stay within DSCP_MIN..DSCP_MAX; for example, 64 is one past the six-bit
   * maximum.
   */
  public void setDscp(int dscp, Coordinator coordinator) throws MoAccessException;

  //Action
  public void actionInstallPreSharedKey(Struct preSharedKey, Coordinator coordinator)
      throws MoAccessException;

}
