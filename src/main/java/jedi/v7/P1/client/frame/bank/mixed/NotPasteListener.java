package jedi.v7.P1.client.frame.bank.mixed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Swallows Ctrl+V (and Shift+Insert) so a confirmation field must be typed, not pasted.
 */
public class NotPasteListener extends KeyAdapter {

	public void keyPressed(KeyEvent e) {
		if ((e.isControlDown() && e.getKeyCode() == KeyEvent.VK_V)
				|| (e.isShiftDown() && e.getKeyCode() == KeyEvent.VK_INSERT)) {
			e.consume();
		}
	}
}
