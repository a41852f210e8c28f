/*
 * A static list of views is shared with one Swing Timer, which the first add creates. Each tick
 * calls freshUI on every view. destroy stops the timer and empties the list, and a later add
 * starts a new timer.
 */
package jedi.v7.P1.client.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Timer;

/**
 * Refreshes the registered views once a second on the event thread, so figures that depend on
 * live quotes (profit/loss, account status) follow the market.
 */
public class FreshUIHandler
{
	private static final int PERIOD = 1000;

	private static final ArrayList<FreshUIInterface> list = new ArrayList<FreshUIInterface>();

	private static Timer timer;

	public static void addFreshUIInterface(FreshUIInterface ui)
	{
		synchronized (list)
		{
			// Duplicates are ignored so each view is refreshed once per tick.
			if (!list.contains(ui))
			{
				list.add(ui);
			}
			if (timer == null)
			{
				timer = new Timer(PERIOD, new ActionListener() {
					public void actionPerformed(ActionEvent e)
					{
						freshAll();
					}
				});
				timer.start();
			}
		}
	}

	public static void removeFreshUIInterface(FreshUIInterface ui)
	{
		synchronized (list)
		{
			list.remove(ui);
		}
	}

	private static void freshAll()
	{
		FreshUIInterface[] uis;
		synchronized (list)
		{
			// Copying under the lock lets a view add or remove views during freshUI without
			// disturbing this loop.
			uis = list.toArray(new FreshUIInterface[0]);
		}
		for (FreshUIInterface ui : uis)
		{
			try
			{
				ui.freshUI();
			}
			catch (Exception e)
			{
				// A failing view is logged and the remaining views still refresh.
				e.printStackTrace();
			}
		}
	}

	public static void destroy()
	{
		synchronized (list)
		{
			if (timer != null)
			{
				timer.stop();
				timer = null;
			}
			list.clear();
		}
	}
}
