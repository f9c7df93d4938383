/*
 * Pseudo-random function codes run 0 to 2, in the order listed in VALUES_ARRAY.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumPseudoRandomFunction {
  
  public static final int AES_XCBC_PRF128 = 0;
  
  public static final int HMAC_SHA1 = 1;
  
  public static final int HMAC_MD5 = 2;
  
  public static final int[] VALUES_ARRAY = new int[] { AES_XCBC_PRF128, HMAC_SHA1, HMAC_MD5 };
}
