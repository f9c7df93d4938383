// Stand-in for the node platform: an IP interface of the IP transport block.
package se.elnolia.cello.iptransport;

import se.elnolia.cello.managedelement.PlainMo;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public class IpInterfaceMo extends PlainMo {
	private final int froId;

	public IpInterfaceMo(ManagedObject parent, String name, int froId) throws MoAccessException {
		super(parent, "IpInterface", name);
		this.froId = froId;
	}

	public int getFroId(Coordinator coordinator) {
		return froId;
	}
}
