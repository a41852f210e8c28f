/*
 * Base settings panel that wraps a subclass-supplied TabbedPanel in a non-collapsible, etched
 * JEDICollapsTabPanel, with an optional multiline description above it. The constructor builds the
 * components first and then pushes configuration, so createTabbedPanel runs while the superclass
 * constructor is still executing.
 */
package jedi.v7.P1.client.frame.toolbar;

import com.jidesoft.swing.MultilineLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import jedi.v7.P1.client.config.ClientFont;

public abstract class SettingTabPanel extends JPanel{
	
	protected JEDICollapsTabPanel tabbedPane;
	protected TabbedPanel tabPanel;
	
	/**
	 * initComponent must come before updateConfig because tabPanel is only assigned there;
	 * subclass instance fields are not yet initialized when createTabbedPanel is called from here.
	 */
	public SettingTabPanel() {
		setOpaque(false);
		initComponent();
		updateConfig();
	}
	/**
	 * The tab label and the tab pane label are styled separately; these two setters touch only the
	 * former.
	 */
	public void setTabbedFont(Font font){
		tabbedPane.getTabLabel().setFont(font);
	}
	public void setTabbedForeground(Color fg){
		tabbedPane.getTabLabel().setForeground(fg);
	}
	
	public void setTabbedPaneFont(Font font){
		tabbedPane.getTabPaneLabel().setFont(font);
	}
	
	public void setTabbedPaneForeground(Color fg){
		tabbedPane.getTabPaneLabel().setForeground(fg);
	}
	
	private void initComponent() {
		setLayout(new BorderLayout());
		tabbedPane = new JEDICollapsTabPanel();
		tabbedPane.setCollapsable(false);
		tabbedPane.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		tabbedPane.setOpaque(false);
		
		add(tabbedPane);
		
		tabPanel = createTabbedPanel();
		JPanel container = new JPanel(new BorderLayout(0,3));
		container.setOpaque(false);
		container.add(tabPanel);
		// A null or empty description adds no label, leaving just the tab panel in the container.
		String description = tabPanel.getDescription();
		if(description != null && description.length() > 0) {
			MultilineLabel label = new MultilineLabel();
			label.setFont(ClientFont.Font_SettingTab_Description);
			label.setText(description);
			container.add(label, BorderLayout.NORTH);
		}
		container.add(tabPanel);
		if(container != null){
			tabbedPane.setTabText(tabPanel.getTabTitle());
			tabbedPane.addContentPanel(container);
		}
	}

	/**
	 * Called once from the constructor; the returned panel supplies both the tab title and the
	 * optional description.
	 */
	protected abstract TabbedPanel createTabbedPanel();
	

	/**
	 * Does nothing when createTabbedPanel returned null.
	 */
	public void updateConfig() {
		if(tabPanel != null){
			tabPanel.updateConfig();
		}
	}
}
