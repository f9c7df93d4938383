// Stand-in for the node platform: a checked MO access error.
package se.elnolia.cello.moframework;

public class NotHandledAttributeTypeException extends MoAccessException {
	public NotHandledAttributeTypeException(String attribute) {
		super("type of " + attribute + " not handled");
	}
}
