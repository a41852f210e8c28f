/*
 * Contract for amount panels: the parsed amount and whether submission is allowed.
 */
package jedi.v7.P1.client.frame.bank.CCB;

public interface CCB_Interface {

	public double getMoeny();
	
	public boolean isLegal();
}
