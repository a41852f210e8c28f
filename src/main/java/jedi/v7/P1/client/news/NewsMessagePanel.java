/*
 * Shows news in a dialog-style panel with a source tree on the left, a filtered news table at the
 * top right and the selected item's description below it. The tree and the control panel each
 * mirror the other's selected path, and both changes make the table model run doFilter again. The
 * model's filter asks the control panel for source names and keeps only news from those sources.
 * The panel feeds the model from the shared NewsSourceManager news store and listens to the
 * manager so the tree follows source and group changes. The constructor can preselect a filter
 * path and a news item.
 */
package jedi.v7.P1.client.news;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.MTP3ClientTable;
import jedi.v7.P1.client.frame.component.MTP3SortableTableModel;
import jedi.v7.P1.client.news.source.NewsSource;
import jedi.v7.P1.client.news.source.NewsSourceGroup;
import jedi.v7.P1.client.news.source.NewsSourceManager;
import jedi.v7.P1.client.news.source.NewsSourceStateListener;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.P1.client.util.rss.NewsData;

public class NewsMessagePanel extends JPanel {
	private RSSSourceTree usingTree;
	private NewsTableTopControlPanel topCtrlPanel;
	private NewsTableModel tableModel;
	private MTP3ClientTable newsTable;
	private JTextArea newsArea;
	private TreePath initFilterItem;
	private NewsData initNewsData;

	/**
	 * Components must exist before layout, because layoutComponent only places the fields that
	 * initComponent fills.
	 */
	public NewsMessagePanel(TreePath filterItem, NewsData newsData) {
		this.initFilterItem = filterItem;
		this.initNewsData = newsData;
		initComponent();
		layoutComponent();
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		setPreferredSize(new Dimension(700, 430));
	}

	private void initComponent() {
		// The control panel comes first: the table's filter reads topCtrlPanel, and initTableData
		// already calls that filter while loading news.
		this.initFilterCtrlPanel();
		this.initFilterTree();
		this.initNewsTable();
		this.newsArea = new JTextArea();
		newsArea.setEditable(false);
		newsArea.setWrapStyleWord(true);
		newsArea.setAutoscrolls(true);
		newsArea.setLineWrap(true);
		// Listeners are registered last because they use the tree, the control panel and the table
		// model created above.
		registerListener();
	}

	private void layoutComponent() {
		JPanel container = new JPanel(new BorderLayout());

		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setLeftComponent(createFilterTreePanel());

		JSplitPane rightPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		rightPane.setTopComponent(createTablePanel());
		rightPane.setBottomComponent(createDetailPanel());
		// Gives the table 250 pixels of height above the description area and the tree 150 pixels
		// of width.
		rightPane.setDividerLocation(250);
		splitPane.setRightComponent(rightPane);
		splitPane.setDividerLocation(150);

		container.add(splitPane);

		setLayout(new BorderLayout());
		add(container);

	}

