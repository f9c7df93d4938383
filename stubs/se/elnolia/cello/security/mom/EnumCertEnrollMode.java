// Stand-in for the node platform: the security MOM's certificate enrollment protocols.
package se.elnolia.cello.security.mom;

public interface EnumCertEnrollMode {
	public static final int SCEP = 0;
	public static final int CMPV2 = 1;

	public static final int[] VALUES_ARRAY = new int[] { SCEP, CMPV2 };
}
