/*
 * Declares the transactional getter and setter for the autoDetectIpVersion attribute, along with
 * its three defined values.
 */
package se.elnolia.cello.ipsec;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface VpnInterfaceMaoi {
	
	public static final String AUTO_DETECT_IP_VERSION = "autoDetectIpVersion";
	public static final int AUTO_DETECT_IP_VERSION_OFF = 0;
	public static final int AUTO_DETECT_IP_VERSION_ON_PREF_V4 = 1;
	public static final int AUTO_DETECT_IP_VERSION_ON_PREF_V6 = 2;
	/**
	 * The default is the same value as AUTO_DETECT_IP_VERSION_OFF, 0.
	 */
	public static final int AUTO_DETECT_IP_VERSION_DEFAULT = 0;
	/**
	 * Collects the three defined values 0, 1 and 2 into one array.
	 */
	public static final int[] AUTO_DETECT_IP_VERSION_VALUES = {AUTO_DETECT_IP_VERSION_OFF, AUTO_DETECT_IP_VERSION_ON_PREF_V4, AUTO_DETECT_IP_VERSION_ON_PREF_V6};	
	
	public int getAutoDetectIpVersion(Coordinator coord) throws MoAccessException;
	public void setAutoDetectIpVersion(int autoDetectIpVersion, Coordinator coord) throws MoAccessException;
}
