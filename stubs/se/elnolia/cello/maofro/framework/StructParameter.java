// Stand-in for the node platform: an FRO parameter with named members.
package se.elnolia.cello.maofro.framework;

import java.util.ArrayList;
import java.util.List;

public class StructParameter extends Parameter {
	private final List<Parameter> members = new ArrayList<>();

	public StructParameter(String name) {
		super(name);
	}

	public void add(Parameter member) {
		members.add(member);
	}

	public Parameter get(String name) {
		for (Parameter member : members) {
			if (member.getName().equals(name)) {
				return member;
			}
		}
		return null;
	}

	public List<Parameter> getMembers() {
		return members;
	}

	public String getValueAsString() {
		return members.toString();
	}
}
