/*
 * Represents an IPsec tunnel as a managed object. Only userLabel, froId, ikePeerRef and
 * vpnInterfaceRef are stored locally in MoData; the other configuration and the SA list live in a
 * FRO object reached through a generic FroProxy. create validates an attribute list, resolves
 * referenced MOs into FRO ids, packs everything into named Parameter objects, and hands them to
 * the private constructor. That constructor creates the FRO object, persists the local attributes,
 * reserves the referenced MOs and registers for indications; the load constructor instead restores
 * from existing MoData. getAttributes fetches the FRO attribute map lazily, at most once per call,
 * while setAttributes validates, notifies and pushes all FRO changes in one proxy request.
 */
package se.elnolia.cello.ipsec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.equipment.PlugInUnitMo;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.ipsec.mom.EnumChildSaEncryptionAlgorithm;
import se.elnolia.cello.ipsec.mom.EnumChildSaIntegrityAlgorithm;
import se.elnolia.cello.ipsec.mom.IkePeer;
import se.elnolia.cello.ipsec.mom.VpnInterface;
import se.elnolia.cello.iptransport.IpAccessHostEtMo;
import se.elnolia.cello.iptransport.IpInterfaceMo;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.Ipv6Address;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.IllegalParameterValueException;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotHandledAttributeTypeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.EnumIpVersion;
import se.elnolia.cello.mom.commondefinitions.EnumProtocolType;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Every public accessor funnels into getAttributes or setAttributes, which decide per name whether
 * the value is local (MoData), lives in the FRO, or is a PM counter.
 */
public class IpSecTunnelMoImpl extends CelloMao implements IpSecTunnelMo {
	/**
	 * Persistent store for the four local attributes; each public access first calls
	 * handleTransaction with READ_ACCESS or WRITE_ACCESS.
	 */
	private MoData data;
	/**
	 * Proxy used to create, read, write and delete the FRO object whose id is kept in the "froId"
	 * attribute.
	 */
	private FroProxy genericProxyInstance;
	/**
	 * Registered with the froId in both constructors and deregistered in delete, so indications
	 * for the FRO object reach this MO.
	 */
	private MaoFroIndicationHandler indicationHandler;

	/**
	 * The same names drive packing on create/set and struct rebuilding on read; every name here
	 * must have a branch in convertStructValueIntoParameter, or packing fails with
	 * NoSuchAttributeException.
	 */
	static final String[]	ALLOWED_TRANSFORMATIONS_ELEMENT_NAMES		= {
		"encryptionAlgorithm", "integrityAlgorithm" };
	/**
	 * "ipAddress" is validated as an address and sent as a string; "mask" is sent as an int
	 * without a range check here.
	 */
	static final String[]	TS_IP_ADDRESS_RANGES_ELEMENT_NAMES			= { "ipAddress", "mask" };
	/**
	 * Used only when reading securityAssociations; nothing in this class ever packs these names,
	 * because setAttributes has no branch for that attribute.
	 */
	static final String[]	SECURITY_ASSOCIATIONS_ELEMENT_NAMES			= {
		"direction", "encryptionAlgorithm", "integrityAlgorithm", "localTrafficSelectors",
		"remoteTrafficSelectors",
		"spiValue" };
	/**
	 * Fields of each nested traffic selector inside an SA; they are only read back and formatted
	 * into text by extractStructFromFroStructParameter.
	 */
	static final String[]	TRAFFIC_SELECTOR_ELEMENT_NAMES				= {
		"maxIpAddress", "minIpAddress",
		"maxPortNumber", "minPortNumber", "protocol" };

	/**
	 * The private constructor writes this revision into new MoData, and the load constructor
	 * asserts it through MoDataRecoveryHelper.
	 */
	private static final int MO_DATA_REVISION_8								= 8000;
	private static final int MO_DATA_REVISION_LATEST						= MO_DATA_REVISION_8;

	// *****************************************************************************
	// CREATE
	// *****************************************************************************

