/*
 * User settings page with two tabs: system settings (flash, optional hyperlink and leave-unused
 * panels) and deposit/withdraw settings, over an OK/Cancel button row. OK calls updateConfig on
 * each setting panel that exists, while Cancel disposes the enclosing window. The tabbed pane,
 * cancel button and deposit/withdraw panel are created lazily by getters, so the tab and the OK
 * handler share one instance of each.
 */
package jedi.v7.P1.client.frame.toolbar;

import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.MultilineLabel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.client.station.api.doc.APIDocCaptain;
import jedi.v7.comm.datastruct.DB.OtherClientConfig;

public class UserSettingPanel extends AccountContentPanel {

	private static final long serialVersionUID = -2698946991076416406L;

	private LeaveUnusedTabPanel levelUnusedPanel;
	private FlashTabPanel flashPanel;
	private MainHyperlinkTabPanel hyperlinkPanel;
	private DepositWithdrawSettingTabPanel dwSettingPanel;
	
	private GradientButton setButton;
	private JTabbedPane tabbedPanel;
	private GradientButton cancelButton;
	@Override
	protected JComponent createControlPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		this.getTabbedPanel().addTab(Lang.LANG10109,createSystemSettingPanel());
		this.getTabbedPanel().addTab(Lang.LANG10110,createDWSettingPanel());
		panel.add(this.getTabbedPanel());
		panel.add(createButtonPanel(),BorderLayout.SOUTH);
		panel.validate();
		panel.doLayout();
		return panel;
	}
	
	private JPanel createDWSettingPanel() {
		JPanel container = new JPanel();
		container.setLayout(new JideBoxLayout(container,JideBoxLayout.Y_AXIS,5));
		container.setOpaque(false);
		// A one-pixel strut gives a small top gap, and the FIX constraint keeps each child at its
		// preferred height in the JideBoxLayout.
		container.add(Box.createVerticalStrut(1),JideBoxLayout.FIX);
		container.add(this.getDWSettingPanel(),JideBoxLayout.FIX);		
		return container;
	}

	private JPanel createSystemSettingPanel(){
		levelUnusedPanel = new LeaveUnusedTabPanel();
		flashPanel = new FlashTabPanel();
		JPanel container = new JPanel();
		container.setLayout(new JideBoxLayout(container,JideBoxLayout.Y_AXIS,5));
		container.setOpaque(false);
		container.add(Box.createVerticalStrut(1),JideBoxLayout.FIX);
		// The hyperlink panel is created only when a "Popwin" client config exists; otherwise it
		// stays null and is skipped by the OK handler.
		OtherClientConfig otherConfig = APIDocCaptain.getOtherClientConfig(DBClientConfig.getClientConfigKey("Popwin"));
		if(otherConfig != null) {
			hyperlinkPanel = new MainHyperlinkTabPanel();
		}
		// flashPanel is always constructed but only shown when Popwin is selected; the OK handler
		// still calls its updateConfig either way.
		if(DBClientConfig.isSelectPopwin()) {
			container.add(flashPanel,JideBoxLayout.FIX);	
		}
		if(hyperlinkPanel != null) {
			container.add(hyperlinkPanel, JideBoxLayout.FIX);
		}
		// Added last, so the leave-unused panel always sits at the bottom of the system tab.
		container.add(levelUnusedPanel,JideBoxLayout.FIX);				
		return container;
	}
	private JPanel createButtonPanel() {
		setButton = new GradientButton(Lang.CommLabel_OK);		
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btnPanel.setOpaque(false);
		btnPanel.add(setButton);
		// Each panel is null-checked because hyperlinkPanel is conditional and the others exist
		// only after their tabs have been built.
		setButton.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {				
				if(levelUnusedPanel != null)
					levelUnusedPanel.updateConfig();
				
				if(flashPanel != null){
					flashPanel.updateConfig();
				}
				if(hyperlinkPanel != null) { 
					hyperlinkPanel.updateConfig();
				}
				if(dwSettingPanel != null){
					UserSettingPanel.this.getDWSettingPanel().updateConfig();
				}
			}		
			
		});	
		btnPanel.add(this.getCancelButton());
		return btnPanel;
	}

	/**
	 * Left empty; the components are built in createControlPanel and its helpers.
	 */
	@Override
	protected void initComponent() {
	}
	@Override
	protected JPanel createPanelDescriptionPanel() {
		JPanel container = new JPanel();
		container.setLayout(new JideBoxLayout(container,JideBoxLayout.Y_AXIS,5));
		container.setOpaque(false);
		container.add(Box.createVerticalStrut(1),JideBoxLayout.FIX);
		MultilineLabel descriptionLabel = new MultilineLabel(Lang.Description_UserSetting);
		descriptionLabel.setFont(ClientFont.Font_MyAccount_Description);
		container.add(descriptionLabel,JideBoxLayout.FIX);
		return container;
	}

	@Override
	protected String getPanelKey() {
		return "usersetting";
	}

	@Override
	public String getPanelName() {
		return Lang.TradeName_UserSetting;
	}

	@Override
	protected int getPanelType() {
		return 1;
	}
	/**
	 * Only the three system-tab panels and the OK button are styled here; hyperlinkPanel may be
	 * null at this point.
	 */
	@Override
	public void updateColor() {
		JEDIUIUtil.initSettingTabPanel(levelUnusedPanel);
		JEDIUIUtil.initSettingTabPanel(flashPanel);
		JEDIUIUtil.initSettingTabPanel(hyperlinkPanel);
		JEDIUIUtil.initJEDIButtonColor(setButton);
	}
	
	private JTabbedPane getTabbedPanel() {
		if(tabbedPanel == null) {
			tabbedPanel = new JTabbedPane();
		}		
		return tabbedPanel;
	}
	private GradientButton getCancelButton() {
		if(cancelButton == null) {
			cancelButton = new GradientButton(Lang.CommLabel_Cancel);
			// Requires the button to be inside a Window, since getWindowAncestor returns null
			// otherwise. Closing discards any unsaved edits because no updateConfig is called.
			cancelButton.addActionListener(new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent e) {
					SwingUtilities.getWindowAncestor(cancelButton).dispose();
				}				
			});
		}
		return cancelButton;
	}
	
	/**
	 * Lazily created so that the deposit/withdraw tab and the OK handler refer to the same panel.
	 */
	private DepositWithdrawSettingTabPanel getDWSettingPanel() {
		if(dwSettingPanel == null) 
			dwSettingPanel = new DepositWithdrawSettingTabPanel();
		return dwSettingPanel;
	}
}
