/*
 * Declares the component that owns the news source, source-group and news stores. It runs the
 * periodic news refresh, with a gap set in minutes, and passes store changes to registered
 * listeners and receivers.
 */
package jedi.v7.P1.client.news.source;

public interface INewsSourceManager {
	NewsSourceStore getNewsSourceStore();
	NewsSrcGroupStore getNewsSrcGroupStore();
	NewsStore getNewsStore();
	
	void startNewsRefreshTask();		
	
	int getRefreshNewsTimeGap();
	void setRefreshNewsTimeGap(int minute);

	void addNewsSourceStoreListener(NewsSourceStoreListener listener);
	void removeNewsSourceStoreListener(NewsSourceStoreListener listener);
	
	void addNewSrcGroupStoreListener(NewSrcGroupStoreListener listener);
	void removeNewSrcGroupStoreListener(NewSrcGroupStoreListener listener);
	
	void addNewsReceiver(NewsReceiver newsReceiver);
	void removeNewsReceiver(NewsReceiver newsReceiver);
	
	void destroy();
}
