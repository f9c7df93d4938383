// Stand-in for the node platform: a checked MO access error.
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

public class DomainNameFormatException extends MoAccessException {
	public DomainNameFormatException(String name) {
		super("invalid domain name: " + name);
	}
}
