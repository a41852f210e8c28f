package jedi.v7.P1.client.frame.bank.CCB;

import javax.swing.JPanel;

/**
 * Abstract JPanel base that also carries the CCB_Interface amount-and-legality contract.
 */
public abstract  class CCB_DWFather extends JPanel implements CCB_Interface{

	private static final long serialVersionUID = 3372334806605493116L;

}
