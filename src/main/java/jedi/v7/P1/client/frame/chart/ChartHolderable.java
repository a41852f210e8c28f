/*
 * Lets a chart host expose its active chart, its docking holder panel and its chart component, and
 * refresh a chart's title.
 */
package jedi.v7.P1.client.frame.chart;

import com.jidesoft.docking.DockableHolderPanel;

import javax.swing.JComponent;

public interface ChartHolderable {

	public ChartPanelWrapper getActiveChart();
	
	public DockableHolderPanel getDockPanel();
	
	public JComponent getChartHolder();
	
	public void updateTitle(ChartPanelWrapper chartPanel);
}
