/*
 * Every Action call is passed straight to the bound action, except isEnabled and isPlugIn, which
 * also look up the ActionNode for the id on each call rather than caching it. bindAction must run
 * before any other method, because action and id stay null until then.
 */
package jedi.v7.P1.client.util;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

import jedi.v7.P1.client.config.ActionNode;
import jedi.v7.P1.client.config.Configuration;

/**
 * Wraps an Action under an id. clientConfig.xml's root Action element of that id can switch the
 * action off (enabled="false") and mark it for the help bar (plugIn="true").
 */
public class DefaultActionWrapper implements ActionWrapper
{
	private Action action;
	private String id;

	/**
	 * Returns this so a wrapper can be created and bound in one expression.
	 */
	public ActionWrapper bindAction(Action action, String id)
	{
		this.action = action;
		this.id = id;
		return this;
	}

	public String getID()
	{
		return id;
	}

	public boolean isEnabled()
	{
		ActionNode node = Configuration.getActionNode(id);
		// Both must allow it, and a missing node leaves the action's own state in charge.
		return action.isEnabled() && (node == null || node.isEnabled());
	}

	public boolean isPlugIn()
	{
		ActionNode node = Configuration.getActionNode(id);
		return node != null && node.isPlugIn();
	}

	public Object getValue(String key)
	{
		return action.getValue(key);
	}

	public void putValue(String key, Object value)
	{
		action.putValue(key, value);
	}

	/**
	 * Changes only the wrapped action, so a node switched off in the config keeps isEnabled false
	 * whatever is passed.
	 */
	public void setEnabled(boolean b)
	{
		action.setEnabled(b);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		action.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		action.removePropertyChangeListener(listener);
	}

	public void actionPerformed(ActionEvent e)
	{
		action.actionPerformed(e);
	}
}
