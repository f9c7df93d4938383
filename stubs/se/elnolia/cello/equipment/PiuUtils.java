// Stand-in for the node platform: finds the board an MO sits on.
package se.elnolia.cello.equipment;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoNotFoundException;

public class PiuUtils {
	public static int findPiuParentFroId(ManagedObject mo) throws MoNotFoundException {
		for (ManagedObject m = mo; m != null; m = m.getParent()) {
			if (m instanceof PlugInUnitMo) {
				return ((PlugInUnitMo) m).getResourceId(null);
			}
		}
		throw new MoNotFoundException("PlugInUnit above " + mo);
	}
}
