/*
 * Peer identity type codes 0 to 3; AUTOMATIC is 3 here but 0 in EnumOwnIdType, so the two sets are
 * not interchangeable.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumIdType {
  
  public static final int ANY = 0;
  
  public static final int IP_V4_ADDRESS = 1;
  
  public static final int FQDN = 2;
  
  public static final int AUTOMATIC = 3;
  
  public static final int[] VALUES_ARRAY = new int[] { ANY, IP_V4_ADDRESS, FQDN, AUTOMATIC };
}
