package jedi.v7.P1.client.news.source;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Provides the functionalities of operating the news source group on client end. It can be used to create/remove group, make news source belongs to a group,
 * add a listener to listen the news source group status change.
 *
 */
public class NewsSrcGroupStore implements NewsSourceStoreListener
{
    public NewsSrcGroupStore(NewsSourceStore store)
    {
        this.store = store;
        // Insertion order is kept, so group names come back in creation order.
        this.groupMap = new LinkedHashMap<String, NewsSourceGroup>();
    }

    public NewsSourceStore getNewsSourceStore()
    {
        return store;
    }

    /**
     * return the group names stored in the store
     * @return
     *  the group names, or it returns an emtpy array if there isn't any news source group store in the store
     */
    public String[] getGroupNames()
    {
        return groupMap.keySet().toArray(new String[0]);
    }

    /**
     * retrieve the specificed instance of news source group from the group store
     *
     * @param groupName
     *          the key to retrieve the instance
     * @return
     *  <code>null</code>, there isn't a group with the specificed name in the store
     *  <code>group instance</code>, a copy of the source group with specificed name
     */
    public NewsSourceGroup getGroup(String groupName)
    {
        NewsSourceGroup node = groupMap.get(groupName);
        // A copy is handed out; changing it does not change the store. Use addSourceToGroup and
        // removeSourceFromGroup.
        return node == null ? null : (NewsSourceGroup)node.clone();
    }

    /**
     * Create a news source group with specificed name and store it
     * @param groupName
     *          the name of the news source group you come up with. It is same to the name of the group which means the group name can't be duplicated with other news source group
     * @return
     *  false, the specificed name has been used in the news source group store;
     *  true, specificed name hadn't been used before and the system has registed the news source group with that name.
     */
    public boolean addGroup(String groupName)
    {
        // A duplicate name returns false and sends no event.
        if(groupMap.containsKey(groupName))
            return false;
        else
        {
            NewsSourceGroup node = new NewsSourceGroup(groupName);
            groupMap.put(groupName, node);

            //notify listeners about the adding new group
            this.notifyGroupAdded(groupName);

        }
        return true;
    }

    /**
     * remove the news source group with specificed group name from the news source group store
     * @param groupName
     *          the name of the group you want to remove from the news source group store
     */
    public void removeGroup(String groupName)
    {
        NewsSourceGroup group = groupMap.remove(groupName);
        if(group != null)
            notifyGroupRemoved(group);
    }

    /**
     * Reset the specificed news source group, it will remove all the news sources in the group and send the reset event to the listeners.
     * @param groupName
     *               the name of the news source group need to be resetted.
     */
    public void resetGroup(String groupName)
    {
        // Empties the group's members but keeps the group; an unknown name is ignored with no
        // event.
        NewsSourceGroup group = this.groupMap.get(groupName);
        if(group != null)
        {
            group.clear();
            //notify relative listeners of the reset
            notifyReset(groupName);
        }
    }

    /**
     * Given the specificed name of news source and group, this method can put the source into a group,
     * it means use the group to group or classify the news sources.
     * And the system will send message to notify the listeners who listen to the change
     * @param srcName
     *          the name of news source need to be added into the specificed news source group
     * @param groupName
     *          the name of news source group which need to contain the news source
     * @return
     *  <code>false</code>, the news source group cannot be found by the group name or the news source hasn't been added into the news source store;
     *  <code>true</code>, the system has found the source and the news source group, and whatever it has already been added, but the system will add to the news source again if it hadn't been found in the group.
     */
    public boolean addSourceToGroup(String srcName, String groupName)
    {
        NewsSourceGroup groupNode = this.groupMap.get(groupName);
        // The source must exist in the source store; the clone is fetched only to test that.
        NewsSource srcNode = store.getNewsSource(srcName);
        if(groupNode == null || srcNode == null)
        {
            return false;
        }else
            groupNode.addSource(srcName);
        // The event fires even when the source was already a member.
        notifySourceAddedToGroup(srcName, groupName);
        return true;
    }

    /**
     * Remove a specificed news source from a news source group, and notify the listeners that the news source has been removed from news source
     * @param srcNode
     *           the source node need to be removed
     * @param groupName
     *          the specificed news source group name
     * @return
     *  <code>false</code>, the news source group cannot be found by the group name;
     *  <code>true</code>, the system has found the news source group, and the source is no longer in the news source group.
     */
    public boolean removeSourceFromGroup(NewsSource srcNode, String groupName)
    {
        NewsSourceGroup groupNode = this.groupMap.get(groupName);
        if(groupNode == null) return false;
        // srcNode must not be null. The event below fires even if the source was not a member.
        groupNode.removeSource(srcNode.getSourceName());

        notifySourceRemovedFromGroup(srcNode, groupNode);
        return true;
    }


    /**
     * remove all the groups in the store
     */
    public void resetGroup()
    {
        // Removes every group and sends one groupReset, not a groupRemoved per group.
        groupMap.clear();
        notifyReset();
    }

    /* (non-Javadoc)
     * @see jedi.v7.P1.client.news.source.NewsSourceStoreListener#sourceAdded(jedi.v7.P1.client.news.source.NewsSource)
     */
    @Override
    public void sourceAdded(NewsSource source)
    {
        //if a new source nodes has been added to the store,
        //the source group system don't need to do anything about it.
    }

