/*
 * Table model holding news keys rather than news objects, and reading each row's NewsData from the
 * shared news store. dataList keeps every received key and filterList keeps the keys that pass the
 * subclass's filter, sorted newest first. Row indexes are positions in filterList. The public
 * mutators hop to the event dispatch thread with invokeAndWait, so list changes and table events
 * always happen there. A subclass supplies filter(String) and calls doFilter whenever its criteria
 * change.
 */
package jedi.v7.P1.client.news;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.news.source.NewsReceiver;
import jedi.v7.P1.client.news.source.NewsSourceManager;
import jedi.v7.P1.client.util.rss.NewsData;

public abstract class NewsTableModel extends AbstractTableModel implements
		NewsReceiver, IFilter<String> {
	private List<String> dataList;
	private List<String> filterList;

	public NewsTableModel() {
		dataList = new ArrayList<String>();
		filterList = new ArrayList<String>();
	}

	/**
	 * Compares by publication date with the later date first, so an item from 10:00 sorts above
	 * one from 09:00. A key whose item is missing from the store sorts before any key that
	 * resolves.
	 */
	private Comparator<String> createNewssComparator() {
		return new Comparator<String>() {
			public int compare(String o1, String o2) {
				final NewsData d1 = NewsSourceManager.instance.getNewsStore()
						.getNewsData(o1);
				final NewsData d2 = NewsSourceManager.instance.getNewsStore()
						.getNewsData(o2);
				if (d1 == d2)
					return 0;
				if (d1 == null)
					return -1;
				if (d2 == null)
					return 1;
				return d2.getPubDate().compareTo(d1.getPubDate());
			}
		};
	}

	public void resetModel() {
		if (SwingUtilities.isEventDispatchThread()) {
			dataList.clear();
			filterList.clear();
			fireTableDataChanged();
		} else {
			try {
				// Off the event thread, the caller blocks until the same method has run on that
				// thread; any failure is only printed.
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						resetModel();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void doFilter() {
		if (SwingUtilities.isEventDispatchThread()) {
			// Rebuilds filterList from scratch over every received key, so a changed criterion can
			// both add and remove rows.
			filterList.clear();
			for (String id : dataList) {
				if (filter(id))
					filterList.add(id);
			}
			sortList();
			fireTableDataChanged();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					doFilter();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getRowCount() {
		return filterList.size();
	}

	public String getColumnName(int index) {
		return tableHeaders[index];
	}

	private String[] tableHeaders = { Lang.TableHeader_QuoteTime,
			Lang.TableHeader_Title };

	public int getColumnCount() {
		return tableHeaders.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		// Every column returns the same NewsData object, and the cell renderer chooses what to
		// show from it.
		return NewsSourceManager.instance.getNewsStore().getNewsData(
				filterList.get(rowIndex));
	}

	private void sortList() {
		Collections.sort(filterList, createNewssComparator());
	}

	public void receiveNews(NewsData data, boolean sort) {
		if (SwingUtilities.isEventDispatchThread()) {
			dataList.add(data.getKey());
			if (filter(data.getKey())) {
				filterList.add(data.getKey());
				// With sort false, the key is stored but no table event is fired; the caller must
				// run doFilter or sort later to show the new rows.
				if (sort) {
					sortList();
					fireTableDataChanged();
				}
			}
			return;
		}
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					receiveNews(data, sort);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A single delivery from the store is always sorted and shown at once, and it always reports
	 * success.
	 */
	public boolean receiveNews(NewsData data) {
		receiveNews(data, true);
		return true;
	}

	public void receiveNews(final NewsData[] news, final String srcName) {
		if (SwingUtilities.isEventDispatchThread()) {
			for (NewsData data : news) {
				// Skips keys already held, so receiving the same batch twice adds no duplicate
				// rows.
				if (!dataList.contains(data.getKey()))
					dataList.add(data.getKey());
				if (filter(data.getKey()) && !filterList.contains(data.getKey()))
					filterList.add(data.getKey());
			}
			sortList();
			fireTableDataChanged();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					receiveNews(news, srcName);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void clear() {
		if (SwingUtilities.isEventDispatchThread()) {
			dataList.clear();
			filterList.clear();
			fireTableDataChanged();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					clear();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void clear(String sourceName) {
		// Ignores the source name and drops every key whose news the store no longer has.
		fixNewData();
	}

	private void fixNewData() {
		// Walks backwards so removing by index does not shift entries not yet visited.
		for (int i = dataList.size() - 1; i >= 0; i--) {
			final String id = dataList.get(i);
			final NewsData data = NewsSourceManager.instance.getNewsStore()
					.getNewsData(id);
			if (data == null) {
				dataList.remove(i);
				filterList.remove(id);
			}
		}
		fireTableDataChanged();
	}

	public boolean newsRemoved(String key) {
		dataList.remove(key);
		final int index = filterList.indexOf(key);
		if (index >= 0) {
			filterList.remove(index);
			// The filterList index equals the row number, so only that one row is reported as
			// deleted.
			fireTableRowsDeleted(index, index);
			return true;
		}
		return false;
	}

}
