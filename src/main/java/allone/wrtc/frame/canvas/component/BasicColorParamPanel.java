/*
 * Shows one editable colour as a right-aligned text label on the left and a CButton swatch filling
 * the rest, and reports the colour currently held by the button under a fixed key.
 */
package allone.wrtc.frame.canvas.component;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class BasicColorParamPanel extends JPanel{
	private static final long serialVersionUID = 3275391054785370430L;

	private CButton cbutton;
	
	private String colorKey;
	private Color color;
	
	private String label;
	
	public BasicColorParamPanel(String colorKey,String label,Color color) {
		this.colorKey = colorKey;
		this.color = color;
		this.label = label;
		BorderLayout layout = new BorderLayout();
		layout.setHgap(10);
		
		this.setLayout(layout);
		initComponent();
	}
	
	private void initComponent(){
		cbutton = new CButton(color);
		JLabel textLab = new JLabel(label);
		textLab.setHorizontalAlignment(JLabel.RIGHT);
		// A blank or all-space label keeps its natural width instead of the fixed 45x20 size, so
		// unlabelled rows reserve no empty column.
		if(label.trim().length() > 0) textLab.setPreferredSize(new Dimension(45,20)); 
		this.add(textLab,BorderLayout.WEST);
		this.add(cbutton);
	}
	
	public Color getColor(){
		return cbutton.getColor();
	}
	
	public String getColorKey(){
		return colorKey;
	}
}
