/*
 * Transparent check box holding one value of any type, read back through getValue when its panel
 * collects the selections.
 */
package jedi.v7.station.comm.ui.panel.checkpanel;

import javax.swing.JCheckBox;

/**
 * 使用方法：checkbox，使用setSelected(true)方法保持按钮选中。
 * @param <T>
 */
class _CheckPanelButton<T> extends JCheckBox{
	private static final long serialVersionUID = 6828740823197679752L;
	private T value = null;
	public T getValue(){
		return value;
	}
	_CheckPanelButton(String name,T value){
		super(name);
		this.value = value;
		setOpaque(false);
	}	
}
