/*
 * Operations a chart view offers on top of ChartCommonOperation: adding and removing analysis
 * shapes and pictures, setting the main history pen, and adding or removing guide lines by name.
 */
package allone.wrtc.frame.canvas.chart;

import allone.wrtc.frame.canvas.ChartCommonOperation;
import allone.wrtc.frame.canvas.analyzeshape.AnalyzeShape;
import allone.wrtc.frame.canvas.chart.pen.WrtcHisDataLinePen;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;

public interface ChartOperation extends ChartCommonOperation{
	
	/**
	 * 添加一个分析图形
	 * @param analyzeShape
	 */
	public void addAnalyzeShape(AnalyzeShape analyzeShape);
	
	/**
	 * 删除选中的分析图形
	 */
	public void delSelectedAnalyzeShape();
	
	/**
	 * 设置历史数据画笔(主画笔)
	 * @param hisDataLinePen
	 */
	public void setHisLinePen(WrtcHisDataLinePen hisDataLinePen);
	
	/**
	 * 添加一个指定名称的线
	 * @param dataLinePen
	 */
	public void addGuidesDataLine(GuidesDataLinePen dataLinePen);
	
	/**
	 * 删除指定名称的线
	 * @param lineName
	 */
	public void delGuidesLine(String lineName);
	
	/**
	 * 删除一个分析图
	 * @param pictureName
	 */
	public void delAnalyzePicture(String pictureName);
	
}
