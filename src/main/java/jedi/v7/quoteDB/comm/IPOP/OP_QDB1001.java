/*
 * Result object that carries an untyped LinkedList. The request passed to the constructor goes
 * straight to OPFather, and the list is set and read as is.
 */
package jedi.v7.quoteDB.comm.IPOP;

import java.util.LinkedList;

import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.OPFather;

public class OP_QDB1001 extends OPFather {
	
	private static final long serialVersionUID = -6523735108083328590L;
	
	

    /**
     * The raw type lets any element type in, so readers must cast each element. The suppression
     * only silences the compiler on that.
     */
    @SuppressWarnings("unchecked")
	private LinkedList list;

    public OP_QDB1001(IPFather ip) {
		super(ip);
	}
	

	@SuppressWarnings("unchecked")
	public LinkedList getList() {
		return list;
	}

	@SuppressWarnings("unchecked")
	public void setList(LinkedList list) {
		this.list = list;
	}
	
}
