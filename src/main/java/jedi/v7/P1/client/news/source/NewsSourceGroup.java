package jedi.v7.P1.client.news.source;

import java.util.TreeSet;

/**
 * NewsSourceGroup is a node which used to store news sourcees in the client. This kind of node is specialized to record the news sources belong to a same group or category.
 *
 */
public class NewsSourceGroup implements Cloneable
{
    /**
     * create a group by its name
     * @param groupName
     * the name of the group you specify
     */
    public NewsSourceGroup(String groupName)
    {
        // The name is fixed at construction and is the only thing equals compares.
        this.groupName = groupName;
    }

    /**
     * return the name of the group
     * @return
     * the name of the group
     */
    public String getGroupName()
    {
        return groupName;
    }

    /**
     * Indicate whether the specificed news source is in this group
     * @param srcName
     *              the name of the news source
     * @return
     *   true, the group contains news source; false otherwise
     */
    public boolean containsSource(String srcName)
    {
        // The set uses natural String ordering, so a null name throws NullPointerException.
        return srcNameSet.contains(srcName);
    }

    /**
     * add a news source to the group
     * @param srcName
     *            the name of the news source you want to add to the group
     * @return
     *   true, the specificed news source not in the group and adds into the   group successfully;
     *   false, the specificed news source is in the group.
     */
    public boolean addSource(String srcName)
    {
        // A duplicate name leaves the set unchanged and returns false; names stay sorted
        // alphabetically.
        if(srcNameSet.contains(srcName))
            return false;
        srcNameSet.add(srcName);
        return true;
    }

    /**
     * remove a news source from the group
     * @param srcName
     *            the name of news source you wnat to remove from the group
     * @return
     *   true, the specificed news source is in the group and removes from the group successfully;
     *   false, the specificed is not in the group
     */
    public boolean removeSource(String srcName)
    {
        return srcNameSet.remove(srcName);
    }

    /**
     * return the names of all the news source in the group
     * @return
     *  the names of news source in the group, or it returns an empty array if there isn't any news source in the group.
     */
    public String[] getSourceNames()
    {
        // Returns a fresh array in alphabetical order, empty when the group has no sources.
        return srcNameSet.toArray(new String[0]);
    }

    /**
     * remove all the news sourcees in the group.
     */
    public void clear()
    {
        srcNameSet.clear();
    }

    /**
     * Indicates whether the specificed object is equal to this group
     * @param obj
     *            the object will be compared to
     * @return
     *   true, the specificed object is a NewsSourceGroup and its group name equals the group name of this group
     *   false, the specificed object is not a NewsSourceGroup or its group name not equals the group name of this group
     */
    @Override
    public boolean equals(Object obj)
    {
        if(obj instanceof NewsSourceGroup)
        {
            // Only names are compared, so two groups with different sources but the same name are
            // equal.
            return ((NewsSourceGroup)obj).getGroupName().equals(this.getGroupName());
        }
        return false;
    }

    /**
     * create a copy of this group
     * @return
     *   a new group who has same name and same news source nodes, if exception occurs during creating the copy, it will return this group itself.
     */
    @Override
    public Object clone()
    {
        try {
            NewsSourceGroup group = (NewsSourceGroup) super.clone();
            // super.clone copies the field reference only, so the set is rebuilt; adding to the
            // copy must not change this group.
            group.srcNameSet = new TreeSet<String>(srcNameSet);
            return group;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // The class implements Cloneable, so super.clone does not throw here; if it did, the
        // original itself would be returned, not a copy.
        return this;
    }

    private TreeSet<String> srcNameSet = new TreeSet<String>();
    private String groupName;
}
