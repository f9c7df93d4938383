/*
 * Own identity type codes 0 to 3; AUTOMATIC is 0 here, while EnumIdType gives 0 to ANY.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumOwnIdType {
  
  public static final int AUTOMATIC = 0;
  
  public static final int IP_V4_ADDRESS = 1;
  
  public static final int FQDN = 2;
  
  public static final int AUTOMATIC_DN = 3;
  
  public static final int[] VALUES_ARRAY = new int[] { AUTOMATIC, IP_V4_ADDRESS, FQDN, AUTOMATIC_DN };
}
