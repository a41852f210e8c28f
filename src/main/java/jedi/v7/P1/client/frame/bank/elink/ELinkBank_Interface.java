package jedi.v7.P1.client.frame.bank.elink;

/**
 * Contract for panels that report the amount the user entered.
 */
public interface ELinkBank_Interface {
	public double getMoeny();
}
