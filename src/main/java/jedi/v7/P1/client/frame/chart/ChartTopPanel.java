/*
 * Hosts the candlestick chart workspace: every open chart is a ChartPanelWrapper around a canvas
 * container, and the panel shows the charts either as internal frames on a ChartDesktop (frame
 * mode) or one at a time in a shared holder panel. A content-less tab strip mirrors the open
 * charts, and chartMap links each tab's JLabel to the chart's integer key, which is how tabs,
 * menus and the close button find their chart. The active chart owns the status panel, the toolbar
 * binding and the shared scrollbar listener, and activateChart moves these whenever focus changes.
 * Which mode is current is read from where the desktop is attached, not from a flag. Layouts can
 * be saved to a ChartTopPanelCfgInfo and rebuilt from one, and quotes pushed to the panel go to
 * the status panel.
 */
package jedi.v7.P1.client.frame.chart;

import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.orig.OrigDataCaptain;
import allone.wrtc.frame.CanvasContainerCaptain;
import allone.wrtc.frame.canvas.CanvasAreaContainer;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.canvas.config.GlobeParamSet;
import allone.wrtc.frame.canvas.event.HisDataTypeChangeListener;
import allone.wrtc.frame.canvas.event.HisDataUnitsChangeListener;
import allone.wrtc.frame.canvas.guides.GuidesUI;
import allone.wrtc.frame.comm.DataUnitsRange;

import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.plaf.InternalFrameUI;
import javax.swing.plaf.UIResource;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.chart.ChartConfig;
import jedi.v7.P1.client.frame.price.QuoteReceiver;
import jedi.v7.P1.client.frame.util.Utils;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

/**
 * K线图操作顶端面板
 */
@SuppressWarnings("all")
public class ChartTopPanel extends JPanel implements QuoteReceiver {

	private static final long serialVersionUID = 6647331107305181641L;

	// 工作台
	private ChartDesktop desktop;

	// 图列表
	private JideTabbedPane chartTab;

	// 默认存放图的面板
	private JPanel _chartHolderPanel;

	// 当前活动窗口
	private ChartPanelWrapper activeChart = null;

	// 缓存标签面板与图对应关系
	private HashMap chartMap = new HashMap();

	// 切换最大化时间开关
	private JideButton btnRestoreMaximize;

	/**
	 * Pans the active chart through its history; its bounds are copied from the active chart's
	 * DataUnitsRange by refreshScrollBar.
	 */
	private JScrollBar scrollbar;

	/**
	 * Close, restore and maximize actions are built once and re-added to tabMenu by resetTabMenu
	 * as the mode changes.
	 */
	private Action closeAction;

	private Action restoreAction;

	private Action maximizeAction;

	private ChartToolBar toolbar;

	private ChartStatusPanel statusPanel;

	/**
	 * One listener instance is shared by all charts; activateChart detaches it from the old active
	 * chart before attaching it to the new one, so only one chart drives the scrollbar.
	 */
	private HisDataUnitsChangeListener dataUnitListener;

	private JPopupMenu tabMenu;

	/**
	 * Resolves the selected tab's label through chartMap; when no tab is selected the lookup
	 * yields null, fails the Integer check, and nothing closes.
	 */
	private Action createCloseAction() {
		Action action = new AbstractAction(Lang.MENU_TIP_CLOSE) {
			private static final long serialVersionUID = -1151495798164470724L;

			public void actionPerformed(ActionEvent e) {
				Object obj = chartMap.get(chartTab.getSelectedComponent()); // 获取当前选中面板，确定对应图，关闭
				if (obj instanceof Integer) {
					closeChart((Integer) obj);
				}
			}
		};
		action.putValue(Action.SMALL_ICON,
				UIManager.getIcon("DockableFrameTitlePane.hideIcon"));
		return action;
	}

