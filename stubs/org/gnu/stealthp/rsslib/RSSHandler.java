// Stand-in for RSSLib4J's RSSHandler (org.gnu.stealthp.rsslib, not on Maven Central).
package org.gnu.stealthp.rsslib;

import java.io.StringReader;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/** SAX handler that reads an RSS 2.0 document into an RSSChannel. */
public class RSSHandler extends DefaultHandler {

    private RSSChannel channel = new RSSChannel();
    private RSSItem item;
    private final StringBuilder text = new StringBuilder();

    public RSSChannel getRSSChannel() {
        return channel;
    }

    @Override
    public void startDocument() {
        channel = new RSSChannel();
        item = null;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        text.setLength(0);
        if ("item".equals(qName))
            item = new RSSItem();
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String value = text.toString().trim();
        text.setLength(0);
        if ("item".equals(qName)) {
            channel.addItem(item);
            item = null;
        } else if (item != null) {
            if ("title".equals(qName))
                item.setTitle(value);
            else if ("link".equals(qName))
                item.setLink(value);
            else if ("description".equals(qName))
                item.setDescription(value);
            else if ("pubDate".equals(qName) || ("dc:date".equals(qName) && item.getPubDate() == null))
                item.setPubDate(value);
        } else if ("title".equals(qName) && channel.getTitle() == null) {
            channel.setTitle(value);
        }
    }

    /** External DTDs and entities are never fetched. */
    @Override
    public InputSource resolveEntity(String publicId, String systemId) {
        return new InputSource(new StringReader(""));
    }
}
