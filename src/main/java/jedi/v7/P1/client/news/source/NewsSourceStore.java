package jedi.v7.P1.client.news.source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Provides the functionalities of operating the news source on client end. It can be used to record, remove or modify the news source in the client
 *
 */
public class NewsSourceStore
{
    /**
     * create an instance of News source store
     */
    public NewsSourceStore()
    {
        // Insertion order is kept, so source names come back in the order they were added.
        srcMap = new LinkedHashMap<String, NewsSource>();
    }

    /**
     * Must be set before isUsed is called.
     */
    void setNewsSrcGroupStore(NewsSrcGroupStore groupStore)
    {
        this.groupStore = groupStore;
    }

    /**
     * add a news source node into mapping
     * @param node
     *            the node need to be added
     * @return
     *   <code>true</code>, the node is unique which means it hasn't been added in before and update the mapping, and it has stored the node into the mapping,
     *   <code>false</code>, if the node was added in before or the specificed node is <code>null</code>
     */
    public boolean addNewsSource(NewsSource node)
    {
        // Null or an already-used name is rejected with no event; modifyNewsSource replaces an
        // existing source.
        if(node == null || srcMap.containsKey(node.getSourceName())) return false;
        // The caller's instance itself is stored and passed to listeners, unlike modifyNewsSource,
        // which sends a clone.
        srcMap.put(node.getSourceName(), node);

        //send notification message to listeners
        notifySourceAdded(node);

        // The selected event follows the added event, so listeners already know the source.
        if(node.isSelected())
        {
            notifySourceSelected(node.getSourceName());
        }
        return true;
    }

    /**
     * Indicate whether current store contains a news souce with specificed name or not
     * @param sourceName
     *               the name of the news source you want to check
     * @return
     *  <code>true</code>, current store has a news source with specificed name
     *  <code>false</code>, there is not a news source with specificed name in the store
     */
    public boolean hasSource(String sourceName)
    {
        return srcMap.containsKey(sourceName);
    }

    /**
     * Given a node contains source name, it will modify the corresponding nodes in the store,if the source name is the node not been initialized before, the modification will acutally adds the node into the store .
     * @param node
     *         the node instance contains specificed source name
     */
    public void modifyNewsSource(NewsSource node)
    {
        // The old selection state must be read before the put, which replaces the node. A null
        // node throws.
        boolean selected = isSelected(node.getSourceName());
        boolean bol = srcMap.containsKey(node.getSourceName());
        // The caller's instance is stored; listeners receive a clone.
        srcMap.put(node.getSourceName(), node);
        //send notification message to all the news source change listeners
        if(bol)
            notifySourceModified((NewsSource)node.clone());
        else notifySourceAdded((NewsSource)node.clone());

        // A selection event fires only when the flag changes; a new name counts as previously
        // unselected.
        if(selected)
        {
            if(!node.isSelected())
            {
                notifySourceDeselected(node.getSourceName());
            }
        }else
        {
            if(node.isSelected())
            {
                notifySourceSelected(node.getSourceName());
            }
        }
    }

    /**
     * retrieve the specificed news source from the store
     * @param srcName
     *            the news source name to used as key to retireve the instance;
     * @return
     *   <code>null</code>, didn't find the source node in the store
     *   <code>source instance</code>, if the news source name is specificed, otherwise it returns a <code>null</code> instance
     */
    public NewsSource getNewsSource(String srcName)
    {
        NewsSource node = srcMap.get(srcName);
        // A clone is handed out, so selecting or editing the result does not change the store or
        // fire events.
        return node == null ? null : (NewsSource)node.clone();
    }

    /**
     * remove the specificed source from the store
     * @param srcName
     *            the news source name to used as key to retireve the node from the store;
     */
    public void removeNewsSource(String srcName)
    {
        // No event for an unknown name; listeners get the stored instance, and the group store
        // drops it from every group.
        NewsSource obj = srcMap.remove(srcName);
        if(obj != null)
            notifySourceRemoved(obj);
    }

    /**
     * Indicates whether there is a source node in the store whose news source name equals specificed news source name
     * @param srcName
     *            the news source name
     * @return
     *  <code>true</code>, specificed news source name is equal to at least one news source node in the store;
     *  <code>false</code>, specificed news source name is not equal to any news souce node in the store
     */
    public boolean containsNewsSource(String srcName)
    {
        return srcMap.containsKey(srcName);
    }

    /**
     * get all the news source name sotred in the store
     * @return
     *  <code>source names</code>, the names of news sources in the store, or it returns an empty array if there isn't any news source in the store.
     */
    public String[] getNewsSourceNames()
    {
        return srcMap.keySet().toArray(new String[0]);
    }

    /**
     * Fires only on a real change; unknown or already-selected names are ignored.
     */
    public void selectSource(String srcName)
    {
        NewsSource srcNode = srcMap.get(srcName);
        if(srcNode != null && !srcNode.isSelected())
        {
            srcNode.setSelected(true);
            notifySourceSelected(srcName);
        }else return;
    }

    public void deselectSource(String srcName)
    {
        NewsSource srcNode = srcMap.get(srcName);
        if(srcNode != null && srcNode.isSelected())
        {
            srcNode.setSelected(false);
            notifySourceDeselected(srcName);
        }else return;
    }

