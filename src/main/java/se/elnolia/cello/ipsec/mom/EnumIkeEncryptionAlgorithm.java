/*
 * IKE encryption codes run 1 to 3 with no 0 value, unlike the child SA set that starts with NULL.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumIkeEncryptionAlgorithm {
  
  public static final int AES_CBC_128 = 1;
  
  public static final int AES_CBC_256 = 2;
  
  public static final int ALG_3DES_CBC = 3;
  
  public static final int[] VALUES_ARRAY = new int[] { AES_CBC_128, AES_CBC_256, ALG_3DES_CBC };
}
