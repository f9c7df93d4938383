/*
 * Separate array of the three IKE encryption codes, matching interface order.
 */
package se.elnolia.cello.ipsec.mom;

public class EnumIkeEncryptionAlgorithmCheck {
  
  public static final int[] VALUES_ARRAY = new int[] { EnumIkeEncryptionAlgorithm.AES_CBC_128,
      EnumIkeEncryptionAlgorithm.AES_CBC_256, EnumIkeEncryptionAlgorithm.ALG_3DES_CBC };
}
