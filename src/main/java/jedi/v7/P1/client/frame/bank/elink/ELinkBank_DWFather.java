package jedi.v7.P1.client.frame.bank.elink;

import javax.swing.JPanel;

/**
 * Abstract panel base that pairs JPanel with the amount-reporting interface.
 */
public abstract class ELinkBank_DWFather extends JPanel implements ELinkBank_Interface{

	private static final long serialVersionUID = 3372334806605493116L;

}
