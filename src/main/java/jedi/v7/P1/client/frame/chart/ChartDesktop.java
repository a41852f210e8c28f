/*
 * Keeps chart wrappers in a map by their integer key and shows each one as an internal frame on a
 * desktop pane that fills this panel. addChart puts a wrapper's canvas into its frame, sizes and
 * cascades the frame, then activates it; removeChart, activeChart and destroy work from the same
 * map and pane. The constructor runs init before layoutComponent because layout adds the pane that
 * init creates.
 */
package jedi.v7.P1.client.frame.chart;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.util.HashMap;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

public class ChartDesktop extends JPanel{

	private HashMap chartMap;
	
	private JDesktopPane desktopPane;
	
	public ChartDesktop(){
		
		init();
		
		layoutComponent();
		
	}
	
	public JDesktopPane getDesktopPane() {
		return desktopPane;
	}

	private void init()
	{
		chartMap = new HashMap();
		
		desktopPane = new JDesktopPane();
	}
	
	private void layoutComponent()
	{
		this.setLayout(new BorderLayout());
		
		this.add(desktopPane);
	}
	
	public void addChart(ChartPanelWrapper wrapper) {		
		if (wrapper == null) {
			return;
		}
		int key = wrapper.getKey();
		// A second wrapper with an existing key is ignored, so the first one added for a key stays
		// on screen.
		if (chartMap.containsKey(key)) {
			return;
		}
		chartMap.put(wrapper.getKey(), wrapper);

		
		// The wrapper must already hold a frame (see ChartPanelWrapper.setFrame), because the
		// frame is used below with no null check.
		JInternalFrame frame = wrapper.getFrame();
		
		chartMap.put(key, wrapper);

		
		//添加到frame中
		frame.getContentPane().add(wrapper.getCanvasContainer());
		
		
		//设置frame大小位置
        frame.setSize(new Dimension(250,200));
        // The offset grows with the map size after the put, so the first chart sits at (20,20) and
        // the third at (60,60).
        frame.setLocation(new Point(20*chartMap.size(),20*chartMap.size()));
        //添加到desktopPane中
        desktopPane.add(frame);
        
        //设置可见
        frame.setVisible(true);
        
        //设定active
        desktopPane.getDesktopManager().activateFrame(frame);
        
        desktopPane.validate();
        desktopPane.repaint();
        
	}
	
	public ChartPanelWrapper getChart(int key) {		
		return (ChartPanelWrapper)chartMap.get(key);
	}
	
	public ChartPanelWrapper removeChart(int key) {
		ChartPanelWrapper chartPanel = (ChartPanelWrapper)chartMap.remove(key);
		if (chartPanel != null) {		
			desktopPane.remove(chartPanel.getFrame());
			// The frame leaves the pane before the wrapper destroys its canvas container.
			chartPanel.destroy();
			desktopPane.validate();
			desktopPane.repaint();
		}
		return chartPanel;
	}

	public void activeChart(int key) {
		ChartPanelWrapper wrapper = (ChartPanelWrapper)chartMap.get(key);
		if (wrapper == null) {
			return;
		}
		desktopPane.getDesktopManager().activateFrame(wrapper.getFrame());
	}

	public ChartPanelWrapper[] getAllChartPanelWrapper() {
		return (ChartPanelWrapper[])chartMap.values().toArray(new ChartPanelWrapper[0]);
	}


	/**
	 * Clears the map and every frame, but does not call destroy on the wrappers.
	 */
	public void destroy() {
		chartMap.clear();
		desktopPane.removeAll();
	}
}
