/*
 * Own array of the four peer identity codes from the interface.
 */
package se.elnolia.cello.ipsec.mom;

public class EnumIdTypeCheck {
  
  public static final int[] VALUES_ARRAY = new int[] { EnumIdType.ANY, EnumIdType.IP_V4_ADDRESS,
      EnumIdType.FQDN, EnumIdType.AUTOMATIC };
}
