/*
 * Holds one client setting kept on the server as a key with a string value, a link, an int type
 * and raw byte content.
 */
package jedi.v7.comm.datastruct.DB;

/**
 * A client setting kept on the server; key is "<clientconfig ID>_<property key>".
 */
public class OtherClientConfig extends BasicDBData {

	private static final long serialVersionUID = -1310269679398014557L;

	/**
	 * Example: clientconfig ID 7 with property key font gives the key "7_font".
	 */
	private String key;
	private String value;
	private String link;
	private int type;
	private byte[] content;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * The array itself is returned and stored, not a copy, so writing into it changes this
	 * object's content.
	 */
	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}
}
