/*
 * Receives profit/loss style changes, given as one of the two constants below.
 */
package jedi.v7.P1.client.frame.price;

public interface ProfitLossStyleListener {
  public void profitLossStyleChanged(int profitLossStyle);
  public static final int ProfitLossStyle_ABS = 1;
  public static final int ProfitLossStype_Percent = 2;
}
