// Stand-in for the node platform: an unsigned integer FRO parameter.
package se.elnolia.cello.maofro.framework;

public class UnsignedIntParameter extends Parameter {
	private final long value;

	public UnsignedIntParameter(String name, long value) {
		super(name);
		this.value = value;
	}

	public long getValue() {
		return value;
	}

	public String getValueAsString() {
		return String.valueOf(value);
	}
}
