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
			case TIK:
				basicCycle = TIK;
				break;
			case MIN1:
			case TIMESHARE:
				basicCycle = MIN1; 
				break;
			case MIN5:
			case MIN10:
			case MIN15:
				basicCycle = MIN5; 
				break;
			case MIN30:
			case HOUR1:
			case MIN90:
			case MIN180:
				basicCycle = MIN30;
				break;
			case DAY:
				basicCycle = DAY;
				break;
			case WEEK:
				basicCycle = WEEK;
				break;
			case MONTH:
				basicCycle = MONTH;
				break;
			case HOUR2:
			case HOUR4:
			case HOUR6:
			case HOUR8:
				basicCycle = HOUR2;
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
