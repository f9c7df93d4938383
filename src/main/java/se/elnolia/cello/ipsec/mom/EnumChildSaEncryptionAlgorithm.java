/*
 * Child SA encryption codes 0 to 3; NULL is an ordinary int constant with value 0, not Java null.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumChildSaEncryptionAlgorithm {
  
  public static final int NULL = 0;
  
  public static final int AES_CBC_128 = 1;
  
  public static final int AES_CBC_256 = 2;
  
  public static final int ALG_3DES_CBC = 3;
  
  public static final int[] VALUES_ARRAY =
      new int[] { NULL, AES_CBC_128, AES_CBC_256, ALG_3DES_CBC };
}
