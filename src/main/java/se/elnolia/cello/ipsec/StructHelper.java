/*
 * Converts values between the moframework's Struct and the maofro StructParameter and
 * ArrayParameter types, in both directions. Going out, each Struct becomes a StructParameter whose
 * elements are converted by a StructHelperInterface the caller supplies, and the array is appended
 * to the caller's parameter list. Coming in, the convert methods read fixed element keys, box ints
 * as Integer, and build a StructImpl with name arrays from IpSecMo or IkePeerMo, so value
 * positions must follow those arrays. Every method is static and keeps no state.
 */
package se.elnolia.cello.ipsec;

import java.util.ArrayList;

import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.IllegalParameterValueException;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotHandledAttributeTypeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public class StructHelper {

	/**
	 * Packs the structs into an fro array parameter, adds it to the parameter list
	 * and returns it.
	 * @param struct
	 * @param parameterList
	 * @param arrayName
	 * @param structName
	 * @param elements
	 * @param structHelperInterface
	 * @return ArrayParameter
	 * @throws MoAccessException
	 */
	public static ArrayParameter packStructArrayIntoFroParameters(Struct[] struct, ArrayList parameterList, String arrayName, String structName, String[] elements, StructHelperInterface structHelperInterface) throws MoAccessException{

		// The array carries arrayName, while each element inside it is named structName.
		ArrayParameter arrayParameter = new ArrayParameter(arrayName);

		// A null struct array throws NullPointerException, and an empty one still adds an empty
		// array to the list.
		for (int i = 0; i < struct.length; i++)	{
			// arrayName is passed as the parameter name, so a missing-element error names the
			// array and not the struct.
			arrayParameter.add(convertStructIntoStructParameter(struct[i], elements, arrayName, structName, structHelperInterface));
		}

		// The array is appended and also returned, so adding the return value to the same list
		// again puts it there twice.
		parameterList.add(arrayParameter);
		return arrayParameter;
	}

	/**
	 * Converts a struct into an fro struct parameter holding the given elements.
	 * Throws AttrMissingAtCreateException if an element is missing in the struct.
	 * 
	 * @param struct
	 * @param elements
	 * @param parameterName
	 * @param structName
	 * @param structHelperInterface
	 * @return StructParameter
	 * @throws MoAccessException
	 */
	public static StructParameter convertStructIntoStructParameter(Struct struct, String[] elements, String parameterName, String structName, StructHelperInterface structHelperInterface) throws IllegalParameterValueException, NoSuchAttributeException, NotHandledAttributeTypeException, se.elnolia.cello.moframework.NoSuchFieldException, MoNotFoundException, AttrMissingAtCreateException, MoAccessException {

		// Output order follows elements, and struct names that are not listed are dropped; for
		// example, elements {a,b} against names {b,c,a} yields a then b, and c is ignored.
		StructParameter structParameter = new StructParameter(structName);
		String[] attrNames = struct.getNames();
		boolean found;

		for (int j = 0; j < elements.length; j++) {
			found = false;

			for (int i = 0; i < attrNames.length; i++) {
				// A null entry in elements throws NullPointerException here.
				if(elements[j].equals(attrNames[i])){
					Object attrValue = struct.getValue(attrNames[i]);
					structParameter.add(structHelperInterface.convertStructValueIntoParameter(attrNames[i], attrValue, parameterName));
					found=true;
					// If the struct repeats a name, only its first occurrence is converted.
					break;
				}
			}

			if(found==false){
				// The first missing element ends the call, and the elements already added are lost
				// with the discarded parameter.
				throw new AttrMissingAtCreateException(elements[j], parameterName);
			}
		}

		return structParameter;
	}

	public static Struct[] convertCertListParam2Struct(ArrayParameter certInfoList) throws MoAccessException{

		// A null list returns null and not an empty array, so callers have to check for null.
		if(certInfoList != null)
		{
			Struct[] certInfos = new Struct[certInfoList.size()];

			for (int j = 0; j < certInfoList.size(); j++) {
				// Every entry has to be a StructParameter, otherwise the cast throws
				// ClassCastException.
				certInfos[j] = convertCertInfo2Struct((StructParameter) certInfoList.get(j));
			}

			return certInfos;
		}
		else
		{
			return null;
		}

	}

	public static Struct convertCertInfo2Struct(StructParameter certInfo){

		if(certInfo != null)
		{
			// A missing entry makes get return something that fails the cast or the getValue call,
			// so every certInfo has to carry all seven fields.
			String issuer = ((StringParameter)certInfo.get(IpSecMo.CERT_INFO_ELEMENT_NAMES[0])).getValue();        	
			String notValidAfter = ((StringParameter)certInfo.get(IpSecMo.CERT_INFO_ELEMENT_NAMES[1])).getValue();
			String notValidBefore = ((StringParameter)certInfo.get(IpSecMo.CERT_INFO_ELEMENT_NAMES[2])).getValue();
			String serialNumber = ((StringParameter)certInfo.get(IpSecMo.CERT_INFO_ELEMENT_NAMES[3])).getValue();
			String subject = ((StringParameter)certInfo.get(IpSecMo.CERT_INFO_ELEMENT_NAMES[4])).getValue();
			String fingerprint = ((StringParameter)certInfo.get(IpSecMo.CERT_INFO_ELEMENT_NAMES[5])).getValue();
			String subjectAltName = ((StringParameter)certInfo.get(IpSecMo.CERT_INFO_ELEMENT_NAMES[6])).getValue();

			// The size 7 equals the length of IpSecMo.CERT_INFO_ELEMENT_NAMES, and each slot index
			// matches the name index it was read with.
			Object[] attributeValues = new Object[7];

			attributeValues[0] = issuer;
			attributeValues[1] = notValidAfter;
			attributeValues[2] = notValidBefore;
			attributeValues[3] = serialNumber;
			attributeValues[4] = subject;
			attributeValues[5] = fingerprint;
			attributeValues[6] = subjectAltName;

			return new StructImpl(IpSecMo.CERT_INFO_ELEMENT_NAMES, attributeValues);
		}
		else
		{
			return null;
		}

	}
	
	public static Struct[] ikeSaTransformArray2StructArray(ArrayParameter allowedIkeSaTransformsFROParameter) throws MoAccessException{
		// Unlike convertCertListParam2Struct, a null argument throws NullPointerException here and
		// does not return null.
		Struct ikeSaArray[] = new Struct[allowedIkeSaTransformsFROParameter.size()];

		for (int j = 0; j < allowedIkeSaTransformsFROParameter.size(); j++) {
			ikeSaArray[j] = convertIkeSaTransform2Struct((StructParameter)allowedIkeSaTransformsFROParameter.get(j));
		}

		return ikeSaArray;
	}

	public static Struct convertIkeSaTransform2Struct(StructParameter ikeSaTransform){
		// The four values are placed by position, so the key order here must follow
		// IkePeerMo.ALLOWED_TRANSFORMS_ELEMENT_NAMES.
		Object[] attributeValues = new Object[4]; 
		// A missing key or a parameter that is not a SignedIntParameter throws an exception, so
		// the whole conversion fails.
		attributeValues[0] = new Integer(((SignedIntParameter)ikeSaTransform.get("diffieHellmanGroup")).getValue());
		attributeValues[1] = new Integer(((SignedIntParameter)ikeSaTransform.get("encryptionAlgorithm")).getValue());
		attributeValues[2] = new Integer(((SignedIntParameter)ikeSaTransform.get("integrityAlgorithm")).getValue());
		attributeValues[3] = new Integer(((SignedIntParameter)ikeSaTransform.get("pseudoRandomFunction")).getValue());
		return new StructImpl(IkePeerMo.ALLOWED_TRANSFORMS_ELEMENT_NAMES, attributeValues);
	}
	
	/**
	 * Two values, dataLimit then time, placed by position against
	 * IkePeerMo.CHILD_SA_LIFETIME_ELEMENT_NAMES.
	 */
	public static Struct convertChildSaLifeTime2Struct(StructParameter childSaLifeTime){
		Object[] attributeValues = new Object[2]; 
		attributeValues[0] = new Integer(((SignedIntParameter)childSaLifeTime.get("dataLimit")).getValue());
		attributeValues[1] = new Integer(((SignedIntParameter)childSaLifeTime.get("time")).getValue());
		return new StructImpl(IkePeerMo.CHILD_SA_LIFETIME_ELEMENT_NAMES, attributeValues);
	}
	
	/**
	 * The loop matches ikeSaTransformArray2StructArray, but each entry also carries the local and
	 * remote SPI strings and uses the security-association names.
	 */
	public static Struct[] convertIkeSaArray2Struct(ArrayParameter arrayParameter){
		Struct ikeSaArray[] = new Struct[arrayParameter.size()];

		for (int j = 0; j < arrayParameter.size(); j++) {
			ikeSaArray[j] = convertIkeSa2Struct((StructParameter)arrayParameter.get(j));
		}
		return ikeSaArray;
	}
	
	private static Struct convertIkeSa2Struct(StructParameter ikeSa){
		// Slots 0 to 3 hold the same four ints as a transform, and slots 4 and 5 hold strings.
		Object[] attributeValues = new Object[6];
		attributeValues[0] = new Integer(((SignedIntParameter)ikeSa.get("diffieHellmanGroup")).getValue());
		attributeValues[1] = new Integer(((SignedIntParameter)ikeSa.get("encryptionAlgorithm")).getValue());
		attributeValues[2] = new Integer(((SignedIntParameter)ikeSa.get("integrityAlgorithm")).getValue());
		attributeValues[3] = new Integer(((SignedIntParameter)ikeSa.get("pseudoRandomFunction")).getValue());
		attributeValues[4] = ((StringParameter)ikeSa.get("localSpiValue")).getValue();
		attributeValues[5] = ((StringParameter)ikeSa.get("remoteSpiValue")).getValue();

		return new StructImpl(IkePeerMo.SECURITY_ASSOCIATIONS_ELEMENT_NAMES, attributeValues);
	}

	public static Struct convertPeerIdentity2Struct(StructParameter peerIdentityParameter){
		Object peerIdentityAttributeValues[] = new Object[3];
        // The keys here have the peerIdentity. prefix, while the transform and lifetime
        // conversions use bare keys.
        peerIdentityAttributeValues[0] = ((StringParameter)peerIdentityParameter.get("peerIdentity.idFqdn")).getValue();
        peerIdentityAttributeValues[1] = new Integer(((SignedIntParameter)peerIdentityParameter.get("peerIdentity.idType")).getValue());
        peerIdentityAttributeValues[2] = ((StringParameter)peerIdentityParameter.get("peerIdentity.ipv4Address")).getValue();
        return new StructImpl(IkePeerMo.PEER_IDENTITY_ELEMENT_NAMES, peerIdentityAttributeValues);
	}
	
	public static Struct convertOwnIdentity2Struct(StructParameter ownIdentityParameter){
		Object ownIdentityAttributeValues[] = new Object[3];
		ownIdentityAttributeValues[0] = ((StringParameter)ownIdentityParameter.get("ownIdentity.idFqdn")).getValue();
		// The type is read from ownIdentity.ownIdType, while the peer version reads
		// peerIdentity.idType; both fill the second slot.
		ownIdentityAttributeValues[1] = new Integer(((SignedIntParameter)ownIdentityParameter.get("ownIdentity.ownIdType")).getValue());
		ownIdentityAttributeValues[2] = ((StringParameter)ownIdentityParameter.get("ownIdentity.ipv4Address")).getValue();
		return new StructImpl(IkePeerMo.OWN_IDENTITY_ELEMENT_NAMES, ownIdentityAttributeValues);
	}
	

}
