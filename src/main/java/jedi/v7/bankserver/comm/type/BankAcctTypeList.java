/*
 * Fixed codes for the three bank account kinds, with ACCT_VEC holding all three in one array.
 */
package jedi.v7.bankserver.comm.type;

public abstract interface BankAcctTypeList {
  public static final String SETTLEMENT_ACCT = "AT00";
  public static final String DEBIT_ACCT = "AT01";
  public static final String CREDIT_ACCT = "AT02";
  public static final String[] ACCT_VEC = { "AT00", "AT01", "AT02" };
}
