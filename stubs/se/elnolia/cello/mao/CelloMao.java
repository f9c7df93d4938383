// Stand-in for the node platform: the base of every MO, named and entered in the MO registry.
package se.elnolia.cello.mao;

import java.util.ResourceBundle;

import se.elnolia.cello.maofro.proxy.FroDevice;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRegistry;
import se.elnolia.cello.pmapp.PmAppPortalImpl;
import se.elnolia.cello.transaction.Coordinator;

public abstract class CelloMao implements ManagedObject {
	private static final MaoContext CONTEXT = new MaoContext();
	private final String ldn;

	protected CelloMao(ManagedObject parent, String type, String name, Coordinator coordinator)
			throws MoAccessException {
		this((parent == null ? "" : parent.getFullDistinguishedName() + ",") + type + "=" + name);
	}

	protected CelloMao(String ldn) throws MoNameAlreadyTakenException {
		this.ldn = ldn;
		MoRegistry.enter(ldn, this);
	}

	public void delete(Coordinator coordinator) throws MoAccessException {
		MoRegistry.remove(ldn);
	}

	public String getType() {
		String rdn = getRelativeDistinguishedName();
		return rdn.substring(0, rdn.indexOf('='));
	}

	public ManagedObject getParent() {
		int comma = ldn.lastIndexOf(',');
		return comma < 0 ? null : MoRegistry.get(ldn.substring(0, comma));
	}

	public String getFullDistinguishedName() {
		return ldn;
	}

	public String getLocalDistinguishedName() {
		return ldn;
	}

	public String getRelativeDistinguishedName() {
		return ldn.substring(ldn.lastIndexOf(',') + 1);
	}

	public String getNamingAttributeValue() {
		String rdn = getRelativeDistinguishedName();
		return rdn.substring(rdn.indexOf('=') + 1);
	}

	public MaoContext getMaoContext() {
		return CONTEXT;
	}

	public int getFroId(Coordinator coordinator) throws MoAccessException {
		throw new MoAccessException(ldn + " has no FRO");
	}

	/** The counter's value that the device reported for this MO's FRO, indexed by the type's PM bundle. */
	public int getPmAttribute(String counter, Coordinator coordinator) throws MoAccessException {
		ResourceBundle bundle = PmAppPortalImpl.bundleFor(getType());
		if (bundle == null || !bundle.containsKey(counter)) {
			throw new MoAccessException("no PM counter " + counter + " for " + getType());
		}
		return FroDevice.pmValue(getFroId(coordinator), Integer.parseInt(bundle.getString(counter)));
	}

	public void parameterChanged(MaoFroGenericParameterChdInd indication) {
	}

	public String toString() {
		return ldn;
	}
}
