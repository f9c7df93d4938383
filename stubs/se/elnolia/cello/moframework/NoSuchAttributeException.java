// Stand-in for the node platform: a checked MO access error.
package se.elnolia.cello.moframework;

public class NoSuchAttributeException extends MoAccessException {
	public NoSuchAttributeException(String attribute, String moType) {
		super(moType + " has no attribute " + attribute);
	}
}
