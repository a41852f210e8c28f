/*
 * Hosts a GuidesCanvas for background-line data and subscribes it to the guides data manager. The
 * canvas must be installed with setGuidesCanvas before use. switchGuidesDataStyle then unregisters
 * the old listener and switches the canvas, registers a new listener built from the canvas's new
 * type, aligns history units with the container and refreshes. Pushed data flows from the inner
 * listener to updateGuidesData, and destroy unregisters the listener.
 */
package allone.wrtc.frame.canvas;

import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.guides.GuidesDataCaptain;
import allone.wrtc.datastore.guides.GuidesDataChangeListener;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.frame.canvas.analyzeshape.AnalyzeShape;
import allone.wrtc.frame.canvas.guides.GuidesCanvas;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;
import allone.wrtc.frame.comm.DataUnitsRange;

/**
 * 类图表画板JPanel实现.
 * 
 * 
 */
public class GuidesPanel extends CanvasPanel {

	private static final long serialVersionUID = -7233730560422056918L;

	// guides数据监听器.
	protected GuidesDataChangeListener guidesDataListener = null;

	/**
	 * A press selects the panel, as on the main chart, so Delete can remove it.
	 */
	public GuidesPanel() {
		addFocusMouseListener();
	}

	/**
	 * 获取guides数据监听器.
	 * 
	 * @return guides数据监听器GuidesDataChangeListener.
	 */
	private synchronized GuidesDataChangeListener getGuidesDataChangeListener(){
		// Built from whatever type the canvas holds at that moment, so it has to run after the
		// canvas has switched; synchronized so concurrent callers share one instance.
		if(guidesDataListener == null){
			GuidesDataType typeParam = ((GuidesCanvas) canvas).getGuidesDataType();
			guidesDataListener = new GuidesDataChangeListenerForGuidesPanel(typeParam);
		}
		return guidesDataListener;
	}

	/**
	 * 销毁guides数据监听器.
	 */
	private void destroyGuidesDataListener() {
		// Unregisters before clearing the field, so the old listener stops receiving data for the
		// previous type.
		GuidesDataCaptain.getInstance().removeGuidesDataChangeListener(guidesDataListener);
		guidesDataListener = null;
	}
	
	/**
	 * 向画板添加画布对象.
	 * 
	 * @param guidesCanvas GuidesCanvas.
	 */
	public void setGuidesCanvas(GuidesCanvas guidesCanvas) {
		super.setCanvas(guidesCanvas);
	}

	/**
	 * 获取画布对象.
	 * 
	 * @return GuidesCanvas对象
	 */
	public GuidesCanvas getGuidesCanvas() {
		return (GuidesCanvas) this.canvas;
	}

	/**
	 * 切换指定商品风格.
	 * 
	 * @param quoteTypeParam 类型
	 * @param instrumentData 商品对象
	 */
	public void switchGuidesDataStyle(GuidesDataType quoteTypeParam,Instrument instrumentData) {
		if (canvas != null ) {
			// Order matters: the field is cleared before the switch, so the getter below creates a
			// listener for the new type instead of returning the old one.
			destroyGuidesDataListener();

			((GuidesCanvas) canvas).switchGuidesDataStyle(
					quoteTypeParam, instrumentData);
			GuidesDataCaptain.getInstance().addGuidesDataChangeListener(getGuidesDataChangeListener());
			
			// 调整历史数据坐标.
			DataUnitsRange unitsRange = this.canvasContainer.getCanvasDataUnitsRange();
			if (unitsRange != null) {
				int hisUnit = unitsRange.getCanvasUnit();
				// A positive canvas unit is replaced by the first data unit, while zero or a
				// negative value is passed on unchanged. Example: a canvas unit of 120 with a
				// first data unit of 35 adjusts to 35; a canvas unit of 0 adjusts to 0.
				if (hisUnit > 0) {
					hisUnit = unitsRange.getFirstDataUnit();
				}
				adjustHisDataUnits(hisUnit);
			}
			
			// 强制更新画布数据.
			canvasGUIDataRefresh();
		}
	}

	/**
	 * 设置画布上线类型.
	 * 
	 * @param dataLinePen GuidesDataLinePen.
	 */
	public void setGuidesDataLinePen(GuidesDataLinePen dataLinePen) {
		((GuidesCanvas)canvas).setGuidesDataLinePen(dataLinePen);
	}
	
	/**
	 * 返回当前画布商品数据类型.
	 * 
	 * @return GuidesDataType.
	 */
	public GuidesDataType getGuidesDataType() {
		return ((GuidesCanvas)canvas).getGuidesDataType();
	}
	
	/**
	 * 返回当前画布的商品对象.
	 * 
	 * @return Instrument
	 */
	public Instrument getInstrument() {
		return ((GuidesCanvas)canvas).getInstrument();
	}

	/**
	 * 更新canvas数据对象.
	 * 
	 * @param guidesDatas GuidesDataContainer.
	 */
	public void updateGuidesData(GuidesDataContainer guidesDatas) {
		((GuidesCanvas)canvas).updateGuidesData(guidesDatas);
		// Refreshed after every data update so the new values reach the display.
		canvasGUIDataRefresh();
	}
	
	/**
	 * guides数据监听器类.
	 */
	protected class GuidesDataChangeListenerForGuidesPanel implements
		GuidesDataChangeListener {

		/**
		 * Fixed at construction; a new listener is made for each style switch.
		 */
		private GuidesDataType guidesParam;
		public GuidesDataChangeListenerForGuidesPanel(
				GuidesDataType guidesParam) {
			this.guidesParam = guidesParam;
		}

		public void guidesDataChanged(GuidesDataContainer newGuidesDatas) {
			GuidesPanel.this.updateGuidesData(newGuidesDatas);
		}

		public GuidesDataType getGuidesDataType() {
			return this.guidesParam;
		}

		public void newGuidesDataCreated() {
		}
	}

	/**
	 * 向画板的canvas添加新创建的AnalyzeShape，如趋势线对象等.
	 * 
	 * @param analyzeLine AnalyzeShape.
	 */
	public void addAnalyzeShape(AnalyzeShape analyzeLine) {
		((GuidesCanvas)canvas).addAnalyzeShape(analyzeLine);
	}

	@Override
	public void destroy() {
		super.destroy();
		// Runs after the base teardown and removes this panel's listener from the guides data
		// manager.
		destroyGuidesDataListener();
	}
}
