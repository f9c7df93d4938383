// Stand-in for the node platform: a checked MO access error.
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

public class MoReservedNotDeletableException extends MoAccessException {
	public MoReservedNotDeletableException(se.elnolia.cello.moframework.ManagedObject mo) {
		super(mo.getFullDistinguishedName() + " is reserved and can not be deleted");
	}
}
