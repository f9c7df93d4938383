// Stand-in for the node platform: the repository of event and alarm definitions, which keeps and
// prints each one.
package se.elnolia.cello.faultmanagement;

import java.util.Map;
import java.util.TreeMap;

public class AlarmManager {
	private static final DefinitionRepository REPOSITORY = new DefinitionRepository();

	public static DefinitionRepository getDefinitionRepository() {
		return REPOSITORY;
	}

	public static class DefinitionRepository {
		private final Map<Integer, String> definitions = new TreeMap<>();

		private synchronized void keep(int id, String definition) {
			definitions.put(id, definition);
			System.out.println(definition);
		}

		public void registerEventDef(int id, String name) {
			keep(id, "Event " + id + ": " + name);
		}

		public void registerAlarmDef(int id, String name, String eventType, String probableCause, String severity) {
			keep(id, "Alarm " + id + ": " + name + " (" + eventType + ", cause " + probableCause + ", severity "
					+ severity + ")");
		}

		public synchronized String getDefinition(int id) {
			return definitions.get(id);
		}
	}
}
