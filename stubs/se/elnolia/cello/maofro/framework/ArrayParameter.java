// Stand-in for the node platform: an FRO parameter with ordered elements.
package se.elnolia.cello.maofro.framework;

import java.util.ArrayList;
import java.util.List;

public class ArrayParameter extends Parameter {
	private final List<Parameter> elements = new ArrayList<>();

	public ArrayParameter(String name) {
		super(name);
	}

	public void add(Parameter element) {
		elements.add(element);
	}

	public int size() {
		return elements.size();
	}

	public Parameter get(int index) {
		return elements.get(index);
	}

	public List<Parameter> getMembers() {
		return elements;
	}

	public String getValueAsString() {
		return elements.toString();
	}
}
