/*
 * Combines ManagedObject, the VpnInterface view and VpnInterfaceMaoi's auto-detect accessors into
 * one contract, and adds key names for its froIds and RDN.
 */
package se.elnolia.cello.ipsec;

import se.elnolia.cello.ipsec.mom.VpnInterface;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * This interface must be implemented for VpnInterface
 * IPCP_VPNI_MI:class VPNINTERFACE
 *
 */
public interface VpnInterfaceMo extends ManagedObject, VpnInterface, VpnInterfaceMaoi {
	
	public final static String IP_INTERFACE_FRO_ID = "ipInterfaceFroId";
	public final static String PIU_FRO_ID = "piuFroId";	
	
	public final static String VPNINTERFACE_MO_RDN = "vpnInterfaceMoRdn";
}
