/*
 * Manages a VPN interface under an IpSystem parent, backed by a remote function object that is
 * reached through a generic proxy. The static create path validates the attribute list and derives
 * proxy parameters from the referenced IpAccessHostEt and its IpInterface. It hands them to the
 * private constructor, which reserves the IpAccessHostEt, creates the remote object and persists
 * only the reference, user label, remote id and reservedBy list in MoData. A second constructor
 * rebuilds the object from stored MoData. Subnet, prefix length, states, mode and IP version are
 * read from the proxy on every request, while label and reference come from MoData, and reserve
 * limits which MO types may hold reservations together.
 */
package se.elnolia.cello.ipsec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.ipoam.IpHostLinkIpInterfaceBuildIF;
import se.elnolia.cello.ipoam.IpHostLinkMo;
import se.elnolia.cello.ipsec.mom.EnumConfMode;
import se.elnolia.cello.iptransport.IpAccessHostEtMo;
import se.elnolia.cello.iptransport.IpInterfaceMo;
import se.elnolia.cello.iptransport.VpnInterfaceBuildIF;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.InvalidReferenceException;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoNotPossibleToReserveException;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.NetworkAddress;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrNotSettableException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.EnumIpVersion;
import se.elnolia.cello.transaction.Coordinator;

/**
 * VpnInterface MO implementation.
 */
public class VpnInterfaceMoImpl extends CelloMao implements VpnInterfaceMo, VpnInterfaceBuildIF, Reservable, IpHostLinkIpInterfaceBuildIF {

    /**
     * Persistent attribute store; public accessors join the caller's transaction through
     * handleTransaction before reading or writing it.
     */
    private MoData data;
    /**
     * Used to create, read, write and delete the remote object, always addressed by the froId
     * stored in data.
     */
    private FroProxy genericProxyInstance;
    /**
     * Registered with the froId on both construction paths and deregistered in delete.
     */
    private MaoFroIndicationHandler indicationHandler;
    /**
     * Limit handed to checkCardinality for the VpnInterface type when creating.
     */
    private static final int MAX_NUMBER_VPNINTERFACE = 2;
    private static final int MO_DATA_REVISION_8 = 8000;
    /**
     * Stamped on newly built MoData and asserted by the recovery constructor, so both paths agree
     * on the stored layout.
     */
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_8;
  
