/*
 * Own array of the four child SA encryption codes, matching the interface values and order.
 */
package se.elnolia.cello.ipsec.mom;

public class EnumChildSaEncryptionAlgorithmCheck {
  
  public static final int[] VALUES_ARRAY = new int[] {
      EnumChildSaEncryptionAlgorithm.NULL,
      EnumChildSaEncryptionAlgorithm.AES_CBC_128,
      EnumChildSaEncryptionAlgorithm.AES_CBC_256,
      EnumChildSaEncryptionAlgorithm.ALG_3DES_CBC };
}
