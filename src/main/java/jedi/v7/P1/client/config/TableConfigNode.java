package jedi.v7.P1.client.config;

/**
 * A Table/node entry of clientConfig.xml: which column set ("Normal" or another) a table uses.
 */
public class TableConfigNode {
	private String id;
	private String type;

	public TableConfigNode(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