    /**
     * Static synchronized, so concurrent create calls are serialized on the class and the
     * cardinality check cannot interleave with another creation.
     */
    public static synchronized ManagedObject create(ManagedObject iParent, AttrList attrList, String iLocalDn, ManagedObject ipAccessHostEtMo,
                                                    Coordinator coord, FroProxy genericProxyInstance, MaoFroIndicationHandler indicationHandler)
                    throws MoAccessException {
    
        // Transaction, identity, parent type and cardinality are all checked before any attribute
        // is read, so a failure here leaves no reservation or remote object behind.
        MoAttributeValidator.checkTransaction(coord);
        MoAttributeValidator.checkIdentity("VpnInterface", iLocalDn);
        MoAttributeValidator.checkParent(iParent, "IpSystem");
        MoAttributeValidator.checkCardinality("VpnInterface",  MAX_NUMBER_VPNINTERFACE);
    
        // The reference is mandatory and must be of type IpAccessHostEtMo.
        ManagedObject ipAccessHostEt = MoAttributeValidator.checkAndGetReferenceAttribute("ipAccessHostEtRef", attrList, true,
                        new Class[] { IpAccessHostEtMo.class }, "VpnInterface");        
        // Optional; defaults to an empty string and must fit between the min and max label length
        // constants.
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attrList, false, "", "VpnInterface", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        //Prefix length is checked to be within 1 - 32 and default value is 32
        int netMask = MoAttributeValidator.checkAndGetIntegerAttribute("networkPrefixLength", attrList, false, NETWORK_PREFIX_LENGTH_DEFAULT,
                        NETWORK_PREFIX_LENGTH_MIN, NETWORK_PREFIX_LENGTH_MAX, "VpnInterface");
        // Optional; an empty string means no subnet is given.
        String subnet = MoAttributeValidator.checkAndGetStringAttribute("subnet", attrList, false, "", "VpnInterface");
        // A non-empty subnet is parsed by the IpAddress constructor only so that malformed text
        // throws here; the parsed object is discarded and the raw string is sent on.
        if(!subnet.equals("")){
           //Validate subnet
           new IpAddress(subnet);
        }
        // Both enums are optional, take their interface defaults, and must be one of the listed
        // VALUES_ARRAY entries.
        int configurationMode = MoAttributeValidator.checkAndGetEnumAttribute("configurationMode", attrList, false, CONFIGURATION_MODE_DEFAULT, EnumConfMode.VALUES_ARRAY, "VpnInterface");
        int ipVersion = MoAttributeValidator.checkAndGetEnumAttribute("ipVersion", attrList, false, IP_VERSION_DEFAULT, EnumIpVersion.VALUES_ARRAY, "VpnInterface");
    
        MoAttributeValidator.checkOtherAttributes(attrList, "VpnInterface");
    
        // The cast holds because the reference check above allowed only IpAccessHostEtMo.
        int ipAccessHostEtFroId  = ((IpAccessHostEtMo) ipAccessHostEt).getFroId(coord);
        ManagedObject ipInterfaceRef = ((IpAccessHostEtMo) ipAccessHostEt).getIpInterfaceMoRef(coord);
        // The IpAccessHostEt must itself point to an IpInterface; otherwise
        // InvalidReferenceException is thrown before anything is reserved or created.
        if(ipInterfaceRef instanceof IpInterfaceMo) {
            int ipInterfaceFroId =((IpInterfaceMo) ipInterfaceRef).getFroId(coord);           
            // Same PiuUtils lookup that getConnectedPiuFroId repeats later from the stored
            // reference.
            int piuFroId = PiuUtils.findPiuParentFroId(ipInterfaceRef);
            // Parameter names match keys in the ipcp_vpni_mi bundle; subnet, prefix length, mode
            // and IP version live only in this list for the remote object and are never stored in
            // MoData.
            ArrayList params = new ArrayList();
            params.add(new StringParameter("subnet", subnet));
            params.add(new SignedIntParameter("networkPrefixLength", netMask));
            params.add(new SignedIntParameter("configurationMode",  configurationMode ));
            params.add(new SignedIntParameter("ipVersion", ipVersion));
            // Not taken from the attribute list; it always starts at the default and changes only
            // through setAutoDetectIpVersion.
            params.add(new SignedIntParameter("autoDetectIpVersion", AUTO_DETECT_IP_VERSION_DEFAULT));
            params.add(new UnsignedIntParameter("ipAccessHostEtRef",ipAccessHostEtFroId));
            params.add(new UnsignedIntParameter("ipInterfaceFroId",ipInterfaceFroId));
            params.add(new UnsignedIntParameter("piuFroId",piuFroId));
            // The constructor still appends the relative name to params before the remote create.
            return new VpnInterfaceMoImpl(iParent, iLocalDn, userLabel, ipAccessHostEt, params, coord, genericProxyInstance, indicationHandler);
        } else {
            throw new InvalidReferenceException("VpnInterface", "The referenced instance of IpAccessHostEt MO must refer to IpInterface MO");
        }
    } 
        
