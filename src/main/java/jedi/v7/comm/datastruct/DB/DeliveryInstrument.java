/*
 * Serializable record of two int flags beside an instrument name, covering delivery and
 * repurchase.
 */
package jedi.v7.comm.datastruct.DB;

public class DeliveryInstrument extends BasicDBData {

	private static final long serialVersionUID = -4235359054314941031L;

	private String instrument;
	/**
	 * Both flags are raw ints that read 0 until set, and no values are checked here.
	 */
	private int canDelivery;
	private int canRepurchase;

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public int getCanDelivery() {
		return canDelivery;
	}

	public void setCanDelivery(int canDelivery) {
		this.canDelivery = canDelivery;
	}

	public int getCanRepurchase() {
		return canRepurchase;
	}

	public void setCanRepurchase(int canRepurchase) {
		this.canRepurchase = canRepurchase;
	}
}
