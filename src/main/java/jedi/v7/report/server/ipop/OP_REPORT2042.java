/*
 * Carries historical delivery orders in a LinkedList. The list is null until setDataList is
 * called, and the getter hands back the stored list itself.
 */
package jedi.v7.report.server.ipop;

import java.util.LinkedList;

import jedi.v7.comm.datastruct.DB.DeliveryOrderHis;

/**
 * 套利历史订单  回传数据定义
 */
public class OP_REPORT2042 extends OPFather4Report{

	public OP_REPORT2042(IPFather4Report ip) {
		super(ip);
	}

	private static final long serialVersionUID = 5203580868621200113L;
	private LinkedList<DeliveryOrderHis> dataList;

	public LinkedList<DeliveryOrderHis> getDataList() {
		return dataList;
	}
	public void setDataList(LinkedList<DeliveryOrderHis> dataList) {
		this.dataList = dataList;
	}
}
