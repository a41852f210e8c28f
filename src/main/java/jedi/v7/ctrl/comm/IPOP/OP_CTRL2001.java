/*
 * Holds the data returned for an IP_CTRL2001 request: an InstTypeTree array, a LangPack, the
 * server TimeZone and a renew flag. The constructor hands the request to OPFather, and the fields
 * are then filled through the setters and read back through the getters, with no checks in
 * between.
 */
package jedi.v7.ctrl.comm.IPOP;

import java.util.TimeZone;

import jedi.v7.comm.datastruct.DB.InstTypeTree;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.ctrl.comm.LangPack;

public class OP_CTRL2001 extends OPFather{

	private static final long serialVersionUID = 1204710993333137210L;

	public OP_CTRL2001(IP_CTRL2001 com2001IpFriday) {
		super(com2001IpFriday);
	}
	/**
	 * Starts true, so forceToReNew stays true unless setForceToReNew(false) is called.
	 */
	boolean forceToReNew=true;
	TimeZone serverTimeZone;
	/**
	 * Null until setTree runs, and getTree returns this same array rather than a copy, so edits
	 * through it change the reply.
	 */
	InstTypeTree[] tree;
	LangPack langPack;
	public InstTypeTree[] getTree() {
		return tree;
	}
	public void setTree(InstTypeTree[] tree) {
		this.tree = tree;
	}
	public LangPack getLangPack() {
		return langPack;
	}
	public void setLangPack(LangPack langPack) {
		this.langPack = langPack;
	}
	public TimeZone getServerTimeZone() {
		return serverTimeZone;
	}
	public void setServerTimeZone(TimeZone serverTimeZone) {
		this.serverTimeZone = serverTimeZone;
	}
	public boolean isForceToReNew() {
		return forceToReNew;
	}
	public void setForceToReNew(boolean forceToReNew) {
		this.forceToReNew = forceToReNew;
	}
	
}
