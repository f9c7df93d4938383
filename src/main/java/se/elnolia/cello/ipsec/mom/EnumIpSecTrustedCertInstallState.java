/*
 * Trusted certificate install states 0 to 2, numbered identically to the enrollment states.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumIpSecTrustedCertInstallState {
  
  public static final int IDLE = 0;
  
  public static final int ONGOING = 1;
  
  public static final int ERROR = 2;
  
  public static final int[] VALUES_ARRAY = new int[] { IDLE, ONGOING, ERROR };
}
