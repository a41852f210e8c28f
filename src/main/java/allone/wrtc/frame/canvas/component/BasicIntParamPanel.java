/*
 * Edits one int parameter as a label plus text field and returns the typed integer under a fixed
 * key, falling back to the constructor's value on unparsable text.
 */
package allone.wrtc.frame.canvas.component;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class BasicIntParamPanel extends JPanel{
	private static final long serialVersionUID = 3333786377913141966L;

	private String key;
	private String label;
	private int value;
	
	private JTextField textField;
	
	private JLabel textLabel;
	private int labelWidth = 0;
	
	public BasicIntParamPanel(String key,String label,int value) {
		this(key,label,value,0);
	}
	
	public BasicIntParamPanel(String key,String label,int value,int labelWidth) {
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
		// The field is empty when this runs, so the parse fails and the box starts with the
		// constructor value, e.g. 14 shows "14".
		textField.setText(getValueString());
		textLabel = new JLabel(label);
		textLabel.setMinimumSize(new Dimension(30, 20));
		if(labelWidth>0){
			Dimension labelSize = textLabel.getSize();
			labelSize.width = labelWidth;
			textLabel.setPreferredSize(labelSize);
		}
		
		this.add(textLabel,BorderLayout.WEST);
		this.add(textField);
	}
	
	public int getDoubelValue(){
		int tv = value;
		try {
			// Integer.valueOf rejects decimals, so " 20 " gives 20 but "3.5" or "" keeps the
			// initial value.
			tv = Integer.valueOf(textField.getText().trim());
		} catch (Exception e) {
		}
		return tv;
	}
	
	public String getValueString(){
		return ""+getDoubelValue();
	}
}
