package allone.wrtc.frame.canvas.news;

import java.awt.Color;
import java.io.Serializable;

import javax.swing.Action;

/**
 * What a line picture shows: a price level, its text and colour, and the action its menu offers.
 */
public class LineInformation implements Serializable {
	private static final long serialVersionUID = 3344950207451838036L;
	private float price;
	private String text;
	private Color color = Color.BLUE;
	private transient Action action;

	public LineInformation(float price, String text, Action action) {
		this.price = price;
		this.text = text;
		this.action = action;
	}

	public float getPrice() {
		return price;
	}

	public String getText() {
		return text;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public Action getAction() {
		return action;
	}
}
