/*
 * Keeps a single signing dialog, owned by the main frame and created on first request under a
 * lock. Each showDialog call rebuilds the content, packs the dialog, centers it on screen and
 * shows it. Closing disposes the window, yet the same instance is kept and shown again later.
 */
package jedi.v7.P1.client.frame.bank.aip;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.WindowConstants;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;

/**
 * <pre>
 * 描述：签约对话框
 * </pre>
 */
public class AipBank_PerterSignDialog extends JDialog
{
	private static final long serialVersionUID = 1166922058669762761L;

	private static AipBank_PerterSignDialog instance = null;

	private AipBank_PreterSign aipPanel;

	private AipBank_PerterSignDialog()
	{
		super(MainFrame.getInstance());
		this.setTitle(Lang.Commlabel_Bank_Sign);
	}
	
	private static Object initLock = new Object();

	public static AipBank_PerterSignDialog getInstance()
	{
		synchronized (initLock) {
			if (instance == null)
			{
				instance = new AipBank_PerterSignDialog();
			}
		}
		return instance;
	}

	public void showDialog()
	{
		AipBank_PerterSignDialog dialog = AipBank_PerterSignDialog.getInstance();
		// A new panel is built on every call, so the fields start empty and the account data is
		// read again.
		dialog.initComponent();
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}

	public void initComponent()
	{
		this.getContentPane().removeAll();
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		aipPanel = new AipBank_PreterSign();
		aipPanel.setBorder(BorderFactory.createTitledBorder(Lang.LANG10043));
		this.getContentPane().add(aipPanel);
	}

}
