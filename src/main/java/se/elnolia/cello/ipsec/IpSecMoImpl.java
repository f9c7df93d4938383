/*
 * Implements the IpSec managed object, whose state lives mostly in an external function reached
 * through a generic FRO proxy. Only userLabel and the FRO id are kept in local persistent MoData.
 * Creation validates the requested attributes, creates the FRO with them and stores its id; later
 * reads, writes, actions and the delete all find the FRO through that stored id. Reads fetch the
 * whole FRO parameter map and translate each requested name, with defaults for values the FRO has
 * not reported. Asynchronous FRO changes arrive through parameterChanged and are forwarded as
 * attribute value change notifications, and action arguments holding passwords can be masked for
 * the command log.
 */
package se.elnolia.cello.ipsec;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.commandlog.logcontentcontrol.InspectorRepository;
import se.elnolia.cello.commandlog.logcontentcontrol.LogContentInspector;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.Ipv6Address;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.EnumActivationValsCheck;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

public class IpSecMoImpl extends CelloMao implements IpSecMo, LogContentInspector {


	
	/**
	 * Proxy used for every FRO create, get, set, action and delete call made by this object.
	 */
	private FroProxy genericProxyInstance;

	/**
	 * Handler that delivers FRO parameter change indications to parameterChanged; both
	 * constructors register it against the FRO id, and delete deregisters it.
	 */
	private MaoFroIndicationHandler indicationHandler;
	
	/**
	 * Maps FRO parameter tags to the names looked up in parameterChanged. It is built once for the
	 * class from the ipi_ipsecmi definitions.
	 */
	private static final TagNameDictionary DICTIONARY = TagNameDictionaries.get(new ipi_ipsecmi());

	/**
	 * Revision stamped on new MoData and required again when the object is rebuilt from stored
	 * data, so changing it makes stored data with another revision fail the recovery assertion.
	 */
	private static final int MO_DATA_REVISION_8 = 8000;

	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_8;

	/**
	 * Initial vendorCredentials value given to the FRO on creation; create reads no caller value
	 * for it.
	 */
	public static final long IPSEC_VC_DEFAULT = 0;
	
	 /**
	  * Local persistent store holding only userLabel and froId; its handleTransaction calls take
	  * read or write access under the caller's transaction.
	  */
	 private MoData data;

	/**
	 * Factory for a new IpSec object. It checks the transaction, the identity, an IpSystem parent
	 * and the instance limit, then reads each optional attribute with its default and bounds
	 * before anything is created. Attributes not read here are rejected by checkOtherAttributes,
	 * so passing vendorCredentials, for example, fails. Synchronized on the class, so only one
	 * create runs at a time.
	 */
	public static synchronized ManagedObject create(ManagedObject parent, AttrList attributes, String localDn,
			ManagedObject classSpecificType, Coordinator coordinator,FroProxy genericProxyInstance, MaoFroIndicationHandler indicationHandler) throws MoAccessException {

		MoAttributeValidator.checkTransaction(coordinator);
		MoAttributeValidator.checkIdentity("IpSec", localDn);
		MoAttributeValidator.checkParent(parent, "IpSystem");
		MoAttributeValidator.checkCardinality("IpSec", MAX_NUMBER_IP_SEC);

		// default values
		String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attributes,false,
				"","IpSec", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

		// An empty server string is the default and skips the address format check; any other
		// value must also pass checkEnrollmentServer.
		String enrollmentServer = MoAttributeValidator.checkAndGetStringAttributeWithLength("autoUpdateCertEnrollmentServer",
				attributes, false, "", "IpSec", AUTO_UPDATE_CERT_ENROLLMENT_SERVER_MAX_LENGTH,
				AUTO_UPDATE_CERT_ENROLLMENT_SERVER_MIN_LENGTH);

		if(!enrollmentServer.equals("")){
			checkEnrollmentServer(enrollmentServer);
		}
		int certExpirWarnTime = MoAttributeValidator.checkAndGetIntegerAttribute("certExpirWarnTime", attributes,
				false, CERT_EXPIR_WARN_TIME_DEFAULT, CERT_EXPIR_WARN_TIME_MIN, CERT_EXPIR_WARN_TIME_MAX,  "IpSec");

		// At creation featureState accepts only 0 or 1 and defaults to 0.
		int featureState = MoAttributeValidator.checkAndGetIntegerAttribute("featureState", attributes,
				false, 0, 0, 1, "IpSec");

		MoAttributeValidator.checkOtherAttributes(attributes, "IpSec");

		
		// These four values become the FRO's initial parameters; userLabel is left out because it
		// is kept only in the local MoData.
		ArrayList parameters = new ArrayList();

		parameters.add(new SignedIntParameter("certExpirWarnTime", certExpirWarnTime));
		parameters.add(new SignedIntParameter("featureState", featureState));
		parameters.add(new StringParameter("autoUpdateCertEnrollmentServer", enrollmentServer));
		parameters.add(new UnsignedIntParameter("vendorCredentials", IPSEC_VC_DEFAULT));

		
		return new IpSecMoImpl(parent, localDn, userLabel, parameters, coordinator,genericProxyInstance, indicationHandler);
	}
	
	


