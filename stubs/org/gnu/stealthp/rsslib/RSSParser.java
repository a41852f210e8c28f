// Stand-in for RSSLib4J's RSSParser (org.gnu.stealthp.rsslib, not on Maven Central).
package org.gnu.stealthp.rsslib;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/** Parses an RSS document with the JDK's SAX parser into the handler. */
public class RSSParser {

    public static void parseXmlFile(URL url, DefaultHandler handler, boolean validate) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setValidating(validate);
        SAXParser parser = factory.newSAXParser();
        try (InputStream in = url.openStream()) {
            InputSource source = new InputSource(in);
            source.setSystemId(url.toString());
            parser.parse(source, handler);
        }
    }
}
