package jedi.v7.ctrl.comm.IPOP;

import java.util.Locale;
import jedi.v7.comm.datastruct.IPOP.IPFather;

/**
 * Asks for the instrument-type tree, language pack and server time zone; digist is the digest of the
 * copy the client holds, so the server can tell whether to send them again.
 */
public class IP_CTRL2001 extends IPFather {

	private static final long serialVersionUID = 470628528581920231L;

	private byte[] digist;
	private Locale locale;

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
}