	/**
	 * The FRO has to be created first because its returned id is what gets stored and used to
	 * register for indications; the revision is set and write access taken only once the MoData
	 * holds both attributes.
	 */
	private IpSecMoImpl(ManagedObject parent, String localDn, String userLabel, ArrayList parameters,
			Coordinator coordinator,FroProxy genericProxyInstance, MaoFroIndicationHandler indicationHandler) throws MoAccessException {

		super(parent, "IpSec", localDn, coordinator);
		
		this.genericProxyInstance = genericProxyInstance;

		this.indicationHandler = indicationHandler;

		data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);		
		int froId = this.genericProxyInstance.create(coordinator, parameters).getFroId();
		data.registerPersistentAttr(new StringAttribute("userLabel", true, userLabel));
		data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));
		this.indicationHandler.registerForNotifications(coordinator, this, froId);
		
		// Registers this object in the log content control under the IpSec type, the
		// LogContentInspector role served by the hideHazardous methods below.
		InspectorRepository inspectorRepository = (InspectorRepository) getMaoContext().getServiceRepository().getService(InspectorRepository.class); 
		inspectorRepository.register(this, "IpSec");		
	
		data.setRevision(MO_DATA_REVISION_LATEST);
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		
	}

	/**
	 * Rebuilds the object from stored MoData without creating an FRO. The data must carry the
	 * latest revision plus userLabel and froId, or the recovery helper asserts. The stored froId
	 * is then used to re-register for indications, and null is passed as the coordinator since no
	 * transaction is given here.
	 */
	public IpSecMoImpl(MoData moData, FroProxy theGenericProxyInstance, MaoFroIndicationHandler indicationHandler) 
	              throws MoNameAlreadyTakenException {
		 super(moData.getLocalDistinguishedName());
		 this.data = moData;
		 this.genericProxyInstance = theGenericProxyInstance;
		 this.indicationHandler = indicationHandler;
		 MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data,
		                    this);
		 recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		 recoveryHelper.assertAttribute("userLabel");
		 recoveryHelper.assertAttribute("froId");

		 IntegerAttribute froIdAttribute = (IntegerAttribute) moData.getAttribute("froId");
		 int froId = froIdAttribute.getValue(null);
		 this.indicationHandler.registerForNotifications(null,this,froId);
		 InspectorRepository inspectorRepository = (InspectorRepository) getMaoContext().getServiceRepository().getService(InspectorRepository.class); 
		 inspectorRepository.register(this, "IpSec");
	}

	/**
	 * Deletion runs in the order FRO, indication registration, superclass, local data. The FRO id
	 * is read from MoData on each getFroId call, so both proxy calls have to come before
	 * data.delete removes that data.
	 */
	public void delete(Coordinator coordinator) throws MoAccessException {
	    data.handleTransaction(coordinator,MoData.WRITE_ACCESS);
		
        genericProxyInstance.delete(coordinator, getFroId(coordinator), null);
        
        this.indicationHandler.deregisterForNotifications(coordinator, getFroId(coordinator));
		super.delete(coordinator);
		data.delete(coordinator);
	}

	/**
	 * Single-name form of getAttributes, returning its only element.
	 */
	public Object getAttribute(String attrName, Coordinator transaction) throws MoAccessException,
			NoSuchAttributeException {

		return getAttributes(new String[] { attrName }, transaction)[0];
	}

	/**
	 * Returns values in the same order as nameArray, matching names case-insensitively. The FRO's
	 * full parameter map is fetched once per call, so several names cost one proxy query. Several
	 * FRO values fall back when absent: "" for the messages and the enrollment server,
	 * DUMMY_INT_VALUE for certEnrollState, licenseState and trustedCertInstallState, an empty
	 * array for installed certificates. Any unknown name throws NoSuchAttributeException,
	 * discarding values already collected.
	 */
	public Object[] getAttributes(String[] nameArray, Coordinator transaction) throws MoAccessException {

		data.handleTransaction(transaction, MoData.READ_ACCESS);
		ArrayList arrayList = new ArrayList();
		// Passing null makes getFroParameters query the proxy.
		Map froParameters = getFroParameters(null, transaction);
		for (int i = 0; i < nameArray.length; i++) {
			if (nameArray[i].equalsIgnoreCase("certEnrollErrorMsg")) {

				if (froParameters.get("certEnrollErrorMsg") != null) {
					// Converting from the Fro Parameter
					StringParameter stringParameter = (StringParameter) froParameters
							.get("certEnrollErrorMsg");
					arrayList.add(stringParameter.getValue());
				} else {
					arrayList.add("");
				}

			} else if (nameArray[i].equalsIgnoreCase("certEnrollState")) {
				if (froParameters.get("certEnrollState") != null) {
					// Converting from the Fro Parameter
					SignedIntParameter signedIntParameter = (SignedIntParameter) froParameters
							.get("certEnrollState");
					arrayList.add(new Integer(signedIntParameter.getValue()));
				} else {
					arrayList.add(new Integer(DUMMY_INT_VALUE));
				}
			} else if (nameArray[i].equalsIgnoreCase("certExpirWarnTime")) {

				SignedIntParameter signedIntParameter = (SignedIntParameter) froParameters
						.get("certExpirWarnTime");
				arrayList.add(new Integer(signedIntParameter.getValue()));

			} else if (nameArray[i].equalsIgnoreCase("featureState")) {
				SignedIntParameter signedIntParameter = (SignedIntParameter) froParameters
						.get("featureState");
				arrayList.add(new Integer(signedIntParameter.getValue()));
			} else if (nameArray[i].equalsIgnoreCase("installedTrustedCertificates")) {
				if (froParameters.get("installedTrustedCertificates") != null) {
					// Converting from the Fro Parameter
					ArrayParameter arrayParameter = (ArrayParameter) froParameters
							.get("installedTrustedCertificates");
					// StructHelper turns the FRO array parameter into the Struct array exposed as
					// installedTrustedCertificates.
					Struct[] ipSecCertInfo = StructHelper.convertCertListParam2Struct(arrayParameter);
					arrayList.add(ipSecCertInfo);
				} else {
					Struct[] ipSecCertInfo = new Struct[0];
					arrayList.add(ipSecCertInfo);
				}
			} else if (nameArray[i].equalsIgnoreCase("certificate")) {
				// The public certificate attribute is stored on the FRO under the parameter name
				// ipSecCertInfo.
				if (froParameters.get("ipSecCertInfo") != null) {
					StructParameter certInfo = (StructParameter) froParameters.get("ipSecCertInfo");
					Struct ipSecCertInfo = StructHelper.convertCertInfo2Struct(certInfo);
					arrayList.add(ipSecCertInfo);
				} else {
					// Placeholder of seven empty strings, paired with CERT_INFO_ELEMENT_NAMES,
					// returned until the FRO has reported a certificate.
					Object[] uninitializedCertInfo = { "",
							"", "",
							"", "",
							"", "" };
					arrayList.add(new StructImpl(IpSecMo.CERT_INFO_ELEMENT_NAMES, uninitializedCertInfo));
				}
			} else if (nameArray[i].equalsIgnoreCase("IpSecId")) {
				// The naming attribute comes from the superclass, not from the FRO or MoData.
				arrayList.add(super.getNamingAttributeValue());
			} else if (nameArray[i].equalsIgnoreCase("licenseState")) {
				if (froParameters.get("licenseState") != null) {
					SignedIntParameter signedIntParameter = (SignedIntParameter) froParameters
							.get("licenseState");

					arrayList.add(new Integer(signedIntParameter.getValue()));
				} else {
					arrayList.add(new Integer(DUMMY_INT_VALUE));
				}

			} else if (nameArray[i].equalsIgnoreCase("operationalState")) {
				SignedIntParameter signedIntParameter = (SignedIntParameter) froParameters
						.get("operationalState");
				arrayList.add(new Integer(signedIntParameter.getValue()));

			} else if (nameArray[i].equalsIgnoreCase("trustedCertInstallState")) {

				if (froParameters.get("trustedCertInstallState") != null) {
					// Converting from the Fro Parameter
					SignedIntParameter signedIntParameter = (SignedIntParameter) froParameters
							.get("trustedCertInstallState");
					arrayList.add(new Integer(signedIntParameter.getValue()));
				} else {
					arrayList.add(new Integer(DUMMY_INT_VALUE));
				}
			} else if (nameArray[i].equalsIgnoreCase("trustedCertInstallErrorMsg")) {

				if (froParameters.get("trustedCertInstallErrorMsg") != null) {
					// Converting from the Fro Parameter
					StringParameter stringParameter = (StringParameter) froParameters
							.get("trustedCertInstallErrorMsg");
					arrayList.add(stringParameter.getValue());
				} else {
					arrayList.add("");
				}

			} else if (nameArray[i].equalsIgnoreCase("autoUpdateCertEnrollmentServer")) {

				if (froParameters.get("autoUpdateCertEnrollmentServer") != null) {
					
					StringParameter stringParameter = (StringParameter) froParameters.get("autoUpdateCertEnrollmentServer");
					arrayList.add(stringParameter.getValue());
				} else {
					arrayList.add("");
				}

			} else if (nameArray[i].equalsIgnoreCase("userLabel")) {
				// userLabel is the only attribute read from local MoData, using the caller's
				// transaction rather than the FRO map.
				arrayList.add(((StringAttribute) data.getAttribute("userLabel")).getValue(transaction));
			} 
			
			  else {
				throw new NoSuchAttributeException(nameArray[i], "IpSec");
			}

		}

		return arrayList.toArray();

	}

	public void setAttribute(String name, Object value, Coordinator coordinator) throws MoAccessException {

		setAttributes(new String[] { name }, new Object[] { value }, coordinator);

	}

	/**
	 * Validates and applies each name and value pair in order; a value of the wrong class, an out
	 * of range value or an unknown name throws at that pair. userLabel is written straight into
	 * MoData, while FRO values are gathered and sent in one proxy setAttributes call after the
	 * loop, so when any pair throws, no FRO values from this call are sent. Each accepted FRO
	 * value also pushes an attribute value change notification under the transaction.
	 */
	public void setAttributes(String[] attrNames, Object[] values, Coordinator transaction)
			throws MoAccessException {


		data.handleTransaction(transaction, MoData.WRITE_ACCESS);

		ArrayList parameters = new ArrayList();

		for (int i = 0; i < attrNames.length; i++) {

			if (attrNames[i].equalsIgnoreCase("userLabel")) {
				if (!values[i].getClass().equals(String.class)) {
					throw new WrongAttributeTypeException("userLabel", "IpSec");
				}
				MoAttributeValidator.checkStringWithLength((String) values[i], "userLabel", "IpSec", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
					((StringAttribute) data.getAttribute("userLabel")).setValue((String) values[i]);
			} else if (attrNames[i].equalsIgnoreCase("certExpirWarnTime")) {
				if (!values[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException("certExpirWarnTime", "IpSec");
				}

				int certExpirWarnTime = ((Integer) values[i]).intValue();

				MoAttributeValidator.checkIntegerAttribute("certExpirWarnTime", certExpirWarnTime, CERT_EXPIR_WARN_TIME_MIN, CERT_EXPIR_WARN_TIME_MAX,
						"IpSec");


				parameters.add(new SignedIntParameter("certExpirWarnTime", certExpirWarnTime));
				sendNotification("certExpirWarnTime", new Integer(certExpirWarnTime), transaction);

		} else if (attrNames[i].equalsIgnoreCase("featureState")) {
			if (!values[i].getClass().equals(Integer.class)) {
				throw new WrongAttributeTypeException("featureState", "IpSec");
			}

			int featureState = ((Integer) values[i]).intValue();
			// Here featureState is checked against EnumActivationValsCheck.VALUES_ARRAY, whereas
			// create checks the range 0 to 1.
			MoAttributeValidator.checkEnumAttribute("featureState", featureState,
					EnumActivationValsCheck.VALUES_ARRAY, "IpSec");

			parameters.add(new SignedIntParameter("featureState", featureState));
			sendNotification("featureState", new Integer(featureState), transaction);

		} else if (attrNames[i].equalsIgnoreCase("autoUpdateCertEnrollmentServer")) {
			if (!values[i].getClass().equals(String.class)) {
				throw new WrongAttributeTypeException("autoUpdateCertEnrollmentServer", "IpSec");
			}
			// The format check runs on every value here, so an empty string, which create accepts
			// as the default, fails its http prefix test; the length check comes after it.
			checkEnrollmentServer(values[i].toString());
			String enrollmentServer = ((String) values[i]);

			MoAttributeValidator.checkStringWithLength(enrollmentServer,"autoUpdateCertEnrollmentServer", "IpSec",
					AUTO_UPDATE_CERT_ENROLLMENT_SERVER_MAX_LENGTH, AUTO_UPDATE_CERT_ENROLLMENT_SERVER_MIN_LENGTH);


			parameters.add(new StringParameter("autoUpdateCertEnrollmentServer", enrollmentServer));
			sendNotification("autoUpdateCertEnrollmentServer", enrollmentServer, transaction);

			} else {
				throw new NoSuchAttributeException(attrNames[i], "IpSec");
			}
		}
		// A call that only changes userLabel gathers no parameters and makes no proxy call.
		if (!parameters.isEmpty()) {

			genericProxyInstance.setAttributes(transaction, getFroId(transaction),parameters);
			}
	
		}
		

	/**
	 * Pushes one attribute value change. With a null transaction, as passed from parameterChanged,
	 * it uses the pushAVC overload without a transaction; otherwise it passes the given
	 * transaction along.
	 */
	private void sendNotification(String attrName, Object value, Coordinator transaction) {

		String[] attributes = { attrName };
		Object[] values = { value };

		if (transaction == null){
			NotificationSender.instance().pushAVC(this, attributes, values);
		} else {
			NotificationSender.instance().pushAVC(this, attributes, values, transaction);
		}
	}

	public String getTrustedCertInstallErrorMsg(Coordinator coordinator) throws MoAccessException {

		return (String) getAttribute("trustedCertInstallErrorMsg", coordinator);
	}

	public int getOperationalState(Coordinator coordinator) throws MoAccessException {

		return ((Integer) getAttribute("operationalState", coordinator)).intValue();
	}

	/**
	 * vendorCredentials is not handled by getAttributes, so it is read straight from the proxy as
	 * a single parameter of the FRO.
	 */
	public long getVendorCredentials(Coordinator coordinator) throws MoAccessException {
		
	  UnsignedIntParameter vendorCred= (UnsignedIntParameter)genericProxyInstance.getAttribute(coordinator,getFroId(coordinator),"vendorCredentials"); 
	  return vendorCred.getValue();
		
	}

	public String getCertEnrollErrorMsg(Coordinator coordinator) throws MoAccessException {

		return (String) getAttribute("certEnrollErrorMsg", coordinator);

	}

	public int getCertEnrollState(Coordinator coordinator) throws MoAccessException {

		return ((Integer) getAttribute("certEnrollState", coordinator)).intValue();
	}

	public int getCertExpirWarnTime(Coordinator coordinator) throws MoAccessException {

		return ((Integer) getAttribute("certExpirWarnTime", coordinator)).intValue();
	}

	public void setCertExpirWarnTime(int certExpirWarnTime, Coordinator coordinator) throws MoAccessException {

		setAttribute("certExpirWarnTime", new Integer(certExpirWarnTime), coordinator);

	}

	/**
	 * Accepts only values from IPSEC_VC_IS_NOT_USED through IPSEC_VC_IS_USED and writes them
	 * directly to the FRO, bypassing setAttributes, so no attribute value change is pushed. The
	 * only MoData access is the read access taken by getFroId.
	 */
	public void setVendorCredentials(long vendorCredentials, Coordinator coordinator) throws MoAccessException {

		if (vendorCredentials < IPSEC_VC_IS_NOT_USED || vendorCredentials > IPSEC_VC_IS_USED) {
			throw new ValueOutOfRangeException("vendorCredentials", "IpSec");
		}
		
		UnsignedIntParameter parameter = new UnsignedIntParameter("vendorCredentials", vendorCredentials);
		genericProxyInstance.setAttribute(coordinator, getFroId(coordinator), parameter);


	}

	public Struct[] getInstalledTrustedCertificates(Coordinator coordinator) throws MoAccessException {

		return (Struct[]) getAttribute("installedTrustedCertificates", coordinator);
	}

	public Struct getCertificate(Coordinator coordinator) throws MoAccessException {
		return (Struct) getAttribute("certificate", coordinator);

	}

	public int getTrustedCertInstallState(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("trustedCertInstallState", coordinator)).intValue();
	}

	public int getFeatureState(Coordinator coordinator) throws MoAccessException {

		return ((Integer) getAttribute("featureState", coordinator)).intValue();
	}

	public void setFeatureState(int featureState, Coordinator coordinator) throws MoAccessException {

		setAttribute("featureState", new Integer(featureState), coordinator);

	}

	public int getLicenseState(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("licenseState", coordinator)).intValue();
	}

	public String getUserLabel(Coordinator coordinator) throws MoAccessException {

		return (String) getAttribute("userLabel", coordinator);
	}

	public void setUserLabel(String userLabel, Coordinator transaction) throws MoAccessException {

		setAttribute("userLabel", userLabel, transaction);
	}

	// GENERIC PROXY CODE STARTS HERE---------------------------------------------------------------------

	/**
	 * This method sends an action request to the external function, which deals with the
	 * initiation of the certificate enrollment procedure by using Generic Proxy actionWithCfm()
	 * with the given transaction.
	 * 
	 * @param enrollmentDataStruct
	 * @param transaction
	 * @throws MoAccessException
	 */
	public void actionInitCertEnrollment(Struct enrollmentDataStruct, Coordinator transaction)
			throws MoAccessException {

		data.handleTransaction(transaction, MoData.WRITE_ACCESS);

		ArrayList parameters = new ArrayList();
	    IpSecEnrollmentData enrollmentDataWrapper = new IpSecEnrollmentData(enrollmentDataStruct);
		// The enrollment data travels as one struct parameter; the number after each string value
		// is the size passed to StringParameter, such as 23 for challengePassword and 511 for
		// certificateAuthorityDn.
		StructParameter dataStruct = new StructParameter("ipSecEnrollmentData");

		dataStruct.add(new StringParameter("caFingerPrint", enrollmentDataWrapper.getCaFingerPrint(), 127));
		dataStruct.add(new StringParameter("challengePassword", enrollmentDataWrapper.getChallengePassword(),
				23));
		dataStruct.add(new StringParameter("distinguishedName", enrollmentDataWrapper
				.getDistinguishedName(), 127));
		dataStruct.add(new SignedIntParameter("enrollmentMode", enrollmentDataWrapper.getEnrollmentMode()));
		dataStruct.add(new StringParameter("enrollmentServerURL", enrollmentDataWrapper
				.getEnrollmentServerURL(), 255));
		dataStruct.add(new SignedIntParameter("keyLength", enrollmentDataWrapper.getKeyLength()));
		dataStruct.add(new StringParameter("subjectAltName", enrollmentDataWrapper.getSubjectAltName(), 255));
		dataStruct.add(new SignedIntParameter("subjectAltNameType", enrollmentDataWrapper
				.getSubjectAltNameType()));
		dataStruct.add(new StringParameter("certificateAuthorityDn", enrollmentDataWrapper
				.getCertificateAuthorityDn(), 511));

		parameters.add(dataStruct);

		genericProxyInstance.actionWithCfm(transaction, getFroId(transaction), ipi_ipsecmi.IPSEC_INIT_CERT_ENROLLMENT, parameters);
		}

	/**
	 * This method sends an action request to the external function, which cancels the pending action,
	 * "initCertEnrollment", using Generic Proxy's actionWithCfm() method.
	 * 
	 * @param transaction
	 * @throws MoAccessException
	 */

	public void actionCancelCertEnrollment(Coordinator transaction) throws MoAccessException {


		// Unlike initCertEnrollment, no write access is taken on MoData here; only getFroId's read
		// access touches it, and the action carries no parameters.
		genericProxyInstance.actionWithCfm(transaction, getFroId(transaction), ipi_ipsecmi.IPSEC_CANCEL_CERT_ENROLLMENT, null);
	}

	/**
	 * 
	 * This method converts the certificate specifications and account information into fro parameters
	 * and sends an action request to the external function which deals with the retrieval and
	 * installation of trusted digital certificates for use by IpSec.
	 * 
	 * @param certSpecList
	 * @param accountInfoList
	 * @param transaction
	 * @throws MoAccessException
	 */
	public void actionInstallTrustedCertificates(Struct[] certSpecList,
			Struct[] accountInfoList, Coordinator transaction) throws MoAccessException {

		data.handleTransaction(transaction, MoData.WRITE_ACCESS);

		// An empty certificate list is rejected before any conversion, whereas an empty account
		// list is only detected after every certificate spec has been converted.
		if (certSpecList.length == 0) {
			throw new ValueOutOfRangeException("certSpecList", "IpSec");
		}
		ArrayParameter certSpecArrayParameter = new ArrayParameter("certSpecList");

		ArrayList parameters = new ArrayList();
		// get certSpec struct
		for (int index = 0; index < certSpecList.length; index++) {
			// convert struct to parameter
			IpSecCertSpec certSpecWrapper = new IpSecCertSpec(certSpecList[index]);
			// Each spec is rebuilt as a certSpec struct of fileName, fingerprint and serialNumber,
			// with sizes 255, 127 and 39.
			StructParameter certSpecStructParameter = new StructParameter("certSpec");
			certSpecStructParameter.add(new StringParameter("fileName", certSpecWrapper.getFileName(),
					255));
			certSpecStructParameter.add(new StringParameter("certSpec.fingerprint",certSpecWrapper.getFingerprint(), 127));
			certSpecStructParameter.add(new StringParameter("serialNumber", certSpecWrapper.getSerialNumber(), 39));
			certSpecArrayParameter.add(certSpecStructParameter);
		}

		parameters.add(certSpecArrayParameter);

		if (accountInfoList.length == 0) {
			throw new ValueOutOfRangeException("accountInfoList", "IpSec");
		}
		ArrayParameter accountInfoListParameter = new ArrayParameter("accountInfoList");

		for (int index = 0; index < accountInfoList.length; index++) {
			// Each account is rebuilt as an ipSecAccountInfo struct of password, remoteHost and
			// userID, with sizes 21, 255 and 21.
			IpSecAccountInfo accountInfoWrapper = new IpSecAccountInfo(accountInfoList[index]);
			
			StructParameter accountParameter = new StructParameter("ipSecAccountInfo");
			accountParameter
					.add(new StringParameter("password", accountInfoWrapper.getPassword(), 21));
			accountParameter.add(new StringParameter("remoteHost", accountInfoWrapper
					.getRemoteHost(), 255));
			accountParameter.add(new StringParameter("userID", accountInfoWrapper
					.getUserID(), 21));
			accountInfoListParameter.add(accountParameter);
		}

		parameters.add(accountInfoListParameter);

		// The FRO receives two parameters in this order: the certSpecList array, then the
		// accountInfoList array.
		genericProxyInstance.actionWithCfm(transaction, getFroId(transaction), ipi_ipsecmi.IPSEC_INSTALL_TRUSTED_CERTIFICATES, parameters);
	}

	/**
	 * 
	 * This method sends an action request to the external function, which cancels the pending
	 * installTrustedCertificates request.
	 * 
	 * @param transaction
	 * @throws MoAccessException
	 */
	public void actionCancelInstallTrustedCertificates(Coordinator transaction) throws MoAccessException {

		// Like cancelCertEnrollment, this sends no parameters and takes only the read access done
		// by getFroId.
		genericProxyInstance.actionWithCfm(transaction, getFroId(transaction), ipi_ipsecmi.IPSEC_CANCEL_INSTALL_TRUSTED_CERTIFICATE, null);
	}

	/**
	 * 
	 * This method sends an action request to the external function, which removes a single trusted
	 * certificate.
	 * 
	 * @param issuer
	 * @param serialNumber
	 * @param transaction
	 * @throws MoAccessException
	 */

	public void actionRemoveTrustedCert(String issuer, String serialNumber, Coordinator transaction)
			throws MoAccessException {

			
			data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		// serialNumber must be 1 to 40 characters and issuer 1 to 128, serialNumber checked first;
		// an empty serial number or a 129-character issuer throws ValueOutOfRangeException before
		// the FRO is contacted.
		if (serialNumber.length() < 1 || serialNumber.length() > 40) {
			throw new ValueOutOfRangeException("serialNumber", "IpSec");
		}

		if (issuer.length() < 1 || issuer.length() > 128) {
			throw new ValueOutOfRangeException("issuer", "IpSec");
		}

		ArrayList parameters = new ArrayList();
		// The parameters go out serialNumber first, then issuer, the reverse of the method's
		// argument order.
		parameters.add(new StringParameter("serialNumber", serialNumber, 40));
		parameters.add(new StringParameter("issuer", issuer, 128));

		genericProxyInstance.actionWithCfm(transaction, getFroId(transaction), ipi_ipsecmi.IPSEC_REMOVE_TRUSTED_CERT, parameters);
	}

