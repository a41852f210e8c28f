/*
 * Names five operations, as enum constants, that can be applied to an order.
 */
package jedi.v7.bankserver.comm.type;

public enum OperationalOrderType {
  SUCCEED, 
  FAIL,

  REFRESH,

  RESEND,
  CANCEL;
}
