/*
 * Progress callbacks for each stage of loading system, user and account data, from base data and
 * instruments through to money accounts, trades and orders. Each method receives an int state.
 */
package jedi.v7.client.station.api.listener;

public interface APIDataEventListener
{
	/**
	 * State codes for the onLoad methods' int argument: 0 marks a stage starting, 1 a success and
	 * -1 a failure.
	 */
	static public final int STATE_START=0;
	static public final int STATE_SUCCEED=1;
	static public final int STATE_FAILED=-1;
	
	public void onLoadSystemBaseData(int state);
	
	public void onLoadUserBaseData(int state);
	
	public void onLoadAccountBaseData(int state);
	
	public void onLoadInstrumentTypes(int state);
	
	public void onLoadInstruments(int state);
	
	public void onLoadRollover(int state);
	
	public void onLoadInstrumentsGroupCfg(int state);
	
	public void onLoadInstrumentsAccountCfg(int state);
	
	public void onLoadBatchRateGap(int state);
	
	public void onLoadBasicCurrency(int state);
	
	public void onLoadSystemConfig(int state);
	
	public void onLoadTradeTypeConfigs(int state);
	
	public void onLoadUserLogin(int state);
	
	public void onLoadGroupConfig(int state);

	public void onLoadAccountStrategy(int state);
	
	public void onLoadMoneyAccount(int state);
	
	public void onLoadTrade4CFD(int state);
	
	public void onLoadOrder4CFD(int state);
}