	/**
	 * Captures each wrapper's own info, the active chart's key (only when one exists) and the
	 * current mode.
	 */
	public ChartTopPanelCfgInfo getChartTopPanelCfgInfo() {
		ChartTopPanelCfgInfo cfgInfo = new ChartTopPanelCfgInfo();
		ChartPanelWrapper[] wrappers = desktop.getAllChartPanelWrapper();
		if (wrappers != null) {
			for (int i = 0; i < wrappers.length; i++) {
				cfgInfo.addChartWrapperInfo(wrappers[i].getChartWrapperInfo());
			}
		}
		if (activeChart != null) {
			cfgInfo.setActivateFrame(activeChart.getKey());
		}
		cfgInfo.setFrameMode(isFrameMode());
		return cfgInfo;
	}

	/**
	 * Closes every open chart before rebuilding, so the panel ends up holding only the saved
	 * charts. The inner frame is created before switchChartDataType so the title listener can find
	 * the chart's tab, and the mode and active chart are applied last, after all charts exist.
	 */
	public void setChartTopPanelCfgInfo(ChartTopPanelCfgInfo cfgInfo) {
		if (cfgInfo == null) {
			return;
		}
		// 先清空配置
		ChartPanelWrapper[] wrappers = desktop.getAllChartPanelWrapper();
		if (wrappers != null) {
			for (int i = 0; i < wrappers.length; i++) {
				closeChart(wrappers[i].getKey());
			}
		}

		// 配置K线图表
		ChartWrapperInfo[] wrapperInfos = cfgInfo.getAllChartWrapperInfo();
		for (int i = 0; i < wrapperInfos.length; i++) {
			Instrument _inst = InstrumentDoc.getInstrumentDoc().getInstrument(
					wrapperInfos[i].getInstrument());
			// Only a known but hidden instrument is skipped here; an unknown one is caught by the
			// data-store lookup below.
			if (_inst != null && !CommDataUtil.isInstrumentVisible(_inst))
				continue;
			allone.wrtc.datastore.comm.Instrument instrument = OrigDataCaptain
					.getInstance().getInstrument(
							wrapperInfos[i].getInstrument());
			if (instrument == null) {
				continue;
			}
			// 添加图表到工作台
			ChartPanelWrapper wrapper = createNewChartPanelWrapper(
					wrapperInfos[i].getInstrument(), wrapperInfos[i].getKey());
			createInnerFrame(wrapper);
			// 设置图表属性
			ChartDataTypeParam dataType = new ChartDataTypeParam(true);
			// A saved cycle of 0 means none was stored; for example, an info entry with cycle 0
			// opens on QuoteInterface.MIN5.
			dataType.setCycle(wrapperInfos[i].getCycle() != 0 ? wrapperInfos[i].getCycle() : QuoteInterface.MIN5);
			dataType.setInstrument(instrument);
			// 切换图的属性列表
			wrapper.getCanvasContainer().switchChartDataType(dataType);
			// 设置大小
			wrapper.getFrame().setBounds(wrapperInfos[i].getInternalFrameBounds());

			// 设置图的各条线及各条线参数
			String[] guidesNames = wrapperInfos[i].getGuidesNames();
			for (int j = 0; j < guidesNames.length; j++) {
				// Empty guide names are skipped rather than looked up.
				if (guidesNames[j].length() > 0) {
					GuidesUI guidesUI = GuidesUI.getGuidesUI(guidesNames[j]);
					wrapper.getCanvasContainer().addGuidesDataLine(
							guidesUI.createGuidesDataLinePen());
				}
			}
		}
		// 设置模式
		setFrameMode(cfgInfo.isFrameMode());
		// 设置活动图表
		activateChart(cfgInfo.getActivateFrame());
	}

	/**
	 * Restore returns to frame mode (true) and maximize switches to holder mode (false);
	 * resetTabMenu offers whichever of the two fits the current mode.
	 */
	private Action createRestoreAction() {
		Action action = new AbstractAction(UIManager
				.getString("InternalFrame.restoreButtonToolTip")) {

			public void actionPerformed(ActionEvent e) {
				setFrameMode(true);
			}
		};
		action.putValue(Action.SMALL_ICON,
				UIManager.getIcon("DockableFrameTitlePane.floatIcon"));
		return action;
	}

