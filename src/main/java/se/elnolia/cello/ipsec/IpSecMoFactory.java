/*
 * Creates and recovers IpSec managed objects for the framework's factory manager. The constructor
 * keeps the proxy from its caller and makes one indication handler for ipi_ipsecmi. Both go to
 * every object this factory builds: createMo passes them to IpSecMoImpl.create, and recoverMo
 * passes them to a new IpSecMoImpl built from stored MoData.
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
 * MoFactory for MO IpSec
 */
public class IpSecMoFactory implements MoFactory {

    private FroProxy proxy = null;
    /**
     * Made once in the constructor, so all IpSec objects from one factory share this handler.
     */
    private MaoFroIndicationHandler indicationHandler = null;
    
    protected IpSecMoFactory(FroProxy proxy) {
        this.proxy = proxy;
        this.indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(ipi_ipsecmi.class);
    }
    
    public ManagedObject createMo(ManagedObject parent, 
                                  AttrList attributes,
                                  String moName,
                                  ManagedObject namingContext,
                                  Coordinator transaction) throws MoAccessException {
        return IpSecMoImpl.create(parent, 
                                  attributes, 
                                  moName, 
                                  namingContext, 
                                  transaction,
                                  this.proxy,
                                  this.indicationHandler);                              
    }
       
    /**
     * Rebuilds an object from stored MoData without a transaction or parent, unlike createMo.
     */
    public ManagedObject recoverMo(MoData mo) throws MoNameAlreadyTakenException {
        return new IpSecMoImpl(mo,this.proxy,this.indicationHandler);
    }
   
    public String getMoTypeName() {
        // registerFactory reads the registration key from here, and IpSecMgr uses the same string
        // when it creates the proxy.
        return "IpSec";
    }
    
    public void registerFactory() {
        MoFactoryMgr.instance().register(this, this.getMoTypeName());
    }
}
