/*
 * Paints a percentage progress display, either into a cached image or through a Swing component,
 * with one object serving both roles. The two factories differ only in whether a
 * PercentageProgressImageBar is created; that bar calls back into paintImg on every repaint. Each
 * setter ignores null, non-positive or unchanged input. Otherwise it stores the value, marks the
 * cached image stale and repaints the bar if there is one. paintImg draws the fill, then the
 * centred text, then the border, so later layers sit on top.
 */
package jedi.v7.station.comm.ui.progressbar.imgprogressbar;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;

import javax.swing.JComponent;
import javax.swing.JFrame;

import jedi.v7.station.comm.ui.util.GraphicsUtil;

import sun.font.FontDesignMetrics;

public class PercentageProgressImageCreator implements PercentageProgressImageBarCreatorInterface, PercentageProgressImageCreatorInterface, PercentageProgressImagePaintable {
	
	public static PercentageProgressImageBarCreatorInterface newProgressBarCreater(){
		return new PercentageProgressImageCreator(true);
	}
	
	public static PercentageProgressImageCreatorInterface newProgressImageCreater(){
		return new PercentageProgressImageCreator(false);
	}
	
	private DecimalFormat valueFormat = new DecimalFormat("0.00%");
	
	/**
	 * the label text will be painted by foreground color
	 */
	private Color foreground = Color.blue;
	
	private Color progColor_L1 = new Color(255, 120, 158);
	private Color progColor_L2 = new Color(230, 255, 225);
	private Color progColor_L3 = Color.GREEN;
	
	private Color borderColor = new Color(100,100,100);
	
	private Font labelFont = new Font("Dialog",Font.PLAIN, 11);
	
	private int borderStroke = 2;
	
	private double value = 1.0;
	
	private Dimension size = new Dimension(10,10);
	
	private Image img;
	
	private PercentageProgressImageBar progressBar = null;
	
	private PercentageProgressImageCreator(){
		this(true);
	}
	
	/**
	 * Grouping is off and exactly two fraction digits are kept, so 12.5 formats as "1250.00%" with
	 * no separator.
	 */
	private PercentageProgressImageCreator(boolean toCreateBar){
		valueFormat.setGroupingUsed(false);
		valueFormat.setMaximumFractionDigits(2);
		valueFormat.setMinimumFractionDigits(2);
		
		if(toCreateBar){
			_initLabel();
		}
	}
	
	private void _initLabel(){
		progressBar = new PercentageProgressImageBar(this);
		
	}
	
	private void _refreshLabel(){
		if(progressBar!=null){
			progressBar.repaint();
		}
	}
	
	/**
	 * Renders a fresh RGB image sized from the size field, not from any component; paintImg
	 * disposes the image's Graphics when it finishes.
	 */
	protected Image createImage(){
		Image tempImg = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
		paintImg(tempImg.getGraphics());
		return tempImg;
	}
	
	private Object lock = new Object();
	private boolean createFlag = true;
	
	/**
	 * Builds the image on the first call and again after any setter has flagged a change;
	 * otherwise it returns the same cached instance.
	 */
	public Image getImage(){
		if(createFlag){
			createFlag = false;
			img = createImage();
		}
		return img;
	}
	
	private void setCreateFlag(){
		synchronized(lock){
			createFlag = true;
			_refreshLabel();
		}
	}

	public Color getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(Color borderColor) {
		if(borderColor == null) return;
		if(!this.borderColor.equals(borderColor)){
			this.borderColor = borderColor;
			setCreateFlag();
		}
	}
	
	public int getBorderStroke() {
		return borderStroke;
	}

	public void setBorderStroke(int borderStroke) {
		if(borderStroke<=0) return;
		if(this.borderStroke!=borderStroke){
			this.borderStroke = borderStroke;
			setCreateFlag();
		}
	}
	
	/**
	 * the color of the text shown on the label
	 * @return foreground
	 */
	public Color getForeground(){
		return foreground;
	}
	
	/**
	 * 
	 * sets foreground
	 * @param foreground
	 */
	public void setForeground(Color foreground){
		if(foreground == null) return;
		if(!this.foreground.equals(foreground)){
			this.foreground = foreground;
			setCreateFlag();
		}
	}
	
	/**
	 * gets label font
	 * @return
	 */
	public Font getLabelFont(){
		return labelFont;
	}
	
	/**
	 * sets label font
	 * @param labelFont
	 */
	public void setLabelFont(Font labelFont){
		if(labelFont == null) return;
		if(!this.labelFont.equals(labelFont)){
			this.labelFont = labelFont;
			setCreateFlag();
		}
	}

