/*
 * Reply to IP_CTRL2002, built from that request so it shares its hash id, carrying a renew flag
 * and the settings array.
 */
package jedi.v7.ctrl.comm.IPOP;

import jedi.v7.comm.datastruct.DB.OtherClientConfig;
import jedi.v7.comm.datastruct.IPOP.OPFather;

/**
 * The client settings asked for; forceToReNew is false when the client's copy is current.
 */
public class OP_CTRL2002 extends OPFather {

	private static final long serialVersionUID = -4491865483770256926L;

	/**
	 * Defaults to false, so a reply that never sets it tells the client its copy is current.
	 */
	private boolean forceToReNew;
	/**
	 * Null until set; the getter returns the array itself, not a copy.
	 */
	private OtherClientConfig[] otherClientConfigVec;

	public OP_CTRL2002(IP_CTRL2002 ip) {
		super(ip);
	}

	public boolean isForceToReNew() {
		return forceToReNew;
	}

	public void setForceToReNew(boolean forceToReNew) {
		this.forceToReNew = forceToReNew;
	}

	public OtherClientConfig[] getOtherClientConfigVec() {
		return otherClientConfigVec;
	}

	public void setOtherClientConfigVec(OtherClientConfig[] otherClientConfigVec) {
		this.otherClientConfigVec = otherClientConfigVec;
	}
}
