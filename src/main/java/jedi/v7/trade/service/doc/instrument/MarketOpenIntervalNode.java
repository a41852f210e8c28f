/*
 * Decides whether an instrument's market is open at the current local time of day. The constructor
 * parses the instrument's semicolon-separated "HH:MM-HH:MM" intervals into two parallel arrays of
 * milliseconds since midnight, keeping only intervals whose two ends both parse. isMarketOpen then
 * checks the time elapsed since today's local midnight against each stored interval.
 */
package jedi.v7.trade.service.doc.instrument;

import java.util.ArrayList;
import java.util.Calendar;

import jedi.v7.comm.datastruct.DB.Instrument;

//时间间隔控制
public class MarketOpenIntervalNode{
		/**
		 * A null or blank interval string leaves both arrays null, which isMarketOpen treats as
		 * always open.
		 */
		MarketOpenIntervalNode(Instrument instrument){
			this.instrument = instrument.getInstrument();
			String marketIntervals = instrument.getMarketOpenTimeInterval();
			if(marketIntervals==null||marketIntervals.trim().length()==0){
				startTimeVec=null;
				endTimeVec = null;
				return;
			}
			
			String[] intervals = marketIntervals.trim().split(";");
			
			if(intervals==null||intervals.length==0){
				startTimeVec=null;
				endTimeVec = null;
				return;
			}
			
			ArrayList startTimeList = new ArrayList();
			ArrayList endTimeList =new ArrayList();
			
			for(int i=0;i<intervals.length;i++){
				String[] times = intervals[i].split("-");
				// An entry without exactly one dash, or with a blank side, is skipped without a
				// message, such as the empty entry produced by a leading semicolon.
				if(times.length==2&&times[0].trim().length()!=0&&times[1].trim().length()!=0){
					try {
						long startTime = getTimeFromString(times[0]);
						long endTime = getTimeFromString(times[1]);
						// Any negative result from getTimeFromString marks a bad end; the whole
						// interval is dropped and only logged.
						if(startTime<0||endTime <0){
							System.out.println("Trade Server Parse Trade interval failed:"+startTime+" to "+endTime);
						}else{
							startTimeList.add(startTime);
							endTimeList.add(endTime);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}					
				}
				
			}
			
			// A start and its end are added together or not at all, so both lists have the same
			// size and index i of each array forms one interval.
			startTimeVec = new long[startTimeList.size()];
			endTimeVec= new long[endTimeList.size()];
			
			for(int i=0;i<startTimeList.size();i++){
				startTimeVec[i]=(Long)startTimeList.get(i);
				endTimeVec[i]=(Long)endTimeList.get(i);
			}
		}
		
		/**
		 * 得到这个时间点对应的毫秒数，如果错误的话，返回负值;
		 * @param str
		 * @return
		 */
		private long getTimeFromString(String str){
			if(str==null||str.trim().length()==0)
				return -1;
			// A missing colon, or a colon in the first position, gives -1. The other negative
			// results are error codes: -2 for the wrong number of parts, -3 for a non-numeric
			// part, and -4 for an hour outside 0-23 or a minute outside 0-59.
			if(str.indexOf(":")<=0)
				return -1;
			
			String[] ss = str.trim().split(":");
			
			if(ss.length!=2){
				return -2;
			}
			
			int time1=0,time2 =0;
			try{
				time1 = Integer.parseInt(ss[0]);
				time2 = Integer.parseInt(ss[1]);
			}catch(Exception e){
				e.printStackTrace();
				return -3;
			}
			
			if(time1<0||time1>=24||time2<0||time2>=60)
				return -4;
			
			// For "21:00": 21*60 = 1260 minutes, plus 0 minutes, times 60000 gives 75,600,000 ms.
			long time = time1;
			time=time*60;
			time = time+time2;
			time = time*60*1000;
			
			return time;
		}
		
		private String instrument;
		public boolean isMarketOpen(){
			// With no parsed interval the market counts as open; this also holds when every entry
			// was rejected and the arrays are empty.
			if(startTimeVec==null||startTimeVec.length==0)
				return true;
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			// Milliseconds elapsed since midnight in the default time zone, the same unit as the
			// stored bounds.
			long subTime = System.currentTimeMillis()-cal.getTimeInMillis();
			
			for(int i=0;i<startTimeVec.length;i++){
				long startTime = startTimeVec[i];
				long endTime = endTimeVec[i];
				// Both bounds are inclusive, but an end of 23:01 covers only the instant
				// 23:01:00.000, not the rest of that minute.
				if(startTime<=endTime){
					if(startTime<=subTime && endTime>=subTime)
						return true;
				}
				else{
					// interval wraps past midnight
					if(startTime<=subTime || endTime>=subTime)
						return true;
				}
			}
				
			return false;
		}
		
		private long[] startTimeVec;
		private long[] endTimeVec;
		
		/**
		 * Demo that prints the parsed intervals of a sample string, whose leading empty entry is
		 * skipped, and then whether the market is open now.
		 */
		public static void main(String[] args){
			String interval=";00:00-03:01;21:00-23:01";
			Instrument inst = new Instrument();
			inst.setInstrument("aaa");
			inst.setMarketOpenTimeInterval(interval);
			MarketOpenIntervalNode in = new MarketOpenIntervalNode(inst);
			for(int i=0;i<in.endTimeVec.length;i++){
				long t1 = in.startTimeVec[i];
				long t2 = in.endTimeVec[i];
				
				System.out.println(in.getTimeStr(t1)+"-"+in.getTimeStr(t2));
				
			}
			System.out.println(in.isMarketOpen());
		}

		/**
		 * Reverses the conversion: 75,600,000 ms is 1260 minutes, giving "21:0", since minutes are
		 * not zero-padded.
		 */
		private String getTimeStr(long t) {
			long t1 =t/(1000*60);
			long t2 = t1/(60);
			long t3 = t1%(60);
			return t2+":"+t3;
		}
		
	}
