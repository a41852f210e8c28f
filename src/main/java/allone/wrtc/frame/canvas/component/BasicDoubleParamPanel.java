/*
 * Edits one double parameter as a label plus text field, returning the typed number under a fixed
 * key and falling back to the constructor's value when the text does not parse.
 */
package allone.wrtc.frame.canvas.component;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class BasicDoubleParamPanel extends JPanel{
	private static final long serialVersionUID = 1887165908140518184L;

	private String key;
	private String label;
	private double value;
	
	private JTextField textField;
	
	private JLabel textLabel;
	private int labelWidth = 0;
	
	public BasicDoubleParamPanel(String key,String label,double value) {
		this(key,label,value,0);
	}
	
	public BasicDoubleParamPanel(String key,String label,double value,int labelWidth) {
		this.key = key;
		this.label = label;
		this.value = value;
		this.labelWidth = labelWidth;
		BorderLayout layout = new BorderLayout();
		layout.setHgap(10);
		
		this.setLayout(layout);
		initComponent();
	}
	
	public String getKey(){
		return key;
	}
	
	private void initComponent(){
		textField = new JTextField();
		// The field is still empty here, so the parse fails and the box starts with the fallback
		// value, e.g. 2.5 shows as "2.5".
		textField.setText(getValueString());
		textLabel = new JLabel(label);
		textLabel.setMinimumSize(new Dimension(30, 20));
		// With labelWidth 0, as the three-argument constructor passes, the label keeps its natural
		// preferred size.
		if(labelWidth>0){
			Dimension labelSize = textLabel.getSize();
			labelSize.width = labelWidth;
			textLabel.setPreferredSize(labelSize);
		}
		
		this.add(textLabel,BorderLayout.WEST);
		this.add(textField);
	}
	
	public double getDoubelValue(){
		double tv = value;
		try {
			// Spaces are trimmed first; any parse failure, such as "abc" or an empty field, leaves
			// tv at the constructor value.
			tv = Double.valueOf(textField.getText().trim());
		} catch (Exception e) {
		}
		return tv;
	}
	
	public String getValueString(){
		return ""+getDoubelValue();
	}
}
