/*
 * A text box rectangle for a region's label, kept in canvas pixels but anchored to data
 * coordinates: origX is a data unit and origY a value. initPosition measures and places the box,
 * converts that pixel spot into data coordinates with calcOrigLocation, then back into pixels with
 * calcAwtLocation. calcAwtLocation can be called again later to re-place the box from the stored
 * data coordinates. drawShape draws nothing until initPosition has run. The mouse listener methods
 * are empty.
 */
package allone.wrtc.frame.canvas.doc;

import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.comm.DataUnitsRange;
import allone.wrtc.frame.comm.ValueRange;
import allone.wrtc.frame.tools.FacesUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;

public class RegionTextLabel extends Rectangle2D.Float implements MouseListener,MouseMotionListener
{
   private String text="";
   private int strMargin=1;//标注中的字符与边框的边界间隔，单位：像素
   private int tbMargin=0;//上边框与字符上牵头的间隔
   private float origX;//初始对应的数据单位X
   private float origY;//初始对应的数值
   private boolean initedPositoin=false;
   private int otherHeight=0;
   
   public RegionTextLabel() {
   }

   public String getText() {
      return text;
   }

   public void setText(String text) {
      this.text = text;
   }
   
   
   /**
    * Measures the region's text in the region's font and centres the box between leftX and rightX
    * in either order. For example, x1=100, x2=300 and width 60 give xx = 100 + (200-60)/2 = 170.
    */
   public void initPosition(Graphics2D g2,AnalyzeRegionData rShape,CanvasArea canvasArea,int otherPartHeight)
   {
      this.otherHeight=otherPartHeight;
      int x1=rShape.getLeftX();
      int x2=rShape.getRightX();
      
      int width=(int)(g2.getFontMetrics(rShape.getFont()).getStringBounds(rShape.getText(),g2).getWidth());
      int height=(int)(g2.getFontMetrics(rShape.getFont()).getStringBounds(rShape.getText(),g2).getHeight());
      int xx;
      if(x2>x1){
         xx=x1+(x2-x1-width)/2;
      }
      else{
         xx=x2+(x1-x2-width)/2;
      }
      this.x=xx;
      // For example, otherPartHeight 100 and text height 16 give y = (100+16+20)/2 = 68.
      this.y=(otherHeight+height+20)/2;
      this.width=width;
      this.height=height;
      
      // Converting to data coordinates and straight back snaps the box onto the position its data
      // coordinates map to, and sets initedPositoin so drawing can start.
      calcOrigLocation(canvasArea);
      calcAwtLocation(canvasArea);
      
      initedPositoin=true;
   }
   
   public void drawShape(Graphics g,CanvasArea canvasArea,AnalyzeRegionData rShape)
   {
      if(initedPositoin==false || text.length()<0) return;
      int lineWidth=rShape.getLineWidth();
      // Works on a copy of the Graphics, so the stroke, colour and font changes do not leak to the
      // caller; the finally block disposes the copy even if drawing throws.
      Graphics2D g2=(Graphics2D)g.create();
      try{
         g2.setStroke(new BasicStroke(lineWidth));
         // The background is filled only for opaque regions; no border is drawn around the box.
         if(rShape.isOpaque()){
            g2.setColor(rShape.getBackground());
            g2.fill(this);
         }
         drawText(g2,canvasArea,rShape);
      }finally{
         g2.dispose();
      }
   }

   
   
   private void drawText(Graphics2D g,CanvasArea canvasArea,AnalyzeRegionData rShape)
   {
      int lineWidth=rShape.getLineWidth();
      Font font=rShape.getFont();
      Color lineColor=rShape.getLineColor();

      // Blank or whitespace-only text draws nothing.
      if(text==null || text.trim().equals("")) return;
      int fontHeight=g.getFontMetrics(font).getHeight();
      g.setStroke(new BasicStroke(lineWidth));
      g.setFont(font);
      g.setColor(lineColor);
      // The baseline sits three quarters of the font height below the top, after the line width
      // and margins. For example, y=68, lineWidth 1, tbMargin 0 and fontHeight 16 give a baseline
      // at 68+1+0+12 = 81.
      g.drawString(text,x+strMargin+lineWidth,(int)(y+lineWidth+tbMargin+(fontHeight*3.0/4.0)));
   }

   
   public void mouseClicked(MouseEvent e) {
   }

   public void mousePressed(MouseEvent e) {
   }

   public void mouseReleased(MouseEvent e) {
   }

   public void mouseEntered(MouseEvent e) {
   }

   public void mouseExited(MouseEvent e) {
   }

   public void mouseDragged(MouseEvent e) {
   }

   public void mouseMoved(MouseEvent e) {
   }
   
   
   /**
    * Pixel x is measured leftward from the first data position, cycleLen pixels per data unit. For
    * example, lPoint=500, fUnit=10, origX=12 and cycleLen=8 give 500 - 2*8 = 484. The box keeps
    * its current width and height.
    */
   public void calcAwtLocation(CanvasArea canvasArea)
   {
      Point point=new Point();
      DataUnitsRange duRange=canvasArea.getCanvasDataUnitsRange();
      int lPoint=duRange.getFirstDataPos();
      ValueRange vRange=canvasArea.getFaceVertRange();
      Dimension canvasArr=canvasArea.getSize();
      
      int cycleLen=canvasArea.getDataCycleWidth();
      
      int fUnit=duRange.getFirstDataUnit();
      
      point.x=(int)(lPoint-((origX-fUnit)*cycleLen));
      // origY is handed to FacesUtil together with the vertical range's max and min and the span 0
      // to canvas height.
      point.y=FacesUtil.convertToFacesValue(origY,vRange.getMaxValue(),vRange.getMinValue(),0,canvasArr.height);
      setRect(point.x,point.y,getWidth(),getHeight());
   }
   
   public void calcOrigLocation(CanvasArea canvasArea)
   {
      
      int cycleLen=canvasArea.getDataCycleWidth();
      
      DataUnitsRange duRange=canvasArea.getCanvasDataUnitsRange();      
      int fUnit=duRange.getFirstDataUnit();
      int lPoint=duRange.getFirstDataPos();

      ValueRange vRange=canvasArea.getFaceVertRange();
      Dimension canvasArr=canvasArea.getSize();
      
      float maxValue=vRange.getMaxValue();
      float minValue=vRange.getMinValue();
      
      // Inverse of the x formula in calcAwtLocation. getX() is a double, so the division keeps
      // fractions: x=484 gives (500-484)/8 + 10 = 12.
      this.origX=(float)(((lPoint-getX())/cycleLen)+fUnit);
      this.origY=(float)FacesUtil.convertToOrigValue((int)getY(),maxValue,minValue,0,canvasArr.height);
   }

}
