package unnamed;

import java.util.EventListener;

/**
 * Called through dataChanged. The event says only which source changed.
 */
public interface GraphDataListener extends EventListener {

	/**
	 * This notification is sent when the user has changed 
	 * the current graph's data.
	 *
	 * @param e the <code>GraphDataEvent</code> to notify listeners with.
	 */
	void dataChanged(GraphDataEvent e);

}
