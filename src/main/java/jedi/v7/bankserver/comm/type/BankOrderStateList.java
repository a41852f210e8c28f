/*
 * Integer order state codes shared with the gateway list; ST_FAIL is the one negative value here.
 */
package jedi.v7.bankserver.comm.type;

public abstract interface BankOrderStateList {
  public static final int ST_NEW = 0;
  public static final int ST_SUBMITTED = 1;
  public static final int ST_RECEIVED = 2;
  public static final int ST_SENT = 3;

  public static final int ST_SUCCESS = 10;

  public static final int ST_FAIL = -10;
  public static final int ST_OUTGOld_APPLY = 20;
}
