/*
 * Single-element array holding the IKE_V2 code from the interface.
 */
package se.elnolia.cello.ipsec.mom;

public class EnumIkeVersionCheck {
  
  public static final int[] VALUES_ARRAY = new int[] { EnumIkeVersion.IKE_V2 };
}