    /**
     * Indicates whether a news source has been selected for long time
     * @param srcName
     *          name of the news source need to be checked on
     * @return
     *  <code>true</code>, the news source is one of the long-time selected news sourcegroup
     *  <code>false</code>, this news source hasn't been added in the registed news source list or it isn't a long-time selected news source.
     */
    public boolean isSelected(String srcName)
    {
        NewsSource srcNode = srcMap.get(srcName);
        return srcNode == null ? false : srcNode.isSelected();
    }

    /**
     * Indicates whether this news source was selected or added into a news source group
     * @param srcName
     *          name of the news source need to be checked on
     * @return
     *  <code>true</code>, this news source is a long-time selected one, or it was been added into a news source group;
     *  <code>false</code>, this news source is neither selected nor in any news source group
     */
    public boolean isUsed(String srcName)
    {
        // Reads the group store without a null check.
        return isSelected(srcName) || groupStore.isInGroup(srcName);
    }

    /**
     * return the names of selected news sources, This method only return the long-time selected news sources
     * @return
     * the names of selected news source, or it returns an empty array if there isn't any selected news source in the store.
     */
    public String[] getSelectedSourceNames()
    {
        // Works on a snapshot, in insertion order.
        NewsSource[] srcNodes = srcMap.values().toArray(new NewsSource[0]);
        List<String> list = new ArrayList<String>(srcNodes.length);
        for(NewsSource node : srcNodes)
        {
            if(node.isSelected())
            {
                list.add(node.getSourceName());
            }
        }
        return list.toArray(new String[0]);
    }

    /**
     * return the names of used news sources.
     * <b>Please note:</b> The difference between this method and <code>getSelectedSourceNames()</code> is that
     * this method will return both selected news sources and news source group's news sources.
     * @return
     * the names of news source, or it returns an empty array if there isn't any registed news source in the store.
     */
    public String[] getUsedSourceNames()
    {
        String[] selectedNames = this.getSelectedSourceNames();

        // The TreeSet sorts and removes duplicates: selected "b" plus grouped "a" gives ["a",
        // "b"].
        TreeSet<String> set = new TreeSet<String>(Arrays.asList(selectedNames));
        NewsSrcGroupStore gStore = this.groupStore;
        if(gStore != null)
        {
            String[] allNames = this.getNewsSourceNames();
            List<String> namesList = new ArrayList<String>(Arrays.asList(allNames));
            // Names already selected are skipped, so only the rest are checked against groups.
            namesList.removeAll(set);
            for(String name : namesList)
            {
                if(gStore.isInGroup(name))
                    set.add(name);
            }
        }
        return set.toArray(new String[0]);
    }

    /**
     * Reset this store
     */
    public void resetSource()
    {
        // Only one reset event is sent, not one removal per source; the group store empties every
        // group on it.
        this.srcMap.clear();
        //notify related resetter about the update
        notifySourceReset();
    }

    /**
     * A listener is held once however often it registers; notification order is unspecified.
     */
    private Set<NewsSourceStoreListener> listenerSet = new HashSet<NewsSourceStoreListener>();

    /**
     * Register as a listener
     * @param listener
     *        the news source store listener instance you need to register. It can't be <code>null</code>
     */
    public void addNewsSourceStoreListener(NewsSourceStoreListener listener)
    {
        synchronized(listenerSet)
        {
            listenerSet.add(listener);
        }
    }

    /**
     * Remove as a listener from listeners list
     * @param listener
     *        the news source store listener instance you need to register. It can't be <code>null</code>
     */
    public void removeNewsSourceStoreListener(NewsSourceStoreListener listener)
    {
        synchronized(listenerSet)
        {
            listenerSet.remove(listener);
        }
    }

    private void notifySourceReset()
    {
        for(NewsSourceStoreListener listener : gettAllNewsSourceStateListener())
        {
            listener.sourceReset();
        }
    }

    private void notifySourceModified(NewsSource node)
    {
        for(NewsSourceStoreListener listener : gettAllNewsSourceStateListener())
        {
            listener.sourceModified(node);
        }
    }

    private void notifySourceAdded(NewsSource node)
    {
        for(NewsSourceStoreListener listener : gettAllNewsSourceStateListener())
        {
            listener.sourceAdded(node);
        }
    }

    private void notifySourceSelected(String srcName)
    {
        for(NewsSourceStoreListener listener : gettAllNewsSourceStateListener())
        {
            listener.sourceSelected(srcName);
        }
    }

    private void notifySourceDeselected(String srcName)
    {
        for(NewsSourceStoreListener listener : gettAllNewsSourceStateListener())
        {
            listener.sourceDeselected(srcName);
        }
    }

    private void notifySourceRemoved(NewsSource obj)
    {
        for(NewsSourceStoreListener listener : gettAllNewsSourceStateListener())
        {
            listener.sourceRemoved(obj);
        }
    }

    private NewsSourceStoreListener[] gettAllNewsSourceStateListener()
    {
        synchronized(listenerSet)
        {
            // A snapshot lets listeners add or remove listeners while being notified.
            return listenerSet.toArray(new NewsSourceStoreListener[0]);
        }
    }

    /**
     * destroy this store;
     * it will clear all the news source store and remove all the listeners.
     */
    public void destroy()
    {
        // The reset event goes out before the listeners are dropped, so they still hear it.
        resetSource();
        this.listenerSet.clear();
    }


      private Map<String, NewsSource> srcMap;
      private NewsSrcGroupStore groupStore;
}
