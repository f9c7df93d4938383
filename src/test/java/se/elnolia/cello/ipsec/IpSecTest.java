/*
 * Covers the IpSec MO and its certificate handling, each test on a fresh Node. It checks defaults,
 * setters and their notifications, delete followed by re-create, and the five actions with the FRO
 * lines they produce. It also checks device reports turned into attribute changes, masking in the
 * command log, create-time checks, and the format rules for enrollment server URLs, enrollment
 * data and trusted-certificate requests. Refused inputs are tried one at a time and mostly only
 * the exception class is checked; the message is checked only where it must name the bad field.
 */
package se.elnolia.cello.ipsec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import se.elnolia.cello.commandlog.logcontentcontrol.InspectorRepository;
import se.elnolia.cello.ipsec.mom.StructIpSecAccountInfo;
import se.elnolia.cello.ipsec.mom.StructIpSecCertInfo;
import se.elnolia.cello.ipsec.mom.StructIpSecCertSpec;
import se.elnolia.cello.ipsec.mom.StructIpSecEnrollmentData;
import se.elnolia.cello.ipsec.mom.StructPreSharedKey;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.proxy.FroDevice;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoRegistry;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

public class IpSecTest {
	private static final String LDN = "ManagedElement=1,IpSystem=1,IpSec=1";
	/**
	 * Twenty colon-separated hex pairs, 19 from the repeat plus a last one, which is the length of
	 * a SHA-1 digest; the trusted-certificate checks refuse the same digits under a SHA256 label.
	 */
	private static final String SHA1 = "SHA1=" + "AB:".repeat(19) + "AB";
	private Node node;

	@Before
	public void setUp() throws Exception {
		node = new Node();
	}

	/**
	 * Fixes challengePassword to "secret", enrollmentMode to 0 and the CA name to CN=CA, so the
	 * masking test can search for "secret" and the action test knows every member.
	 */
	private static Struct enrollment(String fingerprint, int keyLength, int altType, String altName, String dn, String url) {
		return StructIpSecEnrollmentData.createStruct(fingerprint, keyLength, altType, altName, "secret", dn, url, 0, "CN=CA");
	}

	@Test
	public void createReadSetAndDelete() throws Exception {
		IpSecMo ipSec = node.ipSec();
		// Defaults after a create with no attributes: warning time 90, feature state 0,
		// operational state 1, empty strings, and 99 for the enrollment, license and
		// trusted-install states.
		assertEquals(90, ipSec.getCertExpirWarnTime(node.tx));
		assertEquals(0, ipSec.getFeatureState(node.tx));
		assertEquals(1, ipSec.getOperationalState(node.tx));
		assertEquals("", ipSec.getUserLabel(node.tx));
		assertEquals("", ipSec.getAutoUpdateCertEnrollmentServer(node.tx));
		assertEquals(99, ipSec.getCertEnrollState(node.tx));
		assertEquals(99, ipSec.getLicenseState(node.tx));
		assertEquals(99, ipSec.getTrustedCertInstallState(node.tx));
		assertEquals("", ipSec.getCertEnrollErrorMsg(node.tx));
		assertEquals(0, ipSec.getInstalledTrustedCertificates(node.tx).length);
		assertEquals("", ipSec.getCertificate(node.tx).getValue("issuer"));
		assertEquals("1", ipSec.getAttribute("IpSecId", node.tx));
		assertEquals(0, ipSec.getVendorCredentials(node.tx));

		// Five setters give three notifications, in call order; userLabel and vendorCredentials
		// are stored, as the reads below show, but send none.
		String out = Node.out(() -> {
			ipSec.setUserLabel("gateway", node.tx);
			ipSec.setCertExpirWarnTime(30, node.tx);
			ipSec.setFeatureState(1, node.tx);
			ipSec.setAutoUpdateCertEnrollmentServer("http://192.0.2.10:8080/scep", node.tx);
			ipSec.setVendorCredentials(1, node.tx);
		});
		assertEquals("AVC " + LDN + " certExpirWarnTime=30\nAVC " + LDN + " featureState=1\nAVC " + LDN
				+ " autoUpdateCertEnrollmentServer=http://192.0.2.10:8080/scep\n", out);
		assertEquals("gateway", ipSec.getUserLabel(node.tx));
		assertArrayEquals(new Object[] { 30, 1, "http://192.0.2.10:8080/scep" }, ipSec.getAttributes(
				new String[] { "certExpirWarnTime", "featureState", "autoUpdateCertEnrollmentServer" }, node.tx));
		assertEquals(1, ipSec.getVendorCredentials(node.tx));
		// vendorCredentials accepts 1 but not 2, and it cannot be given at create at all.
		assertThrows(ValueOutOfRangeException.class, () -> ipSec.setVendorCredentials(2, node.tx));

		// After delete, both the FRO and the registry entry are gone, and a new IpSec can be
		// created under the same IpSystem.
		int froId = Node.froId(ipSec);
		ipSec.delete(node.tx);
		assertNull(FroDevice.fro(froId));
		assertNull(MoRegistry.get(LDN));
		node.ipSec();
	}

