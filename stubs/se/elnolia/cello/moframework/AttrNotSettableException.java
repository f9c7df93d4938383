// Stand-in for the node platform: a checked MO access error.
package se.elnolia.cello.moframework;

public class AttrNotSettableException extends MoAccessException {
	public AttrNotSettableException(String moType, String reason) {
		super(moType + ": " + reason);
	}
}
