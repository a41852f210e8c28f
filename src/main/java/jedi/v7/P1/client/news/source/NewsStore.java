/*
 * Holds news items in a map keyed by each item's key, with every item tagged with the names of the
 * sources that delivered it. Registered NewsReceivers are told about additions, removals and
 * clears. Each notifier copies the receiver set under its lock and then calls the receivers
 * outside it. Source and group events come from the source and group stores. They strip source
 * names from items and drop any item that no longer has a source that sourceStore.isUsed reports
 * as in use. Each dropped item goes through removeNews, which notifies receivers only if the key
 * was really present.
 */
package jedi.v7.P1.client.news.source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jedi.v7.P1.client.util.rss.NewsData;

public class NewsStore implements INewsStore, NewsSourceStoreListener,NewSrcGroupStoreListener{
	
	/**
	 * Guarded by its own monitor for add, remove and the snapshot taken before each notification.
	 */
	private Set<NewsReceiver> receiverSet;

	/**
	 * Keyed by NewsData.getKey and used as the lock for every map read and write; the stored
	 * NewsData objects are handed to receivers, and their source lists are changed outside this
	 * lock.
	 */
	private Map <String,NewsData > newsDataMap;
	private NewsSourceStore sourceStore;
	
	
	public NewsStore(NewsSourceStore sourceStore) {
		this.sourceStore = sourceStore;
		newsDataMap =   new HashMap<String, NewsData>();
		receiverSet =   new HashSet<NewsReceiver>();
	};
	
	public void addNewsReceiver(NewsReceiver receiver) {
		synchronized (receiverSet) {
			receiverSet.add(receiver);
		}
	}
	
	public void removeNewsReceiver(NewsReceiver receiver) {
		synchronized (receiverSet) {
			receiverSet.remove(receiver);
		}
	}
	
	/**
	 * The snapshot lets a receiver add or remove receivers during the callback, and no receiver
	 * code runs while the set is locked.
	 */
	private void notifyNewRec(NewsData data) {
		 NewsReceiver [] receivers;
		 synchronized (receiverSet) {
			 receivers = receiverSet.toArray(new NewsReceiver[0]);
		}
		for(NewsReceiver receiver: receivers) {
			receiver.receiveNews(data);
		}
	}
	private void notifyNewsRemoved(String key) {
		 NewsReceiver [] receivers;
		 synchronized (receiverSet) {
			 receivers = receiverSet.toArray(new NewsReceiver[0]);
		}
		for(NewsReceiver receiver: receivers) {
			receiver.newsRemoved(key);
		}
	}
	/**
	 * 
	 * @param newsDatas
	 * @param srcName 不允许null
	 */
	public void receiveNews(NewsData [] newsDatas,String srcName) {
		// A key already stored keeps its existing object and only gains srcName; e.g. key K
		// arriving from A and then from B leaves one entry whose sources are A and B. Receivers
		// still get the whole incoming array, including objects that were not stored.
		for(NewsData news:newsDatas) {
			synchronized (newsDataMap) {
				if(newsDataMap.containsKey(news.getKey())) {
					newsDataMap.get(news.getKey()).addSource(srcName);
				}else {
					news.addSource(srcName);
					newsDataMap.put(news.getKey(), news);
				}
			}
		}
		notifyNewRec(newsDatas,srcName);
	}
	
	private void notifyNewRec(NewsData[] newsDatas, String srcName) {
		NewsReceiver [] receivers;
		 synchronized (receiverSet) {
			 receivers = receiverSet.toArray(new NewsReceiver[0]);
		}
		for(NewsReceiver receiver: receivers) {
			receiver.receiveNews(newsDatas,srcName);
		}
		
	}
	/**
	 * Returns false without notifying when the key is already present; otherwise stores the item
	 * with its source list as given and notifies. No source name is added here.
	 */
	public boolean receiveNews(NewsData news) {
		synchronized (newsDataMap) {
			boolean isReceived = false;
			if(newsDataMap.containsKey(news.getKey())) {
				isReceived = true;
				return !isReceived;
			}
			newsDataMap.put(news.getKey(), news);
		}
		notifyNewRec(news);
		return true;
	}

	public NewsData getNewsData(String key) {
		synchronized (newsDataMap) {
			return newsDataMap.get(key);
		}
	}
	/**
	 * A null or empty name falls back to every item; otherwise a linear scan under the map lock
	 * builds a new list of items tagged with that source.
	 */
	public List<NewsData> getNewsBySource(String srcName) {
		if(srcName == null|| srcName.length() == 0) {
			return getAllNews();
		}
			ArrayList<NewsData> list = new ArrayList<NewsData>(500);
			synchronized (newsDataMap) {
				for(Iterator<Map.Entry<String, NewsData>> entrySet=  newsDataMap.entrySet().iterator() ; entrySet.hasNext() ;) {
					Map.Entry<String, NewsData> entry = entrySet.next();
					if (entry.getValue().isFromSource(srcName)) {
						list.add(entry.getValue());
					}
				}
				return list;
			}
	}
	
