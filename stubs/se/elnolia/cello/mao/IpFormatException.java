// Stand-in for the node platform: a checked MO access error.
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

public class IpFormatException extends MoAccessException {
	public IpFormatException(String address) {
		super("invalid IP address: " + address);
	}
}
