/*
 * Shows news items in a table whose rows are filtered by the source or group chosen in a tree
 * combo box. The table model keeps a row by looking its key up in the shared news store and
 * matching the item against the combo box's current source names. The model is fed the stored news
 * at build time, then registered to receive later items. A reset empties it, any other source or
 * group change re-runs the filter, and a double-click opens the clicked item in a modal dialog.
 */
package jedi.v7.P1.client.news;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ContentPanelCfgHandler;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.frame.component.MTP3ClientTable;
import jedi.v7.P1.client.frame.component.MTP3SortableTableModel;
import jedi.v7.P1.client.frame.util.TablePopMenuCustomizer;
import jedi.v7.P1.client.news.source.NewsSource;
import jedi.v7.P1.client.news.source.NewsSourceGroup;
import jedi.v7.P1.client.news.source.NewsSourceManager;
import jedi.v7.P1.client.panel.ContentPanel;
import jedi.v7.P1.client.panel.TopControlPanel;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.P1.client.util.rss.NewsData;

public class NewsTablePanel extends ContentPanel {
	private NewsTableModel tableModel;
	private MTP3ClientTable newsTable;
	private NewsTableTopControlPanel topCtrlPanel;

	public NewsTablePanel(DockPanel dockPanel) {
		super(dockPanel);
	}

	@Override
	protected void initComponent() {
		initNewsTable();
		initTopCtrlPanel();
	}

	/**
	 * 新闻面板采用TreeCombobox控制
	 * 
	 */
	private void initTopCtrlPanel() {
		topCtrlPanel = new NewsTableTopControlPanel();
		topCtrlPanel.setOpaque(false);
		topCtrlPanel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Each action event from the filter box re-runs the model's filter, so the rows
				// follow the chosen source or group.
				tableModel.doFilter();
			}
		});
	}

	public JComponent getNewsTableTopControlPanel() {
		return topCtrlPanel;
	}

	@Override
	protected TopControlPanel createTopControlPanel() {
		return null;
	}

	private String[] getFilterSource() {
		return topCtrlPanel.getFilterSource();

	}

	private void initNewsTable() {
		tableModel = new NewsTableModel() {
			// A row stays only while its key still resolves to news in the store. Null source
			// names (root or nothing chosen) keep every stored item; otherwise the item must come
			// from at least one listed source. Example: with a group listing A and B selected, an
			// item from B passes and one only from C is dropped.
			public boolean filter(String key) {
				NewsData newsData = NewsSourceManager.instance.getNewsStore().getNewsData(key);
				if (newsData == null)
					return false;
				String[] srcNames = getFilterSource();
				if (srcNames == null)
					return true;// no filter
				for (String srcName : srcNames) {
					if (newsData.isFromSource(srcName))
						return true;
				}
				return false;
			}
		};

		newsTable = new NewsTable(new MTP3SortableTableModel(tableModel));
		((MTP3SortableTableModel) newsTable.getModel()).setComparator(new NewsComparator());
		newsTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Only a left double-click acts. The item is read from column 0 of the clicked
				// view row, which holds the NewsData, and shown with the combo box's selected
				// path.
				if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2) {
					NewsMessagePanel newsPanel = new NewsMessagePanel(topCtrlPanel.getSelectedPath(),
							(NewsData) newsTable.getValueAt(newsTable.rowAtPoint(e.getPoint()), 0));
					JEDIUIUtil.showAtDialog(MainFrame.getInstance(), newsPanel, "", true);
				}
			}
		});
		newsTable.setDefaultCellRenderer(new NewsTableCellRenderer());
		initTableData();
		NewsSourceManager.instance.getNewsStore().addNewsReceiver(tableModel);
		NewsSourceManager.instance.addNewsSourceStateListener(new NewsSourceStateAdapter() {
			@Override
			public void sourceReset() {
				// A reset empties the model; every other handler here only re-runs the filter.
				tableModel.clear();
			};

			@Override
			public void sourceRemovedFromGroup(NewsSource source, NewsSourceGroup groupNode) {
				tableModel.doFilter();
			}

			@Override
			public void sourceRemoved(NewsSource source) {
				tableModel.doFilter();
			}

			@Override
			public void sourceDeselected(String sources) {
				tableModel.doFilter();
			}

			@Override
			public void sourceAddedToGroup(String source, String groupName) {
				tableModel.doFilter();
			}

			@Override
			public void sourceAdded(NewsSource source) {
				tableModel.doFilter();
			};

			@Override
			public void groupRemoved(NewsSourceGroup groupName) {
				tableModel.doFilter();
			}

			@Override
			public void groupAdded(String groupName) {
				tableModel.doFilter();
			}

		});
	}

	private void initTableData() {
		java.util.List<NewsData> newsList = NewsSourceManager.instance.getNewsStore().getAllNews();
		for (NewsData newsData : newsList) {
			// Each stored item goes to the model with false, and one data-changed event is then
			// queued on the event dispatch thread so the view refreshes once after the loop.
			tableModel.receiveNews(newsData, false);
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tableModel.fireTableDataChanged();
			}
		});

	}

	@Override
	protected JComponent createWorkSpace() {
		JPanel workSpace = new JPanel(new BorderLayout());
		workSpace.add(new JScrollPane(newsTable));
		// JScrollPane puts the table in its viewport, so this parent is the viewport and takes the
		// scroll-area background.
		newsTable.getParent().setBackground(ClientColor.Color_TableScroll_bg);
		TablePopMenuCustomizer.installColumnSelectUnit(newsTable);
		return workSpace;
	}

	@Override
	public JTable[] getAllTableComponents() {
		return new JTable[] { newsTable };
	}

	@Override
	public String getPanelId() {
		return "NewsFrame";
	}

	@Override
	public String getPanelLabel() {
		return Lang.ContentPanelLabel_News;
	}

	@Override
	protected File getInitCfgFile(boolean saveNotRead) {
		return null;
	}

	@Override
	protected ContentPanelCfgHandler createContentPanelCfgHandler(File initCfgFile) {
		return null;
	}

}