	public static synchronized ManagedObject create(ManagedObject parentMo, AttrList attributes, String namingAttribute,
			ManagedObject pluginUnitMo,
			Coordinator coordinator, FroProxy genericProxyInstance, MaoFroIndicationHandler indicationHandler)
					throws MoAccessException {

		// VALIDATE TRANSACTION
		MoAttributeValidator.checkTransaction(coordinator);

		// VALIDATE PARENT
		MoAttributeValidator.checkParent(parentMo, "IpSec");

		// VALIDATE NAMING ATTR
		MoAttributeValidator.checkIdentity("IpSecTunnel", namingAttribute);

		// VALIDATE ALL ATTRIBUTES (ALSO UNKNOWN ATTRS)
		String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attributes, false, "",
				"IpSecTunnel", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

		// Passing true appears to make the attribute mandatory, as opposed to userLabel and
		// antiReplayProtection, which pass false together with a default value; the array length
		// must lie between the MIN and MAX constants.
		Struct[] allowedTransforms = MoAttributeValidator.checkAndGetArrayOfStructs("allowedTransforms", attributes, true,
				MIN_NUMBER_ALLOWED_TRANSFORMS, MAX_NUMBER_ALLOWED_TRANSFORMS, "IpSecTunnel");

		// The reference must point to an IkePeer; it is later converted to that MO's FRO id and
		// also reserved by the constructor.
		ManagedObject ikePeer = MoAttributeValidator.checkAndGetReferenceAttribute("ikePeerRef", attributes, true,
				new Class[] { IkePeer.class }, "IpSecTunnel");

		// Priority must lie in PRIORITY_MIN..PRIORITY_MAX; it is never stored locally and is only
		// sent to the FRO.
		int priority = MoAttributeValidator.checkAndGetIntegerAttribute("priority", attributes, true, 0, PRIORITY_MIN, PRIORITY_MAX,
				"IpSecTunnel");

		// Defaults to true when absent.
		boolean antiReplayProtection = MoAttributeValidator.checkAndGetBooleanAttribute("antiReplayProtection", attributes,
				false,
				true, "IpSecTunnel");

		Struct[] tsLocalIpAddressRanges = MoAttributeValidator.checkAndGetArrayOfStructs("tsLocalIpAddressRanges",
				attributes, true, TS_LOCAL_IP_ADDRESS_RANGES_SEQ_MIN_LENGTH, TS_LOCAL_IP_ADDRESS_RANGES_SEQ_MAX_LENGTH, "IpSecTunnel");

		// Each element must be a value of EnumProtocolType and the count must lie within
		// MIN/MAX_NUMBER_PROTOCOLS.
		int[] tsProtocols = MoAttributeValidator.checkAndGetArrayOfPrimitiveIntegers("tsProtocols", attributes, true, MIN_NUMBER_PROTOCOLS, MAX_NUMBER_PROTOCOLS,
				EnumProtocolType.VALUES_ARRAY, "IpSecTunnel");

		Struct[] tsRemoteIpAddressRanges = MoAttributeValidator.checkAndGetArrayOfStructs("tsRemoteIpAddressRanges",
				attributes,
				true, TS_REMOTE_IP_ADDRESS_RANGES_SEQ_MIN_LENGTH, TS_REMOTE_IP_ADDRESS_RANGES_SEQ_MAX_LENGTH, "IpSecTunnel");

		// Resolved before the range check below, because that check reads ipVersion and
		// autoDetectIpVersion from this VpnInterface.
		ManagedObject vpnInterface = MoAttributeValidator.checkAndGetReferenceAttribute("vpnInterfaceRef", attributes,
				true, new Class[] { VpnInterface.class }, "IpSecTunnel");

		// Address checks depend on the VpnInterface settings, so they cannot run inside the
		// generic struct validator calls above.
		validateTsRanges(vpnInterface, tsRemoteIpAddressRanges, tsLocalIpAddressRanges, coordinator);

		// Runs only after every known attribute has been taken from the list.
		MoAttributeValidator.checkOtherAttributes(attributes, "IpSecTunnel");

		// BUILD PARAMETERS FOR THE FRO
		ArrayList params = new ArrayList();
		// Each transform becomes an "allowedTransformsEntry" StructParameter whose fields follow
		// ALLOWED_TRANSFORMATIONS_ELEMENT_NAMES, with each algorithm enum-checked during packing.
		packStructArrayIntoFroParameters(allowedTransforms, params, "allowedTransforms", "allowedTransformsEntry",
				ALLOWED_TRANSFORMATIONS_ELEMENT_NAMES);
		// References are sent as the referenced MO's FRO id under the reference attribute's name,
		// not as the MO itself.
		packFroIdForGivenMoRef(params, "ikePeerRef", ikePeer, coordinator);
		params.add(new SignedIntParameter("priority", new Integer(priority)));
		// The FRO carries this boolean as an int, true as 1 and false as 0;
		// getConvertAntiReplayProtection maps it back, treating only 1 as true.
		params.add(new SignedIntParameter("antiReplayProtection", new Integer(antiReplayProtection == true ? 1 : 0)));
		// Local and remote ranges share the entry name "tsIpAddressRangesEntry" and differ only in
		// the enclosing array name.
		packStructArrayIntoFroParameters(tsLocalIpAddressRanges, params, "tsLocalIpAddressRanges", "tsIpAddressRangesEntry",
				TS_IP_ADDRESS_RANGES_ELEMENT_NAMES);

		// Each protocol becomes an int parameter named "protocol";
		// extractArrayOfIntsFromFroArrayParameter rejects any other element name when reading
		// back.
		ArrayParameter protocolsParameter = new ArrayParameter("tsProtocols");
		for (int i = 0; i < tsProtocols.length; i++) {
			protocolsParameter.add(new SignedIntParameter("protocol", new Integer(tsProtocols[i])));
		}
		params.add(protocolsParameter);

		packStructArrayIntoFroParameters(tsRemoteIpAddressRanges, params, "tsRemoteIpAddressRanges", "tsIpAddressRangesEntry",
				TS_IP_ADDRESS_RANGES_ELEMENT_NAMES);

		// Walks VpnInterface to its IpAccessHostEt and then to that host's interface, in order to
		// derive the placement parameters below.
		IpAccessHostEtMo ipAccessHostEt = (IpAccessHostEtMo) ((VpnInterface) vpnInterface).getIpAccessHostEtRef(coordinator);
		ManagedObject ipInterface = ipAccessHostEt.getIpInterfaceMoRef(coordinator);
		// instanceof is false for null too, so a missing interface reference, like any
		// non-IpInterfaceMo, refuses creation before any FRO object exists.
		if (ipInterface instanceof IpInterfaceMo) {
			// The plug-in unit is taken three parent levels above the IpInterface, and the cast
			// requires that ancestor to be a PlugInUnitMo; piuRef carries its resource id rather
			// than a FRO id.
			ManagedObject piu = ipInterface.getParent().getParent().getParent();
			params.add(new SignedIntParameter("piuRef", new Integer(((PlugInUnitMo) piu).getResourceId(coordinator))));
			params.add(new SignedIntParameter("ipInterfaceRef", new Integer(((IpInterfaceMo) ipInterface).getFroId(coordinator))));
			params.add(new SignedIntParameter("outerHostRef", new Integer(ipAccessHostEt.getFroId(coordinator))));
		} else
			throw new MoCanNotBeCreatedException("IpSecTunnel");

		// The parent IpSec MO is referenced by its own FRO id.
		packFroIdForGivenMoRef(params, "ipSecRef", parentMo, coordinator);
		packFroIdForGivenMoRef(params, "vpnInterfaceRef", vpnInterface, coordinator);

		// name must be FDN
		params.add(new StringParameter("IpSecTunnelId", parentMo.getFullDistinguishedName() + ",IpSecTunnel=" + namingAttribute));

		// The interface's configuration mode is sent under the name "configurationMethod".
		int configurationMode = ((VpnInterfaceMoImpl) vpnInterface).getConfigurationMode(coordinator);
		params.add(new SignedIntParameter("configurationMethod", new Integer(configurationMode)));

		int ipVersion = ((VpnInterfaceMo) vpnInterface).getIpVersion(coordinator);
		params.add(new SignedIntParameter("ipVersion", new Integer(ipVersion)));

		int autoDetectIpVersion = ((VpnInterfaceMo) vpnInterface).getAutoDetectIpVersion(coordinator);
		params.add(new SignedIntParameter("autoDetectIpVersion", new Integer(autoDetectIpVersion)));

		// Everything up to here only validates and builds parameters; the FRO object is first
		// created inside this constructor, so a failure above leaves nothing behind at the FRO
		// side.
		return new IpSecTunnelMoImpl(parentMo, namingAttribute, userLabel, ikePeer, vpnInterface, params,
				coordinator, genericProxyInstance, indicationHandler);
	}

	/**
	 * Chooses a check by the VpnInterface's autoDetectIpVersion. With it OFF, every non-empty
	 * address in both range arrays must match the interface's ipVersion; otherwise each non-empty
	 * address only has to pass Ipv6Address.validate.
	 */
	private static void validateTsRanges(ManagedObject vpnInterface, Struct[] tsRemoteIpAddressRanges,
			Struct[] tsLocalIpAddressRanges,
			Coordinator coordinator) throws MoAccessException {

		int autoDetectIpVersion = ((VpnInterfaceMo) vpnInterface).getAutoDetectIpVersion(coordinator);
		if (autoDetectIpVersion == VpnInterfaceMaoi.AUTO_DETECT_IP_VERSION_OFF) {
			int ipVersion = ((VpnInterfaceMo) vpnInterface).getIpVersion(coordinator);

			validateIpVersionForTsRanges(tsRemoteIpAddressRanges, ipVersion);
			validateIpVersionForTsRanges(tsLocalIpAddressRanges, ipVersion);
		} else {
			// auto detect is enabled then ip addresses must be checked individual for ipv6 or ipv4
			validateIpAddressesForTsRanges(tsRemoteIpAddressRanges);
			validateIpAddressesForTsRanges(tsLocalIpAddressRanges);
		}
	}

