/*
 * Recalculates a CFD trade's floating P/L, four margin levels and close commission from a price
 * snapshot, then sets the trade's fixed flag. The one-argument fixTrade4CFD fetches the
 * instrument's snapshot, attaches the group and account price shifts and delegates to the
 * two-argument form. That form computes P/L, picks margin percentages (instrument defaults, then
 * group config, then account config), and has __fixTrade4CFD_MarginExFix store them, scaled up
 * when isNeedMarginEx accepts the trade's open day. It then stores the commission from
 * _canculateTTradeCloseCommission. The flag is set false on an instrument mismatch or a commission
 * failure, and true only after every setter has run.
 */
package jedi.v7.trade.service.doc.util;

import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.InstrumentsAccountCfg;
import jedi.v7.comm.datastruct.DB.InstrumentsGroupCfg;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.trade.service.doc.instrument.BalanceUtil;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.instrument.InstrumentUtil;
import jedi.v7.trade.service.doc.instrument.PriceShift;
import jedi.v7.trade.service.doc.instrument.PriceSnapShot;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.GroupDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

public class TradeScanUtil4CFD {

	public static void fixTrade4CFD(TTrade4CFD trade, PriceSnapShot shot) {

		// A snapshot for another instrument cannot price this trade, so the trade is flagged
		// unfixed and none of its values are changed.
		if (!trade.getInstrument().equals(shot.getInstrument())) {
			trade.set_hasBeenFixed(false);
			return;
		}

		Instrument instrument = InstrumentDoc.getInstrumentDoc().getInstrument(trade.getInstrument());
		Long accountID = new Long(trade.getAccount());
		// amount in units

		double amount = trade.getLots() * instrument.getAmountPerLot();

		double realPL = shot.caculateRealPL(amount, trade.getOpenPrice(), trade.getBuySell());

		// For delivery trades a profit is clamped to zero while a loss is kept, e.g. +120 becomes
		// 0 and -80 stays -80.
		if (trade.getIsDelivery() == 1) {
			realPL = Math.min(0, realPL);
		}

		//margin
		double margin_open_per = instrument.getOpenMarginPercentage();
		double margin_MC1_per = instrument.getMarginCall1Percentage();
		double margin_MC2_per = instrument.getMarginCall2Percentage();
		double margin_Liq_per = instrument.getLiquidationMarginPercentage();

		// Override order is instrument default, then group config, then account config; the
		// account value wins because it is applied last. Only non-negative config values override,
		// so a negative entry such as -1 keeps the earlier level.
		InstrumentsAccountCfg iac = InstrumentDoc.getInstrumentDoc().getInstrumentAccountCfg(accountID, trade.getInstrument());
		InstrumentsGroupCfg igc = InstrumentDoc.getInstrumentDoc().getInstrumentGroupCfg(UserDoc.getUserDoc().getAccountStore(accountID).getGroupName(), trade.getInstrument());
		if (igc != null) {
			if (igc.getOpenMarginPercentage() >= 0 && igc.getOpenMarginPercentage() != -1)
				margin_open_per = igc.getOpenMarginPercentage();

			if (igc.getMarginCall1Percentage() >= 0 && igc.getMarginCall1Percentage() != -1)
				margin_MC1_per = igc.getMarginCall1Percentage();

			if (igc.getMarginCall2Percentage() >= 0 && igc.getMarginCall2Percentage() != -1)
				margin_MC2_per = igc.getMarginCall2Percentage();

			if (igc.getLiquidationMarginPercentage() >= 0 && igc.getLiquidationMarginPercentage() != -1)
				margin_Liq_per = igc.getLiquidationMarginPercentage();

		}

		if (iac != null) {
			if (iac.getOpenMarginPercentage() >= 0 && iac.getOpenMarginPercentage() != -1)
				margin_open_per = iac.getOpenMarginPercentage();

			if (iac.getMarginCall1Percentage() >= 0 && iac.getMarginCall1Percentage() != -1)
				margin_MC1_per = iac.getMarginCall1Percentage();

			if (iac.getMarginCall2Percentage() >= 0 && iac.getMarginCall2Percentage() != -1)
				margin_MC2_per = iac.getMarginCall2Percentage();

			if (iac.getLiquidationMarginPercentage() >= 0 && iac.getLiquidationMarginPercentage() != -1)
				margin_Liq_per = iac.getLiquidationMarginPercentage();

		}

		double totleMargin = 0;

		double priceToCalMargin = 0;
		// Margin type 1 prices margin at the open price. Type 0 uses the current price on the
		// trade's side: ask for buys (buySell 1), bid otherwise. Any other type falls back to the
		// ask.
		if (SystemDoc.getSystemDoc().getSystemConfig().getMarginType() == 1) {// open
			priceToCalMargin = trade.getOpenPrice();
		} else if (SystemDoc.getSystemDoc().getSystemConfig().getMarginType() == 0) {// current
			if (trade.getBuySell() == 1) {
				// buy and need ask
				priceToCalMargin = shot.getAsk();
			} else {
				priceToCalMargin = shot.getBid();
			}
		} else {
			priceToCalMargin = shot.getAsk();
		}

		// Notional value, e.g. 2 lots * 100 units per lot * 1.5 = 300.
		totleMargin = trade.getLots() * instrument.getAmountPerLot() * priceToCalMargin;

		double marginOccupied4OpenTrade = 0;
		double marginOccupied4MarginCall1 = 0;
		double marginOccupied4MarginCall2 = 0;
		double marginOccupied4Liquidation = 0;

		// Type 0 treats each level as a fraction of the notional (300 * 0.1 = 30). Type 1 treats
		// it as a fixed amount per lot (2 lots * 50 = 100). Any other type leaves all four margins
		// at 0.
		if (instrument.getMarginType() == 0) {//percentage
			marginOccupied4OpenTrade = totleMargin * margin_open_per;
			marginOccupied4MarginCall1 = totleMargin * margin_MC1_per;
			marginOccupied4MarginCall2 = totleMargin * margin_MC2_per;
			marginOccupied4Liquidation = totleMargin * margin_Liq_per;
		} else if (instrument.getMarginType() == 1) {//fix
			marginOccupied4OpenTrade = trade.getLots() * margin_open_per;
			marginOccupied4MarginCall1 = trade.getLots() * margin_MC1_per;
			marginOccupied4MarginCall2 = trade.getLots() * margin_MC2_per;
			marginOccupied4Liquidation = trade.getLots() * margin_Liq_per;
		}
		// P/L and margins are stored before the commission is computed. A commission failure
		// therefore still leaves them updated, but with the fixed flag false.
		trade.set_floatPL(realPL);

		__fixTrade4CFD_MarginExFix(trade, marginOccupied4OpenTrade, marginOccupied4MarginCall1, marginOccupied4MarginCall2, marginOccupied4Liquidation);
		try {
			trade.set_closeCommissionInAccountCurrency(_canculateTTradeCloseCommission(trade, shot));
		} catch (Exception e) {
			e.printStackTrace();
			trade.set_hasBeenFixed(false);
			return;
		}

		trade.set_hasBeenFixed(true);

	}

