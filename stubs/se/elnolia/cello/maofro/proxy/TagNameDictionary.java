// Stand-in for the node platform: name and numeric tag of each parameter row of a bundle.
package se.elnolia.cello.maofro.proxy;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

public class TagNameDictionary {
	private final Map<String, Integer> tags = new HashMap<>();
	private final Map<Integer, String> names = new HashMap<>();

	TagNameDictionary(ResourceBundle bundle) {
		for (String name : bundle.keySet()) {
			String value = bundle.getString(name);
			if (value.matches("\\d+")) {
				tags.put(name, Integer.valueOf(value));
				names.put(Integer.valueOf(value), name);
			}
		}
	}

	public Integer getTag(String name) {
		return tags.get(name);
	}

	public String getName(int tag) {
		return names.get(tag);
	}
}