	/**
	 * Empty addresses are skipped; Ipv6Address.validate throws on a malformed one, and that
	 * exception ends creation.
	 */
	private static void validateIpAddressesForTsRanges(Struct[] ipAddressRange) throws MoAccessException {
		for (int i = 0; i < ipAddressRange.length; i++) {
			String ipAddress = (String) ipAddressRange[i].getValue("ipAddress");
			if (!ipAddress.equals("")) {
				Ipv6Address.validate(ipAddress);
			}
		}
	}

	/**
	 * Any ipVersion other than EnumIpVersion.IPV6 is treated as IPv4. The throw sits inside the
	 * loop, so the first bad entry stops the scan. For example, with ipVersion IPV6, an entry
	 * holding a dotted IPv4 string fails isValidIpv6Addres and raises
	 * IllegalAttributeValueException immediately.
	 */
	private static void validateIpVersionForTsRanges(Struct[] ipAddressRange, int ipVersion) throws MoAccessException {
		boolean ipFormatException = false;
		for (int i = 0; i < ipAddressRange.length; i++) {
			String ipAddress = (String) ipAddressRange[i].getValue("ipAddress");
			if (!ipAddress.equals("")) {
				if (ipVersion == EnumIpVersion.IPV6) {
					if (!Ipv6Address.isValidIpv6Addres(ipAddress))
						ipFormatException = true;
				} else {
					if (!Ipv6Address.isValidIpv4Address(ipAddress))
						ipFormatException = true;
				}
			}// else ipAddress can be empty

			if (ipFormatException) {
				throw new IllegalAttributeValueException(
						"The ipVersion of VpnInterface must match "
								+ "the ip version (ipv4/ipv6) for remote/local tsIpAddressRange and be a valid ip address",
								"IpSecTunnel");
			}

		}
	}

	/**
	 * Asks the validator for the referenced MO's FRO id and adds it as a signed int parameter
	 * named after the reference attribute.
	 */
	private static void packFroIdForGivenMoRef(ArrayList params, String refAttrName, ManagedObject mo, Coordinator coordinator) throws MoAccessException {
		int froId = MoAttributeValidator.checkAndGetFroIdFromMoRefAttribute(refAttrName, mo, "IpSecTunnel",
				coordinator);
		params.add(new SignedIntParameter(refAttrName, new Integer(froId)));
	}

	/**
	 * Always adds exactly one ArrayParameter, even for an empty input array, holding one
	 * StructParameter per element.
	 */
	private static void packStructArrayIntoFroParameters(Struct[] value, ArrayList params, String attrName,
			String structName,
			String[] subAttributes) throws MoAccessException {
		ArrayParameter arrayParameter = new ArrayParameter(attrName);
		for (int i = 0; i < value.length; i++) {
			arrayParameter.add(convertStructIntoStructParameter(value[i], subAttributes, attrName, structName));
		}
		params.add(arrayParameter);
	}

	/**
	 * Iterates over the expected names rather than the struct's own fields. As a result, the
	 * StructParameter fields follow structAttrs order, extra struct fields are silently ignored,
	 * and an expected field the struct lacks raises AttrMissingAtCreateException naming that field
	 * and the array.
	 */
	private static StructParameter convertStructIntoStructParameter(Struct struct, String[] structAttrs, String arrayName,
			String structName)
					throws IllegalParameterValueException, NoSuchAttributeException, NotHandledAttributeTypeException,
					se.elnolia.cello.moframework.NoSuchFieldException, MoNotFoundException, AttrMissingAtCreateException,
					MoAccessException {
		StructParameter sp = new StructParameter(structName);
		String[] fieldNames = struct.getNames();
		for (int i = 0; i < structAttrs.length; i++) {
			boolean fieldFound = false;
			String attrName = structAttrs[i];
			for (int y = 0; y < fieldNames.length; y++) {
				if (attrName.equals(fieldNames[y])) {
					fieldFound = true;
					// The actual value conversion and per-field validation happen in
					// convertStructValueIntoParameter.
					sp.add(convertStructValueIntoParameter(fieldNames[y], struct.getValue(fieldNames[y]), arrayName));
					break;
				}
			}
			if (!fieldFound) {
				throw new AttrMissingAtCreateException("" + attrName, arrayName);
			}
		}
		return sp;
	}

	/**
	 * Dispatches on the field name. Algorithm fields are enum-checked and sent as ints, ipAddress
	 * is validated and sent as a string, and mask is sent as an int unchecked. Any other name,
	 * such as a traffic-selector field, throws NoSuchAttributeException as "array.field".
	 */
	private static Parameter convertStructValueIntoParameter(String attrName, Object value, String arrayName)
			throws IllegalParameterValueException, NoSuchAttributeException, MoAccessException {
		if (attrName.equals("encryptionAlgorithm")) {
			MoAttributeValidator.checkEnumAttribute("encryptionAlgorithm", (Integer) value,
					EnumChildSaEncryptionAlgorithm.VALUES_ARRAY, "IpSecTunnel");
			return new SignedIntParameter(attrName, (Integer) value);
		} else if (attrName.equals("integrityAlgorithm")) {
			MoAttributeValidator.checkEnumAttribute("integrityAlgorithm", (Integer) value,
					EnumChildSaIntegrityAlgorithm.VALUES_ARRAY, "IpSecTunnel");
			return new SignedIntParameter(attrName, (Integer) value);
		} else if (attrName.equals("ipAddress")) {
			try {
				Ipv6Address.validate((String) value);
			} catch (IpFormatException e) {
				// This helper always throws, so an invalid address surfaces as
				// IllegalParameterValueException and the return below is only reached for a valid
				// address.
				throwMeIllegalValueException(attrName, value);
			}
			return new StringParameter(attrName, (String) value, 39);
		} else if (attrName.equals("mask")) {
			return new SignedIntParameter(attrName, (Integer) value);
		} else {
			throw new NoSuchAttributeException(arrayName + "." + attrName, "IpSecTunnel");
		}
	}

	// *****************************************************************************
	// GET
	// *****************************************************************************

	public Object getAttribute(String attributeName, Coordinator coordinator) throws MoAccessException,
			NoSuchAttributeException {
		// Single-name reads reuse the batch path, so a single name gets the same transaction
		// handling and name matching as a batch read.
		String[] attributeNames = new String[1];
		attributeNames[0] = attributeName;
		Object[] result = getAttributes(attributeNames, coordinator);
		return result[0];
	}

