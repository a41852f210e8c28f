/*
 * Abstract Swing panel whose subclasses display a trade result of type R.
 */
package jedi.v7.P1.client.frame.component;

import javax.swing.JPanel;

public abstract class AbstractTradeResultPanel<R> extends JPanel {
	public abstract void updateBCTradeResult(R obj);
}
