// Stand-in for the node platform: the FROs on the board, kept in memory; they outlive a restart
// of the MO side. The host (the example, the tests) plays the device's reports through report
// and reportPmCounter.
package se.elnolia.cello.maofro.proxy;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.FroRequestFailedException;

public class FroDevice {
	private static final Map<Integer, Fro> FROS = new HashMap<>();
	private static int lastFroId;

	/** One FRO: its type's bundle, its parameters by name and its PM counters by index. */
	public static class Fro {
		private final int froId;
		private final ResourceBundle bundle;
		private final Map<String, Parameter> parameters = new LinkedHashMap<>();
		private final Map<Integer, Integer> pmCounters = new HashMap<>();

		Fro(int froId, ResourceBundle bundle) {
			this.froId = froId;
			this.bundle = bundle;
		}

		public int getFroId() {
			return froId;
		}

		public synchronized Map<String, Parameter> getParameters() {
			return new LinkedHashMap<>(parameters);
		}

		public synchronized void set(List<Parameter> changed) throws FroRequestFailedException {
			checkNames(changed);
			for (Parameter parameter : changed) {
				parameters.put(parameter.getName(), parameter);
			}
		}

		public void action(int actionId, List<Parameter> arguments) throws FroRequestFailedException {
			if (arguments != null) {
				checkNames(arguments);
			}
			System.out.println("FRO " + froId + " action " + actionId + " " + (arguments == null ? "[]" : arguments));
		}

		private void checkNames(List<Parameter> list) throws FroRequestFailedException {
			for (Parameter parameter : list) {
				if (!bundle.containsKey(parameter.getName())) {
					throw new FroRequestFailedException("FRO type " + bundle.getString("froType")
							+ " has no parameter " + parameter.getName(), "", "", -1);
				}
				checkNames(parameter.getMembers());
			}
		}
	}

	static ResourceBundle bundle(Class bundleClass) {
		try {
			return (ResourceBundle) bundleClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static synchronized Fro create(Class bundleClass, List<Parameter> parameters)
			throws FroRequestFailedException {
		Fro fro = new Fro(lastFroId + 1, bundle(bundleClass));
		fro.parameters.put("operationalState", new SignedIntParameter("operationalState", 1));
		if (fro.bundle.containsKey("availabilityStatus")) {
			fro.parameters.put("availabilityStatus", new SignedIntParameter("availabilityStatus", 0));
		}
		fro.set(parameters);
		FROS.put(++lastFroId, fro);
		return fro;
	}

	/** The FRO of that type with that id, or a refusal. */
	public static synchronized Fro fro(Class bundleClass, int froId) throws FroRequestFailedException {
		Fro fro = FROS.get(froId);
		if (fro == null || !fro.bundle.getClass().equals(bundleClass)) {
			throw new FroRequestFailedException("no FRO " + froId, bundleClass.getSimpleName(), "", -1);
		}
		return fro;
	}

	public static synchronized void delete(Class bundleClass, int froId) throws FroRequestFailedException {
		fro(bundleClass, froId);
		FROS.remove(froId);
	}

	public static synchronized Fro fro(int froId) {
		return FROS.get(froId);
	}

	private static synchronized Fro existing(int froId) throws FroRequestFailedException {
		Fro fro = FROS.get(froId);
		if (fro == null) {
			throw new FroRequestFailedException("no FRO " + froId, "", "", -1);
		}
		return fro;
	}

	/** The device changes parameters of an FRO and indicates them, by tag, to the handler registered for it. */
	public static void report(int froId, Parameter... changed) throws FroRequestFailedException {
		Fro fro = existing(froId);
		fro.set(List.of(changed));
		TagNameDictionary dictionary = TagNameDictionaries.get(fro.bundle);
		Map<Integer, Parameter> byTag = new LinkedHashMap<>();
		for (Parameter parameter : changed) {
			byTag.put(dictionary.getTag(parameter.getName()), parameter);
		}
		MaoFroIndicationHandler.indicate(froId, new MaoFroGenericParameterChdInd(byTag));
	}

	public static synchronized void reportPmCounter(int froId, int index, int value) throws FroRequestFailedException {
		existing(froId).pmCounters.put(index, value);
	}

	public static synchronized int pmValue(int froId, int index) throws FroRequestFailedException {
		return existing(froId).pmCounters.getOrDefault(index, 0);
	}
}
