/*
 * Separate array of the three enrollment state codes, in interface order.
 */
package se.elnolia.cello.ipsec.mom;

public class EnumIpSecCertEnrollStateCheck {
  
  public static final int[] VALUES_ARRAY = new int[] { EnumIpSecCertEnrollState.IDLE,
      EnumIpSecCertEnrollState.ONGOING, EnumIpSecCertEnrollState.ERROR };
}
