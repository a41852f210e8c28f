/*
 * Stand-in server, not the maker's: fund holdings of the stand-in server, from the data file's "fund" lines.
 */
package standin;

import jedi.v7.comm.datastruct.DB.FundAccountStream;

/** A "fund &lt;id&gt; account= shares= cost= netValue= date=yyyy-MM-dd" line is one holding bought on that day. */
final class Funds {

	static final int TYPE_SUBSCRIBE = 1;

	private Funds() {
	}

	static FundAccountStream subscription(Data.Rec r) {
		FundAccountStream s = new FundAccountStream();
		s.setAccount(Long.parseLong(r.get("account", "0")));
		s.setFundid(Long.parseLong(r.name));
		s.setType(TYPE_SUBSCRIBE);
		s.setShares(r.num("shares", 0));
		s.setAmount(r.num("shares", 0) * r.num("cost", 1));
		s.setTime(TradeService.date(r.get("date", State.today())));
		s.setDescription(r.get("title", "fund " + r.name));
		return s;
	}
}
