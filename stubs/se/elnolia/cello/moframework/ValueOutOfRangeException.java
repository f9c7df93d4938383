// Stand-in for the node platform: a value outside its range, length, enum or array size.
package se.elnolia.cello.moframework;

public class ValueOutOfRangeException extends MoAccessException {
	public ValueOutOfRangeException(String attribute, String moType) {
		super("value out of range for " + attribute + " in " + moType);
	}

	public ValueOutOfRangeException(String value, String moType, String reason) {
		super(moType + ": " + reason + ": " + value);
	}
}
