/*
 * Orders HistoryData by dataTime, newest first unless built with false.
 */
package allone.wrtc.datastore.comm;

import java.io.Serializable;
import java.util.Comparator;

public class HistoryDataComparator implements Comparator<HistoryData>,Serializable {

	private static final long serialVersionUID = 659192791951388333L;
	private boolean desc=true;
	
	public HistoryDataComparator(){
		this(true);
	}
	
	public HistoryDataComparator(boolean desc){
		this.desc=desc;
	}
	
	public int compare(HistoryData o1, HistoryData o2) {
		if (desc){
			// The arguments are swapped for descending order: with times 100 and 200, compare(100,
			// 200) is positive, so 200 sorts first.
			return new Long(o2.dataTime).compareTo(o1.dataTime);
		}
		return new Long(o1.dataTime).compareTo(o2.dataTime);
	}
	
}
