// Stand-in for the node platform: routes the device's indications for an FRO to the MO that
// registered for it.
package se.elnolia.cello.indications.fropxy;

import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.transaction.Coordinator;

public class MaoFroIndicationHandler {
	private static final Map<Integer, CelloMao> ROUTES = new HashMap<>();

	public void registerForNotifications(Coordinator coordinator, CelloMao mo, int froId) {
		synchronized (ROUTES) {
			ROUTES.put(froId, mo);
		}
	}

	public void deregisterForNotifications(Coordinator coordinator, int froId) {
		synchronized (ROUTES) {
			ROUTES.remove(froId);
		}
	}

	/** Hands an indication to the MO registered for the FRO; none is dropped silently. */
	public static void indicate(int froId, MaoFroGenericParameterChdInd indication) {
		CelloMao mo;
		synchronized (ROUTES) {
			mo = ROUTES.get(froId);
		}
		if (mo == null) {
			System.err.println("no MO registered for indications of FRO " + froId);
		} else {
			mo.parameterChanged(indication);
		}
	}
}
