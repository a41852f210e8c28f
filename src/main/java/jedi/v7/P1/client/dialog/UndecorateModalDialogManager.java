package jedi.v7.P1.client.dialog;

import java.awt.Component;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Builds the small undecorated modal dialogs shown while a request is in flight. The caller shows
 * the dialog; the worker disposes it through the content's window ancestor.
 */
public class UndecorateModalDialogManager {
	/**
	 * A modal, undecorated dialog holding the content, owned by the component's window and
	 * centred on the component. Null when the content is null.
	 */
	public static JDialog createModalDialog(Component owner, JPanel content) {
		if (content == null) {
			return null;
		}
		Window window = owner == null ? null : (owner instanceof Window ? (Window) owner : SwingUtilities.getWindowAncestor(owner));
		JDialog dialog = new JDialog(window, JDialog.DEFAULT_MODALITY_TYPE);
		dialog.setUndecorated(true);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		content.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), content.getBorder()));
		dialog.getContentPane().add(content);
		dialog.pack();
		dialog.setLocationRelativeTo(owner);
		return dialog;
	}
}
