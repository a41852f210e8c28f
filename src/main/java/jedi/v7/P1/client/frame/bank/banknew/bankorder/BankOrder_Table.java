/*
 * Bank order table built on JediFilterableSortTable; it offers no popup menu for any cell and
 * identifies itself as "ClientBankOrder" through getTableID.
 */
package jedi.v7.P1.client.frame.bank.banknew.bankorder;

import javax.swing.JPopupMenu;

import jedi.v7.bankserver.comm.struct.ClientBankOrder;
import jedi.v7.station.comm.ui.table.JediFilterableSortTable;
import jedi.v7.station.comm.ui.table.model.JediActualColumnFilterableTableModel;

/**
 * 银行单表格定义
 * 
 */
public class BankOrder_Table extends JediFilterableSortTable<ClientBankOrder> {

 private static final long serialVersionUID = 2988975598788942577L;

 public BankOrder_Table(JediActualColumnFilterableTableModel<ClientBankOrder> tableModel) {
  super(tableModel);
 }

 @Override
 protected JPopupMenu createPopupeMenu(ClientBankOrder t, String columnID, int row, int column) {
  return null;
 }

 @Override
 public String getTableID() {
  return "ClientBankOrder";
 }

}
