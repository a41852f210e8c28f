/*
 * A JIDE command bar that refuses to be hidden while it is the only visible dockable bar in its
 * manager, so one bar always stays on screen.
 */
package jedi.v7.P1.client;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.DockableBar;

import java.util.Iterator;
import java.util.List;

public class MainFrameDockableBar extends CommandBar
{

	public MainFrameDockableBar(String key)
	{
		super(key);
	}

	/**
	 * An already hidden bar answers with JIDE's own rule; a visible one also needs another visible
	 * bar.
	 */
	public boolean isHidable()
	{
		if (isHidden())
		{
			return super.isHidable();
		}
		if (super.isHidable() && isDockableBarHidable())
		{
			return true;
		}
		return false;
	}

	/**
	 * Counts non-hidden bars including this one: two visible gives true, one gives false.
	 */
	protected boolean isDockableBarHidable()
	{
		List nameList = getDockableBarManager().getAllDockableBarNames();
		Iterator iterator = nameList.iterator();
		int count = 0;
		while (iterator.hasNext())
		{
			String key = (String) iterator.next();
			DockableBar dockableBar = getDockableBarManager().getDockableBar(
					key);
			if (!dockableBar.isHidden())
			{
				count++;
			}
		}
		if (count > 1) // the last visible bar cannot be hidden
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
