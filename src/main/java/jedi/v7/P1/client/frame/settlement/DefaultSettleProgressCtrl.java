/*
 * Concrete controller that fills itself with four DisclaimerUI pages numbered 1 to 4. Its main
 * method shows it in a frame that ends the program when closed.
 */
package jedi.v7.P1.client.frame.settlement;

import javax.swing.JFrame;

import jedi.v7.P1.client.frame.settlement.ui.DisclaimerUI;

public class DefaultSettleProgressCtrl extends AbstractSettleProgressCtrl {

	public DefaultSettleProgressCtrl() {
		super();
		initPage();
	}

	private void initPage() {
		// The first add makes page 1 current; the later ones only join the list.
		DisclaimerUI ui = new DisclaimerUI(this, 1);
		addSetteProgressUI(ui);
		
		ui = new DisclaimerUI(this, 2);
		addSetteProgressUI(ui);
		
		ui = new DisclaimerUI(this, 3);
		addSetteProgressUI(ui);
		
		ui = new DisclaimerUI(this, 4);
		addSetteProgressUI(ui);
	}

	public static void main(String args[]) {
		DefaultSettleProgressCtrl ctrl = new DefaultSettleProgressCtrl();
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(ctrl.getCtrlUI());
		frame.pack();
		frame.setVisible(true);
	}
}
