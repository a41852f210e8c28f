/*
 * Lazily creates one dialog owned by MainFrame and reuses it to show whichever panel is passed in.
 * Each changeContentComponent call clears the content pane, puts the new component in the centre
 * and takes the title from it. It then fixes the preferred size, packs, centres the dialog on
 * screen and shows it. Closing disposes the dialog, but the same instance is kept and shown again
 * by the next call.
 */
package jedi.v7.P1.client.dialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.frame.toolbar.AccountContentPanel;

public class EbankInforSettingDialog extends JDialog {
	
	private static EbankInforSettingDialog instance = null;

	private EbankInforSettingDialog(){
		super(MainFrame.getInstance());
		initComponent();
		locatCenter();
	}
	
	/**
	 * Creates the dialog on the first call and returns that same object afterwards.
	 */
	public static EbankInforSettingDialog getInstance(){
		if (instance == null) {
			instance = new EbankInforSettingDialog();
		}
		return instance;
	}

	private void initComponent() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	}

	/**
	 * Centres using the current size: a 1920x1080 screen and a 480x300 dialog give (720, 390). In
	 * the constructor the size is still 0x0, which is why each changeContentComponent call centres
	 * again after pack.
	 */
	private void locatCenter(){
		Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
		int centerLocation_X = (int) (screenDimension.getWidth() - this.getWidth()) / 2;
		int centerLocation_Y = (int) (screenDimension.getHeight() - this.getHeight()) / 2;
		this.setLocation(centerLocation_X, centerLocation_Y);
	}
	
	public void changeContentComponent(AccountContentPanel accountContentPanel){
		Container container = this.getContentPane();
		container.removeAll();
		container.setLayout(new BorderLayout());
		accountContentPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		container.add(accountContentPanel,BorderLayout.CENTER);
		this.setTitle(accountContentPanel.getPanelName());
		// The preferred size is set before pack, so the dialog is packed to 480x300 whatever the
		// content needs; the other overload uses 400x300.
		setPreferredSize(new Dimension(480, 300));
		pack();
		locatCenter();
		setVisible(true);
	}
	
	public void changeContentComponent(JComponent component){
		Container container = this.getContentPane();
		container.removeAll();
		container.setLayout(new BorderLayout());
		container.add(component,BorderLayout.CENTER);
		// The title comes from the component's name as set with setName, and it is null if no name
		// was set.
		this.setTitle(component.getName());
		setPreferredSize(new Dimension(400, 300));
		pack();
		locatCenter();
		setVisible(true);
	}
}
