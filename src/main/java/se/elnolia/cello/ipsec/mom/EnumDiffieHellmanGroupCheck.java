/*
 * Separate array of both group codes in interface order.
 */
package se.elnolia.cello.ipsec.mom;

public class EnumDiffieHellmanGroupCheck {
  
  public static final int[] VALUES_ARRAY = new int[] { EnumDiffieHellmanGroup.GROUP_2,
      EnumDiffieHellmanGroup.GROUP_14 };
}
