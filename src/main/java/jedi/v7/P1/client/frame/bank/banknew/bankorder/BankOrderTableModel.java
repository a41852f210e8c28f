/*
 * Holds the bank order rows for the table and declares its columns. The base model fetches rows
 * through getOriginalRowData, which sorts the stored array in place with the highest order ID
 * first. initModelOthers registers the listener for "Bank_BankOrder_Cancel" and
 * clearModelBeforeDestroy removes it again. When BankOrderTableEditor fires that event after a
 * successful cancel, onStationEvent rebuilds the array without that order and refreshes the table.
 */
package jedi.v7.P1.client.frame.bank.banknew.bankorder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import jedi.v7.P1.client.config.ebank.EbankCaptainConfig;
import jedi.v7.P1.client.event.IDEvent.Station_IDEvent;
import jedi.v7.P1.client.event.IDEvent.Station_IDEventCaptain;
import jedi.v7.P1.client.event.IDEvent.Station_IDEventListener;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.bankserver.comm.struct.ClientBankOrder;
import jedi.v7.station.comm.ui.table.model.JediActualColumnFilterableTableModel;

/**
 * 银行订单表格的Model
 * 
 */
public class BankOrderTableModel extends JediActualColumnFilterableTableModel<ClientBankOrder> implements Station_IDEventListener {

 private static final long serialVersionUID = 1563099718520778309L;

 // 为了便于排序,这里需要起一个变量,真正的行数据保存在这里
 private ClientBankOrder[] tableCellNodeVec = null;

 public BankOrderTableModel(ClientBankOrder[] tableCellNodeVec) {
  this.tableCellNodeVec = tableCellNodeVec;
 }

 /**
  * 得到原始RowData,按流水号从大到小排序
  * 
  * @return 原始RowData
  */
 protected ClientBankOrder[] getOriginalRowData() {
  if (tableCellNodeVec != null) {
   // Sorts the shared array in place on every fetch; for IDs 5 and 9, compare(5, 9) gets 9 - 5 = 4
   // > 0.00001 and returns 1, so 9 sorts before 5.
   Arrays.sort(tableCellNodeVec, new Comparator<ClientBankOrder>(){
    public int compare(ClientBankOrder o1, ClientBankOrder o2) { 
     return ((o2.getOrderID() - o1.getOrderID() > 0.00001) ? 1 : -1);
    }});
  }
  return tableCellNodeVec;
 }

 /**
  *　初始化表格的列
  */

 protected void initColumnBeforeInitModel() {
  addColumnBeforeInit(BankOrderConst.OrderID, BankLang.LANG1031); // 流水号
  addColumnBeforeInit(BankOrderConst.BankID, BankLang.LANG1036); // 银行
  addColumnBeforeInit(BankOrderConst.Type, BankLang.LANG1115); // 类型
  addColumnBeforeInit(BankOrderConst.State, BankLang.LANG1067); // 状态
  addColumnBeforeInit(BankOrderConst.Amount, BankLang.LANG1034); // 数量
  addColumnBeforeInit(BankOrderConst.OrderTime, BankLang.LANG1112); // 订单时间
  // The URL and copy columns appear only when the visible-URL flag is set; the cancel column is
  // always added. These IDs must match BankOrderConst because the renderer, editor and comparator
  // test them.
  if (EbankCaptainConfig.getInstance().isVisibleURL()) {
   addColumnBeforeInit(BankOrderConst.DepositUrl, BankLang.LANG1116); // 网址
   addColumnBeforeInit(BankOrderConst.Copy, ""); // 复制
  }
  addColumnBeforeInit(BankOrderConst.Cancel, ""); // 取消
 }

 // 做些附加的工作

 protected void initModelOthers() {
  Station_IDEventCaptain.getIDEventInvoker().addListener(this, "Bank_BankOrder_Cancel");
 }

 protected void clearModelBeforeDestroy() {
  Station_IDEventCaptain.getIDEventInvoker().removeListener(this, "Bank_BankOrder_Cancel");
 }

 // 是否可以编辑

 public boolean isCellEditable(int row, int column, String columnID) {
  // Only the three button columns accept edits, which is what routes clicks in them to
  // BankOrderTableEditor.
  if (columnID.equals(BankOrderConst.DepositUrl) || columnID.equals(BankOrderConst.Copy) || columnID.equals(BankOrderConst.Cancel)) {
   return true;
  }
  return false;
 }

 public void onStationEvent(Station_IDEvent event) {
  List<ClientBankOrder> list = new ArrayList<ClientBankOrder>();
  Object orderID = event.getEventData();
  // The event data's string form is parsed as a long; the editor sends a Long, and a non-numeric
  // value would throw NumberFormatException.
  long streamID = Long.parseLong(orderID.toString());
  // Every order with the cancelled ID is dropped; if none match, the array is rebuilt with the
  // same orders and the table is still refreshed.
  for (ClientBankOrder bankOrder : tableCellNodeVec) {
   if (bankOrder.getOrderID() != streamID) {
    list.add(bankOrder);
   }
  }
  tableCellNodeVec = null;
  tableCellNodeVec = list.toArray(new ClientBankOrder[0]);
  updateTable();
 }
}
