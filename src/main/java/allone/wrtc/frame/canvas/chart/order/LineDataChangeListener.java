/*
 * Single-method callback that signals changed line data without passing any payload.
 */
package allone.wrtc.frame.canvas.chart.order;

public interface LineDataChangeListener {
	public abstract void fireLineDataChange();
}
