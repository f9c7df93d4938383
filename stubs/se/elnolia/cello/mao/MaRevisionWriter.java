// Stand-in for the node platform: prints the revision line of a started plug-in.
package se.elnolia.cello.mao;

public class MaRevisionWriter {
	public static void writeRevision(Object mopplet) {
		Package pkg = mopplet.getClass().getPackage();
		String version = pkg.getImplementationVersion();
		System.out.println("Revision " + mopplet.getClass().getName() + " " + (version == null ? "(development build)" : version));
	}
}
