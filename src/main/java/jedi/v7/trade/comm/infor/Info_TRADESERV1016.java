/*
 * Carries two arrays of instrument identifiers: one for instruments that timed out and one for
 * closed instruments. The getters return the stored array itself, and the setters keep the array
 * they are given.
 */
package jedi.v7.trade.comm.infor;

public class Info_TRADESERV1016 extends TradeServInfoFather{
	private static final long serialVersionUID = 4877093164068874025L;
	public Info_TRADESERV1016(){
		
	}
	public String[] getTimedoutInstruments() {
		return TimedoutInstruments;
	}

	public void setTimedoutInstruments(String[] timedoutInstruments) {
		TimedoutInstruments = timedoutInstruments;
	}
	
	public String[] getClosedInstruments() {
		return closedInstruments;
	}

	public void setClosedInstruments(String[] closedInstruments) {
		this.closedInstruments = closedInstruments;
	}
	
	String[] TimedoutInstruments;
	String[] closedInstruments;
}