/**
 * This method is registered with Indication Handler and receives the parameter
 * changed notifications.
 * Notifications are usually received when asynchronous responses have to be
 * given. These are received as parameter changed notifications.
 */
	public void parameterChanged(MaoFroGenericParameterChdInd notification) {
		// Reads every known tag from the indication, then pushes at most one attribute value
		// change, taking the first present value in the order certEnrollErrorMsg, certEnrollState,
		// certificate, installedTrustedCertificates, licenseState, trustedCertInstallErrorMsg,
		// trustedCertInstallState. These notifications pass a null transaction.
		try {
			Map parameters = notification.getParameters(DICTIONARY);
			StringParameter certEnrollErrorMsgParam = (StringParameter) parameters
					.get("certEnrollErrorMsg");
			SignedIntParameter certEnrollStateParam = (SignedIntParameter) parameters
					.get("certEnrollState");
			StructParameter certificateParam = (StructParameter) parameters.get("ipSecCertInfo");
			ArrayParameter installedTrustedCertsParam = (ArrayParameter) parameters
					.get("installedTrustedCertificates");
			SignedIntParameter licenseStateParam = (SignedIntParameter) parameters
					.get("licenseState");
			StringParameter trustedCertInstallErrorMsgParam = (StringParameter) parameters
					.get("trustedCertInstallErrorMsg");
			SignedIntParameter trustedCertInstallStateParam = (SignedIntParameter) parameters
					.get("trustedCertInstallState");

			// Both conversions run before the checks below, so the certificate and list tests
			// apply to StructHelper's results rather than to the raw parameters.
			Struct certificateStruct = StructHelper.convertCertInfo2Struct(certificateParam);
			Struct[] installedTrustedCerts = StructHelper
					.convertCertListParam2Struct(installedTrustedCertsParam);

			if (certEnrollErrorMsgParam != null) {
				sendNotification("certEnrollErrorMsg", certEnrollErrorMsgParam
						.getValue(), null);
			} else if (certEnrollStateParam != null) {
				sendNotification("certEnrollState", new Integer(certEnrollStateParam
						.getValue()), null);
			} else if (certificateStruct != null) {
				// The FRO's ipSecCertInfo is reported under the public name certificate, matching
				// getAttributes.
				sendNotification("certificate", certificateStruct, null);
			} else if (installedTrustedCerts != null) {
				sendNotification("installedTrustedCertificates",
						installedTrustedCerts, null);
			} else if (licenseStateParam != null) {
				sendNotification("licenseState", new Integer(licenseStateParam
						.getValue()), null);
			} else if (trustedCertInstallErrorMsgParam != null) {
				sendNotification("trustedCertInstallErrorMsg",
						trustedCertInstallErrorMsgParam.getValue(),null);
			} else if (trustedCertInstallStateParam != null) {
				sendNotification("trustedCertInstallState", new Integer(
						trustedCertInstallStateParam.getValue()), null);
			} else {
				// When no known value is present, the looked-up entries are logged instead of
				// pushing a notification.
				MessageLog.info(new StringBuffer(
						"CERT_ENROLL_ERROR_MSG ").append(parameters.get("certEnrollErrorMsg"))
						.append("CERT_ENROLL_STATE ").append(
								parameters.get("certEnrollState")).append("CERTIFICATE ").append(
								parameters.get("certificate")).append("LICENSE_STATE ").append(
								parameters.get("licenseState")).append(
								"TRUSTED_CERT_INSTALL_ERROR_MSG ").append(parameters.get("trustedCertInstallErrorMsg"))
						.append("TRUSTED_CERT_INSTALL_STATE ").append(
								parameters.get("trustedCertInstallState")).append(
								"Unknown attribute in parameterChanged()").toString());
			}

		} catch (MoAccessException e) {
			// A MoAccessException raised in this block is only logged, and the indication produces
			// no notification.
			MessageLog.traceError(this.getClass(), "Attribute tag " + " not in property file");
		}
	}

	/**
	 * Takes read access on MoData under the given transaction and returns the stored id; every
	 * proxy call after creation locates its FRO through this method.
	 */
	public int getFroId(Coordinator transaction) throws MoAccessException {
		data.handleTransaction(transaction, MoData.READ_ACCESS);
		IntegerAttribute froIdAttr = (IntegerAttribute) data.getAttribute("froId");
		return froIdAttr.getValue(transaction);
	}
	
	/**
	 * Returns the given map unchanged when it is not null; otherwise it fetches the FRO's full
	 * parameter map through the proxy.
	 */
	private Map getFroParameters(Map froParameters, Coordinator coordinator) throws MoAccessException {
		if (froParameters == null) {
			froParameters = genericProxyInstance.getAttributes(coordinator, getFroId(coordinator));
			}
		return froParameters;
		}
	// inherited methods.
	public Object[] hideHazardousAttributeValues(AttrList list){
	
		// Returns null for any list; this object supplies no masked attribute values.
		return null;
	}
	/**
	 * Masks passwords for two actions: installTrustedCertificates, where argument 1 is the account
	 * list, and initCertEnrollment, where argument 0 is the enrollment data. Any other action name
	 * returns null. A RuntimeException, such as an argument of an unexpected type or a too short
	 * array, is logged and also yields null.
	 */
	public Object[] hideHazardousActionParameters(String name, Object[] args){

		try {
			if (name.equalsIgnoreCase("installTrustedCertificates")) {
				return blankAccountInfoPw(args, 1);
			} else if (name.equalsIgnoreCase("initCertEnrollment")) {
				return blankEnrollmentDataPw(args);
			}
		} catch (RuntimeException e) {
			MessageLog.info(this.getClass(),
					"In hideHazardousActionParameters, not able to hide hazardous parameters" + e);
		}
		return null;
	}

	/**
	 * Rebuilds argument 0 as a new struct with the same field names and values, except
	 * challengePassword, which becomes five asterisks. The caller's args array is changed in place
	 * and returned; a MoAccessException while reading a field is logged and returns null.
	 */
	private Object[] blankEnrollmentDataPw(Object[] args) {
		try{
			Struct enrollmentData = (Struct) args[0];
			String[] names = enrollmentData.getNames();
			Object[] values = new Object[names.length];
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals("challengePassword")) {
				values[i] = "*****";
			} else {
				values[i] = enrollmentData.getValue(names[i]);
			}
		}

		args[0] = new StructImpl(names, values);
		return args;
		} catch (MoAccessException e) {
			MessageLog.info(this.getClass(), "In hideHazardousActionParameters, not able to hide"
					+ " hazardous parameters" + e);
			return null;
		}

		}

	/**
	 * Replaces each account struct with a new one holding only password, remoteHost and userID,
	 * with the password set to five asterisks; other fields of the original are not copied. The
	 * new array is stored back into args at argsIndex, and a read failure is logged and returns
	 * null.
	 */
	private Object[] blankAccountInfoPw(Object[] args, int argsIndex) {
		try{
		Struct[] accountInfoList = ((Struct[]) args[argsIndex]);

		Struct[] newList = new Struct[accountInfoList.length];

		String[] attributeNames = { "password", "remoteHost", "userID" };
		for (int i = 0; i < newList.length; i++) {
			Object[] attributeValues = { "*****",
					accountInfoList[i].getValue("remoteHost"),
					accountInfoList[i].getValue("userID") };
			newList[i] = new StructImpl(attributeNames, attributeValues);
		}

		args[argsIndex] = newList;
		return args;
	} catch (MoAccessException e) {
		MessageLog.info(this.getClass(), "In hideHazardousActionParameters, not able to hide"
				+ " hazardous parameters" + e);
		return null;
	}
   }

	public String getAutoUpdateCertEnrollmentServer(Coordinator coordinator) throws MoAccessException {

		return (String) getAttribute("autoUpdateCertEnrollmentServer", coordinator);
	}

	public void setAutoUpdateCertEnrollmentServer(String enrollmentServer, Coordinator coordinator) throws MoAccessException {

		setAttribute("autoUpdateCertEnrollmentServer", enrollmentServer, coordinator);
	}

	/*
	 * Extracts the address after the 7-character scheme prefix (a bracketed IPv6 address, or a dotted
	 * address ending in ':' or '/') and validates it.
	 */
	private static void checkEnrollmentServer(String enrollmentServer) throws MoAccessException {

		// startPosition stays 0, so the checks below require the port colon or path slash at index
		// 1 or later.
		int startPosition = 0, dotPosition, end, charpos, charpos1;
	    StringBuffer address = new StringBuffer();

		if (enrollmentServer.startsWith("http")) {
			enrollmentServer = enrollmentServer.length() > 7 ? enrollmentServer.substring(7) : "";
			if (enrollmentServer.length() != 0) {

				if (enrollmentServer.startsWith("[")) {
					charpos = enrollmentServer.indexOf("[");
					charpos1 = enrollmentServer.indexOf("]");
					if (charpos1 < 0) {
						throw new IllegalAttributeValueException(" Invalid format ","autoUpdateCertEnrollmentServer","IpSec");
					}
					address.append(enrollmentServer.substring(charpos + 1, charpos1));
					enrollmentServer = enrollmentServer.substring(charpos1 + 1);
				} else {

					for (int i = 0; i < 3; i++) {
						dotPosition = (enrollmentServer.indexOf("."));
						address.append(enrollmentServer.substring(0, dotPosition + 1));
						enrollmentServer = enrollmentServer.substring(dotPosition + 1);
					}
					end = enrollmentServer.indexOf(":");
					charpos = enrollmentServer.indexOf("/");
					if (end > startPosition && end < 4) {
						address.append(enrollmentServer.substring(0, end));
					} else if (charpos > startPosition && charpos < 4) {
						address.append(enrollmentServer.substring(0, charpos));
					} else {
						
						throw new IllegalAttributeValueException(" Invalid format ","autoUpdateCertEnrollmentServer","IpSec");
					}
				}
				// The collected address text, without brackets, port or path, is handed to
				// Ipv6Address.validate.
				Ipv6Address.validate(address.toString());

			} else {
				// exception---shall have a valid IP address after http
				throw new IllegalAttributeValueException(" shall have a valid IP address after http", "autoUpdateCertEnrollmentServer","IpSec");
			}

		} else {
			// exception--- Has to start with http
			throw new IllegalAttributeValueException(" Has to start with http", "autoUpdateCertEnrollmentServer","IpSec");
			
		}
}
}
