/*
 * Own array of both subject alternative name codes from the interface.
 */
package se.elnolia.cello.ipsec.mom;

public class EnumSubjectAltNameTypeCheck {
  
  public static final int[] VALUES_ARRAY = new int[] { EnumSubjectAltNameType.IPV4,
      EnumSubjectAltNameType.FQDN };
}
