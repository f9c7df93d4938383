// Stand-in for the node platform: gives the proxy of one FRO type.
package se.elnolia.cello.maofro.proxy;

import se.elnolia.cello.maofro.framework.FroProxy;

public class FroProxyFactoryImpl {
	public static FroProxy getProxy(Class bundleClass, String moType) {
		return new FroProxy(bundleClass, moType);
	}
}
