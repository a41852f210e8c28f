package jedi.v7.P1.client;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the one-click trading state of each instrument for the session and tells the listening
 * panels when one of them changes it.
 */
public class ClickTradeContext {
	/** Mask bit: the click-trade flag changed. */
	public static final int MASK_CLICKTRADE = 1;
	/** Mask bit: the trade units changed. */
	public static final int MASK_TRADEUNITS = 4;

	private static final ClickTradeContext instance = new ClickTradeContext();

	private final HashMap<String, ClickTradeState> stateMap = new HashMap<String, ClickTradeState>();
	private final CopyOnWriteArrayList<ClickTradeStateListener> listeners = new CopyOnWriteArrayList<ClickTradeStateListener>();

	private ClickTradeContext() {
	}

	public static ClickTradeContext getInstance() {
		return instance;
	}

	/** The instrument's state, created (click trade off, no units) on first use. */
	public synchronized ClickTradeState getClickTradeState(String instrument) {
		ClickTradeState state = stateMap.get(instrument);
		if (state == null) {
			state = new ClickTradeState(instrument);
			stateMap.put(instrument, state);
		}
		return state;
	}

	/** Stores the state and tells every listener what changed (mask of MASK_*). */
	public void changeClickTradeState(ClickTradeState state, int mask) {
		synchronized (this) {
			ClickTradeState current = getClickTradeState(state.getInstrument());
			if (current != state) {
				if ((mask & MASK_CLICKTRADE) != 0) current.setClickTrade(state.isClickTrade());
				if ((mask & MASK_TRADEUNITS) != 0) current.setTradeUnits(state.getTradeUnits());
				state = current;
			}
		}
		for (ClickTradeStateListener l : listeners) {
			l.clickTradeStateChanged(state, mask);
		}
	}

	public void addClickTradeStateListener(ClickTradeStateListener l) {
		listeners.addIfAbsent(l);
	}

	public void removeClickTradeStateListener(ClickTradeStateListener l) {
		listeners.remove(l);
	}
}
