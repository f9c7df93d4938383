// Stand-in for the node platform: the name and value pairs given at create.
package se.elnolia.cello.moframework;

public interface AttrList {
	boolean containsElement(String name);

	/** Takes the element out of the list and returns its value. */
	Object removeElement(String name);

	String[] getNames();
}
