// Stand-in for the node platform: the calls the IP transport block makes on a VpnInterface.
package se.elnolia.cello.iptransport;

import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.NetworkAddress;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface VpnInterfaceBuildIF {
	void helpAssignVpnAddress(int networkPrefixLength, IpAddress ipAddress, Coordinator coordinator)
			throws MoAccessException;

	NetworkAddress getNetworkAddress(Coordinator coordinator) throws MoAccessException;

	void checkIfIpAddressInSubnet(IpAddress ipAddress, Coordinator coordinator) throws MoAccessException;
}
