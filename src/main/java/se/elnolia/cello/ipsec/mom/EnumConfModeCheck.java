/*
 * Second array with both configuration mode codes, taken from the interface.
 */
package se.elnolia.cello.ipsec.mom;

public class EnumConfModeCheck {
  
  public static final int[] VALUES_ARRAY = new int[] { EnumConfMode.MANUAL, EnumConfMode.IKE };
}
