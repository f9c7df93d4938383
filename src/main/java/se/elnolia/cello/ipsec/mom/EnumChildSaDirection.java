/*
 * Codes for child SA traffic direction, 0 and 1, collected in VALUES_ARRAY.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumChildSaDirection {
  
  public static final int INGRESS = 0;
  
  public static final int EGRESS = 1;
  
  public static final int[] VALUES_ARRAY = new int[] { INGRESS, EGRESS };
}
