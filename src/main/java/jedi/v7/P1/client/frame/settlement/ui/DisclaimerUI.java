/*
 * Step page that shows its page number as HTML text above a checkbox; its data is whether the box
 * is checked.
 */
package jedi.v7.P1.client.frame.settlement.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

import jedi.v7.P1.client.frame.settlement.AbstractSetteProgressUI;
import jedi.v7.P1.client.frame.settlement.ISettleProgressCtrl;

public class DisclaimerUI extends AbstractSetteProgressUI<Boolean> {

	private JCheckBox confirmBox;
	private JEditorPane infoPane;

	/**
	 * Page number given by the controller. It is shown as the text and decides whether the box
	 * must be checked.
	 */
	private int index;

	public DisclaimerUI(ISettleProgressCtrl ctrl, int index) {
		super(ctrl);
		// Set before initComponent, which reads index for the pane text.
		this.index = index;
		initComponent();
		layoutComponent();
	}

	private void initComponent() {
		confirmBox = new JCheckBox();
		// Each click fires the change event, so the controller re-evaluates the next button at
		// once.
		confirmBox.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				fireSetteProgressUIChanged();
			}
		});

		infoPane = new JEditorPane();
		infoPane.setContentType("text/html");
		infoPane.setText(index + "");
		infoPane.setEditable(false);
	}

	private void layoutComponent() {
		this.setLayout(new BorderLayout());
		this.add(new JScrollPane(infoPane));
		this.add(confirmBox, BorderLayout.SOUTH);
	}

	@Override
	public Boolean getUIData() {
		return confirmBox.isSelected();
	}

	/**
	 * Example: on page 1 with the box unchecked this gives false and next is disabled, while pages
	 * 2 to 4 always give true.
	 */
	@Override
	public boolean checkUIData(Boolean data) {
		// only the first page requires the confirmation box to be checked
		return index == 1 ? getUIData() : true;
	}

	@Override
	public Action getUIAction() {
		// Returning null means pressing next only changes the page.
		return null;
	}

	@Override
	public void doPreviousAction() {
	}
}
