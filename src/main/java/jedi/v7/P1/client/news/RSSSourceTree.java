/*
 * Holds the source tree behind the news filter: a root with no user object whose children are
 * selected NewsSource nodes and NewsSourceGroup nodes. Each group node holds one child per member
 * source. Names passed in are resolved through the NewsSourceManager's source and group stores.
 * Nodes are changed directly rather than through model insert or remove calls, so each mutating
 * path ends in updateUI to rebuild the view. The getSelected methods read the current selection
 * paths and sort selected sources by whether their parent is a group.
 */
package jedi.v7.P1.client.news;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.news.source.NewsSource;
import jedi.v7.P1.client.news.source.NewsSourceGroup;
import jedi.v7.P1.client.news.source.NewsSourceManager;

public class RSSSourceTree extends JTree {
	private DefaultMutableTreeNode treeNode;
	private NewsSourceManager newsManager;

	public RSSSourceTree(NewsSourceManager newsManager) {
		this.newsManager = newsManager;
		initComponent();
	}

	private void initComponent() {
		initTree();
	}

	private void initTree() {
		setShowsRootHandles(true);
		treeNode  = new DefaultMutableTreeNode();
		setModel(new DefaultTreeModel(treeNode));
		setCellRenderer(new NewsTreeRenderer());
	}

	/**
	 * Labels nodes by user object type; the root, whose user object is null, falls to the
	 * all-subscriptions label.
	 */
	@Override
	public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		if (value == null)
			return "";
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
		if (node.getUserObject() instanceof NewsSourceGroup)
			return ((NewsSourceGroup) node.getUserObject()).getGroupName();
		else if (node.getUserObject() instanceof NewsSource)
			return ((NewsSource) node.getUserObject()).getSourceName();
		else if (node.isRoot())
			return Lang.AllSubscription;

