/*
 * Font and text editor for a shape's notation. Combo boxes for font name, size and style drive a
 * FontPanel preview, which also holds the text. itemStateChanged rebuilds the preview font from
 * the three current choices, kept in fontchoice, stChoice and siChoice, and getChangedFont returns
 * the last font built. ShapeProPanel embeds this panel, while the static doWork shows it alone in
 * a dialog and writes text and font back on OK.
 */
package allone.wrtc.frame.canvas.analyzeshape;

import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class TextEditPanel
    extends JPanel
    implements ItemListener
{
  /**
   * Font names offered in the list; the first is the initial choice.
   */
  public static String[] fontNames =
      new String[]
  {
      "宋体", "仿宋_GB2312", "楷体_GB2312",
      "黑体", "幼圆", "Times New Roman", "Verdana"
  };

  JLabel fontLabel, sizeLabel, styleLabel;
  Color color;
  FontPanel fontC;
  JComboBox fonts, sizes, styles;

  int index = 0;
  String fontchoice = "fontchoice";
  /**
   * Style index. It equals the Font style constant because the styles combo lists PLAIN, BOLD,
   * ITALIC and BOLD & ITALIC in the order 0 to 3.
   */
  int stChoice = 0;
  /**
   * Size kept as text; FontPanel parses it.
   */
  String siChoice = "10";
  private AnalyzeShape analyzeShape;

  public TextEditPanel(AnalyzeShape analyzeShape) {
    this.analyzeShape = analyzeShape;
	setBorder( BorderFactory.createTitledBorder( WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropCfg_Notation) ) ) ;
    // 字体选择
	setLayout( new BorderLayout( ) ) ;
	// 北部字体选择部分
	JPanel topPanel = new JPanel( ) ;
	JPanel fontPanel = new JPanel( ) ;
	JPanel sizePanel = new JPanel( ) ;
	JPanel stylePanel = new JPanel( ) ;
	// 组合字体大小和字体风格的部分
	JPanel sizeAndStylePanel = new JPanel( ) ;

	topPanel.setLayout( new BorderLayout( ) ) ;
	fontPanel.setLayout( new GridLayout( 1, 1 ) ) ;
	sizePanel.setLayout( new GridLayout( 1, 1 ) ) ;
	stylePanel.setLayout( new GridLayout( 1, 1 ) ) ;
	sizeAndStylePanel.setLayout( new BorderLayout( ) ) ;

	topPanel.add( BorderLayout.WEST, fontPanel ) ;
	sizeAndStylePanel.add( BorderLayout.WEST, sizePanel ) ;
	sizeAndStylePanel.add( BorderLayout.CENTER, stylePanel ) ;
	topPanel.add( BorderLayout.CENTER, sizeAndStylePanel ) ;

	add( BorderLayout.NORTH, topPanel ) ;

	String[] envfonts =  fontNames;
	fonts = new JComboBox( envfonts );
	fonts.setMaximumRowCount( 9 );
	fonts.addItemListener( this );
	// Set here because filling the combo selects its first item before this listener is attached,
	// so no event reports it.
	fontchoice = envfonts[ 0 ];
	fontPanel.add( fonts );

	sizes = new JComboBox(
	    new Object[]
	    {
	    "10", "11", "12", "13", "14", "15",
	    "16", "17", "18", "19", "20", "21",
	    "22", "23",} );
	sizes.setMaximumRowCount( 9 );
	sizes.addItemListener( this );
	sizePanel.add( sizes );

	styles = new JComboBox(
		        new Object[]
		        {
		        "PLAIN", "BOLD", "ITALIC", "BOLD & ITALIC", } );
	styles.setMaximumRowCount( 9 );
	styles.addItemListener( this );
	sizes.setMaximumRowCount( 9 );
	stylePanel.add( styles ) ;

	// 中间显示范例文字区域
    fontC = new FontPanel();
	fontC.setBackground( Color.white );
    add( BorderLayout.CENTER, fontC ) ;

  }

