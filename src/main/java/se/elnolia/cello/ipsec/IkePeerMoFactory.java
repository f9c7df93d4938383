package se.elnolia.cello.ipsec;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/** 
 * Managed Object Factory for IkePeer.
 */
public class IkePeerMoFactory implements MoFactory {

	private FroProxy proxy = null;
	private MaoFroIndicationHandler indicationHandler = null;

	/**
	 * Called by the MO framework to create a new Managed Object.
	 */
	public ManagedObject createMo(ManagedObject parent, AttrList attrList, String moName,
			ManagedObject relatedMo, Coordinator coordinator) throws MoAccessException {
		// The proxy and indication handler set up in the constructor are passed to every created
		// object.
		return IkePeerMoImpl.create(parent, attrList, moName, relatedMo, coordinator, proxy, indicationHandler);
	}

	/**
	 * Called by the MO framework to recover a Managed Object.
	 */
	public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
		// Recovered objects share the same proxy and indication handler as created ones.
		return new IkePeerMoImpl(moData, proxy, indicationHandler);
	}

	/**
	 * This methods returns the typeName, used by the MO framework to identify 
	 * this factory.
	 */
	public String getMoTypeName() {
		return "IkePeer";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	protected IkePeerMoFactory(FroProxy proxy) {
		this.proxy = proxy;
		indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(ipi_ikepeermi.class);
	}
}
