/*
 * Builds IpSecAccountInfo Struct values from remote host, user id and password strings.
 * ELEMENT_DEFAULTVALUES is aligned with ELEMENT_NAMES.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructIpSecAccountInfo {

  public static final String REMOTE_HOST= "remoteHost";
  public static final String REMOTE_HOST_DEFAULT= "";
  public static final String USER_ID= "userID";
  /**
   * userID is bounded to 1..21 characters and password to 0..21. createStruct does not check these
   * lengths, so a 30-character password is stored unchanged.
   */
  public static final int USER_ID_MIN_LENGTH= 1;
  public static final int USER_ID_MAX_LENGTH= 21;
  public static final String USER_ID_DEFAULT= "";
  public static final String PASSWORD= "password";
  public static final int PASSWORD_MIN_LENGTH= 0;
  public static final int PASSWORD_MAX_LENGTH= 21;
  public static final String PASSWORD_DEFAULT= "";

  public static final String TYPE_NAME= "IpSecAccountInfo";

  public static String[] ELEMENT_NAMES= {REMOTE_HOST, USER_ID, PASSWORD};

  public static Object[] ELEMENT_DEFAULTVALUES=
      {REMOTE_HOST_DEFAULT, USER_ID_DEFAULT, PASSWORD_DEFAULT};

  public static Struct createStruct(String remoteHost, String userId, String password) {
    final Object[] os= {remoteHost, userId, password};
    return new StructImpl(ELEMENT_NAMES, os);
  }

}
