/*
 * Background-colour button for the ordinate dialog: a picked colour goes to the panel's background
 * button instead of its line-colour button.
 */
package allone.wrtc.frame.canvas.doc;

import java.awt.Color;

public class OrdinateBgColorPanel extends OrdinateColorButton {

	public OrdinateBgColorPanel(OrdinateConfigurPanel ordinateConfigurPanel) {
		super(ordinateConfigurPanel);
	}
	
	public void setColor(Color color) {
		this.color=color;
		if(panel!=null){
			panel.setBgColor(color);
		}
		repaint();
	}
	


}
