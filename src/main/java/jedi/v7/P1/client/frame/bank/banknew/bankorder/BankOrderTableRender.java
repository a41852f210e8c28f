/*
 * Draws each bank order cell. The link, copy and cancel columns come back as one reused button
 * with column-specific text and enabled state. All other columns are centered labels whose text
 * getCellText formats from the order. The cancel test is the same one BankOrderTableEditor uses,
 * so the drawn button matches the one that appears when editing starts.
 */
package jedi.v7.P1.client.frame.bank.banknew.bankorder;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;

import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.bankserver.comm.struct.ClientBankOrder;
import jedi.v7.bankserver.comm.type.BankOrderStateList;
import jedi.v7.station.comm.ui.table.JediFilterableSortTable;
import jedi.v7.station.comm.ui.table.render.JediDefaultAbstractTableCellRender;

// 表格渲染
public class BankOrderTableRender extends JediDefaultAbstractTableCellRender<ClientBankOrder> {

 private static final long serialVersionUID = 1578949694540080498L;

 /**
  * A single JButton is reconfigured and returned for every button cell; a Swing renderer's
  * component is only used to paint, so sharing it across cells is enough.
  */
 private JButton button = new JButton();

 public BankOrderTableRender() {
  button.setMargin(new Insets(1, 1, 1, 1));
 }

 // 为了处理特殊格式,这里重载根据ID返回TableCellRender组件
 public Component getTableCellRendererComponentWithID(JLabel label, JediFilterableSortTable<ClientBankOrder> table, ClientBankOrder value, boolean isSelected, boolean hasFocus, int row, int column, String columnID) {
  // Takes the background of the label prepared for this row so button cells blend with the rest of
  // the row.
  button.setBackground(label.getBackground());
  if (columnID.equals(BankOrderConst.DepositUrl)) {
   button.setText(BankLang.LANG1121);
   // Link and copy are drawn enabled only when the deposit URL is neither null nor empty.
   button.setEnabled(isLegalUrl(value.getDepositUrl()));
   return button;
  }
  if (columnID.equals(BankOrderConst.Copy)) {
   button.setText(BankLang.LANG1117);
   button.setEnabled(isLegalUrl(value.getDepositUrl()));
   return button;
  }
  if (columnID.equals(BankOrderConst.Cancel)) {
   button.setText(BankLang.LANG1118);
   button.setEnabled(isCancel(value));
   return button;
  }
  label.setText(getCellText(table, value, row, column, columnID));
  return label;
 }

 private boolean isCancel(ClientBankOrder order) {
  // Same rule as the editor: only ST_NEW orders of type "A" with a non-empty deposit URL and a
  // bank ID other than "YJF" show an enabled cancel button.
  if (order.getState() == BankOrderStateList.ST_NEW && "A".equals(order.getType()) && isLegalUrl(order.getDepositUrl()) && !order.getBankID().equals("YJF")) {
   return true;
  }
  return false;
 }

 private static boolean isLegalUrl(String url) {
  if (url != null && !"".equals(url)) {
   return true;
  }
  return false;
 }

 // 返回水平对齐

 protected int getHorizontalAlignment(JediFilterableSortTable<ClientBankOrder> table, ClientBankOrder value, int row, int column, String columnID) {
  return JLabel.CENTER;
 }

 // 获得文本

 protected String getCellText(JediFilterableSortTable<ClientBankOrder> table, ClientBankOrder value, int row, int column, String columnID) {
  // Columns with no branch here keep the empty string; the three button columns never reach this
  // method because they return earlier.
  String text = "";
  if (columnID.equals(BankOrderConst.OrderID)) {
   text = String.valueOf(value.getOrderID()); // 流水号
  } else if (columnID.equals(BankOrderConst.BankID)) {
   text = BankLang.getBankNameByBankId(value.getBankID()); // 银行名称

  } else if (columnID.equals(BankOrderConst.Type)) {
   // Any type other than "A" is shown with the LANG1004 text.
   text = "A".equals(value.getType()) ? BankLang.LANG1003 : BankLang.LANG1004;// 类型,存款和取款
  } else if (columnID.equals(BankOrderConst.State)) {
   // Any state other than ST_NEW is shown with the LANG1114 text.
   text = value.getState() == BankOrderStateList.ST_NEW ? BankLang.LANG1113 : BankLang.LANG1114;//出入金状态，待处理，已交易
  } else if (columnID.equals(BankOrderConst.Amount)) {
   text = DecimalUtil.formatMoenyToSysCurrency(value.getAmount()); // 金额
  } else if (columnID.equals(BankOrderConst.OrderTime)) {
   text = TimeUtil.formatToDBTime(value.getOrderTime()); // 格式化时间
  }
  return text;
 }
}