		return super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
	}

	/**
	 * Names unknown to the source store are ignored. An existing top-level node with the same name
	 * takes the fresh object instead of a second node being added.
	 */
	public void addSource(String srcName) {
		NewsSource sourceNode = newsManager.getNewsSourceStore().getNewsSource(srcName);
		if (sourceNode == null)
			return;
		if (!updateData(treeNode, sourceNode))
			treeNode.add(new DefaultMutableTreeNode(sourceNode));
		updateUI();
	}

	/**
	 * Returns true only for a top-level match and stops at the first one; sources inside non-leaf
	 * nodes met on the way are updated, but a match there does not count. Example: with children
	 * [G{A}, A], G's child A is updated and then top-level A returns true; with [A, G{A}] the
	 * search stops before reaching G.
	 */
	private boolean updateData(DefaultMutableTreeNode root, NewsSource sourceNode) {
		Enumeration children = root.children();
		while (children.hasMoreElements()) {
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) children.nextElement();
			Object userObj = treeNode.getUserObject();
			if (userObj instanceof NewsSource) {
				if (((NewsSource) userObj).getSourceName().equals(sourceNode.getSourceName())) {
					treeNode.setUserObject(sourceNode);
					return true;
				}
			} else if (!treeNode.isLeaf()) {
				updateData(treeNode, sourceNode);
			}
		}
		return false;
	}

	/**
	 * Same search for groups, matched by group name.
	 */
	private boolean updateData(DefaultMutableTreeNode root, NewsSourceGroup sourceNode) {
		Enumeration children = root.children();
		while (children.hasMoreElements()) {
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) children.nextElement();
			Object userObj = treeNode.getUserObject();
			if (userObj instanceof NewsSourceGroup) {
				if (((NewsSourceGroup) userObj).getGroupName().equals(sourceNode.getGroupName())) {
					treeNode.setUserObject(sourceNode);
					return true;
				}
			} else if (!treeNode.isLeaf()) {
				updateData(treeNode, sourceNode);
			}
		}
		return false;
	}

	public void addGroup(String groupName) {
		NewsSourceGroup groupNode = newsManager.getNewsSrcGroupStore().getGroup(groupName);
		// A group already in the tree gets the store's object in place; otherwise a new group node
		// is added with no children.
		if (!updateData(treeNode, groupNode))
			treeNode.add(new DefaultMutableTreeNode(groupNode));
		updateUI();
	}

	public void removeResource(NewsSource sourceNode) {
		removeResource(treeNode, sourceNode);
		updateUI();
	}

	public void addSourceToGroup(String groupName, String srcName) {
		final NewsSourceGroup groupNode = newsManager.getNewsSrcGroupStore().getGroup(groupName);
		Enumeration children = treeNode.children();
		while (children.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) children.nextElement();
			// Matches the top-level node equal to the store's group, swaps in the store instance
			// and rebuilds its children, so the children follow the group's own name list.
			if (node.getUserObject().equals(groupNode)) {
				node.setUserObject(groupNode);
				validateGroupNode(node);
			}
		}
	}

	/**
	 * Children are rebuilt rather than patched: all are removed, then one node is added per listed
	 * name the source store knows. For example, a group listing A and B where only A is known gets
	 * the single child A.
	 */
	private void validateGroupNode(DefaultMutableTreeNode treeGroupNode) {
		NewsSourceGroup groupNode = (NewsSourceGroup) treeGroupNode.getUserObject();
		String[] srcNames = groupNode.getSourceNames();
		treeGroupNode.removeAllChildren();
		for (String name : srcNames) {
			NewsSource srcNode = newsManager.getNewsSourceStore().getNewsSource(name);
			if (srcNode != null)
				treeGroupNode.add(new DefaultMutableTreeNode(srcNode));
		}
		updateUI();
	}

	/**
	 * The group's current name list decides the result, so the source disappears only if the group
	 * no longer lists it.
	 */
	public void removeSourceFromGroup(NewsSource source, NewsSourceGroup groupNode) {
		Enumeration children = treeNode.children();
		while (children.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) children.nextElement();
			if (node.getUserObject().equals(groupNode)) {
				node.setUserObject(groupNode);
				validateGroupNode(node);
			}
		}
	}

	/**
	 * Descends only into children that themselves match, so from the root it detaches matching
	 * top-level nodes with their subtrees and leaves matches inside non-matching groups in place.
	 * Matches are gathered into a list first because removing nodes while enumerating children
	 * would disturb the enumeration.
	 */
	private void removeResource(DefaultMutableTreeNode treeNode, Object userNode) {

		Object obj = treeNode.getUserObject();
		// The root's null user object never matches, so the root is never detached here.
		if (obj != null && obj.equals(userNode)) {
			DefaultMutableTreeNode parent = (DefaultMutableTreeNode) treeNode.getParent();
			parent.remove(treeNode);
		}
		if (treeNode.getChildCount() > 0) {
			Enumeration children = treeNode.children();
			List<DefaultMutableTreeNode> chidrenList = new ArrayList<DefaultMutableTreeNode>();
			while (children.hasMoreElements()) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) children.nextElement();
				if (node.getUserObject() != null && node.getUserObject().equals(userNode))
					chidrenList.add(node);
			}
			for (DefaultMutableTreeNode node : chidrenList) {
				removeResource(node, userNode);
			}

		}
	}

	public void removeGroup(NewsSourceGroup node) {
		removeResource(treeNode, node);
		updateUI();
	}

	public void clear() {
		treeNode.removeAllChildren();
		updateUI();
	}

	public NewsSourceGroup[] getSelectedSourceGroup() {
		List<NewsSourceGroup> srcList = new ArrayList<NewsSourceGroup>();
		TreePath[] paths = getSelectionPaths();
		if (paths != null) {
			for (TreePath path : paths) {
				DefaultMutableTreeNode node = ((DefaultMutableTreeNode) path.getLastPathComponent());
				if (node.getUserObject() instanceof NewsSourceGroup)
					srcList.add((NewsSourceGroup) node.getUserObject());
			}
		}
		return srcList.toArray(new NewsSourceGroup[0]);
	}

	/**
	 * Maps each group to the selected sources directly under it. Selected top-level sources are
	 * left out, and a group appears only if at least one of its children is selected.
	 */
	public Map<NewsSourceGroup, ArrayList<NewsSource>> getSelectedSourceInGroup() {
		Map<NewsSourceGroup, ArrayList<NewsSource>> map = new HashMap<NewsSourceGroup, ArrayList<NewsSource>>();
		TreePath[] paths = getSelectionPaths();
		if (paths != null) {
			for (TreePath path : paths) {
				DefaultMutableTreeNode node = ((DefaultMutableTreeNode) path.getLastPathComponent());
				if (node != null) {
					if (node.getUserObject() instanceof NewsSource) {
						if ((DefaultMutableTreeNode) node.getParent() == null)
							continue;
						Object parentObj = ((DefaultMutableTreeNode) node.getParent()).getUserObject();
						if (parentObj instanceof NewsSourceGroup) {
							ArrayList<NewsSource> list = null;
							if (map.containsKey(parentObj)) {
								list = map.get(parentObj);
							} else {
								list = new ArrayList<NewsSource>();
								map.put((NewsSourceGroup) parentObj, list);
							}
							list.add((NewsSource) node.getUserObject());
						}
					}
				}
			}
		}
		return map;
	}

	/**
	 * Counterpart of getSelectedSourceInGroup: keeps selected sources whose parent is not a group,
	 * that is the top-level ones, and skips nodes with no parent.
	 */
	public NewsSource[] getSelectedSource() {
		List<NewsSource> srcList = new ArrayList<NewsSource>();
		TreePath[] paths = getSelectionPaths();
		if (paths != null) {
			for (TreePath path : paths) {
				DefaultMutableTreeNode node = ((DefaultMutableTreeNode) path.getLastPathComponent());
				if (node != null && node.getUserObject() instanceof NewsSource) {
					if ((DefaultMutableTreeNode) node.getParent() == null)
						continue;
					Object parentObj = ((DefaultMutableTreeNode) node.getParent()).getUserObject();
					if (!(parentObj instanceof NewsSourceGroup))
						srcList.add((NewsSource) node.getUserObject());
				}
			}
		}
		return srcList.toArray(new NewsSource[0]);
	}

	/**
	 * Only refreshes user objects of nodes already present; a source not in the tree is not added.
	 */
	public void updateSource(NewsSource source) {
		updateData(treeNode, source);
		updateUI();
	}
}
