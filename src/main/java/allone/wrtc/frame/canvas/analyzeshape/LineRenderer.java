package allone.wrtc.frame.canvas.analyzeshape;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class LineRenderer extends JLabel implements ListCellRenderer
{
  /**
   * One icon is shared by all cells. It is reconfigured before each cell is painted, so its state
   * only holds until the next call.
   */
  private static LineIcon icon = new LineIcon();

    // This is the only method defined by ListCellRenderer.  We just
    // reconfigure the Jlabel each time we're called.

@Override
public Component getListCellRendererComponent(
  JList list,
  Object value, // value to display
  int index,        // cell index
  boolean isSelected,   // is the cell selected
  boolean cellHasFocus) // the list and the cell have the focus
  {
    // Items must be Integer. Any other value throws ClassCastException, and null throws
    // NullPointerException.
    Integer lineWidth = (Integer)value ;
	icon.setLineWidth( lineWidth.intValue() );
    setIcon( icon );

    if ( isSelected )
    {
      setBorder( BorderFactory.createLineBorder( Color.gray, 1 ) ) ;
    }
    else
    {
      setBorder( BorderFactory.createLineBorder( Color.lightGray, 1) ) ;
    }
    return this;
  }
}
