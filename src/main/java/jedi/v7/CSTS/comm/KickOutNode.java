package jedi.v7.CSTS.comm;

import java.io.Serializable;

/**
 * Pushed to a session that is kicked out because the same user logged in elsewhere; names the
 * address of the new login.
 */
public class KickOutNode implements Serializable {

	private static final long serialVersionUID = -4478930912207364515L;

	private String kickerIp;

	public KickOutNode(String kickerIp) {
		this.kickerIp = kickerIp;
	}

	public String getKickerIp() {
		return kickerIp;
	}

	public void setKickerIp(String kickerIp) {
		this.kickerIp = kickerIp;
	}
}
