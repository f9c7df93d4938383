// Stand-in for the node platform: the create and set checks the MOs call. Each checkAndGet call
// takes its element out of the AttrList; checkOtherAttributes refuses what is left.
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoRegistry;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class MoAttributeValidator {

	public static void checkTransaction(Coordinator coordinator) throws MoAccessException {
		if (coordinator == null) {
			throw new MoAccessException("no transaction");
		}
	}

	public static void checkIdentity(String moType, String name) throws MoAccessException {
		if (name == null || name.isEmpty()) {
			throw new MoCanNotBeCreatedException(moType + " without identity");
		}
	}

	public static void checkParent(ManagedObject parent, String parentType) throws MoAccessException {
		if (parent == null || !parent.getType().equals(parentType)) {
			throw new MoCanNotBeCreatedException("parent must be " + parentType + ", so MO");
		}
	}

	public static void checkCardinality(String moType, int max) throws MoAccessException {
		if (MoRegistry.count(moType) >= max) {
			throw new MoCanNotBeCreatedException("at most " + max + " " + moType + ", so one more");
		}
	}

	/** The value given for name, or null when an optional one is absent. */
	private static Object take(String name, AttrList list, boolean mandatory, Class type, String moType)
			throws MoAccessException {
		if (!list.containsElement(name)) {
			if (mandatory) {
				throw new AttrMissingAtCreateException(name, moType);
			}
			return null;
		}
		Object value = list.removeElement(name);
		if (!type.isInstance(value)) {
			throw new WrongAttributeTypeException(name, moType);
		}
		return value;
	}

	public static String checkAndGetStringAttribute(String name, AttrList list, boolean mandatory,
			String defaultValue, String moType) throws MoAccessException {
		String value = (String) take(name, list, mandatory, String.class, moType);
		return value == null ? defaultValue : value;
	}

	public static String checkAndGetStringAttributeWithLength(String name, AttrList list, boolean mandatory,
			String defaultValue, String moType, int maxLength, int minLength) throws MoAccessException {
		String value = checkAndGetStringAttribute(name, list, mandatory, defaultValue, moType);
		checkStringWithLength(value, name, moType, maxLength, minLength);
		return value;
	}

	public static int checkAndGetIntegerAttribute(String name, AttrList list, boolean mandatory, int defaultValue,
			int min, int max, String moType) throws MoAccessException {
		Integer value = (Integer) take(name, list, mandatory, Integer.class, moType);
		if (value == null) {
			return defaultValue;
		}
		checkIntegerAttribute(name, value, min, max, moType);
		return value;
	}

	public static int checkAndGetEnumAttribute(String name, AttrList list, boolean mandatory, int defaultValue,
			int[] values, String moType) throws MoAccessException {
		Integer value = (Integer) take(name, list, mandatory, Integer.class, moType);
		if (value == null) {
			return defaultValue;
		}
		checkEnumAttribute(name, value, values, moType);
		return value;
	}

	public static boolean checkAndGetBooleanAttribute(String name, AttrList list, boolean mandatory,
			boolean defaultValue, String moType) throws MoAccessException {
		Boolean value = (Boolean) take(name, list, mandatory, Boolean.class, moType);
		return value == null ? defaultValue : value;
	}

	public static Struct checkAndGetStructAttribute(String name, AttrList list, boolean mandatory, String moType)
			throws MoAccessException {
		return (Struct) take(name, list, mandatory, Struct.class, moType);
	}

	public static Struct[] checkAndGetArrayOfStructs(String name, AttrList list, boolean mandatory, int min, int max,
			String moType) throws MoAccessException {
		Struct[] value = (Struct[]) take(name, list, mandatory, Struct[].class, moType);
		if (value == null) {
			return new Struct[0];
		}
		checkIntegerAttribute(name, value.length, min, max, moType);
		return value;
	}

	public static int[] checkAndGetArrayOfPrimitiveIntegers(String name, AttrList list, boolean mandatory, int min,
			int max, int[] values, String moType) throws MoAccessException {
		int[] value = (int[]) take(name, list, mandatory, int[].class, moType);
		if (value == null) {
			return new int[0];
		}
		checkIntegerAttribute(name, value.length, min, max, moType);
		for (int element : value) {
			checkEnumAttribute(name, element, values, moType);
		}
		return value;
	}

	public static ManagedObject checkAndGetReferenceAttribute(String name, AttrList list, boolean mandatory,
			Class[] classes, String moType) throws MoAccessException {
		ManagedObject value = (ManagedObject) take(name, list, mandatory, ManagedObject.class, moType);
		if (value == null) {
			return null;
		}
		for (Class c : classes) {
			if (c.isInstance(value)) {
				return value;
			}
		}
		throw new InvalidReferenceException(moType, name + " refers to " + value.getType());
	}

	public static void checkOtherAttributes(AttrList list, String moType) throws MoAccessException {
		String[] left = list.getNames();
		if (left.length > 0) {
			throw new NoSuchAttributeException(left[0], moType);
		}
	}

	public static void checkStringWithLength(String value, String name, String moType, int maxLength, int minLength)
			throws MoAccessException {
		if (value.length() < minLength || value.length() > maxLength) {
			throw new ValueOutOfRangeException(name, moType);
		}
	}

	public static void checkIntegerAttribute(String name, int value, int min, int max, String moType)
			throws MoAccessException {
		if (value < min || value > max) {
			throw new ValueOutOfRangeException(name, moType);
		}
	}

	public static void checkEnumAttribute(String name, int value, int[] values, String moType)
			throws MoAccessException {
		if (!isWithinEnum(value, values)) {
			throw new ValueOutOfRangeException(name, moType);
		}
	}

	public static boolean isWithinEnum(int value, int[] values) {
		for (int v : values) {
			if (v == value) {
				return true;
			}
		}
		return false;
	}

	public static int checkAndGetFroIdFromMoRefAttribute(String name, ManagedObject mo, String moType,
			Coordinator coordinator) throws MoAccessException {
		if (!(mo instanceof CelloMao)) {
			throw new InvalidReferenceException(moType, name + " refers to no MO with an FRO");
		}
		return ((CelloMao) mo).getFroId(coordinator);
	}
}
