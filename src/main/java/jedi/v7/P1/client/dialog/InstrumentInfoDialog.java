/*
 * Shows a dialog with a PropertyTabbedPaneContainer of details for one instrument, after checking
 * that InstrumentDoc knows the instrument name. It either reuses one shared instance or creates a
 * new one, depending on the static create type. It registers for no API events, and its window
 * listener only clears the content on closing and closed. setInstrument and initComponent rebuild
 * the container from the stored name, and infoDialog, set by every constructor, backs
 * getDiaplayInstrument.
 */
package jedi.v7.P1.client.dialog;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.PropertyTabbedPaneContainer;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class InstrumentInfoDialog extends JDialog {

	public static final int DialogCreateType_Single = 1;

	public static final int DialogCreateType_New = 2;

	private static int dialogCreateType = DialogCreateType_Single;

	private static InstrumentInfoDialog infoDialog;
	
	private PropertyTabbedPaneContainer container;
	
	private String instrument;

	/**
	 * An unknown instrument shows an information message instead. In Single mode, getSingleDialog
	 * builds the content and initComponent builds it again. The reset at the start of
	 * initComponent leaves one container.
	 */
	public static void showInstrumentInfoDialog(String instrument) {
		Instrument instru=InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
		
		if (instru != null) {
			if (dialogCreateType == DialogCreateType_Single) {
				InstrumentInfoDialog tradeDialog = getSingleDialog(instrument);
				tradeDialog.initComponent();
				tradeDialog.setVisible(true);
			} else if (dialogCreateType == DialogCreateType_New) {
				InstrumentInfoDialog dialog = new InstrumentInfoDialog(MainFrame
						.getInstance(), instrument, false);
				dialog.setVisible(true);
			}
		} else {
			JOptionPane.showMessageDialog(MainFrame.getInstance(),
					Lang.Error_InstrumentNotExist, Lang.TradeName_LookInstrumentInfo,
					JOptionPane.INFORMATION_MESSAGE);
		}
	}	

	private InstrumentInfoDialog(Frame owner, String instru, boolean modal) throws HeadlessException {
		super(owner, Lang.DialogTitle_InstrumentInfo, modal);

		this.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				resetStatus();
			}

			public void windowClosing(WindowEvent e) {
				resetStatus();
			}
		});

		setInstrument(instru);

		infoDialog = this;

		// The size here is the packed size from initComponent, so the centered position depends on
		// the container's preferred size.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		this.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
	}

	private void setInstrument(String instrument) {
		this.instrument = instrument;
		initComponent();
	}

	private static InstrumentInfoDialog getSingleDialog(String instru) {
		if (infoDialog == null) {
			infoDialog = new InstrumentInfoDialog(MainFrame.getInstance(),
					instru, false);
		} else {
			infoDialog.setInstrument(instru);
		}
		return infoDialog;
	}

	private void initComponent() {
		this.resetStatus();

		this.getContentPane().setBackground(ClientColor.Color_TableScroll_bg);

		// Single mode hides the dialog so the shared instance can be shown again, while New mode
		// disposes each dialog on close.
		if (dialogCreateType == DialogCreateType_Single) {
			setDefaultCloseOperation(HIDE_ON_CLOSE);
		} else if (dialogCreateType == DialogCreateType_New) {
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		}

		container=new PropertyTabbedPaneContainer(instrument);
		
		this.getContentPane().add(container);
		this.pack();
	}

	@SuppressWarnings("deprecation")
	private void resetStatus() {
		getContentPane().removeAll();
		container=null;
	}
	
	/**
	 * Returns the stored name only while the latest built dialog is on screen, otherwise null.
	 */
	public static String getDiaplayInstrument() {
		if (infoDialog != null && infoDialog.isShowing()) {
			return infoDialog.instrument;
		}
		return null;
	}
}
