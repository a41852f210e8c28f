/*
 * Takes single news items or per-source batches, and supports removal and clearing.
 */
package jedi.v7.P1.client.news.source;

import jedi.v7.P1.client.util.rss.NewsData;

public interface NewsReceiver {
	boolean receiveNews(NewsData news);		
	boolean newsRemoved(String newsID);	
	
    void receiveNews(NewsData[] newsList, String sourceName);
    
	void clear();
	void clear(String sourceName);
}
