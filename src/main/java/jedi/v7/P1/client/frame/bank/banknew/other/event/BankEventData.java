package jedi.v7.P1.client.frame.bank.banknew.other.event;

/**
 * Event fired through BankEventCaptain; listeners are chosen by its name.
 */
public class BankEventData {
	private String eventName;

	public BankEventData(String eventName) {
		this.eventName = eventName;
	}

	public String getEventName() {
		return eventName;
	}
}
