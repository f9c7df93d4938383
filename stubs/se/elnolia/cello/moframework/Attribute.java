// Stand-in for the node platform: a named value kept in MoData.
package se.elnolia.cello.moframework;

public abstract class Attribute {
	private final String name;

	protected Attribute(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
