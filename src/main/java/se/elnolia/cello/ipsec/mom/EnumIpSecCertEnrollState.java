/*
 * Certificate enrollment states 0 to 2, the same numbers as the trusted certificate install
 * states.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumIpSecCertEnrollState {
  
  public static final int IDLE = 0;
  
  public static final int ONGOING = 1;
  
  public static final int ERROR = 2;
  
  public static final int[] VALUES_ARRAY = new int[] { IDLE, ONGOING, ERROR };
}
