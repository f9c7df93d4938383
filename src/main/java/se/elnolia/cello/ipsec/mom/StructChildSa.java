/*
 * Builds ChildSa Struct values. createStruct packs its six arguments into an Object array in the
 * same order as ELEMENT_NAMES, boxing the int ones as Integer, and hands both arrays to
 * StructImpl. The name constants let callers refer to elements by name.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructChildSa {

  public static final String ENCRYPTION_ALGORITHM= "encryptionAlgorithm";
  public static final String LOCAL_TRAFFIC_SELECTORS= "localTrafficSelectors";
  public static final String LOCAL_TRAFFIC_SELECTORS_DEFAULT= "";
  public static final String DIRECTION= "direction";
  public static final String REMOTE_TRAFFIC_SELECTORS= "remoteTrafficSelectors";
  public static final String REMOTE_TRAFFIC_SELECTORS_DEFAULT= "";
  public static final String INTEGRITY_ALGORITHM= "integrityAlgorithm";
  public static final String SPI_VALUE= "spiValue";
  public static final String SPI_VALUE_DEFAULT= "";

  public static final String TYPE_NAME= "ChildSa";

  /**
   * This order must match the value order in createStruct, because the two arrays are passed side
   * by side; swapping two names here would attach the wrong values.
   */
  public static String[] ELEMENT_NAMES=
      {ENCRYPTION_ALGORITHM, LOCAL_TRAFFIC_SELECTORS, DIRECTION, REMOTE_TRAFFIC_SELECTORS,
          INTEGRITY_ALGORITHM, SPI_VALUE};

  public static Struct createStruct(int encryptionAlgorithm, String localTrafficSelectors,
      int direction, String remoteTrafficSelectors, int integrityAlgorithm, String spiValue) {
    // The ints are boxed because an Object array holds only objects. The string arguments are
    // stored as given, with no null check.
    final Object[] os=
        {new Integer(encryptionAlgorithm), localTrafficSelectors, new Integer(direction),
            remoteTrafficSelectors, new Integer(integrityAlgorithm), spiValue};
    return new StructImpl(ELEMENT_NAMES, os);
  }

}
