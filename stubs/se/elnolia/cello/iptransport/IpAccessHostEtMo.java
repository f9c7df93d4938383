// Stand-in for the node platform: an IP host of the IP transport block, on an IpInterface.
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.managedelement.PlainMo;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public class IpAccessHostEtMo extends PlainMo implements Reservable {
	private final int froId;
	private final ManagedObject ipInterface;
	private final List<ManagedObject> reservedBy = new ArrayList<>();

	public IpAccessHostEtMo(ManagedObject parent, String name, int froId, ManagedObject ipInterface)
			throws MoAccessException {
		super(parent, "IpAccessHostEt", name);
		this.froId = froId;
		this.ipInterface = ipInterface;
	}

	public int getFroId(Coordinator coordinator) {
		return froId;
	}

	public ManagedObject getIpInterfaceMoRef(Coordinator coordinator) {
		return ipInterface;
	}

	public void reserve(ManagedObject mo, Coordinator coordinator) {
		reservedBy.add(mo);
	}

	public void release(ManagedObject mo, Coordinator coordinator) {
		reservedBy.remove(mo);
	}

	public ManagedObject[] getReservedBy() {
		return reservedBy.toArray(new ManagedObject[0]);
	}
}
