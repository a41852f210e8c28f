/*
 * Handles the Delete key for the canvas container: while the window has focus and the container is
 * initialized, a press removes the selected analysis shape, guides line and guides panel.
 */
package allone.wrtc.frame.canvas.actionListener;

import allone.wrtc.frame.canvas.CanvasAreaContainer;
import allone.wrtc.frame.doc.event.KeyStrokeInterface;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * 功能：Delete健事件的处理类
 */
public class DeleteActionListener implements KeyStrokeInterface{

	CanvasAreaContainer canvasAreaContainer;
	
	public DeleteActionListener(
			CanvasAreaContainer canvasAreaContainer) {
		super();
		this.canvasAreaContainer = canvasAreaContainer;
	}
	
	/**
	 * All three delete calls run on each press, in this order, and nothing happens before
	 * initialization.
	 */
	public void actionPerformed(ActionEvent e) {
		if(canvasAreaContainer.isInited()){
			canvasAreaContainer.delSelectedAnalyzeShape();
			canvasAreaContainer.delSelectedGuidesLine();
			canvasAreaContainer.delSelectedGuidesPanel();
		}
	}

	public KeyStroke getKeyStroke() {
		return KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
	}

	public int getKeyStrokeCondition() {
		return JComponent.WHEN_IN_FOCUSED_WINDOW;
	}

}
