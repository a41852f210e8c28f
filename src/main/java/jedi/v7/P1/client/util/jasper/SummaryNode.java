package jedi.v7.P1.client.util.jasper;

import java.io.Serializable;
import java.util.Map;

/**
 * The summary row of a report table: the report's summary values by lower-case name, plus
 * "rowcount".
 */
public class SummaryNode implements Serializable {
	private Map summaryData;

	public SummaryNode(Map summaryData) {
		this.summaryData = summaryData;
	}

	public Map getSummaryData() {
		return summaryData;
	}
}
