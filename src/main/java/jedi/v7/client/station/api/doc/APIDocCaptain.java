/*
 * Client-side static store for shared trading data. It wraps one DocCaptain and keeps the
 * timed-out and market-closed instrument sets, the top-level instrument tree, a language pack, the
 * time zone, other-client settings, settled CFD records, per-account fund shares and deposits, and
 * deep quotes. Updates arrive through the set, reset and add methods, and callers read through the
 * getters. The constructor is private, so there is no instance. isMarketOpen combines DocCaptain
 * initialisation, the system close status, the instrument's trade type and the closed set.
 */
package jedi.v7.client.station.api.doc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TimeZone;

import jedi.v7.comm.datastruct.DB.AccountFundDeposit;
import jedi.v7.comm.datastruct.DB.DeepQuote;
import jedi.v7.comm.datastruct.DB.FundAccountShares;
import jedi.v7.comm.datastruct.DB.InstTypeTree;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.OtherClientConfig;
import jedi.v7.comm.datastruct.DB.TSettled4CFD;
import jedi.v7.comm.datastruct.DB.TradeTypeConfig;
import jedi.v7.ctrl.comm.LangPack;
import jedi.v7.trade.service.doc.DocCaptain;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.system.SystemDoc;

/**
 * 1. 仅用于客户端，Docs获取与管理的入口；
 * 
 */
public class APIDocCaptain {
	/**
	 * Single shared DocCaptain, created at class load and returned by getDocCaptain.
	 */
	private static DocCaptain docCaptain = new DocCaptain();
	// 行情超时品种集合，元素是品种名称String
	private static HashSet timeoutInstrument = new HashSet();
	/**
	 * Names of instruments reported as market-closed. setClosedInstruments replaces the whole set,
	 * and isMarketOpen checks it last; both access it under the set's own monitor.
	 */
	private static HashSet marketClosedInstrument = new HashSet();
	// 一级节点列表，元素是InstTypeTree类型
	private static InstTypeTree[] instTreeNodeVec = new InstTypeTree[0];
	private static LangPack langPack = new LangPack();

	/**
	 * Returns the live list, not a copy, so callers see records that addSettle appends later.
	 */
	public static ArrayList<TSettled4CFD> getSettleList() {
		return settleList;
	}

	public static void addSettle(TSettled4CFD[] settles) {
		for (TSettled4CFD settled4CFD : settles) {
			// The key is the ticket and the split number joined by an underscore; for example,
			// ticket 1001 with split 2 gives "1001_2". A record whose key was already seen is
			// skipped rather than replaced, so settleList keeps first-arrival order with no
			// repeats.
			if (!settleMap.containsKey(settled4CFD.getTicket() + "_" + settled4CFD.getSplitno())) {
				settleMap.put(settled4CFD.getTicket() + "_" + settled4CFD.getSplitno(), settled4CFD);
				settleList.add(settled4CFD);
			}
		}

	}

	public static TimeZone getTimeZone() {
		return timeZone;
	}

	public static void setTimeZone(TimeZone timeZone) {
		APIDocCaptain.timeZone = timeZone;
	}

	/************************ 管理其他客户端参数信息 **************************/
	private static HashMap OtherClientConfigMap = new HashMap();

	public static InstTypeTree[] getInstTreeNodeVec() {
		return instTreeNodeVec;
	}

	public static void setInstTreeNodeVec(InstTypeTree[] instTreeNodeVec) {
		APIDocCaptain.instTreeNodeVec = instTreeNodeVec;
	}

	public static LangPack getLangPack() {
		return langPack;
	}

	public static void setLangPack(LangPack langPack) {
		APIDocCaptain.langPack = langPack;
	}

	public static void addOtherClientConfig(OtherClientConfig[] cfgs) {
		if (cfgs == null) {
			return;
		}
		// Entries are keyed by cfg.getKey(), and a later config with the same key overwrites the
		// earlier one. A null array is ignored, but a null element throws.
		for (int i = 0; i < cfgs.length; i++) {
			OtherClientConfig cfg = cfgs[i];
			OtherClientConfigMap.put(cfg.getKey(), cfg);
		}
	}

	public static OtherClientConfig getOtherClientConfig(String key) {
		// Returns null for an unknown key.
		return (OtherClientConfig) OtherClientConfigMap.get(key);
	}

	/************************ base **************************/
	private static TimeZone timeZone;

	/**
	 * Private, so all use goes through the static members.
	 */
	private APIDocCaptain() {

	}

	public static DocCaptain getDocCaptain() {
		return docCaptain;
	}

	/**
	 * 客户端判断当前时间某个品种是否可交易
	 */
	public static boolean isMarketOpen(String instrument) {
		if (!DocCaptain.isInited()) {
			// Reports closed until the docs are initialised, so the SystemDoc lookups below never
			// run before their data exists.
			return false;
		}

		// close status
		if (SystemDoc.getSystemDoc().getSystemConfig().getCloseStatus() != 1) {
			// Any close status other than 1 makes every instrument report closed.
			return false;
		}

		// check trade type
		TradeTypeConfig tradeType = SystemDoc.getSystemDoc().getTradeTypes4Instrument(instrument);
		// A missing trade type config counts as not tradeable, the same as isTradeable 0.
		if (tradeType == null || tradeType.getIsTradeable() == 0) { // 开(1)/
																	// 关(0)
			return false;
		}

		// Locks the set so the check cannot interleave with setClosedInstruments while it clears
		// and refills the set.
		synchronized (marketClosedInstrument) {
			if (marketClosedInstrument.contains(instrument)) {
				return false;
			}
		}

		return true;
	}

