// Stand-in for the node platform: a checked MO access error.
package se.elnolia.cello.maofro.framework;

import se.elnolia.cello.moframework.MoAccessException;

public class IllegalParameterValueException extends MoAccessException {
	public IllegalParameterValueException(String reason) {
		super(reason);
	}
}
