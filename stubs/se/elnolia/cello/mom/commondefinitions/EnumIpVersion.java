// Stand-in for the node platform: the common MOM's IP versions.
package se.elnolia.cello.mom.commondefinitions;

public interface EnumIpVersion {
	public static final int IPV4 = 0;
	public static final int IPV6 = 1;

	public static final int[] VALUES_ARRAY = new int[] { IPV4, IPV6 };
}
