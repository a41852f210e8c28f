/*
 * Contract for panels reporting the entered amount as a double.
 */
package jedi.v7.P1.client.frame.bank.chinapaysh;

public interface Chinapaysh_Interface {

	public double getMoeny();
	

}
