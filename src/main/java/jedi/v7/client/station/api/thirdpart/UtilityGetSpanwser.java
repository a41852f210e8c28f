/*
 * Answers UtilityAPI.get lookups by key, returning either instrument metadata or a current quote
 * copied into a plain Util_ structure. It returns null for an unknown key or when nothing is
 * found. Values in params are cast to String, so a non-String value throws ClassCastException.
 */
package jedi.v7.client.station.api.thirdpart;

import java.util.HashMap;

import jedi.v7.client.station.api.doc.APIDocCaptain;
import jedi.v7.client.station.api.thirdpart.plug.UtilityCommInterface;
import jedi.v7.client.station.api.thirdpart.plug.structs.Util_Instrument;
import jedi.v7.client.station.api.thirdpart.plug.structs.Util_QuoteData;
import jedi.v7.client.station.api.util.PriceUtil;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

public class UtilityGetSpanwser {
	
	/**
	 * Keys are compared by calling equals on key, so a null key throws NullPointerException;
	 * params must also be non-null for either lookup.
	 */
	protected Object get(String key,HashMap<String, Object> params){
		
		if(key.equals(UtilityCommInterface.KEY_INSTRUMENT)){
			return getInst(params);
		}
		else if(key.equals(UtilityCommInterface.KEY_QUOTE)){
			return getQuote(params);
		}
		
		return null;
	}
	
	private Util_Instrument getInst(HashMap<String, Object> params){
		String name = (String) params.get(UtilityCommInterface.PARAM_INSTRUMENT);

		Instrument inst = null;
		
		// An explicit instrument name wins; only without one are PARAM_CURRENCY1 and
		// PARAM_CURRENCY2 passed to APIDocCaptain for a pair lookup.
		if (name == null) {
			String cur1 = (String) params
					.get(UtilityCommInterface.PARAM_CURRENCY1);
			String cur2 = (String) params
					.get(UtilityCommInterface.PARAM_CURRENCY2);
			inst = APIDocCaptain.getInstrument(cur1, cur2);
		} else {
			inst = InstrumentDoc.getInstrumentDoc().getInstrument(
					name);
		}

		if (inst != null){
			Util_Instrument data = new Util_Instrument();
			data.setInstrument(inst.getInstrument());
			// cur1 takes the instrument's merchandise name and cur2 its currency name.
			data.setCur1(inst.getMerchandiseName());
			data.setCur2(inst.getCurrencyName());
			data.setDigits(inst.getDigits());
			
			return data;
		}
		
		return null;
	}
	
	/**
	 * Returns null when no quote exists for the name; expects the user to have at least one account.
	 */
	private Util_QuoteData getQuote(HashMap<String, Object> params){
		
		String name = (String) params.get(UtilityCommInterface.PARAM_INSTRUMENT);
		
		QuoteData quote = InstrumentDoc.getInstrumentDoc().getQuoteData(name);
		if (quote == null) {
			return null;
		}
		
		Util_QuoteData data = new Util_QuoteData();
		data.setInstrument(quote.getInstrument());
		data.setBid(quote.getBid());
		
		// The bid is copied unchanged, but the ask is shifted for an account, using the first
		// account's ID and the instrument name.
		data.setAsk(PriceUtil.getShiftedAskPrice(quote.getAsk()
				,UserDoc.getUserDoc().getAccountStoreArray()[0].getAccountID()
				, name));
		
		data.setQuoteTime(quote.getQuoteTime());
		
		return data;
	}
}
