/*
 * Shows the instrument catalogue as a navigation tree whose nodes carry three-state check marks,
 * and sends the checked instruments to the price frame. A left click toggles a node, copies that
 * state to its descendants, recomputes its ancestors, then reconciles the whole tree. It then
 * collects every fully checked instrument leaf and makes that list the price frame's common
 * market. A right click selects the row and opens a context menu whose items depend on whether the
 * row is a single instrument or a group holding checked instruments. Whenever the panel is added
 * to a showing hierarchy, leaf states are reset from the instruments the price frame is already
 * displaying.
 */
package jedi.v7.P1.client.frame.search;

import allone.NewsServer.dataStrcture.SimpleNewsNode;

import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.ContentPanelCfgHandler;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.dialog.InstrumentInfoDialog;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.frame.component.PopupMenuCustomizer;
import jedi.v7.P1.client.frame.price.PriceFramePanel;
import jedi.v7.P1.client.frame.trace.FocusMKTFramePanel;
import jedi.v7.P1.client.panel.ContentPanel;
import jedi.v7.P1.client.panel.FramePanel;
import jedi.v7.P1.client.panel.TopControlPanel;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.FreshUIInterface;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.client.station.api.listener.APIDataChangeListener;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

/**
 * Of the data-change callbacks, only onInstrumentChanged does anything; the rest are left empty.
 */
public class SearcherPanel extends ContentPanel implements APIDataChangeListener {

	private JTextField serachField;
	
	/**
	 * 合约导航树
	 */
	private JTree naviTree;
	
	/**
	 * One menu is reused for every right click; the customizer clears it and refills it each time,
	 * so items never pile up across clicks.
	 */
	protected JPopupMenu tablePopMenu = new JPopupMenu();
	private Hashtable instrumentTypeMap = new Hashtable();
	private Hashtable instrumentSubTypeMap = new Hashtable();
	
	/**
	 * Built by initComponent and only shown through the popup; trade, order-command and chart are
	 * enabled or disabled again each time the menu opens.
	 */
	private Action lookPriceAction;
	private Action tradeAction;
	private Action orderCommandAction;
	private Action appendFocusMktAction;
	private Action chartAction;
	private Action instruInfoAction;

	/**
	 * 合约事件菜单
	 */
	private PopupMenuCustomizer menuCustomizer = createPopupMenuCustomizer();

	private JideSplitPane splitPane;

	private JPanel searchPanel;

	private JPanel naviPanel;

	private JPanel tracePanel;
	
	/**
	 * Repaints the tree on a global UI refresh; the null check makes a refresh that comes before
	 * the tree exists do nothing.
	 */
	private FreshUIInterface freshInterface = new FreshUIInterface() {

		@Override
		public void freshUI() {
			if (naviTree != null) {
				naviTree.repaint();
			}
		}
		
	};

	/**
	 * Creates the menu actions first, then applies colours, then loads check states from the price
	 * frame's instrument list.
	 */
	public SearcherPanel() {
		super();
		initComponent();
		
		updateColor();
		updateIcon();

		synInstrumentTree();
	}

	/**
	 * Runs the dock-aware superclass constructor, then the same colour, icon and tree-sync steps
	 * as the no-argument constructor.
	 */
	public SearcherPanel(DockPanel paramDockPanel) {
		super(paramDockPanel);
		
		updateColor();
		updateIcon();

		synInstrumentTree();
	}

	@Override
	public FreshUIInterface[] getAllFreshUIInterface() {
		return new FreshUIInterface[] { freshInterface };
	}

	/**
	 * This panel has no top control bar.
	 */
	@Override
	protected TopControlPanel createTopControlPanel() {
		return null;
	}

