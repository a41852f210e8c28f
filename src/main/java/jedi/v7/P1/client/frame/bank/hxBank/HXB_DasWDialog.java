/*
 * Single shared dialog that hosts the HXB deposit/withdraw form. getInstance creates it lazily
 * under a lock. showDialog rebuilds its content with a fresh HXB_DepositAndWithdraw panel on every
 * call, then sizes, centres and shows it.
 */
package jedi.v7.P1.client.frame.bank.hxBank;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;

/**
 * 
 * HXB 银行的充提款对话框
 */

public class HXB_DasWDialog extends JDialog
{
	private static final long serialVersionUID = 1166922058669762761L;
	private static HXB_DasWDialog instance = null;

	private HXB_DepositAndWithdraw hxbPanel;

	private HXB_DasWDialog()
	{
		super(MainFrame.getInstance());
		setTitle(Lang.Menu_File_Withdraw);
	}

	private static Object initLock = new Object();

	public static HXB_DasWDialog getInstance()
	{
		synchronized (initLock)
		{
			if (instance == null)
			{
				instance = new HXB_DasWDialog();
			}
		}
		return instance;
	}

	public void showDialog()
	{
		HXB_DasWDialog dialog = getInstance();
		dialog.initComponent();

		dialog.setSize(new Dimension(400, 280));
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}

	public void initComponent()
	{
		// Clearing first keeps a previous panel from stacking under the new one on repeated shows.
		getContentPane().removeAll();
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// The panel receives the dialog so that its rescind action can dispose it.
		hxbPanel = new HXB_DepositAndWithdraw(instance);
		hxbPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));
		getContentPane().add(hxbPanel);
	}
}
