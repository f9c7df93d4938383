// Stand-in for the node platform: a checked MO access error.
package se.elnolia.cello.moframework;

public class MoNameAlreadyTakenException extends MoAccessException {
	public MoNameAlreadyTakenException(String ldn) {
		super(ldn + " already exists");
	}
}
