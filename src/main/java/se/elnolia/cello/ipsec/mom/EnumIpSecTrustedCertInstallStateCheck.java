/*
 * Own array of the three install state codes, built from the interface constants in the same
 * order.
 */
package se.elnolia.cello.ipsec.mom;

public class EnumIpSecTrustedCertInstallStateCheck {
  
  public static final int[] VALUES_ARRAY =
      new int[] { EnumIpSecTrustedCertInstallState.IDLE,
      EnumIpSecTrustedCertInstallState.ONGOING, EnumIpSecTrustedCertInstallState.ERROR };
}
