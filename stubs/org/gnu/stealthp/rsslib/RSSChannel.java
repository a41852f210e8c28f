// Stand-in for RSSLib4J's RSSChannel (org.gnu.stealthp.rsslib, not on Maven Central).
package org.gnu.stealthp.rsslib;

import java.util.LinkedList;

/** An RSS channel: its title and its items in feed order. */
public class RSSChannel {

    private String title;
    private final LinkedList<RSSItem> items = new LinkedList<RSSItem>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void addItem(RSSItem item) {
        items.add(item);
    }

    public LinkedList<RSSItem> getItems() {
        return items;
    }
}
