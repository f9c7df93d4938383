/*
 * Callback through which convertStructIntoStructParameter converts each matched struct element
 * value into a parameter.
 */
package se.elnolia.cello.ipsec;

import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.moframework.MoAccessException;

public interface StructHelperInterface {

	public Parameter convertStructValueIntoParameter(String structName, Object attrValue, String parent) throws MoAccessException;
}