	/**
	 * Stores the four margin levels, each multiplied by 1 + marginEXPrec when the trade's open day
	 * needs extra margin; e.g. 0.2 turns 100 into 120. Otherwise the values are stored unchanged.
	 */
	private static void __fixTrade4CFD_MarginExFix(TTrade4CFD trade, double marginOccupied4OpenTrade, double marginOccupied4MarginCall1, double marginOccupied4MarginCall2, double marginOccupied4Liquidation) {

		double marginExPerc = 1;
		if (isNeedMarginEx(trade.getOpenTradeDay())) {
			marginExPerc = 1 + SystemDoc.getSystemDoc().getSystemConfig().getMarginEXPrec();
		}
		/**
		 * 清仓保证金
		 */
		trade.set_marginOccupied4Liquidation(marginExPerc * marginOccupied4Liquidation);

		/**
		 * 追保线1
		 */
		trade.set_marginOccupied4MarginCall1(marginExPerc * marginOccupied4MarginCall1);

		/**
		 * 追保线2
		 */
		trade.set_marginOccupied4MarginCall2(marginExPerc * marginOccupied4MarginCall2);

		/**
		 * 开仓保证金占用
		 */
		trade.set_marginOccupied4OpenTrade(marginExPerc * marginOccupied4OpenTrade);
	}

	/**
	 * Builds a snapshot carrying the group and account price shifts, then delegates. Any exception
	 * is printed and the trade is marked not fixed.
	 */
	public static void fixTrade4CFD(TTrade4CFD trade) {
		try {
			InstrumentUtil util = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(trade.getInstrument());
			PriceShift groupShift = null;
			PriceShift accountShift = null;
			PriceSnapShot shot = null;
			Long accountID = new Long(trade.getAccount());
			// The account's group name selects the group price shift. A missing group or snapshot
			// throws here, and the catch below marks the trade unfixed.
			GroupDoc groupDoc = UserDoc.getUserDoc().getGroupDocByAccount(accountID);
			groupShift = util.getPriceShift4Group(groupDoc.getGroupConfig().getGroupName());
			shot = util.getPriceSnapShot();
			// Both shifts are set on the snapshot before delegating, so the two-argument method
			// prices the trade with them attached.
			shot.setGroupPriceShift(groupShift);

			accountShift = util.getPriceShift4Account(trade.getAccount());
			shot.setAccountPriceShift(accountShift);
			fixTrade4CFD(trade, shot);

		} catch (Exception e) {
			e.printStackTrace();
			trade.set_hasBeenFixed(false);
		}
	}

