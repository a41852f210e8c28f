package jedi.v7.P1.client.news.source;

/**
 * The <code>NewsSourceStoreListener</code> is actually the listener which listen on <code>NewsSourceStore</code>
 * If a <code>NewsSourceStoreListener</code> instance registers in a  <code>NewsSourceStore</code> instance, and the news source store has any changes about the news source,
 * the news source store will notify its listeners by calling the relative methods defiend in this interface.
 *
 */
public interface NewsSourceStoreListener
{
    /**
     * Receive message that a new instance of <code>NewsSource</code> has been stored in news source store.
     * @param source
     */
    void sourceAdded(NewsSource source);

    /**
     * Receive message that the instance of <code>NewsSource</code> has been changed after modification.
     * @param source
     */
    void sourceModified(NewsSource source);

    /**
     * Receive message that a specificed instance of <code>NewsSource</code> has been removed from news source store;
     * @param source
     */
    void sourceRemoved(NewsSource source);

    /**
     * Receive message that a specificed news source has been selected.
     * @param name
     */
    void sourceSelected(String name);

    /**
     * Receive message that a specificed news source has been deselected.
     * @param name
     */
    void sourceDeselected(String name);

    /**
     * Receive message that the news source store has been resetted.
     */
    void sourceReset();
}
