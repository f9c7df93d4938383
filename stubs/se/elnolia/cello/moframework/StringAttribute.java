// Stand-in for the node platform: a string kept in MoData.
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

public class StringAttribute extends Attribute {
	private String value;

	public StringAttribute(String name, boolean settable, String value) {
		super(name);
		this.value = value;
	}

	public String getValue(Coordinator coordinator) {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