	/**
	 * 计算平仓的 佣金，金额单位为 用户的币种单位
	 * 
	 * @param trade
	 * @param snapShot
	 * @return
	 * @throws Exception
	 */
	private static double _canculateTTradeCloseCommission(TTrade4CFD trade, PriceSnapShot snapShot) throws Exception {
		double lotInTrade = trade.getLots();
		Instrument instrument = InstrumentDoc.getInstrumentDoc().getInstrument(trade.getInstrument());

		// Each layer is a non-positive cost in the commission currency. System, group and account
		// charges are added together, not chosen between, and a layer without config stays 0.
		double sub_CloseCommision_system = 0;
		double sub_CloseCommision_group = 0;
		double sub_CloseCommision_account = 0;

		AccountStore as = UserDoc.getUserDoc().getAccountStore(trade.getAccount());
		InstrumentsGroupCfg igc = InstrumentDoc.getInstrumentDoc().getInstrumentGroupCfg(as.getGroupName(), trade.getInstrument());
		InstrumentsAccountCfg iac = InstrumentDoc.getInstrumentDoc().getInstrumentAccountCfg(new Long(trade.getAccount()), trade.getInstrument());

		String commisionCurrency = instrument.getCurrencyName();
		// Volume style: the base is the negative notional at the price read by getTradePrice(0)
		// for buys and (1) for sells. Math.min keeps the more negative of the charge and the
		// minimum. E.g. base -300 at rate 0.001 gives -0.3, so a minimum of 1 makes the charge -1.
		if (instrument.getCommCaculateStyle() == 1) {
			// 按交易量,要分起平
			double feeSeed = -lotInTrade * instrument.getAmountPerLot() * snapShot.getTradePrice((trade.getBuySell() == 1) ? 0 : 1);

			sub_CloseCommision_system = Math.min(-instrument.getMinimumCommision4PerCalulate(), feeSeed * instrument.getCloseCommision());

			if (igc != null) {
				sub_CloseCommision_group = Math.min(-instrument.getMinimumCommision4PerCalulate(), feeSeed * igc.getCloseCommision2Add());
			}

			if (iac != null) {
				sub_CloseCommision_account = Math.min(-instrument.getMinimumCommision4PerCalulate(), feeSeed * iac.getCloseCommision2Add());

			}
		} else if (instrument.getCommCaculateStyle() == 0) {
			// 按手数
			commisionCurrency = SystemDoc.getSystemDoc().getSystemConfig().getBatchCurrency();
			double feeSeed = -lotInTrade;
			sub_CloseCommision_system = feeSeed * instrument.getCloseCommision();

			if (igc != null) {
				sub_CloseCommision_group = feeSeed * igc.getCloseCommision2Add();
			}

			if (iac != null) {
				sub_CloseCommision_account = feeSeed * iac.getCloseCommision2Add();

			}
		} else if (instrument.getCommCaculateStyle() == 2) {
			// Style 2 scales by 10^-digits, e.g. 2 lots * 100 * rate 5 * 10^-2 = -10. Any other
			// style leaves all layers at 0.
			sub_CloseCommision_system = -lotInTrade * instrument.getAmountPerLot() * instrument.getCloseCommision() * Math.pow(10, -instrument.getDigits());
			if (igc != null) {
				sub_CloseCommision_group = -lotInTrade * instrument.getAmountPerLot() * igc.getCloseCommision2Add() * Math.pow(10, -instrument.getDigits());
			}

			if (iac != null) {
				sub_CloseCommision_account = -lotInTrade * instrument.getAmountPerLot() * iac.getCloseCommision2Add() * Math.pow(10, -instrument.getDigits());
			}
		}

		BalanceUtil balanceUtil = InstrumentDoc.getInstrumentDoc().getBalanceUtil(commisionCurrency, as.getBasicCurrency());

		// Converts the summed charge from the commission currency into the account's basic
		// currency.
		return balanceUtil.getBalanceMoney(sub_CloseCommision_account + sub_CloseCommision_group + sub_CloseCommision_system, Long.valueOf(trade.getAccount()));
	}

	/**
	 * 判断下达的单子是否需要品种保证金追保线
	 * 
	 * @param openTradeDay
	 * @return
	 */
	public static boolean isNeedMarginEx(String openTradeDay) {
		// No extra margin when the due-day setting is not positive, the extra percentage is
		// effectively zero, or no start day is configured.
		if (SystemDoc.getSystemDoc().getSystemConfig().getMarginEXDueDay() <= 0) {
			return false;
		}
		if (SystemDoc.getSystemDoc().getSystemConfig().getMarginEXPrec() <= 1e-6) {
			return false;
		}
		String beginDay = SystemDoc.getSystemDoc().getNoExMarginTradeOpenDay();
		if (beginDay == null) {
			return false;
		}
		// trades opened after beginDay need no extra margin
		int s = openTradeDay.compareTo(beginDay);
		if (s > 0) {
			return false;
		}
		return true;
	}
}
