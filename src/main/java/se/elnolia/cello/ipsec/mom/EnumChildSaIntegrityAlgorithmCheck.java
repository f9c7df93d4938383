/*
 * Copy of the three child SA integrity codes in interface order, starting at 1 with no 0.
 */
package se.elnolia.cello.ipsec.mom;

public class EnumChildSaIntegrityAlgorithmCheck {
  
  public static final int[] VALUES_ARRAY = new int[] {
      EnumChildSaIntegrityAlgorithm.AES_XCBC_MAC_96,
      EnumChildSaIntegrityAlgorithm.HMAC_SHA_1_96,
      EnumChildSaIntegrityAlgorithm.HMAC_MD5_96 };
}
