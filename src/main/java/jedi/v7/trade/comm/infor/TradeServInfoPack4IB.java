/*
 * Bundles one InforFather payload with the IB accounts it is meant for, recorded as two separate
 * duplicate-free lists of aeid strings and acid numbers. Each instance gets its own random UUID
 * string when it is created, and that GUID travels with it when serialized.
 */
package jedi.v7.trade.comm.infor;

import java.io.Serializable;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.UUID;

import jedi.v7.comm.datastruct.information.InforFather;

public class TradeServInfoPack4IB implements Serializable{
	private static final long serialVersionUID = -5948234553471196454L;
	public TradeServInfoPack4IB(){
		
	}
	/**
	 * Fixed per instance, so two packs built from the same data still get different GUIDs.
	 */
	private final String GUID = UUID.randomUUID().toString();
	public String getGUID() {
		return GUID;
	}
	private LinkedList<String> ibAeidList = new LinkedList<String>();
	private LinkedList<Long> ibAcidList = new LinkedList<Long>();
	/**
	 * Lookup sets used by addIB for duplicate checks; they are transient, so only the lists are
	 * carried through serialization.
	 */
	private transient HashSet<String> _ibAeidSet = new HashSet<String>();
	
	private transient HashSet<Long> _ibacidSet = new HashSet<Long>();
	/**
	 * 需要指定的IB的acid和aeid
	 * @param aeid
	 * @param ibac
	 */
	public void addIB(String aeid,long ibac){
		// The aeid and the acid are deduplicated separately, so addIB("A",1) then addIB("A",2)
		// gives aeids [A] and acids [1, 2]; the two lists need not line up by position.
		if(!this._ibAeidSet.contains(aeid)){
			this._ibAeidSet.add(aeid);
			this.ibAeidList.add(aeid);
		}
		if(!this._ibacidSet.contains(ibac)){
			this._ibacidSet.add(ibac);
			this.ibAcidList.add(ibac);
		}
	}
	public LinkedList<String> getIbAeidList() {
		return ibAeidList;
	}

	public LinkedList<Long> getIbAcidList() {
		return ibAcidList;
	}

	private InforFather subInfo = null;

	public InforFather getSubInfo() {
		return subInfo;
	}

	public void setSubInfo(InforFather subInfo) {
		this.subInfo = subInfo;
	}	
	 
}
