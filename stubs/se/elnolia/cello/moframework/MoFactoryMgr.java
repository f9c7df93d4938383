// Stand-in for the node platform: the factories by MO type, and the host's simulated restart.
package se.elnolia.cello.moframework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoFactoryMgr {
	private static final MoFactoryMgr INSTANCE = new MoFactoryMgr();
	private final Map<String, MoFactory> factories = new HashMap<>();

	public static MoFactoryMgr instance() {
		return INSTANCE;
	}

	public void register(MoFactory factory, String typeName) {
		factories.put(typeName, factory);
	}

	public MoFactory getFactory(String typeName) {
		return factories.get(typeName);
	}

	/** Empties the registry of every MO that has stored data and recovers each, in creation order. */
	public List<ManagedObject> restart() throws MoNameAlreadyTakenException {
		List<MoData> stored = MoData.stored();
		for (MoData data : stored) {
			MoRegistry.remove(data.getLocalDistinguishedName());
		}
		List<ManagedObject> recovered = new ArrayList<>();
		for (MoData data : stored) {
			recovered.add(factories.get(data.getType()).recoverMo(data));
		}
		return recovered;
	}
}
