/*
 * Keeps one dialog per owner window in a static map and creates it on first request, with the
 * owner as its Dialog or Frame parent. A listener on the owner removes and disposes the cached
 * dialog when the owner closes. A null owner, or one that is neither Dialog nor Frame, gets a new
 * ownerless dialog on every call that is not cached. resetLocation centers the dialog on the
 * screen.
 */
package allone.wrtc.frame.canvas.component;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JDialog;

public class GuidesCfgDialog extends JDialog {
	private static final long serialVersionUID = 3025264629933067705L;
	
	/**
	 * Keyed by owner window; an entry leaves the map only through the owner's close listener.
	 */
	private static ConcurrentHashMap<Window, GuidesCfgDialog> dialogMap = new ConcurrentHashMap<Window, GuidesCfgDialog>();

	private GuidesCfgDialog(Frame frameForComponent, boolean modal) {
		super(frameForComponent, modal);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	private GuidesCfgDialog(Dialog dialogForComponent, boolean modal) {
		super(dialogForComponent, modal);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	public static GuidesCfgDialog getInstance(Window windowForComponent,
			boolean modal) {
		// A final copy so the anonymous listener below can capture the owner.
		final Window tempWindow = windowForComponent;
		if (windowForComponent == null) {
			return new GuidesCfgDialog((Frame) null, modal);
		}
		GuidesCfgDialog dialog = dialogMap.get(windowForComponent);
		// On a cache hit the modal argument is ignored, and the dialog keeps the modality it was
		// created with.
		if (dialog != null) {
			return dialog;
		}
		if (windowForComponent instanceof Dialog) {
			dialog = new GuidesCfgDialog((Dialog) windowForComponent, modal);
		} else if (windowForComponent instanceof Frame) {
			dialog = new GuidesCfgDialog((Frame) windowForComponent, modal);
		} else {
			return new GuidesCfgDialog((Frame) null, modal);
		}
		dialogMap.put(windowForComponent, dialog);
		// Both closing and closed are handled; whichever fires first removes and disposes the
		// dialog, and the second finds nothing.
		windowForComponent.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				GuidesCfgDialog dialog = dialogMap.remove(tempWindow);
				if (dialog != null) {
					dialog.dispose();
				}
			}
			
			public void windowClosing(WindowEvent e) {
				GuidesCfgDialog dialog = dialogMap.remove(tempWindow);
				if (dialog != null) {
					dialog.dispose();
				}
			}
		});
		return dialog;
	}
	
	public void resetLocation() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = getSize();
		// Clamping the size to the screen keeps the offsets non-negative; for example, a 1920x1080
		// screen and an 800x600 dialog give location (560, 240).
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
	}
}
