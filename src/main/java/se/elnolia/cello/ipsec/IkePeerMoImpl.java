/*
 * Implements the IkePeer managed object, a child of an IpSec MO whose IKE settings are held by a
 * FRO reached through a FroProxy. create validates the incoming attribute list, packs the settings
 * into FRO parameters and hands them to the private constructor. That constructor creates the FRO
 * and keeps only userLabel, the returned froId and the reservedBy list in its own MoData; the
 * public constructor rebuilds the same MO from stored MoData without creating a FRO. Reads lock
 * the MoData, fetch the FRO parameters in one proxy call and pick out the requested names. Writes
 * validate each value, push an attribute-value-change notification and send the collected FRO
 * parameters in one batch. The class also works as a reservable MO and as a log inspector that
 * masks the pre-shared key in installPreSharedKey actions.
 */
package se.elnolia.cello.ipsec;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.commandlog.logcontentcontrol.InspectorRepository;
import se.elnolia.cello.commandlog.logcontentcontrol.LogContentInspector;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.ipsec.mom.EnumAuthentificationMethodCheck;
import se.elnolia.cello.ipsec.mom.EnumDiffieHellmanGroupCheck;
import se.elnolia.cello.ipsec.mom.EnumIdType;
import se.elnolia.cello.ipsec.mom.EnumIdTypeCheck;
import se.elnolia.cello.ipsec.mom.EnumIkeEncryptionAlgorithmCheck;
import se.elnolia.cello.ipsec.mom.EnumIkeIntegrityAlgorithmCheck;
import se.elnolia.cello.ipsec.mom.EnumIkeVersionCheck;
import se.elnolia.cello.ipsec.mom.EnumOwnIdType;
import se.elnolia.cello.ipsec.mom.EnumPreSharedKeyEncodingCheck;
import se.elnolia.cello.ipsec.mom.EnumPseudoRandomFunctionCheck;
import se.elnolia.cello.ipsec.mom.StructChildSaLifeTime;
import se.elnolia.cello.ipsec.mom.StructPreSharedKey;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.DomainNameFormatException;
import se.elnolia.cello.mao.DomainNameValidation;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.Ipv4AddressValidation;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.IllegalParameterValueException;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.EnumStateValsCheck;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Each instance pairs one MO name with one FRO id. The id is stored as froId in data, and every
 * FRO call first reads it under a read lock through getFroId.
 */
