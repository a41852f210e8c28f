/*
 * Contract for panels that report the entered transfer amount.
 */
package jedi.v7.P1.client.frame.bank.BOC;

public interface BOC_Interface {
	public double getMoeny();

}
