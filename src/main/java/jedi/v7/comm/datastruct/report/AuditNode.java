/*
 * Holds one audit entry linking an account, an aeid and an instrument to a time and a free-text
 * description, as a plain serializable record.
 */
package jedi.v7.comm.datastruct.report;

import java.io.Serializable;
import java.util.Date;

public class AuditNode implements Serializable {

	private static final long serialVersionUID = -5722526861199372454L;

	private long account;
	private String aeid;
	private String instrument;
	/**
	 * The getter returns this Date object itself, so callers that change it change the entry.
	 */
	private Date time;
	private String description;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public String getAeid() {
		return aeid;
	}

	public void setAeid(String aeid) {
		this.aeid = aeid;
	}

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
