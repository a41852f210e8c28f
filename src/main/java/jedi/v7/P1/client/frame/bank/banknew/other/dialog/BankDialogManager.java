/*
 * Shows Swing content in one reusable JDialog per BankDialogType. The first call for a type
 * creates the dialog with the owner window found from parent and caches it in a static map. Later
 * calls for the same type clear and refill that same dialog, so its original owner is kept. The
 * shorter overloads default the title to the type's title id and modality to false.
 * showSignMessageDialog asks for OK/Cancel confirmation.
 */
package jedi.v7.P1.client.frame.bank.banknew.other.dialog;

import java.awt.Component;
import java.awt.Window;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;

public class BankDialogManager {
	/**
	 * Entries are only ever added, so each type keeps the dialog first built for it.
	 */
	private static HashMap<BankDialogType, JDialog> NullOwnerDialogMap = new HashMap<>();
	public static void showInDialog(Component parent,JComponent content, BankDialogType dialogType, String title,boolean modal) {
		// The fallback title is the type's raw id string, not a translated label.
		title = title == null ? dialogType.getTitle_Langid() : title;
		// Uses parent itself if it is a Window, otherwise the window containing it; null parent
		// gives an ownerless dialog.
		Window window = (parent ==null ? null : (parent instanceof Window ? (Window)parent : SwingUtilities.getWindowAncestor(parent)));
		JDialog dialog;
		if (NullOwnerDialogMap.containsKey(dialogType)) {
			dialog = NullOwnerDialogMap.get(dialogType);
		}else{
			dialog = new JDialog(window,title);
			NullOwnerDialogMap.put(dialogType, dialog);
		}
		dialog.setTitle(title);
		dialog.setModal(modal);
		// Clearing first makes the new content replace, not join, whatever an earlier call put in
		// this reused dialog.
		dialog.getContentPane().removeAll();
		dialog.getContentPane().add(content);
		dialog.pack();
		// Passing null centres the dialog on the screen rather than over parent.
		dialog.setLocationRelativeTo(null);
		// When modal is true this call blocks until the dialog is closed.
		dialog.setVisible(true);
	}
	public static void showInDialog(Component parent,JComponent content, BankDialogType dialogType, String title) {
		showInDialog(parent,content, dialogType, title, false);
	}
	public static void showInDialog(Component parent,JComponent content, BankDialogType dialogType) {
		showInDialog(parent,content, dialogType, null);
	}
	
	/**
	 * Stand-alone check that opens a test button in the Bank_HXSB dialog.
	 */
	public static void main(String[] args) {
		showInDialog(null,new JButton("BTTTON_TEST"),BankDialogType.Bank_HXSB);
	}
	
	public static boolean showSignMessageDialog(Component parent,String signMessage){
		// YES_OPTION and OK_OPTION share the same value in JOptionPane, so this is true only for
		// OK; Cancel or closing the box returns false.
		if(JOptionPane.showConfirmDialog(parent, signMessage, BankLang.LANG1064, JOptionPane.OK_CANCEL_OPTION) == JOptionPane.YES_OPTION ){
			return true;
		}
		return false;
	}
}
