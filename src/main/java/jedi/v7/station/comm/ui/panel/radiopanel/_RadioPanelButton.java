/*
 * Radio button that carries a typed value next to its label and paints without an opaque
 * background.
 */
package jedi.v7.station.comm.ui.panel.radiopanel;

import javax.swing.JRadioButton;

class _RadioPanelButton<T> extends JRadioButton {
	
	private static final long serialVersionUID = -6526822261850824642L;
	private T value;
	
	public T getValue() {
		return value;
	}
	
	_RadioPanelButton(String name, T value){
		super(name);
		this.value = value;
		this.setOpaque(false);
	}
	
}
