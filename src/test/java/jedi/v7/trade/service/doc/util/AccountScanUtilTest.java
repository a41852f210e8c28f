/*
 * Fills the shared SystemDoc, InstrumentDoc and UserDoc with one USD account, two FX pairs and
 * their quotes, then runs AccountScanUtil.fixAccount and compares the account figures with numbers
 * worked by hand. The documents are singletons kept across tests, so each test resets the
 * account's open trades before scanning. Trades are valued at the closing side of the quote and
 * margin at the opening side, and yen amounts are converted to USD at a rate chosen by their sign.
 * A trade in an instrument with no quote makes the scan fail. Price shifts set on a snapshot or
 * through PriceUtil move the prices used.
 */
package jedi.v7.trade.service.doc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jedi.v7.client.station.api.util.PriceUtil;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.AccountStrategy;
import jedi.v7.comm.datastruct.DB.BasicCurrency;
import jedi.v7.comm.datastruct.DB.GroupConfig;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.MoneyAccount;
import jedi.v7.comm.datastruct.DB.SystemConfig;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.instrument.InstrumentUtil;
import jedi.v7.trade.service.doc.instrument.PriceShift;
import jedi.v7.trade.service.doc.instrument.PriceSnapShot;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * The account figures worked out from money accounts, open trades and quotes: float P/L, margins,
 * equity, usable and withdrawable money, currency conversion and price shifts.
 */
class AccountScanUtilTest {
	static final long ACC = 777001L;

	@BeforeAll
	static void setUpDocs() {
		SystemConfig sc = new SystemConfig();
		sc.setTradeDay("2026-12-17");
		sc.setCloseStatus(1);
		sc.setIsCanOrder(1);
		sc.setMarginType(0);
		sc.setBatchCurrency("USD");
		SystemDoc.getSystemDoc().setSystemConfig(sc);
		// JPY must be known so amounts in USD/JPY can be converted to the account's USD.
		SystemDoc.getSystemDoc().setBasicCurrency(new BasicCurrency[] { currency("USD"), currency("EUR"), currency("JPY") });
		// Digits set the price step: 5 digits make one point 0.00001, the unit the price-shift
		// test counts in.
		InstrumentDoc.getInstrumentDoc().updateInstruments(new Instrument[] { pair("EUR/USD", "EUR", "USD", 5), pair("USD/JPY", "USD", "JPY", 3) });
		// EUR/USD spread is 0.0002 and USD/JPY 0.1, so bid and ask give visibly different results.
		quote("EUR/USD", 1.10100, 1.10120);
		quote("USD/JPY", 150.400, 150.500);

		// The group must exist because the account strategy names it, and the shift test later
		// sets a price shift under the same name.
		GroupConfig group = new GroupConfig();
		group.setGroupName("G-scan");
		group.setIsCanOrder(1);
		UserDoc.getUserDoc().addGroup(group);
		AccountStrategy st = new AccountStrategy();
		st.setAccount(ACC);
		st.setAeid("scanuser");
		st.setGroupName("G-scan");
		st.setBasicCurrency("USD");
		st.setIsTradeable(1);
		UserDoc.getUserDoc().setAccountStrategy(st);
		MoneyAccount ma = new MoneyAccount();
		ma.setAccount(ACC);
		ma.setCurrencyName("USD");
		ma.setBeginBalance(10000);
		ma.setDeposit(500);
		ma.setCommision(-20);
		// Balance is 10000 + 500 - 20 = 10480, the figure the tests expect as c_balance.
		UserDoc.getUserDoc().resetMoneyAccounts(Long.valueOf(ACC), new MoneyAccount[] { ma });
	}

	static BasicCurrency currency(String name) {
		BasicCurrency c = new BasicCurrency();
		c.setCurrencyName(name);
		c.setCanBeAccountCurrency(1);
		return c;
	}