	@Test
	public void actionsReachTheFroWithTheirIdAndParameters() throws Exception {
		IpSecMo ipSec = node.ipSec();
		int froId = Node.froId(ipSec);
		String issuer = "CN=IpSec Root CA,O=Elnolia,C=SE";
		// Each action sends one FRO line with its own number: 103 init enrollment, 101 cancel
		// enrollment, 104 install, 102 cancel install and 105 remove.
		String out = Node.out(() -> {
			ipSec.actionInitCertEnrollment(enrollment(SHA1, 1, 2, "node.example.com", "CN=node", "http://192.0.2.10:80/"), node.tx);
			ipSec.actionCancelCertEnrollment(node.tx);
			ipSec.actionInstallTrustedCertificates(new Struct[] { StructIpSecCertSpec.createStruct("ca.pem", "0A1B2C", "") },
					new Struct[] { StructIpSecAccountInfo.createStruct("192.0.2.20", "user", "pw") }, node.tx);
			ipSec.actionCancelInstallTrustedCertificates(node.tx);
			ipSec.actionRemoveTrustedCert(issuer, "0A1B2C", node.tx);
		});
		String[] lines = out.split("\n");
		// The enrollment members print in name order, with certificateAuthorityDn added last.
		assertEquals("FRO " + froId + " action 103 [ipSecEnrollmentData=[caFingerPrint=" + SHA1
				+ ", challengePassword=secret, distinguishedName=CN=node, enrollmentMode=0, enrollmentServerURL=http://192.0.2.10:80/,"
				+ " keyLength=1, subjectAltName=node.example.com, subjectAltNameType=2, certificateAuthorityDn=CN=CA]]", lines[0]);
		assertEquals("FRO " + froId + " action 101 []", lines[1]);
		// Each list element is wrapped: certSpec inside certSpecList and ipSecAccountInfo inside
		// accountInfoList; the fingerprint goes out under the key certSpec.fingerprint.
		assertEquals("FRO " + froId + " action 104 [certSpecList=[certSpec=[fileName=ca.pem, certSpec.fingerprint=, serialNumber=0A1B2C]],"
				+ " accountInfoList=[ipSecAccountInfo=[password=pw, remoteHost=192.0.2.20, userID=user]]]", lines[2]);
		assertEquals("FRO " + froId + " action 102 []", lines[3]);
		// Remove sends serialNumber before issuer, the reverse of the argument order.
		assertEquals("FRO " + froId + " action 105 [serialNumber=0A1B2C, issuer=" + issuer + "]", lines[4]);
		// The key set is as large as CONTENTS, so no key in the table repeats.
		assertEquals(ipi_ipsecmi.CONTENTS.length, new ipi_ipsecmi().keySet().size());
		assertEquals("47", new ipi_ipsecmi().getString("certSpec.fingerprint"));

		// An issuer of 129 characters and a serial number of 41 are refused, and each message
		// names its field.
		MoAccessException e = assertThrows(ValueOutOfRangeException.class,
				() -> ipSec.actionRemoveTrustedCert("C".repeat(129), "0A1B2C", node.tx));
		assertTrue(e.getMessage(), e.getMessage().contains("issuer"));
		e = assertThrows(ValueOutOfRangeException.class, () -> ipSec.actionRemoveTrustedCert(issuer, "1".repeat(41), node.tx));
		assertTrue(e.getMessage(), e.getMessage().contains("serialNumber"));
	}

