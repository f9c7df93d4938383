// Stand-in for the node platform: IPv4 and IPv6 literal checks, handed to Guava.
package se.elnolia.cello.mao;

import java.net.Inet6Address;

import com.google.common.net.InetAddresses;

public class Ipv6Address {
	public static void validate(String address) throws IpFormatException {
		if (address == null || !InetAddresses.isInetAddress(address)) {
			throw new IpFormatException(address);
		}
	}

	public static boolean isValidIpv4Address(String address) {
		return Ipv4AddressValidation.isValidIpv4Address(address);
	}

	public static boolean isValidIpv6Addres(String address) {
		return address != null && InetAddresses.isInetAddress(address)
				&& InetAddresses.forString(address) instanceof Inet6Address;
	}
}
