/*
 * Defines the two-element PreSharedKey struct: a key string limited to 1 to 80 characters plus an
 * int encoding. createStruct pairs these with ELEMENT_NAMES in a StructImpl.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructPreSharedKey {

	public static final String PRE_SHARED_KEY = "preSharedKey";
	public static final int PRE_SHARED_KEY_MIN_LENGTH = 1;
	public static final int PRE_SHARED_KEY_MAX_LENGTH = 80;
	public static final String PRE_SHARED_KEY_DEFAULT = "";

	public static final String ENCODING = "encoding";
	public static final String TYPE_NAME = "PreSharedKey";

	public static String[] ELEMENT_NAMES = { PRE_SHARED_KEY, ENCODING };

	/**
	 * The key's length limits are not enforced here, so an empty key passes through; encoding is
	 * boxed as an Integer.
	 */
	public static Struct createStruct(String preSharedKey, int encoding) {

		Object[] values = { 
				preSharedKey,
				new Integer(encoding) 
		};

		return new StructImpl(ELEMENT_NAMES, values);
	}
}
