/*
 * Edits an AnalyzeRegionData's foreground colour, background colour, text, font and opacity in a
 * modal dialog. doWork copies the region's values into the controls through setParam, then shows
 * the dialog over the canvas's display component. Only when OK is pressed does setShapeParam write
 * the controls back into the same region object, so cancelling or closing the dialog leaves the
 * region untouched. Although the class extends JOptionPane, the dialog shows the backPane built in
 * jbInit as its message, not this pane itself. The region passed to the constructor is stored, but
 * setParam, setShapeParam and doWork work on their own argument.
 */
package allone.wrtc.frame.canvas.doc;

import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class RegionConfigurPanel extends JOptionPane
{
   JPanel lPanel,rPanel;
   RegionColorButton lineColorButton;
   RegionBgColorButton bgColorButton;
   RegionTextEditPanel textEditPanel;
   /**
    * The checkbox is inverted relative to opacity: checked means the region is not opaque (see
    * setIsOpaque and getIsOpaque).
    */
   JCheckBox opaqueBox;
   JPanel backPane;
   AnalyzeRegionData analyzeRegionData;
   
   public RegionConfigurPanel(AnalyzeRegionData analyzeRegionData)
   {
      this.analyzeRegionData=analyzeRegionData;
      // Created before jbInit because jbInit adds it to backPane; adding a still-null component
      // there would throw a NullPointerException.
      opaqueBox=new JCheckBox(WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropCfg_NotationOpaque));
      jbInit();
   }

   
   private void jbInit()
   {
      // Both colour buttons receive this panel, so they can reach back into it.
      lineColorButton=new RegionColorButton(this);
      bgColorButton=new RegionBgColorButton(this);
      textEditPanel=new RegionTextEditPanel();
      rPanel=new JPanel();
      lPanel=new JPanel();
      
      JLabel lineLabel=new JLabel(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_AnalyzeForeColor)+":");
      JLabel bgLabel=new JLabel(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_AnalyzeBgColor)+":");
      
      // Each colour button is stacked under its label in a two-row grid, and the two pairs are
      // stacked again in lPanel.
      JPanel linePanel=new JPanel(); linePanel.setLayout(new GridLayout(2,1));
      linePanel.add(lineLabel);
      linePanel.add(lineColorButton);
      JPanel bgPanel=new JPanel(); bgPanel.setLayout(new GridLayout(2,1));
      bgPanel.add(bgLabel);
      bgPanel.add(bgColorButton);
      
      lPanel.setLayout(new GridLayout(2,1,20,10));
      lPanel.add(linePanel);
      lPanel.add(bgPanel);
      
      lPanel.setBorder(BorderFactory.createTitledBorder(WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropCfg_BasicProp)));

      rPanel.setLayout(new BorderLayout());
      rPanel.add(textEditPanel,BorderLayout.CENTER);
      
      // backPane is the component actually shown in the dialog: colour settings west, text editor
      // east, opacity checkbox along the bottom.
      backPane=new JPanel();
      backPane.setLayout(new BorderLayout());
      backPane.add(rPanel,BorderLayout.EAST);
      backPane.add(lPanel,BorderLayout.WEST);
      backPane.add(opaqueBox,BorderLayout.SOUTH);
   }
   
   /**
    * The foreground colour is also passed to the text editor, while setBgColor passes nothing to
    * it.
    */
   public void setColor(Color color){
      lineColorButton.setDefaultColor(color);
      textEditPanel.setColor(color);
   }
   
   public void setBgColor(Color color){
      bgColorButton.setDefaultColor(color);
   }
   
   public Color getColor(){
      return lineColorButton.getColor();
   }
   
   public Color getBgColor(){
      return bgColorButton.getColor();
   }
   
   public void setText(String text){
      textEditPanel.setText(text);
   }
   
   public String getText(){
      return textEditPanel.getText();
   }
   
   public void setChangedFont(Font font){
      textEditPanel.setChangedFont(font);
   }
   
   public Font getChangedFont(){
      return textEditPanel.getChangedFont();
   }
  
   
   /**
    * The box holds the negation of the flag, so setIsOpaque(true) clears it and getIsOpaque()
    * returns true while it is unchecked.
    */
   public void setIsOpaque(boolean isOpaque){this.opaqueBox.setSelected(!isOpaque);}
   public boolean getIsOpaque(){return !this.opaqueBox.isSelected();}
   
   public void setParam(AnalyzeRegionData analyzeRegionData){
      setIsOpaque(analyzeRegionData.isOpaque());
      setText(analyzeRegionData.getText());
      setColor(analyzeRegionData.getLineColor());
      setBgColor(analyzeRegionData.getBackground());
      setChangedFont(analyzeRegionData.getFont());
   }
   
   /**
    * Inverse of setParam: every value read from the region there is written back here from the
    * current control state.
    */
   public void setShapeParam(AnalyzeRegionData analyzeRegionData){
      analyzeRegionData.setFont(getChangedFont());
      analyzeRegionData.setLineColor(getColor());
      analyzeRegionData.setBackground(getBgColor());
      analyzeRegionData.setText(getText());
      analyzeRegionData.setOpaque(getIsOpaque());
   }
      
   public void doWork(AnalyzeRegionData analyzeRegionData,CanvasArea canvasArea)
   {
      setParam(analyzeRegionData);
      // The option and icon arguments are null, so the pane uses its standard OK and Cancel
      // buttons and the default icon for PLAIN_MESSAGE.
      int result=JOptionPane.showOptionDialog(canvasArea.getParentCanvas().getDisplayComponent(), this.backPane,
            WrtcLangCaptain.getLangItem(WrtcLang.Analyze_RegionCfg_Property), 
            JOptionPane.OK_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE, null, null, null);
      // CANCEL_OPTION and CLOSED_OPTION both fall through, leaving the region as it was.
      if(result==JOptionPane.OK_OPTION){
         setShapeParam(analyzeRegionData);
      }
   }
   
   
}
