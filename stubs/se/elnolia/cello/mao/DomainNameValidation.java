// Stand-in for the node platform: domain name check, handed to Guava.
package se.elnolia.cello.mao;

import com.google.common.net.InternetDomainName;

public class DomainNameValidation {
	public static void validateForFQDN(String name) throws DomainNameFormatException {
		if (name == null || !InternetDomainName.isValid(name)) {
			throw new DomainNameFormatException(name);
		}
	}
}
