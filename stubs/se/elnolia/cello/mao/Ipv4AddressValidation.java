// Stand-in for the node platform: IPv4 literal check, handed to Guava.
package se.elnolia.cello.mao;

import java.net.Inet4Address;

import com.google.common.net.InetAddresses;

public class Ipv4AddressValidation {
	public static boolean isValidIpv4Address(String address) {
		return address != null && InetAddresses.isInetAddress(address)
				&& InetAddresses.forString(address) instanceof Inet4Address;
	}
}
