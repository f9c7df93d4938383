// Stand-in for the node platform: the node's live MOs by local distinguished name.
package se.elnolia.cello.moframework;

import java.util.LinkedHashMap;
import java.util.Map;

public class MoRegistry {
	private static final Map<String, ManagedObject> MOS = new LinkedHashMap<>();

	public static synchronized void enter(String ldn, ManagedObject mo) throws MoNameAlreadyTakenException {
		if (MOS.containsKey(ldn)) {
			throw new MoNameAlreadyTakenException(ldn);
		}
		MOS.put(ldn, mo);
	}

	public static synchronized void remove(String ldn) {
		MOS.remove(ldn);
	}

	public static synchronized ManagedObject get(String ldn) {
		return ldn == null ? null : MOS.get(ldn);
	}

	public static synchronized int count(String type) {
		int n = 0;
		for (ManagedObject mo : MOS.values()) {
			n += mo.getType().equals(type) ? 1 : 0;
		}
		return n;
	}

	/** The host's reset: forgets every MO and every stored MoData. */
	public static synchronized void clear() {
		MOS.clear();
		MoData.clearStore();
	}
}
