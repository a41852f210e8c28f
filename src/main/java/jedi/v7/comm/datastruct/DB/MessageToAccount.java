package jedi.v7.comm.datastruct.DB;

import java.util.Date;

/**
 * A message to a user. A list of messages comes without the text; the text comes when one message
 * is asked for, so it is read with queryContext rather than as a bean property.
 */
public class MessageToAccount extends BasicDBData {

	private static final long serialVersionUID = 5209764861350862117L;

	private String guid;
	private String title;
	private String context;
	private Date time;
	/** 0 unread, 1 read */
	private int isRead;

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String queryContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
}
