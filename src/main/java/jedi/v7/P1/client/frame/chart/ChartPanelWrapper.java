/*
 * Wraps one chart canvas with the key that identifies it, and moves the canvas between two hosts:
 * a holder panel through activateHolder and an internal frame through activateFrame. frameMode
 * records which host took the canvas last. Equality is by key alone. getChartWrapperInfo captures
 * the frame bounds, cycle, instrument and guide ids for saving.
 */
package jedi.v7.P1.client.frame.chart;

import allone.wrtc.frame.canvas.CanvasAreaContainer;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;

public class ChartPanelWrapper{

	/**
	 * Both constructors overwrite this initial value; the one-argument form uses the canvas
	 * container's hashCode as the key.
	 */
	private int key = this.hashCode();
	
	private CanvasAreaContainer canvasContainer;
	
	private boolean frameMode;
	private Component _tabComponent;	
	private JPanel _chartHolderable;		
	private JInternalFrame _jif;
	private String _title; 
	
	public ChartPanelWrapper(CanvasAreaContainer canvasContainer){
		this(canvasContainer.hashCode(),canvasContainer);
	}
	
	public ChartPanelWrapper(int key,CanvasAreaContainer canvasContainer){
		this.key = key;
		this.canvasContainer = canvasContainer;
	}
	
	public boolean isFrameMode(){
		return frameMode;
	}

	//use keys to compare 2 charts
	public int getKey(){
		return key;
	}
	
	public CanvasAreaContainer getCanvasContainer(){
		return canvasContainer;
	}

	
	@Override
	public boolean equals(Object obj) {
		// Two wrappers are equal when their keys match, whatever canvas each one holds.
		if(obj == this){
			return true;
		}
		if(obj instanceof ChartPanelWrapper){
			//use keys to compare 2 charts
			if(((ChartPanelWrapper)obj).key == this.key){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}
	
	public void destroy() {
		if(canvasContainer != null){
			
			try {
				canvasContainer.destroy();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public void setHolderPanel(JPanel chartholderable)
	{
		_chartHolderable = chartholderable;
	}
	
	public JPanel getHolderPanel()
	{
		return _chartHolderable;
	}
	
	public Component getTabComponent() {
		return _tabComponent;
	}
	
	public void setTabComponent(Component component) {
		_tabComponent = component;
	}
	
	public synchronized void activateHolder()
	{
		// The holder must have been set first; clearing it leaves only this canvas, and adding the
		// canvas here takes it out of the frame, since a Swing component has one parent.
		_chartHolderable.removeAll();
		_chartHolderable.add(canvasContainer,BorderLayout.CENTER);
		_chartHolderable.validate();
		_chartHolderable.repaint();
		
		// Resetting the flag lets a later activateFrame move the canvas back.
		frameMode = false;
	}
	
	public String getTitle() {
		return _title;
	}
	
	public JInternalFrame getFrame() {
		return _jif;
	}

	public void setFrame(JInternalFrame jif) {
		_jif = jif;
		// The frame must be non-null; its old contents are dropped so that only this chart's
		// canvas goes in.
		jif.getContentPane().removeAll();
	}
	
	public synchronized void activateFrame()
	{
		// Does nothing when there is no frame or the canvas is already in it.
		if(_jif == null || frameMode){
			return;
		}
		
		_jif.getContentPane().removeAll();
		_jif.getContentPane().add(canvasContainer, BorderLayout.CENTER);
		frameMode = true;
		
	}
	
	public ChartWrapperInfo getChartWrapperInfo(){
		
		ChartWrapperInfo wrapperInfo = new ChartWrapperInfo(key);
		
		ChartDataTypeParam dataType = canvasContainer.getChartDataType();
		
		GuidesDataLine[] dataLines = canvasContainer.getAllGuidesDataLine();
		
		ArrayList guidesList = new ArrayList(dataLines.length);
		for (int i = 0; i < dataLines.length; i++) {
			guidesList.add(dataLines[i].getGuidesID());
		}
		
		// Needs a frame and a canvas with a data type; the bounds come from the frame even while
		// the canvas sits in the holder.
		Rectangle bounds = _jif.getBounds();
		wrapperInfo.setInternalFrameBounds(bounds);
		wrapperInfo.setCycle(dataType.getCycle());
		wrapperInfo.setInstrument(dataType.getInstrument().getInstrument());
		wrapperInfo.setGuidesNames((String[])guidesList.toArray(new String[0]));
		
		return wrapperInfo;
	}
}
