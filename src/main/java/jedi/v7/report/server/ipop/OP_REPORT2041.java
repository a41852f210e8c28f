/*
 * Carries delivery orders in a LinkedList as the report result. The list is null until setDataList
 * is called and is returned by reference.
 */
package jedi.v7.report.server.ipop;

import java.util.LinkedList;

import jedi.v7.comm.datastruct.DB.DeliveryOrder;

/**
 * 套利单列表  回传数据定义
 */
public class OP_REPORT2041 extends OPFather4Report{

	public OP_REPORT2041(IPFather4Report ip) {
		super(ip);
	}

	private static final long serialVersionUID = -1445718841662126211L;
	private LinkedList<DeliveryOrder> dataList;

	public LinkedList<DeliveryOrder> getDataList() {
		return dataList;
	}
	public void setDataList(LinkedList<DeliveryOrder> dataList) {
		this.dataList = dataList;
	}
}
