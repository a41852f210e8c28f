/*
 * Supplies the clickable buttons for the bank order table's link, copy and cancel columns. Each
 * time a cell enters editing, getTableCellEditorComponentWithID stores that row's order in a
 * shared field and returns the matching button, whose listener then acts on that stored order.
 * Link and copy first choose a server from the deposit URL, then open the result in the browser or
 * put it on the system clipboard. Cancel asks for confirmation, calls the bank server off the
 * event thread and, on success, fires the "Bank_BankOrder_Cancel" event that makes
 * BankOrderTableModel drop the row.
 */
package jedi.v7.P1.client.frame.bank.banknew.bankorder;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.event.IDEvent.Station_IDEvent;
import jedi.v7.P1.client.event.IDEvent.Station_IDEventCaptain;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankServErrUtil;
import jedi.v7.P1.client.frame.util.ChooseWebServerUtil;
import jedi.v7.P1.client.util.BrowserCallUtil;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.bankserver.comm.struct.ClientBankOrder;
import jedi.v7.bankserver.comm.type.BankOrderStateList;
import jedi.v7.client.station.api.bank.trade.BCTradeResult;
import jedi.v7.client.station.api.bank.trade.BankServAPI;
import jedi.v7.station.comm.ui.table.JediFilterableSortTable;
import jedi.v7.station.comm.ui.table.editor.JediAbstractTableCellEditor;

/**
 * 银行订单历史查询表格的编辑器
 * 
 */
public class BankOrderTableEditor extends JediAbstractTableCellEditor<ClientBankOrder> {

 private static final long serialVersionUID = -503205860243100867L;

 // 当前表格的单元
 private ClientBankOrder order;

 private JButton linkButton;
 private JButton copyButton;
 private JButton cancelButton;

 public BankOrderTableEditor() {
  initLinkButton();
  initCopyButton();
  initCancelButton();
 }

