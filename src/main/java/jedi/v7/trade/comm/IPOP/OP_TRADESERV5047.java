/*
 * Collects three maps keyed by aeid, each filled through its own add method. Two maps hold byte
 * arrays, for unsynchronized and undownloaded entries; the third holds String acid values.
 */
package jedi.v7.trade.comm.IPOP;

import java.util.HashMap;

public class OP_TRADESERV5047 extends TradeServOPFather {

	public OP_TRADESERV5047(IP_TRADESERV5047 ipFather) {
		super(ipFather);
	}

	private static final long serialVersionUID = -7461102372519281116L;
	
	HashMap<Long, byte[]> unDownloadMap = new HashMap<Long, byte[]>();
	HashMap<Long, byte[]> unsynchronizedMap = new HashMap<Long, byte[]>();
	
	HashMap<Long,String> unDownloadAcidAeidMap = new HashMap<Long,String>();
	
	/**
	 * HashMap.put replaces any earlier value for the same aeid, so the last call wins; the long is
	 * boxed to a Long key.
	 */
	public void addUnSynchronized(long aeid, byte[] digestInfo)
	{
		unsynchronizedMap.put(aeid,digestInfo);
	}
	public void addUnDownload(long aeid, byte[] acid)
	{
		unDownloadMap.put(aeid,acid);
	}
	public void addUnDownloadAcidAeid(long aeid,String acid)
	{
		unDownloadAcidAeidMap.put(aeid,acid);
	}
	/**
	 * Returns the live map, not a copy, so callers can change what this object holds.
	 */
	public HashMap<Long, byte[]> getUnDownloadMap() {
		return unDownloadMap;
	}
	public HashMap<Long, byte[]> getUnsynchronizedMap() {
		return unsynchronizedMap;
	}
	public HashMap<Long, String> getUnDownloadAcidAeidMap() {
		return unDownloadAcidAeidMap;
	}	
}
