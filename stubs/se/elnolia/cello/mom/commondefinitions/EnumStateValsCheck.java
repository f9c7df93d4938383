// Stand-in for the node platform: the common MOM's off and on state values.
package se.elnolia.cello.mom.commondefinitions;

public interface EnumStateValsCheck {
	public static final int DISABLED = 0;
	public static final int ENABLED = 1;

	public static final int[] VALUES_ARRAY = new int[] { DISABLED, ENABLED };
}
