// Stand-in for the node platform: an MO of another block with no attributes of its own, such as
// ManagedElement or IpSystem, so that the host can build the MO tree.
package se.elnolia.cello.managedelement;

import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;

public class PlainMo extends CelloMao {
	public PlainMo(ManagedObject parent, String type, String name) throws MoAccessException {
		super(parent, type, name, new Coordinator());
	}

	public Object getAttribute(String name, Coordinator coordinator) throws MoAccessException {
		throw new NoSuchAttributeException(name, getType());
	}

	public Object[] getAttributes(String[] names, Coordinator coordinator) throws MoAccessException {
		return new Object[] { getAttribute(names[0], coordinator) };
	}

	public void setAttribute(String name, Object value, Coordinator coordinator) throws MoAccessException {
		throw new NoSuchAttributeException(name, getType());
	}

	public void setAttributes(String[] names, Object[] values, Coordinator coordinator) throws MoAccessException {
		setAttribute(names[0], values[0], coordinator);
	}
}
