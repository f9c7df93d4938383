// Stand-in for the node platform: hides hazardous values before the command log writes them.
package se.elnolia.cello.commandlog.logcontentcontrol;

import se.elnolia.cello.moframework.AttrList;

public interface LogContentInspector {
	Object[] hideHazardousAttributeValues(AttrList attributes);

	Object[] hideHazardousActionParameters(String actionName, Object[] arguments);
}
