/*
 * A serializable map from instrument name to DeltaPriceRate. Adding under an instrument that
 * already has an entry replaces it, and a lookup of an unknown instrument returns null.
 * getInstrumentVec builds a new array of the current keys in HashMap iteration order, which is
 * unspecified.
 */
package jedi.v7.comm.datastruct.DB;

import java.io.Serializable;
import java.util.HashMap;

public class DeltaPriceRateCollection implements Serializable{

	private static final long serialVersionUID = -8776209530936795385L;
	
	private HashMap<String,DeltaPriceRate> deltaPriceRateMap=new HashMap<String,DeltaPriceRate>();
	
	public void addDeltaPriceRate(String instrument,DeltaPriceRate dp)
	{
		deltaPriceRateMap.put(instrument, dp);
	}
	
	public DeltaPriceRate getDeltaPriceRate(String instrument)
	{
		return deltaPriceRateMap.get(instrument);
	}
	public String[] getInstrumentVec()
	{
		return deltaPriceRateMap.keySet().toArray(new String[0]);
	}
	
}
