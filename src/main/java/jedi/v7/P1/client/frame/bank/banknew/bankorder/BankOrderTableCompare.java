/*
 * Orders bank order rows by the column being sorted, sending the column ID to the base class's
 * typed compare helpers for the matching ClientBankOrder field.
 */
package jedi.v7.P1.client.frame.bank.banknew.bankorder;

import jedi.v7.bankserver.comm.struct.ClientBankOrder;
import jedi.v7.station.comm.ui.table.compare.JediTableAbstractRowComparator;

/**
 * 银行单表格的排序函数
 * 
 */
public class BankOrderTableCompare extends JediTableAbstractRowComparator<ClientBankOrder> {

 /**
  * @param o1 第一个来比较的订单
  * @param o2 第二个来比较的订单
  * @param columnID 比较的列ID
  */
 protected int doInnerCompare(ClientBankOrder o1, ClientBankOrder o2, String columnID) {

  // Unknown column IDs, including the Copy and Cancel button columns, fall through to the final
  // return of 0 and count as equal.
  if (columnID.equals(BankOrderConst.OrderID)) {
   return compareLong(o1.getOrderID(), o2.getOrderID());
  } else if (columnID.equals(BankOrderConst.BankID)) {
   return compareString(o1.getBankID(), o2.getBankID());
  } else if (columnID.equals(BankOrderConst.Type)) {
   return compareString(o1.getType(), o2.getType());
  } else if (columnID.equals(BankOrderConst.State)) {
   return compareInt(o1.getState(), o2.getState());
  } else if (columnID.equals(BankOrderConst.Amount)) {
   return compareDouble(o1.getAmount(), o2.getAmount());
  } else if (columnID.equals(BankOrderConst.OrderTime)) {
   // If either order time is null the pair counts as equal, so rows without a time are not moved
   // to either end.
   if (o1.getOrderTime() != null && o2.getOrderTime() != null)
    return compareLong(o1.getOrderTime().getTime(), o2.getOrderTime().getTime());
   else
    return 0;
  } else if (columnID.equals(BankOrderConst.DepositUrl)) {
   return compareString(o1.getDepositUrl(), o2.getDepositUrl());
  }
  return 0;
 }
}
