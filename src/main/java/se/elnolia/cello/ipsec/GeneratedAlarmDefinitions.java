/*
 * Holds numeric identifiers for five alarms and one event; init registers the event with its name,
 * and each alarm with its name and three further string fields, in the repository it is given.
 */
package se.elnolia.cello.ipsec;

import se.elnolia.cello.faultmanagement.AlarmManager;

public class GeneratedAlarmDefinitions {

	/**
	 * Each constant's value equals the number at the end of its name.
	 */
	public static final int ALARM_IKE_PEER_NOT_REACHABLE_204 = 204;
	public static final int ALARM_IPSEC_CERTIFICATE_EXPIRY_206 = 206;
	public static final int ALARM_IPSEC_CERTIFICATE_FAULT_207 = 207;
	public static final int ALARM_LICENSE_KEY_FOR_FEATURE_MISSING_235 = 235;
	public static final int ALARM_IKE_CONFIGURATION_PAYLOAD_FAULT_259 = 259;

	public static final int EVENT_IKE_SA_NEGOTIATION_88 = 88;

	/**
	 * Makes one registerEventDef call and then five registerAlarmDef calls on the repository, with
	 * no checks of its own.
	 */
	public static void init(AlarmManager.DefinitionRepository repository) {
		repository.registerEventDef(EVENT_IKE_SA_NEGOTIATION_88, "IKE SA negotiation");
		repository.registerAlarmDef(ALARM_IKE_PEER_NOT_REACHABLE_204,"IKE Peer Not Reachable","x1","14","3");
		repository.registerAlarmDef(ALARM_IPSEC_CERTIFICATE_EXPIRY_206,"IPsec Certificate Expiry","x1","307","5");
		repository.registerAlarmDef(ALARM_IPSEC_CERTIFICATE_FAULT_207,"IPsec Certificate Fault","x1","307","3");
		repository.registerAlarmDef(235,"License Key for Feature Missing","x4","307","3");
		repository.registerAlarmDef(ALARM_IKE_CONFIGURATION_PAYLOAD_FAULT_259,"IKE Configuration Payload Fault","x1","305","3");
	}
}
