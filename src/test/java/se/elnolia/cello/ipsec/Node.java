/*
 * Builds the managed-object tree the block's tests need and creates the block's MOs through the
 * registered factories. The constructor clears the MO registry, then builds
 * ManagedElement=1,IpSystem=1, a PlugInUnit with FRO id 11, an IpInterface with FRO id 21 below
 * that board, and an IpAccessHostEt with FRO id 31 that refers to that interface. With start true
 * it also inits and starts an IpSecMgr before any create call. Each create goes through
 * MoFactoryMgr with the one shared Coordinator tx. The typed helpers put their default pairs ahead
 * of the caller's, so the caller's pairs win. The static helpers read FRO state and capture
 * printed output.
 */
package se.elnolia.cello.ipsec;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import se.elnolia.cello.equipment.PlugInUnitMo;
import se.elnolia.cello.ipsec.mom.StructIkeSaTransform;
import se.elnolia.cello.ipsec.mom.StructTsIpAddressRange;
import se.elnolia.cello.iptransport.IpAccessHostEtMo;
import se.elnolia.cello.iptransport.IpInterfaceMo;
import se.elnolia.cello.managedelement.PlainMo;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.proxy.FroDevice;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoRegistry;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/** Test helper: a fresh stand-in node with the neighbouring blocks' MOs and the block loaded. */
public class Node {
	/**
	 * The body handed to out; unlike Runnable it may throw checked exceptions.
	 */
	public interface Action {
		void run() throws Exception;
	}

	/**
	 * Passed to every create and used by the tests for their getters and setters, so all of a
	 * test's work shares one transaction.
	 */
	public final Coordinator tx = new Coordinator();
	public final ManagedObject ipSystem;
	public final PlugInUnitMo piu;
	public final IpInterfaceMo ipInterface;
	public final IpAccessHostEtMo hostEt;

	public Node() throws Exception {
		this(true);
	}

	public Node(boolean start) throws Exception {
		// CelloMao enters each new MO's name in MoRegistry, and a second Node in the same JVM
		// builds the same names, so the registry has to be emptied first.
		MoRegistry.clear();
		ipSystem = new PlainMo(new PlainMo(null, "ManagedElement", "1"), "IpSystem", "1");
		piu = new PlugInUnitMo("1", 11);
		// The interface hangs below PlugInUnit=1 through ExchangeTerminalIp and GigaBitEthernet,
		// so a walk up its parents reaches the board with FRO id 11.
		ipInterface = new IpInterfaceMo(new PlainMo(new PlainMo(piu, "ExchangeTerminalIp", "1"), "GigaBitEthernet", "1"), "1", 21);
		hostEt = new IpAccessHostEtMo(ipSystem, "1", 31, ipInterface);
		if (start) {
			IpSecMgr mgr = new IpSecMgr();
			mgr.init();
			mgr.start();
		}
	}

	/** Creates through the factory the block registered; later pairs replace earlier ones. */
	public ManagedObject create(String type, ManagedObject parent, String name, Object... pairs) throws MoAccessException {
		AttrListImpl attributes = new AttrListImpl();
		// Pairs are read as name, value, name, value; an odd count throws
		// ArrayIndexOutOfBoundsException at pairs[i + 1], and a non-String name throws
		// ClassCastException.
		for (int i = 0; i < pairs.length; i += 2) {
			attributes.addElement((String) pairs[i], pairs[i + 1]);
		}
		// The name argument becomes the naming value of the new MO, as in IpSec=1.
		return MoFactoryMgr.instance().getFactory(type).createMo(parent, attributes, name, null, tx);
	}

	public IpSecMo ipSec(Object... pairs) throws MoAccessException {
		return (IpSecMo) create("IpSec", ipSystem, "1", pairs);
	}

	public VpnInterfaceMoImpl vpn(String name, ManagedObject hostEt, Object... pairs) throws MoAccessException {
		// The host reference is put first, so a caller's own ipAccessHostEtRef pair replaces it.
		return (VpnInterfaceMoImpl) create("VpnInterface", ipSystem, name, concat(new Object[] { "ipAccessHostEtRef", hostEt }, pairs));
	}

	public IkePeerMo peer(ManagedObject ipSec, String name, Object... pairs) throws MoAccessException {
		// These defaults are the least the peer needs here; they are placed first so that the
		// caller's pairs replace them.
		Object[] defaults = { "allowedTransforms", new Struct[] { StructIkeSaTransform.createStruct(1, 1, 2, 2) },
				"peerIpAddress", "192.0.2.1" };
		return (IkePeerMo) create("IkePeer", ipSec, name, concat(defaults, pairs));
	}

	public IpSecTunnelMo tunnel(ManagedObject ipSec, String name, ManagedObject peer, ManagedObject vpn, Object... pairs)
			throws MoAccessException {
		Object[] defaults = { "allowedTransforms", new Struct[0], "ikePeerRef", peer, "vpnInterfaceRef", vpn,
				"priority", 10, "tsLocalIpAddressRanges", ranges("10.1.0.0"), "tsRemoteIpAddressRanges",
				ranges("10.2.0.0"), "tsProtocols", new int[] { 0 } };
		return (IpSecTunnelMo) create("IpSecTunnel", ipSec, name, concat(defaults, pairs));
	}

	public static Struct[] ranges(String... addresses) {
		Struct[] ranges = new Struct[addresses.length];
		for (int i = 0; i < addresses.length; i++) {
			// Every range gets prefix length 16.
			ranges[i] = StructTsIpAddressRange.createStruct(addresses[i], 16);
		}
		return ranges;
	}

	private static Object[] concat(Object[] a, Object[] b) {
		// copyOf keeps a and pads with nulls, which arraycopy then fills with b; for example, a of
		// length 2 and b of length 4 give 6 slots, with a in 0–1 and b in 2–5.
		Object[] all = java.util.Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}

	public static int froId(ManagedObject mo) throws MoAccessException {
		// A non-CelloMao throws ClassCastException. A CelloMao that does not override getFroId
		// throws MoAccessException.
		return ((CelloMao) mo).getFroId(null);
	}

	/** What the FRO of the MO holds now. */
	public static Map<String, Parameter> fro(ManagedObject mo) throws MoAccessException {
		// After delete, FroDevice.fro returns null for the old id, so this throws
		// NullPointerException for a deleted MO.
		return FroDevice.fro(froId(mo)).getParameters();
	}

	/** What the action printed to standard output. */
	public static String out(Action action) throws Exception {
		// System.out is restored in finally so that an action that throws does not leave later
		// output redirected. The stream autoflushes and toString decodes with the default charset.
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			action.run();
		} finally {
			System.setOut(old);
		}
		return bytes.toString();
	}
}
