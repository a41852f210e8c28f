/*
 * Callbacks a listener gets when a chart wrapper is opened, closed, activated, deactivated or has
 * its data type changed.
 */
package jedi.v7.P1.client.frame.chart;

public interface ChartStatusListener {

    public void chartOpened(ChartPanelWrapper chart);
    
    public void chartClosed(ChartPanelWrapper chart);
    
    public void chartActived(ChartPanelWrapper chart);
    
    public void chartDeactived(ChartPanelWrapper chart);
    
    public void chartDataTypeChanged(ChartPanelWrapper chart);
}
