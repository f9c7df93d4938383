// Stand-in for the node platform: the common MOM's traffic selector protocols, by IP protocol number.
package se.elnolia.cello.mom.commondefinitions;

public interface EnumProtocolType {
	public static final int ANY = 0;
	public static final int ICMP = 1;
	public static final int TCP = 6;
	public static final int UDP = 17;
	public static final int SCTP = 132;

	public static final int[] VALUES_ARRAY = new int[] { ANY, ICMP, TCP, UDP, SCTP };
}
