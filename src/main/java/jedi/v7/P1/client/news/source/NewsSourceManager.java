package jedi.v7.P1.client.news.source;

import java.util.HashMap;
import java.util.Map;

import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.util.rss.NewsData;
import jedi.v7.P1.client.util.rss.RSSParserImpl;

/**
 * The class <code>NewsSourceManager</code> is the default implementation of <code>INewsSourceManager</code>
 *
 */
public class NewsSourceManager implements INewsSourceManager
{

    /**
     * a singleton instance who don't need the client to provide any information relative to source
     */
    public static final NewsSourceManager instance = new NewsSourceManager();

    /**
     * crate a copy of current news source manager. It will copy the news source store and news source group store, but don't copy the news store
     * @return
     *   a news source manager will store same news source nodes and same news source group
     */
    public NewsSourceManager createCopy()
    {
        // The copy gets its own wired stores from the constructor; news and refresh threads are
        // not copied.
        NewsSourceManager mgr = new NewsSourceManager();
        mgr.refreshTimeGap = refreshTimeGap;
        synNewsSourceManager(mgr);
        return mgr;
    }

    /**
     * update the pre-set news source, if the news source included can't be found in current store, it will be added into the store.
     * <b>Please Note:</b>if the source is a user-used news source, it will lose that mark.
     * @param override
     *              <code>true</code>, will replace node in the store;
     *              <code>false</code>, will keep the original news source nodes when there is a name conflict.
     */
    public void updateSysPresetSource(boolean override)
    {
        // With override, modifyNewsSource replaces same-named sources and fires modified or added
        // plus any selection change. Without it, existing sources are kept untouched.
        NewsSource[] srcNodes = DBClientConfig.getPresetNewsSource();
        for(NewsSource src : srcNodes)
        {
            if(override)
            {
                this.getNewsSourceStore().modifyNewsSource(src);
            } else
            {
                boolean bol = this.getNewsSourceStore().addNewsSource(src);
                // Only presets that were newly added get selected; an existing source keeps its
                // own selection state.
                if(bol) this.getNewsSourceStore().selectSource(src.getSourceName());
            }

        }
    }

    /**
     * Synchronize current news source manager to specificed one.
     * the news source  store and news source group store of specificed news source manager will be resetted;
     * and all the news source nodes and groups in this will be stored into the specificed news source manager.
     * @param mgr
     *          the news source manager which will refer to current news source manager to  update its status
     */
    public void synNewsSourceManager(NewsSourceManager mgr)
    {
        //clone group store and source store from current store
        mgr.groupStore.resetGroup();
        // The group store is emptied first. Sources must be copied before groups, because
        // addSourceToGroup rejects names missing from the target's source store.
        mgr.srcStore.resetSource();
        String[] srcNames = this.srcStore.getNewsSourceNames();
        for(String srcName : srcNames)
        {
            // getNewsSource hands back a clone, so later changes in either manager do not reach
            // the other.
            mgr.srcStore.addNewsSource(this.srcStore.getNewsSource(srcName));
        }
        String[] groupNames = this.groupStore.getGroupNames();

        for(String groupName : groupNames)
        {
            // getGroup returns a copy, or null if the name is gone.
            NewsSourceGroup grp = this.groupStore.getGroup(groupName);
            if(grp != null)
            {
                mgr.groupStore.addGroup(groupName);
                for(String gSrcName : grp.getSourceNames())
                {
                    // Any member whose source was not copied above is silently rejected here.
                    mgr.groupStore.addSourceToGroup(gSrcName, grp.getGroupName());
                }
            }
        }
    }

    /**
     * create a news source manager
     */
    public NewsSourceManager()
    {
        // The group store is built on the source store, and the back reference must be set before
        // isUsed is called, which reads it without a null check.
        srcStore = new NewsSourceStore();
        groupStore = new NewsSrcGroupStore(srcStore);
        srcStore.setNewsSrcGroupStore(groupStore);
        newsStore = new NewsStore(srcStore);
        //make the instance listen itself to activte some function
        registerListener();
    }

    /**
     * Register listener for the listening itself
     */
    private void registerListener()
    {
        // The group store hears source removals and resets, so removed sources leave every group
        // and a source reset empties all groups.
        this.srcStore.addNewsSourceStoreListener(groupStore);
        this.srcStore.addNewsSourceStoreListener(newsStore);
        this.groupStore.addNewSrcGroupStoreListener(newsStore);
    }

