/*
 * Declares the event name that bank info handlers fire through BankAPI.
 */
package jedi.v7.client.station.api.bank.event;

public interface API_IDEvent_Bank_NameInterface {
	
	String	NAME_ON_DW_COMPLETE = "NAME_ON_DW_COMPLETE";
}
