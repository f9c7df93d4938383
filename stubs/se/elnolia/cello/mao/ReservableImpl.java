// Stand-in for the node platform: keeps the reserving MOs in a SequenceAttribute of MoData.
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.transaction.Coordinator;

public class ReservableImpl {
	public static void reserve(ManagedObject mo, Coordinator coordinator, MoData data, String attribute) {
		((SequenceAttribute) data.getAttribute(attribute)).add(mo);
	}

	public static void release(ManagedObject mo, Coordinator coordinator, MoData data, String attribute) {
		((SequenceAttribute) data.getAttribute(attribute)).remove(mo);
	}

	public static ManagedObject[] retrieveRefArrayFromSequence(SequenceAttribute sequence, Coordinator coordinator) {
		return sequence.getValues();
	}
}
