/*
 * Contract for one page in the step controller. A page supplies its component and data, validates
 * that data, and may offer an action to run on next. It also reports its status and notifies
 * listeners.
 */
package jedi.v7.P1.client.frame.settlement;

import javax.swing.Action;
import javax.swing.JComponent;

public interface ISetteProgressUI<T> {

	public JComponent getSettleUI();

	public ISettleProgressCtrl getProgressCtrl();

	public T getUIData();

	public boolean checkUIData();

	public boolean checkUIData(T data);

	public Action getUIAction();

	public SettleUIStatus getSettleUIStatus();

	public void changeSettleUIStatus(SettleUIStatus status);

	public void addSetteProgressUIListener(SetteProgressUIListener listener);

	public void removeSetteProgressUIListener(SetteProgressUIListener listener);

	public void doPreviousAction();
}
