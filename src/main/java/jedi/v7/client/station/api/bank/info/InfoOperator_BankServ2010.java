/*
 * Handles an INFO_BankServ2010 message by taking its message text and firing it through the
 * BankAPI singleton as a NAME_ON_DW_COMPLETE event, so listeners registered there receive it.
 */
package jedi.v7.client.station.api.bank.info;

import jedi.v7.bankserver.comm.infor.client.INFO_BankServ2010;
import jedi.v7.client.station.api.bank.BankAPI;
import jedi.v7.client.station.api.bank.event.API_IDEvent_Bank_NameInterface;
import jedi.v7.comm.datastruct.information.InforFather;

public class InfoOperator_BankServ2010 extends InfoOperator {

	@Override
	public void onInfo(InforFather info) {

		// The cast throws ClassCastException for any other InforFather subclass, so this handler
		// may only receive INFO_BankServ2010 messages.
		INFO_BankServ2010 info2010 = (INFO_BankServ2010) info;

		String message = info2010.getMessage();

		BankAPI.getInstance().fireEventChanged(API_IDEvent_Bank_NameInterface.NAME_ON_DW_COMPLETE, message, true, null);
	}
}
