// Stand-in for the node platform: the calls the IP OaM block makes on the interface of an IpHostLink.
package se.elnolia.cello.ipoam;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface IpHostLinkIpInterfaceBuildIF {
	int getConnectedPiuFroId(Coordinator coordinator) throws MoAccessException;

	int getFroType(Coordinator coordinator) throws MoAccessException;
}
