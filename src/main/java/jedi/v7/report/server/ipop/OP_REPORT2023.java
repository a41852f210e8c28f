/*
 * Groups position details into an open list and a close list, and adds a lookup map from a Long
 * key to a String array, for one report result.
 */
package jedi.v7.report.server.ipop;

import java.util.ArrayList;
import java.util.HashMap;

import jedi.v7.report.server.struct.PositionDetails;

/**
 * 开仓/平仓持仓明细 数据定义
 */
public class OP_REPORT2023 extends OPFather4Report{

	public OP_REPORT2023(IPFather4Report ip) {
		super(ip);
	}

	private static final long serialVersionUID = -1064596347656413752L;

	/**
	 * No field here is initialised, so each getter returns null until its setter runs.
	 */
	private ArrayList<PositionDetails> openList;			//开仓持仓明细
	private ArrayList<PositionDetails> closeList;			//平仓持仓明细
	/**
	 * The map does not enforce the two-entry layout, so an array holds however many entries the
	 * producer stored.
	 */
	private HashMap<Long, String[]> ibMap;		//业务编号和所属代理,推荐人的对应关系, key:业务编号, value:[0]:所属代理, [1]:所属推荐人

	public HashMap<Long, String[]> getIbMap() {
		return ibMap;
	}
	public void setIbMap(HashMap<Long, String[]> ibMap) {
		this.ibMap = ibMap;
	}
	public ArrayList<PositionDetails> getOpenList() {
		return openList;
	}
	public void setOpenList(ArrayList<PositionDetails> openList) {
		this.openList = openList;
	}
	public ArrayList<PositionDetails> getCloseList() {
		return closeList;
	}
	public void setCloseList(ArrayList<PositionDetails> closeList) {
		this.closeList = closeList;
	}
}
