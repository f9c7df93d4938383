/*
 * Own array of the three IKE integrity codes, in interface order 0, 1, 2.
 */
package se.elnolia.cello.ipsec.mom;

public class EnumIkeIntegrityAlgorithmCheck {
  
  public static final int[] VALUES_ARRAY = new int[] { EnumIkeIntegrityAlgorithm.AES_XCBC_MAC_96,
      EnumIkeIntegrityAlgorithm.HMAC_MD5_96, EnumIkeIntegrityAlgorithm.HMAC_SHA_1_96 };
}