    /* (non-Javadoc)
     * @see jedi.v7.P1.client.news.source.NewsSourceStoreListener#sourceModified(jedi.v7.P1.client.news.source.NewsSource)
     */
    @Override
    public void sourceModified(NewsSource source)
    {

    }

    /* (non-Javadoc)
     * @see jedi.v7.P1.client.news.source.NewsSourceStoreListener#sourceRemoved(jedi.v7.P1.client.news.source.NewsSource)
     */
    @Override
    public void sourceRemoved(NewsSource source)
    {
        // Every group is visited, so each one emits a removed-from-group event, member or not.
        for(String name : this.getGroupNames())
        {
            removeSourceFromGroup(source, name);
        }
    }

    /* (non-Javadoc)
     * @see jedi.v7.P1.client.news.source.NewsSourceStoreListener#sourceReset()
     */
    @Override
    public void sourceReset()
    {
        // Memberships are cleared but the groups remain. This runs on a source reset, so
        // synNewsSourceManager relies on it being harmless.
        for(NewsSourceGroup groupNode : groupMap.values().toArray(new NewsSourceGroup[0]))
        {
            groupNode.clear();
        }
        //no notification is sent here
    }

    private Set<NewSrcGroupStoreListener> listenerSet = new HashSet<NewSrcGroupStoreListener>();


    /**
     * Register as a listener,
     * @param listener
     *             the news source group listener instance you want to register. It can't be <code>null</code>
     */
    public void addNewSrcGroupStoreListener(NewSrcGroupStoreListener listener)
    {
        synchronized(listenerSet)
        {
            listenerSet.add(listener);
        }
    }

    /**
     * Remove a listener from the list
     * @param listener
     *             the news source group listener instance you want to remove from the list. It can't be <code>null</code>
     */
    public void removeNewSrcGroupStoreListener(NewSrcGroupStoreListener listener)
    {
        synchronized(listenerSet)
        {
            listenerSet.remove(listener);
        }
    }

    private NewSrcGroupStoreListener[] getNewSrcGroupListeners()
    {
        synchronized(listenerSet)
        {
            // A snapshot lets listeners change registration during notification.
            return listenerSet.toArray(new NewSrcGroupStoreListener[0]);
        }
    }

    private void notifyGroupAdded(String groupName)
    {
        for(NewSrcGroupStoreListener listener : getNewSrcGroupListeners())
        {
            listener.groupAdded(groupName);
        }
    }

    private void notifyGroupRemoved(NewsSourceGroup groupNode)
    {
        for(NewSrcGroupStoreListener listener : getNewSrcGroupListeners())
        {
            listener.groupRemoved(groupNode);
        }
    }

    private void notifySourceAddedToGroup(String srcName, String groupName)
    {
        for(NewSrcGroupStoreListener listener : getNewSrcGroupListeners())
        {
            listener.sourceAddedToGroup(srcName, groupName);
        }
    }

    private void notifySourceRemovedFromGroup(NewsSource srcName, NewsSourceGroup groupName)
    {
        for(NewSrcGroupStoreListener listener : getNewSrcGroupListeners())
        {
            listener.sourceRemovedFromGroup(srcName, groupName);
        }
    }

    private void notifyReset()
    {
        for(NewSrcGroupStoreListener listener : getNewSrcGroupListeners())
        {
            listener.groupReset();
        }
    }

    private void notifyReset(String groupName)
    {
        for(NewSrcGroupStoreListener listener : getNewSrcGroupListeners())
        {
            listener.groupReset(groupName);
        }
    }

    /**
     * Indicates whether the news source belongs to any group in the store
     * @param srcName
     *          the name of the news source
     */
    public boolean isInGroup(String srcName)
    {
        // Note the argument order of the overload: group first, then source. Each check clones a
        // whole group.
        for(String groupName : this.getGroupNames())
        {
            if(isInGroup(groupName, srcName)) return true;
        }
        return false;
    }

    /**
     * Indicates whether the news source belongs to the specificed group
     * @param groupName
     *          the name of the group
     * @param srcName
     *          the name of the news source
     * @return
     *  <code>false</code> if the group doesn't exist or doesn't contain the news source
     */
    public boolean isInGroup(String groupName, String srcName)
    {
        // getGroup clones the group's name set just to test membership.
        NewsSourceGroup group = this.getGroup(groupName);
        if(group != null)
        {
            return group.containsSource(srcName);
        }
        return false;
    }

    /**
     * Destroy this store.
     * It will reset all the groups (remove all the news sources in group) and destroy all the listeners.
     */
    public void destroy()
    {
        // The groupReset event goes out before the listeners are dropped.
        this.resetGroup();
        this.listenerSet.clear();
    }

    /*
     * (non-Javadoc)
     * @see jedi.v7.P1.client.news.source.NewsSourceStoreListener#sourceSelected(java.lang.String)
     */
    @Override
    public void sourceSelected(String name)
    {
    }

    /*
     * (non-Javadoc)
     * @see jedi.v7.P1.client.news.source.NewsSourceStoreListener#sourceDeselected(java.lang.String)
     */
    @Override
    public void sourceDeselected(String name)
    {

    }

    private NewsSourceStore store;
    private Map<String, NewsSourceGroup> groupMap;
}
