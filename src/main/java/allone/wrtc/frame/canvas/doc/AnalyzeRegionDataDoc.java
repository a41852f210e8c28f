/*
 * Keeps a chart's region items in a concurrent map keyed by string, plus one separately held
 * selected item. getAllAnalyzeRegionData returns them as an array sorted by
 * AnalyzeRegionData.compareTo, which orders by the number before the first underscore of each key.
 * The selected item is included even when it is not in the map, so resetStatus also clears its
 * flag. rePaint only forwards to the container given to the constructor.
 */
package allone.wrtc.frame.canvas.doc;

import allone.wrtc.frame.canvas.CanvasAreaContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 描画データドキュメント
 * 
 */
public class AnalyzeRegionDataDoc {
	public static String analyzeRegionDataKey="AnalyzeRegionDataDoc";
	private ConcurrentHashMap<String,AnalyzeRegionData> analyzeRegionDataMap=new ConcurrentHashMap<String,AnalyzeRegionData>();
	/**selectされたデータ*/
	private AnalyzeRegionData selectAnalyzeRegionData=null;
	
	private CanvasAreaContainer canvasAreaContainer;
	
	public AnalyzeRegionDataDoc(CanvasAreaContainer canvasAreaContainer){
		this.canvasAreaContainer=canvasAreaContainer;
	}
	
	
	/**
	 * 全体再描画
	 */
	public void rePaint(){
		canvasAreaContainer.repaint();
	}


	/**
	 * @return the selectAnalyzeRegionData
	 */
	public AnalyzeRegionData getSelectAnalyzeRegionData() {
		return selectAnalyzeRegionData;
	}


	public void removeAllData() {
		if(selectAnalyzeRegionData!=null){
			selectAnalyzeRegionData=null;
		}

		analyzeRegionDataMap.clear();
		
	}


	/**
	 * @param selectAnalyzeRegionData the selectAnalyzeRegionData to set
	 */
	public void setSelectAnalyzeRegionData(AnalyzeRegionData selectAnalyzeRegionData) {
		this.selectAnalyzeRegionData = selectAnalyzeRegionData;
	}
	
	
	public AnalyzeRegionData[] getAllAnalyzeRegionData() {
		Collection<AnalyzeRegionData> dataList= analyzeRegionDataMap.values();

		ArrayList<AnalyzeRegionData> list=new ArrayList<AnalyzeRegionData>(dataList);
		// The selected item may have been removed from the map or never added; it is appended only
		// when absent, so it appears once.
		if(selectAnalyzeRegionData!=null&&!list.contains(selectAnalyzeRegionData)){
			list.add(selectAnalyzeRegionData);
		}
		AnalyzeRegionData[] data=new AnalyzeRegionData[list.size()];
		list.toArray(data);
		// Each key must begin with a number before any underscore, e.g. "1200_a" sorts before
		// "1500_b"; a key without one makes Long.parseLong throw during the sort.
		Arrays.sort(data);

		return data;
	}

	public void addAnalyzeRegionData(String key, AnalyzeRegionData data){
		analyzeRegionDataMap.put(key,data);
	}
	
	/**キーから指定したAnalyzeRegionDataを削除*/
	public void removeAnalyzeRegionData(String key){
		analyzeRegionDataMap.remove(key);
	}
	
	/**キーから指定したAnalyzeRegionDataを取得*/
	public AnalyzeRegionData getAnalyzeRegionData(String key){
		return analyzeRegionDataMap.get(key);
	}
	
	public void resetStatus(){
		AnalyzeRegionData[] analyzeRegionData=getAllAnalyzeRegionData();
		for(int i=0;i<analyzeRegionData.length;i++){
			analyzeRegionData[i].setSelect(false);
		}
	}

	/**
	 * Unlike removeAllData, this leaves the selected item set.
	 */
	public void destroy() {
		analyzeRegionDataMap.clear();
	}
}
