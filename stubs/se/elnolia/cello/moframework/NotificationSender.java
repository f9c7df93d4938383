// Stand-in for the node platform: prints one line per attribute value change.
package se.elnolia.cello.moframework;

import java.util.Arrays;

import se.elnolia.cello.transaction.Coordinator;

public class NotificationSender {
	private static final NotificationSender INSTANCE = new NotificationSender();

	public static NotificationSender instance() {
		return INSTANCE;
	}

	public void pushAVC(ManagedObject mo, String[] names, Object[] values) {
		for (int i = 0; i < names.length; i++) {
			System.out.println("AVC " + mo.getFullDistinguishedName() + " " + names[i] + "=" + show(values[i]));
		}
	}

	public void pushAVC(ManagedObject mo, String[] names, Object[] values, Coordinator coordinator) {
		pushAVC(mo, names, values);
	}

	/** Shows a value, arrays element by element. */
	public static String show(Object value) {
		String shown = Arrays.deepToString(new Object[] { value });
		return shown.substring(1, shown.length() - 1);
	}
}