/**
 * 单击下拉列表事件监听
 * 当有下拉选项改动时，调用fontC有关更改字体的方法
 * @param e ItemEvent
 */
@Override
public void itemStateChanged(ItemEvent e)
{
  // A combo change fires a DESELECTED event for the old item and a SELECTED event for the new one.
  // Only the latter is handled, so the preview is rebuilt once.
  if (e.getStateChange() != ItemEvent.SELECTED)
    return;
  Object source = e.getSource();
  if (source == fonts)
  {
    fontchoice = (String)fonts.getSelectedItem();
  }
  else if (source == styles)
  {
    index = styles.getSelectedIndex();
    stChoice=index;
  }
  else
  {
    // Only three combos listen, so any other source here is the sizes combo.
    siChoice = (String)sizes.getSelectedItem();
  }
  // Example: picking BOLD gives index 1, which is Font.BOLD, with the current name and size kept.
  fontC.changeFont( fontchoice, stChoice, siChoice );
}
/**
 * 初始化字体模板颜色属性
 * @param color Color
 */
public void setColor( Color color )
{
    this.color = color ;
    fontC.setForeground( color ) ;
}

/**
 * 取得设定的字体属性
 * @return Font
 */
public Font getChangedFont(){
  // thisFont changes only through changeFont. Calling setFont on the preview alone leaves it
  // unchanged.
  return fontC.thisFont;
}

/**
 * 设置图形字体属性
 * @param font Font
 */
public void setChangedFont( Font font ) {
  fontC.setFont( font ) ;

  // The choice fields are set before the combos move, so each event the combos fire below rebuilds
  // the preview from the new name, style and size rather than the old ones.
  fontchoice = font.getName();
  stChoice = font.getStyle();
  siChoice = String.valueOf( font.getSize() );
  // The preview starts as the given font, also when no combo below changes and so fires no event.
  fontC.changeFont( fontchoice, stChoice, siChoice );
  // A name not in the list keeps the font's own name as the choice. The same holds below for sizes
  // outside 10 to 23.
  for ( int i = 0; i < fonts.getItemCount(); i++ ) {
    if ( font.getName().equals( ( String ) fonts.getItemAt( i) ) ) {
      fonts.setSelectedIndex( i );
      break;
    }
  }

  for ( int i = 0; i < sizes.getItemCount(); i++ ) {
    if ( font.getSize() == new Integer( (String) sizes.getItemAt( i) ).intValue() ) {
      sizes.setSelectedIndex( i );
      break;
    }
  }
  // Font styles run 0 to 3 in the same order as the styles combo, so the style is also the index.
  styles.setSelectedIndex( font.getStyle() );
}

/**
 * 得到当前要编辑的文本
 * @return String
 */
public String getText() {
  return fontC.getText();
}

/**
 * 设置当前的文字说明文本
 * @param text String
 */
public void setText( String text ) {
  fontC.setText( text ) ;
}

/**
 * 工作函数，输入当前要处理的线条图形对象，弹出一个字体编辑框
 * @param analyzeShape AnalyzeShape
 */
static public void doWork( AnalyzeShape analyzeShape ) {
  TextEditPanel p = new TextEditPanel(analyzeShape);
  if (analyzeShape == null) {
    return;
  }
  // Color only tints the preview; on OK, just the text and the font are written back.
  p.setColor( analyzeShape.getColor() ) ;
  p.setText( analyzeShape.getText() ) ;
  p.setChangedFont( analyzeShape.getFont() ) ;
  int i = JOptionPane.showOptionDialog(
                           analyzeShape.getChartArea().getParentCanvas().getDisplayComponent(),
      p, WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropCfg_Notation),
      JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE ,
                                       null,null,null);
  if(i==JOptionPane.OK_OPTION){
    analyzeShape.setText( p.getText() );
    analyzeShape.setFont( p.getChangedFont() );
  }
}
}
