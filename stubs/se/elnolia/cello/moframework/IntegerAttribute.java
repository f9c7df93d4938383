// Stand-in for the node platform: an integer kept in MoData.
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

public class IntegerAttribute extends Attribute {
	private final int value;

	public IntegerAttribute(String name, boolean settable, int value) {
		super(name);
		this.value = value;
	}

	public int getValue(Coordinator coordinator) {
		return value;
	}
}
