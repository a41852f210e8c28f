/*
 * Common base for the two form panels: a transparent JPanel that also implements CIB_interface.
 */
package jedi.v7.P1.client.frame.bank.CIB;

import javax.swing.JPanel;

/**
 * 交易所银期转账入金And出金Panel的Father类
 */
public abstract class CIB_fatherPanel extends JPanel implements CIB_interface{

	private static final long serialVersionUID = 9009923441364108088L;

	CIB_fatherPanel() {
		setOpaque(false);
	}
}
