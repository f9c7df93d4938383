// Stand-in for the node platform: a checked MO access error.
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

public class InvalidReferenceException extends MoAccessException {
	public InvalidReferenceException(String moType, String reason) {
		super(moType + ": " + reason);
	}
}
