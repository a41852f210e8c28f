/*
 * Callbacks for system-wide and session events: trading open and close, margin calls, liquidation,
 * kick-outs, ping statistics, inactivity and quote-list readiness.
 */
package jedi.v7.client.station.api.listener;

import jedi.v7.CSTS.comm.KickOutNode;
import jedi.v7.comm.datastruct.DB.MarginCall;

public interface APIOtherListener
{
	public void onSystemOpen();
	
	public void onSystemClose();
	
	public void onMarginCall(MarginCall marginCall);
	
	/**
	 * The 1011 handler calls this last, after its data-change notifications have fired.
	 */
	public void onLiquidation(long accountID);
	
	public void onKickOut(KickOutNode kickoutnode);
	
	public void onKickOutBySys();
	
	public void onPing(long pingTime, long pingsSent, double lostRate);
	
	public void onInactive();
	
	public void onQuoteListInited();
}
