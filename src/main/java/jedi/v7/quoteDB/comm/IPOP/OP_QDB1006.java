/*
 * Result object carrying a LinkedList of HistoricData together with an open time and a double
 * price. Once the request has been passed to OPFather, each field is only stored and read through
 * its accessors.
 */
package jedi.v7.quoteDB.comm.IPOP;

import java.util.Date;
import java.util.LinkedList;

import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.quote.common.HistoricData;

public class OP_QDB1006 extends OPFather{

	private static final long serialVersionUID = -2443530140068594740L;

    private LinkedList<HistoricData> list;
    
    /**
     * The setter keeps the caller's Date object itself, so later changes to that Date show through
     * getOpenTime.
     */
    private Date openTime;
    
    /**
     * Defaults to 0.0 until setyClosePrice is called.
     */
    private double yClosePrice;

    public OP_QDB1006(IPFather ip) {
		super(ip);
	}

	public LinkedList<HistoricData> getList() {
		return list;
	}

	public void setList(LinkedList<HistoricData> list) {
		this.list = list;
	}

	public Date getOpenTime() {
		return openTime;
	}

	public void setOpenTime(Date openTime) {
		this.openTime = openTime;
	}

	public double getyClosePrice() {
		return yClosePrice;
	}

	public void setyClosePrice(double yClosePrice) {
		this.yClosePrice = yClosePrice;
	}
}