	@Test
	public void deviceReportsBecomeAttributeValueChanges() throws Exception {
		IpSecMo ipSec = node.ipSec();
		// The members are named from CERT_INFO_ELEMENT_NAMES in order, so fields[i] lines up with
		// the i-th argument of StructIpSecCertInfo.createStruct below.
		StructParameter cert = new StructParameter("ipSecCertInfo");
		String[] fields = { "CN=CA", "2030-01-01", "2026-01-01", "0A1B2C", "CN=node", SHA1, "node.example.com" };
		for (int i = 0; i < fields.length; i++) {
			cert.add(new StringParameter(IpSecMo.CERT_INFO_ELEMENT_NAMES[i], fields[i]));
		}
		// A report to the IpSec FRO id comes back as one AVC for certificate and changes the value
		// read through the MO; an integer report updates certEnrollState the same way.
		String out = Node.out(() -> FroDevice.report(Node.froId(ipSec), cert));
		assertEquals("AVC " + LDN + " certificate=" + StructIpSecCertInfo.createStruct(fields[0], fields[1], fields[2],
				fields[3], fields[4], fields[5], fields[6]) + "\n", out);
		assertEquals("CN=CA", ipSec.getCertificate(node.tx).getValue("issuer"));

		out = Node.out(() -> FroDevice.report(Node.froId(ipSec), new SignedIntParameter("certEnrollState", 2)));
		assertEquals("AVC " + LDN + " certEnrollState=2\n", out);
		assertEquals(2, ipSec.getCertEnrollState(node.tx));
	}

	@Test
	public void commandLogHidesPasswordsAndPreSharedKey() throws Exception {
		IpSecMo ipSec = node.ipSec();
		IkePeerMo peer = node.peer(ipSec, "1");
		// The inspector is fetched from the MO's own service repository.
		InspectorRepository log = (InspectorRepository) ((CelloMao) ipSec).getMaoContext().getServiceRepository()
				.getService(InspectorRepository.class);
		// challengePassword is shown as ***** while other members, such as distinguishedName,
		// appear as given; account passwords and the peer's key are masked the same way, while
		// userID and encoding are kept.
		String line = log.logAction(ipSec, "initCertEnrollment",
				new Object[] { enrollment("", 0, 2, "", "CN=node", "") });
		assertTrue(line, line.contains("challengePassword=*****") && line.contains("distinguishedName=CN=node"));
		assertFalse(line, line.contains("secret"));
		line = log.logAction(ipSec, "installTrustedCertificates", new Object[] {
				new Struct[] { StructIpSecCertSpec.createStruct("ca.pem", "1", "") },
				new Struct[] { StructIpSecAccountInfo.createStruct("192.0.2.20", "user", "pw") } });
		assertTrue(line, line.contains("password=*****") && line.contains("userID=user"));
		line = log.logAction(peer, "installPreSharedKey", new Object[] { StructPreSharedKey.createStruct("topsecret", 1) });
		assertTrue(line, line.contains("preSharedKey=*****") && line.contains("encoding=1"));
		assertFalse(line, line.contains("topsecret"));
	}

	@Test
	public void createChecks() throws Exception {
		// certExpirWarnTime 1 is out of range while 30 and 365 pass; featureState given as a
		// String has the wrong type; vendorCredentials is no create attribute.
		assertThrows(ValueOutOfRangeException.class, () -> node.ipSec("certExpirWarnTime", 1));
		assertThrows(WrongAttributeTypeException.class, () -> node.ipSec("featureState", "1"));
		assertThrows(NoSuchAttributeException.class, () -> node.ipSec("vendorCredentials", 1));
		// IpSec is refused under ManagedElement, and a second one with id 2 under an IpSystem that
		// already has one is refused too.
		assertThrows(MoCanNotBeCreatedException.class, () -> node.create("IpSec", node.ipSystem.getParent(), "2"));
		node = new Node();
		node.ipSec("certExpirWarnTime", 365);
		assertThrows(MoCanNotBeCreatedException.class, () -> node.create("IpSec", node.ipSystem, "2"));
		// IkePeer has mandatory attributes, so a create with none fails.
		assertThrows(AttrMissingAtCreateException.class, () -> node.create("IkePeer", MoRegistry.get(LDN), "1"));
	}

	@Test
	public void enrollmentServerFormats() throws Exception {
		assertThrows(IllegalAttributeValueException.class, () -> node.ipSec("autoUpdateCertEnrollmentServer", "ftp://192.0.2.10/"));
		assertThrows(IllegalAttributeValueException.class, () -> node.ipSec("autoUpdateCertEnrollmentServer", "http://192.0.2.10"));
		assertThrows(IpFormatException.class, () -> node.ipSec("autoUpdateCertEnrollmentServer", "http://192.0.2.300/"));
		node = new Node();
		// A bracketed IPv6 host with a port is accepted and read back unchanged.
		IpSecMo ipSec = node.ipSec("autoUpdateCertEnrollmentServer", "http://[2001:db8::1]:80/");
		assertEquals("http://[2001:db8::1]:80/", ipSec.getAutoUpdateCertEnrollmentServer(node.tx));
		// Though the default is an empty string, setting it back to empty is refused.
		assertThrows(IllegalAttributeValueException.class, () -> ipSec.setAutoUpdateCertEnrollmentServer("", node.tx));
	}

