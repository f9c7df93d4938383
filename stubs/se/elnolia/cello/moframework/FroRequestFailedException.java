// Stand-in for the node platform: a checked MO access error.
package se.elnolia.cello.moframework;

public class FroRequestFailedException extends MoAccessException {
	public FroRequestFailedException(String reason, String froType, String request, int code) {
		super(reason + (froType.isEmpty() ? "" : " (" + froType + " " + request + ", " + code + ")"));
	}
}
