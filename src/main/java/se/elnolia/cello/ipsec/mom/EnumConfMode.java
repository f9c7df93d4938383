/*
 * Configuration mode codes: MANUAL is 0 and IKE is 1.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumConfMode {
  
  public static final int MANUAL = 0;
  
  public static final int IKE = 1;
  
  public static final int[] VALUES_ARRAY = new int[] { MANUAL, IKE };
}
