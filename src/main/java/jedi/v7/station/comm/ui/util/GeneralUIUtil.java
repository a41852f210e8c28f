/*
 * Centers a window over its parent, or over the screen when there is no parent or the parent has
 * no width yet, and then shows it.
 */
package jedi.v7.station.comm.ui.util;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;

public class GeneralUIUtil {
	public static void centerShow(Window selfDlg) {
		Container parent = selfDlg.getParent();
		Rectangle selfRect = selfDlg.getBounds();
		Rectangle fatherRect = null;
		if (parent != null && parent.getWidth() > 0) {
			fatherRect = parent.getBounds();
		} else {
			Dimension dimension = selfDlg.getToolkit().getScreenSize();
			fatherRect = new Rectangle(0, 0, dimension.width, dimension.height);
		}
		// For an 800x600 parent at (100,100), the center is (500,400), so a 200x100 window goes to
		// (400,350).
		int x = (int) (fatherRect.getCenterX() - selfRect.width / 2);
		int y = (int) (fatherRect.getCenterY() - selfRect.height / 2);

		selfDlg.setLocation(x, y);
		// Showing comes after positioning so the window appears in place. For a modal dialog this
		// call blocks until the dialog closes.
		selfDlg.setVisible(true);
	}

	/**
	 * Same as above, but centers over the given window instead of the dialog's own parent.
	 */
	public static void centerShow(Window selfDlg, Window parent) {
		Rectangle selfRect = selfDlg.getBounds();
		Rectangle fatherRect = null;
		if (parent != null && parent.getWidth() > 0) {
			fatherRect = parent.getBounds();
		} else {
			Dimension dimension = selfDlg.getToolkit().getScreenSize();
			fatherRect = new Rectangle(0, 0, dimension.width, dimension.height);
		}
		int x = (int) (fatherRect.getCenterX() - selfRect.width / 2);
		int y = (int) (fatherRect.getCenterY() - selfRect.height / 2);

		selfDlg.setLocation(x, y);
		selfDlg.setVisible(true);
	}
}
