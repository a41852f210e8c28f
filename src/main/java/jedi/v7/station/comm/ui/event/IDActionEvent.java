/*
 * Plain mutable holder that bundles an AWT ActionEvent with a string command ID and an arbitrary
 * input parameter; each field starts null and is read and written only through its own getter and
 * setter.
 */
package jedi.v7.station.comm.ui.event;

import java.awt.event.ActionEvent;

public class IDActionEvent {
	private ActionEvent actionEvent;
	private String commandID;
	private Object actionInparam;
	
	public Object getActionInparam() {
		return actionInparam;
	}
	public void setActionInparam(Object actionInparam) {
		this.actionInparam = actionInparam;
	}
	public ActionEvent getActionEvent() {
		return actionEvent;
	}
	public void setActionEvent(ActionEvent actionEvent) {
		this.actionEvent = actionEvent;
	}
	public String getCommandID() {
		return commandID;
	}
	public void setCommandID(String commandID) {
		this.commandID = commandID;
	}
	

}
