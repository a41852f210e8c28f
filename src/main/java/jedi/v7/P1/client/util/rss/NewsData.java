package jedi.v7.P1.client.util.rss;

import java.util.ArrayList;
import java.util.Date;

/**
 * One news item read from an RSS feed. Its key is its link, so the same item read from several
 * sources is one NewsData that remembers each source name.
 */
public class NewsData
{
	private String link;
	private String title;
	private Date pubDate;
	private String description;
	private final ArrayList<String> sources = new ArrayList<String>();

	public NewsData(String link)
	{
		this.link = link;
	}

	public String getKey()
	{
		return link;
	}

	public String getLink()
	{
		return link;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public Date getPubDate()
	{
		return pubDate;
	}

	public void setPubDate(Date pubDate)
	{
		this.pubDate = pubDate;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public synchronized void addSource(String srcName)
	{
		if (!sources.contains(srcName))
		{
			sources.add(srcName);
		}
	}

	public synchronized void removeSource(String srcName)
	{
		sources.remove(srcName);
	}

	public synchronized String[] getAllSource()
	{
		return sources.toArray(new String[0]);
	}

	public synchronized boolean isFromSource(String srcName)
	{
		return sources.contains(srcName);
	}

	public String toString()
	{
		return title;
	}
}
