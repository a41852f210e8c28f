/*
 * A zero-margin button with a help icon that toggles a popup showing the help text set through
 * setValues. The constructor builds the popup and its label before it installs the action, because
 * the action's handler uses both.
 */
package jedi.v7.P1.client.frame.bank.banknew.other.util;

import com.jidesoft.popup.JidePopup;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.frame.util.IconImageFactory;

/**
 * 问号弹出帮助文件
 */
public class PropItemHelpButton extends JButton {

	private static final long serialVersionUID = 4578905537410125723L;

	/**
	 * 帮助信息显示组件
	 */
	protected JidePopup popup;

	/**
	 * 帮助信息内容标签
	 */
	protected JLabel view;

	private String values;

	public String getValues() {
		return values;
	}

	public void setValues(String values) {
		this.values = values;
	}

	public PropItemHelpButton() {
		initComponent();
		initPopup();
		initAction();
	}

	private void initComponent() {
		setMargin(new Insets(0, 0, 0, 0));
	}

	private void initPopup() {
		if (popup == null) {
			popup = new JidePopup();
		}
		if (view == null) {
			view = new JLabel();
		}
		view.setForeground(Color.RED);
		view.setBackground(ClientColor.Color_TableScroll_bg);
		popup.getContentPane().add(view);
		popup.setDefaultFocusComponent(view);
	}

	private void initAction() {
		Action action = new AbstractAction("", IconImageFactory
				.getImageIcon(ClientImage.Icon_Help)) {
			private static final long serialVersionUID = -471467384464040666L;

			public void actionPerformed(ActionEvent e) {
				// The text is read at click time, so setValues can be called at any point after
				// construction. updateUI and setOwner refresh the popup and anchor it to this
				// button, then a click shows it if hidden and hides it if shown.
				view.setText(values);
				popup.updateUI();
				popup.setOwner(PropItemHelpButton.this);
				if (popup.isPopupVisible()) {
					popup.hidePopup();
				} else {
					popup.showPopup();
				}
			}
		};
		this.setAction(action);
	}

}
