/*
 * Exposes one getMoeny value, which the transfer form reads as the amount.
 */
package jedi.v7.P1.client.frame.bank.aip;

public interface AipBank_Interface {

	public abstract double getMoeny();

}
