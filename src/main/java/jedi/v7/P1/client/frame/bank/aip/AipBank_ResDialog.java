/*
 * Keeps a single rescind dialog, owned by the main frame and created on first request under a
 * lock. Each showDialog call replaces the content with a new AipBank_RescindE panel inside an
 * empty border. It then packs the dialog, centers it on screen, fixes its size and shows it.
 * Closing disposes the window but keeps the instance for reuse.
 */
package jedi.v7.P1.client.frame.bank.aip;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.WindowConstants;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;

/**
 * <pre>
 * 描述：解约对话框
 * </pre>
 */
public class AipBank_ResDialog extends JDialog
{
	private static final long serialVersionUID = 1166922058669762761L;

	private static AipBank_ResDialog instance = null;

	private AipBank_RescindE aipPanel;

	private AipBank_ResDialog()
	{
		super(MainFrame.getInstance());
		this.setTitle(Lang.Commlabel_Bank_CancelContral);
	}
	private static Object initLock = new Object();

	public static AipBank_ResDialog getInstance()
	{

		synchronized (initLock) {
			if (instance == null)
			{
				instance = new AipBank_ResDialog();
			}
		}
		return instance;
	}

	public void showDialog()
	{
		AipBank_ResDialog dialog = AipBank_ResDialog.getInstance();
		dialog.initComponent();
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setResizable(false);
		dialog.setVisible(true);
	}

	public void initComponent()
	{
		this.getContentPane().removeAll();
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		aipPanel = new AipBank_RescindE();
		aipPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));
		this.getContentPane().add(aipPanel);
	}

}