	public static boolean isQuoteTimeout(String instrument) {

		// Uses the same monitor as setTimedoutQuote, so a lookup never sees the set halfway
		// through its replacement.
		synchronized (timeoutInstrument) {
			return timeoutInstrument.contains(instrument);
		}
	}

	public static void setTimedoutQuote(String[] instruments) {
		synchronized (timeoutInstrument) {

			// Clears first so the set holds exactly the latest list. An empty array clears all
			// timeouts; a null array throws after the clear has already run.
			timeoutInstrument.clear();
			for (int i = 0; i < instruments.length; i++) {
				timeoutInstrument.add(instruments[i]);
			}
		}
	}

	public static void setClosedInstruments(String[] instruments) {
		synchronized (marketClosedInstrument) {

			// Same replace-all rule as setTimedoutQuote: an empty array reopens every instrument,
			// and a null array throws after the clear.
			marketClosedInstrument.clear();
			for (int i = 0; i < instruments.length; i++) {
				marketClosedInstrument.add(instruments[i]);
			}
		}
	}

	/************************ APIAccountFundDeposit获取 **************************/
	// 存放每个账户所对应的fundaccount，K为Accout，V为Map<FundId, FundAccountShares>
	private static HashMap<Long, HashMap<Long, FundAccountShares>> fasMap = new HashMap<Long, HashMap<Long, FundAccountShares>>();
	// 存放每个户所对应的基金账户存款，K为Account，V为Map<FundId, AccountFundDeposit>
	private static HashMap<Long, HashMap<Long, AccountFundDeposit>> afdMap = new HashMap<Long, HashMap<Long, AccountFundDeposit>>();

	/**
	 * Settled records in arrival order; settleMap is the ticket_split index that addSettle uses to
	 * skip duplicates.
	 */
	private static ArrayList<TSettled4CFD> settleList = new ArrayList<TSettled4CFD>();
	private static HashMap<String, TSettled4CFD> settleMap = new HashMap<String, TSettled4CFD>();

	public static void resetFundAccountShares(FundAccountShares[] fundAccountShares) {
		synchronized (fasMap) {
			// Full reload: every account's entries are dropped first. Records are then grouped by
			// account and keyed by fund id, so a later record with the same account and fund id
			// replaces the earlier one.
			fasMap.clear();
			for (FundAccountShares fas : fundAccountShares) {
				HashMap<Long, FundAccountShares> tempMap = fasMap.get(fas.getAccount());
				if (tempMap == null) {
					tempMap = new HashMap<Long, FundAccountShares>();
					fasMap.put(fas.getAccount(), tempMap);
				}
				tempMap.put(fas.getFundid(), fas);
			}
		}
	}

	public static void resetFundAccountShares(long account, FundAccountShares[] fundAccountShares) {
		synchronized (fasMap) {
			HashMap<Long, FundAccountShares> tempMap = fasMap.get(account);
			if (tempMap == null) {
				tempMap = new HashMap<Long, FundAccountShares>();
				fasMap.put(account, tempMap);
			} else {
				// Only this account's map is cleared and refilled, and records for any other
				// account are skipped, so other accounts keep their data.
				tempMap.clear();
			}
			for (FundAccountShares fas : fundAccountShares) {
				if (fas.getAccount() == account) {
					tempMap.put(fas.getFundid(), fas);
				}
			}
		}
	}

	public static void setFundAccountShares(FundAccountShares fas) {
		synchronized (fasMap) {
			// Inserts or replaces one record, creating the account's inner map on first use.
			HashMap<Long, FundAccountShares> tempMap = fasMap.get(fas.getAccount());
			if (tempMap == null) {
				tempMap = new HashMap<Long, FundAccountShares>();
				fasMap.put(fas.getAccount(), tempMap);
			}
			tempMap.put(fas.getFundid(), fas);
		}
	}

	public static void removeFundAccountShares(long fundId, long account) {
		synchronized (fasMap) {
			// The parameter order is fund id first, then account. An unknown account or fund
			// leaves the maps unchanged.
			HashMap<Long, FundAccountShares> tempMap = fasMap.get(account);
			if (tempMap != null) {
				tempMap.remove(fundId);
			}
		}
	}

	public static FundAccountShares[] getFundAccountShares4Account(long account) {
		synchronized (fasMap) {
			HashMap<Long, FundAccountShares> tempMap = fasMap.get(account);
			if (tempMap == null) {
				// Returns a new array, empty rather than null for an unknown account, in HashMap
				// iteration order.
				return new FundAccountShares[0];
			} else {
				return tempMap.values().toArray(new FundAccountShares[0]);
			}
		}
	}

