package jedi.v7.client.station.api.util;

import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.instrument.InstrumentUtil;
import jedi.v7.trade.service.doc.instrument.PriceShift;
import jedi.v7.trade.service.doc.instrument.PriceSnapShot;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.GroupDoc;
import jedi.v7.trade.service.doc.user.UserDoc;
import jedi.v7.trade.service.doc.util.DataUtil;

/**
 * Price rules seen by one account: its shifted ask, whether it may place stop orders, rounding.
 */
public class PriceUtil {

	/**
	 * ask raised by the price shifts set for the account's group and for the account.
	 */
	public static double getShiftedAskPrice(double ask, long account, String instrument) {
		InstrumentUtil util = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(instrument);
		if (util == null) {
			return ask;
		}
		PriceSnapShot shot = new PriceSnapShot(instrument, ask, ask, util.getOnePointPrice());
		GroupDoc groupDoc = UserDoc.getUserDoc().getGroupDocByAccount(Long.valueOf(account));
		if (groupDoc != null) {
			shot.setGroupPriceShift(util.getPriceShift4Group(groupDoc.getGroupConfig().getGroupName()));
		}
		shot.setAccountPriceShift(util.getPriceShift4Account(account));
		return shot.getAsk();
	}

	/**
	 * Whether the account may place stop orders: the system and its group must allow orders;
	 * with toTrade the account must also be tradeable.
	 */
	public static boolean checkStopOrder(long account, boolean toTrade) {
		if (SystemDoc.getSystemDoc().getSystemConfig() == null || SystemDoc.getSystemDoc().getSystemConfig().getIsCanOrder() != 1) {
			return false;
		}
		AccountStore as = UserDoc.getUserDoc().getAccountStore(Long.valueOf(account));
		if (as == null) {
			return false;
		}
		GroupDoc groupDoc = UserDoc.getUserDoc().getGroupDoc(as.getGroupName());
		if (groupDoc == null || groupDoc.getGroupConfig().getIsCanOrder() != 1) {
			return false;
		}
		return !toTrade || as.getStrategy().getIsTradeable() == 1;
	}

	/**
	 * Drops the price shifts of every instrument, before the user's data is loaded again.
	 */
	public static void clearShift() {
		Instrument[] instruments = InstrumentDoc.getInstrumentDoc().getInstruments();
		for (int i = 0; i < instruments.length; i++) {
			InstrumentUtil util = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(instruments[i].getInstrument());
			if (util != null) {
				util.clearPriceShift();
			}
		}
	}

	public static double roundDouble(double value, int scale) {
		return DataUtil.roundDouble(value, scale);
	}
}
