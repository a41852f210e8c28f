/*
 * Recomputes one account's cached figures in place. Floating amounts are cleared on each money
 * account, every CFD trade of the account in UserDoc is converted to the basic currency and
 * summed, and the booked money is summed the same way. The totals and a new AccountCapitalStatus
 * go onto the AccountStore. A trade that is unfixed or fails to convert is left out of every sum
 * and makes the result false.
 */
package jedi.v7.trade.service.doc.util;

import java.util.HashMap;

import jedi.v7.comm.datastruct.DB.AccountCapitalStatus;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.MoneyAccount;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * Works out an account's figures in its basic currency from its money accounts and open trades:
 * balance, float P/L and rollover, margins, equity, usable margin and withdrawable money.
 */
public class AccountScanUtil {

	/**
	 * Returns false without computing anything when UserDoc has no store for the ID.
	 */
	public static boolean fixAccount(Long accountID) {
		AccountStore as = UserDoc.getUserDoc().getAccountStore(accountID);
		return as != null && fixAccount(as, true);
	}

	public static boolean fixAccount(AccountStore as) {
		return fixAccount(as, true);
	}

	/**
	 * With fixTrades each open trade is first recomputed at the current prices
	 * (TradeScanUtil4CFD). Returns true, and marks the account fixed, when every trade and
	 * conversion could be worked out.
	 */
	public static boolean fixAccount(AccountStore as, boolean fixTrades) {
		Long accountID = Long.valueOf(as.getAccountID());
		String basic = as.getBasicCurrency();
		boolean allFixed = true;

		MoneyAccount[] moneyAccounts = as.getMoneyAccountVec();
		HashMap<String, MoneyAccount> moneyMap = new HashMap<String, MoneyAccount>();
		// Zeroed before the trade loop adds into them; without this, each call would stack onto
		// the last result. With two money accounts in one currency, both are zeroed but only the
		// later one is mapped and receives trade amounts.
		for (MoneyAccount ma : moneyAccounts) {
			ma.set_floatPL(0);
			ma.set_rollover(0);
			moneyMap.put(ma.getCurrencyName(), ma);
		}

		double floatPL = 0, floatRollover = 0, openCommission = 0;
		double marginOpen = 0, marginMC1 = 0, marginMC2 = 0, marginLiq = 0;
		// Trades of all accounts; those of other accounts are skipped by ID.
		TTrade4CFD[] trades = UserDoc.getUserDoc().getTrade4CFDVec();
		for (TTrade4CFD trade : trades) {
			if (trade.getAccount() != as.getAccountID()) {
				continue;
			}
			if (fixTrades) {
				TradeScanUtil4CFD.fixTrade4CFD(trade);
			}
			if (!trade.is_hasBeenFixed()) {
				allFixed = false;
				continue;
			}
			Instrument ins = InstrumentDoc.getInstrumentDoc().getInstrument(trade.getInstrument());
			String cur = ins.getCurrencyName();
			// Commission is converted from the system's batch currency when the instrument's
			// commission style is 0, and otherwise from the instrument currency.
			String commCur = ins.getCommCaculateStyle() == 0 ? SystemDoc.getSystemDoc().getSystemConfig().getBatchCurrency() : cur;
			// All seven conversions finish before any total changes, so a conversion that throws
			// leaves out the whole trade rather than part of it.
			try {
				double tPL = DocUtil.exchangeToBalanceMoney(cur, trade.get_floatPL(), basic, accountID);
				double tRollover = DocUtil.exchangeToBalanceMoney(cur, trade.getRollover(), basic, accountID);
				double tCommission = DocUtil.exchangeToBalanceMoney(commCur, trade.getCommision_4Open(), basic, accountID);
				double tOpen = DocUtil.exchangeToBalanceMoney(cur, trade.get_marginOccupied4OpenTrade(), basic, accountID);
				double tMC1 = DocUtil.exchangeToBalanceMoney(cur, trade.get_marginOccupied4MarginCall1(), basic, accountID);
				double tMC2 = DocUtil.exchangeToBalanceMoney(cur, trade.get_marginOccupied4MarginCall2(), basic, accountID);
				double tLiq = DocUtil.exchangeToBalanceMoney(cur, trade.get_marginOccupied4Liquidation(), basic, accountID);
				floatPL += tPL;
				floatRollover += tRollover;
				openCommission += tCommission;
				marginOpen += tOpen;
				marginMC1 += tMC1;
				marginMC2 += tMC2;
				marginLiq += tLiq;
			} catch (Exception e) {
				allFixed = false;
				continue;
			}
			// the floating amounts are shown on the money account of their currency when the
			// account holds one, else on the basic one
			MoneyAccount ma = moneyMap.get(cur);
			if (ma != null) {
				ma.set_floatPL(ma.get_floatPL() + trade.get_floatPL());
				ma.set_rollover(ma.get_rollover() + trade.getRollover());
			} else if ((ma = moneyMap.get(basic)) != null) {
				ma.set_floatPL(ma.get_floatPL() + DocUtil.exchangeToBalanceMoney(cur, trade.get_floatPL(), basic, accountID));
				ma.set_rollover(ma.get_rollover() + DocUtil.exchangeToBalanceMoney(cur, trade.getRollover(), basic, accountID));
			}
		}

		double balance = 0, margin2 = 0;
		for (MoneyAccount ma : moneyAccounts) {
			// Each part is added as stored, so withdrawals and charges lower the balance only when
			// they are negative: 1000 begin, 500 deposit, -200 withdraw and 50 trade P/L give
			// 1350.
			double money = ma.getBeginBalance() + ma.getDeposit() + ma.getWithdraw() + ma.getCharge() + ma.getAdjust()
					+ ma.getTransfer() + ma.getCommision() + ma.getRollover() + ma.getTradePL() + ma.getMargin2();
			try {
				balance += DocUtil.exchangeToBalanceMoney(ma.getCurrencyName(), money, basic, accountID);
				margin2 += DocUtil.exchangeToBalanceMoney(ma.getCurrencyName(), ma.getMargin2(), basic, accountID);
			} catch (Exception e) {
				allFixed = false;
			}
		}

		// Balance 10000, floating P/L -300 and floating rollover -20 give equity 9680; open
		// commission is totalled but stays out of equity.
		double equity = balance + floatPL + floatRollover;
		as.setC_balance(balance);
		as.setC_margin2(margin2);
		as.setC_floatPL(floatPL);
		as.setC_floatRollover(floatRollover);
		as.setC_openCommission(openCommission);
		as.setC_openMarginUsed(marginOpen);
		as.setC_equity(equity);

		AccountCapitalStatus status = new AccountCapitalStatus();
		status.setVar_delta_E0_L(equity - marginLiq);
		// Example: equity 9680, open margin 2000, margin2 500 and no freeze give usable 7680 and
		// withdrawable min(10000, 9680) - 2000 - 500 = 7180.
		status.setVar_usableMargin_4open(equity - marginOpen - as.getC_freeze());
		// float gains are not withdrawable, float losses reduce what is
		status.setVar_withdrawableMoney(Math.min(balance, equity) - marginOpen - margin2 - as.getC_freeze());
		status.setVar_risk_O_2(marginOpen > 0 ? marginMC2 / marginOpen : 0);
		status.setVar_risk_L_2(marginOpen > 0 ? marginLiq / marginOpen : 0);
		// Checked from the lowest threshold up, on the premise that marginMC2 <= marginMC1 <=
		// marginOpen. Open 2000, MC1 1500, MC2 1000 and equity 1200 give level 2; with no open
		// margin the level stays 0.
		int level = 0;
		if (marginOpen > 0) {
			if (equity < marginMC2) {
				level = 3;
			} else if (equity < marginMC1) {
				level = 2;
			} else if (equity < marginOpen) {
				level = 1;
			}
		}
		status.setVar_risk2_Level(level);
		as.setC_accountCapitalStatus(status);
		as.set_hasBeenFixed(allFixed);
		return allFixed;
	}
}
