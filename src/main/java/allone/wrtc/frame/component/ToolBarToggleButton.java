/*
 * Toolbar JToggleButton built the same way as the plain toolbar button: no focus ring, zero
 * margins, and a three-image array for normal, pressed and rollover. Because the pressed image is
 * also set as the selected icon, a toggled-on button keeps looking pressed.
 */
package allone.wrtc.frame.component;

import java.awt.Image;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

public class ToolBarToggleButton extends JToggleButton {

	
	Image[] image;
	String str = "";
	Action action;
	
	public ToolBarToggleButton() {
		super();
		setFocusPainted(false);
		setMargin(new Insets(0,0,0,0));
	}
	
	public ToolBarToggleButton(Image[] image) {
		this();
	}
	
	public ToolBarToggleButton(Image[] image, String text) {
		this(image);
		this.image = image;
		addImage(image);
		setToolTipText(text);
	}
	
	public ToolBarToggleButton(String text) {
		this();
		this.str = text;
		setString(text);
	}
	
	public ToolBarToggleButton(Image[] image, String text,Action action) {
		this();
		setAction(action);
		addImage(image);
		setToolTipText(text);
	}
	
	/**
	 * All three icons are built before any is applied, so an array shorter than three fails inside
	 * the try and changes nothing.
	 */
	public void addImage(Image[] image)
	{
		if(image==null)
			return;
		try{
			ImageIcon[] icon = new ImageIcon[3];
			for(int i=0;i<3;i++)
			{
				icon[i] = new ImageIcon(image[i]);
			}
			setIcon(icon[0]);
			setPressedIcon(icon[1]);
			setRolloverIcon(icon[2]);
			
			setRolloverSelectedIcon(icon[1]);		
			setSelectedIcon(icon[1]);
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Rejects null, wrong length or null entries; only a full set of three is applied.
	 */
	public void addImageIcon(ImageIcon[] icon){
		if(icon==null 
		|| icon.length!=3
		|| icon[0]==null 
		|| icon[1]==null 
		|| icon[2]==null){
			return;
		}
		try{
			setIcon(icon[0]);
			setPressedIcon(icon[1]);
			setRolloverIcon(icon[2]);
			
			setRolloverSelectedIcon(icon[1]);		
			setSelectedIcon(icon[1]);
		}catch(Exception e){
			
		}
	}
	
	public void setString(String text){
		this.setToolTipText(text);
	}

}