	static Instrument pair(String name, String cur1, String cur2, int digits) {
		Instrument ins = new Instrument();
		ins.setInstrument(name);
		ins.setInstrumentType("FX");
		ins.setSecType("CASH");
		ins.setMerchandiseName(cur1);
		ins.setCurrencyName(cur2);
		ins.setDigits(digits);
		// Every pair trades 100000 units a lot with 1% open margin, so one lot's margin is 1000
		// units of price.
		ins.setAmountPerLot(100000);
		ins.setMarginType(0);
		ins.setOpenMarginPercentage(0.01);
		ins.setMarginCall1Percentage(0.008);
		ins.setMarginCall2Percentage(0.005);
		ins.setLiquidationMarginPercentage(0.003);
		ins.setCommCaculateStyle(0);
		ins.setMarketOpenTimeInterval("");
		return ins;
	}

	static void quote(String name, double bid, double ask) {
		QuoteData q = new QuoteData(name);
		q.setBid(bid);
		q.setAsk(ask);
		q.setTradeable(true);
		// Stamped with the current time so the quote is as fresh as the scan.
		q.setQuoteTime(System.currentTimeMillis());
		InstrumentDoc.getInstrumentDoc().setQuote(q);
	}

	/**
	 * In these tests buySell 1 is a buy and 0 a sell.
	 */
	static TTrade4CFD trade(long ticket, String inst, int buySell, double lots, double openPrice) {
		TTrade4CFD t = new TTrade4CFD();
		t.setTicket(ticket);
		t.setAccount(ACC);
		t.setInstrument(inst);
		t.setBuySell(buySell);
		t.setLots(lots);
		t.setOpenPrice(openPrice);
		t.setOpenTradeDay("2026-12-17");
		return t;
	}

	@Test
	void figuresOfBuyInQuoteCurrencyAndSellConvertedFromYen() {
		// Trade 1 buys 1 lot EUR/USD at 1.10000; trade 2 sells 1 lot USD/JPY at 150.000.
		UserDoc.getUserDoc().resetTrade4CFDByAccount(Long.valueOf(ACC), new TTrade4CFD[] {
				trade(1, "EUR/USD", 1, 1, 1.10000), trade(2, "USD/JPY", 0, 1, 150.000) });
		AccountStore as = UserDoc.getUserDoc().getAccountStore(Long.valueOf(ACC));
		assertTrue(AccountScanUtil.fixAccount(as, true));

		// buy closes at the bid: 100000 * (1.10100 - 1.10000) = 100 USD
		assertEquals(100.0, UserDoc.getUserDoc().getTrade4CFD(1L).get_floatPL(), 1e-6);
		// sell closes at the ask: 100000 * (150.000 - 150.500) = -50000 JPY; a loss in yen is
		// bought back at the USD/JPY bid: -50000 / 150.4
		assertEquals(-50000.0, UserDoc.getUserDoc().getTrade4CFD(2L).get_floatPL(), 1e-6);
		// About -332.45 USD, so total float P/L is 100 - 332.45 = -232.45.
		double yenLossInUsd = -50000 / 150.4;
		assertEquals(100 + yenLossInUsd, as.getC_floatPL(), 1e-6);

		assertEquals(10480.0, as.getC_balance(), 1e-6);
		// Equity is balance plus float P/L: 10480 - 232.45 = 10247.55.
		assertEquals(10480 + 100 + yenLossInUsd, as.getC_equity(), 1e-6);
		// margin at the current side price: buy at the ask 1.1012 in USD; sell at the bid 150.4 in
		// JPY converted back to USD (a positive amount at the ask 150.5)
		double marginBuy = 100000 * 1.10120 * 0.01;
		// 150400 JPY / 150.5 is about 999.34 USD; with 1101.20 for the buy, margin used is about
		// 2100.54.
		double marginSell = 100000 * 150.400 * 0.01 / 150.5;
		assertEquals(marginBuy + marginSell, as.getC_openMarginUsed(), 1e-6);
		// Usable margin is about 10247.55 - 2100.54 = 8147.01.
		assertEquals(as.getC_equity() - as.getC_openMarginUsed(), as.getC_accountCapitalStatus().getVar_usableMargin_4open(), 1e-6);
		// float losses reduce the withdrawable money, float gains do not add to it
		assertEquals(as.getC_equity() - as.getC_openMarginUsed(), as.getC_accountCapitalStatus().getVar_withdrawableMoney(), 1e-6);
		// Equity is far above margin used, so no risk level is reached.
		assertEquals(0, as.getC_accountCapitalStatus().getVar_risk2_Level());
		assertTrue(as.is_hasBeenFixed());
	}

