/*
 * Carries only its source object, for GraphDataListener.dataChanged notifications.
 */
package unnamed;

import java.util.EventObject;

public final class GraphDataEvent extends EventObject {

	public GraphDataEvent(Object src) { super(src); }

}
