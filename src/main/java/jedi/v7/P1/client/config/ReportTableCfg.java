package jedi.v7.P1.client.config;

/**
 * A Report/Table entry of clientConfig.xml: the comma list of record types a report asks for.
 */
public class ReportTableCfg {
	private String id;
	private String type;

	public ReportTableCfg(String id) {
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
