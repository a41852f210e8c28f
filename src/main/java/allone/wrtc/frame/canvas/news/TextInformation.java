package allone.wrtc.frame.canvas.news;

import java.io.Serializable;

import javax.swing.Action;

/**
 * A text shown at the top of the main chart and the action a click on it starts.
 */
public class TextInformation implements Serializable {
	private static final long serialVersionUID = -1660424569434364401L;
	private String text;
	private transient Action action;

	public TextInformation(String text, Action action) {
		this.text = text;
		this.action = action;
	}

	public String getText() {
		return text;
	}

	public Action getAction() {
		return action;
	}
}
