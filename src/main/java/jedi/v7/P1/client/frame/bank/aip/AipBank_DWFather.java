package jedi.v7.P1.client.frame.bank.aip;

import javax.swing.JPanel;

/**
 * Abstract panel base with no members; subclasses must supply getMoeny.
 */
public abstract class AipBank_DWFather extends JPanel implements AipBank_Interface{

	private static final long serialVersionUID = 3372334806605493116L;

}
