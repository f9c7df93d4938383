// Stand-in for the node platform: the upgrade trace, printed to standard error.
package se.elnolia.cello.mao;

public class UpgradeTrace {
	public static void info(Class source, String where, String text) {
		System.err.println("UPGRADE " + source.getName() + " " + where + ": " + text);
	}
}
