/*
 * Broadcasts the results of the station API's data-loading steps to every registered event
 * listener. Each onLoad method takes a snapshot of the listener Vector under its lock, then passes
 * the integer result unchanged to each listener outside the lock, printing and skipping any
 * Exception that one listener throws. Listeners are added without duplicates, removed one at a
 * time or cleared together by destroy, and the proxy is a single lazily created instance.
 */
package jedi.v7.P1.client.proxy;

import java.util.Vector;

import jedi.v7.client.station.api.listener.APIDataEventListener;

public class APIDataEventListenerProxy implements
		APIDataEventListener {
	/**
	 * Every access is guarded by this Vector's own monitor; it holds each registered listener at
	 * most once, in registration order.
	 */
	private Vector listenerVec = new Vector();
	/**
	 * Created lazily by getInstance and then kept as the one shared proxy.
	 */
	private static APIDataEventListenerProxy proxy;

	private APIDataEventListenerProxy() {
	}

	/**
	 * Declared synchronized, so concurrent first calls share one instance instead of each building
	 * their own.
	 */
	public static synchronized APIDataEventListenerProxy getInstance() {
		if (proxy == null) {
			proxy = new APIDataEventListenerProxy();
		}
		return proxy;
	}

	/**
	 * Null and already-registered listeners are ignored, so a listener registered twice is still
	 * called once per event, and a single remove unregisters it.
	 */
	public void addAPIDataEventListener(APIDataEventListener ll) {
		synchronized (listenerVec) {
			if (ll == null || listenerVec.contains(ll)) {
				return;
			}
			listenerVec.add(ll);
		}
	}

	/**
	 * Removal affects later dispatches; a dispatch already running uses its earlier snapshot and
	 * may still call the removed listener.
	 */
	public void removeAPIDataEventListener(
			APIDataEventListener ll) {
		synchronized (listenerVec) {
			listenerVec.remove(ll);
		}
	}

	public void onLoadAccountStrategy(int result) {
		// The switch has only a default branch, so every result value is forwarded, whatever code
		// it carries.
		switch (result) {
		default:
			APIDataEventListener[] lls = null;
			// toArray with a zero-length typed array allocates a new array of the right size, so
			// the loop below does not see later changes to the Vector.
			synchronized (listenerVec) {
				lls = (APIDataEventListener[]) listenerVec
						.toArray(new APIDataEventListener[0]);
			}
			for (int i = 0; i < lls.length; i++) {
				// Each listener is called inside its own try, so an Exception from one is printed
				// and the remaining listeners still receive the result.
				try {
					lls[i].onLoadAccountStrategy(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * No result value is filtered or interpreted here; listeners get exactly the code the API
	 * reported.
	 */
	public void onLoadBasicCurrency(int result) {
		APIDataEventListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataEventListener[]) listenerVec
					.toArray(new APIDataEventListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onLoadBasicCurrency(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onLoadBatchRateGap(int result) {
		APIDataEventListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataEventListener[]) listenerVec
					.toArray(new APIDataEventListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onLoadBatchRateGap(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onLoadGroupConfig(int result) {
		APIDataEventListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataEventListener[]) listenerVec
					.toArray(new APIDataEventListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onLoadGroupConfig(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onLoadInstrumentTypes(int result) {
		APIDataEventListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataEventListener[]) listenerVec
					.toArray(new APIDataEventListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onLoadInstrumentTypes(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * With no listeners registered, the snapshot is empty and the call does nothing.
	 */
	public void onLoadInstruments(int result) {
		APIDataEventListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataEventListener[]) listenerVec
					.toArray(new APIDataEventListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onLoadInstruments(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onLoadInstrumentsAccountCfg(int result) {
		APIDataEventListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataEventListener[]) listenerVec
					.toArray(new APIDataEventListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onLoadInstrumentsAccountCfg(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onLoadInstrumentsGroupCfg(int result) {
		APIDataEventListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataEventListener[]) listenerVec
					.toArray(new APIDataEventListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onLoadInstrumentsGroupCfg(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onLoadMoneyAccount(int result) {
		APIDataEventListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataEventListener[]) listenerVec
					.toArray(new APIDataEventListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onLoadMoneyAccount(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onLoadOrder4CFD(int result) {
		APIDataEventListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataEventListener[]) listenerVec
					.toArray(new APIDataEventListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onLoadOrder4CFD(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onLoadRollover(int result) {
		APIDataEventListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataEventListener[]) listenerVec
					.toArray(new APIDataEventListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onLoadRollover(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onLoadSystemConfig(int result) {
		APIDataEventListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataEventListener[]) listenerVec
					.toArray(new APIDataEventListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onLoadSystemConfig(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onLoadTrade4CFD(int result) {
		APIDataEventListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataEventListener[]) listenerVec
					.toArray(new APIDataEventListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onLoadTrade4CFD(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onLoadTradeTypeConfigs(int result) {
		APIDataEventListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataEventListener[]) listenerVec
					.toArray(new APIDataEventListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onLoadTradeTypeConfigs(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Listeners are notified in registration order, one after another on the calling thread, so a
	 * slow listener delays every listener registered after it.
	 */
	public void onLoadUserLogin(int result) {
		APIDataEventListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataEventListener[]) listenerVec
					.toArray(new APIDataEventListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onLoadUserLogin(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onLoadAccountBaseData(int result) {
		APIDataEventListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataEventListener[]) listenerVec
					.toArray(new APIDataEventListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onLoadAccountBaseData(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onLoadSystemBaseData(int result) {
		APIDataEventListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataEventListener[]) listenerVec
					.toArray(new APIDataEventListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onLoadSystemBaseData(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onLoadUserBaseData(int result) {
		APIDataEventListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataEventListener[]) listenerVec
					.toArray(new APIDataEventListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onLoadUserBaseData(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Empties the listener list; the singleton remains, and new listeners may be registered again
	 * afterwards.
	 */
	public void destroy() {
		synchronized (listenerVec) {
			listenerVec.clear();
		}
	}

}
