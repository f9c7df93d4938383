// Stand-in for the node platform: named values paired by position.
package se.elnolia.cello.moframework;

import java.util.LinkedHashMap;
import java.util.Map;

public class StructImpl implements Struct {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public StructImpl(String[] names, Object[] values) {
		for (int i = 0; i < names.length; i++) {
			this.values.put(names[i], values[i]);
		}
	}

	public String[] getNames() {
		return values.keySet().toArray(new String[0]);
	}

	public Object getValue(String name) throws NoSuchFieldException {
		if (!values.containsKey(name)) {
			throw new NoSuchFieldException(name);
		}
		return values.get(name);
	}

	public int size() {
		return values.size();
	}

	public String toString() {
		return values.toString();
	}
}
