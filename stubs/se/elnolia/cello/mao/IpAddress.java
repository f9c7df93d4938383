// Stand-in for the node platform: a dotted IPv4 address, parsed by Guava.
package se.elnolia.cello.mao;

import com.google.common.net.InetAddresses;

import se.elnolia.cello.moframework.MoAccessException;

public class IpAddress {
	private final int bits;

	public IpAddress(String address) throws IpFormatException {
		if (!Ipv4AddressValidation.isValidIpv4Address(address)) {
			throw new IpFormatException(address);
		}
		bits = InetAddresses.coerceToInteger(InetAddresses.forString(address));
	}

	public IpAddress getSubnetAddress(int prefixLength) {
		try {
			return new IpAddress(InetAddresses.fromInteger(bits & mask(prefixLength)).getHostAddress());
		} catch (IpFormatException e) {
			throw new IllegalStateException(e);
		}
	}

	public void validateIpAddrWithinSubnet(int prefixLength, IpAddress subnet, String moType) throws MoAccessException {
		if ((bits & mask(prefixLength)) != (subnet.bits & mask(prefixLength))) {
			throw new IllegalAttributeValueException(this + " is outside " + subnet + "/" + prefixLength, moType);
		}
	}

	private static int mask(int prefixLength) {
		return prefixLength == 0 ? 0 : -1 << (32 - prefixLength);
	}

	public String toString() {
		return InetAddresses.fromInteger(bits).getHostAddress();
	}
}
