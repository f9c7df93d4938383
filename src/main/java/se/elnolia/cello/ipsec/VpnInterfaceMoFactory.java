/*
 * Creates new VpnInterface managed objects and rebuilds stored ones, giving each the FroProxy
 * passed at construction and one indication handler made for the ipcp_vpni_mi class. Every object
 * from one factory shares that proxy and handler.
 */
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

public class VpnInterfaceMoFactory implements MoFactory {
    private FroProxy proxy = null;
    private MaoFroIndicationHandler indicationHandler = null;
    public ManagedObject createMo(ManagedObject parent, AttrList initAttrList, String moname, ManagedObject sibling, Coordinator coordinator) throws MoAccessException {
        // Passes the caller's arguments plus the shared proxy and handler to the static create;
        // any MoAccessException from it reaches the caller.
        return VpnInterfaceMoImpl.create(parent, initAttrList, moname, sibling, coordinator, proxy, indicationHandler);
    }

    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        // Rebuilds from saved MoData rather than initial attributes.
        return new VpnInterfaceMoImpl(moData, proxy, indicationHandler);
    }

    public String getMoTypeName() {
        return "VpnInterface";
    }

    public void registerFactory() {
        // Registers under the same name getMoTypeName returns.
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    protected VpnInterfaceMoFactory(FroProxy proxy) {
        this.proxy = proxy;
        indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(se.elnolia.cello.ipsec.ipcp_vpni_mi.class);
    }
}
