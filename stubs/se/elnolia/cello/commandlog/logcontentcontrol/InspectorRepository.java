// Stand-in for the node platform: the command log's inspectors by MO type. Before it logs an
// action it asks the inspector of the MO's type to hide hazardous parameters.
package se.elnolia.cello.commandlog.logcontentcontrol;

import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.NotificationSender;

public class InspectorRepository {
	private final Map<String, LogContentInspector> inspectors = new HashMap<>();

	public synchronized void register(LogContentInspector inspector, String moType) {
		inspectors.put(moType, inspector);
	}

	/** Writes the command log line of an action and returns it. */
	public String logAction(ManagedObject mo, String actionName, Object[] arguments) {
		LogContentInspector inspector;
		synchronized (this) {
			inspector = inspectors.get(mo.getType());
		}
		Object[] hidden = inspector == null ? null : inspector.hideHazardousActionParameters(actionName, arguments);
		String line = "CMDLOG " + mo.getFullDistinguishedName() + " " + actionName + " "
				+ NotificationSender.show(hidden == null ? arguments : hidden);
		System.out.println(line);
		return line;
	}
}
