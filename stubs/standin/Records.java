/*
 * Stand-in server, not the maker's: builds the wire's DB records from the stand-in server's data file.
 */
package standin;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jedi.v7.comm.datastruct.DB.AccountStrategy;
import jedi.v7.comm.datastruct.DB.BasicCurrency;
import jedi.v7.comm.datastruct.DB.GroupConfig;
import jedi.v7.comm.datastruct.DB.InstTypeTree;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.InstrumentType;
import jedi.v7.comm.datastruct.DB.SystemConfig;
import jedi.v7.comm.datastruct.DB.TradeTypeConfig;
import jedi.v7.comm.datastruct.DB.UserLogin;

/** Record builders; fields the data file does not give keep the values that make everything tradeable. */
final class Records {

	private Records() {
	}

	static Instrument instrument(Data.Rec r) {
		Instrument i = new Instrument();
		i.setInstrument(r.name);
		i.setInstrumentType(r.get("type", "FX"));
		i.setTreeNodeName(r.get("type", "FX"));
		// what is traded: for a pair "XAU/USD" its base currency (XAU), which the client converts money through
		i.setMerchandiseName(r.name.split("/")[0]);
		i.setCurrencyName(r.get("ccy", "USD"));
		i.setSecType(r.get("secType", "CASH"));
		i.setDigits(r.integer("digits", 5));
		i.setExtraDigit(0);
		i.setAmountPerLot(r.num("lot", 100000));
		i.setMinLots(r.num("minLots", 0.01));
		i.setMaxLots(r.integer("maxLots", 100));
		i.setMarginType(r.integer("marginType", 0));
		double margin = r.num("margin", 0.01);
		i.setOpenMarginPercentage(margin);
		i.setMarginCall1Percentage(margin * 0.8);
		i.setMarginCall2Percentage(margin * 0.6);
		i.setLiquidationMarginPercentage(margin * 0.5);
		i.setCommCaculateStyle(0);
		i.setOpenCommision(r.num("commission", 0));
		i.setCloseCommision(r.num("commission", 0));
		i.setInterestType(1);
		i.setTradeable(1);
		i.setMktTradeable(1);
		i.setIsDead(0);
		i.setIsVisable(1);
		i.setIsHot(r.integer("hot", 1));
		i.setAutoMkt(1);
		i.setAutoLim(1);
		i.setAutoStop(1);
		i.setCanUseGuaranteeStop(0);
		i.setMoveStopMinGap(r.integer("moveStopMinGap", 10));
		i.setPriceValidTimeGap(60);
		i.setMarketOpenTimeInterval(r.get("open", ""));
		i.setSort(r.integer("sort", 0));
		return i;
	}

	static List<String> types(State state) {
		Set<String> set = new LinkedHashSet<String>();
		for (Instrument i : state.instruments.values()) {
			set.add(i.getInstrumentType());
		}
		return new ArrayList<String>(set);
	}

	static InstrumentType[] instrumentTypes(State state) {
		List<InstrumentType> list = new ArrayList<InstrumentType>();
		for (String t : types(state)) {
			InstrumentType it = new InstrumentType();
			it.setInstrumentType(t);
			it.setIsClosed(0);
			it.setIsStickedWithSystem(1);
			list.add(it);
		}
		return list.toArray(new InstrumentType[0]);
	}

	static InstTypeTree[] tree(State state) {
		List<InstTypeTree> list = new ArrayList<InstTypeTree>();
		int sort = 0;
		for (String t : types(state)) {
			InstTypeTree n = new InstTypeTree();
			n.setTypeName(t);
			n.setParentType("");
			n.setSort(sort++);
			list.add(n);
		}
		return list.toArray(new InstTypeTree[0]);
	}

	static TradeTypeConfig[] tradeTypes(State state) {
		StringBuilder sb = new StringBuilder();
		for (String t : types(state)) {
			sb.append(t).append(";");
		}
		TradeTypeConfig c = new TradeTypeConfig();
		c.setTradeTypeName("CFD");
		c.setInstrumentType(sb.toString());
		c.setIsTradeable(1);
		return new TradeTypeConfig[] { c };
	}

	static BasicCurrency[] currencies(State state) {
		List<BasicCurrency> list = new ArrayList<BasicCurrency>();
		for (Data.Rec r : state.getData().all("currency")) {
			BasicCurrency c = new BasicCurrency();
			c.setCurrencyName(r.name);
			c.setShortName(r.get("short", r.name));
			c.setDigit(r.integer("digit", 2));
			c.setCanBeAccountCurrency(r.integer("account", 0));
			list.add(c);
		}
		return list.toArray(new BasicCurrency[0]);
	}

	static SystemConfig systemConfig(State state) {
		Data.Rec r = state.getData().first("system");
		SystemConfig c = new SystemConfig();
		c.setTradeDay(State.today());
		c.setCloseStatus(state.getCloseStatus());
		c.setIsTradeable(1);
		c.setIsCanOrder(1);
		c.setIsCloseTradeable(1);
		c.setMarginType(r.integer("marginType", 0));
		c.setBatchCurrency(state.getBatchCurrency());
		c.setOrderActiveType(r.integer("orderActiveType", 0));
		return c;
	}

	static GroupConfig group(String name) {
		GroupConfig g = new GroupConfig();
		g.setGroupName(name);
		g.setIsTradeable(1);
		g.setIsCanOrder(1);
		g.setIsCloseTradeable(1);
		return g;
	}

	static UserLogin userLogin(State.User u) {
		UserLogin l = new UserLogin();
		l.setAeid(u.aeid);
		l.setUserName(u.aeid);
		l.setRealName(u.name);
		return l;
	}

	static AccountStrategy strategy(long id, String aeid, String group, Data.Rec r, String today) {
		AccountStrategy s = new AccountStrategy();
		s.setAccount(id);
		s.setAeid(aeid);
		s.setGroupName(group);
		s.setIsDead(0);
		s.setIsTradeable(1);
		s.setAcName(r.get("name", aeid));
		s.setBasicCurrency(r.get("currency", "USD"));
		s.setOpenTradeDay(today);
		s.setOpenTime(new Date());
		return s;
	}
}
