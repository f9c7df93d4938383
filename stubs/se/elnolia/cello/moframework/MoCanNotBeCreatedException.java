// Stand-in for the node platform: a checked MO access error.
package se.elnolia.cello.moframework;

public class MoCanNotBeCreatedException extends MoAccessException {
	public MoCanNotBeCreatedException(String moType) {
		super(moType + " can not be created");
	}
}
