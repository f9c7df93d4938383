/*
 * Builds IkeSaTransform Struct values from four int algorithm codes, boxed as Integer and placed
 * in ELEMENT_NAMES order.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructIkeSaTransform {

  public static final String DIFFIE_HELLMAN_GROUP= "diffieHellmanGroup";
  public static final String PSEUDO_RANDOM_FUNCTION= "pseudoRandomFunction";
  public static final String INTEGRITY_ALGORITHM= "integrityAlgorithm";
  public static final String ENCRYPTION_ALGORITHM= "encryptionAlgorithm";

  public static final String TYPE_NAME= "IkeSaTransform";

  public static String[] ELEMENT_NAMES=
      {DIFFIE_HELLMAN_GROUP, PSEUDO_RANDOM_FUNCTION, INTEGRITY_ALGORITHM, ENCRYPTION_ALGORITHM};

  /**
   * All four parameters are int, so swapped arguments compile silently. The order is
   * Diffie-Hellman group, pseudo-random function, integrity, then encryption.
   */
  public static Struct createStruct(int diffieHellmanGroup, int pseudoRandomFunction,
      int integrityAlgorithm, int encryptionAlgorithm) {
    final Object[] os=
        {new Integer(diffieHellmanGroup), new Integer(pseudoRandomFunction),
            new Integer(integrityAlgorithm), new Integer(encryptionAlgorithm)};
    return new StructImpl(ELEMENT_NAMES, os);
  }

}
