/*
 * Chart-specific data line that forwards history bars, the line type, line properties and the
 * chart data type to its WrtcHisDataLinePen, and hands calculation to that pen. Every pen access
 * casts dataLinePen to WrtcHisDataLinePen, so the pen must be set through setHistoryLinePen before
 * the other calls.
 */
package allone.wrtc.frame.canvas.chart;

import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.frame.canvas.chart.pen.HisDataLineProperty;
import allone.wrtc.frame.canvas.chart.pen.WrtcHisDataLinePen;
import allone.wrtc.frame.canvas.component.CanvasAreaDataLine;

import java.awt.Point;
import java.util.Locale;

/**
 * 历史数据曲线<br>
 * 行情图内部使用的历史数据曲线<br>
 * 
 */
public class ChartHisDataLine extends CanvasAreaDataLine {
	
	/**
	 * 历史数据集合
	 */
	protected HistoryData[] hisDatas;
	
	/**
	 * 设置图表区
	 * @param chartArea
	 */
	public void setChartArea(BasicChartArea chartArea) {
		super.setCanvasArea(chartArea);
	}
	
	/**
	 * 返回限制范围的矩形区
	 * @return BasicChartArea
	 */
	public BasicChartArea getChartArea() {
		
		// The area given to setChartArea is read back through the superclass's guides area and
		// cast, so it must have been a BasicChartArea.
		return (BasicChartArea) this.getGuidesArea();
	}
	
	/**
	 * 设置历史数据曲线画笔
	 * @param historuDataLinePen
	 */
	public void setHistoryLinePen(WrtcHisDataLinePen historuDataLinePen) {
		
		super.setDataLinePen(historuDataLinePen);
	}
	
	/**
	 * 覆盖超类方法以细化返回类型<br>
	 */
	public WrtcHisDataLinePen getDataLinePen() {
		
		// Narrows the return type by casting the protected pen field.
		return (WrtcHisDataLinePen) this.dataLinePen;
	}
	
	/**
	 * 设置历史数据线类型<br>
	 * @param hisDataLineType
	 */
	public void setHisDataLineType(String hisDataLineType) {
		((WrtcHisDataLinePen) this.dataLinePen).setHisDataLineType(hisDataLineType);
	}
	
	/**
	 * 设置历史数据属性<br>
	 * @param hisDataLineProperty
	 */
	public void setHisDataLineProperty(HisDataLineProperty hisDataLineProperty) {
		
		((WrtcHisDataLinePen) this.dataLinePen).setHisDataLineProperty(hisDataLineProperty);
	}
	
	/**
	 * 返回历史数据属性
	 * @return HisDataLineProperty
	 */
	public HisDataLineProperty getHisDataLineProperty() {
		return ((WrtcHisDataLinePen) this.dataLinePen).getHisDataLineProperty();
	}
	
	/**
	 * 更新历史数据
	 * @param hisDatas
	 */
	public void updateHisData(HistoryData[] hisDatas) {
		
		// With no pen set, the bars are not stored either, so hisDatas keeps its previous value.
		if(this.dataLinePen != null){
			this.hisDatas = hisDatas;
			((WrtcHisDataLinePen) this.dataLinePen).updateHistoryData(hisDatas);
		}
	}
	
	/**
	 * 将图表数据类型传给内部图笔<br>
	 * 
	 * @param chartDataType 
	 */
	public void updateChartDataType(ChartDataTypeParam chartDataType) {
		
		// Without a pen the type is silently ignored.
		if(this.dataLinePen != null){
			((WrtcHisDataLinePen) this.dataLinePen).updateChartDataType(chartDataType);
		}
		
	}

	public void changeLookAndFeel(String lafName) {}

	/**
	 * Only refreshes text through updateUIText, whose body is empty.
	 */
	public void changeLanguage(Locale locale) {
		
		//当前语言以及改变,更新界面文字
		this.updateUIText();
	}
	
	public void updateUIText() {}

	public boolean containsPoint(Point p) {
		// Always reports no hit, so this line takes no part in point hit tests.
		return false;
	}
	
	/**
	 * 重写以调用内部图笔的异步方法
	 */
	public void asynchronizedCalculate() {
		// Calls the pen with no null check, so a pen must already be set.
		this.dataLinePen.asynchronizedCalculate();
	}
	
	/**
	 * 重写以调用内部图笔的同步方法
	 */
	public void synchronizedCalculate() {
		this.dataLinePen.synchronizedCalculate();
	}
	
}