	/**
	 * 获取交易账户所对应的交易帐号
	 * 
	 * @param fundId
	 * @param account
	 */
	public static FundAccountShares getFundAccountShares4FundAndAccount(long fundId, long account) {
		synchronized (fasMap) {
			HashMap<Long, FundAccountShares> tempMap = fasMap.get(account);
			// Returns null when either the account or the fund id is unknown.
			if (tempMap == null) {
				return null;
			} else {
				return tempMap.get(fundId);
			}
		}
	}

	public static void resetAccountFundDeposit(AccountFundDeposit[] accountFundDeposit) {
		synchronized (afdMap) {
			// Deposits follow the same full-reload grouping as resetFundAccountShares, keyed by
			// account and then fund id.
			afdMap.clear();
			for (AccountFundDeposit afd : accountFundDeposit) {
				HashMap<Long, AccountFundDeposit> tempMap = afdMap.get(afd.getAccount());
				if (tempMap == null) {
					tempMap = new HashMap<Long, AccountFundDeposit>();
					afdMap.put(afd.getAccount(), tempMap);
				}
				tempMap.put(afd.getFundid(), afd);
			}
		}
	}

	public static void resetAccountFundDeposit(long account, AccountFundDeposit[] accountFundDeposit) {
		synchronized (afdMap) {
			HashMap<Long, AccountFundDeposit> tempMap = afdMap.get(account);
			if (tempMap == null) {
				tempMap = new HashMap<Long, AccountFundDeposit>();
				afdMap.put(account, tempMap);
			} else {
				// Per-account reload as for fund shares: only this account's map is replaced, and
				// records for other accounts are ignored.
				tempMap.clear();
			}
			for (AccountFundDeposit afd : accountFundDeposit) {
				if (afd.getAccount() == account) {
					tempMap.put(afd.getFundid(), afd);
				}
			}
		}
	}

	public static void setAccountFundDeposit(AccountFundDeposit afd) {
		synchronized (afdMap) {
			HashMap<Long, AccountFundDeposit> tempMap = afdMap.get(afd.getAccount());
			if (tempMap == null) {
				tempMap = new HashMap<Long, AccountFundDeposit>();
				afdMap.put(afd.getAccount(), tempMap);
			}
			// Inserts or replaces the deposit for this account and fund id.
			tempMap.put(afd.getFundid(), afd);

		}
	}

	public static void removeAccountFundDeposit(long fundId, long account) {
		synchronized (afdMap) {
			HashMap<Long, AccountFundDeposit> tempMap = afdMap.get(account);
			// Same argument order as removeFundAccountShares, fund id first; a miss does nothing.
			if (tempMap != null) {
				tempMap.remove(fundId);
			}
		}
	}

	public static AccountFundDeposit[] getAccountFundDeposit4Account(long account) {
		synchronized (afdMap) {
			HashMap<Long, AccountFundDeposit> tempMap = afdMap.get(account);
			if (tempMap == null) {
				// A new array snapshot; empty for an unknown account.
				return new AccountFundDeposit[0];
			} else {
				return tempMap.values().toArray(new AccountFundDeposit[0]);
			}
		}
	}

	/**
	 * 获取交易帐号金额对应节点的波动金额
	 * 
	 * @param fundId
	 * @param account
	 */
	public static AccountFundDeposit getAccountFundDeposit4FundAndAccount(long fundId, long account) {
		synchronized (afdMap) {
			HashMap<Long, AccountFundDeposit> tempMap = afdMap.get(account);
			// Null when the account or the fund id has no deposit.
			if (tempMap == null) {
				return null;
			} else {
				return tempMap.get(fundId);
			}
		}
	}

	// 根据两个品种获取品种实体
	public static Instrument getInstrument(String cur1, String cur2) {

		Instrument inst;
		Instrument[] insts = InstrumentDoc.getInstrumentDoc().getInstruments();
		for (Instrument instrument : insts) {
			inst = instrument;
			// Matches the pair in either order, so ("USD", "JPY") and ("JPY", "USD") find the same
			// instrument. The first match in the doc's array wins, and the method returns null
			// when nothing matches.
			if ((inst.getMerchandiseName().equals(cur1) && inst.getCurrencyName().equals(cur2))
					|| (inst.getMerchandiseName().equals(cur2) && inst.getCurrencyName().equals(cur1))) {
				return inst;
			}
		}
		return null;
	}

	/**
	 * Latest deep quote per instrument name. Each setDeepQuote entry replaces the previous one for
	 * its instrument, and no entry is ever removed.
	 */
	private static HashMap<String, DeepQuote> deepQuoteMap = new HashMap<String, DeepQuote>();

	public static DeepQuote getDeepQuote(String instrument) {
		return deepQuoteMap.get(instrument);
	}

	public static DeepQuote[] getDeepQuotes() {
		// A new array of the current quotes, in HashMap iteration order.
		return deepQuoteMap.values().toArray(new DeepQuote[0]);
	}

	public static void setDeepQuote(DeepQuote[] quoteVec) {
		for (DeepQuote quote : quoteVec) {
			deepQuoteMap.put(quote.getInstrument(), quote);
		}
	}
}
