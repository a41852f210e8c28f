/*
 * Toolbar JButton with no focus ring and zero margins. Images come as a three-entry array: normal,
 * pressed, rollover. The pressed image is reused for the selected and rollover-selected states.
 * Every constructor chains to the no-argument one for the shared look.
 */
package allone.wrtc.frame.component;

import java.awt.Image;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class ToolBarButton extends JButton {

	
	Image[] image;
	String str = "";
	Action action;
	
	public ToolBarButton() {
		super();
		setFocusPainted(false);
		setMargin(new Insets(0,0,0,0));
	}
	
	public ToolBarButton(Image[] image) {
		this();
	}
	
	public ToolBarButton(Image[] image, String text) {
		this(image);
		this.image = image;
		addImage(image);
		setToolTipText(text);
	}
	
	public ToolBarButton(String text) {
		this();
		this.str = text;
		setString(text);
	}
	
	public ToolBarButton(Image[] image, String text,Action action) {
		this();
		setAction(action);
		addImage(image);
		setToolTipText(text);
	}
	
	/**
	 * All three icons are built before any is applied, so an array shorter than three throws
	 * inside the try and leaves the current icons unchanged.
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
	 * Accepts only exactly three non-null icons; anything else is ignored.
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