	/**
	 * A copy, so callers can iterate without holding the map lock while other threads add or
	 * remove news.
	 */
	public List<NewsData> getAllNews(){
		synchronized (newsDataMap) {
			return new ArrayList<NewsData>(newsDataMap.values());
		}
	}
	
	/**
	 * Receivers get a single clear() after the map is emptied, not one newsRemoved per item.
	 */
	public void clear() {
		synchronized (newsDataMap) {
			newsDataMap.clear();
		}
		notifyNewsClear();
	}
	
//	指定新闻源来源来去除新闻
	public void clear(String srcName) {
		// Receivers learn of this only through newsRemoved for each item left with no used source.
		removeSource(srcName);
	}
	
	private void notifyNewsClear(String srcName) {
		NewsReceiver [] receivers ;
		 synchronized (receiverSet) {
			 receivers = receiverSet.toArray(new NewsReceiver[0]);
		}
		for(NewsReceiver receiver: receivers) {
			receiver.clear(srcName);
		}
	}
	
	private void notifyNewsClear() {
		NewsReceiver [] receivers ;
		 synchronized (receiverSet) {
			 receivers = receiverSet.toArray(new NewsReceiver[0]);
		}
		for(NewsReceiver receiver: receivers) {
			receiver.clear();
		}
	}
	
	@Override
	public void sourceAdded(NewsSource source) {
	}
	
	@Override
	public void sourceModified(NewsSource source) {
		// A modified source is stripped from every item whether or not it is still in use, so its
		// news is dropped unless another used source also carries it.
		removeSource(source.getSourceName());
	}
	
	@Override
	public void sourceRemoved(NewsSource source) {
		// A removed source whose name is still in use elsewhere keeps its news untouched.
		if (sourceStore.isUsed(source.getSourceName())) {
			return;
		}else {
			removeSource(source.getSourceName());
		}
	}

	/**
	 * Works on the copy from getAllNews, so removing entries from the map during the loop is
	 * allowed. Example: an item from A and B losing A is kept if B is in use and removed with a
	 * notification if not.
	 */
	private void removeSource(String sourceName) {
			List<NewsData> newsList = getAllNews();
			for (NewsData newsData : newsList) {
				newsData.removeSource(sourceName);
				if (!hasSource(newsData)){
					newsRemoved(newsData.getKey());
				}
				
			}
	}
	
//	无来源或来源均未使用则返回false
	private boolean hasSource(NewsData newsData) {
		String[] srcNames = newsData.getAllSource();
		if(srcNames.length == 0) {
			return false;
		}
		boolean used = false;
		for (String srcName : srcNames) {
			used = sourceStore.isUsed(srcName);
			if(used) {
				return used;
			}
		}
		return used;
	}

	@Override
	public void sourceSelected(String name) {
		
	}

	@Override
	public void sourceDeselected(String sourceName) {
		
		if(sourceStore.isUsed(sourceName)) {
			return;
		}
		removeSource(sourceName);
	}
	
	@Override
	public void sourceReset() {
		clear();
	}
	
	@Override
	public void groupAdded(String srcName) {
		
	}
	
	@Override
	public void groupRemoved(NewsSourceGroup groupNode) {	
		fixNewsDataSource();
	}

	/**
	 * Drops every source that is no longer in use after group changes, then removes items left
	 * with none. The source array is read once per item, so removing sources does not disturb the
	 * inner loop.
	 */
	private void fixNewsDataSource() {
		List<NewsData> newsList = getAllNews();
		for (NewsData newsData : newsList) {
			String[] srcNames = newsData.getAllSource();
			for(String srcName:srcNames) {
				if(!sourceStore.isUsed(srcName)) {
					newsData.removeSource(srcName);
				}
				if (!hasSource(newsData)){
					newsRemoved(newsData.getKey());
				}
			}
		}
	
	}

	@Override
	public void sourceAddedToGroup(String srcName, String groupName) {
		
	}
	@Override
	public void sourceRemovedFromGroup(NewsSource source, NewsSourceGroup groupNode) {
		if(sourceStore.isUsed(source.getSourceName())) {
			return;
		}
		removeSource(source.getSourceName());
	}
	
	@Override
	public void groupReset(String groupName) {
		fixNewsDataSource();
	}
	
	@Override
	public void groupReset() {
		fixNewsDataSource();
	}

	/**
	 * Returns true and notifies receivers only when the key was present; a missing key is a silent
	 * false.
	 */
	private boolean removeNews(String key) {
		Object removeNewsData ;
		synchronized (newsDataMap) {
			removeNewsData = newsDataMap.remove(key);
		}
		if(removeNewsData != null) {
			notifyNewsRemoved(key);
			return true;
		}else {
			return  false;
		}
	}

	@Override
	public boolean newsRemoved(String key) {
		return removeNews(key);
	}

}
