/*
 * Abstract JPanel base carrying BOC_Interface, extended by BOC_DepositPanel.
 */
package jedi.v7.P1.client.frame.bank.BOC;

import javax.swing.JPanel;

public abstract class BOC_DWFather extends JPanel implements BOC_Interface {
	private static final long serialVersionUID = 3372334806605493116L;
	
	public BOC_DWFather(){
	}
	
	

}