    /* (non-Javadoc)
     * @see jedi.v7.P1.client.news.source.INewsSourceManager#getNewsSourceStore()
     */
    @Override
    public NewsSourceStore getNewsSourceStore()
    {
        return srcStore;
    }

    /* (non-Javadoc)
     * @see jedi.v7.P1.client.news.source.INewsSourceManager#getNewsSrcGroupStore()
     */
    @Override
    public NewsSrcGroupStore getNewsSrcGroupStore()
    {
        return groupStore;
    }

    /* (non-Javadoc)
     * @see jedi.v7.P1.client.news.source.INewsSourceManager#getNewsStore()
     */
    @Override
    public NewsStore getNewsStore()
    {
        return newsStore;
    }

    /**
     * start a time task to refresh news nodes
     */
    @Override
    public void startNewsRefreshTask()
    {
        startRefreshNews();
    }

    /**
     * Register as a listener to listen the news source status change
     * @param listener
     *        the listener you want to register. It can't be <code>null</code>
     */
    public void addNewsSourceStateListener(NewsSourceStateListener listener)
    {
        // A state listener implements both interfaces, so it is registered with both stores and
        // gets both kinds of events.
        this.addNewSrcGroupStoreListener(listener);
        this.addNewsSourceStoreListener(listener);
    }

    /**
     * Remove as a listener to listen the news source status change
     * @param listener
     *        the listener who you want to remove from the listening list. It can't be <code>null</code>
     */
    public void removeNewsSourceStateListener(NewsSourceStateListener listener)
    {
        this.removeNewSrcGroupStoreListener(listener);
        this.removeNewsSourceStoreListener(listener);
    }

    /* (non-Javadoc)
     * @see jedi.v7.P1.client.news.source.INewsSourceManager#addNewsSourceStoreListener(jedi.v7.P1.client.news.source.NewsSourceStoreListener)
     */
    @Override
    public void addNewsSourceStoreListener(NewsSourceStoreListener listener)
    {
        this.srcStore.addNewsSourceStoreListener(listener);
    }

    /* (non-Javadoc)
     * @see jedi.v7.P1.client.news.source.INewsSourceManager#removeNewsSourceStoreListener(jedi.v7.P1.client.news.source.NewsSourceStoreListener)
     */
    @Override
    public void removeNewsSourceStoreListener(NewsSourceStoreListener listener)
    {
        this.srcStore.removeNewsSourceStoreListener(listener);
    }

    /* (non-Javadoc)
     * @see jedi.v7.P1.client.news.source.INewsSourceManager#addNewSrcGroupStoreListener(jedi.v7.P1.client.news.source.NewSrcGroupStoreListener)
     */
    @Override
    public void addNewSrcGroupStoreListener(NewSrcGroupStoreListener listener)
    {
        this.groupStore.addNewSrcGroupStoreListener(listener);
    }

    /* (non-Javadoc)
     * @see jedi.v7.P1.client.news.source.INewsSourceManager#removeNewSrcGroupStoreListener(jedi.v7.P1.client.news.source.NewSrcGroupStoreListener)
     */
    @Override
    public void removeNewSrcGroupStoreListener(NewSrcGroupStoreListener listener)
    {
        this.groupStore.removeNewSrcGroupStoreListener(listener);
    }

    /* (non-Javadoc)
     * @see jedi.v7.P1.client.news.source.INewsSourceManager#destroy()
     */
    @Override
    public void destroy()
    {
        // Refresh threads are told to stop before the stores are cleared.
        destroyThread();
        this.newsStore.clear();
        this.srcStore.destroy();
        this.groupStore.destroy();
    }

    /* (non-Javadoc)
     * @see jedi.v7.P1.client.news.source.INewsSourceManager#addNewsReceiver(jedi.v7.P1.client.news.source.NewsReceiver)
     */
    @Override
    public void addNewsReceiver(NewsReceiver receiver)
    {
        this.newsStore.addNewsReceiver(receiver);
    }

    /* (non-Javadoc)
     * @see jedi.v7.P1.client.news.source.INewsSourceManager#removeNewsReceiver(jedi.v7.P1.client.news.source.NewsReceiver)
     */
    @Override
    public void removeNewsReceiver(NewsReceiver receiver)
    {
        this.newsStore.removeNewsReceiver(receiver);
    }

