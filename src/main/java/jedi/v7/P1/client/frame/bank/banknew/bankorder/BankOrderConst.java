/*
 * Column IDs shared by the bank order table's model, renderer, editor and comparator, each of
 * which branches on these strings; Copy and Cancel match no order field and exist only as button
 * columns.
 */
package jedi.v7.P1.client.frame.bank.banknew.bankorder;

/**
 * 银行单表格常量
 * 
 */
public interface BankOrderConst {
 // 表格ID
 public static final String OrderID = "OrderID";
 public static final String BankID = "BankID";
 public static final String Type = "Type";
 public static final String State = "State";
 public static final String Amount = "Amount";
 public static final String OrderTime = "OrderTime";
 public static final String DepositUrl = "DepositUrl";

 public static final String Copy = "Copy"; // 复制
 public static final String Cancel = "Cancel"; // 取消
}
