/*
 * Builds a two-element ChildSaTransform Struct from encryption and integrity algorithm codes,
 * boxing each int and pairing it with ELEMENT_NAMES in order.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructChildSaTransform {

  public static final String ENCRYPTION_ALGORITHM= "encryptionAlgorithm";
  public static final String INTEGRITY_ALGORITHM= "integrityAlgorithm";

  public static final String TYPE_NAME= "ChildSaTransform";

  public static String[] ELEMENT_NAMES= {ENCRYPTION_ALGORITHM, INTEGRITY_ALGORITHM};

  public static Struct createStruct(int encryptionAlgorithm, int integrityAlgorithm) {
    // The encryption value comes first and the integrity value second, matching ELEMENT_NAMES.
    final Object[] os= {new Integer(encryptionAlgorithm), new Integer(integrityAlgorithm)};
    return new StructImpl(ELEMENT_NAMES, os);
  }

}
