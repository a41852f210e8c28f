package jedi.v7.trade.service.doc.instrument;

/**
 * A widening of an instrument's quote for a group or an account, in points: the ask is raised
 * by askShift and the bid lowered by bidShift.
 */
public class PriceShift {
	private final int askShift;
	private final int bidShift;

	public PriceShift(int askShift, int bidShift) {
		this.askShift = askShift;
		this.bidShift = bidShift;
	}

	public int getAskShift() {
		return askShift;
	}

	public int getBidShift() {
		return bidShift;
	}
}
