/*
 * KEY_ constants select the lookup in UtilityGetSpanwser.get, and PARAM_ constants name the params
 * entries it reads. Both are matched by equals on their string values.
 */
package jedi.v7.client.station.api.thirdpart.plug;

import jedi.v7.Unchangeable;

public interface UtilityCommInterface extends Unchangeable {

	public static final String KEY_INSTRUMENT = "KEY_INSTRUMENT";
	public static final String KEY_QUOTE = "KEY_QUOTE";

	public static final String PARAM_INSTRUMENT = "PARAM_INSTRUMENT";
	public static final String PARAM_CURRENCY1 = "PARAM_CURRENCY1";
	public static final String PARAM_CURRENCY2 = "PARAM_CURRENCY2";
}
