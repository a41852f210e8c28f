/*
 * Shows a list of bank orders in a scrollable BankOrder_Table with a right-aligned close button
 * beneath it, at a preferred size of 600 by 300. The table and its model are created lazily on
 * first access, and the table is wired to this package's renderer, editor and comparator. The
 * constructor used decides what closing does: without a parent component the close button forwards
 * to the deposit/withdraw screen for the current bank before disposing the window.
 */
package jedi.v7.P1.client.frame.bank.banknew.bankorder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankOperator;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.bankserver.comm.struct.ClientBankOrder;

public class BankOrderTablePanel extends JPanel {
 private static final long serialVersionUID = 8199735496380931055L;
 // 订单表
 private BankOrder_Table table = null;

 // model
 private BankOrderTableModel model = null;

 // 关闭按钮
 private GradientButton closeButton;

 // 保存账户的ClientBankOrder
 private ClientBankOrder[] bankOrderVec;

 // 父容器
 private Component parentComp;

 public BankOrderTablePanel(Component parentComp, ClientBankOrder[] bankOrderVec) {
  this.bankOrderVec = bankOrderVec;
  // parentComp is only ever tested for null; any non-null parent just skips the forward when
  // closing.
  this.parentComp = parentComp;
  this.setLayout(new BorderLayout());
  this.add(createWorkSpace());
  this.setPreferredSize(new Dimension(600, 300));// 记录推荐的Dimension
 }

 /**
  * Leaves parentComp null, so closing the window that holds this panel also forwards to the
  * deposit/withdraw screen.
  */
 public BankOrderTablePanel(ClientBankOrder[] bankOrderVec) {
  this.bankOrderVec = bankOrderVec;
  setLayout(new BorderLayout());
  add(createWorkSpace());
  setPreferredSize(new Dimension(600, 300));
 }

 // 获得银行订单表格

 private BankOrder_Table getOpenPosSummaryTable() {
  if (table == null) {
   table = new BankOrder_Table(getModel());
   // One renderer and one editor instance serve every cell of the table.
   BankOrder_Table.initJediFilterableSortTable(table, new BankOrderTableRender(), new BankOrderTableEditor(), new BankOrderTableCompare(), null, null, null);
  }
  return table;
 }

 // 获得Model

 private BankOrderTableModel getModel() {
  if (model == null) {
   // bankOrderVec has to be set before this first runs; both constructors assign it before calling
   // createWorkSpace.
   model = new BankOrderTableModel(bankOrderVec);
  }
  return model;
 }

 // 构造窗口
 protected JComponent createWorkSpace() {
  JPanel workSpace = new JPanel(new BorderLayout());
  workSpace.add(new JScrollPane(getOpenPosSummaryTable()));
  workSpace.add(createButtonPanel(), BorderLayout.SOUTH);
  return workSpace;
 }

 // 创建按钮面板

 private JPanel createButtonPanel() {
  JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
  buttonPanel.add(getCloseButton());
  return buttonPanel;
 }

 // 创建关闭按钮

 private GradientButton getCloseButton() {
  if (closeButton == null) {
   // 关闭按钮
   closeButton = new GradientButton(Lang.CommLabel_Close);
   closeButton.addActionListener(new ActionListener() {

    public void actionPerformed(ActionEvent e) {
     if (parentComp == null) {
      BankOperator.forWardToDWS(BankDoc.getInstance().getBankID(), BankOperator.TYPE_URL);
     }
     // Disposes whichever window contains the button, whether or not the forward above ran.
     SwingUtilities.getWindowAncestor(closeButton).dispose(); // 关闭窗口
    }
   });
  }
  return closeButton;
 }

}
