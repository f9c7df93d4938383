// Stand-in for the node platform: an IP host link of the IP OaM block.
package se.elnolia.cello.ipoam;

import se.elnolia.cello.managedelement.PlainMo;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;

public class IpHostLinkMo extends PlainMo {
	public IpHostLinkMo(ManagedObject parent, String name) throws MoAccessException {
		super(parent, "IpHostLink", name);
	}
}
