/*
 * Gives an account content page whose control area holds a password-change tab panel and whose
 * description area holds a multi-line explanatory text. It identifies itself with the key
 * "changepassword" and panel type 1. createControlPanel and updateColor both use the tab panel
 * created in initComponent, so initComponent must run before either of them.
 */
package jedi.v7.P1.client.frame.toolbar;

import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.MultilineLabel;

import javax.swing.Box;
import javax.swing.JPanel;

import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.JEDIUIUtil;

public class ChangeEbankPasswordPanel extends AccountContentPanel {

	private ChangeEbankPasswordTabPanel changePsdPanel;

	protected JPanel createControlPanel() {
		JPanel container = new JPanel();
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS,
				3));
		container.setOpaque(false);
		// A fixed 1-pixel strut keeps a small gap above the content. The description area uses the
		// same pattern.
		container.add(Box.createVerticalStrut(1), JideBoxLayout.FIX);
		container.add(changePsdPanel, JideBoxLayout.FIX);
		return container;
	}

	protected JPanel createPanelDescriptionPanel() {
		JPanel container = new JPanel();
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS,
				5));
		container.setOpaque(false);
		container.add(Box.createVerticalStrut(1), JideBoxLayout.FIX);
		MultilineLabel descriptionLabel = new MultilineLabel(
				Lang.Description_ChangePassword);
		descriptionLabel.setFont(ClientFont.Font_MyAccount_Description);
		container.add(descriptionLabel, JideBoxLayout.FIX);
		return container;
	}

	protected String getPanelKey() {
		return "changepassword";
	}

	public String getPanelName() {
		return Lang.LANG10077;
	}

	protected int getPanelType() {
		return 1;
	}

	protected void initComponent() {
		changePsdPanel = new ChangeEbankPasswordTabPanel();
	}

	/**
	 * Reapplies the settings-tab styling to the password panel when colors change.
	 */
	public void updateColor() {
		JEDIUIUtil.initSettingTabPanel(changePsdPanel);
	}
}
