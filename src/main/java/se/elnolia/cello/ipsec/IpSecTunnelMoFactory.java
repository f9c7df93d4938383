/*
 * Creates and recovers IpSecTunnel managed objects and registers them with MoFactoryMgr under
 * IpSecTunnel. The proxy comes from the caller, and the constructor makes one indication handler
 * for ipi_ipsectunnel_mi. Both are passed unchanged into IpSecTunnelMoImpl, through its static
 * create for new objects and through its constructor when rebuilding from MoData.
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

/**
 * MoFactory for MO IpSecTunnel
 */
public class IpSecTunnelMoFactory implements MoFactory {

    private FroProxy proxy = null;
    private MaoFroIndicationHandler indicationHandler = null;
    
    protected IpSecTunnelMoFactory(FroProxy proxy) {
        this.proxy = proxy;
        // Made once for each factory, so every tunnel object built by this factory shares this
        // handler.
        this.indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(ipi_ipsectunnel_mi.class);
    }
    
    public ManagedObject createMo(ManagedObject parent, 
                                  AttrList attributes,
                                  String moName,
                                  ManagedObject namingContext,
                                  Coordinator transaction) throws MoAccessException {
        return IpSecTunnelMoImpl.create(parent, 
                                  attributes, 
                                  moName, 
                                  namingContext, 
                                  transaction,
                                  this.proxy,
                                  this.indicationHandler);                              
    }
       
    public ManagedObject recoverMo(MoData mo) throws MoNameAlreadyTakenException {
        // Recovery works from stored data alone, with no transaction, parent or naming context.
        return new IpSecTunnelMoImpl(mo,this.proxy,this.indicationHandler);
    }
   
    public String getMoTypeName() {
        // registerFactory uses this value as the key, and it matches the proxy name that IpSecMgr
        // passes.
        return "IpSecTunnel";
    }
    
    public void registerFactory() {
        MoFactoryMgr.instance().register(this, this.getMoTypeName());
    }
}