	/**
	 * Names match case-insensitively. Local attributes come from MoData, PM counters from
	 * getPmAttribute, and the rest from a FRO attribute map fetched at most once per call and
	 * shared by every FRO-backed name. An unknown name throws and discards the values already
	 * gathered.
	 */
	public Object[] getAttributes(String[] attributeNames, Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		Object[] result = new Object[attributeNames.length];
		Map froParameters = null;

		// LOOP THROUGH
		for (int attributeCounter = 0; attributeCounter < attributeNames.length; attributeCounter++) {
			if (attributeNames[attributeCounter].equalsIgnoreCase("userLabel")) {
				result[attributeCounter] = ((StringAttribute) data.getAttribute("userLabel")).getValue(coordinator);
			} else if (attributeNames[attributeCounter].equalsIgnoreCase("IpSecTunnelId")) {
				result[attributeCounter] = super.getNamingAttributeValue();
			} else if (attributeNames[attributeCounter].equalsIgnoreCase("ikePeerRef")) {
				// A missing reference attribute yields null rather than an exception.
				Attribute attribute = data.getAttribute("ikePeerRef");
				if (null != attribute) {
					result[attributeCounter] = ((ReferenceAttribute) attribute).getValue(coordinator);
				} else {
					result[attributeCounter] = null;
				}
			} else if (attributeNames[attributeCounter].equalsIgnoreCase("vpnInterfaceRef")) {
				Attribute attribute = data.getAttribute("vpnInterfaceRef");
				if (null != attribute) {
					result[attributeCounter] = ((ReferenceAttribute) attribute).getValue(coordinator);
				} else {
					result[attributeCounter] = null;
				}
			} else if (attributeNames[attributeCounter].equalsIgnoreCase("allowedTransforms")) {
				// getFroParameters returns the map unchanged once it is non-null, so asking for
				// several FRO attributes in one call costs one proxy request.
				froParameters = getFroParameters(froParameters, coordinator);
				result[attributeCounter] = extractStructsFromFroArrayParameters(froParameters.get("allowedTransforms"),
						"allowedTransforms", ALLOWED_TRANSFORMATIONS_ELEMENT_NAMES);
			} else if (attributeNames[attributeCounter].equalsIgnoreCase("securityAssociations")) {
				froParameters = getFroParameters(froParameters, coordinator);
				// securityAssociations can only be read here; setAttributes has no branch for it
				// and would reject it as an unknown attribute.
				result[attributeCounter] = extractStructsFromFroArrayParameters(froParameters.get("securityAssociations"),
						"securityAssociations", SECURITY_ASSOCIATIONS_ELEMENT_NAMES);
			} else if (attributeNames[attributeCounter].equalsIgnoreCase("tsLocalIpAddressRanges")) {
				froParameters = getFroParameters(froParameters, coordinator);
				result[attributeCounter] = extractStructsFromFroArrayParameters(froParameters.get("tsLocalIpAddressRanges"),
						"tsLocalIpAddressRanges", TS_IP_ADDRESS_RANGES_ELEMENT_NAMES);
			} else if (attributeNames[attributeCounter].equalsIgnoreCase("tsProtocols")) {
				froParameters = getFroParameters(froParameters, coordinator);
				// The result may be null when the FRO map has no ArrayParameter under
				// "tsProtocols".
				result[attributeCounter] = extractArrayOfIntsFromFroArrayParameter(froParameters.get("tsProtocols"),
						"tsProtocols",
						"protocol");
			} else if (attributeNames[attributeCounter].equalsIgnoreCase("tsRemoteIpAddressRanges")) {
				froParameters = getFroParameters(froParameters, coordinator);
				result[attributeCounter] = extractStructsFromFroArrayParameters(froParameters.get("tsRemoteIpAddressRanges"),
						"tsRemoteIpAddressRanges", TS_IP_ADDRESS_RANGES_ELEMENT_NAMES);
			} else if (attributeNames[attributeCounter].equalsIgnoreCase("priority")) {
				froParameters = getFroParameters(froParameters, coordinator);
				// Priority has no setter branch, so after creation it can only be read.
				result[attributeCounter] = new Integer(((SignedIntParameter) froParameters.get("priority")).getValue());
			} else if (attributeNames[attributeCounter].equalsIgnoreCase("antiReplayProtection")) {
				froParameters = getFroParameters(froParameters, coordinator);
				// The FRO's int is converted to a Boolean here, so callers never see the 1/0
				// encoding.
				result[attributeCounter] = getConvertAntiReplayProtection(((SignedIntParameter) froParameters.get("antiReplayProtection")).getValue());
			} else if (attributeNames[attributeCounter].equalsIgnoreCase("pmInDiscAReFail")) {
				// PM counters bypass the FRO map and are read through the base class for each name
				// separately.
				result[attributeCounter] = new Integer(super.getPmAttribute("pmInDiscAReFail", coordinator));
			} else if (attributeNames[attributeCounter].equalsIgnoreCase("pmInDiscDec")) {
				result[attributeCounter] = new Integer(super.getPmAttribute("pmInDiscDec", coordinator));
			} else if (attributeNames[attributeCounter].equalsIgnoreCase("pmInDiscIntCh")) {
				result[attributeCounter] = new Integer(super.getPmAttribute("pmInDiscIntCh", coordinator));
			} else if (attributeNames[attributeCounter].equalsIgnoreCase("pmInDiscNoSa")) {
				result[attributeCounter] = new Integer(super.getPmAttribute("pmInDiscNoSa", coordinator));
			} else if (attributeNames[attributeCounter].equalsIgnoreCase("pmInEspData")) {
				result[attributeCounter] = new Integer(super.getPmAttribute("pmInEspData", coordinator));
			} else if (attributeNames[attributeCounter].equalsIgnoreCase("pmInPkt")) {
				result[attributeCounter] = new Integer(super.getPmAttribute("pmInPkt", coordinator));
			} else if (attributeNames[attributeCounter].equalsIgnoreCase("pmOutDiscNoSa")) {
				result[attributeCounter] = new Integer(super.getPmAttribute("pmOutDiscNoSa", coordinator));
			} else if (attributeNames[attributeCounter].equalsIgnoreCase("pmOutDiscSeqOw")) {
				result[attributeCounter] = new Integer(super.getPmAttribute("pmOutDiscSeqOw", coordinator));
			} else if (attributeNames[attributeCounter].equalsIgnoreCase("pmOutEspData")) {
				result[attributeCounter] = new Integer(super.getPmAttribute("pmOutEspData", coordinator));
			} else if (attributeNames[attributeCounter].equalsIgnoreCase("pmOutPkt")) {
				result[attributeCounter] = new Integer(super.getPmAttribute("pmOutPkt", coordinator));
			} else {
				throw new NoSuchAttributeException(attributeNames[attributeCounter], "IpSecTunnel");
			}
		}
		return result;
	}

