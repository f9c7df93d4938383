/*
 * Repeats the authentication method codes from the interface, same order, separate array.
 */
package se.elnolia.cello.ipsec.mom;

public class EnumAuthentificationMethodCheck {
  
  public static final int[] VALUES_ARRAY = new int[] { EnumAuthentificationMethod.PRESHARED_KEY, EnumAuthentificationMethod.CERTIFICATE };
}
