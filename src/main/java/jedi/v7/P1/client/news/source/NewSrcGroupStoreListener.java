/*
 * Callbacks for group changes: additions arrive as names, removals as objects, and resets cover
 * one group or all.
 */
package jedi.v7.P1.client.news.source;

public interface NewSrcGroupStoreListener {
	void sourceAddedToGroup(String sourceName, String groupName);
	void sourceRemovedFromGroup(NewsSource newsSource, NewsSourceGroup group);
	
	void groupAdded(String groupName);
	void groupRemoved(NewsSourceGroup group);
	
	void groupReset(String groupName);	
	void groupReset();
}
