// Stand-in for the node platform: a board, whose resource id is its FRO id.
package se.elnolia.cello.equipment;

import se.elnolia.cello.managedelement.PlainMo;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public class PlugInUnitMo extends PlainMo {
	private final int resourceId;

	public PlugInUnitMo(String name, int resourceId) throws MoAccessException {
		super(null, "PlugInUnit", name);
		this.resourceId = resourceId;
	}

	public int getResourceId(Coordinator coordinator) {
		return resourceId;
	}

	public int getFroId(Coordinator coordinator) {
		return resourceId;
	}
}
