/*
 * Callback interface for instruments being added, removed or replaced; CycleDataStore implements
 * it to drop cached bars of a removed instrument.
 */
package allone.wrtc.datastore.comm;

import java.io.Serializable;
import java.util.EventListener;

public interface InstrumentListener extends EventListener, Serializable {
	public void instrumentAdded(Instrument instrument);

	public void instrumentRemoved(Instrument instrument);

	public void instrumentChanged(Instrument origInstrument, Instrument newInstrument);
}
