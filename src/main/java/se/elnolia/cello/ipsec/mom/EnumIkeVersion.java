/*
 * Only one IKE version code exists: IKE_V2 with value 0.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumIkeVersion {
  
  public static final int IKE_V2 = 0;
  
  public static final int[] VALUES_ARRAY = new int[] { IKE_V2 };
}
