/*
 * Abstract JPanel base adding nothing beyond Chinapaysh_Interface's amount method.
 */
package jedi.v7.P1.client.frame.bank.chinapaysh;

import javax.swing.JPanel;

public abstract class Chinapaysh_DWFather extends JPanel implements Chinapaysh_Interface {

	private static final long serialVersionUID = 3372334806605493116L;

}
