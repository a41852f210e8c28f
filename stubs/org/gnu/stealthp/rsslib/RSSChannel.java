// Stand-in for RSSLib4J's RSSChannel (org.gnu.stealthp.rsslib, not on Maven Central).
package org.gnu.stealthp.rsslib;

import java.util.LinkedList;

/** An RSS channel: its title, link and description, and its items in feed order. */
public class RSSChannel {

    private String title;
    private String link;
    private String description;
    private final LinkedList<RSSItem> items = new LinkedList<RSSItem>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void addItem(RSSItem item) {
        items.add(item);
    }

    public LinkedList<RSSItem> getItems() {
        return items;
    }
}
