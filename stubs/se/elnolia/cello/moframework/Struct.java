// Stand-in for the node platform: a struct value of an MO attribute or action parameter.
package se.elnolia.cello.moframework;

public interface Struct {
	String[] getNames();

	Object getValue(String name) throws NoSuchFieldException;

	int size();
}
