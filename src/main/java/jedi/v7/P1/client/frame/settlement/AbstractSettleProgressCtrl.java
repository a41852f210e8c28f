/*
 * Hosts an ordered list of step pages and shows one at a time above a right-aligned row with
 * previous and next buttons. Adding a page registers the controller's listener on it, so every
 * change event that page fires re-evaluates the buttons. The first page added becomes current.
 * Next runs the current page's action and then advances; previous calls the page's own hook and
 * then steps back.
 */
package jedi.v7.P1.client.frame.settlement;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public abstract class AbstractSettleProgressCtrl extends JPanel implements
		ISettleProgressCtrl {

	/**
	 * Pages are kept in the order they were added, and previous and next are found from the
	 * current page's position in this list.
	 */
	private List<ISetteProgressUI<?>> uiList = new LinkedList<ISetteProgressUI<?>>();
	private ISetteProgressUI<?> currentUI;
	private SetteProgressUIListener uiListener;
	private JPanel uiContainer;

	private JButton previousButton;
	private JButton nextButton;

	/**
	 * initComponent must come before layoutComponent, because the button panel is built from the
	 * buttons it creates. With no pages yet, next is disabled and previous is hidden.
	 */
	public AbstractSettleProgressCtrl() {
		super();
		initComponent();
		layoutComponent();
		updateButtonStatus();
	}

	@Override
	public ISetteProgressUI<?> getCurrentUI() {
		return currentUI;
	}

	private void layoutComponent() {
		uiContainer = new JPanel(new BorderLayout(3, 3));
		this.setLayout(new BorderLayout());
		this.add(uiContainer);
		this.add(createButtonPanel(), BorderLayout.SOUTH);
	}

	@Override
	public SetteProgressUIListener getSetteProgressUIListener() {
		return uiListener;
	}

	@Override
	public JComponent getCtrlUI() {
		return this;
	}

	protected void initComponent() {
		uiListener = createSetteProgressUIListener();

		previousButton = new JButton("上一步");
		previousButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				doPreviousAction();
			}
		});

		nextButton = new JButton("下一步");
		nextButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				doNextAction();
			}
		});
	}

	protected SetteProgressUIListener createSetteProgressUIListener() {
		return new SetteProgressUIListener() {

			@Override
			public void setteProgressUIChanged(ISetteProgressUI<?> ui) {
				updateButtonStatus();
			}
		};
	}

	private void updateButtonStatus() {
		nextButton.setEnabled(isNextButtonEnabled());
		previousButton.setEnabled(isPreviousButtonEnabled());
		previousButton.setVisible(isPreviousButtonVisible());
		nextButton.setText(isLastUI() ? "完成" : "下一步");
	}

	@Override
	public <T> void addSetteProgressUI(ISetteProgressUI<T> ui) {
		ui.addSetteProgressUIListener(uiListener);
		uiList.add(ui);
		if (currentUI == null)
			changeCurrentPage(ui);
		updateButtonStatus();
	}

	@Override
	public ISetteProgressUI<?> getPreviousUI() {
		// indexOf gives -1 when there is no current page, so both -1 and 0 yield null.
		int index = uiList.indexOf(currentUI);
		if (index <= 0)
			return null;
		else
			return uiList.get(index - 1);
	}

	@Override
	public ISetteProgressUI<?> getNextUI() {
		// Example: with four pages and the current one at index 3, 3 >= 3 gives null. With no
		// pages, -1 >= -1 also gives null, so the next button shows its finishing label.
		int index = uiList.indexOf(currentUI);
		if (index >= uiList.size() - 1)
			return null;
		else
			return uiList.get(index + 1);
	}

	@Override
	public boolean isFirstUI() {
		if (getPreviousUI() == null)
			return true;
		else
			return false;
	}

	@Override
	public boolean isLastUI() {
		if (getNextUI() == null)
			return true;
		else
			return false;
	}

	private void changeCurrentPage(ISetteProgressUI<?> ui) {
		// Exactly one page sits in the container. Revalidate and repaint are needed because the
		// child is swapped after the panel may already be shown.
		uiContainer.removeAll();
		currentUI = ui;
		uiContainer.add(currentUI.getSettleUI());
		uiContainer.revalidate();
		uiContainer.repaint();
		updateButtonStatus();
	}

	protected void changeToNextPage() {
		changeCurrentPage(getNextUI());
	}

	protected void changeToPreviousPage() {
		changeCurrentPage(getPreviousUI());
	}

	private void doPreviousAction() {
		currentUI.doPreviousAction();
		if (!isFirstUI())
			changeToPreviousPage();
	}

	private void doNextAction() {
		Action action = currentUI.getUIAction();
		try {
			// The action gets a null event. If it throws, the page change is skipped and a failure
			// dialog appears.
			if (action != null)
				action.actionPerformed(null);
			// On the last page nothing advances, so the finishing button only runs the action.
			if (!isLastUI())
				changeToNextPage();
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(this, "操作失败");
		}
	}

	protected boolean isNextButtonEnabled() {
		ISetteProgressUI<?> currentUI = getCurrentUI();
		if (currentUI != null)
			return currentUI.checkUIData();
		return false;
	}

	protected boolean isPreviousButtonEnabled() {
		// Previous is blocked on the first page and while the current page reports Doing.
		// Visibility uses the same test, so the button disappears rather than greying out.
		if (isFirstUI() || currentUI.getSettleUIStatus() == SettleUIStatus.Doing)
			return false;
		return true;
	}

	protected boolean isPreviousButtonVisible() {
		return isPreviousButtonEnabled();
	}

	private JPanel createButtonPanel() {
		JPanel container = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 3));
		container.add(previousButton);
		container.add(Box.createHorizontalStrut(5));
		container.add(nextButton);
		return container;
	}

}
