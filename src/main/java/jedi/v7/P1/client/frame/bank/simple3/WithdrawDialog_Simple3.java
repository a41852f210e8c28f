/*
 * Creates and shows one shared dialog, owned by the main frame, that holds the withdrawal
 * application form. getInstance builds it once under a lock, sizes it to 350 by 300 and centres it
 * on its owner. showDialog reuses that instance. close only disposes it, so the next showDialog
 * brings back the same dialog and form.
 */
package jedi.v7.P1.client.frame.bank.simple3;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.JEDIUIUtil;

public class WithdrawDialog_Simple3 extends JDialog 
{

	private static final long serialVersionUID = -1010984904903915511L;
	
	private WithdrawDialog_Simple3_Panel withdrawPanel;
	
	private WithdrawDialog_Simple3()
	{
		super(MainFrame.getInstance());		
		setTitle(Lang.DialogTitle_SendWithdrawApp);
		initComponent();
	}
	private void initComponent()
	{
		withdrawPanel = new WithdrawDialog_Simple3_Panel();
		withdrawPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));
		getContentPane().add(withdrawPanel);
	}
	private static Object initLock = new Object();
	private static WithdrawDialog_Simple3 instance;
	public static WithdrawDialog_Simple3 getInstance()
	{
		// The lock makes the null check and the creation one step, so callers on two threads still
		// get a single dialog.
		synchronized (initLock)
		{
			if(instance==null)
			{
				instance = new WithdrawDialog_Simple3();
				instance.setSize(new Dimension(350,300));
				JEDIUIUtil.locateOwnerCenter(instance);
			}
		}
		return instance;
	}
	
	public static void showDialog()
	{
		WithdrawDialog_Simple3 dialog = WithdrawDialog_Simple3.getInstance();
		dialog.setVisible(true);
	}
	
	public void close()
	{
		this.dispose();
	}

}
