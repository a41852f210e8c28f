/*
 * Maps the Down arrow, pressed while the window has focus, to a zoom step on the initialized
 * canvas container.
 */
package allone.wrtc.frame.canvas.actionListener;

import allone.wrtc.frame.canvas.CanvasAreaContainer;
import allone.wrtc.frame.doc.event.KeyStrokeInterface;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class ZoomInActionListener implements KeyStrokeInterface {

	CanvasAreaContainer canvasAreaContainer;

	public ZoomInActionListener(CanvasAreaContainer canvasAreaContainer) {
		this.canvasAreaContainer = canvasAreaContainer;
	}

	public void actionPerformed(ActionEvent e) {
		if (canvasAreaContainer.isInited()) {
			// Passes zoomX minus 1, for example 5 becomes 4; no bound is checked here.
			canvasAreaContainer.adjustZoomX(canvasAreaContainer.getZoomX() - 1);
		}
	}

	public KeyStroke getKeyStroke() {
		return KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
	}

	public int getKeyStrokeCondition() {
		return JComponent.WHEN_IN_FOCUSED_WINDOW;
	}

}
