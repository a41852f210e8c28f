package allone.wrtc.frame.canvas.analyzeshape;

import allone.wrtc.datastore.trendjudge.TrendResult;

/**
 * 功能：分析图形漫游监听器，当走势图漫游时会回调
 */
public interface AnalyzeShapeLeftMoveListener {
	
	/**
	 * 功能：当走势图发生漫游时会被调用
	 */
	public void leftMove();
	
	/**
	 * 功能：当走势图数据发生变化 会被回调
	 * @param trendResults
	 */
	public void analyzeShapeDataChange(TrendResult[] trendResults);
}
