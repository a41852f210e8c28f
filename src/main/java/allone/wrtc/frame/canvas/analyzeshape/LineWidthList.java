/*
 * Combo box offering line widths 1, 2 and 3, each drawn by LineRenderer as a sample line in the
 * shared static color.
 */
package allone.wrtc.frame.canvas.analyzeshape;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComboBox;

/**
* 绘图线条类型的选择JComboBox
*/

public class LineWidthList extends JComboBox
{
  static Color color=Color.black;
  ShapeProPanel panel;

public LineWidthList()
{
  super(
	new Integer[]
    {
      new Integer( 1 ),
      new Integer( 2 ),
      new Integer( 3 ),
    } ) ;
  setPreferredSize(new Dimension(80, 30));
  setRenderer( new LineRenderer() );
  setBackground(Color.white);
}

public LineWidthList(ShapeProPanel panel)
{
  this();
  this.panel = panel;
}

public void setColor( Color color)
{
  // The field is static, so this changes the paint color for every list and icon.
  LineWidthList.color = color ;
  repaint();

}
public int getLineWidth()
{
  return ( ( Integer )getSelectedItem() ).intValue();
}

/**
 * 设置控件显示的宽度信息
 * @param width int
 */
public void setLineWidth( int width )
{
  // Only three items are checked, so a width outside 1 to 3 leaves the current selection as it
  // was.
  for ( int i = 0; i < 3; i++ )
  {
    if ( ( (Integer) getItemAt( i ) ).intValue() == width )
    {
      setSelectedIndex( i );
      break;
    }
  }
}
}
