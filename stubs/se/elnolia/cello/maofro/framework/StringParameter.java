// Stand-in for the node platform: a string FRO parameter, refused when longer than its maximum.
package se.elnolia.cello.maofro.framework;

public class StringParameter extends Parameter {
	private final String value;

	public StringParameter(String name, String value) {
		super(name);
		this.value = value;
	}

	public StringParameter(String name, String value, int maxLength) throws IllegalParameterValueException {
		this(name, value);
		if (value.length() > maxLength) {
			throw new IllegalParameterValueException("parameter " + name + " longer than " + maxLength);
		}
	}

	public String getValue() {
		return value;
	}

	public String getValueAsString() {
		return value;
	}
}