	private Action createMaximizeAction() {
		Action action = new AbstractAction(Lang.MENU_TIP_MAXIMIZE) {
			public void actionPerformed(ActionEvent e) {
				setFrameMode(false);
			}
		};
		action.putValue(Action.SMALL_ICON,
				UIManager.getIcon("DockableFrameTitlePane.maximizeIcon"));
		return action;
	}

	/**
	 * The context captain is initialised before any component is built, and the instance is
	 * published to JEDIContext only after layout is complete.
	 */
	public ChartTopPanel() {
		JEDIContext.initWrtcCaptain();
		initComponent();
		layoutComponent();
		JEDIContext.chartTopPanel = this;
	}

	public ChartToolBar getToolBar() {
		return this.toolbar;
	}

	private void initComponent() {
		// 标签页列表面板右键菜单
		this.tabMenu = new JPopupMenu();
		this.closeAction = createCloseAction();
		this.restoreAction = createRestoreAction();
		this.maximizeAction = createMaximizeAction();
		this.dataUnitListener = new HisDataUnitsChangeListener4TopPanel();
		// 初始化工具栏
		toolbar = new ChartToolBar(this);
		// 初始化图显示区域范围调整滚动条
		this.scrollbar = new JScrollBar(JScrollBar.HORIZONTAL);
		// Starts at -4 until a chart arrives; refreshScrollBar later replaces the minimum with the
		// chart's indent count.
		this.scrollbar.setMinimum(-4);
		this.scrollbar.setValue(-4);
		// Right-to-left orientation reverses the horizontal direction, so the minimum value sits
		// at the right end of the bar.
		this.scrollbar.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		this.scrollbar.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				// With no active chart, moving the bar changes nothing.
				ChartPanelWrapper aChart = activeChart;
				if (aChart != null) {
					aChart.getCanvasContainer().adjustHisDataUnits(e.getValue());
				}
			}
		});
		this.statusPanel = new ChartStatusPanel(); // 初始化状态面板

		this.desktop = new ChartDesktop(); // 初始化桌面

		// 初始化默认存放图的面板
		this._chartHolderPanel = new JPanel();
		this._chartHolderPanel.setLayout(new BorderLayout());
		initChartTab(); // 初始化标签页列表

		// The shared toolbar is shown only while this panel is attached to a displayed hierarchy,
		// and hidden again when it is removed.
		addAncestorListener(new AncestorListener() { // 添加显示监听器，控制工具栏显示
			public void ancestorAdded(AncestorEvent e) {
				toolbar.getToolBar().setVisible(true);
			}

			public void ancestorMoved(AncestorEvent e) {
			}

			public void ancestorRemoved(AncestorEvent e) {
				toolbar.getToolBar().setVisible(false);
			}
		});

		// The holder panel and the desktop accept drops here; addNewChart also registers each
		// chart's canvas container.
		initDropTarget(this._chartHolderPanel);
		initDropTarget(this.desktop);
	}

	private void initDropTarget(Component c) {
		new DropTarget(c, new DropTargetListener() {

			public void dragEnter(DropTargetDragEvent dtde) {
			}

			public void dragExit(DropTargetEvent dte) {
			}

			public void dragOver(DropTargetDragEvent dtde) {
			}

			// Reads the drop as a string and looks it up as an instrument name; completion is
			// reported only when the name resolves, and any failure, such as an unsupported
			// flavor, is printed.
			public void drop(DropTargetDropEvent dtde) {
				Transferable transferable = dtde.getTransferable();
				try {
					Object obj = transferable
							.getTransferData(DataFlavor.stringFlavor);
					if (obj instanceof String) {
						Instrument instrument = InstrumentDoc.getInstrumentDoc()
								.getInstrument("" + obj);
						if (instrument != null) {
							dtde.dropComplete(true);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			public void dropActionChanged(DropTargetDragEvent dtde) {
			}

		});
	}

	/**
	 * The desktop is added to the center, so the panel starts in frame mode; the scrollbar stays
	 * hidden until a chart binds it.
	 */
	private void layoutComponent() {
		setLayout(new BorderLayout());
		add(statusPanel, BorderLayout.NORTH);
		JPanel southPanel = new JPanel(new BorderLayout());
		// When the config hides the scrollbar it is never added, although later code still toggles
		// its visibility.
		if (ChartConfig.getInstance().isVisiable()) { // 是否显示滚动条
			southPanel.add(scrollbar, BorderLayout.NORTH);
		}
		southPanel.add(chartTab, BorderLayout.SOUTH);
		add(southPanel, BorderLayout.SOUTH);
		scrollbar.setVisible(false);
		add(desktop);
	}

	/**
	 * Tabs carry no content of their own: each tab's component is a bare JLabel that serves only
	 * as the chartMap key.
	 */
	private void initChartTab() {
		this.chartTab = new JideTabbedPane();
		chartTab.setTabPlacement(JideTabbedPane.BOTTOM);
		chartTab.setBoldActiveTab(false);
		chartTab.setTabShape(JideTabbedPane.SHAPE_OFFICE2003);
		chartTab.setContentBorderInsets(new Insets(1, 0, 0, 0));
		chartTab.setShowCloseButtonOnTab(true);
		// The tab close button closes the selected chart, the same way the popup close action
		// does.
		chartTab.setCloseAction(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				Object obj = chartMap.get(chartTab.getSelectedComponent());
				if (obj instanceof Integer) {
					closeChart((Integer) obj);
				}
			}
		});
		chartTab.setShowTabButtons(true);
		chartTab.setShowCloseButton(true);
		chartTab.setShowCloseButtonOnSelectedTab(false);
		chartTab.setShowIconsOnTab(true);
		chartTab.setShowTabContent(false);

		// Selecting a tab activates its chart. When activateChart selects the same tab again the
		// selection does not change, so no second event fires and the two do not loop.
		chartTab.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Component selectedComp = chartTab.getSelectedComponent();
				if (selectedComp != null) {
					Object obj = chartMap.get(selectedComp);
					if (obj != null) {
						activateChart(((Integer) obj).intValue());
					}
				}
			}
		});
		chartTab.addMouseListener(new MouseAdapter() {
			// A left double-click on a tab toggles between frame mode and holder mode.
			public void mouseClicked(MouseEvent e) { // 双击标签页面板切换
				int index = chartTab.getTabAtLocation(e.getPoint().x, e.getPoint().y);
				if (index >= 0) {
					if (e.getButton() == MouseEvent.BUTTON1
							&& e.getClickCount() == 2) {
						setFrameMode(!isFrameMode());
					}
				}
			}
		});

		this.btnRestoreMaximize = new JideButton();
		// After flipping the mode the selected chart is reactivated, so the newly shown container
		// displays it.
		btnRestoreMaximize.addActionListener(new ActionListener() { // 切换最大化开关监听
			public void actionPerformed(ActionEvent e) {
				setFrameMode(!isFrameMode());
				Object obj = chartMap.get(chartTab.getSelectedComponent());
				if (obj instanceof Integer) {
					activateChart(((Integer) obj).intValue());
				}
			}

		});
		// Stays disabled until updateMenus finds at least one chart.
		btnRestoreMaximize.setEnabled(false);

		TabTrailPanel trailPanel = new TabTrailPanel(); // 自定义布局

		trailPanel.setOpaque(false);
		trailPanel.setPreferredSize(new Dimension(20, 20));
		trailPanel.setLayout(new BorderLayout());
		trailPanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));
		trailPanel.add(btnRestoreMaximize);
		chartTab.setTabTrailingComponent(trailPanel); // 标签页后面显示切换按钮
		// A press with any button selects the tab under the pointer, so the popup menu acts on the
		// tab that was right-clicked.
		chartTab.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				int index = chartTab.getTabAtLocation(e.getPoint().x, e
						.getPoint().y);
				if (index >= 0) {
					chartTab.setSelectedIndex(index); // 选中当前标签面板
				}
			}
		});

		// At this point the desktop is not yet attached, so the menu starts with restore; the next
		// updateMenus corrects it.
		resetTabMenu(); // 重置菜单
		this.chartTab.setComponentPopupMenu(tabMenu);

		SwingUtilities.updateComponentTreeUI(chartTab);
	}

	/**
	 * The menu is rebuilt from scratch on each call: close is always present, plus maximize in
	 * frame mode or restore otherwise.
	 */
	private void resetTabMenu() {
		tabMenu.removeAll();
		tabMenu.add(closeAction);
		if (isFrameMode()) {
			tabMenu.add(maximizeAction);
		} else {
			tabMenu.add(restoreAction);
		}
	}

	// 关闭对应图
	public void closeChart(int key) {
		// The tab index is read before the chartMap entry and the tab are removed. An unknown key
		// changes only the menus and the scrollbar.
		ChartPanelWrapper wrapper = desktop.removeChart(key);
		if (wrapper != null) {
			int index = chartTab.indexOfComponent(wrapper.getTabComponent());
			chartMap.remove(wrapper.getTabComponent());
			chartTab.removeTabAt(index);
			_chartHolderPanel.remove(wrapper.getCanvasContainer());
		}
		updateMenus();
		// The scrollbar stays visible only while at least one chart remains; closing the last
		// chart also unbinds the status panel and toolbar.
		this.scrollbar.setVisible(!chartMap.isEmpty());
		if (this.chartMap.isEmpty()) {
			this.statusPanel.bindToCavnasAreaContainer(null);
			this.toolbar.bindToCanvasAreaContainer(null);
		}
	}

	// 切换图的模式
	public void setFrameMode(boolean flag) {
		// On the event thread it swaps the desktop and the holder panel in this panel's center.
		// From any other thread it re-runs itself through invokeAndWait, which blocks the caller.
		// Asking for the current mode only relayouts and refreshes the menus.
		if (SwingUtilities.isEventDispatchThread()) {
			if (flag && !isFrameMode()) {
				remove(_chartHolderPanel);
				add(desktop);
				setChartWrapperFrameMode(flag);
			} else if (!flag && isFrameMode()) {
				remove(desktop);
				add(_chartHolderPanel);
				setChartWrapperFrameMode(flag);
			}
			// Validates under the tree lock so the swapped child is laid out before the repaint.
			synchronized (getTreeLock()) { validateTree(); }
			repaint();
			updateMenus();
		} else {
			try {
				final boolean finalFlag = flag;
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						setFrameMode(finalFlag);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Entering frame mode returns every chart to its internal frame; leaving it moves only the
	 * active chart into the holder, since the holder shows one chart at a time.
	 */
	private void setChartWrapperFrameMode(boolean bol) {
		Integer[] keys = (Integer[]) chartMap.values().toArray(new Integer[0]);
		for (int i = 0; i < keys.length; i++) {
			ChartPanelWrapper chartWrapper = desktop.getChart(keys[i].intValue());
			if (chartWrapper != null) {
				if (bol) {
					chartWrapper.activateFrame();
				} else if (chartWrapper == activeChart) {
					chartWrapper.activateHolder();
				}
			}
		}
	}

	/**
	 * The mode is derived from the desktop's parent, so it reads false before layoutComponent runs
	 * and while the holder panel is shown.
	 */
	public boolean isFrameMode() {
		if (this.desktop.getParent() == this) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * An unknown key, or an empty chartMap, leaves the current bindings unchanged.
	 */
	public void activateChart(int key) {
		ChartPanelWrapper wrapper = desktop.getChart(key);
		if (wrapper == null || chartMap.size() == 0) {
			return;
		}
		if (this.activeChart != null) {
			this.activeChart.getCanvasContainer().removeHisDataUnitsChangeListener(dataUnitListener);
		}
		this.activeChart = wrapper; // 设置当前活动图

		this.statusPanel.bindToCavnasAreaContainer(wrapper.getCanvasContainer());
		this.toolbar.bindToCanvasAreaContainer(wrapper.getCanvasContainer());
		// 窗口图的滚动条和状态栏要绑定到当前活动图
		bindScrollBar();
		// In frame mode both the wrapper and the desktop are told to activate, so the internal
		// frame is brought to the front.
		if (isFrameMode()) {
			wrapper.activateFrame(); // 窗口模式下激活浮动图窗口
			desktop.activeChart(key);// desktop中也将此图激活
		} else {
			wrapper.activateHolder(); // 非窗口模式下激活到默认面板
		}
		this.chartTab.setSelectedComponent(wrapper.getTabComponent()); // 将标签面板切换的这个图
		updateMenus(); // 更新菜单状态信息
	}

	/**
	 * Attaches the shared listener and copies the chart's current range into the bar at once,
	 * rather than waiting for the next change event.
	 */
	private void bindScrollBar() {
		if (this.activeChart != null) {
			this.activeChart.getCanvasContainer().addHisDataUnitsChangeListener(dataUnitListener);
			this.refreshScrollBar(activeChart.getCanvasContainer().getCanvasDataUnitsRange());
			this.scrollbar.setVisible(true);
		} else {
			this.scrollbar.setVisible(false);
		}
	}

	// 创建新的图
	private ChartPanelWrapper createNewChartPanelWrapper(String instruName, int key) {
		final CanvasAreaContainer canvasContainer = CanvasContainerCaptain.createNewCanvasAreaContainer(false);
		final ChartPanelWrapper chartWrapper = new ChartPanelWrapper(key, canvasContainer);
		canvasContainer.addHisDataTypeListener(new HisDataTypeChangeListener() { //添加变更数据类型监听器

					// Each time the chart switches data type, the tab title and the frame title
					// become the instrument tag followed by the cycle tag. This needs the tab to
					// exist already, which is why createInnerFrame runs before
					// switchChartDataType.
					public void hisDataStyleChanged(ChartDataTypeParam dataType) {
						Component tabComp = chartWrapper.getTabComponent();
						int index = chartTab.indexOfComponent(tabComp);
						String instrument = dataType.getInstrument().getInstrument();
						int cycle = dataType.getCycle();
						String title = GlobeParamSet.getInstrumentTag(instrument) + " " + GlobeParamSet.getCycleTag(cycle);
						chartTab.setTitleAt(index, title);
						chartWrapper.getFrame().setTitle(title);
					}

				});
		return chartWrapper;
	}

	// 创建新的图
	private ChartPanelWrapper createNewChartPanelWrapper(String instruName) {
		final CanvasAreaContainer canvasContainer = CanvasContainerCaptain.createNewCanvasAreaContainer(false);
		final ChartPanelWrapper chartWrapper = new ChartPanelWrapper(canvasContainer);
		canvasContainer.addHisDataTypeListener(new HisDataTypeChangeListener() { //添加变更数据类型监听器

			public void hisDataStyleChanged(ChartDataTypeParam dataType) {
				Component tabComp = chartWrapper.getTabComponent();
				int index = chartTab.indexOfComponent(tabComp);
				String instrument = dataType.getInstrument().getInstrument();
				int cycle = dataType.getCycle();
				String title = GlobeParamSet.getInstrumentTag(instrument) + " " + GlobeParamSet.getCycleTag(cycle);
				chartTab.setTitleAt(index, title);
				chartWrapper.getFrame().setTitle(title);
			}

		});
		return chartWrapper;
	}

	/**
	 * Hidden instruments are ignored, and while history data is still being requested a wait
	 * message is shown instead. New charts open on the MIN5 cycle and are activated at once; calls
	 * from other threads are marshalled onto the event thread through invokeAndWait.
	 */
	public void addNewChart(final String instruName) {
		Instrument inst = InstrumentDoc.getInstrumentDoc().getInstrument(instruName);
		if (!CommDataUtil.isInstrumentVisible(inst)) {
			return;
		}
		if (OrigDataCaptain.getInstance().isRequestingHistoryData()) {
			JOptionPane.showMessageDialog(this, Lang.RequestFrequentlyAndWaitAMoment);
			return;
		}
		if (SwingUtilities.isEventDispatchThread()) {
			MainFrame.getInstance().setWorkSpaceVisible(true);
			// 初始化图数据
			ChartPanelWrapper chartWrapper = createNewChartPanelWrapper(instruName);
			initDropTarget(chartWrapper.getCanvasContainer());
			createInnerFrame(chartWrapper);
			updateMenus();

			ChartDataTypeParam dataType = new ChartDataTypeParam(true);
			dataType.setCycle(QuoteInterface.MIN5);

			allone.wrtc.datastore.comm.Instrument instrument = OrigDataCaptain.getInstance().getInstrument(instruName);
			dataType.setInstrument(instrument);
			// 切换图的属性列表
			chartWrapper.getCanvasContainer().switchChartDataType(dataType);
			activateChart(chartWrapper.getKey());

		} else {
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						addNewChart(instruName);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 创建图的内部面板
	// chartWrapper 图包装器，包含图的所有信息
	private void createInnerFrame(final ChartPanelWrapper chartWrapper) {
		// The active border puts a fixed highlight line inside a black outline; the inactive one
		// uses theme color 1 in its place.
		final CompoundBorder activeBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)),
				BorderFactory.createLineBorder(new Color(0xFFAD55), 2));
		final CompoundBorder inactiveBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)),
				BorderFactory.createLineBorder(Utils.getThemeColor(1), 2));
			
		// Whatever UI is passed in, setUI always installs a MyInternalFrameUI. dispose unloads
		// that UI, clears it and strips every component and internal-frame listener before the
		// normal dispose.
		final JInternalFrame jif = new JInternalFrame(chartWrapper.getTitle()) {
			public void dispose() {
				if (getUI() instanceof MyInternalFrameUI) {
					((MyInternalFrameUI) getUI()).unload();
				}
				super.setUI(null);
				ComponentListener[] componentListeners = getComponentListeners();
				for (int i = 0; i < componentListeners.length; i++) {
					removeComponentListener(componentListeners[i]);
				}
				InternalFrameListener[] internalFrameListeners = getInternalFrameListeners();
				for (int j = 0; j < internalFrameListeners.length; j++) {
					removeInternalFrameListener(internalFrameListeners[j]);
				}
				super.dispose();
			}

			public void setUI(InternalFrameUI ui) {
				super.setUI(new MyInternalFrameUI(this));
			}
		};

		jif.setBorder(inactiveBorder);
		// Activation swaps the border and makes this frame's chart the active chart.
		jif.addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameDeactivated(InternalFrameEvent e) {
				jif.setBorder(inactiveBorder);
			}

			public void internalFrameActivated(InternalFrameEvent e) {
				jif.setBorder(activeBorder);
				activateChart(chartWrapper.getKey()); // 激活对应图
			}

		});
		jif.setOpaque(false);
		jif.setMaximizable(true);
		jif.setIconifiable(false); // 不支持最小化
		jif.getRootPane().setBorder(BorderFactory.createLineBorder(Utils.getThemeColor(0), 1));
		jif.setResizable(true); // 可调整大小
		jif.getContentPane().setLayout(new BorderLayout());
		// 默认存放图的面板
		chartWrapper.setHolderPanel(this._chartHolderPanel);
		// 浮动框（图的内部面板）
		chartWrapper.setFrame(jif);
		addFrameListeners(jif, chartWrapper); // 添加浮动框（图的内部面板）的监听器

		JLabel tabLabel = new JLabel();
		chartWrapper.setTabComponent(tabLabel);
		// 激活图窗口

		if (isFrameMode()) {
			chartWrapper.activateFrame();
		} else {
			chartWrapper.activateHolder();
		}

		// The label-to-key entry is stored before addTab, because adding the first tab selects it
		// and the change listener looks the label up in chartMap.
		this.chartMap.put((JLabel) chartWrapper.getTabComponent(), chartWrapper.getKey());
		// 添加一个标签页面板
		this.chartTab.addTab(chartWrapper.getTitle(), tabLabel);
		jif.setClosable(true);
		// Any exception from showing the frame is swallowed.
		try {
			jif.setVisible(true);
		} catch (Exception e) {
		}
		// 将此图包装器加入desktop
		this.desktop.addChart(chartWrapper);
		// Activating through the desktop manager fires internalFrameActivated, which routes back
		// into activateChart for this chart.
		this.desktop.getDesktopPane().getDesktopManager().activateFrame(jif);
	}

	// 激活内部框事件对应的预处理
	public void addFrameListeners(final JInternalFrame jif, final ChartPanelWrapper chartWraper) {
		jif.addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosing(InternalFrameEvent e) {
				closeChart(chartWraper.getKey());
			}

			public void internalFrameActivated(InternalFrameEvent e) {
				activateChart(chartWraper.getKey()); // 激活此图
				chartTab.repaint();
			}

		});
		jif.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				if (jif.isMaximum()) { // 最大化的特殊操作
					try {
						chartWraper.getFrame().setMaximum(false);
					} catch (Exception ex) {
					}
					setFrameMode(false);
					activateChart(chartWraper.getKey());
				}
			}

			public void componentHidden(ComponentEvent e) {
			}

			public void componentShown(ComponentEvent e) {
			}

			public void componentMoved(ComponentEvent e) {
			}
		});
	}

	// 更新菜单信息
	public void updateMenus() {
		resetTabMenu();

		if (this.btnRestoreMaximize != null) {
			this.btnRestoreMaximize.setEnabled(chartMap.size() > 0);
			this.btnRestoreMaximize.setToolTipText(isFrameMode() ? Lang.MENU_TIP_MAXIMIZE : Lang.MENU_TIP_WINDOWMODE);
			this.btnRestoreMaximize.setIcon(UIManager.getIcon(isFrameMode() ? "DockableFrameTitlePane.maximizeIcon" : "DockableFrameTitlePane.restoreIcon"));
		}
	}

	/**
	 * Null or invalid ranges leave the bar unchanged. For example, 500 units of data, an indent of
	 * -4, 100 displayed units and canvas unit 200 give range -4..500 with a 100-unit thumb at 200;
	 * the bar's model clamps the value so the thumb never passes the maximum.
	 */
	private void refreshScrollBar(DataUnitsRange dataRange) {
		if (dataRange == null || !dataRange.isValid()) {
			return;
		} else {
			this.scrollbar.setMaximum(dataRange.getAllDataNum());
			this.scrollbar.setMinimum(dataRange.getIndentNum());
			this.scrollbar.setVisibleAmount(dataRange.getDisplayUnits());
			this.scrollbar.setBlockIncrement(dataRange.getMaxDisplayNum());
			this.scrollbar.setValue(dataRange.getCanvasUnit());
		}
	}

	/**
	 * An empty JPanel subclass that adds only the UIResource marker; it holds the restore/maximize
	 * button after the tabs.
	 */
	private class TabTrailPanel extends JPanel implements UIResource {
	}

	/**
	 * Passes range changes from the active chart to the scrollbar, printing failures so the
	 * notifying chart is not interrupted.
	 */
	private class HisDataUnitsChangeListener4TopPanel implements
			HisDataUnitsChangeListener {

		public void adjustHisDataUnits(DataUnitsRange unitsRange) {
			try {
				refreshScrollBar(unitsRange);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Incoming quotes go only to the status panel.
	 */
	public void recQuoteData(QuoteData quoteData) {
		this.statusPanel.recQuoteData(quoteData);
	}

}
