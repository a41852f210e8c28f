package jedi.v7.P1.client.event.IDEvent.IDEventData;

/**
 * getP1, getP2 and getP3 return the start time, end time and value respectively.
 */
public class IDEventData_Ping {
	private long startTime;
	private long endTime;
	private double value;
	public IDEventData_Ping(long startTime,long endTime,double value){
		this.startTime = startTime;
		this.endTime=endTime;
		this.value=value;
	}
	public long getP1() {
		return startTime;
	}
	public long getP2() {
		return endTime;
	}
	public double getP3() {
		return value;
	}

	
}
