// Stand-in for the node platform: a checked MO access error.
package se.elnolia.cello.moframework;

public class AttrMissingAtCreateException extends MoAccessException {
	public AttrMissingAtCreateException(String attribute, String moType) {
		super("mandatory attribute " + attribute + " missing in " + moType);
	}
}
