/*
 * Gives an empty body to each NewsSourceStateListener callback, so a listener can extend this
 * class and override only the source or group events it cares about. No method has any effect or
 * shared state, so calls may come in any order.
 */
package jedi.v7.P1.client.news;

import jedi.v7.P1.client.news.source.NewsSource;
import jedi.v7.P1.client.news.source.NewsSourceGroup;
import jedi.v7.P1.client.news.source.NewsSourceStateListener;

public class NewsSourceStateAdapter implements NewsSourceStateListener {

	@Override
	public void groupAdded(String srcName) {
	}

	@Override
	public void groupRemoved(NewsSourceGroup srcName) {
	}

	@Override
	public void sourceAddedToGroup(String srcName, String groupName) {
	}

	@Override
	public void sourceRemovedFromGroup(NewsSource source, NewsSourceGroup groupNode) {

	}

	@Override
	public void groupReset(String groupName) {

	}

	@Override
	public void groupReset() {
	}

	@Override
	public void sourceAdded(NewsSource source) {
	}

	@Override
	public void sourceModified(NewsSource source) {
	}

	@Override
	public void sourceRemoved(NewsSource name) {
	}

	@Override
	public void sourceSelected(String name) {
	}

	@Override
	public void sourceDeselected(String name) {
	}

	@Override
	public void sourceReset() {
	}
}
