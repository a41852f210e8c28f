/*
 * Paints a named image as the panel background, either tiled across the whole area or drawn once
 * at the top-left corner. Every constructor and setImageName call updateImage, which asks
 * IconImageFactory for the icon twice: once to build a TexturePaint and once to keep the raw
 * Image. paintComponent copies both fields into locals and picks tile or icon mode from drawType.
 * In icon mode the preferred size also follows the image size. updateImage and setImageName are
 * synchronized, while paintComponent reads the fields without locking.
 */
package jedi.v7.P1.client.frame.component;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import jedi.v7.P1.client.config.UpdateImageHandler;
import jedi.v7.P1.client.frame.util.IconImageFactory;

/**
 * @desc 可定制背景图片和背景颜色的JPanel
 */
public class BackgroundPanel extends JPanel implements UpdateImageHandler {
	private TexturePaint texture;
	private Image drawImage;
	public String imageName;

	public static final int DrawType_Tile = 1;
	public static final int DrawType_Icon = 2;
	private int drawType = DrawType_Tile;
	public BackgroundPanel(){
		super();
		// The texture field is still null inside a constructor, so the image is always loaded at
		// construction. For constructors without a name, imageName is null here, and the result
		// depends on how IconImageFactory treats a null name.
		if(texture == null) {
			updateImage();
		}
	}
	public void setDrawType(int type) {
		this.drawType = type;
		// Only icon mode changes the preferred size, matching it to the image so layouts leave
		// room for it. Tile mode keeps whatever size the layout gives.
		if(type == DrawType_Icon) {
			Image tempDrawImage = drawImage;
			if(tempDrawImage != null) {
				this.setPreferredSize(new Dimension(tempDrawImage.getWidth(this), tempDrawImage.getHeight(this)));
			}
		}
		repaint();
	}
	
	public int getDrawType() {
		return this.drawType;
	}
	
	public BackgroundPanel(String iconName) {
		super();
		this.imageName = iconName;
		if(texture == null) {
			updateImage();
		}
	}
	
	public BackgroundPanel(LayoutManager layout){
		super(layout);
		if(texture == null) {
			updateImage();
		}
	}
	
	public BackgroundPanel(String imageName, LayoutManager layout){
		super(layout);
		this.imageName = imageName;
		if(texture == null) {
			updateImage();
		}
	}
	
	public synchronized void setImageName(String imageName){
		this.imageName = imageName;
		updateImage();
	}
	
	public String getImageName(){
		return this.imageName;
	}
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		// Both fields are read once into locals so a concurrent updateImage cannot swap them
		// between the null check and the drawing call.
		TexturePaint tempTexture = texture;
		Image tempDrawImage = drawImage;
		if(drawType == DrawType_Tile && tempTexture != null) {
			g2.setPaint(tempTexture);
			int w = this.getSize().width;
			int h = this.getSize().height;
			// TexturePaint repeats its image across the filled shape, so filling the full
			// component size tiles the image from the origin.
			g2.fill(new Rectangle(0, 0, w, h));
		}else if(drawType == DrawType_Icon && tempDrawImage != null) {
			g2.drawImage(tempDrawImage, 0, 0, this);
		}
	}
	
	public Image getImage(){
		ImageIcon imgIcon = IconImageFactory.getImageIcon(this.imageName);
		if(imgIcon != null){
			return imgIcon.getImage();
		}
		return null;
	}
	
	public TexturePaint getImageTexture(){
		ImageIcon imgIcon = IconImageFactory.getImageIcon(this.imageName);
		if(imgIcon != null){
			try{
				Image img = imgIcon.getImage();
				int iw = img.getWidth(this);
				int ih = img.getHeight(this);
				// The image is drawn over the panel's background color into an RGB buffer, so
				// transparent pixels take that color in every tile. If the width or height is not
				// yet known (-1), creating the buffer throws, and the catch below returns null,
				// which turns tiling off.
				BufferedImage bi = new BufferedImage(iw ,ih, BufferedImage.TYPE_INT_RGB);
				Graphics2D tG2 = bi.createGraphics();
				tG2.drawImage(img, 0, 0, getBackground(), this);
				tG2.dispose();
				Rectangle r = new Rectangle(0, 0, iw, ih);
				return new TexturePaint(bi, r);
			}catch(Exception e) {
				return null;
			}
		}
		return null;
	}
	
	@Override
	public synchronized void updateImage(){
		this.texture = getImageTexture();
		this.drawImage = getImage();
		// Constructors run before any setDrawType call, so at construction the mode is always
		// tile. In that case the image size is applied only later, when setDrawType switches to
		// icon mode.
		if(getDrawType() == DrawType_Icon) {
			Image tempDrawImage = drawImage;
			if(tempDrawImage != null) {
				this.setPreferredSize(new Dimension(tempDrawImage.getWidth(this), tempDrawImage.getHeight(this)));
			}
		}
	}
}
