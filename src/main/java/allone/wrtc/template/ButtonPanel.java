/*
 * Pairs a right-aligned text label with a colour button in one panel: the label fills the centre
 * of a BorderLayout with a 3-pixel horizontal gap and the button sits at the east edge. Text
 * changes go to the label, while colour reads, writes and change listeners go to the button.
 */
package allone.wrtc.template;

import allone.wrtc.frame.canvas.component.CButton;
import allone.wrtc.frame.canvas.component.ColorChangeListener;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ButtonPanel extends JPanel {

	private CButton button;
	private JLabel label;
	
	public ButtonPanel(String buttonName, Color bColor) {
		super();
		
		label = new JLabel(buttonName);
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		
		this.setLayout(new BorderLayout(3,0));
		this.add(label);
		
		button = new CButton(bColor);   
		this.add(button, BorderLayout.EAST);
	}

	public void setText(String text) {
		label.setText(text);
		
	}
	
	public void addColorChangeListener(ColorChangeListener colorChangeListener) {
		button.addColorChangeListener(colorChangeListener);
	}

	public void setColor(Color color) {
		button.setColor(color);
		
	}

	public Color getColor(){
		return button.getColor();
	}
}