    private VpnInterfaceMoImpl(ManagedObject iParent, String iLocalDn, String userLabel, ManagedObject ipAccessHostEt, ArrayList params, Coordinator coord, FroProxy genericProxyInstance, MaoFroIndicationHandler indicationHandler) throws MoAccessException{
        super(iParent, "VpnInterface", iLocalDn, coord);
        // Added here rather than in create because the relative name is available only after the
        // superclass constructor has run.
        params.add(new StringParameter("vpnInterfaceMoRdn", getRelativeDistinguishedName()));
        this.genericProxyInstance = genericProxyInstance;
        this.indicationHandler = indicationHandler;   
        // The IpAccessHostEt is reserved right after MoData exists and before the remote object is
        // created, so the reservation is recorded under this transaction.
        this.data = new MoData(this.getLocalDistinguishedName(), this.getType(), true, coord);   
        ((Reservable) ipAccessHostEt).reserve(this, coord);
        
        // The froId returned by the proxy is the key for every later proxy call and for
        // notification registration.
        int froId = this.genericProxyInstance.create(coord, params).getFroId();
        
        // Only these four attributes are persisted; everything else is read back from the remote
        // object on request.
        this.data.registerPersistentAttr(new ReferenceAttribute("ipAccessHostEtRef", false, ipAccessHostEt));    
        this.data.registerPersistentAttr(new StringAttribute("userLabel", true, userLabel));
        this.data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));
        // Starts empty; ReservableImpl.reserve and release edit this sequence.
        this.data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));
        this.indicationHandler.registerForNotifications(coord, this, froId);
        // Revision is set after all attributes are registered, then write access is taken so the
        // new data joins the creating transaction.
        this.data.setRevision(MO_DATA_REVISION_LATEST);
        this.data.handleTransaction(coord, MoData.WRITE_ACCESS);
    }  

    /**
     * Constructor used by the MO factory during MO re-instantiate process.
     * 
     * @param data
     *            the MoData instance to be used.
     * @param genericProxyInstance
     *            the FRO proxy.
     * @param indicationHandler
     *            the handler for FRO indications.
     * @throws MoNameAlreadyTakenException
     */
    public VpnInterfaceMoImpl(MoData data, FroProxy genericProxyInstance, MaoFroIndicationHandler indicationHandler) throws MoNameAlreadyTakenException {
        // Recovery path: no validation, reservation or remote create is done, since those already
        // happened when the MO was first created.
        super(data.getLocalDistinguishedName());
        this.data = data;
        this.genericProxyInstance = genericProxyInstance;
        this.indicationHandler = indicationHandler;
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
        // Each assert checks the stored data against what the creating constructor registered.
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute("ipAccessHostEtRef");
        helper.assertAttribute("userLabel");
        helper.assertAttribute("froId");
        helper.assertAttribute("reservedBy");

        // Reads froId with no coordinator and re-registers for notifications, as the creating
        // constructor did with its transaction.
        this.indicationHandler.registerForNotifications(null, this,((IntegerAttribute)this.data.getAttribute("froId")).getValue(null));
    }

    /**
     * Order matters: reservations are checked first, then the IpAccessHostEt is released, the
     * remote object deleted and notifications dropped, and only then are the MO and its data
     * removed.
     */
    public void delete(Coordinator coord) throws MoAccessException {
        this.data.handleTransaction(coord, MoData.WRITE_ACCESS);
        // Any remaining reservation, of whatever type, blocks deletion before anything is changed.
        if (this.getReservedBy(coord).length != 0) {
            throw new MoReservedNotDeletableException(this);
        }
        // Reads the reference through getAttributes so the released object is the one stored in
        // MoData.
        Object[] iAttrValue = this.getAttributes(new String[] {"ipAccessHostEtRef"}, coord);
        ((Reservable) iAttrValue[0]).release(this, coord);
        genericProxyInstance.delete(coord, this.getFroId(coord), null);
        // getFroId still works after the remote delete because it reads MoData, which is deleted
        // last.
        this.indicationHandler.deregisterForNotifications(coord, this.getFroId(coord));
        super.delete(coord);
        this.data.delete(coord);
    }
    
    public Object getAttribute(String iName, Coordinator coord) throws MoAccessException, NoSuchAttributeException {
        // Unknown names throw NoSuchAttributeException from getAttributes.
        return this.getAttributes(new String[] { iName }, coord)[0];
    }
        
    /**
     * Returns values in the same order as the requested names; names match case-insensitively, and
     * the first unknown name aborts the whole read.
     */
    public Object[] getAttributes(String[] iNames, Coordinator coord) throws MoAccessException {
        this.data.handleTransaction(coord, MoData.READ_ACCESS);
        ArrayList oArray = new ArrayList();
        // All remote attributes are fetched in one proxy call before the loop, so every FRO-backed
        // value in one result comes from the same snapshot.
        Map froParams = this.getFroParameters(null, coord);
        for (int i = 0; i < iNames.length; ++i) {
            if (iNames[i].equalsIgnoreCase("availabilityStatus")) {
                SignedIntParameter param = (SignedIntParameter)froParams.get("availabilityStatus");
                // FRO-backed values are looked up in the proxy map by parameter name and boxed as
                // Integer.
                oArray.add(new Integer(param.getValue()));
            } else if (iNames[i].equalsIgnoreCase("operationalState")) {
                    SignedIntParameter param = (SignedIntParameter)froParams.get("operationalState");
                    oArray.add(new Integer(param.getValue()));    
            } else if (iNames[i].equalsIgnoreCase("ipAccessHostEtRef")) {
                    // Reference and label come from MoData, not from the proxy map.
                    oArray.add(((ReferenceAttribute) this.data.getAttribute("ipAccessHostEtRef")).getValue(coord));    
            } else if (iNames[i].equalsIgnoreCase("networkPrefixLength")) {
                    SignedIntParameter param = (SignedIntParameter)froParams.get("networkPrefixLength");
                    oArray.add(new Integer(param.getValue()));    
            } else if (iNames[i].equalsIgnoreCase("subnet")) {
                    StringParameter param = (StringParameter)froParams.get("subnet");
                    oArray.add(param.getValue());
            } else if (iNames[i].equalsIgnoreCase("userLabel")) {
                    oArray.add(((StringAttribute) this.data.getAttribute("userLabel")).getValue(coord));
            } else if (iNames[i].equalsIgnoreCase("VpnInterfaceId")) {
                    // Naming value held by the superclass.
                    oArray.add(super.getNamingAttributeValue());
            } else if (iNames[i].equalsIgnoreCase("reservedBy")) {
                    // Converts the stored sequence into an array of referencing MOs.
                    oArray.add(ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute) this.data.getAttribute("reservedBy"),
                                                                            coord));
            } else if (iNames[i].equalsIgnoreCase("configurationMode")) {
                SignedIntParameter param = (SignedIntParameter)froParams.get("configurationMode");
                oArray.add(new Integer(param.getValue()));
            } else if (iNames[i].equalsIgnoreCase("ipVersion")) {
                SignedIntParameter param = (SignedIntParameter)froParams.get("ipVersion");
                oArray.add(new Integer(param.getValue()));   
            } else if (iNames[i].equalsIgnoreCase("pmOutDroppedPacketsPolicyControl")){
                   // PM counter read through the superclass, not the proxy map.
                   oArray.add(new Integer(super.getPmAttribute("pmOutDroppedPacketsPolicyControl", coord)));
            } else {
                throw new NoSuchAttributeException(iNames[i], "VpnInterface");
            }
        }
        return oArray.toArray();
    }
    /**
     * Sets the value of an attribute.
     * 
     * @param iName
     *            the name of the attribute.
     * @param iNewValue
     *            the new value of the attribute.
     * @param coord
     *            the Coordinator that currently handles the transaction on the MO.
     * @throws WrongAttributeTypeException
     *             if the specified parameter has the wrong type for this MO.
     * @throws NoSuchAttributeException
     *             if the requested attribute does not exist.
     * @throws AttrNotSettableException
     *             if the attribute is not allowed to be modified.
     * @throws MoAccessException
     *             in case of general severe error.
     */
    public void setAttribute(String iName, Object iNewValue, Coordinator coord) throws MoAccessException {
        this.setAttributes(new String[] { iName }, new Object[] { iNewValue }, coord);
    }

    /**
     * Only userLabel is writable; a later name that throws still leaves any userLabel set earlier
     * in the same call applied to MoData.
     */
    public void setAttributes(String[] iNames, Object[] iNewValues, Coordinator coord) throws MoAccessException {
        ArrayList setparams = new ArrayList();
        this.data.handleTransaction(coord, MoData.WRITE_ACCESS);
        for (int i = 0; i < iNames.length; i++) {
            if (iNames[i].equalsIgnoreCase("userLabel")) {
                // The class must be exactly String.
                if (!iNewValues[i].getClass().equals(String.class)) {
                    throw new WrongAttributeTypeException("userLabel", "VpnInterface");
                }
                // Length is checked before the stored value is replaced.
                MoAttributeValidator.checkStringWithLength((String) iNewValues[i], "userLabel", "VpnInterface", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
                ((StringAttribute) this.data.getAttribute("userLabel")).setValue((String) iNewValues[i]);
            } else if (iNames[i].equalsIgnoreCase("subnet")) {
                // Subnet and prefix length can change only through helpAssignVpnAddress, which
                // writes them to the remote object directly.
                throw new AttrNotSettableException("VpnInterface", "subnet attribute is deprecated and has no functional behavior");
            } else if (iNames[i].equalsIgnoreCase("networkPrefixLength")) {
                throw new AttrNotSettableException("VpnInterface", "networkPrefixLength attribute is deprecated and has no functional behavior");
            } else {
                throw new NoSuchAttributeException(iNames[i], "VpnInterface");
            }

        }
        if (!setparams.isEmpty()) {
            genericProxyInstance.setAttributes(coord, getFroId(coord), setparams);
        }
    }
    
    /**
     * Validates the parameter autoDetectIpVersion
     * 
     * @param newValue
     *            the new autoDetectIpVersion that needs to be validated
     * @throws WrongAttributeTypeException 
     */
    private int validateAutoDetectIpVersion(int newValue) throws WrongAttributeTypeException, MoAccessException  {              
        // Throws if the value is not in AUTO_DETECT_IP_VERSION_VALUES; otherwise returns it
        // unchanged.
        MoAttributeValidator.checkEnumAttribute("autoDetectIpVersion", newValue, AUTO_DETECT_IP_VERSION_VALUES, "VpnInterface");
        return newValue;
    }
    
    /**
     * Implements the vendor specific helper operation defined in <code>VpnInterfaceMo</code> interface. This operation can be used to assign an vpn address to a previously unassigned
     * VpnInterface.
     *
     * @param iNetworkPrefixLength
     *            the value of the network prefix length attribute.
     * @param iIpAddress
     *            the IP address used to calculate the corresponding subnet.
     * @param iCoord
     *            the operating coordinator.
     * @throws MoAccessException
     */
    public void helpAssignVpnAddress(int iNetworkPrefixLength, IpAddress iIpAddress, Coordinator iCoord) throws MoAccessException {
        // Range is checked before any parameter is built, so an out-of-range length sends nothing
        // to the proxy.
        if (iNetworkPrefixLength < NETWORK_PREFIX_LENGTH_MIN || iNetworkPrefixLength > NETWORK_PREFIX_LENGTH_MAX) {
            throw new ValueOutOfRangeException("networkPrefixLength", "VpnInterface");
        }
        // Bypasses setAttributes, which rejects both names, and writes them straight to the remote
        // object in one proxy call.
        Map attr = new HashMap();
        attr.put("networkPrefixLength", new SignedIntParameter("networkPrefixLength", iNetworkPrefixLength));
        attr.put("subnet", new StringParameter("subnet", iIpAddress.getSubnetAddress(iNetworkPrefixLength).toString()));
        ArrayList setparams = new ArrayList();
        setparams.addAll(attr.values()); 
        genericProxyInstance.setAttributes(iCoord, getFroId(iCoord), setparams);
    }
    
    //Getters
    public int getAvailabilityStatus(Coordinator coord) throws MoAccessException {
        // These getters all go through getAttribute, so each FRO-backed one costs a full proxy
        // read and unboxes the returned Integer.
        return ((Integer) (this.getAttribute("availabilityStatus", coord)));
    }
  
    public int getOperationalState(Coordinator coord) throws MoAccessException {
        return ((Integer) (this.getAttribute("operationalState", coord)));
    }
    
    public String getUserLabel(Coordinator coord) throws MoAccessException {
        return ((String) (this.getAttribute("userLabel", coord)));
    }
    
    public void setUserLabel(String iUserLabel, Coordinator coord) throws MoAccessException {
        this.setAttribute("userLabel", iUserLabel, coord);
    }
    
    public String getSubnet(Coordinator coord) throws MoAccessException {
        return ((String) (this.getAttribute("subnet", coord)));
    }
    
    public int getNetworkPrefixLength(Coordinator coord) throws MoAccessException {
        return ((Integer) (this.getAttribute("networkPrefixLength",  coord)));
    }
    
    public int getPmOutDroppedPacketsPolicyControl(Coordinator coord) throws MoAccessException {
        return ((Integer) (this.getAttribute("pmOutDroppedPacketsPolicyControl", coord)));
    }

    /**
     * Reads MoData directly, without the proxy call that getAttributes makes; delete and reserve
     * rely on it.
     */
    public ManagedObject[] getReservedBy(Coordinator coord) throws MoAccessException {
        this.data.handleTransaction(coord, MoData.READ_ACCESS);
        return ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute) this.data.getAttribute("reservedBy"), coord);
    }
    
    public ManagedObject getIpAccessHostEtRef(Coordinator coord) throws MoAccessException {
        return  ((ManagedObject) (this.getAttribute("ipAccessHostEtRef", coord)));
        }
    
    public int getConfigurationMode(Coordinator coord) throws MoAccessException {
        return ((Integer) (this.getAttribute("configurationMode", coord)));
    }
    
    public int getIpVersion(Coordinator coord) throws MoAccessException {
        return ((Integer) (this.getAttribute("ipVersion", coord)));
    }    
    
    //Reservable implementation
    public void release(ManagedObject iObject, Coordinator coord) throws MoAccessException {
        // Removes iObject from the reservedBy sequence held in data.
        ReservableImpl.release(iObject, coord, data, "reservedBy");

    }
      
    /**
     * Write access is taken first, since the checks below read reservedBy and the final step
     * appends to it.
     */
    public void reserve(ManagedObject iObject, Coordinator coord) throws MoAccessException {
        this.data.handleTransaction(coord, MoData.WRITE_ACCESS);
        if(iObject == null) {
                 throw new InvalidReferenceException("VpnInterface", "Cannot be reserved by 'null' reference");
             }
         
        // In IKE mode an IpAccessHostEt and an IpHostLink exclude each other, and only one
        // IpHostLink may reserve; for example, if reservedBy holds an IpHostLink, a new
        // IpAccessHostEt is refused.
        if(this.getConfigurationMode(coord) == EnumConfMode.IKE){
    
            ManagedObject[] reservedBy = this.getReservedBy(coord);
            int maxLoop= reservedBy.length;
            // Types are compared by name, case-insensitively.
            if(iObject.getType().equalsIgnoreCase("IpAccessHostEt")){
                for(int i = 0; i < maxLoop; i++) {
                    if(reservedBy[i].getType().equalsIgnoreCase("IpHostLink")) {
                        String errMessage = "This MO already reserved by IpHostLink MO.";
                        throw new MoNotPossibleToReserveException(errMessage, "VpnInterface");
                    }
                }
            }
            else if(iObject.getType().equalsIgnoreCase("IpHostLink")){
              for(int i = 0; i < maxLoop; i++) {
                  if(reservedBy[i].getType().equalsIgnoreCase("IpAccessHostEt")) { 
                      String errMessage = "This MO already reserved by IpAccessHostEt MO.";
                      throw new MoNotPossibleToReserveException(errMessage, "VpnInterface");
                  }
                  else if(reservedBy[i].getType().equalsIgnoreCase("IpHostLink")) {
                      String errMessage = "This MO already reserved by another IpHostLink MO.";
                      throw new MoNotPossibleToReserveException(errMessage, "VpnInterface");
                  }
               }
            }
        }
      
        // Re-read for the second set of checks, which apply in every configuration mode.
        ManagedObject[] reservedByArray = ReservableImpl.retrieveRefArrayFromSequence(
                (SequenceAttribute) this.data.getAttribute("reservedBy"), coord);   


        // Type checks use instanceof here: at most one IpHostLinkMo and one IpAccessHostEtMo, and
        // in IKE mode at most one IpSecTunnelMo; the mode is read from the proxy only when the
        // first two tests fail.
        for( int i =0 ; i < reservedByArray.length ; i++){
            
            if(iObject instanceof IpHostLinkMo && reservedByArray[i] instanceof IpHostLinkMo){        
                String errMessage = "Only one IpHostLink instance is allowed to reserve VpnInterface, Already reserved by: "+ reservedByArray[i];
                throw new MoNotPossibleToReserveException(errMessage, "VpnInterface");                                     
            }else if(iObject instanceof IpAccessHostEtMo && reservedByArray[i] instanceof IpAccessHostEtMo){              
                String errMessage = "Only one IpAccessHostEt instance is allowed to reserve VpnInterface, Already reserved by: "+ reservedByArray[i];
                throw new MoNotPossibleToReserveException(errMessage, "VpnInterface");
            }else if(this.getConfigurationMode(coord) == EnumConfMode.IKE 
                    && iObject instanceof IpSecTunnelMo && reservedByArray[i] instanceof IpSecTunnelMo){              
                String errMessage = "Only one IpSecTunnelMo instance is allowed to reserve VpnInterface, Already reserved by: "+ reservedByArray[i];
                throw new MoNotPossibleToReserveException(errMessage, "VpnInterface");
            }
        }
        
        // Reached only when no check threw; iObject is then appended to reservedBy.
        ReservableImpl.reserve(iObject, coord, data, "reservedBy");
    }
    
    /**
     * The froId never changes after creation; it is read under a read transaction like every other
     * stored attribute.
     */
    public int getFroId(Coordinator coord) throws MoAccessException {
        this.data.handleTransaction(coord, MoData.READ_ACCESS);
        return  ((IntegerAttribute)this.data.getAttribute("froId")).getValue(coord);
    }
        
    /**
     * Returns a given map unchanged; with null it fetches every remote attribute in one proxy
     * call.
     */
    private Map getFroParameters(Map froParams, Coordinator coord) throws MoAccessException {
        if (froParams == null) {
            froParams = genericProxyInstance.getAttributes(coord, this.getFroId(coord));
        }
        return froParams;
    }
    
    /**
     * Returns Network Address from subnet and networkPreFixLength for this MO.
     * @throws MoAccessException 
     */
    public NetworkAddress getNetworkAddress(Coordinator coord) throws MoAccessException {
       // Both values come from one getAttributes call, so from the same proxy snapshot.
       String[] attrs = {"subnet", "networkPrefixLength"};
       Object[] values = this.getAttributes(attrs, coord);
       return new NetworkAddress((String)values[0],(Integer)values[1]);
    }

    /**
     * Helper method to validate if IP address is within VPNInterface address space. If outside, will throw MOAccessException.
     * @param ipAddress
     * @param coord
     * @throws MoAccessException
     */
    public void checkIfIpAddressInSubnet(IpAddress ipAddress, Coordinator coord) throws MoAccessException {
        NetworkAddress vpni_net_addr = this.getNetworkAddress(coord);
        ipAddress.validateIpAddrWithinSubnet(vpni_net_addr.getNetworkPrefix(), new IpAddress(vpni_net_addr.getSubnet()),"VpnInterface");    
    }
    
    public int getConnectedPiuFroId(Coordinator coord) throws MoAccessException{
        ManagedObject ipAccessHostEt = getIpAccessHostEtRef(coord);
        // Follows the stored IpAccessHostEt to its IpInterface and repeats the PIU lookup used at
        // creation.
        return PiuUtils.findPiuParentFroId(((IpAccessHostEtMo)ipAccessHostEt).getIpInterfaceMoRef(coord));
    }

    public int getFroType(Coordinator coord) throws MoAccessException {
        // Parses the same text as the froType entry in ipcp_vpni_mi, read as hexadecimal.
        return Integer.parseInt("A0B", 16);
    }
    public void setNetworkPrefixLength(int value, Coordinator coord) throws MoAccessException {
        // Goes through setAttribute, which throws AttrNotSettableException for this name.
        this.setAttribute("networkPrefixLength", new Integer(value), coord);
	}

	public void setSubnet(String value, Coordinator coord) throws MoAccessException {
        // Likewise rejected by setAttributes; helpAssignVpnAddress is the path that changes the
        // subnet.
        this.setAttribute("subnet", value, coord);
	}

    public int getAutoDetectIpVersion(Coordinator coord) throws MoAccessException {
       // A single-attribute proxy read, since getAttributes does not handle this name.
       SignedIntParameter param =  (SignedIntParameter)this.genericProxyInstance.getAttribute(coord, this.getFroId(coord), "autoDetectIpVersion");
       return param.getValue();
    }

    /**
     * The value is validated against the allowed values before it is sent to the remote object.
     */
    public void setAutoDetectIpVersion(int value, Coordinator coord) throws MoAccessException {
        value = validateAutoDetectIpVersion(value);
        SignedIntParameter param = new SignedIntParameter("autoDetectIpVersion", value);
        this.genericProxyInstance.setAttribute(coord, this.getFroId(coord), param);
    }

}
