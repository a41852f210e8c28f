/*
 * Contract shared by the container and both panels for reading the form.
 */
package jedi.v7.P1.client.frame.bank.CIB;

import javax.swing.JTextField;

public interface CIB_interface{
	public double getValue();
	
	public JTextField getField();
	
	public String getPanelName();
	
	public String getPWD();
}
