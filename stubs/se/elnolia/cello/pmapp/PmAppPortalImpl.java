// Stand-in for the node platform: loads the PM bundles of an MO type and keeps them for it.
package se.elnolia.cello.pmapp;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

public class PmAppPortalImpl implements PmAppPortal {
	private static final Map<String, ResourceBundle> BUNDLES = new HashMap<>();

	public static PmAppPortal create() {
		return new PmAppPortalImpl();
	}

	public void startProxy(String moType, String[] bundleClassNames) {
		for (String className : bundleClassNames) {
			try {
				Class bundleClass = Class.forName(className);
				String type = (String) bundleClass.getMethod("getExtendedMoType", String.class).invoke(null, moType);
				synchronized (BUNDLES) {
					BUNDLES.put(type, (ResourceBundle) bundleClass.getDeclaredConstructor().newInstance());
				}
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("PM proxy " + className + " for " + moType, e);
			}
		}
	}

	/** The PM bundle started for the MO type, or null. */
	public static ResourceBundle bundleFor(String moType) {
		synchronized (BUNDLES) {
			return BUNDLES.get(moType);
		}
	}
}
