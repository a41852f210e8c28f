/*
 * Abstract canvas component whose drawing, calculations, data range and colour updates all go to a
 * WrtcDataLinePen set by subclasses. Visibility and size come from the CanvasArea it is attached
 * to. Until the pen or the area is set, it draws nothing, or it reports itself hidden with zero
 * size.
 */
package allone.wrtc.frame.canvas.component;

import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.guides.pen.WrtcDataLinePen;
import allone.wrtc.frame.comm.ValueRange;

import java.awt.Dimension;
import java.awt.Graphics;

public abstract class CanvasAreaDataLine extends WrtcComponent {

	protected WrtcDataLinePen dataLinePen;
	protected CanvasArea canvasArea;
	
	@Override
	public void drawShape(Graphics g) {
		if (dataLinePen != null) {
			dataLinePen.drawDataLine(g);
		}
	}

	public WrtcDataLinePen getDataLinePen() {
		return dataLinePen;
	}

	public void setCanvasArea(CanvasArea canvasArea){
		this.canvasArea = canvasArea;
	}
	/**
	 * Returns the area stored by setCanvasArea; both names refer to one field.
	 */
	protected CanvasArea getGuidesArea() {
		return canvasArea;
	}

	@Override
	public void synchronizedCalculate() {
		if (dataLinePen == null){
			return;
		}
		dataLinePen.synchronizedCalculate();
	}

	@Override
	public void asynchronizedCalculate() {
		if (dataLinePen == null){
			return;
		}
		dataLinePen.asynchronizedCalculate();
	}

	protected void setDataLinePen(WrtcDataLinePen dataLinePen) {
		this.dataLinePen = dataLinePen;
	}
	
	@Override
	public boolean isVisible() {
		if(canvasArea==null) return false;
		return canvasArea.isVisible();
	}
	
	@Override
	public Dimension getSize() {
		if(canvasArea==null){
			return new Dimension(0,0);
		}
		return canvasArea.getSize();
	}
	
	/**
	 * With no pen the range is a new ValueRange rather than null, so callers need no null check.
	 */
	public ValueRange calcDataRange(){
		if(dataLinePen == null){
			return new ValueRange();
		}
		return dataLinePen.calcDataRange();
	}
	
	@Override
	public void updateClientColor() {
		if(dataLinePen != null) dataLinePen.updateClientColor();
	}
}
