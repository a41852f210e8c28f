package jedi.v7.client.station.api.thirdpart.plug;

import java.util.HashMap;

import jedi.v7.Unchangeable;

public interface UtilityAPI extends Unchangeable {

	/**
	 * Registers listener for events whose name equals eventName.
	 */
	public void addListener(UtilEventListener listener, String eventName);

	/**
	 * KEY_INSTRUMENT : PARAM_INSTRUMENT (또는 PARAM_CURRENCY1, PARAM_CURRENCY2) 로
	 * Util_Instrument 를 리턴한다. KEY_QUOTE : PARAM_INSTRUMENT 로 Util_QuoteData 를
	 * 리턴한다. 그 외의 key 는 null 을 리턴한다.
	 */
	public Object get(String key, HashMap<String, Object> params);
}
