/*
 * Handles the Right arrow: when the canvas container is initialized and its cross line is shown,
 * it passes the current canvas unit minus 10 to adjustHisDataUnits.
 */
package allone.wrtc.frame.canvas.actionListener;

import allone.wrtc.frame.canvas.CanvasAreaContainer;
import allone.wrtc.frame.comm.DataUnitsRange;
import allone.wrtc.frame.doc.event.KeyStrokeInterface;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class RightMoveActionListener implements KeyStrokeInterface {
	
	CanvasAreaContainer canvasAreaContainer;
	
	public RightMoveActionListener(CanvasAreaContainer canvasAreaContainer) {
		this.canvasAreaContainer = canvasAreaContainer;
	}

	public void actionPerformed(ActionEvent e) {
		if (canvasAreaContainer.isInited()) {
			if (!canvasAreaContainer.isDrawCrossing())
				return;
			// Unlike the Left arrow handler, there is no time-share branch, so every cycle takes
			// this path; for example, a canvas unit of 120 becomes 110.
			DataUnitsRange canvasDataUnitsRange = canvasAreaContainer
					.getCanvasArea().getCanvasDataUnitsRange();
			canvasAreaContainer.adjustHisDataUnits(canvasDataUnitsRange
					.getCanvasUnit() - 10);
		}
	}

	public KeyStroke getKeyStroke() {
		return KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0);
	}

	public int getKeyStrokeCondition() {
		return JComponent.WHEN_IN_FOCUSED_WINDOW;
	}

}
