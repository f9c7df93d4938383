// Stand-in for the node platform: the checked error of every MO access.
package se.elnolia.cello.moframework;

public class MoAccessException extends Exception {
	public MoAccessException(String message) {
		super(message);
	}
}
