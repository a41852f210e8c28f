/*
 * Shows a list of account messages in a MsgToAccountBoard inside one shared dialog owned by the
 * main frame. showMessageDialog turns the array into a list, creates the dialog on first use or
 * swaps the board's messages on later calls, then shows it. The dialog is 500 by 400 pixels and
 * centred on the screen when first built.
 */
package jedi.v7.P1.client.dialog;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.message.MsgToAccountBoard;
import jedi.v7.comm.datastruct.DB.MessageToAccount;

public class MessageToAccountDialog extends JDialog {
	private MsgToAccountBoard msgBoard;
	/**
	 * The one shared instance; its owner and modality come from the first call, and later modal
	 * arguments are ignored.
	 */
	private static MessageToAccountDialog msgDialog;
	
	public static void showMessageDialog(MessageToAccount msgList[], boolean modal) {
        // Arrays.asList wraps the array as a fixed-size list; a null array throws
        // NullPointerException here.
        MessageToAccountDialog tradeDialog = getSingleDialog(Arrays.asList(msgList),
                modal);
        tradeDialog.setVisible(true);
    }
	
	private MessageToAccountDialog(java.awt.Frame owner, List<MessageToAccount> msgList,
            boolean modal) throws HeadlessException {
	    super(owner, Lang.DialogTitle_MessageToAccount, modal);		
		initComponent();
		setMessage(msgList);
		
		// Set window size.
        setSize(new Dimension(500, 400));
                
        // Screen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        
        // Window
        Dimension frameSize = this.getSize();
        
        // Centres on the whole screen: on a 1920x1080 screen the 500x400 dialog goes to (710,
        // 340).
        this.setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
	}
	
	public void setMessage(List<MessageToAccount> msgList) {
		msgBoard.setMessage(msgList);
	}

	private static MessageToAccountDialog getSingleDialog(List<MessageToAccount> msgList,
            boolean modal) {
		if (msgDialog == null) {
			msgDialog = new MessageToAccountDialog(MainFrame.getInstance(), msgList, modal);
		} else {
			// Reuse path: only the board's contents change; size and position stay as they were.
			msgDialog.setMessage(msgList);;
		}
        return msgDialog;
    }
	
	private void initComponent() {
		msgBoard = new MsgToAccountBoard();
		msgBoard.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		getContentPane().add(msgBoard);
	}
}
