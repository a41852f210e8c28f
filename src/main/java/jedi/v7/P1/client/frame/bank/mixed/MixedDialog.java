/*
 * The bank sign-up selection window, kept as a single dialog owned by the main frame. It is built
 * and sized once, then centered on the screen, and showOperateDialog only makes it visible again.
 */
package jedi.v7.P1.client.frame.bank.mixed;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;

public class MixedDialog extends JDialog {
	private static final long serialVersionUID = -3202479681561098242L;
	/**
	 * Created when the class loads. getInstance rebuilds it only if this public field has been set
	 * to null.
	 */
	public static MixedDialog instance = new MixedDialog();

	public static MixedDialog getInstance() {
		if (instance == null) {
			instance = new MixedDialog();
		}
		return instance;
	}

	private MixedPanel mixedPanel;

	private MixedDialog() {
		super(MainFrame.getInstance());
		setTitle(Lang.Commlabel_Bank_Sign);
		initComponent();
		layoutComponent();
	}

	private void initComponent() {
		mixedPanel = new MixedPanel();
		mixedPanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
	}

	private void layoutComponent() {
		setLayout(new BorderLayout());
		this.getContentPane().add(mixedPanel);
		// The dialog is packed after the panel is added so it sizes to the panel; it is then
		// centered on the screen.
		this.pack();
		setLocationRelativeTo(null);
	}

	public void showOperateDialog() {
		setVisible(true);
	}
}
