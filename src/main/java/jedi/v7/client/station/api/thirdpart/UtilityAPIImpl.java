/*
 * Singleton behind UtilityAPI that passes listener registration and event firing to an
 * UtilEvent_Spanwser and lookups to an UtilityGetSpanwser. Building the single instance during
 * class initialization runs init, which starts the spanwser's event thread. The isInited flag
 * keeps later init calls from starting another thread.
 */
package jedi.v7.client.station.api.thirdpart;

import java.util.HashMap;

import jedi.v7.client.station.api.thirdpart.event.UtilEvent_Spanwser;
import jedi.v7.client.station.api.thirdpart.plug.UtilEvent;
import jedi.v7.client.station.api.thirdpart.plug.UtilEventListener;
import jedi.v7.client.station.api.thirdpart.plug.UtilityAPI;

public class UtilityAPIImpl implements UtilityAPI {
	
	private UtilityAPIImpl(){
		init();
	}
	
	private static UtilityAPIImpl instance = new UtilityAPIImpl();

	private boolean isInited = false;

	private UtilEvent_Spanwser spanwser = new UtilEvent_Spanwser();
	private UtilityGetSpanwser getSpan = new UtilityGetSpanwser();
	
	/**
	 * Synchronized so two concurrent callers cannot both pass the flag check.
	 */
	public synchronized void init(){
		if(isInited){
			return ;
		}
		
		spanwser.init();
	
		isInited = true;
	}
	
	@Override
	public void addListener(UtilEventListener listener, String key) {
		spanwser.addListener(listener, key);
	}
	
	public void fireEventChanged(UtilEvent event){
		spanwser.fireEventChanged(event);
	}

	@Override
	public Object get(String key, HashMap<String, Object> params) {
		return getSpan.get(key, params);
	}
	
	public static UtilityAPIImpl getInstance(){ return instance ; }
}
