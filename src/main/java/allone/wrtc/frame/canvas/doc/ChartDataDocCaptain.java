/*
 * Shared registry of document objects by string key, reached through a lazily created singleton.
 * The map is static, so all callers see the same entries, stored as Object and cast by the caller
 * on retrieval.
 */
package allone.wrtc.frame.canvas.doc;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 描画データドキュメント
 * 
 */
public class ChartDataDocCaptain {
	
	private static ChartDataDocCaptain instance=null; 
	private static ConcurrentHashMap<String,Object> dataMap=new ConcurrentHashMap<String,Object>();

	/**
	 * Synchronized so concurrent first calls create only one instance.
	 */
	public synchronized static ChartDataDocCaptain getInstance(){
		if(instance==null){
			instance=new ChartDataDocCaptain();
		}
		return instance;
	}
	
	public void addDataDoc(String key, Object obj){
		dataMap.put(key, obj);
	}
	
	public void removeAllData(){
		dataMap.clear();
	}
	
	public Object getDataDoc(String key){
		return dataMap.get(key);
	}
	
}
