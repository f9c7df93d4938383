// Stand-in for the node platform: the PM application portal.
package se.elnolia.cello.pmapp;

public interface PmAppPortal {
	void startProxy(String moType, String[] bundleClassNames);
}
