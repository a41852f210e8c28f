/*
 * Toggles cross-line drawing on the canvas container when C is pressed without modifiers while the
 * window has focus.
 */
package allone.wrtc.frame.canvas.actionListener;

import allone.wrtc.frame.canvas.CanvasAreaContainer;
import allone.wrtc.frame.doc.event.KeyStrokeInterface;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class CrossLineActionListener implements KeyStrokeInterface {
	
	CanvasAreaContainer canvasAreaContainer;
	public CrossLineActionListener(CanvasAreaContainer canvasAreaContainer){
		this.canvasAreaContainer = canvasAreaContainer;
	}
	/**
	 * Reads the current state and passes its opposite, so each press flips it; presses before the
	 * container is initialized are ignored.
	 */
	public void actionPerformed(ActionEvent e) {
		if(canvasAreaContainer.isInited()){
			if(canvasAreaContainer.isDrawCrossing()){
				canvasAreaContainer.changeDrawCrossState(false);
			}else{
				canvasAreaContainer.changeDrawCrossState(true);
			}
		}
	}

	public KeyStroke getKeyStroke() {
		return KeyStroke.getKeyStroke(KeyEvent.VK_C, 0);
	}

	public int getKeyStrokeCondition() {
		return JComponent.WHEN_IN_FOCUSED_WINDOW;
	}

}
