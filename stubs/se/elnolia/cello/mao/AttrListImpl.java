// Stand-in for the node platform: the name and value pairs given at create.
package se.elnolia.cello.mao;

import java.util.LinkedHashMap;
import java.util.Map;

import se.elnolia.cello.moframework.AttrList;

public class AttrListImpl implements AttrList {
	private final Map<String, Object> elements = new LinkedHashMap<>();

	public void addElement(String name, Object value) {
		elements.put(name, value);
	}

	public boolean containsElement(String name) {
		return elements.containsKey(name);
	}

	public Object removeElement(String name) {
		return elements.remove(name);
	}

	public String[] getNames() {
		return elements.keySet().toArray(new String[0]);
	}
}
