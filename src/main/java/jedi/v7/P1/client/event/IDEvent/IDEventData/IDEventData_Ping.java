package jedi.v7.P1.client.event.IDEvent.IDEventData;

/**
 * One ping: its round trip in ms (negative when the net is lost), the pings sent and the share of pings lost.
 */
public class IDEventData_Ping {
	private long pingTime;
	private long pingsSent;
	private double lostRate;
	public IDEventData_Ping(long pingTime,long pingsSent,double lostRate){
		this.pingTime = pingTime;
		this.pingsSent=pingsSent;
		this.lostRate=lostRate;
	}
	public long getPingTime() {
		return pingTime;
	}
	public long getPingsSent() {
		return pingsSent;
	}
	public double getLostRate() {
		return lostRate;
	}

	
}
