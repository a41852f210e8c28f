/*
 * Collects partial updates to per-fund instrument settings. Each update is a HashMap keyed by the
 * String constants declared here. addChangeNode requires the instrument and fundid entries and
 * files the whole map under the key "instrument:fundid", so a later update for the same pair
 * replaces the earlier one rather than merging with it. getChangeMap returns the internal map
 * itself, so callers see stored updates and can change them.
 */
package jedi.v7.comm.datastruct.DB;

import java.util.HashMap;

public class FundInstrumentChangeMap extends BasicDBData{

	private static final long serialVersionUID = 510536692865320503L;
	
	/**
	 * Each constant's value is its own name and is used as a key in an update map. Only instrument
	 * and fundid must be present; the other keys are expected only for fields that changed.
	 */
	public static final String instrument="instrument";
	public static final String fundid="fundid";
	public static final String minQty="minQty";
	public static final String maxQty="maxQty";
	public static final String spreadAdd="spreadAdd";
	public static final String spike="spike";
	public static final String moveStopMinGap="moveStopMinGap";
	public static final String canPreSell="canPreSell";
	public static final String commCaculateStyle="commCaculateStyle";
	public static final String commision="commision";
	public static final String minCommision="minCommision";
	public static final String marginType="marginType";
	public static final String openMarginPercentage="openMarginPercentage";
	public static final String marginCall1Percentage="marginCall1Percentage";
	public static final String marginCall2Percentage="marginCall2Percentage";
	public static final String liquidationMarginPercentage="liquidationMarginPercentage";
	public static final String autoRates="autoRates";
	public static final String autoMkt="autoMkt";
	public static final String autoLim="autoLim";
	public static final String autoStop="autoStop";
	public static final String mktTradeable="mktTradeable";
	public static final String tradeable="tradeable";
	public static final String orderScanWay="orderScanWay";
	public static final String stopOrderTradeStyle="stopOrderTradeStyle";
	public static final String forceToUptrade="forceToUptrade";
	public static final String uptradeBank="uptradeBank";
	public static final String minUptradeQty="minUptradeQty";
	
	
	/**
	 * The key joins instrument and fund ID with a colon. For example, instrument "X" with fund 12
	 * gives "X:12".
	 */
	private HashMap<String,HashMap<String,Object>> changeMap=new HashMap<String,HashMap<String,Object>>();

	public HashMap<String, HashMap<String, Object>> getChangeMap() {
		return changeMap;
	}
	/**
	 * 
	 * @param map 包含必须的key:@instrument @fundid,其它key是否存在根据变化的字段而定
	 * @throws Exception 
	 */
	public void addChangeNode(HashMap<String,Object> map) throws Exception
	{
		// The casts fix the expected value types: instrument must be a String and fundid a Long.
		// An Integer stored under fundid therefore throws ClassCastException before the null
		// checks run.
		String instrument=(String)map.get(FundInstrumentChangeMap.instrument);
		Long fundid=(Long)map.get(FundInstrumentChangeMap.fundid);
		if ( instrument == null )
		{
			throw new Exception("instrument no set");
		}
		if ( fundid == null )
		{
			throw new Exception("account no set");
		}
		// The caller's map is stored by reference, so changes the caller makes to it afterwards
		// show up in changeMap.
		changeMap.put(instrument+":"+fundid, map);
	}
}
