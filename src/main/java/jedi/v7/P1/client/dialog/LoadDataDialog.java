package jedi.v7.P1.client.dialog;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.LoadProgressPanel;

/**
 * The modal progress dialog shown over the main window while account data is reloaded. It may
 * be shown and destroyed from any thread.
 */
public class LoadDataDialog {
	private static final LoadDataDialog instance = new LoadDataDialog();

	private JDialog dialog;

	private LoadDataDialog() {
	}

	public static LoadDataDialog getInstance() {
		return instance;
	}

	public void showDialog() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (dialog == null) {
					dialog = UndecorateModalDialogManager.createModalDialog(MainFrame.getInstance(),
							LoadProgressPanel.createLoadProgressPanel());
					dialog.setVisible(true);
				}
			}
		});
	}

	public void destroy() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (dialog != null) {
					dialog.dispose();
					dialog = null;
				}
			}
		});
	}
}
