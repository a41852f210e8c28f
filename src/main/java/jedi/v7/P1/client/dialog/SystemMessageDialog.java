/*
 * Shows system messages (kick-out, system open or close, network lost) in a dialog with the text
 * and one confirm button. The static dialogCreateType chooses the mode: in single mode each
 * message type keeps one dialog in msgDialogMap, which is rebuilt with the new text and hidden on
 * close; in new mode every call builds a fresh dialog that is disposed on close. initComponent
 * rebuilds the whole content pane each time, and a window listener empties it when the window
 * closes, so a reused dialog is always rebuilt through setMessage before it is shown again.
 */
package jedi.v7.P1.client.dialog;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.util.JEDIUIUtil;

/**
 * 通用的系统消息对话框
 */
public class SystemMessageDialog extends JDialog {

	// 系统消息类型
	public static final int MessageType_KickOut = 1;
	/**
	 * Message types serve as keys into msgDialogMap, one reusable dialog per type.
	 */
	public static final int MessageType_SystemOpenClose = 2;
	public static final int MessgeType_NetLost = 3;
	
	// Dialog create type

	public static final int DialogCreateType_Single = 1;
	/**
	 * Mode in which each call gets its own dialog instead of reusing one.
	 */
	public static final int DialogCreateType_New = 2;
	
	/**
	 * Shared by all dialogs and read again at build time and at button click, so changing it
	 * affects later builds and clicks.
	 */
	private static int dialogCreateType =  DialogCreateType_Single;
	
	// dialog map.
	private static Hashtable msgDialogMap = new Hashtable();
	
	/** 消息内容 */
	private String message;
	
	/** 消息显示组件 */
	private JLabel msgLabel;

	/**
	 * @param messageType
	 * @param message
	 * @param modal
	 */
	public static void showMessageDialog( int messageType, String message, boolean modal) {
		// A mode value other than the two shown constants shows nothing.
		if(dialogCreateType == DialogCreateType_Single){
			SystemMessageDialog tradeDialog = getSingleDialog(messageType, message, modal);
	        // Packs again because setMessage may have rebuilt the content with different text.
	        tradeDialog.pack();
	        tradeDialog.setVisible(true);
		}else if(dialogCreateType == DialogCreateType_New){
			// The constructor still records this dialog in the map, replacing any earlier entry
			// for the same type.
			SystemMessageDialog dialog = new SystemMessageDialog(MainFrame.getInstance(), messageType, message, modal);
			dialog.setVisible(true);
		}
    }

    private SystemMessageDialog(Frame owner, int messageType, String message,
            boolean modal) throws HeadlessException {
	    super(owner, Lang.DialogTitle_SystemMessage, modal);		
		this.message = message;
		initComponent();
		// windowClosing fires on the close box and windowClosed after dispose; both empty the
		// content, and setMessage rebuilds it on reuse.
		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				resetStatus();
			}

			public void windowClosing(WindowEvent e) {
				resetStatus();
			}
		});
		// Registers itself under its type; getSingleDialog then stores the same object again.
		msgDialogMap.put(Integer.valueOf(messageType), this);
		
		// Screen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        
        // Window
        Dimension frameSize = this.getSize();
        
        // initComponent has already packed, so this centres the packed size: a 300x120 dialog on
        // 1920x1080 goes to (810, 480).
        this.setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
	}
	
	/**
	 * Rebuilds the whole content pane with the new text instead of only updating the label.
	 */
	public void setMessage(String message) {
		this.message = message;
		initComponent();
	}

	private void resetStatus() {
	    this.getContentPane().removeAll();
	    // Installs a fresh vertical JideBoxLayout with a 4-pixel gap after clearing the content.
	    this.getContentPane().setLayout(new JideBoxLayout(this.getContentPane(), JideBoxLayout.Y_AXIS, 4));
    }

	private static SystemMessageDialog getSingleDialog(
			int messageType, String message,
            boolean modal) {
		// Lookup by boxed type; for an existing dialog the modal argument is ignored.
		Object obj = msgDialogMap.get(Integer.valueOf(messageType));
		if (obj == null) {
			obj = new SystemMessageDialog(MainFrame.getInstance(), messageType, message, modal);
			msgDialogMap.put(Integer.valueOf(messageType), obj);
		} else {
			((SystemMessageDialog)obj).setMessage(message);;
		}
        return (SystemMessageDialog)obj;
    }
	
	private void initComponent() {
	    resetStatus();
	    this.getContentPane().setBackground(ClientColor.Color_TableScroll_bg);
	    
	    // The close-box behaviour follows the mode in force when the content is built.
	    if (dialogCreateType == DialogCreateType_Single)
	    	setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
	    else if (dialogCreateType == DialogCreateType_New)
	    	setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	    
		msgLabel = new JLabel(message);
		msgLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// A fixed 10-pixel strut puts space above the message.
		this.getContentPane().add(Box.createVerticalStrut(10), JideBoxLayout.FIX);
		this.getContentPane().add(msgLabel);
		JPanel panel = new JPanel();
		panel.setOpaque(false);
        GradientButton btn = new GradientButton(Lang.CommLabel_submit);
        JEDIUIUtil.initJEDIButtonColor(btn);
        btn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            	// The mode is read when the button is clicked, not when it was built.
            	if (dialogCreateType == DialogCreateType_Single)
            		setVisible(false);
                else if (dialogCreateType == DialogCreateType_New)
                	dispose();
            }});
        panel.add(btn);
        this.getContentPane().add(panel, JideBoxLayout.FIX);
        this.pack();
	}

	/**
	 * Only later builds, shows and clicks see the new value.
	 */
	public static void setDialogCreateType(int createType){
		dialogCreateType = createType;
	}

}
