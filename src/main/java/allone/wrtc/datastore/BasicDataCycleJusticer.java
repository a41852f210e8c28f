package allone.wrtc.datastore;

import java.io.Serializable;

/**
 * Tells which cycles are basic: loaded from the history provider rather than built from others.
 */
public interface BasicDataCycleJusticer extends Serializable {
	public int[] getAllBasicDataCycle();

	public boolean isBasicDataCycle(int cycle);
}
