/*
 * Chart item for an ordinate, adding a drag flag and its own OrdinateConfigurPanel, built in the
 * constructor.
 */
package allone.wrtc.frame.canvas.doc;

/**
描画データのクラス
 * 
 */
public class OrdinateData extends ChartData{

	/**
	 * Cleared for all items by OrdinateDataDoc.resetDraggedStatus.
	 */
	private boolean draggedByLeftOrRight=false;
	
	
	/** 設定パネル*/
	private OrdinateConfigurPanel ordinateConfigurPanel;
	
	/**
	 * The panel is built with this instance, so each OrdinateData owns one settings panel for its
	 * lifetime.
	 */
	public OrdinateData(String token){
		key=token;
		ordinateConfigurPanel = new OrdinateConfigurPanel(this);
	}

	/**
	 * @return the draggedByLeftOrRight
	 */
	public boolean isDraggedByLeftOrRight() {
		return draggedByLeftOrRight;
	}
	

	/**
	 * @return the ordinateConfigurPanel
	 */
	public OrdinateConfigurPanel getOrdinateConfigurPanel() {
		return ordinateConfigurPanel;
	}

	/**
	 * @param draggedByLeftOrRight the draggedByLeftOrRight to set
	 */
	public void setDraggedByLeftOrRight(boolean draggedByLeftOrRight) {
		this.draggedByLeftOrRight = draggedByLeftOrRight;
	}



}
