/*
 * Shows a busy indicator: a fixed-width block slides back and forth inside an inner bar component.
 * start() builds one Swing Timer the first time and restarts it after that. Each tick moves
 * position by processBarStepWidth in the direction held by positionMark, turns the block around at
 * either end, and repaints the inner bar. The bar's paintComponent then draws the background and
 * the block at that position. stop() only halts the timer, so a later start() resumes from the
 * last position.
 */
package jedi.v7.station.comm.ui.progressbar.blockingprocess;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.border.Border;

import jedi.v7.station.comm.ui.layout.JediTableLayout;
import jedi.v7.station.comm.ui.util.GraphicsUtil;

public class BlockingProcessBar extends JPanel {
	
	private static final long serialVersionUID = 236650470000325278L;
	private Timer timer = null;

	private int position = 0;
	private int positionMark = 1; //1->increase, -1->decrease
	private int processBarStepWidth = 3;
	private int processBarWidth = 60;
	/**
	 * Timer delay in milliseconds. It is read only when the timer is first built, so calling
	 * setInterval after the first start() leaves an existing timer unchanged.
	 */
	private int interval = 10;
	private int marginY = 3;
	private int marginX = 3;
	
	private Color barBackground = new Color(210,200,200);
	private Color barForeground = new Color(210,200,200);
	
	private PorcessBar bar = new PorcessBar();
	
	public BlockingProcessBar() {
		setBorder(BorderFactory.createRaisedBevelBorder());
		initComponent();
	}
	

	private void initComponent() {
		// Single-cell layout holding only the inner bar, with marginX and marginY handed to the
		// layout here; later margin setters don't rebuild it.
		setLayout(new JediTableLayout(JediTableLayout.TYPE_PARTITION, JediTableLayout.TYPE_PARTITION, new int[]{1}, new int[]{1}, 0, 0, marginX, marginY));
		
		add(bar, JediTableLayout.createLocation(0, 0));
	}
	
	public void start(){
		initTimer();
	}
	
	public void stop(){
		closeTimer();
	}
	
	public void setBarBorder(Border border){
		bar.setBorder(border);
	}
	
	private void initTimer(){
		if(timer == null){
			timer = new Timer(interval, new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The direction is checked before moving. With a bar 200 px wide and a 60 px
					// block stepping by 3, position climbs 0, 3, ... 141, where 60+141 >= 200
					// turns it back, and it then descends until reaching 0 turns it forward again.
					if(position<=0){
						positionMark = 1;
					}else if(processBarWidth + position >= bar.getWidth()){
						positionMark = -1;
					}
					position = position + positionMark*processBarStepWidth;
					bar.repaint();
				}
			});
			timer.setRepeats(true);
		}
		// restart() starts the first run and also restarts a stopped or running timer, so repeated
		// start() calls never add a second timer.
		timer.restart();
	}
	
	private void closeTimer(){
		if(timer != null) timer.stop();
	}
	
	
	
	
	
	
	private class PorcessBar extends JComponent{

		private static final long serialVersionUID = -2544974660215589303L;
		
		PorcessBar(){
			setBorder(BorderFactory.createLoweredBevelBorder());
		}
		
		/**
		 * paints the gradient background and the moving bar at the current position
		 */
		protected void paintComponent(Graphics g2) {
			super.paintComponent(g2);
			// Draws on a copy so colour and transform changes don't leak into the caller's
			// Graphics; the copy is disposed in finally.
			Graphics2D g = (Graphics2D)(g2==null?null : g2.create());
			try{
				if(g!=null){
					int width = getWidth();
					int height = getHeight();
					double eachBarPercentage = 0.8;
					GraphicsUtil.drawGradientRanktangle(g, 0, 0, width, height, barBackground, eachBarPercentage);
					GraphicsUtil.drawGradientRanktangle(g, position, 0, processBarWidth, height, barForeground, 0.3d);
				}
			}finally{
				if(g!=null){
					g.dispose();
				}
			}
		}
		
	}











	public int getProcessBarStepWidth() {
		return processBarStepWidth;
	}


	public void setProcessBarStepWidth(int processBarStepWidth) {
		this.processBarStepWidth = processBarStepWidth;
	}


	public int getProcessBarWidth() {
		return processBarWidth;
	}


	public void setProcessBarWidth(int processBarWidth) {
		this.processBarWidth = processBarWidth;
	}


	public int getInterval() {
		return interval;
	}


	public void setInterval(int interval) {
		this.interval = interval;
	}


	public int getMarginY() {
		return marginY;
	}


	public void setMarginY(int marginY) {
		this.marginY = marginY;
	}


	public int getMarginX() {
		return marginX;
	}


	public void setMarginX(int marginX) {
		this.marginX = marginX;
	}


	public Color getBarBackground() {
		return barBackground;
	}


	public void setBarBackground(Color barBackground) {
		this.barBackground = barBackground;
	}


	public Color getBarForeground() {
		return barForeground;
	}


	public void setBarForeground(Color barForegroud) {
		this.barForeground = barForegroud;
	}



}
