/*
 * Subject alternative name type codes start at 1: IPV4 is 1, FQDN is 2.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumSubjectAltNameType {
  
  public static final int IPV4 = 1;
  
  public static final int FQDN = 2;
  
  public static final int[] VALUES_ARRAY = new int[] { IPV4, FQDN };
}
