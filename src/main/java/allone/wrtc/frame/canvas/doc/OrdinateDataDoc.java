/*
 * Keeps a chart's ordinate items in a concurrent map keyed by string, plus one separately held
 * selected item. getAllOrdinateData returns them as an unsorted array that includes the selected
 * item even when it is not in the map, and both reset methods work through that array. rePaint
 * only forwards to the container given to the constructor.
 */
package allone.wrtc.frame.canvas.doc;

import allone.wrtc.frame.canvas.CanvasAreaContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 描画データドキュメント
 * 
 */
public class OrdinateDataDoc {
	public static String ordinateDataKey="OrdinateDataDoc";
	private ConcurrentHashMap<String,OrdinateData> ordinateDataMap=new ConcurrentHashMap<String,OrdinateData>();
	/**selectされたデータ*/
	private OrdinateData selectOrdinateData=null;
	
	private CanvasAreaContainer canvasAreaContainer;
	
	public OrdinateDataDoc(CanvasAreaContainer canvasAreaContainer){
		this.canvasAreaContainer=canvasAreaContainer;
	}
	
	
	/**
	 * 全体再描画
	 */
	public void rePaint(){
		canvasAreaContainer.repaint();
	}


	/**
	 * @return the selectOrdinateData
	 */
	public OrdinateData getSelectOrdinateData() {
		return selectOrdinateData;
	}


	public void removeAllData() {
		if(selectOrdinateData!=null){
			selectOrdinateData=null;
		}

		ordinateDataMap.clear();
		
	}


	/**
	 * @param selectOrdinateData the selectOrdinateData to set
	 */
	public void setSelectOrdinateData(OrdinateData selectOrdinateData) {
		this.selectOrdinateData = selectOrdinateData;
	}
	
	
	public OrdinateData[] getAllOrdinateData() {
		Collection<OrdinateData> dataList= ordinateDataMap.values();

		ArrayList<OrdinateData> list=new ArrayList<OrdinateData>(dataList);
		// The selected item is appended only when absent, so it appears once even after removal
		// from the map.
		if(selectOrdinateData!=null&&!list.contains(selectOrdinateData)){
			list.add(selectOrdinateData);
		}
		OrdinateData[] data=new OrdinateData[list.size()];
		// Unlike the region document, no sort is applied; order follows the map's iteration order.
		list.toArray(data);

		return data;
	}

	public void addOrdinateData(String key, OrdinateData data){
		ordinateDataMap.put(key,data);
	}
	
	/**キーから指定したOrdinateDataを削除*/
	public void removeOrdinateData(String key){
		ordinateDataMap.remove(key);
	}
	
	/**キーから指定したOrdinateDataを取得*/
	public OrdinateData getOrdinateData(String key){
		return ordinateDataMap.get(key);
	}
	
	public void resetStatus(){
		OrdinateData[] ordinateData=getAllOrdinateData();
		for(int i=0;i<ordinateData.length;i++){
			ordinateData[i].setSelect(false);
		}
	}
	
	/**
	 * Clears the drag flag on every item, including a selected item that is not in the map.
	 */
	public void resetDraggedStatus(){
		OrdinateData[] ordinateData=getAllOrdinateData();
		for(int i=0;i<ordinateData.length;i++){
			ordinateData[i].setDraggedByLeftOrRight(false);
		}
	}

	/**
	 * Unlike removeAllData, this leaves the selected item set.
	 */
	public void destroy() {
		ordinateDataMap.clear();
	}
}
