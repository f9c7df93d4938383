/*
 * Declares the managed-object view of an IPsec tunnel. The traffic-selector attributes (local and
 * remote address ranges and protocols), allowed transforms, anti-replay flag and user label can be
 * read and written. Priority, the pm packet and discard counters, security associations and the
 * references to an IKE peer and a VPN interface have getters only. Constants give attribute name
 * strings and their bounds, and every method takes a Coordinator and declares MoAccessException.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface IpSecTunnel {

  public static final String IP_SEC_TUNNEL_ID= "IpSecTunnelId";
  public static final String PM_OUT_DISC_SEQ_OW= "pmOutDiscSeqOw";
  public static final String TS_LOCAL_IP_ADDRESS_RANGES= "tsLocalIpAddressRanges";
  /**
   * Local ranges allow one or two entries, while remote ranges below allow up to 25, so the two
   * sides are bounded differently.
   */
  public static final int TS_LOCAL_IP_ADDRESS_RANGES_SEQ_MIN_LENGTH= 1;
  public static final int TS_LOCAL_IP_ADDRESS_RANGES_SEQ_MAX_LENGTH= 2;
  public static final String TS_PROTOCOLS= "tsProtocols";
  /**
   * tsProtocols is an int array of one or two entries.
   */
  public static final int TS_PROTOCOLS_SEQ_MIN_LENGTH= 1;
  public static final int TS_PROTOCOLS_SEQ_MAX_LENGTH= 2;
  public static final String TS_REMOTE_IP_ADDRESS_RANGES= "tsRemoteIpAddressRanges";
  public static final int TS_REMOTE_IP_ADDRESS_RANGES_SEQ_MIN_LENGTH= 1;
  public static final int TS_REMOTE_IP_ADDRESS_RANGES_SEQ_MAX_LENGTH= 25;
  public static final String PRIORITY= "priority";
  /**
   * Priority is bounded to 1..200 but has no setter in this interface.
   */
  public static final int PRIORITY_MIN= 1;
  public static final int PRIORITY_MAX= 200;
  public static final String PM_OUT_PKT= "pmOutPkt";
  public static final String PM_IN_PKT= "pmInPkt";
  public static final String PM_OUT_ESP_DATA= "pmOutEspData";
  public static final String PM_IN_ESP_DATA= "pmInEspData";
  public static final String PM_IN_DISC_NO_SA= "pmInDiscNoSa";
  public static final String PM_IN_DISC_ARE_FAIL= "pmInDiscAReFail";
  public static final String PM_IN_DISC_INT_CH= "pmInDiscIntCh";
  public static final String PM_IN_DISC_DEC= "pmInDiscDec";
  public static final String PM_OUT_DISC_NO_SA= "pmOutDiscNoSa";
  public static final String USER_LABEL= "userLabel";
  public static final int USER_LABEL_MIN_LENGTH= 0;
  public static final int USER_LABEL_MAX_LENGTH= 128;
  public static final String USER_LABEL_DEFAULT= "";
  public static final String ALLOWED_TRANSFORMS= "allowedTransforms";
  public static final int ALLOWED_TRANSFORMS_SEQ_MIN_LENGTH= 1;
  /**
   * Up to ten transforms are allowed here, against five for IkePeer's allowedTransforms.
   */
  public static final int ALLOWED_TRANSFORMS_SEQ_MAX_LENGTH= 10;
  /**
   * Unlike IkePeer, no length bounds are declared for this sequence.
   */
  public static final String SECURITY_ASSOCIATIONS= "securityAssociations";
  public static final String IKE_PEER_REF= "ikePeerRef";
  public static final String VPN_INTERFACE_REF= "vpnInterfaceRef";
  public static final String ANTI_REPLAY_PROTECTION= "antiReplayProtection";
  /**
   * Anti-replay protection defaults to on.
   */
  public static final boolean ANTI_REPLAY_PROTECTION_DEFAULT= true;

  public static final String TYPE_NAME= "IpSecTunnel";

  public int getPmOutDiscSeqOw(Coordinator coordinator) throws MoAccessException;

  public Struct[] getTsLocalIpAddressRanges(Coordinator coordinator) throws MoAccessException;

  /**
   * The array replaces the whole sequence. For example, three entries exceed
   * TS_LOCAL_IP_ADDRESS_RANGES_SEQ_MAX_LENGTH of 2.
   */
  public void setTsLocalIpAddressRanges(Struct[] tsLocalIpAddressRanges,
      Coordinator coordinator) throws MoAccessException;

  public int[] getTsProtocols(Coordinator coordinator) throws MoAccessException;

  /**
   * Takes a plain int array rather than Structs, with one or two entries.
   */
  public void setTsProtocols(int[] tsProtocols, Coordinator coordinator)
      throws MoAccessException;

  public Struct[] getTsRemoteIpAddressRanges(Coordinator coordinator)
      throws MoAccessException;

  /**
   * The array should hold 1 to 25 entries; an empty array falls below the minimum of 1.
   */
  public void setTsRemoteIpAddressRanges(Struct[] tsRemoteIpAddressRanges,
      Coordinator coordinator) throws MoAccessException;

  public int getPriority(Coordinator coordinator) throws MoAccessException;

  public int getPmOutPkt(Coordinator coordinator) throws MoAccessException;

  public int getPmInPkt(Coordinator coordinator) throws MoAccessException;

  public int getPmOutEspData(Coordinator coordinator) throws MoAccessException;

  public int getPmInEspData(Coordinator coordinator) throws MoAccessException;

  public int getPmInDiscNoSa(Coordinator coordinator) throws MoAccessException;

  public int getPmInDiscAReFail(Coordinator coordinator) throws MoAccessException;

  public int getPmInDiscIntCh(Coordinator coordinator) throws MoAccessException;

  public int getPmInDiscDec(Coordinator coordinator) throws MoAccessException;

  public int getPmOutDiscNoSa(Coordinator coordinator) throws MoAccessException;

  public String getUserLabel(Coordinator coordinator) throws MoAccessException;

  public void setUserLabel(String userLabel, Coordinator coordinator)
      throws MoAccessException;

  public Struct[] getAllowedTransforms(Coordinator coordinator) throws MoAccessException;

  public void setAllowedTransforms(Struct[] allowedTransforms, Coordinator coordinator)
      throws MoAccessException;

  public Struct[] getSecurityAssociations(Coordinator coordinator) throws MoAccessException;

  /**
   * Returns the referenced IKE peer as a ManagedObject; the reference has no setter here.
   */
  public ManagedObject getIkePeerRef(Coordinator coordinator) throws MoAccessException;

  /**
   * Returns the referenced VPN interface as a ManagedObject; it is read-only through this
   * interface.
   */
  public ManagedObject getVpnInterfaceRef(Coordinator coordinator) throws MoAccessException;

  /**
   * The boolean getter uses the get prefix, in line with the other accessors.
   */
  public boolean getAntiReplayProtection(Coordinator coordinator) throws MoAccessException;

  public void setAntiReplayProtection(boolean antiReplayProtection,
      Coordinator coordinator) throws MoAccessException;

}