	/**
	 * Only 1 maps to TRUE; every other value, for example 0 or 2, reads as FALSE.
	 */
	private Boolean getConvertAntiReplayProtection(int value) {
		if (value == 1) {
			return Boolean.TRUE;
		} else {
			return Boolean.FALSE;
		}
	}

	// *****************************************************************************
	// SET
	// *****************************************************************************

	public void setAttribute(String attributeName, Object attributeValue, Coordinator coordinator)
			throws MoAccessException {
		// Single-attribute writes go through the batch path, so validation, notification and the
		// FRO push behave identically.
		String[] attributeNames = new String[1];
		attributeNames[0] = attributeName;
		Object[] attributeValues = new Object[1];
		attributeValues[0] = attributeValue;
		setAttributes(attributeNames, attributeValues, coordinator);
	}

	/**
	 * Each recognised name is validated, appended to one shared parameter list and announced with
	 * an AVC notification as soon as it is processed. The FRO receives a single setAttributes
	 * request only after all names are handled, so an invalid later entry throws after
	 * notifications for earlier entries were already pushed.
	 */
	public void setAttributes(String[] attributeNames, Object[] attributeValues, Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		ArrayList params = new ArrayList();
		for (int attributeCounter = 0; attributeCounter < attributeNames.length; attributeCounter++) {
			// userLabel is purely local: it is written into MoData, no FRO parameter is added and
			// no notification is sent from this branch. The value's class must be exactly String.
			if (attributeNames[attributeCounter].equalsIgnoreCase("userLabel")) {
				if (!attributeValues[attributeCounter].getClass().equals(String.class)) {
					throw new WrongAttributeTypeException("userLabel", "IpSecTunnel");
				}
				MoAttributeValidator.checkStringWithLength((String) attributeValues[attributeCounter], "userLabel",
						"IpSecTunnel", USER_LABEL_MAX_LENGTH,
						USER_LABEL_MIN_LENGTH);
				((StringAttribute) data.getAttribute("userLabel")).setValue((String) attributeValues[attributeCounter]);
			} else if (attributeNames[attributeCounter].equalsIgnoreCase("allowedTransforms")) {
				// The raw value is wrapped in a one-element AttrListImpl so the same validator and
				// bounds used by create apply on set.
				AttrListImpl attributes = new AttrListImpl();
				attributes.addElement("allowedTransforms", attributeValues[attributeCounter]);
				Struct[] allowedTransforms = MoAttributeValidator.checkAndGetArrayOfStructs("allowedTransforms", attributes,
						true, MIN_NUMBER_ALLOWED_TRANSFORMS, MAX_NUMBER_ALLOWED_TRANSFORMS,
						"IpSecTunnel");

				packStructArrayIntoFroParameters(allowedTransforms, params, "allowedTransforms", "allowedTransformsEntry",
						ALLOWED_TRANSFORMATIONS_ELEMENT_NAMES);

				// notify about changed attributes
				sendNotification("allowedTransforms", allowedTransforms, coordinator);

			} else if (attributeNames[attributeCounter].equalsIgnoreCase("tsProtocols")) {
				AttrListImpl attributes = new AttrListImpl();
				attributes.addElement("tsProtocols", attributeValues[attributeCounter]);
				int[] tsProtocols = MoAttributeValidator.checkAndGetArrayOfPrimitiveIntegers("tsProtocols", attributes, true,
						MIN_NUMBER_PROTOCOLS,
						MAX_NUMBER_PROTOCOLS, EnumProtocolType.VALUES_ARRAY, "IpSecTunnel");

				ArrayParameter protocolsParameter = new ArrayParameter("tsProtocols");
				for (int i = 0; i < tsProtocols.length; i++) {
					protocolsParameter.add(new SignedIntParameter("protocol", new Integer(tsProtocols[i])));
				}
				params.add(protocolsParameter);

				// notify about changed attributes
				sendNotification("tsProtocols", tsProtocols, coordinator);

			} else if (attributeNames[attributeCounter].equalsIgnoreCase("tsLocalIpAddressRanges")) {
				AttrListImpl attributes = new AttrListImpl();
				attributes.addElement("tsLocalIpAddressRanges", attributeValues[attributeCounter]);
				Struct[] tsLocalIpAddressRanges = MoAttributeValidator.checkAndGetArrayOfStructs("tsLocalIpAddressRanges",
						attributes,
						true, TS_LOCAL_IP_ADDRESS_RANGES_SEQ_MIN_LENGTH, TS_LOCAL_IP_ADDRESS_RANGES_SEQ_MAX_LENGTH, "IpSecTunnel");

				// On set, the ranges are checked against the current VpnInterface's ipVersion
				// through validateIpVersionForTsRanges, without the autoDetectIpVersion branch
				// that create uses.
				validateTsIpAddressRanges(tsLocalIpAddressRanges, coordinator);

				packStructArrayIntoFroParameters(tsLocalIpAddressRanges, params, "tsLocalIpAddressRanges",
						"tsIpAddressRangesEntry", TS_IP_ADDRESS_RANGES_ELEMENT_NAMES);

				// notify about changed attributes
				sendNotification("tsLocalIpAddressRanges", tsLocalIpAddressRanges, coordinator);

			} else if (attributeNames[attributeCounter].equalsIgnoreCase("tsRemoteIpAddressRanges")) {
				AttrListImpl attributes = new AttrListImpl();
				attributes.addElement("tsRemoteIpAddressRanges", attributeValues[attributeCounter]);
				Struct[] tsRemoteIpAddressRanges = MoAttributeValidator.checkAndGetArrayOfStructs("tsRemoteIpAddressRanges",
						attributes, true, TS_REMOTE_IP_ADDRESS_RANGES_SEQ_MIN_LENGTH,
						TS_REMOTE_IP_ADDRESS_RANGES_SEQ_MAX_LENGTH, "IpSecTunnel");

				validateTsIpAddressRanges(tsRemoteIpAddressRanges, coordinator);

				packStructArrayIntoFroParameters(tsRemoteIpAddressRanges, params, "tsRemoteIpAddressRanges",
						"tsIpAddressRangesEntry", TS_IP_ADDRESS_RANGES_ELEMENT_NAMES);

				// notify about changed attributes
				sendNotification("tsRemoteIpAddressRanges", tsRemoteIpAddressRanges, coordinator);

			} else if (attributeNames[attributeCounter].equalsIgnoreCase("antiReplayProtection")) {
				AttrListImpl attributes = new AttrListImpl();
				attributes.addElement("antiReplayProtection", attributeValues[attributeCounter]);
				boolean antiReplayProtection = MoAttributeValidator.checkAndGetBooleanAttribute("antiReplayProtection",
						attributes, false,
						true, "IpSecTunnel");
				// Uses the same 1/0 encoding as create.
				params.add(new SignedIntParameter("antiReplayProtection", (antiReplayProtection == true) ? 1 : 0));

				// notify about changed attributes
				sendNotification("antiReplayProtection", new Boolean(antiReplayProtection), coordinator);

			} else {
				throw new NoSuchAttributeException(attributeNames[attributeCounter], "IpSecTunnel");
			}
		}

		// When only userLabel was set, params is empty and the FRO is not contacted at all.
		if (!params.isEmpty()) {
			genericProxyInstance.setAttributes(coordinator, getFroId(coordinator), params);
		}
	}