public class IkePeerMoImpl extends CelloMao implements IkePeerMo,
				Reservable, LogContentInspector {
	/**
	 * MO-side state for userLabel, froId and reservedBy. The explicit constructor registers these
	 * three attributes and the recovery constructor asserts them. Accessors call handleTransaction
	 * on it with the coordinator before reading or writing.
	 */
	private MoData data;

	/**
	 * The FRO is created, read, written, deleted and sent actions through this proxy; all
	 * attributes except userLabel, reservedBy, the naming value and the pm counters are served by
	 * it.
	 */
	private FroProxy genericProxyInstance;

	/**
	 * Routes FRO indications to this MO once it is registered with the froId; delete deregisters
	 * it with the same id.
	 */
	private MaoFroIndicationHandler indicationHandler;
	
	/**
	 * Revision stamped on newly created MoData and demanded by the recovery constructor, so stored
	 * data with any other revision fails assertMoDataRevision there.
	 */
	private static final int MO_DATA_REVISION_8 = 8000;
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_8;
	
	/**
	 * Action name that hideHazardousActionParameters compares case-insensitively to decide when to
	 * mask the pre-shared key.
	 */
	private static final String INSTALL_PRE_SHARED_KEY = "installPreSharedKey";
	
	/**
	 * Single shared converter with no fields, passed to StructHelper wherever struct elements
	 * become FRO parameters; it checks each element by its name.
	 */
	public static final StructHelperImpl myStructHelper = new StructHelperImpl();

	/**
	 * Factory method that creates new IkePeer MOs
	 * 
	 * @param parent
	 *                The ManagedObject that should be the parent of this MO
	 *                instance
	 * @param attrList
	 *                a list of the attribute values sent in the create call
	 * @param nameInParent
	 *                the identity of the new MO
	 * @param coordinator
	 * @return the created IkePeer MO
	 * 
	 * @throws MoAccessException
	 */
	public static synchronized ManagedObject create(ManagedObject parent,
			AttrList attrList, String nameInParent, ManagedObject moId,
			Coordinator coordinator, FroProxy genericProxyInstance,
			MaoFroIndicationHandler indicationHandler)
			throws MoAccessException {
		
		// These checks run before any attribute is read and before the FRO is created, so a bad
		// transaction, empty name or wrong parent type stops create early. The method is static
		// synchronized, so creates from different threads run one at a time.
		MoAttributeValidator.checkTransaction(coordinator);
		MoAttributeValidator.checkIdentity("IkePeer", nameInParent); // cannot create a nameless mo
		MoAttributeValidator.checkParent(parent, "IpSec"); // parent must be of type IpSec
		
		/*
		 * Validate attributes/parameters and create parameters
		 * structure needed to call FroProxy to create a FRO.
		 */
		
		String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attrList, false, "", "IkePeer", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
		
		// The third argument is true here and for peerIpAddress, while the other reads pass false
		// together with a default value. The array length is bounded by the ALLOWED_TRANSFORMS
		// sequence min/max constants.
		Struct[] allowedTransforms = MoAttributeValidator.checkAndGetArrayOfStructs("allowedTransforms", attrList, true, ALLOWED_TRANSFORMS_SEQ_MIN_LENGTH, ALLOWED_TRANSFORMS_SEQ_MAX_LENGTH, "IkePeer");
		
		int authenticationMethod = MoAttributeValidator.checkAndGetEnumAttribute("authenticationMethod", attrList, false, AUTHENTICATION_METHOD_DEFAULT, EnumAuthentificationMethodCheck.VALUES_ARRAY, "IkePeer");
		
		// A null result is replaced further down by a struct built from the StructChildSaLifeTime
		// defaults.
		Struct childSaLifeTime = MoAttributeValidator.checkAndGetStructAttribute("childSaLifeTime", attrList, false, "IkePeer");
		
		int deadPeerDetectionInterval = MoAttributeValidator.checkAndGetIntegerAttribute("deadPeerDetectionInterval", attrList, false, DEAD_PEER_DETECTION_INTERVAL_DEFAULT,
				DEAD_PEER_DETECTION_INTERVAL_MIN, DEAD_PEER_DETECTION_INTERVAL_MAX, "IkePeer");
		
		int ikeSaLifeTime = MoAttributeValidator.checkAndGetIntegerAttribute("ikeSaLifeTime", attrList, false, IKE_SA_LIFE_TIME_DEFAULT, IKE_SA_LIFE_TIME_MIN, IKE_SA_LIFE_TIME_MAX, "IkePeer");
		
		int logging = MoAttributeValidator.checkAndGetEnumAttribute("logging", attrList, false, LOGGING_DEFAULT, EnumStateValsCheck.VALUES_ARRAY, "IkePeer");
		
		// Only presence and type are handled here; the address format is checked by
		// checkPeerIpAddress below.
		String peerIpAddress = MoAttributeValidator.checkAndGetStringAttribute("peerIpAddress", attrList, true, "", "IkePeer");
		
		int dscp = MoAttributeValidator.checkAndGetIntegerAttribute("dscp", attrList, false, DSCP_DEFAULT, DSCP_MIN, DSCP_MAX, "IkePeer");
		
        // Must run before checkPeerIdentity, which relies on the peer address being an IPv4
        // address or a valid domain name.
        checkPeerIpAddress(peerIpAddress);
		
        // The parent is cast to IpSecMo after checkParent was given "IpSec". Its FRO id is later
        // sent as ipsecFroId, tying the new FRO to the parent's.
        int froId = ((IpSecMo) parent).getFroId(coordinator);
        
        /**
		 * @validator validator
		 * @description PeerIdentity attribute is invalid/inconsistent.
		 */
		Struct peerIdentity = MoAttributeValidator.checkAndGetStructAttribute("peerIdentity", attrList, false, "IkePeer");	
		// Stays null when peerIdentity is not supplied; the packing step then sends an AUTOMATIC
		// identity with empty strings instead.
		Struct verifiedPeerIdentity = null;		
		// checkPeerIdentity may return a new struct with ipv4Address filled from peerIpAddress, so
		// the returned struct, not the input, is the one packed.
		if(null != peerIdentity)
			verifiedPeerIdentity = checkPeerIdentity(peerIdentity, peerIpAddress);
		
		/**
		 * @validator validator
		 * @description OwnIdentity attribute is invalid/inconsistent.
		 */
		Struct ownIdentity =  MoAttributeValidator.checkAndGetStructAttribute("ownIdentity", attrList, false, "IkePeer");
		// Stays null when ownIdentity is not supplied; packing then sends EnumOwnIdType.AUTOMATIC
		// with empty strings.
		Struct verifiedOwnIdentity = null;
		if(null != ownIdentity)
			verifiedOwnIdentity = checkOwnIdentity(ownIdentity, peerIpAddress);
		
		// ikeVersion is read after the identity checks; its default applies when it is absent.
		int ikeVersion = MoAttributeValidator.checkAndGetEnumAttribute("ikeVersion", attrList, false, IKE_VERSION_DEFAULT, EnumIkeVersionCheck.VALUES_ARRAY, "IkePeer");
		
		// Runs after every expected attribute has been read from attrList, as the last check
		// before parameters are built.
		MoAttributeValidator.checkOtherAttributes(attrList, "IkePeer");
		
		/*
		 * So far, so good. Pack the attributes into parameters and create FRO.
		 */
		ArrayList params = new ArrayList();
		//StructArrays are packed with special help method
		StructHelper.packStructArrayIntoFroParameters(allowedTransforms, params, "allowedTransforms", "allowedTransformsEntry", IkePeerMo.ALLOWED_TRANSFORMS_ELEMENT_NAMES, myStructHelper);
		// Each parameter name here is the key the FRO uses; getAttributes later reads the same
		// keys back from the FRO's map.
		params.add(new SignedIntParameter("authenticationMethod", authenticationMethod));
		
		//No childSaLifeTime given, so use the default.
		if(null == childSaLifeTime)
		{
			 // The two values are paired by position with CHILD_SA_LIFETIME_ELEMENT_NAMES in
			 // StructImpl, so the order dataLimit then time must follow that array.
			 int dataLimit = StructChildSaLifeTime.DATA_LIMIT_DEFAULT;
			 int timeLimit = StructChildSaLifeTime.TIME_DEFAULT;
			 Object objectArray[] = new Object[2];
			 objectArray[0] = new Integer(dataLimit);
			 objectArray[1] = new Integer(timeLimit);
			 childSaLifeTime = new StructImpl(IkePeerMo.CHILD_SA_LIFETIME_ELEMENT_NAMES, objectArray);
		}
		/*
		 * Parameters belonging to a struct is added by using the special
		 * method StructHelper.convertStructIntoStructParameter
		 */
		params.add(StructHelper.convertStructIntoStructParameter(childSaLifeTime, 
				IkePeerMo.CHILD_SA_LIFETIME_ELEMENT_NAMES, 
				"childSaLifeTime", 
				"childSaLifeTime",
				myStructHelper));
		params.add(new SignedIntParameter("deadPeerDetectionInterval", deadPeerDetectionInterval));
		params.add(new SignedIntParameter("ikeSaLifeTime", ikeSaLifeTime));
		params.add(new SignedIntParameter("logging", logging));
		params.add(new StringParameter("peerIpAddress", peerIpAddress));
		params.add(new SignedIntParameter("dscp", dscp));
		// Parent FRO id read above from the IpSec MO.
		params.add(new SignedIntParameter("ipsecFroId", froId));
		// Builds this MO's full name for the FRO from the parent's full distinguished name, then
		// ",IkePeer=" and nameInParent; for a parent named P and name 1 the value is
		// "P,IkePeer=1".
		StringBuffer parentName = new StringBuffer();
		parentName.append(parent.getFullDistinguishedName());
		parentName.append(",");
		parentName.append("IkePeer");
		parentName.append("=");
		parentName.append(nameInParent);
		params.add(new StringParameter("ikePeerMoId", parentName.toString()));
		
		/*
		 * Add struct
		 */
		StructParameter peerIdentPar = null;
		// Identity structs are flattened into dotted names such as peerIdentity.idType.
		// checkPeerIdentity has already called length() on both strings, so the toString calls
		// here act on non-null values.
		if(null != verifiedPeerIdentity)
		{
			peerIdentPar = new StructParameter("peerIdentity");
			peerIdentPar.add(new StringParameter("peerIdentity.idFqdn", verifiedPeerIdentity.getValue("idFqdn").toString()));
			peerIdentPar.add(new SignedIntParameter("peerIdentity.idType", ((Integer)verifiedPeerIdentity.getValue("idType")).intValue()));
			peerIdentPar.add(new StringParameter("peerIdentity.ipv4Address", verifiedPeerIdentity.getValue("ipv4Address").toString()));
			params.add(peerIdentPar);
		}
		else 
		{
			// The FRO always receives a peerIdentity struct; when none was given it gets AUTOMATIC
			// with empty idFqdn and ipv4Address, the same shape checkPeerIdentity demands for
			// AUTOMATIC.
			peerIdentPar = new StructParameter("peerIdentity");
			peerIdentPar.add(new StringParameter("peerIdentity.idFqdn", ""));
			peerIdentPar.add(new SignedIntParameter("peerIdentity.idType", EnumIdType.AUTOMATIC));
			peerIdentPar.add(new StringParameter("peerIdentity.ipv4Address", ""));
			params.add(peerIdentPar); 
		}
		
		StructParameter ownIdentPar = null;
		// Same flattening for ownIdentity, using the ownIdType element name instead of idType.
		if(null != verifiedOwnIdentity)
		{
			ownIdentPar = new StructParameter("ownIdentity");
			ownIdentPar.add(new StringParameter("ownIdentity.idFqdn", verifiedOwnIdentity.getValue("idFqdn").toString()));
			ownIdentPar.add(new SignedIntParameter("ownIdentity.ownIdType", ((Integer)verifiedOwnIdentity.getValue("ownIdType")).intValue()));
			ownIdentPar.add(new StringParameter("ownIdentity.ipv4Address", verifiedOwnIdentity.getValue("ipv4Address").toString()));
			params.add(ownIdentPar);
		}
		else
		{
			// Default own identity: EnumOwnIdType.AUTOMATIC with both strings empty, matching what
			// checkOwnIdentity accepts for that type.
			ownIdentPar = new StructParameter("ownIdentity");
			ownIdentPar.add(new StringParameter("ownIdentity.idFqdn", ""));
			ownIdentPar.add(new SignedIntParameter("ownIdentity.ownIdType", EnumOwnIdType.AUTOMATIC));
			ownIdentPar.add(new StringParameter("ownIdentity.ipv4Address", ""));
			params.add(ownIdentPar);
		}
		
		params.add(new SignedIntParameter("ikeVersion", ikeVersion));
		// The constructor performs the FRO create call; an exception there propagates out of
		// create.
		return new IkePeerMoImpl(parent,
				nameInParent, userLabel, params, coordinator, genericProxyInstance, indicationHandler);
	}
	
	/**
	 * Validates a three-element peerIdentity against peerIpAddress and returns the struct to pack.
	 * idType above 3 is rejected; FQDN and ANY need a non-empty idFqdn; AUTOMATIC needs both
	 * strings empty; a non-empty idFqdn must pass the character check and a non-empty ipv4Address
	 * must parse as IpAddress. For IP_V4_ADDRESS or ANY with an empty ipv4Address it returns a
	 * copy whose ipv4Address is peerIpAddress, e.g. idType ANY with idFqdn "gw.site" and no
	 * address gets the peer address copied in.
	 */
	private static Struct checkPeerIdentity(Struct peerIdentity, String peerIpAddress) throws MoAccessException
	{ 
		int idTypeChecked = EnumIdType.AUTOMATIC;
		String idFqdn="";
		String ipv4Address="";
		// Size is checked before any lookup, so a struct with two or four elements fails with a
		// range error before its fields are read.
		if(peerIdentity.size() != 3)
			throw new ValueOutOfRangeException("peerIdentity has wrong number of elements.", "IkePeer");   
		// A missing element raises the framework's NoSuchFieldException, rethrown as
		// ValueOutOfRangeException; an element of the wrong type fails at the casts instead.
		try{
			idTypeChecked = ((Integer)peerIdentity.getValue("idType")).intValue();
			ipv4Address = (String)peerIdentity.getValue("ipv4Address");
			idFqdn = (String)peerIdentity.getValue("idFqdn");
		}
		catch(se.elnolia.cello.moframework.NoSuchFieldException e)
		{
			throw new ValueOutOfRangeException("PeerIdentity is inconsistent, attribute is missing "+e.toString(), "IkePeer");
		}
		catch(MoAccessException ex)
		{
			throw ex;
		}
		
		// Only the upper bound is tested here: idType 4 fails, 3 passes.
		if(idTypeChecked > 3)
		{
			throw new ValueOutOfRangeException("idType is set to "+idTypeChecked+" , value is not OK", "IkePeer");
		}
		if((idTypeChecked == EnumIdType.FQDN) || (idTypeChecked == EnumIdType.ANY ))
		{
			if(idFqdn.length() ==0)
			{
				throw new ValueOutOfRangeException("idType is set to FQDN or ANY, but idFqdn is empty", "IkePeer");
			}
		}
		// AUTOMATIC carries no identity data, so any text in either string is rejected.
		if(idTypeChecked == EnumIdType.AUTOMATIC)
		{
			if(idFqdn.length() !=0 || ipv4Address.length() !=0)
			{
				throw new ValueOutOfRangeException("IdType is set to AUTOMATIC, but Fqdn and/or IpAdd is not empty", "IkePeer");
			}
		}
		
		//At this point Idtype an IdFqdn should be ok but not IPaddr
		if(idFqdn.length() != 0)
		{
			// Must start with a letter, end with a letter or digit and
			// otherwise contain only letters, digits, dots and hyphens.
			boolean isFqdnOk = true;
			final char dot = '.';
			final char hyp = '-';
			char nameStart;
			char nameEnd;
			// This block is entered only for a non-empty idFqdn, so both indexes exist; for a
			// one-character name both reads hit the same char, so "a" passes and "1" fails.
			nameStart =  idFqdn.charAt(0);
			nameEnd = idFqdn.charAt(idFqdn.length()-1);
			// The first character must be a letter and the last a letter or digit, so "gw1" passes
			// while "1gw" and "gw-" fail.
			if(!Character.isLetter(nameStart) || !Character.isLetterOrDigit(nameEnd))
			{
				isFqdnOk = false;
			}
			// Scans only the inner characters, index 1 to length-2, and stops at the first one
			// that is not a letter, digit, dot or hyphen; "gw-1.site" passes and "gw_1.site" fails
			// on the underscore.
			for(int i=1; (i < idFqdn.length()-1) && isFqdnOk; i++)
			{
				if(!(Character.isLetterOrDigit(idFqdn.charAt(i))))
				{
					if(!((idFqdn.charAt(i) == dot) || idFqdn.charAt(i) == hyp ))
					{
						isFqdnOk = false;
					}
				}
			}
			if(!isFqdnOk)
			{
				throw new ValueOutOfRangeException("FQDN is not a qualified domain name", "IkePeer");
			}
		}
		
		// The IpAddress object is built only to validate the string and is then dropped; a
		// malformed address ends the check with the constructor's exception.
		if(ipv4Address.length() !=0)
		{
			new IpAddress(ipv4Address);
		}
			
		// With IP_V4_ADDRESS and no ipv4Address, the peer address is copied in below, so it must
		// itself be IPv4; a domain-name peerIpAddress is rejected here.
		if(idTypeChecked == EnumIdType.IP_V4_ADDRESS && ipv4Address.length()==0 && !Ipv4AddressValidation.isValidIpv4Address(peerIpAddress))
		{
			throw new IllegalAttributeValueException("If idType specifies an IPv4 address " +
					"and the value of peerIpAddress is a domain name, field IpAddress must not be empty.", "IkePeer");
		}
		
		
		//peerIdentity is valid; an empty ip address is filled up with
		//peerIpAddress if idType specifies an IPv4 address or ANY
		if((idTypeChecked == EnumIdType.IP_V4_ADDRESS || idTypeChecked == EnumIdType.ANY ) && ipv4Address.length() ==0)
		{
			// A new struct is built rather than changing the input: idFqdn and idType are copied
			// as given and peerIpAddress becomes ipv4Address.
			String[] names = {"idFqdn", "idType", "ipv4Address"};
			Object[] values = {peerIdentity.getValue("idFqdn"), peerIdentity.getValue("idType"), peerIpAddress};
			return new StructImpl(names, values);
		}
		// In every other case the input struct is returned unchanged.
		return peerIdentity;
	}
	
	/**
	 * Validates a three-element ownIdentity and returns it as given. ownIdType must not exceed the
	 * last index of EnumOwnIdType.VALUES_ARRAY; AUTOMATIC and AUTOMATIC_DN need both strings
	 * empty; for other types a non-empty idFqdn may hold only letters, digits and dots, and a
	 * non-empty ipv4Address must parse as IpAddress.
	 */
	private static Struct checkOwnIdentity(Struct ownIdentity, String peerIpAddress) throws MoAccessException
	{ 
		int ownIdTypeChecked = EnumOwnIdType.AUTOMATIC;
		String idFqdn="";
		String ipv4Address="";
		// Size is checked first, as in checkPeerIdentity, so a wrong element count fails before
		// any field is read.
		if(ownIdentity.size() != 3)
			throw new ValueOutOfRangeException("ownIdType has wrong number of elements.", "IkePeer");   
		try{
			ownIdTypeChecked = ((Integer)ownIdentity.getValue("ownIdType")).intValue();
			ipv4Address = (String)ownIdentity.getValue("ipv4Address");
			idFqdn = (String)ownIdentity.getValue("idFqdn");
		}
		catch(se.elnolia.cello.moframework.NoSuchFieldException e)
		{
			throw new ValueOutOfRangeException("OwnIdentity is inconsistent, attribute is missing "+e.toString(), "IkePeer");
		}
		catch(MoAccessException ex)
		{
			throw ex;
		}
		
		// The bound follows the enum table: with four values in VALUES_ARRAY, 3 passes and 4
		// fails.
		if(ownIdTypeChecked > EnumOwnIdType.VALUES_ARRAY.length-1)
		{
			throw new ValueOutOfRangeException("ownIdType is set to "+ownIdTypeChecked+" , value is not OK", "IkePeer");
		}
		if((ownIdTypeChecked == EnumOwnIdType.AUTOMATIC) || (ownIdTypeChecked == EnumOwnIdType.AUTOMATIC_DN ))
		{
			// Both strings are checked separately so the error message names which one is not
			// empty.
			if(ipv4Address.length() >0)
			{
				throw new ValueOutOfRangeException("ownIdType is set to AUTOMATIC/AUTOMATIC_DN, but ownIpAdd is not empty", "IkePeer");
			}
			if(idFqdn.length() >0)
			{
				throw new ValueOutOfRangeException("ownIdType is set to AUTOMATIC/AUTOMATIC_DN, but idFqdn is not empty", "IkePeer");
			}
		}
		else 
		{
			// Unlike the peer check, every position may hold a letter, digit or dot and hyphens
			// are refused, so "1gw.site" passes while "gw-1.site" fails.
			if(idFqdn.length()!=0)
			{
				final char dot = '.';
				boolean isFqdnOk = true;
				for(int i=0; i < idFqdn.length(); i++)
				{
					if(!(Character.isLetterOrDigit(idFqdn.charAt(i))))
					{
						if(!(idFqdn.charAt(i) == dot ))
						{
							isFqdnOk = false;
							break;
						}
					}
				}
				if(!isFqdnOk)
				{
					throw new ValueOutOfRangeException("FQDN is not a qualified domain name", "IkePeer");
				}
			}
		}
		
		//At this point Idtype an IdFqdn should be ok but not IPaddr
		if(ipv4Address.length() !=0)
		{
			// Parsed only for validation, as in checkPeerIdentity; the result is not kept.
			new IpAddress(ipv4Address);
		}
					
		return ownIdentity;
	}
	
	/**
	 * Accepts either a dotted IPv4 address or a valid FQDN.
	 */
	private static void checkPeerIpAddress(String peerIpAddress) throws MoAccessException
	{
		// An IPv4 string is accepted as it is; anything else must pass the FQDN validator, and its
		// format error becomes a ValueOutOfRangeException that carries the rejected value.
		if(!(Ipv4AddressValidation.isValidIpv4Address(peerIpAddress)))
		{
			try{
				DomainNameValidation.validateForFQDN(peerIpAddress);
			}
			catch(DomainNameFormatException e)	
			{
				throw new ValueOutOfRangeException(peerIpAddress, "IkePeer", "Invalid format of Ipv4Address and domain name");
			}
		}
	}
	
	// Used by create() when a new MO is created explicitly.
	private IkePeerMoImpl(ManagedObject parent, String nameInParent,
				  String userLabel,
				  ArrayList params,
				  Coordinator coordinator, FroProxy genericProxyInstance,
			MaoFroIndicationHandler indicationHandler) throws MoAccessException {
		// The base class is set up first because getLocalDistinguishedName and getType, used for
		// the MoData below, come from it.
		super(parent, "IkePeer", nameInParent, coordinator);
		this.genericProxyInstance = genericProxyInstance;
		this.indicationHandler = indicationHandler;
		data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);
		// call FRO via proxy
		int froId = this.genericProxyInstance.create(coordinator, params).getFroId();
		
		// The FRO is created before these attributes are registered so that froId can be stored
		// from the proxy's reply; all other IKE settings stay in the FRO only.
		data.registerPersistentAttr(new StringAttribute("userLabel", true, userLabel));
		data.registerPersistentAttr(new IntegerAttribute("froId", false, 
		froId));		
		// The reservation list starts as a new SequenceAttribute; reserve and release edit it
		// through ReservableImpl.
		data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));
		// From here the indication handler routes this FRO's indications to the MO; delete undoes
		// this with the same froId.
		this.indicationHandler.registerForNotifications(coordinator, this, froId);
		((InspectorRepository) getMaoContext().getServiceRepository().getService(InspectorRepository.class)).register(this, "IkePeer");
		// Stamps the revision that the recovery constructor later asserts.
		data.setRevision(MO_DATA_REVISION_LATEST);
		// The write lock on the new data is taken once all attributes are registered.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
	}

	/**
	 * Constructor used by the data recovery mechanism
	 */
	public IkePeerMoImpl(MoData mData,
			FroProxy genericProxyInstance,
			MaoFroIndicationHandler indicationHandler) 
		throws MoNameAlreadyTakenException {
		// Only the local name is passed to the base class; no FRO is created here and the stored
		// froId is reused.
		super(mData.getLocalDistinguishedName());
		this.data = mData;
		
		this.genericProxyInstance = genericProxyInstance;
		this.indicationHandler = indicationHandler;
		
		// Recovery fails when the stored revision differs from MO_DATA_REVISION_LATEST or when any
		// of the three attributes the explicit constructor registers is missing.
		MoDataRecoveryHelper moDataRecoveryHelper = new MoDataRecoveryHelper(this.data, this);
	    moDataRecoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
	    
		//Assert all attributes exists
		moDataRecoveryHelper.assertAttribute("userLabel");
	    moDataRecoveryHelper.assertAttribute("froId");
	    moDataRecoveryHelper.assertAttribute("reservedBy");
		// No coordinator exists in this constructor, so null is passed both for the registration
		// and for reading froId.
		this.indicationHandler.registerForNotifications(null, this,
				((IntegerAttribute) this.data.getAttribute("froId")).getValue(null));
		((InspectorRepository) getMaoContext().getServiceRepository()
				.getService(InspectorRepository.class))
				.register(this, "IkePeer");
	}

	/**
	 * Removes the MO and its FRO under a write lock. A non-empty reservedBy throws
	 * MoReservedNotDeletableException before anything is removed. Then the FRO is deleted,
	 * indications are deregistered, and the base and data deletes run last; froId is read from
	 * data, so both getFroId calls must come before data.delete.
	 */
	public void delete(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		if (getReservedBy(coordinator).length != 0) {
			throw new MoReservedNotDeletableException(this);
		}
		genericProxyInstance.delete(coordinator,
				getFroId(coordinator), null);
		indicationHandler.deregisterForNotifications(coordinator,
				getFroId(coordinator));
		super.delete(coordinator);
		data.delete(coordinator);
	}

	/**
	 * Wraps the name in a one-element array and returns the first value from getAttributes; its
	 * exceptions propagate unchanged.
	 */
	public Object getAttribute(String attrName, Coordinator coordinator)
			throws MoAccessException, NoSuchAttributeException {
		Object[] result = null;
		String[] attrNameArr = new String[] {attrName};
		try{
			result = getAttributes(attrNameArr, coordinator);
		}
		catch (MoAccessException e)
		{
			throw e;
		}
		return result[0];
	}

	/**
	 * Looks up each name case-insensitively and appends its value in the order of attrNames. The
	 * FRO parameters are fetched once per call, so a request for ten names costs one proxy round
	 * trip; userLabel and reservedBy come from data, IkePeerId from the base class and pm counters
	 * through getPmAttribute. An unknown name throws NoSuchAttributeException and no array is
	 * returned.
	 */
	public Object[] getAttributes(String[] attrNames, Coordinator coordinator)
			throws MoAccessException {
		// First lock the data
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		ArrayList result = new ArrayList();
		/*
		 * All FRO attributes are picked up in one method call from the FRO.
		 * Note that the caller does not know from which source the attribute
		 * value was fetched. It might come from a cello data member or a FRO
		 * internal variable.
		 */
		Map params = getFroParameters(null, coordinator);

		for (int i = 0; i < attrNames.length; i++) {
			if (attrNames[i].equalsIgnoreCase("availabilityStatus")) {
				// availabilityStatus and operationalState come only from the FRO; setAttributes
				// has no branch for them, so writing them throws NoSuchAttributeException.
				SignedIntParameter para = (SignedIntParameter) params
						.get("availabilityStatus");
				result.add(new Integer(para.getValue()));
			}else if(attrNames[i].equalsIgnoreCase("operationalState")) {
				SignedIntParameter para = (SignedIntParameter) params
						.get("operationalState");
				result.add(new Integer(para.getValue()));
			} else if (attrNames[i].equalsIgnoreCase("userLabel"))
			{
				// userLabel is held in MoData, so this value does not come from the FRO map.
				result.add(((StringAttribute) data
						.getAttribute("userLabel"))
						.getValue(coordinator));
			} 
			else if (attrNames[i].equalsIgnoreCase("reservedBy")) {
				/**
				 * reservedBy is kept in the MO data, not in the FRO.
				 */
				result.add(ReservableImpl.retrieveRefArrayFromSequence(
						(SequenceAttribute) data
								.getAttribute("reservedBy"),
						coordinator));
			} else if (attrNames[i].equalsIgnoreCase("allowedTransforms")) {
				// An absent FRO parameter gives an empty Struct array rather than null.
				if (params.get("allowedTransforms") != null) {
					result
							.add(StructHelper
									.ikeSaTransformArray2StructArray((ArrayParameter) params
											.get("allowedTransforms")));
				} 
				else 
				{
					result.add(new Struct[]{});    
				}
			} else if (attrNames[i].equalsIgnoreCase("securityAssociations")) {
				// securityAssociations are read-only here: no setter branch exists, and absence
				// gives an empty array.
				if ((params.get("securityAssociations") != null)) {
					result
							.add(StructHelper
									.convertIkeSaArray2Struct((ArrayParameter) params
											.get("securityAssociations")));
				} 
				else  
				{
					result.add(new Struct[]{});
				}
			} else if (attrNames[i].equalsIgnoreCase("childSaLifeTime")) {
				// A missing childSaLifeTime is reported as a struct of two empty strings, not the
				// numeric defaults that create sends.
				if ((params.get("childSaLifeTime") != null)) {
					result
							.add(StructHelper
									.convertChildSaLifeTime2Struct((StructParameter) params
											.get("childSaLifeTime")));
				} else {
					Object[] objectArray = {"", ""};
					result.add(new StructImpl(IkePeerMo.CHILD_SA_LIFETIME_ELEMENT_NAMES, objectArray));

				}
			} else if (attrNames[i].equalsIgnoreCase("peerCertificate")) {
				if ((params.get("peerCertificate") != null)) {
					result
							.add(StructHelper
								.convertCertInfo2Struct((StructParameter) params
											.get("peerCertificate")));
				}
				else {
					// Missing certificate data becomes a struct with one empty string per
					// CERT_INFO_ELEMENT_NAMES entry.
					Object[] objectArray = new Object[IkePeerMo.CERT_INFO_ELEMENT_NAMES.length];
					for (int j=0;j<objectArray.length;j++) {
						objectArray[j] = "";
					}
					result.add(new StructImpl(IkePeerMo.CERT_INFO_ELEMENT_NAMES, objectArray));
				}
			} else if (attrNames[i].equalsIgnoreCase("authenticationMethod")) {
				SignedIntParameter para = (SignedIntParameter) params
						.get("authenticationMethod");
				result.add(new Integer(para.getValue()));
			} else if (attrNames[i].equalsIgnoreCase("deadPeerDetectionInterval")) {
				SignedIntParameter para = (SignedIntParameter) params
						.get("deadPeerDetectionInterval");
				result.add(new Integer(para.getValue()));
			} else if (attrNames[i].equalsIgnoreCase("ikeSaLifeTime")) {
				SignedIntParameter para = (SignedIntParameter) params
						.get("ikeSaLifeTime");
				result.add(new Integer(para.getValue()));
			} else if (attrNames[i].equalsIgnoreCase("logging")) {
				/**
				 * @validator manual
				 * @description Logging default is undefined, set limit to default value of Enum range, 
				 * that is 99.
				 */
				if ((params.get("logging") != null)) {
					SignedIntParameter para = (SignedIntParameter) params.get("logging");
					result.add(new Integer(para.getValue()));
				}
				else {
					final int defaultValue = 99; 
					result.add(new Integer(defaultValue));
				}
			} else if (attrNames[i].equalsIgnoreCase("peerIdentity")) {
				// When the FRO map has no peerIdentity, this branch adds nothing to the result;
				// the same holds for ownIdentity below.
				if (params.get("peerIdentity") != null) {
					result
					.add(StructHelper
							.convertPeerIdentity2Struct((StructParameter) params
									.get("peerIdentity")));
				} 
			} else if (attrNames[i].equalsIgnoreCase("ownIdentity")) {
				if (params.get("ownIdentity") != null) {
					result
					.add(StructHelper
						.convertOwnIdentity2Struct((StructParameter) params
									.get("ownIdentity")));
				} 
			}  else if (attrNames[i].equalsIgnoreCase("peerIpAddress")) {
				// peerIpAddress is set only at create time; setAttributes has no branch for it.
				result.add(((StringParameter)params.get("peerIpAddress")).getValue());
			} else if (attrNames[i].equalsIgnoreCase("dscp")) {
				SignedIntParameter para = (SignedIntParameter)params.get("dscp");
				result.add(new Integer(para.getValue()));
			} else if(attrNames[i].equalsIgnoreCase("IkePeerId")) {
				// The naming value comes from the base class, not from the FRO or data.
				result.add(super.getNamingAttributeValue());
			}else if (attrNames[i].equalsIgnoreCase("ikeVersion")) {
				/**
				 * @validator manual
				 * @description IkeVersion default is undefined, set limit to default value of Enum range, 
				 * that is 99.
				 */
				if ((params.get("ikeVersion") != null)) { 
					SignedIntParameter para = (SignedIntParameter) params.get("ikeVersion");
					result.add(new Integer(para.getValue()));
				}
				else {
					final int defaultValue = 99; 
					result.add(new Integer(defaultValue));
				}
			} else if (attrNames[i].equalsIgnoreCase("pmInAuthReq")) {
				// pm counters are read through the base class's getPmAttribute with the
				// coordinator, not from the FRO map fetched above.
				result.add(new Integer(super.getPmAttribute("pmInAuthReq", coordinator)));
			} else if (attrNames[i].equalsIgnoreCase("pmInAuthRsp")) {
				result.add(new Integer(super.getPmAttribute("pmInAuthRsp", coordinator)));
			} else if (attrNames[i].equalsIgnoreCase("pmInCrChildReq")) {
				result.add(new Integer(super.getPmAttribute("pmInCrChildReq", coordinator)));
			} else if (attrNames[i].equalsIgnoreCase("pmInCrChildRsp")) {
				result.add(new Integer(super.getPmAttribute("pmInCrChildRsp", coordinator)));
			} else if (attrNames[i].equalsIgnoreCase("pmInInfoReq")) {
				result.add(new Integer(super.getPmAttribute("pmInInfoReq",coordinator)));
			} else if (attrNames[i].equalsIgnoreCase("pmInInfoRsp")) {
				result.add(new Integer(super.getPmAttribute("pmInInfoRsp",coordinator)));
			} else if (attrNames[i].equalsIgnoreCase("pmInInitReq")) { 
				result.add(new Integer(super.getPmAttribute("pmInInitReq",coordinator)));
			} else if (attrNames[i].equalsIgnoreCase("pmInInitRsp")) {
				result.add(new Integer(super.getPmAttribute("pmInInitRsp",coordinator)));
			} else if (attrNames[i].equalsIgnoreCase("pmInInvalid")) {
				result.add(new Integer(super.getPmAttribute("pmInInvalid", coordinator)));
			} else if (attrNames[i].equalsIgnoreCase("pmInInvalidSpi")) {
				result.add(new Integer(super.getPmAttribute("pmInInvalidSpi", coordinator)));
			} else if (attrNames[i].equalsIgnoreCase("pmOutAuthReq")) {
				result.add(new Integer(super.getPmAttribute("pmOutAuthReq",coordinator)));
			} else if (attrNames[i].equalsIgnoreCase("pmOutAuthRsp")) {
				result.add(new Integer(super.getPmAttribute("pmOutAuthRsp",coordinator)));
			} else if (attrNames[i].equalsIgnoreCase("pmOutCrChildReq")) {
				result.add(new Integer(super.getPmAttribute("pmOutCrChildReq",coordinator)));
			} else if (attrNames[i].equalsIgnoreCase("pmOutCrChildRsp")) {
				result.add(new Integer(super.getPmAttribute("pmOutCrChildRsp",coordinator)));
			} else if (attrNames[i].equalsIgnoreCase("pmOutInfoReq")) {
				result.add(new Integer(super.getPmAttribute("pmOutInfoReq",coordinator)));
			} else if (attrNames[i].equalsIgnoreCase("pmOutInfoRsp")) {
				result.add(new Integer(super.getPmAttribute("pmOutInfoRsp",coordinator)));
			} else if (attrNames[i].equalsIgnoreCase("pmOutInitReq")) {
				result.add(new Integer(super.getPmAttribute("pmOutInitReq",coordinator)));
			} else if (attrNames[i].equalsIgnoreCase("pmOutInitRsp")) {
				result.add(new Integer(super.getPmAttribute("pmOutInitRsp",coordinator)));
			} else if (attrNames[i].equalsIgnoreCase("pmChildSaRekey")) {
				result.add(new Integer(super.getPmAttribute("pmChildSaRekey",coordinator)));
			} else {
				// Unknown names end the whole read, even when earlier names were already resolved.
				throw new NoSuchAttributeException(attrNames[i], "IkePeer");
			}
		}
		return result.toArray();
	}

	/**
	 * Wraps one name and value into arrays so the single-attribute write follows the same checks
	 * as a batch.
	 */
	public void setAttribute(String attrName, Object value,
			Coordinator coordinator) throws MoAccessException {
		String[] attrNames = new String[1];
		Object[] values = new Object[1];
		attrNames[0] = attrName;
		values[0] = value;
		try {
			setAttributes(attrNames, values, coordinator);
		} catch (MoAccessException e) {
			throw e;
		}
	}

	/**
	 * Validates each name/value pair in order, case-insensitively, and collects FRO parameters in
	 * attrForFro. userLabel is written straight into MoData and is the only branch without a
	 * notification; the others push a notification once their value passes. The FRO is called once
	 * at the end and only when attrForFro is non-empty. A type or range error throws at that entry
	 * and stops the loop, after any earlier entries have already been checked and notified.
	 */
	public void setAttributes(String[] attrNames, Object[] arguments,
			Coordinator coordinator) throws MoAccessException {
		ArrayList attrForFro = new ArrayList(); // Will hold all FRO attributes
												// as parameters
		// lock the data so we can write to it.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		int authenticationMethod;
		int logging;
		int ikeVersion;
		int deadPeerDetectionInterval;
		int ikeLifeTime;
		int dscp;
		Struct[] allowedTransforms;
		for (int i = 0; i < attrNames.length; i++) {
			// Only an object whose class is exactly String is accepted, then its length is checked
			// against the userLabel limits.
			if (attrNames[i].equalsIgnoreCase("userLabel")) {
				//Verify class type and call checker
				if (arguments[i].getClass().equals(String.class)) {
					/**
					*@validator verify
					*@description Checking userlabel is a string.
					*/
					MoAttributeValidator.checkStringWithLength((String)arguments[i],"userLabel",
					"IkePeer",USER_LABEL_MAX_LENGTH,USER_LABEL_MIN_LENGTH);
					
					((StringAttribute) data.getAttribute("userLabel")).setValue((String) arguments[i]);
				} else
					throw new WrongAttributeTypeException("userLabel","IkePeer");
			} else if (attrNames[i].equalsIgnoreCase("allowedTransforms")) {
				/**
				 * @validator validator
				 * @description Checking array of struct and create a struct array to serialize it.
				 */
				AttrListImpl tempList = new AttrListImpl();
				// The value is placed in a temporary AttrList so the same array-of-structs check
				// used by create applies, including the sequence length limits.
				tempList.addElement("allowedTransforms", arguments[i]);
				//Checks correctness of value given by arguments[i]
				allowedTransforms = MoAttributeValidator.checkAndGetArrayOfStructs("allowedTransforms", 
				tempList, 
				true,
				ALLOWED_TRANSFORMS_SEQ_MIN_LENGTH,
				ALLOWED_TRANSFORMS_SEQ_MAX_LENGTH,
				"IkePeer");
				// Packed with myStructHelper as in create, so each transform element goes through
				// the same per-element conversion.
				StructHelper.packStructArrayIntoFroParameters(allowedTransforms, 
						attrForFro,
						"allowedTransforms", 
						"allowedTransformsEntry", 
						IkePeerMo.ALLOWED_TRANSFORMS_ELEMENT_NAMES,
						myStructHelper);
				// The notification carries the validated array and is pushed before the FRO is
				// updated at the end of the method.
				sendNotification("allowedTransforms", allowedTransforms, coordinator);
			} else if (attrNames[i].equalsIgnoreCase("childSaLifeTime")) {
				/**
				 * @validator verify
				 * @description Verify attribute is a struct and pack in struct if ok
				 */
				if (arguments[i] instanceof Struct) {
					// Passing myStructHelper gives the dataLimit and time elements their range
					// checks in StructHelperImpl.
					attrForFro
							.add(StructHelper
									.convertStructIntoStructParameter((Struct) arguments[i],
											IkePeerMo.CHILD_SA_LIFETIME_ELEMENT_NAMES,
											"childSaLifeTime",
											"childSaLifeTime",
											myStructHelper));
				} else {
					throw new WrongAttributeTypeException(
							"childSaLifeTime", "IkePeer");
				}
				// The notification reports the caller's struct as given.
				sendNotification("childSaLifeTime", arguments[i], coordinator);
			} else if (attrNames[i].equalsIgnoreCase("authenticationMethod")) {
				/** 
				*@validator verify
				*@description Verify attribute is integer and verify Enum range
				*  if ok pack in attributes
				*/
				if (arguments[i].getClass().equals(Integer.class)) {
					// getClass().equals(Integer.class) accepts only an exact Integer; any other
					// number type gets WrongAttributeTypeException, as in the integer branches
					// below.
					authenticationMethod = ((Integer) arguments[i]).intValue();
					MoAttributeValidator.checkEnumAttribute("authenticationMethod",
											authenticationMethod,
											EnumAuthentificationMethodCheck.VALUES_ARRAY,
											"IkePeer");
				} 
				else
					throw new WrongAttributeTypeException("authenticationMethod","IkePeer");
				// Reached only after the enum check passed, since the else branch throws.
				attrForFro.add(new SignedIntParameter("authenticationMethod",
						authenticationMethod));
				sendNotification("authenticationMethod", new Integer(authenticationMethod), coordinator);
			} else if (attrNames[i].equalsIgnoreCase("deadPeerDetectionInterval")) {
				/** 
				*@validator verify
				*@description Verify attribute is integer and verify min and max of value
				*  if ok pack in attributes
				*/
				if (arguments[i].getClass().equals(Integer.class)) {
					deadPeerDetectionInterval = ((Integer) arguments[i]).intValue();
					MoAttributeValidator.checkIntegerAttribute(
						"deadPeerDetectionInterval",
						deadPeerDetectionInterval,
						DEAD_PEER_DETECTION_INTERVAL_MIN,
						DEAD_PEER_DETECTION_INTERVAL_MAX,"IkePeer");
				} 
				else
					throw new WrongAttributeTypeException("deadPeerDetectionInterval","IkePeer");
				attrForFro.add(new SignedIntParameter(
						"deadPeerDetectionInterval",
						deadPeerDetectionInterval));
				sendNotification("deadPeerDetectionInterval", new Integer(deadPeerDetectionInterval), coordinator);
			} else if (attrNames[i].equalsIgnoreCase("logging")) {
				/** 
				*@validator verify
				*@description Verify attribute is integer and verify Enum range
				*  if ok pack in attributes
				*/
				if (arguments[i].getClass().equals(Integer.class)) {
					logging = ((Integer) arguments[i]).intValue();
					MoAttributeValidator.checkEnumAttribute("logging",logging,EnumStateValsCheck.VALUES_ARRAY,"IkePeer");
				} 
				else
					throw new WrongAttributeTypeException("logging","IkePeer");
				// logging values are limited to EnumStateValsCheck.VALUES_ARRAY before being
				// packed.
				attrForFro.add(new SignedIntParameter("logging",logging));
				sendNotification("logging", new Integer(logging), coordinator);
			} 
			else if(attrNames[i].equalsIgnoreCase("peerIdentity")) {
				/**
				 *@validator Struct
				 *@description Struct can only be found in arguments[i].
				 */
			    if(arguments[i] instanceof Struct){
			    	// The current peer address is read back through getAttributes, one FRO query,
			    	// so the new identity is checked against it; this happens under the write lock
			    	// already taken above.
			    	String peerIpAddress = getPeerIpAddress(coordinator);
			    	// The FRO receives the verified struct, which may carry a filled-in
			    	// ipv4Address, while the notification below reports the caller's original
			    	// struct.
			    	Struct verifiedPeerIdentity = checkPeerIdentity((Struct)arguments[i], peerIpAddress);
			    	StructParameter peerIdentPar = new StructParameter("peerIdentity");      
					peerIdentPar.add(new StringParameter("peerIdentity.idFqdn", verifiedPeerIdentity.getValue("idFqdn").toString()));
					peerIdentPar.add(new SignedIntParameter("peerIdentity.idType", ((Integer)verifiedPeerIdentity.getValue("idType")).intValue()));
					peerIdentPar.add(new StringParameter("peerIdentity.ipv4Address", verifiedPeerIdentity.getValue("ipv4Address").toString()));
				    attrForFro.add(peerIdentPar); 
			    }
			    else 
			    	throw new WrongAttributeTypeException("peerIdentity", "IkePeer");
			    sendNotification("peerIdentity", arguments[i], coordinator);
			}else if(attrNames[i].equalsIgnoreCase("ownIdentity")) {
				/**
				 *@validator Struct
				 *@description Struct can only be found in arguments[i].
				 */
			    if(arguments[i] instanceof Struct){
			    	// The current peer address is passed to checkOwnIdentity in the same way as
			    	// for peerIdentity.
			    	String peerIpAddress = getPeerIpAddress(coordinator);
			    	Struct verifiedOwnIdentity = checkOwnIdentity((Struct)arguments[i], peerIpAddress);
			    	StructParameter ownIdentPar = new StructParameter("ownIdentity");      
					ownIdentPar.add(new StringParameter("ownIdentity.idFqdn", verifiedOwnIdentity.getValue("idFqdn").toString()));
					ownIdentPar.add(new SignedIntParameter("ownIdentity.ownIdType", ((Integer)verifiedOwnIdentity.getValue("ownIdType")).intValue()));
					ownIdentPar.add(new StringParameter("ownIdentity.ipv4Address", verifiedOwnIdentity.getValue("ipv4Address").toString()));
				    attrForFro.add(ownIdentPar); 
			    }
			    else 
			    	throw new WrongAttributeTypeException("ownIdentity", "IkePeer");
			    sendNotification("ownIdentity", arguments[i], coordinator);
			}
			else if (attrNames[i].equalsIgnoreCase("ikeSaLifeTime")) {
				/** 
				*@validator verify
				*@description Verify attribute is integer and verify min and max of value
				*  if ok pack in attributes
				*/
				if (arguments[i].getClass().equals(Integer.class)) {
					// ikeSaLifeTime is range-checked against IKE_SA_LIFE_TIME_MIN and
					// IKE_SA_LIFE_TIME_MAX before it is packed.
					ikeLifeTime = ((Integer) arguments[i]).intValue();
					MoAttributeValidator.checkIntegerAttribute(
						"ikeSaLifeTime",ikeLifeTime,
						IKE_SA_LIFE_TIME_MIN,
						IKE_SA_LIFE_TIME_MAX,"IkePeer");
					attrForFro.add(new SignedIntParameter("ikeSaLifeTime",
										ikeLifeTime));
				} 
				else
					throw new WrongAttributeTypeException( "ikeSaLifeTime", "IkePeer");
				sendNotification("ikeSaLifeTime", new Integer(ikeLifeTime), coordinator);
			} else if (attrNames[i].equalsIgnoreCase("dscp")) {
				/** 
				*@validator verify
				*@description Verify attribute is integer and verify min and max of value
				*  if ok pack in attributes
				*/
				if (arguments[i].getClass().equals(Integer.class)) {
					// dscp is bounded by DSCP_MIN and DSCP_MAX, the same limits create applies.
					dscp = ((Integer) arguments[i]).intValue();
					MoAttributeValidator.checkIntegerAttribute(
						"dscp", dscp,
						DSCP_MIN,
						DSCP_MAX, "IkePeer");
					attrForFro.add(new SignedIntParameter("dscp", dscp));
				} 
				else
					throw new WrongAttributeTypeException( "dscp", "IkePeer");
				sendNotification("dscp", new Integer(dscp), coordinator);
			} else if (attrNames[i].equalsIgnoreCase("ikeVersion")) {
				/** 
				*@validator verify
				*@description Verify attribute is integer and verify enum range
				*  if ok pack in attributes
				*/
				if (arguments[i].getClass().equals(Integer.class)) {
					ikeVersion = ((Integer) arguments[i]).intValue();
					// ikeVersion uses the same enum table as create,
					// EnumIkeVersionCheck.VALUES_ARRAY.
					MoAttributeValidator.checkEnumAttribute(
						"ikeVersion", ikeVersion, 
						EnumIkeVersionCheck.VALUES_ARRAY, "IkePeer");
					attrForFro.add(new SignedIntParameter("ikeVersion",
										ikeVersion));
				} 
				else
					throw new WrongAttributeTypeException( "ikeVersion", "IkePeer");
				sendNotification("ikeVersion", new Integer(ikeVersion), coordinator);
			} else {
				// An unknown name stops the loop; the FRO batch below is not sent.
				throw new NoSuchAttributeException(attrNames[i],
						"IkePeer");
			}
		}
		// All collected FRO changes go in one proxy call; a call that sets only userLabel leaves
		// attrForFro empty and never reaches the proxy.
		if (!(attrForFro.isEmpty())) {
			genericProxyInstance.setAttributes(coordinator,
					getFroId(coordinator), attrForFro);
		}
	}
	
	/**
	 * Pushes a one-attribute AVC; a null coordinator selects the pushAVC overload without a
	 * coordinator, otherwise the notification is tied to the given coordinator.
	 */
	private void sendNotification(String attrName, Object value, Coordinator coordinator)
	{
		String[] attrList = new String[1];
		Object[] valueList = new Object[1];
		attrList[0] = attrName;
		valueList[0] = value;

		if (coordinator == null) {
			NotificationSender.instance().pushAVC(this, attrList,
					valueList);
		} else {

			NotificationSender.instance().pushAVC(this, attrList,
					valueList, coordinator);
		}
	}
	
	/**
	 * Each typed getter goes through getAttribute, so every call locks data for reading and
	 * fetches the whole FRO parameter map even for one value; the cast assumes the getAttributes
	 * branch for that name returned this type.
	 */
	public int getPmOutInfoRsp(Coordinator coordinator) throws MoAccessException{
		return ((Integer) getAttribute("pmOutInfoRsp", coordinator)).intValue();
	}
	public int getLogging(Coordinator coordinator) throws MoAccessException{
		return ((Integer)getAttribute("logging", coordinator)).intValue();
	}
	public Struct getPeerIdentity(Coordinator coordinator) throws MoAccessException{
		return (Struct) getAttribute("peerIdentity", coordinator);
	}
	/**
	 * Setters go through setAttribute and so get the same validation, FRO batch and notification
	 * as setAttributes.
	 */
	public void setPeerIdentity(Struct value, Coordinator coordinator) throws MoAccessException{
		setAttribute("peerIdentity", value, coordinator);
	}
	public Struct getOwnIdentity(Coordinator coordinator) throws MoAccessException{
		return (Struct) getAttribute("ownIdentity", coordinator);
	}
	public void setOwnIdentity(Struct value, Coordinator coordinator) throws MoAccessException{
		 setAttribute("ownIdentity", value, coordinator);
	}
	public void setLogging(int logging, Coordinator coordinator) throws MoAccessException{
		setAttribute("logging", new Integer(logging), coordinator);
	}
	public int getIkeVersion(Coordinator coordinator) throws MoAccessException{
		return ((Integer)getAttribute("ikeVersion", coordinator)).intValue();
	}
	public void setIkeVersion(int version, Coordinator coordinator) throws MoAccessException{
		setAttribute("ikeVersion", new Integer(version), coordinator);
	}
	public int getPmInInvalidSpi(Coordinator coordinator) throws MoAccessException{
		return ((Integer) getAttribute("pmInInvalidSpi", coordinator)).intValue();
	}
	/**
	 * Read from the FRO map; there is no setter for it.
	 */
	public int getOperationalState(Coordinator coordinator) throws MoAccessException{
		return (((Integer)getAttribute("operationalState", coordinator)).intValue());
	}
	public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException{
		return (((Integer) getAttribute("availabilityStatus", coordinator)).intValue());
	}
	public Struct[] getAllowedTransforms(Coordinator coordinator) throws MoAccessException{
		return (Struct[])getAttribute("allowedTransforms", coordinator);
	}
	public void setAllowedTransforms(Struct[] values, Coordinator coordinator) throws MoAccessException{
		setAttribute("allowedTransforms", values, coordinator);
	}
	public Struct[] getSecurityAssociations(Coordinator coordinator) throws MoAccessException{
		return (Struct[])getAttribute("securityAssociations", coordinator);
	}
	public int getPmChildSaRekey(Coordinator coordinator) throws MoAccessException{
		return ((Integer)getAttribute("pmChildSaRekey", coordinator)).intValue();
	}
	public int getPmInInfoReq(Coordinator coordinator) throws MoAccessException{
		return (( Integer)getAttribute("pmInInfoReq", coordinator)).intValue();
	}
	public int getPmOutInfoReq(Coordinator coordinator) throws MoAccessException {
		return ((Integer)getAttribute("pmOutInfoReq", coordinator)).intValue();
	}
	public int getPmInInfoRsp(Coordinator coordinator) throws MoAccessException{
		return ((Integer)getAttribute("pmInInfoRsp", coordinator)).intValue();	
	}
	public int getPmInInvalid(Coordinator coordinator) throws MoAccessException{
		return ((Integer)getAttribute("pmInInvalid", coordinator)).intValue();	
	}
	public int getPmOutAuthReq(Coordinator coordinator) throws MoAccessException{
		return ((Integer)getAttribute("pmOutAuthReq", coordinator)).intValue();	
	}
	public int getPmOutCrChildRsp(Coordinator coordinator) throws MoAccessException{
		return (( Integer)getAttribute("pmOutCrChildRsp", coordinator)).intValue();	
	}
	public int getPmInCrChildRsp(Coordinator coordinator) throws MoAccessException{
		return ((Integer)getAttribute("pmInCrChildRsp", coordinator)).intValue();	
	}
	public int getPmOutCrChildReq(Coordinator coordinator) throws MoAccessException{
		return (( Integer)getAttribute("pmOutCrChildReq", coordinator)).intValue();	
	}
	public int getPmInCrChildReq(Coordinator coordinator) throws MoAccessException{
		return (( Integer) getAttribute("pmInCrChildReq", coordinator)).intValue();	
	}
	public int getPmOutInitRsp(Coordinator coordinator) throws MoAccessException{
		return ((Integer) getAttribute("pmOutInitRsp", coordinator)).intValue();	
	}
	public int getPmInInitRsp(Coordinator coordinator) throws MoAccessException{
		return ((Integer) getAttribute("pmInInitRsp", coordinator)).intValue(); 
	}

	public int getPmOutInitReq(Coordinator coordinator) throws MoAccessException{
		return ((Integer)getAttribute("pmOutInitReq", coordinator)).intValue();	
	}
	public int getPmInInitReq(Coordinator coordinator) throws MoAccessException{
		return (( Integer) getAttribute("pmInInitReq", coordinator)).intValue();	
	}
	public int getPmOutAuthRsp(Coordinator coordinator) throws MoAccessException{
		return ((Integer) getAttribute("pmOutAuthRsp", coordinator)).intValue();	
	}
	public int getPmInAuthRsp(Coordinator coordinator) throws MoAccessException{
		return ((Integer) getAttribute("pmInAuthRsp", coordinator)).intValue();	
	}
	public int getPmInAuthReq(Coordinator coordinator) throws MoAccessException{
		return (( Integer) getAttribute("pmInAuthReq", coordinator)).intValue();	
	}
	/**
	 * Also used by setAttributes to check new identity structs against the current peer address.
	 */
	public String getPeerIpAddress(Coordinator coordinator) throws MoAccessException{
		return (String)getAttribute("peerIpAddress", coordinator);
	}
	public String getUserLabel(Coordinator coordinator) throws MoAccessException{
		return (String)getAttribute("userLabel", coordinator);
	}
	public void setUserLabel(String value, Coordinator coordinator) throws MoAccessException{
		setAttribute("userLabel", value, coordinator);
	}
	public int getAuthenticationMethod(Coordinator coordinator) throws MoAccessException{
		return ((Integer)getAttribute("authenticationMethod", coordinator)).intValue();
	}
	public void setAuthenticationMethod(int value, Coordinator coordinator) throws MoAccessException{
		setAttribute("authenticationMethod", new Integer(value), coordinator);
	}
	public Struct getPeerCertificate(Coordinator coordinator) throws MoAccessException{
		return (Struct)getAttribute("peerCertificate", coordinator);
	}
	public int getIkeSaLifeTime(Coordinator coordinator) throws MoAccessException{
		return ((Integer)getAttribute("ikeSaLifeTime", coordinator)).intValue();
	}
	public void setIkeSaLifeTime(int value, Coordinator coordinator) throws MoAccessException{
		setAttribute("ikeSaLifeTime", new Integer(value), coordinator);
	}
	public Struct getChildSaLifeTime(Coordinator coordinator) throws MoAccessException{
		return (Struct)getAttribute("childSaLifeTime", coordinator);
	}
	public void setChildSaLifeTime(Struct value, Coordinator coordinator) throws MoAccessException{
		setAttribute("childSaLifeTime", value, coordinator);
	}
	public int getDeadPeerDetectionInterval(Coordinator coordinator) throws MoAccessException{
		return ((Integer)getAttribute("deadPeerDetectionInterval", coordinator)).intValue();
	}
	public void setDeadPeerDetectionInterval(int value, Coordinator coordinator) throws MoAccessException{
		setAttribute("deadPeerDetectionInterval", new Integer(value), coordinator);
	}
	public int getDscp(Coordinator coordinator) throws MoAccessException{
		return((Integer)getAttribute("dscp", coordinator)).intValue();
	}
	public void setDscp(int value, Coordinator coordinator) throws MoAccessException{
		setAttribute("dscp", new Integer(value), coordinator);
	}
	/**
	 * 
	 * @param coordinator The TxCoordinator that has initiated this read.
	 * @return the managed objects that reserve this MO
	 * @throws MoAccessException
	 */
	public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
		// Takes the read lock before reading the sequence; delete uses this list to refuse removal
		// while any reservation remains.
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return ReservableImpl
				.retrieveRefArrayFromSequence((SequenceAttribute) data
						.getAttribute("reservedBy"), coordinator);
	}
	/**
	 * Sends the installPreSharedKey action to the FRO.
	 * @throws MoAccessException
	 */
	public void actionInstallPreSharedKey(Struct preSharedKey,
			Coordinator coordinator) throws MoAccessException {
		// The key struct is converted with INSTALL_PRE_SHARED_KEY_ELEMENT_NAMES under the name
		// preSharedKeyData, using myStructHelper, whose encoding and preSharedKey branches hold
		// the enum and length checks. The only MoData lock taken here is the read lock inside
		// getFroId.
		StructParameter preSharedPar =  StructHelper.convertStructIntoStructParameter(preSharedKey, 
		IkePeerMo.INSTALL_PRE_SHARED_KEY_ELEMENT_NAMES, "actionInstallPreSharedKey",
		"preSharedKeyData",
		myStructHelper);
		ArrayList params = new ArrayList();
		params.add(preSharedPar);
		// The action is sent with actionWithCfm to this MO's FRO, identified by froId.
		genericProxyInstance.actionWithCfm(coordinator,
				getFroId(coordinator), ipi_ikepeermi.INSTALL_PRE_SHARED_KEY, params);
	}
	 
	/**
	 * Removes given MO from the reservations list
	 * @param reservingMo The MO that holds the reservation.
	 * @param coordinator The TxCoordinator of the transaction.
	 * @throws MoAccessException
	 */
	public void release(ManagedObject reservingMo, Coordinator coordinator) throws MoAccessException {
		// ReservableImpl removes reservingMo from the reservedBy sequence held in data.
		ReservableImpl.release(reservingMo, coordinator, data, "reservedBy");
	}
	/**
	 * Adds given MO to the reservations list
	 * @param reservingMo The MO that reserves this MO.
	 * @param coordinator The TxCoordinator of the transaction.
	 * @throws MoAccessException
	 */
	public void reserve(ManagedObject reservingMo, Coordinator coordinator) throws MoAccessException {
		// ReservableImpl adds reservingMo to the reservedBy sequence held in data; getReservedBy
		// and delete read that list.
		ReservableImpl.reserve(reservingMo, coordinator, data, "reservedBy");
	}
	
	public int getFroId(Coordinator coordinator) throws MoAccessException {
		// Every FRO call reads froId through here, so each one takes the read lock on data first.
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return ((IntegerAttribute)data.getAttribute("froId")).getValue(coordinator);
	}
	
	private Map getFroParameters(Map map, Coordinator coordinator)
	throws MoAccessException {
		// Fetches from the FRO only when no map is passed; getAttributes passes null, so each read
		// gets a fresh map.
		if (map == null) {
			map = genericProxyInstance.getAttributes(coordinator, getFroId(coordinator));
			}
			return map;
		}

	/**
	 * Implementation of LogContentInspector
	 * 
	 * @param attrList
	 * @return always null
	 */
	public Object[] hideHazardousAttributeValues(AttrList attrList) {
		// Attribute lists are not masked for this MO; masking is done only for the
		// installPreSharedKey action.
		return null;
	}

	/**
	 * Implementation of LogContentInspector
	 * 
	 * @param actionName
	 * @param arguments
	 * @return the arguments with the pre-shared key blanked, or null
	 */
	public Object[] hideHazardousActionParameters(String actionName,
			Object[] arguments) {
		try {
		    // The action name is matched case-insensitively and any other action returns null. A
		    // runtime error while masking, such as a non-Struct first argument, is logged and also
		    // gives null.
		    if (actionName.equalsIgnoreCase(INSTALL_PRE_SHARED_KEY))
	        {
		    	return blankPreSharedKeyValue(arguments);
	        }
		} catch (final RuntimeException e) {
            MessageLog.info(this.getClass(),
                        "In hideHazardousActionParameters, not able to hide hazardous parameters" + e);
        }
		return null;
	}

    /**
     * @param arguments
     * @return the arguments with the pre-shared key replaced, or null on failure
     */
    private Object[] blankPreSharedKeyValue(final Object[] arguments) {
        try {
            // Replaces arguments[0] in the caller's own array with a new two-element struct that
            // keeps encoding and sets preSharedKey to "*****", then returns that same array;
            // {encoding 1, preSharedKey K} becomes {encoding 1, "*****"}. A missing encoding
            // element logs the MoAccessException and returns null; a cast failure or empty array
            // is a RuntimeException caught by the caller.
            final Struct securityKey = (Struct) arguments[0];
            final String[] names = { "encoding", "preSharedKey" };
            final Object[] values = { securityKey.getValue("encoding"), "*****" };
            arguments[0] = new StructImpl(names, values);
            return arguments;
        } catch (final MoAccessException e) {
        	MessageLog.info(this.getClass(),"In hideHazardousActionParameters, not able to hide hazardous parameters" + e);
        }
        return null;
    }

	/**
	 * Turns one struct element, chosen by exact element name, into a typed FRO parameter after
	 * checking it. Enum elements are checked against their VALUES_ARRAY, dataLimit and time
	 * against StructChildSaLifeTime MIN/MAX, preSharedKey against its length limits; idFqdn and
	 * ipv4Address pass through as strings. An unknown name throws NoSuchAttributeException naming
	 * path.element, and numeric elements are cast to Integer, so another type fails with
	 * ClassCastException.
	 */
	public static class StructHelperImpl implements StructHelperInterface {

		public Parameter convertStructValueIntoParameter(String elementName,
				Object value, String parametrizablePath)
				throws IllegalParameterValueException,
				NoSuchAttributeException, MoAccessException {
			int tmpValue = 0;
			if (elementName.equals("diffieHellmanGroup")) {
				MoAttributeValidator.checkEnumAttribute(
						"diffieHellmanGroup", ((Integer)value).intValue(), 
						EnumDiffieHellmanGroupCheck.VALUES_ARRAY,
						"IkePeer");
				return new SignedIntParameter(elementName, ((Integer)value).intValue());
			}
			else if (elementName.equals("encryptionAlgorithm")) {
				MoAttributeValidator.checkEnumAttribute("encryptionAlgorithm", 
						((Integer)value).intValue(),
						EnumIkeEncryptionAlgorithmCheck.VALUES_ARRAY,
						"IkePeer");
				return new SignedIntParameter(elementName, ((Integer)value).intValue());
			} 
			else if (elementName.equals("integrityAlgorithm")) {
				MoAttributeValidator.checkEnumAttribute("integrityAlgorithm", 
						((Integer)value).intValue(),
						EnumIkeIntegrityAlgorithmCheck.VALUES_ARRAY,
						"IkePeer");
				return new SignedIntParameter(elementName, ((Integer)value).intValue());
			} 
			else if (elementName.equals("pseudoRandomFunction")) {
				MoAttributeValidator.checkEnumAttribute("pseudoRandomFunction", 
						((Integer)value).intValue(),
						EnumPseudoRandomFunctionCheck.VALUES_ARRAY,
						"IkePeer");	
				return new SignedIntParameter(elementName, ((Integer)value).intValue());
			} 
			else if (elementName.equals("dataLimit")) {//int
				// dataLimit must lie within DATA_LIMIT_MIN and DATA_LIMIT_MAX inclusive; a value
				// one below the minimum throws ValueOutOfRangeException naming the element and
				// path.
				tmpValue = ((Integer)value).intValue();
				if (tmpValue < StructChildSaLifeTime.DATA_LIMIT_MIN || 
						tmpValue > StructChildSaLifeTime.DATA_LIMIT_MAX)
					throw new ValueOutOfRangeException(elementName, parametrizablePath);
				return new SignedIntParameter(elementName, ((Integer)value).intValue());
			} 
			else if (elementName.equals("time")) {
				// time uses the same inclusive bounds test with TIME_MIN and TIME_MAX.
				tmpValue = ((Integer)value).intValue();
				if (tmpValue < StructChildSaLifeTime.TIME_MIN || 
						tmpValue > StructChildSaLifeTime.TIME_MAX)
					throw new ValueOutOfRangeException(elementName, parametrizablePath);
				return new SignedIntParameter(elementName, ((Integer)value).intValue());
			} 
			else if (elementName.equals("encoding")) { //int
				MoAttributeValidator.checkEnumAttribute("encoding", 
						((Integer)value).intValue(),
						EnumPreSharedKeyEncodingCheck.VALUES_ARRAY,
						"IkePeer");
				return new SignedIntParameter(elementName, ((Integer)value).intValue());
			} 
			else if (elementName.equals("preSharedKey")) { //String
				// The key string is length-checked against the StructPreSharedKey limits before it
				// is wrapped; it is sent to the FRO as plain text.
				MoAttributeValidator.checkStringWithLength((String)value, "preSharedKey",
						"IkePeer",StructPreSharedKey.PRE_SHARED_KEY_MAX_LENGTH, StructPreSharedKey.PRE_SHARED_KEY_MIN_LENGTH);
				return new StringParameter(elementName, (String)value);
			} 
			else if(elementName.equals("idFqdn")){
				return new StringParameter(elementName, (String)value);
			} 
			else if(elementName.equals("idType")){
				MoAttributeValidator.checkEnumAttribute("idType", 
						((Integer)value).intValue(),
						EnumIdTypeCheck.VALUES_ARRAY,
						"IkePeer");
				return new SignedIntParameter(elementName, ((Integer)value).intValue());
			} 
			else if(elementName.equals("ipv4Address")){
				return new StringParameter(elementName, (String)value);
			} 
			else if(elementName.equals("idFqdn")){
				return new StringParameter(elementName, (String)value);
			}
			else if(elementName.equals("ownIdType")){
				MoAttributeValidator.checkEnumAttribute("ownIdType", 
						((Integer)value).intValue(),
						EnumIdTypeCheck.VALUES_ARRAY,
						"IkePeer");
				return new SignedIntParameter(elementName, ((Integer)value).intValue());
			}
			else if(elementName.equals("ipv4Address")){
				return new StringParameter(elementName, (String)value);
			} 
			else {
				// The path prefix tells which struct held the unknown element, e.g.
				// "childSaLifeTime.foo".
				throw new NoSuchAttributeException(parametrizablePath + "." + elementName, "IkePeer");
			}
		}
	}
}
