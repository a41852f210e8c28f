/*
 * Swing action that opens the shared RegisterDialog, sets it up from the login action info's url,
 * aeidprefix and group attributes, and names and titles it after the action's NAME value.
 */
package jedi.v7.P1.client.frame.login;

import java.awt.event.ActionEvent;
import java.io.Serializable;

import javax.swing.AbstractAction;
import javax.swing.Action;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.LoginActionInfo;
import jedi.v7.P1.client.dialog.RegisterDialog;
import jedi.v7.Unchangeable;

public class RegisterAction extends AbstractAction implements Serializable ,Unchangeable
{

	private LoginActionInfo actionInfo;

	public RegisterAction(LoginActionInfo actionInfo)
	{
		this.actionInfo = actionInfo;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		RegisterDialog dialog = RegisterDialog.getInstance();
		dialog.initComponent(actionInfo.getAttribute("url"),
				actionInfo.getAttribute("aeidprefix"),
				actionInfo.getAttribute("group"));
		// The NAME value serves as both the dialog's component name and the key for its translated
		// title.
		String name = (String)this.getValue(Action.NAME);
		dialog.setName(name);
		dialog.setTitle(Lang.getLoginActionLabel(name));
		dialog.setVisible(true);
	}
}
