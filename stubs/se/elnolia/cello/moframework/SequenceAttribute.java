// Stand-in for the node platform: a sequence of references kept in MoData as LDNs.
package se.elnolia.cello.moframework;

import java.util.ArrayList;
import java.util.List;

public class SequenceAttribute extends Attribute {
	private final List<String> ldns = new ArrayList<>();

	public SequenceAttribute(String name, boolean settable) {
		super(name);
	}

	public void add(ManagedObject mo) {
		ldns.add(mo.getFullDistinguishedName());
	}

	public void remove(ManagedObject mo) {
		ldns.remove(mo.getFullDistinguishedName());
	}

	public ManagedObject[] getValues() {
		List<ManagedObject> mos = new ArrayList<>();
		for (String ldn : ldns) {
			mos.add(MoRegistry.get(ldn));
		}
		return mos.toArray(new ManagedObject[0]);
	}
}
