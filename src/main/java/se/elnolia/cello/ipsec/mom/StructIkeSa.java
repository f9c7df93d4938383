/*
 * Builds IkeSa Struct values. createStruct takes remote and local SPI strings placed around four
 * int algorithm codes, boxes the ints and passes the values with ELEMENT_NAMES to StructImpl in
 * matching order.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructIkeSa {

  public static final String REMOTE_SPI_VALUE= "remoteSpiValue";
  public static final String REMOTE_SPI_VALUE_DEFAULT= "";
  public static final String DIFFIE_HELLMAN_GROUP= "diffieHellmanGroup";
  public static final String PSEUDO_RANDOM_FUNCTION= "pseudoRandomFunction";
  public static final String INTEGRITY_ALGORITHM= "integrityAlgorithm";
  public static final String ENCRYPTION_ALGORITHM= "encryptionAlgorithm";
  public static final String LOCAL_SPI_VALUE= "localSpiValue";
  public static final String LOCAL_SPI_VALUE_DEFAULT= "";

  public static final String TYPE_NAME= "IkeSa";

  /**
   * The SPI strings sit first and last in this list. Both are String parameters, so the compiler
   * cannot catch remoteSpiValue and localSpiValue being swapped.
   */
  public static String[] ELEMENT_NAMES=
      {REMOTE_SPI_VALUE, DIFFIE_HELLMAN_GROUP, PSEUDO_RANDOM_FUNCTION, INTEGRITY_ALGORITHM,
          ENCRYPTION_ALGORITHM, LOCAL_SPI_VALUE};

  public static Struct createStruct(String remoteSpiValue, int diffieHellmanGroup,
      int pseudoRandomFunction, int integrityAlgorithm, int encryptionAlgorithm,
      String localSpiValue) {
    final Object[] os=
        {remoteSpiValue, new Integer(diffieHellmanGroup),
            new Integer(pseudoRandomFunction), new Integer(integrityAlgorithm),
            new Integer(encryptionAlgorithm), localSpiValue};
    return new StructImpl(ELEMENT_NAMES, os);
  }

}
