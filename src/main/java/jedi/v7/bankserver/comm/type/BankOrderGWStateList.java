/*
 * Gateway-side order states added on top of the shared order state codes.
 */
package jedi.v7.bankserver.comm.type;

public abstract interface BankOrderGWStateList extends BankOrderStateList {
  /**
   * Values 2 and 3 equal the inherited ST_RECEIVED and ST_SENT, so a bare int cannot tell those
   * pairs apart.
   */
  public static final int ST_WAIT = 2;
  public static final int ST_SENDING_BEFORE = 3;
  public static final int ST_SENT_OK = 4;
  public static final int ST_SENT_FAIL = -1;
  public static final int ST_SENT_EXCEPTION = -2;
  public static final int ST_LISTENING = 5;
  public static final int ST_BANK_DEALING = 6;
  public static final int ST_REWAIT = 7;
  public static final int ST_BANK_DEPOSIT = 9;
}
