package jedi.v7.P1.client.util.rss;

import org.gnu.stealthp.rsslib.RSSHandler;

/**
 * The RSS handler the news parser hands to RSSParser; the channel it collects holds the items.
 */
public class CustomRSSHandler extends RSSHandler
{
}
