/*
 * Aggregates price bars of a base cycle into a longer cycle by time bucket. transferCycleData
 * picks the aggregation for a cycle pair, and each getX method sets a bucket width in milliseconds
 * and calls getFormatedListFromOriList. That method walks the bars oldest to newest and buffers
 * them in the shared static historyTempList until isNewData reports that a bar has passed the
 * bucket end. getHistoryDataNode then collapses the buffer into one open/high/low/close bar. The
 * buffer and the shared Calendar make the getX methods synchronized on the class, and the
 * bucketing relies on that lock.
 */
package allone.wrtc.datastore.util;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.exception.CycleDataTransferException;
import allone.wrtc.datastore.transfer.timeshare.TimeShareCycleTransferUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HistoryDataTransfer implements QuoteInterface {
	private static final long serialVersionUID = -7348126715565942356L;
	/**
	 * Scratch buffer shared by all calls; it is only touched from inside the class-synchronized
	 * getX methods.
	 */
	private static ArrayList<HistoryData> historyTempList=new ArrayList<HistoryData>();
	/**
	 * Shared calendar; every use locks on it because Calendar keeps mutable state.
	 */
	private static Calendar cal=Calendar.getInstance();
	protected HistoryDataTransfer() {
	}

	/**
	 * from specified cycle transfer to get the anticipated cycledata
	 */
	public static CycleData[] transferCycleData(final int transferFromCycle,
			final int transferToCycle, final CycleData[] transferData,boolean isBid)
			throws CycleDataTransferException {
		// Identical cycles return the same array unchanged.
		if(transferFromCycle==transferToCycle){
			return transferData;
		}
		switch (transferFromCycle) {
		case MIN1:
			switch (transferToCycle) {
			case MIN5:
				return get5MFrom1M(transferData);
			case TIMESHARE:
				return transferData;
			default:
				break;
			}
			break;
		case MIN5:
			switch (transferToCycle) {
			case MIN10:
				return get10MFrom5M(transferData);
			case MIN15:
				return get15MFrom5M(transferData);
			case MIN30:
				return get30MFrom5M(transferData);
			default:
				break;
			}
			break;
		case MIN30:
			switch (transferToCycle) {
			case HOUR1:
				return get60MFrom30M(transferData);
			case MIN90:
				return get90MFrom30M(transferData);
			case MIN180:
				return get180MFrom30M(transferData);
			default:
				break;
			}
			break;
		case DAY:
			switch (transferToCycle) {
			case WEEK:
				return getWeekFromDay(transferData);
			case MONTH:
				return getMonthFromDay(transferData);
			default:
				break;
			}
			break;
			
		case HOUR2:
			switch(transferToCycle){
			case HOUR4:
				return getHour4FromHour2(transferData);
			case HOUR6:
				return getHour6FromHour2(transferData);
			case HOUR8:
				return getHour8FromHour2(transferData);
			default:
				break;
			}
			break;
		case TIMESHARE:
			return transferData;
		default:
			break;
		}
		// Every unsupported from/to pair ends here; the message reports how
		// TimeShareCycleTransferUtil classifies both cycles.
		throw new CycleDataTransferException(transferFromCycle, transferToCycle,
				transferData, "TransferFromCycle isBasicCycle:"
						+ TimeShareCycleTransferUtil.isBasicCycle(transferFromCycle)
						+ ",TransferToCycle isDataCycle:"
						+ TimeShareCycleTransferUtil.isDataCycle(transferToCycle,isBid));
	}
	// historydata list transfer to the cycledata list
	public static synchronized CycleData[] get5MFrom1M(CycleData[] datas) {
		// 5 * 60 * 1000 = 300,000 ms per bucket.
		long gap = 5 * 60 * 1000l;
		return getFormatedListFromOriList(datas, gap);
	}

	public static synchronized CycleData[] get10MFrom5M(CycleData[] datas) {
		long gap = 10 * 60 * 1000l;
		return getFormatedListFromOriList(datas, gap);
	}

	public static synchronized CycleData[] get15MFrom5M(CycleData[] datas) {
		long gap = 15 * 60 * 1000l;
		return getFormatedListFromOriList(datas, gap);
	}

	public static synchronized CycleData[] get30MFrom5M(CycleData[] datas) {
		long gap = 30 * 60 * 1000l;
		return getFormatedListFromOriList(datas, gap);
	}

	public static synchronized CycleData[] get60MFrom30M(CycleData[] datas) {
		long gap = 60 * 60 * 1000l;
		return getFormatedListFromOriList(datas, gap);
	}

	public static synchronized CycleData[] get90MFrom30M(CycleData[] datas) {
		long gap = 90 * 60 * 1000l;
		return getFormatedListFromOriList(datas, gap);
	}

	public static synchronized CycleData[] get180MFrom30M(CycleData[] datas) {
		long gap = 180 * 60 * 1000l;
		return getFormatedListFromOriList(datas, gap);
	}

	public static synchronized CycleData[] getHour4FromHour2(CycleData[] datas){
		long gap = 240 * 60 * 1000l;
		return getFormatedListFromOriList(datas,gap);
	}

	public static synchronized CycleData[] getHour6FromHour2(CycleData[] datas){
		long gap = 360 * 60 * 1000l;
		return getFormatedListFromOriList(datas, gap);
	}

	public static synchronized CycleData[] getHour8FromHour2(CycleData[] datas){
		long gap = 480 * 60 * 1000l;
		return getFormatedListFromOriList(datas, gap);
	}

	public static synchronized CycleData[] getWeekFromDay(CycleData[] datas) {
		// 604,800,000 ms still fits in an int, so the plain int expressions in the week branches
		// match this value.
		long gap = 7 * 24 * 60 * 60 * 1000l;
		return getFormatedListFromOriList(datas, gap);
	}

	public static synchronized CycleData[] getMonthFromDay(CycleData[] datas) {
		// 31 days is 2,678,400,000 ms, beyond int range, so it is computed as long; the helper
		// methods recognize month mode by this exact value.
		long gap = 31 * 24 * 60 * 60 * 1000l;
		return getFormatedListFromOriList(datas, gap);
	}


	private static void setHistoryDataNode(HistoryData node) {
		historyTempList.add(node);
	}

	/**
	 * The first buffered bar supplies open, instrument, time, quote day and previous close, the
	 * last supplies close, and high and low span all bars. For example, bars 1.0/1.2/0.9/1.1 and
	 * 1.1/1.3/1.0/1.25 (open/high/low/close) give 1.0/1.3/0.9/1.25. The buffer is cleared
	 * afterwards.
	 */
	private static CycleData getHistoryDataNode() {
		if(historyTempList!=null&&historyTempList.size()>0)	{
			CycleData firstNode = (CycleData) historyTempList.get(0);
			float open = firstNode.getOpenPrice();
			float high = firstNode.getHighPrice();
			float low = firstNode.getLowPrice();
			float close = ((CycleData) historyTempList.get(historyTempList.size() - 1)).getClosePrice();

			String instrument = firstNode.getInstrument();
			for (int i = 0; i < historyTempList.size(); i++) {
				CycleData data=(CycleData) historyTempList.get(i);
				high=Math.max(high, data.getHighPrice());
				low=Math.min(low, data.getLowPrice());
			}
			// The caller overwrites this time with the bucket end.
			CycleData node = new CycleData(instrument, firstNode.getDataTime(),
					firstNode.getQuoteDay(), firstNode.getYclosePrice());
			node.setOpenPrice(open);
			node.setHighPrice(high);
			node.setLowPrice(low);
			node.setClosePrice(close);
			historyTempList.clear();
			return node;
		}
		return null;		
	}
	
	private static CycleData[] getFormatedListFromOriList(
			CycleData[] hisDatas, long gap) {
		if(hisDatas==null||hisDatas.length==0){
			return null;
		}
		// Clears anything left in the shared buffer by an earlier call.
		historyTempList.clear();
		ArrayList<HistoryData> list=new ArrayList<HistoryData>();
		long endTime=0;
		try {
			// The last element is the oldest bar, and the first bucket boundary is derived from
			// its time.
			HistoryData data=hisDatas[hisDatas.length-1];
			long date=data.getDataTime();
			endTime=getStartTime(new Date(date),gap);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// Callers pass bars newest first, so this walks from the oldest bar to the newest. Each
		// finished bucket is inserted at index 0, so the output keeps the input order.
		for (int i = hisDatas.length-1; i>=0; i--) {
			try {
				CycleData data=hisDatas[i];
				long tempTime=data.getDataTime();
				// Buckets are labelled by their end time and include a bar equal to that end. With
				// a 5-minute gap and the oldest bar at 10:02, the start is 10:00 and the end
				// becomes 10:05. Bars at 10:03 and 10:05 stay in that bucket; a bar at 10:06
				// flushes it, stamped 10:05, and moves the end to 10:10.
				if(isNewData(tempTime,endTime,gap)){
					long updateTime=endTime;
					endTime=getEndTime(tempTime,endTime,gap);
					CycleData node=getHistoryDataNode();
					if(node!=null){
						node.setDataTime(updateTime);
						list.add(0, node);
					}		
				}
				// The bar that crossed the boundary becomes the first member of the next bucket.
				setHistoryDataNode(data);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Flushes the last bucket, stamped with the final end time.
		CycleData node=getHistoryDataNode();
		long updateTime=endTime;
		if(node!=null){
			node.setDataTime(updateTime);
			list.add(0, node);
		}		
		list.trimToSize();
		return list.toArray(new CycleData[0]);
	}
	private static long getStartTime(Date date,long gap){
		synchronized (cal) {
			// Gaps up to three hours start from the top of the hour, with milliseconds kept. The
			// 4, 6 and 8 hour gaps match no branch and use the raw bar time.
			if(gap<=3*60*60*1000){
				cal.setTime(date);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				return cal.getTimeInMillis();
			}else if(gap==7*24*60*60*1000){
				// Week mode steps back one week, then moves forward day by day, at most 7 times,
				// to a Friday at midnight.
				cal.setTimeInMillis(date.getTime()-gap);
				for(int i=0;cal.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY&&i<7;i++){
					cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH)+1);
				}
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				return cal.getTimeInMillis();
			}else if(gap==31*24*60*60*1000L){
				// With a lenient calendar, day 0 becomes the last day of the previous month; the
				// loop then walks to day 1, giving midnight on the first of the bar's month.
				cal.setTimeInMillis(date.getTime());
				cal.set(Calendar.DAY_OF_MONTH, 0);
				for(int i=0;cal.get(Calendar.DAY_OF_MONTH)!=1&&i<31;i++){
					cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH)+1);
				}
				cal.set(Calendar.DAY_OF_MONTH,1);
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				return cal.getTimeInMillis();
			}
		}
		return date.getTime();
	}

	
	private static long getEndTime(long currentTime,long startTime,long gap){
		synchronized (cal) {
			if(gap==31*24*60*60*1000L){
				// Month mode ends the bucket at midnight on the first of currentTime's month;
				// isNewData compares calendar months, so that boundary is not compared as a raw
				// time.
				cal.setTimeInMillis(currentTime);
				cal.set(Calendar.MONTH, cal.get(Calendar.MONTH));
				cal.set(Calendar.DAY_OF_MONTH, 1);
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				return cal.getTimeInMillis();

			}else if(gap==7*24*60*60*1000){	
				// Week mode ends at the next Friday at midnight, or at the same day's midnight if
				// currentTime is already a Friday.
				cal.setTimeInMillis(currentTime);
				for(int i=0;cal.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY&&i<7;i++){
					cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH)+1);
				}
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				return cal.getTimeInMillis();
			}else{
				// Rounds up to the next multiple of gap past startTime. With start 10:00, current
				// 10:12 and a 5-minute gap, d is 2.4, the ceiling is 3, and the end becomes 10:15.
				if(currentTime>startTime){
					double d=(double)(currentTime-startTime)/gap;
					return startTime+((long)Math.ceil(d))*gap;
				}
				return startTime;
			}
			
		}
	}
	/**
	 * Month and week gaps compare calendar month or week-of-year, and a later year (for weeks, the
	 * year the week belongs to) always counts as new. Other gaps compare raw times.
	 */
	private static boolean isNewData(long curTime,long lastTime,long gap){
		synchronized (cal) {
			if(gap==31*24*60*60*1000L){
				cal.setTimeInMillis(lastTime);
				int y1=cal.get(Calendar.YEAR);
				int m1=cal.get(Calendar.MONTH);
				cal.setTimeInMillis(curTime);
				int y2=cal.get(Calendar.YEAR);
				int m2=cal.get(Calendar.MONTH);
				if(y2>y1)return true;
				if((y2==y1)&&(m2>m1))return true;
				return false;
			}
			if(gap==7*24*60*60*1000){
				cal.setTimeInMillis(lastTime);
				int y1=cal.getWeekYear();
				int w1=cal.get(Calendar.WEEK_OF_YEAR);
				cal.setTimeInMillis(curTime);
				int y2=cal.getWeekYear();
				int w2=cal.get(Calendar.WEEK_OF_YEAR);
				if(y2>y1)return true;
				if((y2==y1)&&(w2>w1))return true;
				return false;
			}
		}
		// Other gaps start a new bucket only when the time is strictly later, so a bar exactly at
		// the end stays in the current bucket.
		return curTime>lastTime;
	}
	
	/**
	 * for executing outside. 
	 */
	public static CycleData[] transferCycleData(int cycle,CycleData[] basicDatas){
		// Base cycles return their input as is, and derived cycles aggregate from their base: 10
		// and 15 minutes from 5 minutes, 1 hour, 90 and 180 minutes from 30 minutes, and 4, 6 and
		// 8 hours from 2 hours. An unlisted cycle returns null rather than throwing like the
		// three-argument form.
		switch (cycle) {
		case MIN1:
		case TIMESHARE:
		    return basicDatas;
		case MIN5:
			return basicDatas;
		case MIN10:
			return get10MFrom5M(basicDatas);
		case MIN15:
			return get15MFrom5M(basicDatas);
		case MIN30:
			return basicDatas;
		case HOUR1:
			return get60MFrom30M(basicDatas);
		case MIN90:
			return get90MFrom30M(basicDatas);
		case MIN180:
			return get180MFrom30M(basicDatas);
		case DAY:
		case WEEK:
		case MONTH:
			return basicDatas;
		case HOUR2:
			return basicDatas;
		case HOUR4:
			return getHour4FromHour2(basicDatas);
		case HOUR6:
			return getHour6FromHour2(basicDatas);
		case HOUR8:
			return getHour8FromHour2(basicDatas);
		}
		return null;
	}
}
