/*
 * Base for one step page: it keeps the page's status and its controller. Each time the status
 * changes, it notifies registered listeners so the controller can refresh its buttons.
 */
package jedi.v7.P1.client.frame.settlement;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

public abstract class AbstractSetteProgressUI<T> extends JPanel
		implements ISetteProgressUI<T> {

	/**
	 * Every page starts in ForExec, and only changeSettleUIStatus moves it.
	 */
	private SettleUIStatus status = SettleUIStatus.ForExec;
	private ISettleProgressCtrl ctrl;
	private EventListenerList listenerList = new EventListenerList();

	public AbstractSetteProgressUI(ISettleProgressCtrl ctrl) {
		super();
		this.ctrl = ctrl;
	}

	@Override
	public boolean checkUIData() {
		return checkUIData(getUIData());
	}

	@Override
	public JComponent getSettleUI() {
		return this;
	}

	@Override
	public ISettleProgressCtrl getProgressCtrl() {
		return ctrl;
	}

	@Override
	public void changeSettleUIStatus(SettleUIStatus status) {
		// Setting the same status again returns early, so listeners fire only on a real change.
		if (this.status == status) {
			return;
		}
		this.status = status;
		fireSetteProgressUIChanged();
	}

	@Override
	public SettleUIStatus getSettleUIStatus() {
		return status;
	}

	@Override
	public void addSetteProgressUIListener(SetteProgressUIListener listener) {
		listenerList.add(SetteProgressUIListener.class, listener);
	}

	@Override
	public void removeSetteProgressUIListener(SetteProgressUIListener listener) {
		listenerList.remove(SetteProgressUIListener.class, listener);
	}

	/**
	 * Subclasses also call this when their own input changes, as DisclaimerUI does from its
	 * checkbox, so the next button is re-checked.
	 */
	protected void fireSetteProgressUIChanged() {
		for (SetteProgressUIListener listener : listenerList
				.getListeners(SetteProgressUIListener.class))
			listener.setteProgressUIChanged(this);
	}

}