	private void initFilterCtrlPanel() {
		topCtrlPanel = new NewsTableTopControlPanel();
		topCtrlPanel.setSelectionPath(initFilterItem);
		topCtrlPanel.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent e) {
				// Choosing an entry in the control panel moves the tree selection, and the tree
				// listener then refilters the table.
				usingTree.setSelectionPath(topCtrlPanel.getSelectedPath());
			}
		});
	}

	private void initFilterTree() {
		usingTree = new RSSSourceTree(NewsSourceManager.instance);
		String[] names = NewsSourceManager.instance.getNewsSourceStore()
				.getSelectedSourceNames();
		// The tree's top level holds only the sources the store marks as selected.
		for (String name : names) {
			usingTree.addSource(name);
		}
		names = NewsSourceManager.instance.getNewsSrcGroupStore()
				.getGroupNames();
		for (String gName : names) {
			usingTree.addGroup(gName);
			NewsSourceGroup group = NewsSourceManager.instance
					.getNewsSrcGroupStore().getGroup(gName);
			// Groups the store cannot resolve still appear in the tree but stay empty.
			if (group != null) {
				String[] sourceNames = group.getSourceNames();
				for (String sourceName : sourceNames) {
					// Adds a member source only if the source store knows it, so a group never
					// shows a name the store cannot resolve.
					if (NewsSourceManager.instance
							.getNewsSourceStore().containsNewsSource(sourceName))
					{
						usingTree.addSourceToGroup(group.getGroupName(),
								sourceName);
					}

				}
			}
		}
		usingTree.setSelectionPath(initFilterItem);
		usingTree.getSelectionModel()
				.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		// Sets the initial path before the listener is added, so this preselection neither writes
		// back to the control panel nor refilters the table.
		usingTree.getSelectionModel().setSelectionPath(initFilterItem);
		usingTree.getSelectionModel().addTreeSelectionListener(
				new TreeSelectionListener() {

					public void valueChanged(TreeSelectionEvent e) {
						topCtrlPanel.setSelectionPath(usingTree
								.getSelectionPath());
						tableModel.doFilter();
					}
				});
	}

	private void initNewsTable() {
		tableModel = new NewsTableModel() {

			@Override
			public boolean filter(String data) {

				final NewsData news = NewsSourceManager.instance
						.getNewsStore().getNewsData(data);
				if (news == null)
					return false;
				String[] srcNames = getFilterSource();
				if (srcNames == null)
					return true;

				for (String srcName : srcNames) {
					if (news.isFromSource(srcName)) {
						return true;
					}
				}

				return false;
			}
		};
		// The table sees the model through a sortable wrapper, so user column sorting uses
		// NewsComparator on top of the model's own newest-first order.
		newsTable = new NewsTable(new MTP3SortableTableModel(tableModel));
		((MTP3SortableTableModel) newsTable.getModel())
				.setComparator(new NewsComparator());
		newsTable
				.setDefaultCellRenderer(new NewsTableCellRenderer());
		initTableData();
		// After the initial load the model receives live news from the store, so rows appear as
		// items arrive.
		NewsSourceManager.instance.getNewsStore().addNewsReceiver(tableModel);
		newsTable.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {

					public void valueChanged(ListSelectionEvent e) {
						final int row = newsTable.getSelectedRow();
						// A row of -1 means the selection was cleared; the description then keeps
						// showing the last item.
						if (row < 0)
							return;
						// Column 0 returns the whole NewsData object, as the model returns the
						// same item for every column.
						final NewsData data = (NewsData) newsTable.getValueAt(
								row, 0);
						updateDetail(data);
					}
				});
	}

	private void initTableData() {
		List<NewsData> dataList = NewsSourceManager.instance.getNewsStore()
				.getAllNews();
		for (NewsData data : dataList) {
			// Passing false skips sorting and table events for each item; the single doFilter
			// below rebuilds, sorts and redraws once.
			tableModel.receiveNews(data, false);
		}
		// Deferred with invokeLater so the refilter and the preselection run on the event thread
		// after construction has finished.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tableModel.doFilter();
				if (initNewsData != null) {
					for (int i = 0; i < newsTable.getRowCount(); i++) {
						// Selecting the matching row fires the selection listener, which fills the
						// description area; if several rows are equal, the last one ends up
						// selected.
						if (newsTable.getValueAt(i, 0).equals(initNewsData)) {
							newsTable.getSelectionModel().setSelectionInterval(
									i, i);
						}
					}
				}
			}
		});
	}

	private void updateDetail(NewsData data) {
		if (data == null)
			return;
		// Remembers the shown item, so the Open in Browser button always opens the item whose text
		// is on screen.
		initNewsData = data;
		newsArea.setText(initNewsData.getDescription());
	}

	private String[] getFilterSource() {
		return topCtrlPanel.getFilterSource();
	}

	private JPanel createFilterTreePanel() {
		JPanel container = new JPanel(new BorderLayout());
		container.add(new JScrollPane(this.usingTree));
		return container;
	}

	private JPanel createTablePanel() {
		JPanel container = new JPanel(new BorderLayout());
		container.add(this.topCtrlPanel, BorderLayout.NORTH);
		container.add(new JScrollPane(this.newsTable));
		return container;
	}

	private JPanel createDetailPanel() {
		JPanel container = new JPanel(new BorderLayout());
		container.add(new JScrollPane(this.newsArea));
		container.add(createBrowserCtrlPanel(), BorderLayout.SOUTH);
		return container;
	}

	private JPanel createBrowserCtrlPanel() {
		JPanel container = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 3));
		JButton openInBrowserBtn = new JButton(Lang.OpenInBrowser);
		openInBrowserBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				final NewsData data = initNewsData;
				if (data != null) {
					JEDIUIUtil.showInBrowser(data.getLink());
				}
			}
		});
		JButton closeBtn = new JButton(Lang.CommLabel_Close);
		closeBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Disposes the whole window that contains this panel, not just the panel.
				SwingUtilities.getWindowAncestor(closeBtn).dispose();
			}
		});
		container.add(openInBrowserBtn);
		container.add(closeBtn);
		return container;
	}

	/**
	 * Keeps the source tree and the table in step with source and group
	 * changes of the source manager.
	 */
	private void registerListener() {
		NewsSourceManager.instance
				.addNewsSourceStateListener(new NewsSourceStateListener() {

					public void sourceAdded(NewsSource source) {

					}

					public void sourceRemoved(NewsSource source) {
					}

					public void groupAdded(String srcName) {
						// Group events change only the tree; the table shows new membership at the
						// next refilter.
						usingTree.addGroup(srcName);
					}

					public void groupRemoved(NewsSourceGroup srcName) {
						usingTree.removeGroup(srcName);
					}

					public void sourceAddedToGroup(String srcName,
							String groupName) {
						usingTree.addSourceToGroup(groupName, srcName);
					}

					public void sourceRemovedFromGroup(NewsSource source,
							NewsSourceGroup groupNode) {
						usingTree.removeSourceFromGroup(source, groupNode);
					}

					public void groupReset(String groupName) {

					}

					public void groupReset() {

					}

					public void sourceSelected(String name) {
						usingTree.addSource(name);
					}

					public void sourceDeselected(String name) {
						// Looks up the source by name in the store to remove its node from the
						// tree.
						usingTree.removeResource(NewsSourceManager.instance
								.getNewsSourceStore().getNewsSource(name));
					}

					public void sourceReset() {
						// A full source reset empties both the tree and the table model, and
						// nothing is reloaded here.
						usingTree.clear();
						tableModel.resetModel();
					}

					public void sourceModified(NewsSource source) {
						usingTree.updateSource(source);
					}
				});
		topCtrlPanel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// An action from the control panel refilters the table with its current source
				// names.
				tableModel.doFilter();
			}
		});
	}
}
