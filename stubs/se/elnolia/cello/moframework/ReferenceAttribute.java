// Stand-in for the node platform: a reference kept in MoData as the referenced MO's LDN.
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

public class ReferenceAttribute extends Attribute {
	private final String ldn;

	public ReferenceAttribute(String name, boolean settable, ManagedObject mo) {
		super(name);
		this.ldn = mo == null ? null : mo.getFullDistinguishedName();
	}

	public ManagedObject getValue(Coordinator coordinator) {
		return MoRegistry.get(ldn);
	}
}
