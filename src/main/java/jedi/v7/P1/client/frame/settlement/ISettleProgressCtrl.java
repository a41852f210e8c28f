/*
 * Contract for the controller that holds the ordered pages and reports which one is current, first
 * or last.
 */
package jedi.v7.P1.client.frame.settlement;

import javax.swing.JComponent;

public interface ISettleProgressCtrl {
	public JComponent getCtrlUI();

	public <T> void addSetteProgressUI(ISetteProgressUI<T> ui);

	public ISetteProgressUI<?> getPreviousUI();

	public ISetteProgressUI<?> getNextUI();

	public ISetteProgressUI<?> getCurrentUI();

	public boolean isFirstUI();

	public boolean isLastUI();

	public SetteProgressUIListener getSetteProgressUIListener();
}
