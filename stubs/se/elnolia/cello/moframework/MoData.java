// Stand-in for the node platform: the persistent store of one MO, kept in memory across a restart.
package se.elnolia.cello.moframework;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.transaction.Coordinator;

public class MoData {
	public static final int READ_ACCESS = 0;
	public static final int WRITE_ACCESS = 1;
	private static final Map<String, MoData> STORE = new LinkedHashMap<>();

	private final String ldn;
	private final String type;
	private final Map<String, Attribute> attributes = new LinkedHashMap<>();
	private int revision = -1;
	private boolean deleted;

	public MoData(String ldn, String type, boolean persistent, Coordinator coordinator) {
		this.ldn = ldn;
		this.type = type;
		synchronized (STORE) {
			STORE.put(ldn, this);
		}
	}

	static List<MoData> stored() {
		synchronized (STORE) {
			return new ArrayList<>(STORE.values());
		}
	}

	static void clearStore() {
		synchronized (STORE) {
			STORE.clear();
		}
	}

	public String getLocalDistinguishedName() {
		return ldn;
	}

	public String getType() {
		return type;
	}

	public void registerPersistentAttr(Attribute attribute) {
		attributes.put(attribute.getName(), attribute);
	}

	public Attribute getAttribute(String name) {
		return attributes.get(name);
	}

	public void setRevision(int revision) {
		this.revision = revision;
	}

	public int getRevision() {
		return revision;
	}

	public void handleTransaction(Coordinator coordinator, int access) throws MoAccessException {
		if (deleted) {
			throw new MoNotFoundException(ldn);
		}
	}

	public void delete(Coordinator coordinator) {
		deleted = true;
		synchronized (STORE) {
			STORE.remove(ldn);
		}
	}
}
