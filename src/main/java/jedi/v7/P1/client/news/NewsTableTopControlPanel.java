/*
 * Provides the news filter control: a tree combo box whose drop-down is a live RSSSourceTree of
 * selected sources and source groups, plus a Manage button that opens a NewsSourceCtrlUI in a
 * modal dialog. The selected item is a TreePath, and getFilterSource turns it into the source
 * names to filter on, or null for no filter. A listener on the source manager keeps the tree in
 * step with source and group events. It is registered while the tree is built, then re-registered
 * or dropped as the panel joins or leaves a component hierarchy.
 */
package jedi.v7.P1.client.news;

import com.jidesoft.combobox.TreeComboBox;
import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.news.source.NewsSource;
import jedi.v7.P1.client.news.source.NewsSourceCtrlUI;
import jedi.v7.P1.client.news.source.NewsSourceGroup;
import jedi.v7.P1.client.news.source.NewsSourceManager;
import jedi.v7.P1.client.news.source.NewsSourceStateListener;
import jedi.v7.P1.client.panel.TopControlPanel;
import jedi.v7.P1.client.util.JEDIUIUtil;

public class NewsTableTopControlPanel extends TopControlPanel {
	private RSSSourceTree usingTree;
	private TreeComboBox filterBox;

	public NewsTableTopControlPanel() {
		// Order matters: layoutComponent adds filterBox, so the combo box must already exist.
		initComponent();
		layoutComponent();
		registerListener();
	}

	public void addItemListener(ItemListener tsl) {
		filterBox.addItemListener(tsl);
	}

	public void removeItemListener(ItemListener tsl) {
		filterBox.removeItemListener(tsl);
	}

	public void setSelectionPath(TreePath path) {
		filterBox.setSelectedItem(path);
	}

	public TreePath getSelectedPath() {
		return (TreePath) filterBox.getSelectedItem();
	}

	/**
	 * Returns null when nothing is selected, the item is not a TreePath, or its last node is
	 * neither a source nor a group, as for the root. A source yields its one name and a group a
	 * new array of its member names, e.g. group G listing A and B gives {A, B}.
	 */
	public String[] getFilterSource() {
		Object obj = filterBox.getSelectedItem();
		if (obj != null) {
			if (obj instanceof TreePath) {
				Object userObj = ((DefaultMutableTreeNode) ((TreePath) obj).getLastPathComponent()).getUserObject();
				if (userObj instanceof NewsSource)
					return new String[] { ((NewsSource) userObj).getSourceName() };
				else if (userObj instanceof NewsSourceGroup) {
					String[] sourceNames = ((NewsSourceGroup) userObj).getSourceNames();
					java.util.List<String> list = new ArrayList<String>(Arrays.asList(sourceNames));
					return list.toArray(new String[0]);
				}
			}
		}
		return null;
	}

