// Stand-in for the node platform: the common MOM's feature activation values.
package se.elnolia.cello.mom.commondefinitions;

public interface EnumActivationValsCheck {
	public static final int DEACTIVATED = 0;
	public static final int ACTIVATED = 1;

	public static final int[] VALUES_ARRAY = new int[] { DEACTIVATED, ACTIVATED };
}