	/**
	 * The VpnInterface is read through getVpnInterfaceRef, which opens its own read access on
	 * MoData before the ipVersion lookup.
	 */
	private void validateTsIpAddressRanges(Struct[] ipAddressRanges, Coordinator coordinator) throws MoAccessException {
		validateIpVersionForTsRanges(ipAddressRanges,
				((VpnInterfaceMo) getVpnInterfaceRef(coordinator)).getIpVersion(coordinator));
	}

	/**
	 * Sends a one-attribute AVC; a null coordinator selects the pushAVC overload that takes no
	 * coordinator.
	 */
	private void sendNotification(String attributeName, Object attributeValue, Coordinator coordinator) {
		String[] attributeNames = new String[1];
		attributeNames[0] = attributeName;
		Object[] attributeValues = new Object[1];
		attributeValues[0] = attributeValue;
		if (coordinator == null) {
			NotificationSender.instance().pushAVC(this, attributeNames, attributeValues);
		} else {
			NotificationSender.instance().pushAVC(this, attributeNames, attributeValues, coordinator);
		}
	}

	/**
	 * Declared to return nothing but always throws, letting the caller use it as a one-line error
	 * exit.
	 */
	private static void throwMeIllegalValueException(String attrName, Object value)
			throws IllegalParameterValueException {
		throw new IllegalParameterValueException(
				"parameter " + attrName + " has illegal value=" + value);
	}

	public String getUserLabel(Coordinator coordinator) throws MoAccessException {
		// Served from MoData, not the FRO.
		return (String) getAttribute("userLabel", coordinator);
	}

	public void setUserLabel(String value, Coordinator coordinator) throws MoAccessException {
		setAttribute("userLabel", value, coordinator);
	}

	/**
	 * froId is the persistent link between this MO and its FRO object; every proxy call in this
	 * class passes the value read here.
	 */
	public int getFroId(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return ((IntegerAttribute) data.getAttribute("froId")).getValue(coordinator);
	}

	// *****************************************************************************
	// LOAD CONSTRUCTOR
	// *****************************************************************************

	public IpSecTunnelMoImpl(MoData data, FroProxy genericProxyInstance, MaoFroIndicationHandler indicationHandler) throws MoNameAlreadyTakenException {
		// The load path takes its name from the stored MoData instead of a parent and naming
		// attribute.
		super(data.getLocalDistinguishedName());
		this.data = data;
		this.genericProxyInstance = genericProxyInstance;
		this.indicationHandler = indicationHandler;
		// The revision and the four persistent attributes are asserted before registration,
		// because registration below reads froId from the same data.
		MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data, this);
		recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		recoveryHelper.assertAttribute("userLabel");
		recoveryHelper.assertAttribute("froId");
		recoveryHelper.assertAttribute("ikePeerRef");
		recoveryHelper.assertAttribute("vpnInterfaceRef");

