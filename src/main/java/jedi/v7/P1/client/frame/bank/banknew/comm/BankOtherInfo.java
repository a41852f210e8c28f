/*
 * Empty base type that BankDoc.getBankOtherInfo returns; ICBCOtherInfo carries the actual fields.
 */
package jedi.v7.P1.client.frame.bank.banknew.comm;

public class BankOtherInfo {
}
