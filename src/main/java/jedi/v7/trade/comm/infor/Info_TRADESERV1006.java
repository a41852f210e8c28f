/*
 * Carries a close state code and a trade day string on top of the fields inherited from
 * TradeServInfoFather, each with a plain getter and setter.
 */
package jedi.v7.trade.comm.infor;

public class Info_TRADESERV1006 extends TradeServInfoFather{
	private static final long serialVersionUID = 1006130255785257954L;
	
	private int closeState;

	public int getCloseState() {
		return closeState;
	}

	public void setCloseState(int closeState) {
		this.closeState = closeState;
	}
	private String TradeDay;
	public String getTradeDay() {
		return TradeDay;
	}

	public void setTradeDay(String tradeDay) {
		TradeDay = tradeDay;
	}

}
