// Stand-in for the node platform: a checked MO access error.
package se.elnolia.cello.moframework;

public class WrongAttributeTypeException extends MoAccessException {
	public WrongAttributeTypeException(String attribute, String moType) {
		super("wrong type for " + attribute + " in " + moType);
	}
}