	@Test
	public void enrollmentDataChecks() throws Exception {
		IpSecMo ipSec = node.ipSec();
		String url = "http://192.0.2.10:80/";
		// Each struct breaks one rule: an empty distinguished name, an MD5 fingerprint, alt-name
		// type 3, key length 9, an ftp URL, a URL cut short at http:/, an unclosed IPv6 bracket,
		// and enrollment mode 5.
		Struct[] refused = { enrollment("", 0, 2, "", "", url), enrollment("MD5=AB:CD", 0, 2, "", "CN=n", url),
				enrollment("", 0, 3, "", "CN=n", url), enrollment("", 9, 2, "", "CN=n", url),
				enrollment("", 0, 2, "", "CN=n", "ftp://192.0.2.10/"),
				enrollment("", 0, 2, "", "CN=n", "http:/"), enrollment("", 0, 2, "", "CN=n", "http://[2001:db8::1"),
				StructIpSecEnrollmentData.createStruct("", 0, 2, "", "secret", "CN=n", url, 5, "") };
		for (Struct data : refused) {
			assertThrows(data.toString(), MoAccessException.class, () -> ipSec.actionInitCertEnrollment(data, node.tx));
		}
		assertThrows(IpFormatException.class,
				() -> ipSec.actionInitCertEnrollment(enrollment("", 0, 1, "node.example.com", "CN=n", url), node.tx));
		// A struct with only seven members, without enrollmentMode and certificateAuthorityDn, is
		// accepted: the FRO gets 0 and an empty string for them, and the empty URL and fingerprint
		// pass.
		String[] names = { "caFingerPrint", "keyLength", "subjectAltNameType", "subjectAltName", "challengePassword",
				"distinguishedName", "enrollmentServerURL" };
		Struct seven = new se.elnolia.cello.moframework.StructImpl(names, new Object[] { "", 0, 1, "192.0.2.5", "", "CN=n", "" });
		assertTrue(Node.out(() -> ipSec.actionInitCertEnrollment(seven, node.tx))
				.contains("enrollmentMode=0, enrollmentServerURL=, keyLength=0, subjectAltName=192.0.2.5, subjectAltNameType=1, certificateAuthorityDn=]"));
	}

	@Test
	public void trustedCertificateChecks() throws Exception {
		IpSecMo ipSec = node.ipSec();
		// Accepted baseline: a SHA1 fingerprint, serial 1 and an empty password; its FRO output is
		// collected and not checked.
		Struct[] account = { StructIpSecAccountInfo.createStruct("192.0.2.20", "user", "") };
		Struct[] cert = { StructIpSecCertSpec.createStruct("ca.pem", "1", SHA1) };
		Node.out(() -> ipSec.actionInstallTrustedCertificates(cert, account, node.tx));
		// Refused certificate lists: an empty list, no serial number, an MD5 fingerprint, and
		// twenty pairs labelled SHA256.
		Struct[][] refusedCerts = { {}, { StructIpSecCertSpec.createStruct("ca.pem", "", "") },
				{ StructIpSecCertSpec.createStruct("ca.pem", "1", "MD5=AB:CD") },
				{ StructIpSecCertSpec.createStruct("ca.pem", "1", "SHA256=" + "AB:".repeat(19) + "AB") } };
		for (Struct[] certs : refusedCerts) {
			assertThrows(MoAccessException.class, () -> ipSec.actionInstallTrustedCertificates(certs, account, node.tx));
		}
		// Refused account lists: an empty list, no user ID, a host name in place of an address,
		// and a password of 22 characters.
		Struct[][] refusedAccounts = { {}, { StructIpSecAccountInfo.createStruct("192.0.2.20", "", "") },
				{ StructIpSecAccountInfo.createStruct("server.example.com", "user", "") },
				{ StructIpSecAccountInfo.createStruct("192.0.2.20", "user", "p".repeat(22)) } };
		for (Struct[] accounts : refusedAccounts) {
			assertThrows(MoAccessException.class, () -> ipSec.actionInstallTrustedCertificates(cert, accounts, node.tx));
		}
	}
}
