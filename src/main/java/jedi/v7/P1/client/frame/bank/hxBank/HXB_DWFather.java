/*
 * Abstract JPanel base for HXB amount panels, which supply the HXB_Interface methods.
 */
package jedi.v7.P1.client.frame.bank.hxBank;

import javax.swing.JPanel;

public abstract class HXB_DWFather extends JPanel implements HXB_Interface
{
	private static final long serialVersionUID = 3372334806605493116L;

}
