package allone.wrtc.datastore.util;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.QuoteInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class WrtcQuoteUtil implements QuoteInterface {

	private static final long serialVersionUID = -8235846155429910707L;
	
	// maps a cycle value to the basic cycle it is built from; 0 if unknown
	public static int getBasicCycle(int cycle){
		int basicCycle = 0;
		switch(cycle){
			case 300:
				basicCycle = 300;
				break;
			case 301:
			case 317:
				basicCycle = 301; 
				break;
			case 302:
			case 303:
			case 304:
				basicCycle = 302; 
				break;
			case 305:
			case 306:
			case 307:
			case 308:
				basicCycle = 305;
				break;
			case 309:
				basicCycle = 309;
				break;
			case 310:
				basicCycle = 310;
				break;
			case 311:
				basicCycle = 311;
				break;
			case 313:
			case 314:
			case 315:
			case 316:
				basicCycle = 313;
				break;
		}
		
		return basicCycle;
	}
	
	/**
	 * Every element must be a CycleData or the casts below throw. An empty list gives an empty
	 * result.
	 */
	public static ArrayList<HistoryData> fixTimeShareData(float yClosePrice, List<HistoryData> cycleDataList, final Date openTime){
		ArrayList<HistoryData> timeShareList = new ArrayList<HistoryData>();
		
		if(cycleDataList.isEmpty()){
			return timeShareList;
		}
		
		// Sorts the caller's list in place.
		Collections.sort(cycleDataList, new Comparator<HistoryData>(){
			@Override
			public int compare(HistoryData o1, HistoryData o2) {
				return new Long(o1.getDataTime()).compareTo(o2.getDataTime());
			}
		});
		
		ArrayList<HistoryData> returnList = new ArrayList<HistoryData>();
		
		long beginTime = openTime.getTime();
		CycleData origData = null;
		for(HistoryData data : cycleDataList){
			// Bars earlier than the open time are dropped.
			if(data.getDataTime() < openTime.getTime()){
				continue;
			}
			// fill missing minutes with the previous close price
			while(data.getDataTime() > beginTime){
				double price = origData == null ? yClosePrice : origData.getClosePrice();

				// Filler bars take their times from beginTime, which starts at the open time. A
				// new bar is added for each missing minute before the next real bar.
				CycleData timeShareData = new CycleData(data.getInstrument(), beginTime, ((CycleData)data).getQuoteDay(), yClosePrice);
				timeShareData.setClosePrice((float)price);
				
				returnList.add(timeShareData);
				
				beginTime += TimeUtil.MinuteGap;
				origData = timeShareData;
			}

			returnList.add(data);
			// The gap check restarts from the minute after each real bar.
			beginTime = data.getDataTime() + TimeUtil.MinuteGap;
			origData = (CycleData)data;
		}
		
		return returnList;
	}
}
