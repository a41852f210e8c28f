/*
 * Integer codes for kinds of price table; PriceTablePanel builds its table with
 * TableType_PriceTable.
 */
package jedi.v7.P1.client.frame.price;

public interface PriceTableType {

  // Table type
  public static final int TableType_PriceTable = 0;
  public static final int TableType_TraceTable = 1;
  public static final int TableType_FocusMktTable = 2;
  public static final int TableType_RecentTradeTable = 3;
  public static final int TableType_HotMktTable = 4;

}
