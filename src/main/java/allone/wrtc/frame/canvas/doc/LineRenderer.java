/*
 * Renders each list entry, expected to be an Integer line width, as a line preview whose border is
 * gray when selected and light gray otherwise.
 */
package allone.wrtc.frame.canvas.doc;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class LineRenderer extends JLabel implements ListCellRenderer {
  // default icon
  private static LineIcon icon = new LineIcon();

  public Component getListCellRendererComponent(JList list, Object value,
                                                int index, boolean isSelected, boolean cellHasFocus) {
	  // A value that is not an Integer throws ClassCastException.
	  Integer lineWidth = (Integer)value;
    icon.setLineWidth(lineWidth);
    setIcon(icon);
    if(isSelected){
      setBorder(BorderFactory.createLineBorder(Color.gray, 1));
    }else{
      setBorder(BorderFactory.createLineBorder(Color.lightGray, 1));
    }
    return this;
  }
}
