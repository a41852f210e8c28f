package allone.wrtc.frame.component;

import java.awt.Insets;

/**
 * Constraint of a component in CommonSplitLayout: its share of the length (percent as given,
 * _actualPercent after the shares are normalised) and the bounds the layout gave it.
 */
public class CommonSplitConstraints {
	public float percent = 0;
	public float _actualPercent = 0;
	public Insets insets = new Insets(0, 0, 0, 0);
}