	@Test
	void withdrawableExcludesFloatGainAndRiskLevelRisesAsEquityFalls() {
		UserDoc.getUserDoc().resetTrade4CFDByAccount(Long.valueOf(ACC), new TTrade4CFD[] { trade(3, "EUR/USD", 1, 1, 1.00000) });
		AccountStore as = UserDoc.getUserDoc().getAccountStore(Long.valueOf(ACC));
		AccountScanUtil.fixAccount(as, true);
		// Buy at 1.00000 closing at the bid 1.10100: 100000 * 0.101 = 10100 gain.
		assertEquals(10100.0, as.getC_floatPL(), 1e-6);
		// Withdrawable is balance minus margin, 10480 - 1101.20 = 9378.80, leaving the 10100 gain
		// out.
		assertEquals(10480 - as.getC_openMarginUsed(), as.getC_accountCapitalStatus().getVar_withdrawableMoney(), 1e-6);

		// 9.6 lots bought at 1.12100 lose 9.6 * 100000 * 0.02 = 19200: equity 10480 - 19200 < 0
		UserDoc.getUserDoc().resetTrade4CFDByAccount(Long.valueOf(ACC), new TTrade4CFD[] { trade(4, "EUR/USD", 1, 9.6, 1.12100) });
		AccountScanUtil.fixAccount(as, true);
		// Equity of 10480 - 19200 = -8720 gives risk level 3.
		assertEquals(3, as.getC_accountCapitalStatus().getVar_risk2_Level());
	}

	@Test
	void tradeWithoutQuoteLeavesAccountNotFixed() {
		// XAU/USD is registered but given no quote, so its trade cannot be valued.
		Instrument gold = pair("XAU/USD", "XAU", "USD", 2);
		InstrumentDoc.getInstrumentDoc().updateInstruments(new Instrument[] { gold });
		UserDoc.getUserDoc().resetTrade4CFDByAccount(Long.valueOf(ACC), new TTrade4CFD[] { trade(5, "XAU/USD", 1, 1, 2000) });
		AccountStore as = UserDoc.getUserDoc().getAccountStore(Long.valueOf(ACC));
		// fixAccount reports failure and leaves the account's fixed flag unset.
		assertFalse(AccountScanUtil.fixAccount(as, true));
		assertFalse(as.is_hasBeenFixed());
	}

	@Test
	void priceShiftsWidenTheQuoteForPLAndAsk() {
		InstrumentUtil util = InstrumentDoc.getInstrumentDoc().getInstrumentUtil("EUR/USD");
		PriceSnapShot shot = util.getPriceSnapShot();
		// Group and account shifts add up: ask rises by 2 + 1 = 3 points and bid falls by 3 + 1 =
		// 4 points.
		shot.setGroupPriceShift(new PriceShift(2, 3));
		shot.setAccountPriceShift(new PriceShift(1, 1));
		// With 0 the shifted ask is returned, 1.10123; with 1 the shifted bid, 1.10096.
		assertEquals(1.10120 + 3 * 0.00001, shot.getTradePrice(0), 1e-9);
		assertEquals(1.10100 - 4 * 0.00001, shot.getTradePrice(1), 1e-9);
		// a buy closes at the shifted bid
		assertEquals(100000 * (1.10096 - 1.10000), shot.caculateRealPL(100000, 1.10000, 1), 1e-6);

		// A group shift of 5 ask points under the account's group G-scan.
		util.setPriceShift4Group("G-scan", new PriceShift(5, 0));
		// The finally block clears the shift even if the assertion fails, so later scans see
		// unshifted prices.
		try {
			assertEquals(1.10120 + 5 * 0.00001, PriceUtil.getShiftedAskPrice(1.10120, ACC, "EUR/USD"), 1e-9);
		} finally {
			PriceUtil.clearShift();
		}
		// After clearShift the ask comes back unchanged at 1.10120.
		assertEquals(1.10120, PriceUtil.getShiftedAskPrice(1.10120, ACC, "EUR/USD"), 1e-9);
	}
}
