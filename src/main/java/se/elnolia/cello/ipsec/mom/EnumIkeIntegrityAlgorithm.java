/*
 * IKE integrity codes run 0 to 2, with MD5 numbered before SHA-1, the reverse of the child SA
 * integrity codes.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumIkeIntegrityAlgorithm {
  
  public static final int AES_XCBC_MAC_96 = 0;
  
  public static final int HMAC_MD5_96 = 1;
  
  public static final int HMAC_SHA_1_96 = 2;
  
  public static final int[] VALUES_ARRAY = new int[] { AES_XCBC_MAC_96, HMAC_MD5_96, HMAC_SHA_1_96 };
}
