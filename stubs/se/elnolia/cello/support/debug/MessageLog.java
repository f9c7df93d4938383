// Stand-in for the node platform: the debug log, printed to standard error.
package se.elnolia.cello.support.debug;

public class MessageLog {
	public static void info(String text) {
		System.err.println("INFO " + text);
	}

	public static void info(Class source, String text) {
		System.err.println("INFO " + source.getName() + ": " + text);
	}

	public static void traceError(Class source, String text) {
		System.err.println("ERROR " + source.getName() + ": " + text);
	}
}
