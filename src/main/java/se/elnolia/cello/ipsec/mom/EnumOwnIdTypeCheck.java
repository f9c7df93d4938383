/*
 * Separate array of the four own identity codes in interface order.
 */
package se.elnolia.cello.ipsec.mom;

public class EnumOwnIdTypeCheck {
  
  public static final int[] VALUES_ARRAY = new int[] { EnumOwnIdType.AUTOMATIC, EnumOwnIdType.IP_V4_ADDRESS,
      EnumOwnIdType.FQDN, EnumOwnIdType.AUTOMATIC_DN };
}
