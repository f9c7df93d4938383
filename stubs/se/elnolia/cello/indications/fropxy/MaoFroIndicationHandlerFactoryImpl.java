// Stand-in for the node platform: makes the indication handler of an FRO type.
package se.elnolia.cello.indications.fropxy;

public class MaoFroIndicationHandlerFactoryImpl {
	private static final MaoFroIndicationHandlerFactoryImpl INSTANCE = new MaoFroIndicationHandlerFactoryImpl();

	public static MaoFroIndicationHandlerFactoryImpl instance() {
		return INSTANCE;
	}

	public MaoFroIndicationHandler create(Class bundleClass) {
		return new MaoFroIndicationHandler();
	}
}
