/*
 * Separate array of the three pseudo-random function codes, matching interface order.
 */
package se.elnolia.cello.ipsec.mom;

public class EnumPseudoRandomFunctionCheck {
  
  public static final int[] VALUES_ARRAY = new int[] { EnumPseudoRandomFunction.AES_XCBC_PRF128,
      EnumPseudoRandomFunction.HMAC_SHA1, EnumPseudoRandomFunction.HMAC_MD5 };
}