	private void layoutComponent() {
		JPanel container = new JPanel();
		container.setOpaque(false);
		// Horizontal box with a 5-pixel gap; both children are added as FIX so they keep their
		// preferred size.
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.X_AXIS, 5));
		container.add(filterBox, JideBoxLayout.FIX);
		GradientButton manageButton = new GradientButton(Lang.Manage);
		manageButton.setLabelMargin(new Insets(0, 4, 0, 4));
		manageButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The dialog is parented to whatever window holds this panel at click time.
				JEDIUIUtil.showAtDialog(SwingUtilities.getWindowAncestor(NewsTableTopControlPanel.this),
						new NewsSourceCtrlUI(), Lang.Manage, true);
			}
		});
		container.add(manageButton, JideBoxLayout.FIX);
		setLayout(new BorderLayout());
		add(container);
	}

	private void initComponent() {
		// The tree must exist first, because the combo box constructor is given the tree's model.
		initFilterTree();
		filterBox = new TreeComboBox(usingTree.getModel()) {
			// These overrides make the combo box use usingTree itself rather than a new tree, so
			// changes the listener makes to usingTree show in the drop-down.
			protected JTree createTree(TreeModel treemodel) {
				return usingTree;
			}

			public TreeModel getTreeModel() {
				return usingTree.getModel();
			}

			public JTree getTree() {
				return usingTree;
			}

			// Text for the selected path: the group name, the source name, or the
			// all-subscriptions label for the root; anything else shows an empty string.
			protected String convertElementToString(Object obj) {
				if (obj instanceof TreePath) {
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) ((TreePath) obj).getLastPathComponent();
					if (node.getUserObject() instanceof NewsSourceGroup)
						return ((NewsSourceGroup) node.getUserObject()).getGroupName();
					else if (node.getUserObject() instanceof NewsSource)
						return ((NewsSource) node.getUserObject()).getSourceName();
					else if (node.isRoot())
						return Lang.AllSubscription;
				}
				return "";
			}

			public TreeCellRenderer getCellRenderer() {
				return usingTree.getCellRenderer();
			}

		};
		// Starts on the root path, which getFilterSource maps to null, so every news item is shown
		// at first.
		filterBox.setSelectedItem(new TreePath(usingTree.getModel().getRoot()));
	}

	private void initFilterTree() {
		usingTree = new RSSSourceTree(NewsSourceManager.instance);
		// newsSrcListener is already set here because field initializers run before the
		// constructor body, even though the field is declared further down.
		NewsSourceManager.instance.addNewsSourceStateListener(newsSrcListener);
		// Only selected sources go in at the top level. Then each group from the group store is
		// added with its members, skipping names whose group lookup returns null.
		for (String srcNames : NewsSourceManager.instance.getNewsSourceStore().getSelectedSourceNames()) {
			usingTree.addSource(srcNames);
		}

		for (String groupName : NewsSourceManager.instance.getNewsSrcGroupStore().getGroupNames()) {
			final NewsSourceGroup groupNode = NewsSourceManager.instance.getNewsSrcGroupStore()
					.getGroup(groupName);
			if (groupNode != null) {
				usingTree.addGroup(groupName);
				for (String srcName : groupNode.getSourceNames()) {
					usingTree.addSourceToGroup(groupName, srcName);
				}
			}
		}
	}

	public void addActionListener(ActionListener actionlistener) {
		filterBox.addActionListener(actionlistener);
	}

	public void removeActionListener(ActionListener actionlistener) {
		filterBox.removeActionListener(actionlistener);
	}

	private NewsSourceStateListener newsSrcListener = new NewsSourceStateListener() {

		@Override
		public void sourceAdded(NewsSource source) {
		}

		@Override
		public void sourceRemoved(NewsSource source) {
			usingTree.removeResource(source);
		}

		@Override
		public void groupAdded(String group) {
			usingTree.addGroup(group);
		}

		@Override
		public void groupRemoved(NewsSourceGroup group) {
			usingTree.removeGroup(group);
		}

		@Override
		public void sourceAddedToGroup(String source, String group) {
			usingTree.addSourceToGroup(group, source);

		}

		@Override
		public void sourceRemovedFromGroup(NewsSource source, NewsSourceGroup group) {
			usingTree.removeSourceFromGroup(source, group);
		}

		@Override
		public void sourceDeselected(String source) {
			// Only a name arrives, so the NewsSource is looked up by it before its nodes are
			// removed.
			usingTree.removeResource(NewsSourceManager.instance.getNewsSourceStore().getNewsSource(source));
		}

		@Override
		public void sourceReset() {
			usingTree.clear();
		}

		@Override
		public void sourceModified(NewsSource source) {
			usingTree.updateSource(source);
		}

		@Override
		public void groupReset(String groupName) {
		}

		@Override
		public void groupReset() {
			// Clears the whole tree, selected sources included, not just the groups; the
			// one-argument groupReset above does nothing.
			usingTree.clear();
		}

		@Override
		public void sourceSelected(String name) {
			usingTree.addSource(name);
		}

	};

	private void registerListener() {
		addAncestorListener(new AncestorListener() {

			@Override
			public void ancestorRemoved(AncestorEvent event) {
				// Dropping the listener while the panel is out of its hierarchy stops the manager
				// from changing a detached tree.
				NewsSourceManager.instance.removeNewsSourceStateListener(newsSrcListener);
			}

			@Override
			public void ancestorMoved(AncestorEvent event) {
			}

			@Override
			public void ancestorAdded(AncestorEvent event) {
				// Registers again when the panel rejoins a hierarchy, without adding it twice.
				NewsSourceManager.instance.removeNewsSourceStateListener(newsSrcListener);
				NewsSourceManager.instance.addNewsSourceStateListener(newsSrcListener);
			}
		});
	}
}
