/*
 * Feeds bank-server pushes into BankAPI.recInfor and records the events that reach the
 * BankOperateInterface passed to init. An INFO_BankServ2010 must give exactly one
 * NAME_ON_DW_COMPLETE event carrying the push's message and a true result. An anonymous
 * InforFather must give none, which is why a total of one event shows the second push was dropped.
 */
package jedi.v7.client.station.api.bank.info;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jedi.v7.bankserver.comm.infor.client.INFO_BankServ2010;
import jedi.v7.client.station.api.bank.BankAPI;
import jedi.v7.client.station.api.bank.BankOperateInterface;
import jedi.v7.client.station.api.bank.event.API_IDEvent_Bank_NameInterface;
import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.comm.datastruct.information.InforFather;

/** A deposit/withdraw completion pushed by the bank server reaches the client as an API event. */
class InfoCaptainTest {

	@Test
	void completionPushFiresDwCompleteWithItsMessage() {
		final List<Object[]> events = new ArrayList<Object[]>();
		BankAPI.getInstance().init(new BankOperateInterface() {
			public OPFather doTrade(IPFather ip) {
				// No trade should be requested while handling pushes, so any call here fails the
				// test.
				throw new UnsupportedOperationException();
			}

			public void fireEventChanged(String eventName, Object eventData, boolean eventResult, String eventSourceID) {
				// Only name, data and result are kept; the source ID is not checked.
				events.add(new Object[] { eventName, eventData, eventResult });
			}
		});

		INFO_BankServ2010 info = new INFO_BankServ2010();
		info.setMessage("入金 100.00 已到账");
		BankAPI.getInstance().recInfor(info);
		// a push the bank dispatcher does not know is dropped
		BankAPI.getInstance().recInfor(new InforFather() {
			private static final long serialVersionUID = 1L;
		});

		// One event for two pushes: the recognised one fires, the unknown one does not.
		assertEquals(1, events.size());
		assertEquals(API_IDEvent_Bank_NameInterface.NAME_ON_DW_COMPLETE, events.get(0)[0]);
		assertEquals("入金 100.00 已到账", events.get(0)[1]);
		assertEquals(true, events.get(0)[2]);
	}
}
