/*
 * Shows a small borderless, always-on-top box with one fixed label, kept as a lazily created
 * single instance. showOperatorDialog packs, centres on the screen and shows it; destroyDialog
 * hides and disposes it. The instance stays in the static field after disposal, so a later
 * showOperatorDialog can show it again.
 */
package jedi.v7.P1.client.dialog;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jedi.v7.P1.client.config.Lang;

public class TimeDownCountDialog extends JDialog {
	private static final long serialVersionUID = -264756623548137796L;
	
	private JLabel timeLabel;
	
	/**
	 * Created on the first getInstance call and kept for the life of the class.
	 */
	private static TimeDownCountDialog instance;
	
	public static TimeDownCountDialog getInstance() {
		if (instance == null) {
			instance = new TimeDownCountDialog();
		}
		
		return instance;
	}
	
	private TimeDownCountDialog() {
		initComponent();
		layoutComponent();
	}
	
	private void initComponent() {
		this.setAlwaysOnTop(true);
		// Must be set before the dialog first becomes displayable, which is why it is done in the
		// constructor before any pack or show.
		this.setUndecorated(true);
		timeLabel = new JLabel(Lang.LANG10097);
	}
	
	private void layoutComponent() {
		setLayout(new BorderLayout());
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEtchedBorder());
		panel.add(timeLabel);
		add(panel);
	}
	
	/**
	 * Shows the dialog centered on the screen.
	 */
	public void showOperatorDialog() {
		pack();
		// A null argument centres the dialog on the screen.
		setLocationRelativeTo(null);
        setVisible(true);
	}
	
	/**
	 * Desc:销毁Dialog
	 *
	 */
	public void destroyDialog(){
			setVisible(false);
			// Releases the native window resources; the next pack makes the dialog displayable
			// again.
			dispose();
	}
}
