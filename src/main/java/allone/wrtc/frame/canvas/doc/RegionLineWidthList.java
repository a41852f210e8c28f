/*
 * Combo box for choosing a line width of 1, 2 or 3, with entries drawn by LineRenderer. The colour
 * set through setColor is static, so changing it on one list affects every instance.
 */
package allone.wrtc.frame.canvas.doc;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComboBox;

public class RegionLineWidthList extends JComboBox
{
   /**
    * Static field, and setColor assigns it through this, so the last colour set applies to all
    * instances.
    */
   static Color color=Color.black; 
   RegionConfigurPanel panel;
   
   public RegionLineWidthList()
   {
      super(new Integer[]{new Integer(1),new Integer(2),new Integer(3)});
      setPreferredSize(new Dimension(80,30));
      setRenderer(new LineRenderer());
      setBackground(Color.white);
   }

   public RegionLineWidthList(RegionConfigurPanel panel){
      this();
      this.panel=panel;
   }
   
   public void setColor(Color color){
      this.color=color;
      repaint();
   }   

   public int getLineWidth(){
      return ((Integer)getSelectedItem()).intValue();
   }
   
   public void setLineWidth(int lineWidth){
      // Only the three built-in items are checked; a width other than 1, 2 or 3 leaves the current
      // selection unchanged.
      for(int i=0;i<3;i++){
         if(((Integer)getItemAt(i)).intValue()==lineWidth){
            setSelectedIndex(i);
            break;
         }
      }
   }

   
}
