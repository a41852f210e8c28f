package jedi.v7.ctrl.comm.IPOP;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import jedi.v7.comm.datastruct.IPOP.IPFather;

/**
 * Asks for the client settings named by the keys; digist is the digest of the copy the client holds,
 * so the server can tell whether to send them again.
 */
public class IP_CTRL2002 extends IPFather {

	private static final long serialVersionUID = -2519614473315372870L;

	private byte[] digist;
	private Locale locale;
	private ArrayList<String> keyList = new ArrayList<String>();

	public byte[] getDigist() {
		return digist;
	}

	public void setDigist(byte[] digist) {
		this.digist = digist;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public void addKey(String[] keys) {
		keyList.addAll(Arrays.asList(keys));
	}

	public String[] getKeys() {
		return keyList.toArray(new String[0]);
	}
}