 private void initCancelButton() {
  cancelButton = new JButton();
  cancelButton.setMargin(new Insets(1, 1, 1, 1));
  cancelButton.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
    onCancelActionformed();
   }
  });
 }

 private void onCancelActionformed() {
  // Captured in a final local before the dialog and the worker thread, so editing another row,
  // which reassigns order, cannot change which order gets cancelled.
  final ClientBankOrder current = order;
  int optResult = JOptionPane.showConfirmDialog(SwingUtilities.getWindowAncestor(cancelButton), BankLang.LANG1122, BankLang.LANG1118, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
  // Declining or closing the confirmation ends editing without contacting the server.
  if (optResult != JOptionPane.YES_OPTION) {
   fireEditingStopped(); // 停止编辑
   return;
  }
  // Disabled while the request runs so further clicks cannot send a second cancel; it is
  // re-enabled on the event thread when the request finishes.
  cancelButton.setEnabled(false);
  new Thread() {
   public void run() {
    BCTradeResult result = null;
    try {
     // Runs on a new thread to keep the UI responsive; the outcome returns through invokeLater
     // because Swing components must only be touched on the event dispatch thread.
     result = BankServAPI.getInstance().cancelDWOrder(current.getOrderID(), CommDataUtil.getDefaultAccountStore().getAeid(), String.valueOf(CommDataUtil.getDefaultAccount()));
    } finally {
     // Inside finally so the button is re-enabled even when cancelDWOrder throws, in which case
     // result is still null.
     final BCTradeResult done = result;
     SwingUtilities.invokeLater(new Runnable() {
      public void run() {
       cancelButton.setEnabled(true);
       // Editing stops only when the request returns without throwing.
       if (done == null) {
        return;
       }
       if (done.isSucceed()) {
        // The event carries the order ID as a Long; BankOrderTableModel listens for this event
        // name and removes rows with that ID.
        Station_IDEventCaptain.getIDEventInvoker().fireEventChanged(new Station_IDEvent("Bank_BankOrder_Cancel", Long.valueOf(current.getOrderID())));
        JOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(cancelButton), BankLang.LANG1119);
       } else {
        // 出错
        String errmsg = BankServErrUtil.getErrorMessage(done.getErrCode(), done.getErrMessage());
        JOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(cancelButton), errmsg, "", JOptionPane.ERROR_MESSAGE);
       }
       fireEditingStopped(); // 停止编辑
      }
     });
    }
   }
  }.start();
 }
 /**
  * Null and empty strings both count as no URL.
  */
 private static boolean isLegalUrl(String url) {
  if (url != null && !"".equals(url)) {
   return true;
  }
  return false;
 }
 private boolean isCancel() {
  // Cancel is enabled only for an order in state ST_NEW, of type "A", with a non-empty deposit URL
  // and a bank ID other than "YJF"; BankOrderTableRender applies the same test when drawing the
  // button.
  if (order.getState() == BankOrderStateList.ST_NEW && "A".equals(order.getType()) && isLegalUrl(order.getDepositUrl()) && !order.getBankID().equals("YJF")) {
   return true;
  }
  return false;
 }

 // 返回当前单元格的编辑组件

 public Component getTableCellEditorComponentWithID(JediFilterableSortTable<ClientBankOrder> table, ClientBankOrder value, boolean isSelected, int row, int column, String columnID) {
  this.order = value; // 记录当前订单
  if (columnID.equals(BankOrderConst.DepositUrl)) { // 为链接
   linkButton.setText(BankLang.LANG1121);// 转到
   linkButton.setEnabled(value.getDepositUrl() != null);
   if (!linkButton.isFocusOwner()) {
    linkButton.requestFocus();
   }
   return linkButton;
  } else if (columnID.equals(BankOrderConst.Copy)) {// 复制
   copyButton.setText(BankLang.LANG1117);// 复制
   copyButton.setEnabled(value.getDepositUrl() != null);
   if (!copyButton.isFocusOwner()) {
    copyButton.requestFocus();
   }
   return copyButton;
  } else if (columnID.equals(BankOrderConst.Cancel)) {// 取消
   cancelButton.setText(BankLang.LANG1118);// 取消
   cancelButton.setEnabled(isCancel());
   if (!cancelButton.isFocusOwner()) {
    cancelButton.requestFocus();
   }
   return cancelButton;
  }
  // Other columns fall back to the base editor, though the model's isCellEditable admits only the
  // three button columns.
  return super.getTableCellEditorComponent(table, value, isSelected, row, column);
 }

 private void initCopyButton() {
  copyButton = new JButton();
  copyButton.setMargin(new Insets(1, 1, 1, 1));
  copyButton.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
    if (order != null && order.getDepositUrl() != null) {
     Clipboard sysc = Toolkit.getDefaultToolkit().getSystemClipboard();
     String bestUrl = null;
     try {
      // What is copied is the address chosen by ChooseWebServerUtil, not the stored URL; if it
      // throws or returns null, an error is shown and editing is left running.
      bestUrl = ChooseWebServerUtil.getBestWebServer(order.getDepositUrl());
     } catch (Exception e1) {
      JOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(copyButton), BankLang.LANG1120, "", JOptionPane.ERROR_MESSAGE);
      return;
     }
     if (bestUrl == null) {
      JOptionPane.showMessageDialog(linkButton, BankLang.LANG1052, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
      return;
     }
     Transferable tText = new StringSelection(bestUrl);
     // A null owner means nothing is notified when another program later replaces the clipboard
     // contents.
     sysc.setContents(tText, null);
     JOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(copyButton), BankLang.LANG1111);
     fireEditingStopped(); // 停止编辑
    }
   }
  });
 }

 private void initLinkButton() {
  linkButton = new JButton();
  linkButton.setMargin(new Insets(1, 1, 1, 1));
  linkButton.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
    if (order != null && order.getDepositUrl() != null) {
     String bestUrl = null;
     try {
      // Same server choice as the copy button; the chosen address then opens in the browser and
      // editing stops.
      bestUrl = ChooseWebServerUtil.getBestWebServer(order.getDepositUrl());
     } catch (Exception e1) {
      JOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(copyButton), BankLang.LANG1120, "", JOptionPane.ERROR_MESSAGE);
      return;
     }
     if (bestUrl == null) {
      JOptionPane.showMessageDialog(linkButton, BankLang.LANG1052, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
      return;
     }
     BrowserCallUtil.callBrowser(bestUrl);
     fireEditingStopped(); // 停止编辑
    }
   }
  });
 }

}
