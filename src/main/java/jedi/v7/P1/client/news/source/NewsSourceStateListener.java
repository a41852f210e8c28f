package jedi.v7.P1.client.news.source;

/**
 * NewsSourceStateListener is a listener who is interested in news source status change.
 *
 */
public interface NewsSourceStateListener extends NewSrcGroupStoreListener, NewsSourceStoreListener
{

}
