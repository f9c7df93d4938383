/*
 * Diffie-Hellman group codes are positions 0 and 1, not the group numbers.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumDiffieHellmanGroup {
  
  public static final int GROUP_2 = 0;
  
  public static final int GROUP_14 = 1;
  
  public static final int[] VALUES_ARRAY = new int[] { GROUP_2, GROUP_14 };
}