		// REGISTER FOR INDICATIONS
		this.indicationHandler.registerForNotifications(null, this, ((IntegerAttribute) this.data.getAttribute("froId"))
				.getValue(null));
	}

	// *****************************************************************************
	// DELETE
	// *****************************************************************************

	public void delete(Coordinator coordinator) throws MoAccessException {
		// Teardown order matters: the FRO object is deleted first and the reserved references
		// released, then indications are deregistered. Each of those steps reads froId or
		// references from MoData, so super.delete and data.delete must come last.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		genericProxyInstance.delete(coordinator, getFroId(coordinator), null);
		// Reading the reference goes through getAttributes, so a null reference is simply skipped
		// in releaseReference.
		releaseReference(coordinator, "ikePeerRef");
		releaseReference(coordinator, "vpnInterfaceRef");
		indicationHandler.deregisterForNotifications(coordinator, getFroId(coordinator));
		super.delete(coordinator);
		data.delete(coordinator);
	}

	/**
	 * Returns null when the parameter is absent or not an ArrayParameter. Otherwise every element
	 * must be a SignedIntParameter named intName; for example, an element named "proto" instead of
	 * "protocol" raises FroRequestFailedException.
	 */
	private int[] extractArrayOfIntsFromFroArrayParameter(Object froParameter, String arrayName, String intName) throws MoAccessException {
		int[] array = null;
		if (froParameter instanceof ArrayParameter) {
			ArrayParameter froArrayParameter = (ArrayParameter) froParameter;
			array = new int[froArrayParameter.size()];
			for (int i = 0; i < froArrayParameter.size(); i++) {
				Parameter param = froArrayParameter.get(i);
				if (param instanceof SignedIntParameter) {
					SignedIntParameter intParameter = (SignedIntParameter) param;
					if (intParameter.getName().equals(intName)) {
						array[i] = intParameter.getValue();
					} else {
						throw new FroRequestFailedException(
								"arrayParameter contains wrong element name, expected " + intName
								+ " but was " + intParameter.getName(), "", "", -1);
					}
				} else {
					throw new FroRequestFailedException(
							"arrayParameter contains wrong element type, expected SignedIntParameter but was " + param.getClass().getName(),
							"", "", -1);
				}
			}
		}
		return array;
	}

	/**
	 * Reverses the reserve done in the creation constructor; the referenced MO is cast to
	 * Reservable exactly as it was there.
	 */
	private void releaseReference(Coordinator coordinator, String attributeName) throws MoAccessException {
		String[] attributeNames = new String[1];
		attributeNames[0] = attributeName;
		ManagedObject attribute = (ManagedObject) getAttributes(attributeNames, coordinator)[0];
		if (attribute != null) {
			((Reservable) attribute).release(this, coordinator);
		}
	}

	/**
	 * Logs to standard output and returns null when the FRO map lacks the array, so getAttributes
	 * can hand null to callers. Each element is cast to StructParameter before conversion.
	 */
	private Struct[] extractStructsFromFroArrayParameters(Object froParameter, String arrayName, String[] structAttrs)
			throws MoAccessException {
		if (froParameter instanceof ArrayParameter) {
			ArrayParameter froArrayParameter = (ArrayParameter) froParameter;
			Struct[] array = new Struct[froArrayParameter.size()];
			for (int i = 0; i < froArrayParameter.size(); i++) {
				array[i] = extractStructFromFroStructParameter((StructParameter) froArrayParameter.get(i), structAttrs);
			}
			return array;
		} else {
			System.out.println("Value is missing for array parameter " + arrayName);
			return null;
		}
	}

	/**
	 * Builds a Struct whose names are exactly structAttrs. Ints become Integer, IP strings are
	 * trimmed, and the nested selector arrays of an SA are flattened into text, one line per
	 * selector. A name whose parameter is missing or of another type ends up as null in the
	 * result.
	 */
	private Struct extractStructFromFroStructParameter(Object froParameter, String[] structAttrs)
			throws MoAccessException {
		if (froParameter instanceof StructParameter) {
			StructParameter froStructParameter = (StructParameter) froParameter;
			Map values = new HashMap();
			for (int i = 0; i < structAttrs.length; i++) {
				Parameter param = froStructParameter.get(structAttrs[i]);
				if (param instanceof SignedIntParameter) {
					values.put(structAttrs[i], new Integer(((SignedIntParameter) param).getValue()));
				} else if (param instanceof StringParameter) {
					if (structAttrs[i].equals("ipAddress") || structAttrs[i].equals("maxIpAddress")
							|| structAttrs[i].equals("minIpAddress")) {
						// Trimming removes surrounding whitespace that the FRO may return around
						// address strings.
						String ipValue = ((StringParameter) param).getValue().trim();
						values.put(structAttrs[i], ipValue);
					} else {
						values.put(structAttrs[i], ((StringParameter) param).getValue());
					}
				} else if (param instanceof ArrayParameter) {
					if (structAttrs[i].equals("localTrafficSelectors") || structAttrs[i].equals("remoteTrafficSelectors")) {
						// The selector arrays are decoded with TRAFFIC_SELECTOR_ELEMENT_NAMES,
						// which reuses this method recursively for each selector struct.
						Struct[] selectors = extractStructsFromFroArrayParameters(param, structAttrs[i],
								TRAFFIC_SELECTOR_ELEMENT_NAMES);
						StringBuffer finalValueBuffer = new StringBuffer();
						for (int k = 0; k < selectors.length; k++) {
							StringBuffer arrayItemBuffer = new StringBuffer();
							// Each selector yields a line such as "Ip Address Range = <min> -
							// <max>, Protocol = 17, Port Range = 500 - 500" followed by a newline,
							// and lines are concatenated in array order.
							arrayItemBuffer.append("Ip Address Range = ");
							arrayItemBuffer.append(selectors[k].getValue("minIpAddress") + " - ");
							arrayItemBuffer.append(selectors[k].getValue("maxIpAddress") + ", Protocol = ");
							arrayItemBuffer.append(selectors[k].getValue("protocol") + ", Port Range = ");
							arrayItemBuffer.append(selectors[k].getValue("minPortNumber") + " - ");
							arrayItemBuffer.append(selectors[k].getValue("maxPortNumber") + "\n");
							finalValueBuffer.append(arrayItemBuffer);
						}
						values.put(structAttrs[i], finalValueBuffer.toString());
					} else {
						// Unrecognised nested arrays keep their string form and are traced, so the
						// read still succeeds.
						values.put(structAttrs[i], param.getValueAsString());
						UpgradeTrace.info(IpSecTunnelMoImpl.class, "extractStructFromFroStructParameter: something is wrong",
								"unrecognized array parameter " + structAttrs[i]);
					}
				}
			}
			// Values are copied out in structAttrs order so that positions line up with the names
			// passed to StructImpl.
			Object[] structValues = new Object[structAttrs.length];
			for (int i = 0; i < structAttrs.length; i++) {
				structValues[i] = values.get(structAttrs[i]);
			}
			return new StructImpl(structAttrs, structValues);
		} else
			throw new FroRequestFailedException("Fro responded with wrong type for structEntry parameter", "", "", -1);
	}

	/**
	 * Creation order: the base class registers the MO under its parent, new MoData is made, the
	 * FRO object is created from params, and its id is persisted with the local attributes. The
	 * references are then reserved, the IkePeer host rule is checked, indications are registered,
	 * and the revision is stamped.
	 */
	private IpSecTunnelMoImpl(ManagedObject parentMo, String namingAttribute, String userLabel, ManagedObject ikePeer,
			ManagedObject vpnInterface, ArrayList params, Coordinator coordinator, FroProxy genericProxyInstance,
			MaoFroIndicationHandler indicationHandler) throws MoAccessException {
		super(parentMo, "IpSecTunnel", namingAttribute, coordinator);
		this.genericProxyInstance = genericProxyInstance;
		this.indicationHandler = indicationHandler;
		data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);
		// create fro object and get its id
		int froId = this.genericProxyInstance.create(coordinator, params).getFroId();
		// userLabel, ikePeerRef and vpnInterfaceRef are registered with true and froId with false;
		// froId is never changed after creation.
		data.registerPersistentAttr(new StringAttribute("userLabel", true, userLabel));
		data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));
		data.registerPersistentAttr(new ReferenceAttribute("ikePeerRef", true, ikePeer));
		// Reserving records this tunnel in the referenced MO's reservedBy list, which the host
		// check below depends on.
		if (null != ikePeer) {
			((Reservable) ikePeer).reserve(this, coordinator);
		}
		data.registerPersistentAttr(new ReferenceAttribute("vpnInterfaceRef", true, vpnInterface));
		if (null != vpnInterface) {
			((Reservable) vpnInterface).reserve(this, coordinator);
		}

		// all tunnels referring to the same IkePeer must be attached to VpnInterfaces
		// under the very same IpAccessHostEt
		ManagedObject[] reservationMos = (ManagedObject[]) ikePeer.getAttribute("reservedBy", coordinator);
		// The first reserver's IpAccessHostEt becomes the reference, and each later reserver's
		// VpnInterface must point to an equal host. For example, if an existing tunnel on the peer
		// uses host H1 and this tunnel's VpnInterface uses H2, the comparison fails and
		// IllegalAttributeValueException is thrown.
		ManagedObject firstHostEt = null, otherHostEt = null;
		for (int i = 0; i < reservationMos.length; i++) {
			ManagedObject mo = (ManagedObject) reservationMos[i].getAttribute("vpnInterfaceRef", coordinator);
			if (i == 0) {
				firstHostEt = (ManagedObject) mo.getAttribute("ipAccessHostEtRef", coordinator);
			} else {
				otherHostEt = (ManagedObject) mo.getAttribute("ipAccessHostEtRef", coordinator);
				if (!firstHostEt.equals(otherHostEt)) {
					throw new IllegalAttributeValueException(
							"All IpSecTunnel MOs referring to the same IkePeer MO must refer to VpnInterface MOs that refer to the same IpAccessHostEt MO",
							"IpSecTunnel");
				}
			}
		}

		// register for FRO notifications
		this.indicationHandler.registerForNotifications(coordinator, this, froId);
		// Writing the latest revision lets the load constructor's assertMoDataRevision accept this
		// data later.
		data.setRevision(MO_DATA_REVISION_LATEST);
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
	}

	/**
	 * Lazy fetch: the proxy is only asked when the caller has no map yet, and the caller must keep
	 * the returned map to get the reuse.
	 */
	private Map getFroParameters(Map froParameters, Coordinator coordinator) throws MoAccessException {
		if (froParameters == null) {
			froParameters = genericProxyInstance.getAttributes(coordinator, getFroId(coordinator));
		}
		return froParameters;
	}

	/**
	@return A copy of the non-persistent attribute allowedTransforms. The current data model
	has a max number of array elements equal to 10.

	 */
	public Struct[] getAllowedTransforms(Coordinator coordinator) throws MoAccessException {
		// Reads the current value from the FRO on every call; nothing is cached between calls.
		return (Struct[]) getAttribute("allowedTransforms", coordinator);
	}

	/**
	Reference to an IkePeer MO instance.
	@return The value of the property ikePeerRef
	 */
	public ManagedObject getIkePeerRef(Coordinator coordinator) throws MoAccessException {
		return (ManagedObject) getAttribute("ikePeerRef", coordinator);
	}

	/**
	@return A copy of the non-persistent attribute securityAssociations.
	 */
	public Struct[] getSecurityAssociations(Coordinator coordinator) throws MoAccessException {
		return (Struct[]) getAttribute("securityAssociations", coordinator);
	}

	/**
	@return A copy of the non-persistent attribute tsLocalIpAddressRanges. The current data model
	has a max number of array elements equal to 2.
	 */
	public Struct[] getTsLocalIpAddressRanges(Coordinator coordinator) throws MoAccessException {
		return (Struct[]) getAttribute("tsLocalIpAddressRanges", coordinator);
	}

	/**
	@return A copy of the non-persistent attribute tsProtocols. The current data model
	has a max number of array elements equal to 1.
	 */
	public int[] getTsProtocols(Coordinator coordinator) throws MoAccessException {
		// May return null when the FRO map lacks the tsProtocols array.
		return (int[]) getAttribute("tsProtocols", coordinator);
	}

	/**
	@return A copy of the non-persistent attribute tsRemoteIpAddressRanges. The current data
	model has a max number of array elements equal to 25.
	 */
	public Struct[] getTsRemoteIpAddressRanges(Coordinator coordinator) throws MoAccessException {
		return (Struct[]) getAttribute("tsRemoteIpAddressRanges", coordinator);
	}

	/**
	@return The value of the property vpnInterfaceRef
	 */
	public ManagedObject getVpnInterfaceRef(Coordinator coordinator) throws MoAccessException {
		return (ManagedObject) getAttribute("vpnInterfaceRef", coordinator);
	}

	/**
	@return The value of the property priority
	 */
	public int getPriority(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("priority", coordinator)).intValue();
	}

	/**
	@param value The new value for the property allowedTransforms.
	The current data model has a max number of elements equal to 10.
	 */
	public void setAllowedTransforms(Struct[] value, Coordinator coordinator) throws MoAccessException {
		// Validation, packing and the AVC notification happen in setAttributes.
		setAttribute("allowedTransforms", value, coordinator);
	}

	/**
	@param value The new value for the property tsLocalIpAddressRanges.
	The current data model has a max number of elements equal to 2.
	 */
	public void setTsLocalIpAddressRanges(Struct[] value, Coordinator coordinator) throws MoAccessException {
		setAttribute("tsLocalIpAddressRanges", value, coordinator);
	}

	/**
	@param value The new value for the property tsProtocols.The current
	data model has a max number of array elements equal to 1.
	 */
	public void setTsProtocols(int[] value, Coordinator coordinator) throws MoAccessException {
		setAttribute("tsProtocols", value, coordinator);
	}

	/**
	@param value The new value for the property tsRemoteIpAddressRanges.
	The current data model has a max number of elements equal to 25.
	 */
	public void setTsRemoteIpAddressRanges(Struct[] value, Coordinator coordinator) throws MoAccessException {
		setAttribute("tsRemoteIpAddressRanges", value, coordinator);
	}

	/**
	Number of packets for which Anti-Replay check failed
	@return The value of the property pmInDiscAReFail
	 */
	public int getPmInDiscAReFail(Coordinator coordinator) throws MoAccessException {
		// PM counters are read through the base class, not through the FRO attribute map.
		return ((Integer) getAttribute("pmInDiscAReFail", coordinator)).intValue();
	}

	/**
	Number of packets for which the ESP decryption failed
	@return The value of the property pmInDiscDec
	 */
	public int getPmInDiscDec(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmInDiscDec", coordinator)).intValue();
	}

	/**
	Number of packets for which the ESP authentication failed
	@return The value of the property pmInDiscIntCh
	 */
	public int getPmInDiscIntCh(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmInDiscIntCh", coordinator)).intValue();
	}

	/**
	Number of packets for which no matching SA was found
	@return The value of the property pmInDiscNoSa
	 */
	public int getPmInDiscNoSa(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmInDiscNoSa", coordinator)).intValue();
	}

	/**
	Number of IP bytes received in ESP packets
	@return The value of the property pmInEspData
	 */
	public int getPmInEspData(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmInEspData", coordinator)).intValue();
	}

	/**
	Number of ESP packets received
	@return The value of the property pmInPkt
	 */
	public int getPmInPkt(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmInPkt", coordinator)).intValue();
	}

	/**
	Number of IP bytes sent in ESP packets.
	@return The value of the property pmOutEspData
	 */
	public int getPmOutEspData(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmOutEspData", coordinator)).intValue();
	}

	/**
	Number of packets dropped due to no matching SA found.
	@return The value of the property pmOutDiscNoSa
	 */
	public int getPmOutDiscNoSa(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmOutDiscNoSa", coordinator)).intValue();
	}

	/**
	Number of ESP packets sent.
	@return The value of the property pmOutPkt
	 */
	public int getPmOutPkt(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmOutPkt", coordinator)).intValue();
	}

	/**
	Number of packets dropped due to sequence number overflow.
	@return The value of the property pmOutDiscSeqOw
	 */
	public int getPmOutDiscSeqOw(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmOutDiscSeqOw", coordinator)).intValue();
	}

	/**
	Determine if the Anti-Replay protection check shall be performed for this IPsec
	tunnel or not
	@return The value of the property antiReplayProtection
	 */
	public boolean getAntiReplayProtection(Coordinator coordinator) throws MoAccessException {
		// True only when the FRO value is 1.
		return ((Boolean) getAttribute("antiReplayProtection", coordinator)).booleanValue();
	}

	/**
	Determine if the Anti-Replay protection check shall be performed for this IPsec
	tunnel or not
	@param value The new value for the property antiReplayProtection.
	 */
	public void setAntiReplayProtection(boolean value, Coordinator coordinator) throws MoAccessException {
		// Boxed so that setAttributes can run it through checkAndGetBooleanAttribute like any
		// other attribute value.
		setAttribute("antiReplayProtection", new Boolean(value), coordinator);
	}
}
