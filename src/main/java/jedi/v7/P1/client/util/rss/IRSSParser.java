package jedi.v7.P1.client.util.rss;

public interface IRSSParser
{
	/**
	 * Return the rss xml path
	 */
	public String getRSSXMLPath();

	/**
	 * Fetches and parses the feed at getRSSXMLPath(), returning one NewsData per item.
	 */
	public NewsData[] parseRSSXML() throws Exception;
}
