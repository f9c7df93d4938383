package se.elnolia.cello.ipsec;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.mao.MaRevisionWriter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.proxy.FroProxyFactoryImpl;
import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.cello.pmapp.PmAppPortal;
import se.elnolia.cello.pmapp.PmAppPortalImpl;

/**
 * Mopplet entry point for the IpSec block: the framework is expected to call init before start,
 * since start only subscribes the proxies that init collected.
 */
public class IpSecMgr implements Mopplet {
	private Collection proxies = new Vector();
    private static final String IF_PM_IKEPEER = "se.elnolia.cello.ipsec.ipi_ikepeer";
	private static final String IF_PM_IPSECTUNNEL = "se.elnolia.cello.ipsec.ipi_ipsectunnel";
	private static final String IF_PM_VPNINTERFACE = "se.elnolia.cello.ipsec.ipcp_vpninterface";	

	/**
	 * Register MO factories, alarm definitions and PM proxies.
	 * One factory for each MO class implemented is registered here.
	 */
	public void init() {
		// create proxy for this MO
		FroProxy proxy = FroProxyFactoryImpl.getProxy(ipcp_vpni_mi.class, "VpnInterface");
		// Each MO type gets its factory registered with the same proxy that is later subscribed,
		// so created and recovered MOs share it.
		new VpnInterfaceMoFactory(proxy).registerFactory();
		// register proxy to be "started" later
		proxies.add(proxy);

		// create other proxies and factories and register here
		proxy = FroProxyFactoryImpl.getProxy(ipi_ipsecmi.class, "IpSec");
		new IpSecMoFactory(proxy).registerFactory();
	    // IpSec is added to proxies for subscription but gets no PM proxy below.
	    proxies.add(proxy);		
		
		proxy = FroProxyFactoryImpl.getProxy(ipi_ipsectunnel_mi.class, "IpSecTunnel");
		new IpSecTunnelMoFactory(proxy).registerFactory();
		proxies.add(proxy);
		
		proxy = FroProxyFactoryImpl.getProxy(ipi_ikepeermi.class, "IkePeer");
		new IkePeerMoFactory(proxy).registerFactory();
		proxies.add(proxy);

		// Alarm definitions are registered before any proxy subscribes, so they exist before start
		// runs.
		GeneratedAlarmDefinitions.init(AlarmManager.getDefinitionRepository());
        
		PmAppPortal pmPortal = PmAppPortalImpl.create();
		// Each PM interface name is started under the MO type name used for its factory above.
		pmPortal.startProxy("IkePeer", new String[]{ IF_PM_IKEPEER } );
		pmPortal.startProxy("IpSecTunnel", new String[]{ IF_PM_IPSECTUNNEL } );
		pmPortal.startProxy("VpnInterface", new String[]{ IF_PM_VPNINTERFACE } );
	}

	/**
	 * Write the revision and subscribe each registered proxy for indications
	 */
	public void start() {
		// The revision is written before any proxy subscribes.
		MaRevisionWriter.writeRevision(this);
		Iterator proxiesIt = proxies.iterator();
		while(proxiesIt.hasNext()){
			FroProxy proxy = (FroProxy)proxiesIt.next();
			// Proxies subscribe in registration order: VpnInterface, IpSec, IpSecTunnel, IkePeer.
			proxy.subscribeService();
		}
	}
	
}
