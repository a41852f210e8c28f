package allone.wrtc.frame.canvas;

import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;

public interface ChartCommonOperation extends CanvasCommonOperation {
	public void switchChartDataType(ChartDataTypeParam dataType);
}
