/*
 * A single shared dialog that shows one price warning at a time, centred on the screen. Each
 * showDialog call builds a fresh message panel, clears the content pane, sizes the dialog to
 * 250×205, centres it and makes it visible. The close handler is attached once; it hides the
 * dialog and destroys whichever panel is current at that moment.
 */
package unused.jedi.v7.P1.client.frame.pricewarning.new1;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.comm.datastruct.DB.PriceWarning;

public class ShowMessageDialog extends JDialog {

	private static final long serialVersionUID = -2372854602732927271L;
	
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static ShowMessageDialog instance;
	
	private PriceWaringShowMessagePanel pwsmPanel;
	
	private boolean closeListenerAdded;
	
	public static ShowMessageDialog getInstance() {
		if (instance == null) {
			instance = new ShowMessageDialog();
		}
		return instance;
	}

	public void showDialog(PriceWarning priceWarning) {
		
		pwsmPanel = new PriceWaringShowMessagePanel(priceWarning);
		
		init();
	}
	
	public void destory(){
		if(pwsmPanel != null){
			pwsmPanel.destroy();
		}
	}
	
	private void init(){
		layoutComponent();
	}

	private void layoutComponent(){
		// Removes the previous warning's panel so that only the newest one is shown.
		getContentPane().removeAll();

		setSize(new Dimension(250, 205));
		setTitle(Lang.DialogTitle_PriceWarning);

		// center the dialog on the screen
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		
		this.getContentPane().add(pwsmPanel);
		
		// For example, a 1920×1080 screen gives (1920−250)/2 = 835 and (1080−205)/2 = 437 after
		// integer division.
		this.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
		
		// The flag keeps repeated showDialog calls from stacking listeners. The listener reads
		// pwsmPanel when the window closes, so it destroys the latest panel.
		if (!closeListenerAdded) {
			closeListenerAdded = true;
			this.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					ShowMessageDialog.this.setVisible(false);
					pwsmPanel.destroy();
				}
			});
		}

		this.setVisible(true);
	}

}
