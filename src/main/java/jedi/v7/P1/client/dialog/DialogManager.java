/*
 * Opens a content component in a JDialog owned by the window that contains a given parent. The
 * last dialog opened for each pair of owner and DialogType is kept in static maps. Dialogs with no
 * owner window go into a separate map, because the per-window map is keyed by Window.
 * showModelDialog instead builds an undecorated modal dialog, dragged by screen-coordinate deltas,
 * that is not recorded. Both paths make every component in the content focusable and centre the
 * dialog on screen.
 */
package jedi.v7.P1.client.dialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

public class DialogManager {

	private static HashMap<DialogType, JDialog>				NullOwnerDialogMap	= new HashMap<DialogType, JDialog>();
	private static HashMap<Window, HashMap<DialogType, JDialog>>	dialogMap			= new HashMap<Window, HashMap<DialogType, JDialog>>();

	public static JDialog showInDialog(Component parent, JComponent content, DialogType dialogType, String title) {
		return showInDialog(parent, content, dialogType, title, false);
	}

	public static JDialog showInDialog(Component parent, JComponent content, DialogType dialogType) {
		return showInDialog(parent, content, dialogType, null);
	}

	/**
	 * The title defaults to the DialogType's title string. Each call creates a new dialog and
	 * replaces any dialog stored earlier under the same type for that owner.
	 */
	public static JDialog showInDialog(Component parent, JComponent content, DialogType dialogType, String title, boolean modal) {
		title = (title == null ? dialogType.getTitle_Langid() : title);
		// A Window parent is used as is; any other parent resolves to its window ancestor, which
		// is null for a component not yet placed in a window.
		Window window = (parent == null ? null : (parent instanceof Window ? (Window)parent : SwingUtilities.getWindowAncestor(parent)));

		HashMap<DialogType, JDialog> dMap = getDialogMap(window);

		JDialog dialog = dMap.get(dialogType);
		dialog = new JDialog(window, title);
		dialog.getContentPane().add(content);
		dialog.pack();
		dMap.put(dialogType, dialog);

		dialog.setLocationRelativeTo(null);
		setCompFocusable(content);
		dialog.setModal(modal);
		// When modal is true this call blocks until the dialog is hidden; when it is false it
		// returns at once.
		dialog.setVisible(true);
		return dialog;
	}

	/**
	 * Recurses into every Container child, so nested panels and all their components become
	 * focusable.
	 */
	private static void setCompFocusable(Component component) {
		component.setFocusable(true);
		if (component instanceof Container) {
			Component[] children = ((Container)component).getComponents();
			for (Component comp : children) {
				setCompFocusable(comp);
			}
		}
	}

	/**
	 * A window's map is created and registered on first use.
	 */
	private static HashMap<DialogType, JDialog> getDialogMap(Window window) {
		if (window == null) {
			return NullOwnerDialogMap;
		} else {
			HashMap<DialogType, JDialog> dMap = dialogMap.get(window);
			if (dMap == null) {
				dMap = new HashMap<DialogType, JDialog>();
				dialogMap.put(window, dMap);
			}
			return dMap;
		}
	}

	/**
	 * Last pointer position on screen, shared by all dialogs from showModelDialog. A press resets
	 * it, and each drag step moves the dialog by the distance since that position, then stores the
	 * new one. Example: offset (100,100) and a drag to (107,98) move the dialog by (7,-2).
	 */
	private static Point	offset	= new Point();

	public static JDialog showModelDialog(Component parent, JComponent content, DialogType dialogType, String title) {
		title = (title == null ? dialogType.getTitle_Langid() : title);
		Window window = (parent == null ? null : (parent instanceof Window ? (Window)parent : SwingUtilities.getWindowAncestor(parent)));

		final JDialog dialog = new JDialog(window, title);
		dialog.addMouseMotionListener(new MouseAdapter() {
			@Override
			public void mouseDragged(MouseEvent e) {
				int x = dialog.getX() + e.getXOnScreen() - offset.x;
				int y = dialog.getY() + e.getYOnScreen() - offset.y;
				dialog.setLocation(x, y);
				offset.x = e.getXOnScreen();
				offset.y = e.getYOnScreen();
			}
		});
		dialog.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				offset.x = e.getXOnScreen();
				offset.y = e.getYOnScreen();
			}
		});
		// Must come before pack, because pack makes the dialog displayable and setUndecorated
		// throws once it is.
		dialog.setUndecorated(true);

		dialog.getContentPane().add(content);
		dialog.pack();

		dialog.setLocationRelativeTo(null);
		setCompFocusable(content);
		dialog.setModal(true);
		// Blocks until the dialog is closed, since it is modal.
		dialog.setVisible(true);
		dialog.repaint();
		return dialog;
	}

}
