/*
 * Carries the reply to an IP_CSTS2002 request as a list of IP strings that starts empty.
 */
package jedi.v7.ctrl.csts.comm.IPOP;

import java.util.ArrayList;

public class OP_CSTS2002 extends CSTSOPFather{
	
	private ArrayList<String> ipList=new ArrayList<String>();
	
	public OP_CSTS2002(IP_CSTS2002 op) {
		super(op);
	}
	
	public ArrayList<String> getIpList() {
		return ipList;
	}
	
	/**
	 * Adds to the private list, which otherwise changes only through the list getIpList returns.
	 */
	public void addKickedIP(String ip) {
		ipList.add(ip);
	}

	private static final long serialVersionUID = -5279081700414629368L;
	
}
