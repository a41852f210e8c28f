package allone.wrtc.frame.canvas;

/**
 * What the user can do to a canvas and to the container of canvases.
 */
public interface CanvasCommonOperation {
	public void adjustZoomX(int zoomX);

	public void adjustHisDataUnits(int hisUnits);

	public void changeCanvasPinState(boolean pinState);

	public void changeDrawCrossState(boolean newState);

	public void changeDrawGriddingState(boolean newState);

	public void changeIndentState(boolean indentState);

	public void destroy();
}