    /**
     * Kill the thread which is refreshing the news
     */
    private void destroyThread()
    {
        synchronized(threadMap)
        {
            // The loop runs over a snapshot of the values; the map is cleared afterwards under the
            // same lock.
            for(RefreshNewsThread thrd : threadMap.values().toArray(new RefreshNewsThread[0]))
            {
               thrd.destroy();
            }
            threadMap.clear();
        }
    }

    private Map<String, RefreshNewsThread> threadMap = new HashMap<String, RefreshNewsThread>();

    /**
     * start a thread for each news source to refresh news of the source
     */
    private void startRefreshNews()
    {
        synchronized(threadMap)
        {
            // All running threads are stopped first, so calling this again never leaves two
            // threads for one source.
            destroyThread();
            // Used means selected or a member of any group.
            for(String srcName :srcStore.getUsedSourceNames())
            {
                Thread thrd = createRefreshNewsThread(srcName);
                // Null means the source vanished or is no longer used; nothing is started for it.
                if(thrd != null) thrd.start();
            }
        }
    }

    private class RefreshNewsThread extends Thread
    {
        /**
         * Set by destroy; checked once per fetch-and-sleep pass.
         */
        private boolean destroyed = false;
        private NewsSource srcNode;

        public RefreshNewsThread(NewsSource srcNode)
        {
            this.srcNode = srcNode;
            this.setName("NewsRefreshThread:"+srcNode.getSourceName());
        }

        @Override
        public void run()
        {
            // Each pass fetches, then sleeps. A failed fetch is printed and the loop goes on.
            while(!destroyed)
            {
                try
                {
                    regetNewsData();
                }catch(Exception ex){ex.printStackTrace();}
                try {
                    // Minutes to milliseconds in int arithmetic: 5 gives 300000. A gap above 35791
                    // overflows. The gap is read each pass, so a new setting applies after the
                    // current sleep.
                    Thread.sleep(getRefreshNewsTimeGap() * 60 * 1000);
                } catch (Exception e) {
                    // ignore
                }
            }
        }

        private void regetNewsData()
        {
            if(srcNode != null)
            {
                // srcNode is the copy taken when the thread was created, so a later address change
                // is only seen after the thread is recreated.
                RSSParserImpl parser = new RSSParserImpl(srcNode.getSourceName(),
                        srcNode.getAddress());
                try {
                    NewsData datas[] = parser.parseRSSXML();
                    newsStore.receiveNews(datas, srcNode.getSourceName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public void destroy()
        {
            // The flag is set before the interrupt so the thread, woken from sleep, sees it and
            // leaves the loop.
            destroyed = true;
            this.interrupt();
        }
    }

    private RefreshNewsThread createRefreshNewsThread(String srcName)
    {
        NewsSource srcNode = srcStore.getNewsSource(srcName);
        if(srcNode != null && srcStore.isUsed(srcName))
        {
            // The thread is created but not started; the caller starts it.
            RefreshNewsThread thrd = new RefreshNewsThread(srcNode);
            synchronized(threadMap)
            {
                // Any earlier thread for the same name is stopped, keeping at most one per source.
                destroyRefreshNewsThread(srcName);
                threadMap.put(srcName, thrd);
            }
            return thrd;
        }
        return null;
    }

    private void destroyRefreshNewsThread(String srcName)
    {
        RefreshNewsThread origThread = null;
        synchronized(threadMap)
        {
            origThread = threadMap.remove(srcName);
        }
        // The old thread is stopped outside the lock.
        if(origThread != null) origThread.destroy();

    }

    /**
     * Refresh interval in minutes, 5 by default.
     */
    private int refreshTimeGap = 5;

    /* (non-Javadoc)
     * @see jedi.v7.P1.client.news.source.INewsSourceManager#getRefreshNewsTimeGap()
     */
    @Override
    public int getRefreshNewsTimeGap()
    {
        return refreshTimeGap;
    }

    /* (non-Javadoc)
     * @see jedi.v7.P1.client.news.source.INewsSourceManager#setRefreshNewsTimeGap(int)
     */
    @Override
    public void setRefreshNewsTimeGap(int timeGap)
    {
        // Zero and negative values are ignored, keeping the previous gap.
        if(timeGap > 0)
            this.refreshTimeGap = timeGap;
    }

    private NewsSourceStore srcStore;
    private NewsSrcGroupStore groupStore;
    private NewsStore newsStore;
}
