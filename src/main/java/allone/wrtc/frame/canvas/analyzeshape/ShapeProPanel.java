/*
 * Property dialog for an analysis shape, built on JOptionPane. doWork copies the shape's values
 * into the controls through setParam, shows backPane in an OK/Cancel dialog, and on OK writes the
 * values back through setShapeParam. The basic tab holds the color button, the line-width list,
 * the opaque and dash boxes, and a TextEditPanel for text and font. A second tab with the
 * proportion field exists only when the shape gives a proportion name. A color picked in the
 * button flows back through setColor to the text preview and the width list.
 */
package allone.wrtc.frame.canvas.analyzeshape;

import allone.wrtc.frame.canvas.analyzeshape.horizontal.HorizontalLine;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;
import allone.wrtc.frame.tools.DecimalUtil;
import allone.wrtc.frame.tools.MySwingUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class ShapeProPanel
    extends JOptionPane
{

  JTabbedPane tabbedpane;
  JPanel lPanel;
  JPanel rPanel;
  JPanel lAndRPanel;
  JPanel cPanel;
  ColorButton colorButton; //颜色控制按钮
  LineWidthList lineWidthList; //线宽选择
  TextEditPanel textEditPanel;
  JCheckBox dashBox; //虚线选择
  JCheckBox  opaqueBox;   //文本封闭选择
  JPanel backPane;
  JTextField proportion;   //按照比例收缩系数
  JLabel proportionContent;
  private AnalyzeShape analyzeShape;

  public ShapeProPanel(AnalyzeShape analyzeShape) {
    this.analyzeShape = analyzeShape;
    // The check boxes are created before jbInit because jbInit adds them to lPanel, and adding
    // null there would throw.
    dashBox = new JCheckBox(WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropCfg_ShowExtendLine));
    // Horizontal lines hide the extension-line option.
    if(analyzeShape instanceof HorizontalLine){
      dashBox.setVisible(false);
    }else{
      dashBox.setVisible(true);
    }
    opaqueBox = new JCheckBox(WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropCfg_NotationOpaque));
    jbInit();
  }
  private void jbInit(){
    tabbedpane = new JTabbedPane();
    colorButton = new ColorButton(this, analyzeShape);
    lineWidthList = new LineWidthList(this);
    textEditPanel = new TextEditPanel(analyzeShape);
    rPanel = new JPanel();
    lPanel = new JPanel();
    MySwingUtil.setContainerLimpidity(lPanel);
    lAndRPanel = new JPanel();
    lAndRPanel.setLayout(new BorderLayout());
    cPanel = new JPanel();

    // Four rows, one per control, with 20 pixels between columns and 10 between rows.
    lPanel.setLayout(new GridLayout(4, 1, 20, 10));
    lPanel.add(colorButton);
    lPanel.add(lineWidthList);
    lPanel.add(opaqueBox);
    lPanel.add(dashBox);
    lPanel.setBorder(BorderFactory.createTitledBorder(WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropCfg_BasicProp)));

    rPanel.setLayout(new BorderLayout());
    rPanel.add(textEditPanel, BorderLayout.CENTER);

    cPanel.setLayout(new FlowLayout());
    cPanel.setBorder(BorderFactory.createTitledBorder(WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropCfg_Prop)));



    lAndRPanel.add(rPanel, BorderLayout.EAST);
    lAndRPanel.add(lPanel, BorderLayout.WEST);

    String name = WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropCfg_BasicProperty);
    lAndRPanel.setName(name);
    tabbedpane.add(name, lAndRPanel);

    // backPane, not this option pane, is what doWork shows as the dialog's message.
    backPane = new JPanel();
    backPane.setLayout(new BorderLayout());
    String contentName = analyzeShape.getProportionName();
    // Without a proportion name, proportion and proportionContent stay null and the tab is never
    // added.
    if (contentName != null) {
      proportionContent = new JLabel();
      proportionContent.setText(contentName);
      proportion = new JTextField();
      cPanel.add(proportionContent);
      cPanel.add(proportion);

      tabbedpane.add(contentName, cPanel);
    }
    backPane.add(tabbedpane, BorderLayout.CENTER);
  }

  /**
   * 设置图形的颜色信息
   * @param color Color
   */
  public void setColor( Color color ) {
    // Calls setDefaultColor so the button does not call back into this method.
    colorButton.setDefaultColor( color ) ;
    textEditPanel.setColor( color ) ;
    lineWidthList.setColor( color ) ;
  }
  /**
   * 返回图形的颜色信息
   * @return Color
   */
  public Color getColor( ) {
    return colorButton.getColor();
  }
  /**
   * 设置图形文字信息
   * @param text String
   */
  public void setText( String text ) {
    textEditPanel.setText( text );
  }
  /**
   * 返回图形绘制的文字信息
   * @return String
   */
  public String getText( ) {
    return textEditPanel.getText( );
  }

  /**
   * 设置图形文字字体
   * @param font Font
   */
  public void setChangedFont( Font font ) {
    textEditPanel.setChangedFont( font );
  }

  /**
   * 得到图形文字字体
   * @return Font
   */
  public Font getChangedFont( ) {
    return textEditPanel.getChangedFont( );
  }
  /**
   * 设置是否有虚线
   * @param isDrawingDash boolean
   */
  public void setIsDrawingDash( boolean isDrawingDash ) {
    dashBox.setSelected( isDrawingDash );
  }

  /**
   * 是否有虚线
   * @return boolean
   */
  public boolean getIsDrawingDash( ) {
    return dashBox.isSelected( );
  }

  /**
   * 设置文本封闭框显示状态(复选框状态与isOpaque的值相反)
   * @param isOpaque boolean
   */
  public void setIsOpaque( boolean isOpaque ) {
    // The box is checked when the shape is not opaque. getIsOpaque inverts again, so true
    // round-trips as an unchecked box and back to true.
    opaqueBox.setSelected(! isOpaque);
  }

  /**
   * 文本是否封闭
   * @return boolean
   */
  public boolean getIsOpaque( ) {
    return ! opaqueBox.isSelected( );
  }

  /**
   * 设置线条宽度
   * @param width int
   */
  public void setLineWidth( int width ) {
    lineWidthList.setLineWidth( width );
  }

  /**
   * 得到线条宽度
   */
  public int getLineWidth() {
    return lineWidthList.getLineWidth();
  }

  public float getProportion() {
    // Requires the proportion tab. Float.parseFloat throws NumberFormatException for empty or
    // non-numeric text, and doWork catches it.
    return Float.parseFloat(proportion.getText());
  }

  public void setProportion(float prop) {
    // Shapes without a proportion tab skip this.
    if (proportion != null) {
      String propValue = DecimalUtil.formatDoubleParam(prop, 2);
      proportion.setText(propValue);
    }
  }



  /**
   * 设置控件中的数据值
   * @param shape AnalyzeShape
   */
  public void setParam( AnalyzeShape shape ) {
    // The controls are reused between calls, so every value is overwritten here before the dialog
    // shows.
    setIsOpaque( shape.isOpaque() ) ;
    setIsDrawingDash( shape.isDrawingDash() ) ;
    setText( shape.getText() ) ;
    setLineWidth( shape.getLineWidth()) ;
    setColor( shape.getColor() ) ;
    setChangedFont( shape.getFont() ) ;
    setProportion(shape.getProportion());
  }

  public void setShapeParam( AnalyzeShape shape ) {
    // The proportion is parsed first, so bad text throws before anything is written to the shape.
    Float prop = proportion != null ? Float.valueOf(getProportion()) : null;
    shape.setFont( getChangedFont() ) ;
    shape.setColor( getColor() ) ;
    shape.setText( getText() ) ;
    shape.setDrawingDash( getIsDrawingDash() ) ;
    shape.setOpaque( getIsOpaque() ) ;
    shape.setLineWidth( getLineWidth() ) ;
    // Written last, and only when the shape has a proportion tab.
    if(prop != null) {
      shape.setProportion(prop.floatValue());
    }
  }

  /**
   * 工作入口函数，传入当前要处理的线条图形对象，弹出选项方式选择
   * @param analyzeShape AnalyzeShape
   */
  public void doWork( AnalyzeShape analyzeShape ) {
    setParam( analyzeShape ) ;
    // Blocks until the dialog closes. Cancel or closing the window returns a value other than
    // OK_OPTION and leaves the shape unchanged. The tabs and the dash box follow the constructor's
    // shape, not this argument.
    int i = showOptionDialog( analyzeShape.getChartArea().getParentCanvas().getDisplayComponent(),
                             backPane,
                             WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropCfg_Property),
                             JOptionPane.OK_CANCEL_OPTION,
                             JOptionPane.PLAIN_MESSAGE, null, null,null);
    if ( i == JOptionPane.OK_OPTION ) {
      try {
        setShapeParam( analyzeShape ) ;
      } catch (NumberFormatException e) {
        // Text that is not a number leaves the shape untouched.
      }
    }
  }
}
