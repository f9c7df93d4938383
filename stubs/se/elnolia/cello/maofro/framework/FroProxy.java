// Stand-in for the node platform: the proxy of one FRO type. Its requests go to the FRO device
// stand-in once the proxy has subscribed; parameter names its bundle lacks are refused.
package se.elnolia.cello.maofro.framework;

import java.util.List;
import java.util.Map;

import se.elnolia.cello.maofro.proxy.FroDevice;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.transaction.Coordinator;

public class FroProxy {
	private final Class bundleClass;
	private final String moType;
	private boolean subscribed;

	public FroProxy(Class bundleClass, String moType) {
		this.bundleClass = bundleClass;
		this.moType = moType;
	}

	public void subscribeService() {
		subscribed = true;
	}

	private void check(String request) throws FroRequestFailedException {
		if (!subscribed) {
			throw new FroRequestFailedException("proxy not subscribed", moType, request, -1);
		}
	}

	public FroDevice.Fro create(Coordinator coordinator, List parameters) throws FroRequestFailedException {
		check("create");
		return FroDevice.create(bundleClass, parameters);
	}

	public Map getAttributes(Coordinator coordinator, int froId) throws FroRequestFailedException {
		check("getAttributes");
		return FroDevice.fro(bundleClass, froId).getParameters();
	}

	public Parameter getAttribute(Coordinator coordinator, int froId, String name) throws FroRequestFailedException {
		check("getAttribute");
		return FroDevice.fro(bundleClass, froId).getParameters().get(name);
	}

	public void setAttribute(Coordinator coordinator, int froId, Parameter parameter) throws FroRequestFailedException {
		setAttributes(coordinator, froId, List.of(parameter));
	}

	public void setAttributes(Coordinator coordinator, int froId, List parameters) throws FroRequestFailedException {
		check("set");
		FroDevice.fro(bundleClass, froId).set(parameters);
	}

	public void delete(Coordinator coordinator, int froId, List parameters) throws FroRequestFailedException {
		check("delete");
		FroDevice.delete(bundleClass, froId);
	}

	public void actionWithCfm(Coordinator coordinator, int froId, int actionId, List parameters)
			throws FroRequestFailedException {
		check("action");
		FroDevice.fro(bundleClass, froId).action(actionId, parameters);
	}
}
