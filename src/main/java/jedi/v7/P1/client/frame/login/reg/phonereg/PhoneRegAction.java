/*
 * Opens the shared phone registration dialog when the action fires. The dialog is set up from the
 * action's "url", "aeidprefix" and "group" attributes, and the action's NAME becomes both the
 * dialog name and the key for its localized title.
 */
package jedi.v7.P1.client.frame.login.reg.phonereg;

import java.awt.event.ActionEvent;
import java.io.Serializable;

import javax.swing.AbstractAction;
import javax.swing.Action;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.LoginActionInfo;
import jedi.v7.P1.client.dialog.PhoneRegisterDialog;
import jedi.v7.Unchangeable;

public class PhoneRegAction extends AbstractAction implements Serializable,Unchangeable{
	private LoginActionInfo actionInfo;
	public PhoneRegAction(LoginActionInfo actionInfo) {
		super();
		this.actionInfo = actionInfo;
	}

	public void actionPerformed(ActionEvent e) {
		PhoneRegisterDialog dialog = PhoneRegisterDialog.getInstance();
		dialog.initComponent(actionInfo.getAttribute("url"), actionInfo.getAttribute("aeidprefix"), actionInfo.getAttribute("group"));
		String name = (String) getValue(Action.NAME);
		dialog.setName(name);
		dialog.setTitle(Lang.getLoginActionLabel(name));
		dialog.setVisible(true);
	}
	
}
