/*
 * Builds ChildSaLifeTime Struct values from a time and a data limit. ELEMENT_DEFAULTVALUES is
 * aligned with ELEMENT_NAMES: time 1440, then dataLimit 50000.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructChildSaLifeTime {

  public static final String TIME= "time";
  public static final int TIME_MIN= 60;
  public static final int TIME_MAX= 5000;
  public static final int TIME_DEFAULT= 1440;
  public static final String DATA_LIMIT= "dataLimit";
  /**
   * createStruct passes values through unchecked, so callers keep time within 60..5000 and
   * dataLimit within 100..500000 themselves.
   */
  public static final int DATA_LIMIT_MIN= 100;
  public static final int DATA_LIMIT_MAX= 500000;
  public static final int DATA_LIMIT_DEFAULT= 50000;

  public static final String TYPE_NAME= "ChildSaLifeTime";

  public static String[] ELEMENT_NAMES= {TIME, DATA_LIMIT};

  public static Object[] ELEMENT_DEFAULTVALUES=
      {new Integer(TIME_DEFAULT), new Integer(DATA_LIMIT_DEFAULT)};

  public static Struct createStruct(int time, int dataLimit) {
    final Object[] os= {new Integer(time), new Integer(dataLimit)};
    return new StructImpl(ELEMENT_NAMES, os);
  }

}
