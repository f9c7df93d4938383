// Stand-in for the node platform: the MO's context, giving the node's service repository.
package se.elnolia.cello.mao;

import java.util.HashMap;
import java.util.Map;

public class MaoContext {
	private final ServiceRepository services = new ServiceRepository();

	public ServiceRepository getServiceRepository() {
		return services;
	}

	/** One instance of each service class, made on first request. */
	public static class ServiceRepository {
		private final Map<Class, Object> services = new HashMap<>();

		public synchronized Object getService(Class serviceClass) {
			return services.computeIfAbsent(serviceClass, c -> {
				try {
					return c.getDeclaredConstructor().newInstance();
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("no service " + c.getName(), e);
				}
			});
		}
	}
}
