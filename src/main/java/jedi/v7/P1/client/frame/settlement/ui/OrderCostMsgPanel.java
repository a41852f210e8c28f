/*
 * Step page with no components whose data is null and whose check always returns false. While it
 * is current, the next button therefore stays disabled.
 */
package jedi.v7.P1.client.frame.settlement.ui;

import javax.swing.Action;

import jedi.v7.P1.client.frame.settlement.AbstractSetteProgressUI;
import jedi.v7.P1.client.frame.settlement.ISettleProgressCtrl;

public class OrderCostMsgPanel extends AbstractSetteProgressUI<Boolean> {
	 
	/**
	 * Fixes the serialized form's version id, since as a Swing component the class is
	 * Serializable.
	 */
	private static final long serialVersionUID = -8934125036223669873L;

	public OrderCostMsgPanel(ISettleProgressCtrl ctrl) {
		super(ctrl);
		initComponent();
		layoutComponent();
	}

	private void initComponent() {
		
	}

	private void layoutComponent() {
		
	}

	@Override
	public Boolean getUIData() {
		return null;
	}

	@Override
	public boolean checkUIData(Boolean data) {
		return false;
	}

	@Override
	public Action getUIAction() {
		return null;
	}

	@Override
	public void doPreviousAction() {
	}
}