	/**
	 * The returned customizer rebuilds the menu from the current tree selection, so it must run
	 * after the row under the mouse has been selected.
	 */
	protected PopupMenuCustomizer createPopupMenuCustomizer() {
		PopupMenuCustomizer customizer = new PopupMenuCustomizer() {

			@Override
			public void customize(JPopupMenu menu) {
				menu.removeAll();

				// An instrument row gets the full item set. Trade needs the instrument to be both
				// tradable and market-tradable, while the order command needs only tradable. Chart
				// needs quote data to be present. For example, a tradable instrument that is not
				// market-tradable shows an enabled order command next to a greyed trade item.
				if (isNeedShowPopupInstrumentMenu()) {
					// 显示合约右键菜单 ：交易，下盘中指令，图表，增加重点市场，合约信息；
					Instrument instrument = getSelectedInstrument();

					boolean tradable =false ;
					boolean mktTradable=false;
					boolean chartState = false;
					if(instrument!=null) {
						tradable =CommDataUtil.isTradable(instrument);
						mktTradable=CommDataUtil.isMKTTradeable(instrument);
						chartState = InstrumentDoc.getInstrumentDoc().getQuoteData(instrument.getInstrument()) != null;
					}
					chartAction.setEnabled(chartState);
					tradeAction.setEnabled(mktTradable && tradable);
					orderCommandAction.setEnabled(tradable);
					menu.add(tradeAction);
					menu.add(orderCommandAction);
					menu.add(chartAction);
					menu.add(appendFocusMktAction);
					menu.add(instruInfoAction);
				} else if (isNeedAddLookPriceMenuItem()) { // 需要显示查看一级菜单
					menu.add(lookPriceAction);
				}
			}

		};

		return customizer;
	}

	/**
	 * True only when the first selected row wraps an instrument; getSelectedInstrument returns
	 * null otherwise, and instanceof on null is false.
	 */
	private boolean isNeedShowPopupInstrumentMenu() {
		Instrument selInst = getSelectedInstrument();
		return selInst instanceof Instrument;
	}

	/**
	 * Guards the right-click handler so that a group with no checked instruments under it shows no
	 * menu at all.
	 */
	private boolean isNeedShowPopupMenu() {
		if (!isNeedAddLookPriceMenuItem() && !isNeedShowPopupInstrumentMenu()) {
			return false;
		}
		return true;
	}

	/**
	 * 是否需要显示查看一级菜单选项
	 */
	private boolean isNeedAddLookPriceMenuItem() {
		// Looks only at the first selected row and reports whether hasInstrument finds any fully
		// checked instrument at or below that node.
		boolean bol = false;

		int[] rows = naviTree.getSelectionRows();
		ArrayList instruList = new ArrayList();
		if (rows != null && rows.length > 0) {
			int seleRow = rows[0];
			TreePath path = naviTree.getPathForRow(seleRow);
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
			if (node != null) {
				return hasInstrument(node);

			}
		}

		return bol;
	}

