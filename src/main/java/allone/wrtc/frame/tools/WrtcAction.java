package allone.wrtc.frame.tools;

import java.util.Locale;

import javax.swing.AbstractAction;

/**
 * An action of the chart whose texts follow the language.
 */
public abstract class WrtcAction extends AbstractAction {
	private static final long serialVersionUID = 4650834402931932140L;

	public abstract void changeLanguage(Locale locale);

	/** Sets the action's texts from the current language. */
	public abstract void updateUIText();
}
