/*
 * Shows a name label and a value label side by side, 3 pixels apart. The key object is kept only
 * for getKey and is never displayed. Value text comes from convertValueToString, which subclasses
 * can override.
 */
package jedi.v7.P1.client.frame.component;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class KVLabel extends JPanel {
	
	private Object key;
	
	private String keyName;
	
	private Object value;
	
	private JLabel keyLabel;
	
	private JLabel valueLabel;

	/**
	 * initComponent runs inside this constructor, so an override of convertValueToString is called
	 * before the subclass's own fields are set.
	 */
	public KVLabel(Object key, String keyName, Object value) {
		super();
		this.key = key;
		this.keyName = keyName;
		this.value = value;
		initComponent();
	}

	/**
	 * @return the key
	 */
	public Object getKey() {
		return key;
	}
	
	/**
	 * 设置key的字体
	 */
	public void setKeyFont(Font font){
		keyLabel.setFont(font);
	}
	
	/**
	 * 获得key的字体
	 */
	public Font getKeyFont(){
		return keyLabel.getFont();
	}
	
	public Font getValueFont(){
		return valueLabel.getFont();
	}
	
	public void setValueFont(Font font){
		valueLabel.setFont(font);
	}
	
	/**
	 * 更新Name显示
	 */
	public void updateKeyName(String keyName){
		this.keyName = keyName;
		keyLabel.setText(keyName);
	}
	
	/**
	 * 获取值Label
	 * @return
	 */
	public JLabel getValueLabel(){
		return valueLabel;
	}
	
	/**
	 * @param value the value to set
	 */
	public void updateValue(Object value) {
		this.value = value;
		// The stored value and its text are updated together, so later calls to
		// convertValueToString see the same value.
		valueLabel.setText(convertValueToString(value));
	}
	
	private void initComponent(){
		setOpaque(false);
		
		keyLabel = new JLabel(keyName);
		
		valueLabel = new JLabel(convertValueToString(value));
		
		setLayout(new JideBoxLayout(this, JideBoxLayout.X_AXIS, 3));		
		add(keyLabel , JideBoxLayout.FIX);
		// Only the key label is fixed in size; the value label is added without FIX.
		add(valueLabel);
	}
	
	/**
	 * 将值转换为String
	 * @param value
	 * @return
	 */
	protected String convertValueToString(Object value){
		// Concatenation turns a null value into the text "null".
		return value + "";
	}

}
