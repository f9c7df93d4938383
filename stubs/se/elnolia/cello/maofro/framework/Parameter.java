// Stand-in for the node platform: one named parameter of an FRO.
package se.elnolia.cello.maofro.framework;

import java.util.Collections;
import java.util.List;

public abstract class Parameter {
	private final String name;

	protected Parameter(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public abstract String getValueAsString();

	/** The parameters inside a struct or array; none for a plain value. */
	public List<Parameter> getMembers() {
		return Collections.emptyList();
	}

	public String toString() {
		return name + "=" + getValueAsString();
	}
}
