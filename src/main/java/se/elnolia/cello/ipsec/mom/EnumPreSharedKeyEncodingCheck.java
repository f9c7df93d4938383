/*
 * Own array of both key encoding codes from the interface.
 */
package se.elnolia.cello.ipsec.mom;

public class EnumPreSharedKeyEncodingCheck {
  
  public static final int[] VALUES_ARRAY = new int[] { EnumPreSharedKeyEncoding.HEX,
      EnumPreSharedKeyEncoding.ASCII };
}
