/*
 * Carries the reply to an IP_CTRL5003 request as a list of IP strings. The list starts empty,
 * grows through addKickedIP and can be swapped wholesale with setIpList.
 */
package jedi.v7.ctrl.comm.IPOP;

import java.util.ArrayList;

import jedi.v7.comm.datastruct.IPOP.OPFather;

public class OP_CTRL5003 extends OPFather{
	
	private ArrayList<String> ipList=new ArrayList<String>();
	
	public OP_CTRL5003(IP_CTRL5003 op) {
		super(op);
	}
	
	public ArrayList<String> getIpList() {
		return ipList;
	}
	
	/**
	 * Appends to whatever list ipList holds now, so after setIpList the additions go into the list
	 * passed there.
	 */
	public void addKickedIP(String ip) {
		ipList.add(ip);
	}

	public void setIpList(ArrayList<String> ipList) {
		this.ipList = ipList;
	}

	private static final long serialVersionUID = -3485190844347967596L;
	
}
