// Stand-in for the node platform: a signed integer FRO parameter.
package se.elnolia.cello.maofro.framework;

public class SignedIntParameter extends Parameter {
	private final int value;

	public SignedIntParameter(String name, int value) {
		super(name);
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public String getValueAsString() {
		return String.valueOf(value);
	}
}
