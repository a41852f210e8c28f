/*
 * Fetches the RSS document at the URL held in rssXMLPath, parses it with rsslib into a
 * CustomRSSHandler, and turns each channel item into a NewsData tagged with srcName. parseRSSXML
 * drives the walk over the items and parseRSSInfo maps one item. Errors from building the URL or
 * from parsing pass straight out to the caller.
 */
package jedi.v7.P1.client.util.rss;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;

import jedi.v7.P1.client.util.TimeUtil;

import org.gnu.stealthp.rsslib.RSSItem;
import org.gnu.stealthp.rsslib.RSSParser;

public class RSSParserImpl implements IRSSParser
{
	private String	rssXMLPath;
	private String	srcName;

	public RSSParserImpl(String srcName, String rssXMLPath)
	{
		this.srcName = srcName;
		this.rssXMLPath = rssXMLPath;
	}

	public String getSourceName()
	{
		return srcName;
	}

	/**
	 * Return the rss xml path
	 * @return the rssXMLPath
	 */
	public String getRSSXMLPath()
	{
		return rssXMLPath;
	}

	@SuppressWarnings("deprecation")
	public NewsData[] parseRSSXML() throws Exception
	{
		CustomRSSHandler hand = new CustomRSSHandler();
		// rssXMLPath must be a full URL string, or new URL throws MalformedURLException out of
		// parseRSSXML.
		RSSParser.parseXmlFile(new URL(getRSSXMLPath()), hand, true);
		hand.getRSSChannel();
		LinkedList lst = hand.getRSSChannel().getItems();
		ArrayList<NewsData> infoList = new ArrayList<NewsData>();

		// Items keep the channel's order, and an empty channel gives an empty array rather than
		// null.
		for (int i = 0; i < lst.size(); i++)
		{
			RSSItem item = (RSSItem) lst.get(i);
			infoList.add(parseRSSInfo(item));
		}

		return infoList.toArray(new NewsData[0]);
	}

	private NewsData parseRSSInfo(RSSItem item) throws Exception
	{
		String title = item.getTitle();
		String link = item.getLink();
		String dateStr = item.getPubDate();
		Date pubDate;
		// A missing or empty pubDate falls back to the current time; a present one is trimmed
		// before it is parsed.
		if (dateStr != null && dateStr.length() != 0)
			pubDate = TimeUtil.parseRSSPubDate(dateStr.trim());
		else
			pubDate = new Date();

		// This covers the case where TimeUtil.parseRSSPubDate returns null, so every NewsData gets
		// a non-null date.
		if (pubDate == null)
			pubDate = new Date();

		String description = item.getDescription();
		NewsData rssInfo = new NewsData(link);
		rssInfo.setDescription(description);
		rssInfo.setPubDate(pubDate);
		rssInfo.setTitle(title);
		rssInfo.addSource(srcName);
		return rssInfo;
	}

	public static void main(String[] args)
	{
		System.out.println(TimeUtil.parseRSSPubDate("Wed, 15 Dec 2010 18:21:38 +0800"));
		System.out.println("Wes, asd".replaceAll("Wes,", "Wed,"));
		RSSParserImpl parser = new RSSParserImpl("SAF", "http://www.gold678.com/news/rss/101.xml");
		try
		{
			parser.parseRSSXML();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