	/**
	 * 初始化合约树
	 */
	private void initNaviTree() {
		naviTree.setRootVisible(false);
		naviTree.setShowsRootHandles(true);
		naviTree.setCellRenderer(new NavigateTreeCellRenderer());
		MouseAdapter mouseAd = new MouseAdapter() {

			@Override
			public void mousePressed(MouseEvent e) {
				// A row of -1 means the press landed outside any row, so nothing is changed.
				int selRow = naviTree.getRowForLocation(e.getX(), e.getY());
				TreePath selPath = naviTree.getPathForLocation(e.getX(), e.getY());
				if (selRow != -1) {
					if (e.getButton() == MouseEvent.BUTTON1) {
						switch (e.getClickCount()) {
						// Only the first press of a click sequence acts. On a double click the
						// second press has a click count of 2 and falls to default, so the node is
						// toggled once, not twice.
						case 1:

							DefaultMutableTreeNode obj = (DefaultMutableTreeNode) selPath.getLastPathComponent();
							Object userObj = obj.getUserObject();
							if (userObj instanceof TreeItemWrapper) {
								// 选中状态：1 全选，2 半选，3 未选
								int select = TreeItemWrapper.NoSelect;
								// Toggle rule: a fully or partly checked node becomes unchecked,
								// and an unchecked one becomes fully checked. So clicking a
								// half-checked group clears it.
								if (((TreeItemWrapper) userObj).isSelected() == TreeItemWrapper.SelectAll
										|| ((TreeItemWrapper) userObj).isSelected() == TreeItemWrapper.SelectPart) {
									select = TreeItemWrapper.NoSelect;
								} else {
									select = TreeItemWrapper.SelectAll;
								}
								((TreeItemWrapper) userObj).setSelected(select);
							}
							// Children are updated before ancestors so that synParentNode counts
							// the new child states.
							synChildNode(obj);
							synParentNode(obj);

							DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) naviTree.getModel().getRoot();
							// A final pass from the root rebuilds every interior state from the
							// leaves, so nodes off the clicked path stay consistent.
							synTreeItemWrapperNode(treeNode);
							naviTree.repaint();

							// Unlike the look-price action, this gathers from the whole tree and
							// passes the list even when it is empty, which can leave the price
							// frame with no instruments.
							ArrayList list = new ArrayList();
							searchInstrumentFromTreeNode(treeNode, list);

							PriceFramePanel panel = JEDIContext.priceFramePanel;
							if (panel != null) {
								panel.switchToCommMkt((Instrument[]) list.toArray(new Instrument[] {}));
							}

							MainFrame.getInstance().showFrame("PriceFrame");
							break;
						default:
							break;
						}
					}

				}
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				int selRow = naviTree.getRowForLocation(e.getX(), e.getY());
				TreePath selPath = naviTree.getPathForLocation(e.getX(), e.getY());
				if (selRow != -1) {
					// Any non-left button first moves the selection to the clicked row, so the
					// menu and its actions act on that row.
					if (e.getButton() != MouseEvent.BUTTON1) { // 非左键
						naviTree.setSelectionInterval(selRow, selRow); // 设置为当前选中行
						if (isNeedShowPopupMenu()) {
							menuCustomizer.customize(tablePopMenu);
							tablePopMenu.show(e.getComponent(), e.getX(), e.getY());
						}
					}

				}
			}
		};
		naviTree.addMouseListener(mouseAd);
	}

	/**
	 * Recomputes the parent's state from its direct children and then recurses upward to the root.
	 * Children All, All, None give partial, because the loop breaks at the first non-full child
	 * after a full one. Children None, All end the loop undecided with a count of 1 out of 2,
	 * which also gives partial. All-full children give full.
	 */
	private void synParentNode(DefaultMutableTreeNode treeNode) {
		if (treeNode == null) {
			return;
		}
		DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) treeNode.getParent();
		if (parentNode != null) {
			Object parentObj = parentNode.getUserObject();
			if (parentObj instanceof TreeItemWrapper) {
				int childCount = parentNode.getChildCount();
				int parentState = TreeItemWrapper.NoSelect;

				int selectCount = 0;
				for (int i = 0; i < childCount; i++) {
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) parentNode.getChildAt(i);
					Object userObj = node.getUserObject();
					if (userObj instanceof TreeItemWrapper) {
						if (((TreeItemWrapper) userObj).isSelected() == TreeItemWrapper.SelectAll) {
							selectCount++;
						} else {
							// A child that is not fully checked after at least one full sibling,
							// or any partly checked child, settles the parent as partial without
							// scanning the rest.
							if (selectCount > 0) {
								parentState = TreeItemWrapper.SelectPart;
								break;
							} else if (((TreeItemWrapper) userObj).isSelected() == TreeItemWrapper.SelectPart) {
								parentState = TreeItemWrapper.SelectPart;
								break;
							}

						}
					}
				}

				// The loop found no mix, so the count decides. Zero gives unchecked, a count equal
				// to the child count gives full, and anything in between gives partial. Children
				// without a wrapper are not counted but still make up the child count.
				if (parentState == TreeItemWrapper.NoSelect) {
					if (selectCount == 0) {
						parentState = TreeItemWrapper.NoSelect;
					} else {
						if (parentNode.getChildCount() == selectCount) {
							parentState = TreeItemWrapper.SelectAll;
						} else {
							parentState = TreeItemWrapper.SelectPart;
						}
					}
				}
				parentObj = parentNode.getUserObject();
				if (parentObj instanceof TreeItemWrapper) {
					((TreeItemWrapper) parentObj).setSelected(parentState);
				}

				synParentNode(parentNode);

			}

		}
	}

	/**
	 * Copies this node's state onto every wrapper descendant, depth first. Leaves stop the
	 * recursion, and a child without a wrapper passes nothing further down.
	 */
	private void synChildNode(DefaultMutableTreeNode treeNode) {
		Object obj = treeNode.getUserObject();
		if (obj instanceof TreeItemWrapper) {
			int selected = ((TreeItemWrapper) obj).isSelected();
			if (treeNode.isLeaf()) {
				return;
			}

			int count = treeNode.getChildCount();
			for (int i = 0; i < count; i++) {
				DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) treeNode.getChildAt(i);
				Object child = childNode.getUserObject();
				if (child instanceof TreeItemWrapper) {
					((TreeItemWrapper) child).setSelected(selected);
				}
				synChildNode(childNode);
			}

		}
	}
	
	
	/**
	 * Collects the codes of every selected instrument row but opens the info dialog only for the
	 * first one found. Group rows are skipped.
	 */
	private Action createLookInstrumentInfo() {
		Action action = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				
				int[] rows = naviTree.getSelectionRows();
				ArrayList instruList = new ArrayList();
				if (rows != null && rows.length > 0) {

					for (int i = 0; i < rows.length; i++) {
						TreePath path = naviTree.getPathForRow(rows[i]);
						DefaultMutableTreeNode obj = (DefaultMutableTreeNode) path.getLastPathComponent();
						if (obj.getUserObject() instanceof InstrumentWrapper) {
							instruList.add(((InstrumentWrapper) obj.getUserObject()).getInstrument().getInstrument());
						}
					}

					if (!instruList.isEmpty()) {
						InstrumentInfoDialog.showInstrumentInfoDialog(instruList.get(0) + "");
					}
				}
				
			}
		};
		action.putValue(Action.NAME, Lang.CommLabel_Action_LookInstrumentInfo);
		return action;
	}
	
	/**
	 * Opens the trade dialog for the first selected row's instrument; group rows do nothing.
	 */
	private Action createTradeAction() {
		Action action = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Instrument instrument = getSelectedInstrument();
				if (instrument != null) {
					JEDIUIUtil.showTradeDialog(instrument.getInstrument());
				}
			}

		};
		action.putValue(Action.NAME, Lang.CommLabel_Action_Trade);
		return action;
	}

	/**
	 * Opens the order-command dialog for the first selected row's instrument; group rows do
	 * nothing.
	 */
	private Action createOrderCommandAction() {
		Action action = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Instrument instrument = getSelectedInstrument();
				if (instrument != null) {
					JEDIUIUtil.showOpenCommandDialog(instrument.getInstrument());
				}
			}

		};
		action.putValue(Action.NAME, Lang.CommLabel_Action_OpenOrderCommand);
		return action;
	}
	
	/**
	 * Adds a chart only when both a selected instrument and the chart panel are present.
	 */
	private Action createChartAction() {
		Action action = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Instrument instrument = getSelectedInstrument();
				if (instrument != null) {
					if (JEDIContext.chartTopPanel != null) {
						JEDIContext.chartTopPanel.addNewChart(instrument.getInstrument());
					}
				}
			}

		};
		action.putValue(Action.NAME, Lang.CommLabel_Action_Chart);
		return action;
	}

	/**
	 * Gathers the checked instruments under the first selected node. The price frame is switched
	 * and brought forward only if that list is non-empty and the frame exists.
	 */
	private Action createLookPriceAction() {
		Action action = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				int[] rows = naviTree.getSelectionRows();
				ArrayList instruList = new ArrayList();
				if (rows != null && rows.length > 0) {
					int seleRow = rows[0];
					TreePath path = naviTree.getPathForRow(seleRow);
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
					if (node != null) {

						ArrayList list = new ArrayList();
						searchInstrumentFromTreeNode(node, list);
						PriceFramePanel panel = JEDIContext.priceFramePanel;
						if (panel != null) {
							if (!list.isEmpty()) {
								panel.switchToCommMkt((Instrument[]) list.toArray(new Instrument[] {}));
								MainFrame.getInstance().showFrame("PriceFrame");
							}

						}
					}
				}
			}
		};
		action.putValue(Action.NAME, Lang.CommLabel_Action_LookPriceInfo);
		return action;
	}

	/**
	 * Depth-first walk in child order. Non-instrument nodes are descended into, and instrument
	 * nodes are added only when fully checked. The children of an instrument node are never
	 * visited.
	 */
	private void searchInstrumentFromTreeNode(DefaultMutableTreeNode node, List list) {
		if (node == null) {
			return;
		}

		Object userObj = node.getUserObject();
		if (!(userObj instanceof InstrumentWrapper)) {
			int childCount = node.getChildCount();
			DefaultMutableTreeNode childNode = null;
			for (int i = 0; i < childCount; i++) {
				childNode = (DefaultMutableTreeNode) node.getChildAt(i);

				searchInstrumentFromTreeNode(childNode, list);
			}
		} else {
			if (((InstrumentWrapper) userObj).isSelected() == TreeItemWrapper.SelectAll) {
				list.add(((InstrumentWrapper) userObj).getInstrument());
			}
		}

	}

	/**
	 * Walks the whole subtree even though one match would be enough to answer.
	 */
	private boolean hasInstrument(DefaultMutableTreeNode node) {
		ArrayList list = new ArrayList();
		searchInstrumentFromTreeNode(node, list);
		if (list.size() > 0) {
			return true;
		}
		return false;

	}

	/**
	 * Only the first selected row counts, so with several rows selected, items such as trade act
	 * on one instrument.
	 */
	private Instrument getSelectedInstrument() {
		int[] rows = naviTree.getSelectionRows();
		if (rows != null && rows.length > 0) {
			// 只看第一个选中行
			TreePath path = naviTree.getPathForRow(rows[0]);
			DefaultMutableTreeNode obj = (DefaultMutableTreeNode) path.getLastPathComponent();
			if (obj.getUserObject() instanceof InstrumentWrapper) {
				return ((InstrumentWrapper) obj.getUserObject()).getInstrument();
			}
		}
		return null;
	}

	/**
	 * Appends every selected instrument row to the focus-market frame, one code at a time in
	 * selection order. Nothing happens if that frame's panel is some other type.
	 */
	private Action createAppendFocusMktAction() {
		Action action = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				int[] rows = naviTree.getSelectionRows();
				ArrayList instruList = new ArrayList();
				if (rows != null && rows.length > 0) {

					for (int i = 0; i < rows.length; i++) {
						TreePath path = naviTree.getPathForRow(rows[i]);
						DefaultMutableTreeNode obj = (DefaultMutableTreeNode) path.getLastPathComponent();
						if (obj.getUserObject() instanceof InstrumentWrapper) {
							instruList.add(((InstrumentWrapper) obj.getUserObject()).getInstrument().getInstrument());
						}
					}

					FramePanel panel = MainFrame.getInstance().getJEDIDockFrame("FocusMKTFrame").getFramePanel();
					if (panel instanceof FocusMKTFramePanel) {
						for (int i = 0; i < instruList.size(); i++) {
							((FocusMKTFramePanel) panel).appendInstrumentToFocusMkt((String) instruList.get(i));
						}
					}
				}
			}
		};
		action.putValue(Action.NAME, Lang.CommLabel_Action_AppendFocusMktAction);
		return action;
	}

	private JPanel createNaviPanel() {
		// Each call builds a new tree from a fresh catalogue root and stores it in naviTree. The
		// actions and listeners then work on the newest tree.
		naviTree = new JTree(JEDIUIUtil.createInstrumentRoot()) {

			@Override
			public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row,
					boolean hasFocus) {
				// Node text comes from the wrapped object. Strings show as they are, type wrappers
				// use their type label, and instrument wrappers use the instrument tag. Anything
				// else uses its string form.
				if (value instanceof DefaultMutableTreeNode) {
					value = ((DefaultMutableTreeNode) value).getUserObject();
				} else {
					return super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
				}

				if (value instanceof String) {
					return (String) value;
				} else if (value instanceof InstrumentTypeWrapper) {
					return GlobeParamSet.getInstrumentTypeLabel(((InstrumentTypeWrapper) value).getInstrumentType());
				} else if (value instanceof InstrumentWrapper) {
					return GlobeParamSet.getInstrumentTag(((InstrumentWrapper) value).getInstrument().getInstrument());
				}

				return value + "";
			}

		};
		initNaviTree();
		naviPanel = new JPanel(new BorderLayout(0, 3));
		JLabel titleLabel = new JLabel(Lang.CommLabel_Navigation);
		titleLabel.setFont(ClientFont.Font_SubTitleLabel_Default);
		naviPanel.add(titleLabel, BorderLayout.NORTH);

		JScrollPane scrolPane = new JScrollPane(naviTree);

		naviTree.setBackground(ClientColor.Color_TableScroll_bg);
		naviPanel.add(scrolPane);
		naviPanel.add(Box.createVerticalStrut(5), BorderLayout.SOUTH);
		naviPanel.setName(Lang.DialogTitle_InstrumentChoose);
		return naviPanel;
	}

	/**
	 * 同步合约树
	 */
	private void synInstrumentTree() {
		PriceFramePanel panel = JEDIContext.priceFramePanel;
		if (panel != null) {
			String[] instruments = panel.getInstruments();
			HashSet instruSet = new HashSet();
			if (instruments != null) {

				instruSet.addAll(Arrays.asList(instruments));
			}

			TreeNode treeNode = JEDIUIUtil.createInstrumentRoot();
			synTreeNode(instruSet, (DefaultMutableTreeNode) treeNode);
			synTreeItemWrapperNode((DefaultMutableTreeNode) treeNode);
		}
	}

	/**
	 * Reaches every leaf and walks its ancestor chain upward from there. Interior nodes are
	 * recomputed once per leaf below them, and the last leaf's walk fixes the final value.
	 */
	private void synTreeItemWrapperNode(DefaultMutableTreeNode treeNode) {

		if (!treeNode.isLeaf()) {
			int childCount = treeNode.getChildCount();
			DefaultMutableTreeNode node = null;
			for (int i = 0; i < childCount; i++) {
				node = (DefaultMutableTreeNode) treeNode.getChildAt(i);
				synTreeItemWrapperNode(node);
			}
		} else {
			synParentNode(treeNode);
		}

	}

	/**
	 * Only leaves wrapping an instrument are touched; interior nodes are recomputed afterwards by
	 * synTreeItemWrapperNode.
	 */
	private void synTreeNode(HashSet set, DefaultMutableTreeNode treeNode) {
		if (!treeNode.isLeaf()) {
			int childCount = treeNode.getChildCount();
			DefaultMutableTreeNode node = null;
			for (int i = 0; i < childCount; i++) {
				node = (DefaultMutableTreeNode) treeNode.getChildAt(i);
				synTreeNode(set, node);
			}
		} else {
			Object userObject = treeNode.getUserObject();
			if (userObject instanceof InstrumentWrapper) {
				InstrumentWrapper wrapper = (InstrumentWrapper) userObject;
				boolean bol = false;
				String instrument = wrapper.getInstrument().getInstrument();
				bol = set.contains(instrument);
				wrapper.setSelected(bol ? TreeItemWrapper.SelectAll : TreeItemWrapper.NoSelect);

			}

		}

	}

	/**
	 * Lays out a label over a row made of a 10-pixel gap, a 15-column field that starts out
	 * holding the prompt text, and a search button.
	 */
	private JPanel createSearchPanel() {
		searchPanel = new JPanel(new BorderLayout(0, 3));
		searchPanel.add(new JLabel(Lang.CommLabel_Search), BorderLayout.NORTH);
		JPanel inputPanel = new JPanel();
		inputPanel.setOpaque(false);
		inputPanel.setLayout(new JideBoxLayout(inputPanel, JideBoxLayout.X_AXIS, 5));
		inputPanel.add(Box.createHorizontalStrut(10), JideBoxLayout.FIX);
		serachField = new JTextField(Lang.Searcher_SearchFieldPrompt);
		serachField.setColumns(15);
		GradientButton searchBtn = new GradientButton(Lang.CommLabel_Search);
		JEDIUIUtil.initJEDIButtonColor(searchBtn);
		searchBtn.setOpaque(false);
		inputPanel.add(serachField, JideBoxLayout.FIX);
		inputPanel.add(searchBtn, JideBoxLayout.FIX);
		searchPanel.add(inputPanel);
		return searchPanel;
	}

	private boolean mousePressed = false;

	@Override
	protected JComponent createWorkSpace() {

		// The split pane holds the navigation area, but the panel returned as the workspace is
		// topPanel.
		splitPane = new JideSplitPane(JideSplitPane.VERTICAL_SPLIT);
		splitPane.setShowGripper(true);
		JPanel topPanel = new JPanel(new BorderLayout(0, 3));
		JPanel panel = createNaviPanel();
		topPanel.add(panel);
		splitPane.addPane(topPanel);
		topPanel.addAncestorListener(new AncestorListener() {

			@Override
			public void ancestorRemoved(AncestorEvent event) {

			}

			@Override
			public void ancestorMoved(AncestorEvent event) {

			}

			// Runs each time the panel joins a showing hierarchy, so re-docking or reopening
			// resyncs the check marks; updateUI then refreshes the tree's look.
			@Override
			public void ancestorAdded(AncestorEvent event) {
				synInstrumentTree();
				naviTree.updateUI();
			}
		});

		return topPanel;
	}

	@Override
	public String getPanelId() {
		return "search";
	}

	@Override
	public String getPanelLabel() {
		return Lang.ContentPanelLabel_Search;
	}

	private void updateIcon() {
	}

	/**
	 * The null checks matter because the constructors call this method, and some fields may not
	 * yet hold components at that point.
	 */
	@Override
	public void updateColor() {
		super.updateColor();
		if (naviTree != null) {
			naviTree.setBackground(ClientColor.Color_TableScroll_bg);
			naviTree.repaint();
		}
		if (splitPane != null) {
			splitPane.setBackground(ClientColor.Color_TableScroll_bg);
		}
		if (searchPanel != null) {
			searchPanel.setBackground(ClientColor.Color_TableScroll_bg);
		}
		if (naviPanel != null) {
			naviPanel.setBackground(ClientColor.Color_TableScroll_bg);
		}
		if (tracePanel != null) {
			tracePanel.setBackground(ClientColor.Color_TableScroll_bg);
		}
	}

	@Override
	public void onInstrumentAccountCfgChanged(long accountId, String instrument) {

	}

	@Override
	public void onInstrumentChanged(String instrument) {
		// The model swap runs on the event thread. The fresh root is not resynced with the price
		// frame here; that happens on the next ancestorAdded.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				if (naviTree != null) {
					naviTree.setModel(new DefaultTreeModel(JEDIUIUtil.createInstrumentRoot(), false));
				}
			}
		});

	}

	@Override
	public void onInstrumentGroupCfgChanged(String group, String cfg) {

	}

	@Override
	public void onInstrumentTypeChanged(String type) {

	}

	@Override
	public void onMoneyAccountChanged(Long accountId) {

	}

	@Override
	public void onNewAskVolumn(String instrument, double volume) {

	}

	@Override
	public void onNewBidVolumn(String instrument, double volume) {

	}

	@Override
	public void onNewQuote(QuoteData quote) {

	}

	@Override
	public void onOrderChanged(Long orderId) {
	}

	@Override
	public void onOrderTrade(Long orderId) {
	}

	@Override
	public void onPriceWarningReached(PriceWarning warning) {

	}

	@Override
	public void onRolloverChanged(String instrument) {

	}

	@Override
	public void onTradeChanged(Long tradeId) {

	}

	@Override
	public void onTradeTypeChanged() {

	}

	/**
	 * The panel has no tables, no configuration handler and no initial configuration file.
	 */
	@Override
	public JTable[] getAllTableComponents() {
		return null;
	}

	@Override
	protected ContentPanelCfgHandler createContentPanelCfgHandler(File initCfgFile) {
		return null;
	}

	@Override
	protected File getInitCfgFile(boolean saveNotRead) {
		return null;
	}

	/**
	 * Creates every action the popup customizer uses; the menu cannot be filled correctly before
	 * this has run.
	 */
	@Override
	protected void initComponent() {
		appendFocusMktAction = createAppendFocusMktAction();
		instruInfoAction = createLookInstrumentInfo();
		lookPriceAction = createLookPriceAction();
		tradeAction = createTradeAction();
		orderCommandAction = createOrderCommandAction();
		chartAction = createChartAction();
	}

	@Override
	public void onSimpleNews(SimpleNewsNode news) {

	}

	@Override
	public void onMessageReceive(MessageToAccount message) {
		
	}

	/**
	 * Each call builds a new navigation panel and, through createNaviPanel, replaces naviTree and
	 * naviPanel.
	 */
	public JPanel getAccountInfoPane() {
		return createNaviPanel();
	}
}
