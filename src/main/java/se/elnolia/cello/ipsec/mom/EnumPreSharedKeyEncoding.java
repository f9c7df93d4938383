/*
 * Pre-shared key encoding codes: HEX is 0, ASCII is 1.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumPreSharedKeyEncoding {
  
  public static final int HEX = 0;
  
  public static final int ASCII = 1;
  
  public static final int[] VALUES_ARRAY = new int[] { HEX, ASCII };
}
