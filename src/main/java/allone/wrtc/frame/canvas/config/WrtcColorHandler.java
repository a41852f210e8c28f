package allone.wrtc.frame.canvas.config;

import allone.wrtc.frame.canvas.LookAndFeelChangeInterface;

/**
 * A part that takes its colours from WrtcColor and follows look-and-feel changes.
 */
public interface WrtcColorHandler extends LookAndFeelChangeInterface {
	public void updateClientColor();
}
