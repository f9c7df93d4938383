/*
 * Integer codes for the two authentication methods, listed in VALUES_ARRAY in code order.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumAuthentificationMethod {
  
  public static final int PRESHARED_KEY = 0;
  
  public static final int CERTIFICATE = 1;
  
  public static final int[] VALUES_ARRAY = new int[] { PRESHARED_KEY, CERTIFICATE };
}
