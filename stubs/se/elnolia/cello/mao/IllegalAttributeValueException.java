// Stand-in for the node platform: an attribute value the MO refuses.
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

public class IllegalAttributeValueException extends MoAccessException {
	public IllegalAttributeValueException(String reason, String moType) {
		super(moType + ": " + reason);
	}

	public IllegalAttributeValueException(String reason, String attribute, String moType) {
		super(moType + "." + attribute + ":" + reason);
	}
}
