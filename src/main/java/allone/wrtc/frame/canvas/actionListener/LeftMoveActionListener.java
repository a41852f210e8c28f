/*
 * Handles the Left arrow while the canvas container is initialized and its cross line is shown;
 * with the cross line hidden the key does nothing. The time-share cycle moves the cross line, and
 * other cycles change the canvas data units.
 */
package allone.wrtc.frame.canvas.actionListener;

import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.frame.canvas.CanvasAreaContainer;
import allone.wrtc.frame.comm.DataUnitsRange;
import allone.wrtc.frame.doc.event.KeyStrokeInterface;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class LeftMoveActionListener implements KeyStrokeInterface {
	
	CanvasAreaContainer canvasAreaContainer;

	public LeftMoveActionListener(CanvasAreaContainer canvasAreaContainer) {
		this.canvasAreaContainer = canvasAreaContainer;
	}

	public void actionPerformed(ActionEvent e) {
		if (canvasAreaContainer.isInited()) {
			if (!canvasAreaContainer.isDrawCrossing())
				return;
			
			// cycle 317 moves the cross line itself instead of scrolling the canvas
			if(canvasAreaContainer.getChartDataType().getCycle() == QuoteInterface.TIMESHARE){
				// Steps the cross line back 10 data units, and calculateGUIData recomputes the
				// drawn positions so the move shows; for example, unit 50 becomes 40.
				int hisUnit = canvasAreaContainer.getCanvasArea().getCrossLine().getHisDataUnit();
				canvasAreaContainer.getCanvasArea().setCrossLineHisDataUnit(hisUnit - 10);
				canvasAreaContainer.getCanvasArea().calculateGUIData();
			} else {
				// Passes the canvas unit plus 10 to adjustHisDataUnits, for example 120 becomes
				// 130; the Right arrow handler subtracts 10 instead.
				DataUnitsRange canvasDataUnitsRange = canvasAreaContainer
						.getCanvasArea().getCanvasDataUnitsRange();
				canvasAreaContainer.adjustHisDataUnits(canvasDataUnitsRange
						.getCanvasUnit() + 10);
			}
		}
	}

	public KeyStroke getKeyStroke() {
		return KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0);
	}

	public int getKeyStrokeCondition() {
		return JComponent.WHEN_IN_FOCUSED_WINDOW;
	}

}
