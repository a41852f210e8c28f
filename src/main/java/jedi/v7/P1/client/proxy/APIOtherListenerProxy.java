package jedi.v7.P1.client.proxy;

import java.util.Vector;

import javax.swing.SwingUtilities;

import jedi.v7.CSTS.comm.KickOutNode;
import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.dialog.ClientExitDialog;
import jedi.v7.P1.client.dialog.KickoutDialog;
import jedi.v7.P1.client.dialog.SystemMessageDialog;
import jedi.v7.P1.client.event.IDEvent.Station_IDEvent;
import jedi.v7.P1.client.event.IDEvent.Station_IDEventCaptain;
import jedi.v7.P1.client.event.IDEvent.Station_IDEvent_NameInterface;
import jedi.v7.P1.client.event.IDEvent.IDEventData.IDEventData_Ping;
import jedi.v7.client.station.api.listener.APIOtherListener;
import jedi.v7.comm.datastruct.DB.MarginCall;

/**
 * The client's APIOtherListener. Net state reaches the status bar as NAME_PING, NAME_NETLOST and
 * NAME_CONNECTED events; margin calls and liquidations as their events; kick-outs and system
 * open/close as notices; idle time logs out. Every callback is also handed on to the listeners added
 * here.
 */
public class APIOtherListenerProxy implements APIOtherListener {
	private static APIOtherListenerProxy proxy;

	private final Vector<APIOtherListener> listenerVec = new Vector<APIOtherListener>();

	private boolean netLost = false;

	private APIOtherListenerProxy() {
	}

	public static synchronized APIOtherListenerProxy getInstance() {
		if (proxy == null) {
			proxy = new APIOtherListenerProxy();
		}
		return proxy;
	}

	public void addAPIOtherListener(APIOtherListener ll) {
		synchronized (listenerVec) {
			if (ll != null && !listenerVec.contains(ll)) {
				listenerVec.add(ll);
			}
		}
	}

	public void removeAPIOtherListener(APIOtherListener ll) {
		listenerVec.remove(ll);
	}

	private APIOtherListener[] getListeners() {
		synchronized (listenerVec) {
			return listenerVec.toArray(new APIOtherListener[0]);
		}
	}

	private static void fire(String name, Object data) {
		Station_IDEventCaptain.getIDEventInvoker().fireEventChanged(new Station_IDEvent(name, data));
	}

	public void onSystemOpen() {
		showSystemMessage(Lang.Info_SystemOpen);
		for (APIOtherListener ll : getListeners()) {
			try {
				ll.onSystemOpen();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onSystemClose() {
		showSystemMessage(Lang.Info_SystemClose);
		for (APIOtherListener ll : getListeners()) {
			try {
				ll.onSystemClose();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void showSystemMessage(final String message) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				SystemMessageDialog.showMessageDialog(SystemMessageDialog.MessageType_SystemOpenClose, message, false);
			}
		});
	}

	public void onMarginCall(MarginCall marginCall) {
		fire(Station_IDEvent_NameInterface.NAME_MARGINCALL, marginCall);
		for (APIOtherListener ll : getListeners()) {
			try {
				ll.onMarginCall(marginCall);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onLiquidation(long accountID) {
		fire(Station_IDEvent_NameInterface.NAME_LIQUIDATION, Long.valueOf(accountID));
		for (APIOtherListener ll : getListeners()) {
			try {
				ll.onLiquidation(accountID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The same user logged in elsewhere: the notice with the other login's address, which closes
	 * itself after its countdown. The session stays down until the user logs in again (status
	 * bar menu) or exits.
	 */
	public void onKickOut(final KickOutNode kickoutnode) {
		markNetLost();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new KickoutDialog(kickoutnode).setVisible(true);
			}
		});
		for (APIOtherListener ll : getListeners()) {
			try {
				ll.onKickOut(kickoutnode);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The server refused to log the session in again: the net-lost notice, whose button closes
	 * the client.
	 */
	public void onKickOutBySys() {
		markNetLost();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new ClientExitDialog().setVisible(true);
			}
		});
		for (APIOtherListener ll : getListeners()) {
			try {
				ll.onKickOutBySys();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * pingTime is the round trip in ms, or negative when the net is lost; pingsSent the pings sent;
	 * lostRate the share of pings lost.
	 */
	public void onPing(long pingTime, long pingsSent, double lostRate) {
		if (pingTime < 0) {
			markNetLost();
		} else {
			boolean reconnected;
			synchronized (this) {
				reconnected = netLost;
				netLost = false;
			}
			if (reconnected) {
				fire(Station_IDEvent_NameInterface.NAME_CONNECTED, null);
			}
		}
		fire(Station_IDEvent_NameInterface.NAME_PING, new IDEventData_Ping(pingTime, pingsSent, lostRate));
		for (APIOtherListener ll : getListeners()) {
			try {
				ll.onPing(pingTime, pingsSent, lostRate);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void markNetLost() {
		synchronized (this) {
			if (netLost) {
				return;
			}
			netLost = true;
		}
		fire(Station_IDEvent_NameInterface.NAME_NETLOST, null);
	}

	/**
	 * No mouse activity for the time chosen in the settings: logged out as by the Logout menu
	 * (layout and settings saved, client closed).
	 */
	public void onInactive() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (MainFrame.isInited() && MainFrame.getInstance().isDisplayable()) {
					MainFrame.getInstance().dispose();
				}
			}
		});
		for (APIOtherListener ll : getListeners()) {
			try {
				ll.onInactive();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onQuoteListInited() {
		for (APIOtherListener ll : getListeners()) {
			try {
				ll.onQuoteListInited();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void destroy() {
		listenerVec.clear();
	}
}
