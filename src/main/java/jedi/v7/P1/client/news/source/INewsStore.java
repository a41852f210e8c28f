package jedi.v7.P1.client.news.source;

import java.util.List;

import jedi.v7.P1.client.util.rss.NewsData;

/**
 * Being a NewsReceiver itself, a store can be fed news directly.
 */
public interface INewsStore extends NewsReceiver{
	
	void addNewsReceiver(NewsReceiver newsReceiver);	
	void removeNewsReceiver(NewsReceiver newsReceiver);

	List<NewsData> getAllNews();
	
	/**
	 * NOTE: Remove all news data, AND related resources!  
	 */
	void clear();	
}
