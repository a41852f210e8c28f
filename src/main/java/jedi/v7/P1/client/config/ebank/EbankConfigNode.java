/*
 * Holds one bank entry as plain strings: an id, a URL, and two begin/end time pairs, one with the
 * d_ prefix and one with w_. Setters store values unchecked.
 */
package jedi.v7.P1.client.config.ebank;

public class EbankConfigNode {
	private String ebankId;
	private String url;

	private String d_beginTime;
	private String d_endTime;

	private String w_beginTime;
	private String w_endTime;

	public String getEbankId() {
		return ebankId;
	}

	public void setEbankId(String ebankId) {
		this.ebankId = ebankId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getD_beginTime() {
		return d_beginTime;
	}

	public void setD_beginTime(String time) {
		this.d_beginTime = time;
	}

	public String getD_endTime() {
		return d_endTime;
	}

	public void setD_endTime(String time) {
		this.d_endTime = time;
	}

	public String getW_beginTime() {
		return w_beginTime;
	}

	public void setW_beginTime(String time) {
		this.w_beginTime = time;
	}

	public String getW_endTime() {
		return w_endTime;
	}

	public void setW_endTime(String time) {
		this.w_endTime = time;
	}

	/**
	 * Gives only the URL, so printing a node shows the URL and none of the times.
	 */
	public String toString() {
		return url;
	}

}
