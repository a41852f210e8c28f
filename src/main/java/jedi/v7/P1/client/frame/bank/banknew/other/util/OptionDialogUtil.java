/*
 * Builds modal option dialogs for the bank screens: a prompt with one text field, and a notice
 * that shows a message with a button that copies a URL to the system clipboard. A helper also
 * shortens long URLs for display.
 */
package jedi.v7.P1.client.frame.bank.banknew.other.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.station.comm.ui.util.ClientUIUitil;

/**
 * 弹出确认框工具类
 */
public class OptionDialogUtil {

    /**
     * Returns the entered text only when the first option (commit) is chosen, because JOptionPane
     * reports index 0 as OK_OPTION, which is 0. Cancelling or closing the dialog returns null.
     */
    public static String showInputDialog(final Component parent) {
        String[] options = {Lang.CommLabel_Commit, Lang.CommLabel_Cancel};
        final JTextField textField = new JTextField(20);
        JPanel confirmPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        confirmPanel.add(ClientUIUitil.createKVComponent(BankLang.LANG1138, textField, 80, SwingConstants.RIGHT));
        int result = JOptionPane.showOptionDialog(parent, new Object[]{confirmPanel}, Lang.LANG10087, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, Lang.CommLabel_Close);
        if (result == JOptionPane.OK_OPTION) {
            return textField.getText();
        } else {
            return null;
        }

    }

    /**
     * Opens the notice dialog with a long sample string and an empty message, so the layout can be
     * checked by hand.
     */
    public static void main(String[] args) {
        OptionDialogUtil.showOperatorOptDialog(null, "www.baidu.comwww.baidu.comwww.baidu.comwww.baidu.comwww.baidu.com", "");
    }

    /**
     * Blocks until the single OK button is pressed or the dialog is closed; the choice is not
     * used.
     */
    public static void showOperatorOptDialog(final Component parent, final String url, String msg) {
        String[] options = {Lang.CommLabel_OK};
        JPanel confirmPanel = new JPanel(new BorderLayout());
        confirmPanel.add(new JLabel(BankLang.LANG1075+" ; "+msg), BorderLayout.NORTH);
        confirmPanel.add(createInfoPanel(parent, url));
        JOptionPane.showOptionDialog(parent, new Object[]{confirmPanel}, Lang.LANG10087, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, Lang.CommLabel_Close);
    }

    private static JPanel createInfoPanel(final Component parent, final String url) {
        JPanel infoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

        GradientButton copyURLButton = new GradientButton(BankLang.LANG1110);
        copyURLButton.setPreferredSize(new Dimension(200,30));
        copyURLButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Copies the url that was captured when the panel was built, then confirms the
                // copy with a message dialog.
                Clipboard sysc = Toolkit.getDefaultToolkit().getSystemClipboard();
                Transferable tText = new StringSelection(url);
                sysc.setContents(tText, null);
                JOptionPane.showMessageDialog(parent,BankLang.LANG1111);
            }
        });
        infoPanel.add(copyURLButton);
        return infoPanel;
    }

    /**
     * 过滤URL，如果URL长度不小于25则截取前24个字符并追加"..."
     * @param url
     * @return
     */
    public static String filterUrl(String url){
        if(url == null){
            return "";
        }
        // For example, a 30-character URL becomes its first 24 characters plus "...", 27
        // characters in all. A 24-character URL is returned unchanged, and one of exactly 25
        // characters is already cut.
        if(url.length()<25){
            return url;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(url.substring(0, 24));
        sb.append("...");
        return sb.toString();
    }
}
