/*
 * Child SA integrity codes start at 1, and AES_XCBC_MAC_96 is 1 here but 0 in the IKE integrity
 * set.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumChildSaIntegrityAlgorithm {
  
  public static final int AES_XCBC_MAC_96 = 1;
  
  public static final int HMAC_SHA_1_96 = 2;
  
  public static final int HMAC_MD5_96 = 3;
  
  public static final int[] VALUES_ARRAY =
      new int[] { AES_XCBC_MAC_96, HMAC_SHA_1_96, HMAC_MD5_96 };
}
