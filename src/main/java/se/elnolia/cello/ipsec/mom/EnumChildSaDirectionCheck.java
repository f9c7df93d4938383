/*
 * Separate array holding both direction codes, built from the interface constants.
 */
package se.elnolia.cello.ipsec.mom;

public class EnumChildSaDirectionCheck {
  
  public static final int[] VALUES_ARRAY = new int[] { EnumChildSaDirection.INGRESS, EnumChildSaDirection.EGRESS };
}
