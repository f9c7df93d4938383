// Stand-in for the node platform: a checked MO access error.
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

public class MoNotPossibleToReserveException extends MoAccessException {
	public MoNotPossibleToReserveException(String reason, String moType) {
		super(moType + ": " + reason);
	}
}
