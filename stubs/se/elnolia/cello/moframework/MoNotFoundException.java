// Stand-in for the node platform: a checked MO access error.
package se.elnolia.cello.moframework;

public class MoNotFoundException extends MoAccessException {
	public MoNotFoundException(String ldn) {
		super(ldn + " not found");
	}
}
