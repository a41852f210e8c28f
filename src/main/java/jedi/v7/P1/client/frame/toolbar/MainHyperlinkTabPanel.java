/*
 * Offers use and don't-use radio buttons for whether the main hyperlink window is shown, keeping
 * the choice in a pending field until updateConfig writes it to JEDIContext. resetButtonState
 * reloads the field from JEDIContext and selects the matching button, and it runs whenever the
 * panel is added, removed or shown, so an unsaved choice is dropped.
 */
package jedi.v7.P1.client.frame.toolbar;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.Lang;

/**
 * 设置是否显示主页超链接窗口
 */
public class MainHyperlinkTabPanel extends SettingTabPanel {

	@Override
	protected TabbedPanel createTabbedPanel() {
		return new MainHyperlinkPanel();
	}

	private class MainHyperlinkPanel extends TabbedPanel {

		private JRadioButton useButton;

		private JRadioButton unUseButton;

		/**
		 * Pending value; starts as the stored setting so committing without a change writes it
		 * back unchanged.
		 */
		private boolean showMainHyperLinkWindow = JEDIContext.showMainHyperLinkWindow;

		private ButtonGroup bgroup;

		public MainHyperlinkPanel() {
			initComponent();
			this.addAncestorListener(new AncestorListener() {

				@Override
				public void ancestorAdded(AncestorEvent event) {
					resetButtonState();
				}

				@Override
				public void ancestorMoved(AncestorEvent event) {
				}

				@Override
				public void ancestorRemoved(AncestorEvent event) {
					resetButtonState();
				}

			});
			this.addComponentListener(new ComponentAdapter() {

				@Override
				public void componentShown(ComponentEvent e) {
					resetButtonState();
				}

			});
		}

		private void resetButtonState() {
			showMainHyperLinkWindow = JEDIContext.showMainHyperLinkWindow;
			useButton.setSelected(showMainHyperLinkWindow);
			unUseButton.setSelected(!showMainHyperLinkWindow);
		}

		private void initComponent() {
			useButton = new JRadioButton(Lang.CommLabel_Use);
			useButton.setOpaque(false);
			unUseButton = new JRadioButton(Lang.CommLabel_UnUse);
			unUseButton.setOpaque(false);
			bgroup = new ButtonGroup();
			bgroup.add(useButton);
			bgroup.add(unUseButton);
			this.setLayout(new JideBoxLayout(this, JideBoxLayout.Y_AXIS, 3));
			this.add(useButton, JideBoxLayout.FIX);
			this.add(unUseButton, JideBoxLayout.FIX);
			// Called before the listener exists, which is why resetButtonState assigns the field
			// itself rather than relying on a change event.
			resetButtonState();
			// One listener suffices: with two buttons in one group, useButton's state alone tells
			// which is chosen, and its deselection event covers picking unUseButton.
			useButton.addChangeListener(new ChangeListener() {

				@Override
				public void stateChanged(ChangeEvent e) {
					showMainHyperLinkWindow = useButton.isSelected();
				}

			});
		}

		@Override
		public String getDescription() {
			return null;
		}

		@Override
		public String getTabTitle() {
			return Lang.TabbedPaneTitle_MainHyperLink;
		}

		@Override
		public void updateConfig() {
			JEDIContext.showMainHyperLinkWindow = showMainHyperLinkWindow;
			Enumeration elements = bgroup.getElements();
			// Reapplies the default radio font to both grouped buttons.
			while (elements.hasMoreElements()) {
				JComponent comp = (JComponent) elements.nextElement();
				comp.setFont(ClientFont.Font_RadioButton_Default);
			}
		}
	}

}
