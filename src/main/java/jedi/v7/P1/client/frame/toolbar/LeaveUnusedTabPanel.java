/*
 * Offers six radio choices for how many idle hours are allowed, keeping the pick in a pending
 * field until updateConfig commits it. Each button's change listener writes its hour value into
 * levelUnusedTime only when that button becomes selected, so the deselect event of the previously
 * chosen button never overwrites it. resetBtnState reselects the button matching the stored
 * JEDIContext value, and that selection event copies the value back into the pending field,
 * discarding unsaved picks. updateConfig writes the pending value to JEDIContext and passes the
 * context's value on to ClientAPI.
 */
package jedi.v7.P1.client.frame.toolbar;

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
import jedi.v7.client.station.api.ClientAPI;

/**
 * 设置查看用户信息时经过前端l没有操作几个小时即退出帐号的时间
 */
public class LeaveUnusedTabPanel extends SettingTabPanel {

	@Override
	protected TabbedPanel createTabbedPanel() {
		return new LevelUnusedPanel();
	}

	private class LevelUnusedPanel extends TabbedPanel {

		private JRadioButton btn_0H;

		private JRadioButton btn_1H;

		private JRadioButton btn_2H;

		private JRadioButton btn_4H;

		private JRadioButton btn_8H;

		private JRadioButton btn_12H;

		private ButtonGroup bgroup;

		/**
		 * Starts from the stored setting so updateConfig commits an unchanged value if the user
		 * picks nothing.
		 */
		private int levelUnusedTime = JEDIContext.levelUnusedTime;

		public LevelUnusedPanel() {
			initComponent();
			// Resets on being added to or removed from a parent and on becoming shown, so a choice
			// left unsaved is dropped the next time the tab appears.
			this.addAncestorListener(new AncestorListener() {

				@Override
				public void ancestorAdded(AncestorEvent event) {
					resetBtnState();

				}

				@Override
				public void ancestorMoved(AncestorEvent event) {
				}

				@Override
				public void ancestorRemoved(AncestorEvent event) {
					resetBtnState();

				}

			});
			this.addComponentListener(new ComponentAdapter() {

				@Override
				public void componentShown(ComponentEvent e) {
					resetBtnState();
				}

			});
		}

		private void initComponent() {
			btn_0H = new JRadioButton(Lang.CommLabel_LevelUnused0H);
			btn_0H.setOpaque(false);
			btn_1H = new JRadioButton(Lang.CommLabel_LevelUnused1H);
			btn_1H.setOpaque(false);
			btn_2H = new JRadioButton(Lang.CommLabel_LevelUnused2H);
			btn_2H.setOpaque(false);
			btn_4H = new JRadioButton(Lang.CommLabel_LevelUnused4H);
			btn_4H.setOpaque(false);
			btn_8H = new JRadioButton(Lang.CommLabel_LevelUnused8H);
			btn_8H.setOpaque(false);
			btn_12H = new JRadioButton(Lang.CommLabel_LevelUnused12H);
			btn_12H.setOpaque(false);
			bgroup = new ButtonGroup();
			bgroup.add(btn_0H);
			bgroup.add(btn_1H);
			bgroup.add(btn_2H);
			bgroup.add(btn_4H);
			bgroup.add(btn_8H);
			bgroup.add(btn_12H);
			this.add(btn_0H);
			this.add(btn_1H);
			this.add(btn_2H);
			this.add(btn_4H);
			this.add(btn_8H);
			this.add(btn_12H);
			btn_0H.addChangeListener(new ChangeListener() {

				@Override
				public void stateChanged(ChangeEvent e) {
					if (btn_0H.isSelected()) {
						// The first button stores -1 rather than 0; resetBtnState maps -1 back to
						// this same button.
						levelUnusedTime = -1;
					}
				}

			});
			btn_1H.addChangeListener(new ChangeListener() {

				@Override
				public void stateChanged(ChangeEvent e) {
					if (btn_1H.isSelected()) {
						levelUnusedTime = 1;
					}
				}

			});
			btn_2H.addChangeListener(new ChangeListener() {

				@Override
				public void stateChanged(ChangeEvent e) {
					if (btn_2H.isSelected()) {
						levelUnusedTime = 2;
					}
				}

			});
			btn_4H.addChangeListener(new ChangeListener() {

				@Override
				public void stateChanged(ChangeEvent e) {
					if (btn_4H.isSelected()) {
						levelUnusedTime = 4;
					}
				}

			});
			btn_8H.addChangeListener(new ChangeListener() {

				@Override
				public void stateChanged(ChangeEvent e) {
					if (btn_8H.isSelected()) {
						levelUnusedTime = 8;
					}
				}

			});
			btn_12H.addChangeListener(new ChangeListener() {

				@Override
				public void stateChanged(ChangeEvent e) {
					if (btn_12H.isSelected()) {
						levelUnusedTime = 12;
					}
				}

			});
			// Runs after the listeners are attached, so selecting the stored button also syncs
			// levelUnusedTime.
			resetBtnState();
		}

		private void resetBtnState() {
			// For a stored 4, btn_4H is selected and its listener sets levelUnusedTime to 4; a
			// value outside -1, 1, 2, 4, 8, 12 leaves the selection and pending value as they
			// were.
			switch (JEDIContext.levelUnusedTime) {
			case -1:
				btn_0H.setSelected(true);
				break;
			case 1:
				btn_1H.setSelected(true);
				break;
			case 2:
				btn_2H.setSelected(true);
				break;
			case 4:
				btn_4H.setSelected(true);
				break;
			case 8:
				btn_8H.setSelected(true);
				break;
			case 12:
				btn_12H.setSelected(true);
				break;
			}
		}

		@Override
		public String getDescription() {
			return Lang.Description_LevelUnusedTime;
		}

		@Override
		public String getTabTitle() {
			return Lang.TabbedPaneTitle_LeveUnusedTime;
		}

		@Override
		public void updateConfig() {
			// 记录系统退出页面前没有操作的时间
			JEDIContext.levelUnusedTime = levelUnusedTime;
			// 设置最长挂起时间
			ClientAPI.getInstance().setMaxInactiveTime(JEDIContext.getLevelUnusedTime());
			// 更新当前的字体
			Enumeration elements = bgroup.getElements();
			// Reapplies the default radio font to each button in the group.
			while (elements.hasMoreElements()) {
				JComponent comp = (JComponent) elements.nextElement();
				comp.setFont(ClientFont.Font_RadioButton_Default);
			}
		}

	}

}
