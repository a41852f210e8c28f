package jedi.v7.P1.client.frame.chart;

import java.util.ArrayList;

/**
 * The saved state of the chart desk: its charts, the active one and whether they show as
 * internal frames.
 */
public class ChartTopPanelCfgInfo {
	private final ArrayList<ChartWrapperInfo> wrapperInfos = new ArrayList<ChartWrapperInfo>();
	private int activateFrame;
	private boolean frameMode = true;

	public void addChartWrapperInfo(ChartWrapperInfo info) {
		wrapperInfos.add(info);
	}

	public ChartWrapperInfo[] getAllChartWrapperInfo() {
		return wrapperInfos.toArray(new ChartWrapperInfo[0]);
	}

	public int getActivateFrame() {
		return activateFrame;
	}

	public void setActivateFrame(int activateFrame) {
		this.activateFrame = activateFrame;
	}

	public boolean isFrameMode() {
		return frameMode;
	}

	public void setFrameMode(boolean frameMode) {
		this.frameMode = frameMode;
	}
}