	public double getValue() {
		return value;
	}
	
	/**
	 * sets the value shown as a percentage
	 * @param value
	 */
	public void setValue(double value){
		// Changes of 0.00001 or less are ignored, so setting 0.500001 after 0.5 neither rebuilds
		// the image nor repaints.
		if(Math.abs(this.value - value)>0.00001){
			this.value = value ;
			setCreateFlag();
		}
	}
	
	public Dimension getSize() {
		// While a bar exists, painting follows the component's current size, and the stored size
		// field only sizes the image in createImage.
		if(progressBar!=null){
			return progressBar.getSize();
		}
		return size;
	}

	public void setSize(Dimension size) {
		if(size==null) return;
		if(!this.size.equals(size)){
			this.size = size;
			setCreateFlag();
		}
	}
	
	/**
	 * gets the text painted
	 * @param value
	 * @return
	 */
	protected String convertValueToText(double value){
		// DecimalFormat is not thread-safe, so formatting holds the format's own monitor. For
		// example, 0.25 gives "25.00%" and 1.5 gives "150.00%".
		synchronized(valueFormat){
			return valueFormat.format(value);
		}
	}

	public void paintImg(Graphics g) {
		drawBackground(g);
		drawLabel(g);
		drawBorder(g);
		// The Graphics is disposed here, so callers pass one they own, as createImage and the bar
		// component (a copy) do.
		g.dispose();
	}
	
	
	private void drawBorder(Graphics g){
		Graphics2D g2 = (Graphics2D)g;
		g2.setColor(getBorderColor());
		g2.setStroke(new BasicStroke(getBorderStroke()));
		g2.drawRect(0, 0, getSize().width, getSize().height);
	}
	
	private void drawBackground(Graphics g){
		Color c1 = null;
		Color c2 = null;
		// Values map to bands. Up to 0 is solid L1; below 1 splits L1 and L2; below 2 splits L2
		// and L3, with scale taking the part above 1; 2 or more is solid L3.
		double scale = value;
		if(value<=0){
			scale = 0;
			c1 = progColor_L1;
		}else if(value<1){
			scale = value;
			c1 = progColor_L1;
			c2 = progColor_L2;
		}else if(value<2){
			scale = value - 1;
			c1 = progColor_L2;
			c2 = progColor_L3;
		}else{
			scale = 1;
			c1 = progColor_L3;
		}
		
		Graphics2D g2 = (Graphics2D)g;
		
		if(c2==null){
			GraphicsUtil.drawGradientRanktangle(g2, 0, 0, getSize().width, getSize().height, c1);
		}else{
			// The second colour fills the right-hand scale share: at width 100 and value 0.25, c1
			// covers x 0 to 75 and c2 the remaining 25 px.
			GraphicsUtil.drawGradientRanktangle(g2, 0, 0, (int)Math.round(getSize().width*(1-scale)), Math.round(getSize().height), c1);
			GraphicsUtil.drawGradientRanktangle(g2, (int)Math.round(getSize().width*(1-scale)), 0, (int)Math.round(getSize().width*scale), Math.round(getSize().height), c2);
		}
	}
	
	
	private void drawLabel(Graphics g){
		Graphics2D g2 = (Graphics2D)g;
		String text = convertValueToText(getValue());
		
		Font font = getLabelFont();
		g2.setFont(font);
		g2.setColor(getForeground());
		
		// Metrics come from the font rather than from the Graphics. The baseline at (height +
		// maxAscent)/2 centres the text vertically, so height 20 and ascent 12 give y 16.
		FontMetrics fm = FontDesignMetrics.getMetrics(font);
		int width = fm.stringWidth(text);
		int height = fm.getMaxAscent();
		g2.drawString(text, (getSize().width-width)/2, (getSize().height + height)/2);
	}
	
	
	
	public JComponent getProgressBar(){
		return progressBar;
	}
	
	
	/**
	 * Demo: v starts at -1 and rises by 0.02 over 150 steps to about 2.0, passing through every
	 * colour band, with 50 ms pauses.
	 */
	public static void main(String[] args) {
		PercentageProgressImageBarCreatorInterface bar = PercentageProgressImageCreator.newProgressBarCreater();
		JFrame frame = new JFrame();
		frame.setSize(new Dimension(200,60));
		
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(bar.getProgressBar());
		frame.setVisible(true);
		
		
		
		double v = -1;
		
		for(int i=0;i<150;i++){
			v+=0.02;
			bar.setValue(v);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	
	
}
