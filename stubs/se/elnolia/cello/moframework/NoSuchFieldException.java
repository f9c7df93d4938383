// Stand-in for the node platform: a checked MO access error.
package se.elnolia.cello.moframework;

public class NoSuchFieldException extends MoAccessException {
	public NoSuchFieldException(String field) {
		super("no struct field " + field);
	}
}
