/*
 * Orders news items for a sortable table by the column number held in the inherited index field.
 */
package jedi.v7.P1.client.news;

import jedi.v7.P1.client.frame.component.TableParamComparator;
import jedi.v7.P1.client.util.rss.NewsData;

public class NewsComparator extends TableParamComparator<NewsData>{

	public int compare(NewsData o1, NewsData o2) {
		// Column 0 compares titles and column 1 publication dates; any other index treats the two
		// items as equal.
		switch(index){
		case 0:
			return o1.getTitle().compareTo(o2.getTitle());
		case 1:
			return o1.getPubDate().compareTo(o2.getPubDate());
		}
		return 0;
	}

}
