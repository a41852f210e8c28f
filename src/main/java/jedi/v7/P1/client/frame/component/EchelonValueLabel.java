/*
 * A button painted as a stepped bar meter. echelonNum vertical bars sit 3 pixels apart, and their
 * heights grow with x by the factor quotiety. All bars are first drawn in a background color, then
 * the first value bars are redrawn in a color picked by value. A negative value draws the abnormal
 * icon instead of bars. resetSize runs on setEchelonNum and setMargin and sets the preferred size
 * to fit the bars plus the margins.
 */
package jedi.v7.P1.client.frame.component;

import com.jidesoft.swing.JideButton;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

import jedi.v7.P1.client.config.ClientColor;

/**
 * @desc 梯级值控件
 */
public class EchelonValueLabel extends JideButton{
	private int echelonNum;
	/**
	 * The default of 6 equals the default bar count, so every bar is lit until a value is set.
	 */
	private int value = 6;
	private Color[] colorGrades = new Color[] {
			ClientColor.Color_EchelonLight_Fg1,
			ClientColor.Color_EchelonLight_Fg2,
			ClientColor.Color_EchelonLight_Fg3,
			ClientColor.Color_EchelonLight_Fg4,
			ClientColor.Color_EchelonLight_Fg5,
			ClientColor.Color_EchelonLight_Fg6
	};
	private ImageIcon icon;
	
	public EchelonValueLabel(){
		// The public constructor always starts with six bars; setEchelonNum can change the count
		// afterwards.
		this(6);
	}
	
	private EchelonValueLabel(int echelonNum){
		super();	
		setEchelonNum(echelonNum);
	}
	
	public void setEchelonValue(int i){
		this.value = i;
		this.repaint();
	}
	
	/**
	 * 设置Margin后重新设置控件显示大小
	 */
	public void setMargin(Insets insets) {
		super.setMargin(insets);
		resetSize();
	}
	
	/**
	 * 重新设置控件显示大小
	 */
	private void resetSize() {
		// Example: with six bars and zero margins, the width is 18 and the height is round(18*0.7)
		// = round(12.6) = 13.
		Insets margin = getMargin();
		this.setPreferredSize(
					new Dimension(
						margin.left + margin.right + this.echelonNum * 3, 
						margin.top + margin.bottom + (int)Math.round(this.echelonNum * 3 * quotiety)
					)
				);
	}
	public int getEchelonValue(){
		return this.value;
	}
	
	public void setEchelonNum(int num){
		this.echelonNum = num;
		resetSize();
	}
	
	public int getEchelonNum(){
		return this.echelonNum;
	}
	
	public ImageIcon getAbnormalIcon() {
		return icon;
	}

	public void setAbnormalIcon(ImageIcon abnormalIcon) {
		this.icon = abnormalIcon;
	}
	
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D)g;
		g2.setColor(ClientColor.Color_Echelon_Bg);
		g2.fill(new Rectangle(getWidth(), getHeight()));
		if(this.value >= 0){
			g2.setStroke(new BasicStroke(2));
			Insets margin = this.getMargin();
			// Moves the origin to the bottom-left corner inside the margin so bars grow upward
			// along negative y.
			g2.translate(margin.left, getSize().height - margin.bottom);
			g2.setColor(ClientColor.Color_EchelonLight_Bg);
			for(int i = 0; i < this.echelonNum; i++){
				int x = i * 3;
				// Bar i spans round(3i*0.7) pixels. For example, i=4 gives x=12 and height
				// round(8.4)=8, and bar 0 has zero height.
				g2.drawLine(x, -getY(x), x, 0);
			}
			// The color index is clamped. A value of 0 or less uses the first color, above 6 uses
			// the last, and otherwise value-1 is used, so value 3 picks colorGrades[2].
			g2.setColor(this.value <= 0 ? colorGrades[0] : (this.value > colorGrades.length ? colorGrades[colorGrades.length -1] : colorGrades[this.value-1]));
			// The number of lit bars is capped at echelonNum, so a large value never draws past
			// the last bar.
			for(int i = 0; i < Math.min(this.echelonNum, getEchelonValue()); i++){
				int x = i * 3;
				g2.drawLine(x, -getY(x), x, 0);
			}
			// Undoes the translation so later painting on this Graphics uses normal coordinates.
			g2.translate(-margin.left, -(getSize().height - margin.bottom));
		}else{
			if(this.icon != null){
				// The icon is drawn at the component's corner, ignoring the margins.
				g.drawImage(this.icon.getImage(), 0, 0, EchelonValueLabel.this);
			}
		}
	}
	// 单位尺寸比例
	static int getY (int x) {
		return (int)Math.round(x * quotiety);
	}
	private static final double quotiety = 0.7;
}
