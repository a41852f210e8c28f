/*
 * Toggles grid drawing on the canvas container when G is pressed without modifiers while the
 * window has focus.
 */
package allone.wrtc.frame.canvas.actionListener;

import allone.wrtc.frame.canvas.CanvasAreaContainer;
import allone.wrtc.frame.doc.event.KeyStrokeInterface;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class GriddingLineActionListener implements KeyStrokeInterface {

	CanvasAreaContainer canvasAreaContainer;
	public GriddingLineActionListener(CanvasAreaContainer canvasAreaContainer){
		this.canvasAreaContainer = canvasAreaContainer;
	}
	
	/**
	 * Reads the current gridding state and passes its opposite, so each press flips it; presses
	 * before initialization are ignored.
	 */
	public void actionPerformed(ActionEvent e) {
		if(canvasAreaContainer.isInited()){
			if(canvasAreaContainer.isDrawGridding()){
				canvasAreaContainer.changeDrawGriddingState(false);
			}else{
				canvasAreaContainer.changeDrawGriddingState(true);
			}
		}
	}

	public KeyStroke getKeyStroke() {
		return KeyStroke.getKeyStroke(KeyEvent.VK_G,0);
	}

	public int getKeyStrokeCondition() {
		return JComponent.WHEN_IN_FOCUSED_WINDOW;
	}

}
