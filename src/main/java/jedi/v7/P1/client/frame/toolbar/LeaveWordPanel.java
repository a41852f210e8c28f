/*
 * Account page for sending a message to the server: a description label above a control area
 * holding one LeaveWordTabPanel. initComponent creates that tab panel and createControlPanel adds
 * it, so initComponent has to run first. updateColor reapplies the shared setting-tab styling to
 * it.
 */
package jedi.v7.P1.client.frame.toolbar;

import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.MultilineLabel;

import javax.swing.Box;
import javax.swing.JPanel;

import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.JEDIUIUtil;

/**
 * 留言界面，发送留言到服务器
 */
public class LeaveWordPanel extends AccountContentPanel {

	private LeaveWordTabPanel leaveWordTabPanel;

	@Override
	protected JPanel createControlPanel() {
		JPanel container = new JPanel();
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS, 3));
		container.setOpaque(false);
		// A one-pixel strut leaves a small gap above the tab panel; FIX keeps both at their
		// preferred height.
		container.add(Box.createVerticalStrut(1), JideBoxLayout.FIX);
		container.add(leaveWordTabPanel, JideBoxLayout.FIX);
		return container;
	}

	@Override
	protected JPanel createPanelDescriptionPanel() {
		JPanel container = new JPanel();
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS, 6));
		container.setOpaque(false);
		MultilineLabel descriptionLabel = new MultilineLabel(
				Lang.Description_LeaveWord);
		descriptionLabel.setFont(ClientFont.Font_MyAccount_Description);
		container.add(descriptionLabel, JideBoxLayout.FIX);
		return container;
	}

	@Override
	protected String getPanelKey() {
		return "leaveword";
	}

	@Override
	public String getPanelName() {
		return Lang.CommLabel_LeaveWord;
	}

	@Override
	protected int getPanelType() {
		return 4;
	}

	@Override
	protected void initComponent() {
		leaveWordTabPanel = new LeaveWordTabPanel();
	}

	@Override
	public void updateColor() {
		JEDIUIUtil.initSettingTabPanel(leaveWordTabPanel);
	}

}
