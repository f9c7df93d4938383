// Stand-in for the node platform: the device's indication of changed FRO parameters, by numeric tag.
package se.elnolia.cello.maofro.proxy;

import java.util.LinkedHashMap;
import java.util.Map;

import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.moframework.MoAccessException;

public class MaoFroGenericParameterChdInd {
	private final Map<Integer, Parameter> byTag;

	public MaoFroGenericParameterChdInd(Map<Integer, Parameter> byTag) {
		this.byTag = byTag;
	}

	/** The parameters by the names the dictionary gives their tags. */
	public Map getParameters(TagNameDictionary dictionary) throws MoAccessException {
		Map<String, Parameter> byName = new LinkedHashMap<>();
		for (Map.Entry<Integer, Parameter> entry : byTag.entrySet()) {
			String name = dictionary.getName(entry.getKey());
			if (name == null) {
				throw new MoAccessException("unknown tag " + entry.getKey());
			}
			byName.put(name, entry.getValue());
		}
		return byName;
	}
}
