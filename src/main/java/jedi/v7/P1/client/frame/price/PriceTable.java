/*
 * Price list table that turns clicks and a context menu into actions on the instrument of each
 * row, whose id sits in model column 0. Left clicks on the instrument, bid or ask columns open the
 * trade window when market trading is allowed, and the pre-order window otherwise. A click on
 * column 1 opens a chart, and the cursor becomes a hand over exactly these columns. The popup menu
 * is rebuilt each time it is customised: its actions are built once and only enabled or disabled
 * per row. Every action takes its instrument from the row held in popupMenuRowIndex.
 */
package jedi.v7.P1.client.frame.price;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.dialog.InforSettingDialog;
import jedi.v7.P1.client.dialog.InstrumentInfoDialog;
import jedi.v7.P1.client.frame.component.MTP3ClientTable;
import jedi.v7.P1.client.frame.component.MTP3SortableTableModel;
import jedi.v7.P1.client.frame.component.PopupMenuCustomizer;
import jedi.v7.P1.client.frame.pricewarning.PriceWarningDialog;
import jedi.v7.P1.client.frame.search.SearcherPanel;
import jedi.v7.P1.client.frame.trace.FocusMKTFramePanel;
import jedi.v7.P1.client.frame.util.CommonActionFactory;
import jedi.v7.P1.client.panel.FramePanel;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

/**
 * @see PriceTableType
 */
public class PriceTable extends MTP3ClientTable implements PriceTypeInterface, PriceTableType {
	private Action tradeAction;
	private Action orderCommandAction;
	private Action appendFocusMktAction;// 添加行情到关注品种
	private Action removeFocusMktAction;// 从关注品种中删除行情
	private Action chartAction;
	private Action instruInfoAction;
	private Action priceWarningAction;
	private Action instruChooseAction;

	/**
	 * Both defaults are replaced by the constructor's arguments. priceType only decides whether
	 * the remove-from-focus entry appears, and tableType picks the switch entry of the popup menu.
	 */
	private int priceType = PriceType_Common;
	private int tableType = TableType_PriceTable;

	public PriceTable(MTP3SortableTableModel sortableTableModel, int priceType,
			final int tableType) {
		super(sortableTableModel);

		this.priceType = priceType;
		this.tableType = tableType;

		// Column widths are fixed first; the actions created after it are reused by every popup,
		// which only toggles their enabled state.
		resetAllTableColumn();

		tradeAction = createTradeAction();
		orderCommandAction = createOrderCommandAction();

		appendFocusMktAction = createAppendFocusMktAction();
		removeFocusMktAction = createRemoveFocusMktAction();

		chartAction = createChartAction();
		instruInfoAction = createLookInstrumentInfo();
		priceWarningAction = createPriceWarningAction();

		instruChooseAction = createInstruChooseAction();

		addMouseMotionListener();
		addMouseListener();

	}

	public void resetAllTableColumn() {
		// Model column 1 holds the chart icon drawn by PriceTableCellRenderer. It is looked up
		// through its view index so it is still found after the user reorders columns, then pinned
		// at 18 pixels.
		TableColumn column = this.getColumnModel().getColumn(
				this.convertColumnIndexToView(1));

		column.setResizable(false);

		column.setMaxWidth(18);
		column.setMinWidth(18);
		column.setPreferredWidth(18);

		// The remaining column sizing is then left to the superclass.
		sizeColumnsToFit(JTable.AUTO_RESIZE_OFF);

		super.resetAllTableColumn();

	}

	private void addMouseListener() {
		this.addMouseListener(new MouseAdapter() {

			// A click on model column 0 opens the trade window for market-tradable instruments, or
			// the pre-order window otherwise. Non-tradable instruments get nothing.
			public void mouseClicked(MouseEvent e) {
				// Right-button and popup-trigger events are left to the context menu.
				if (e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3) {
					return;
				}
				int columnAtPoint = PriceTable.this.convertColumnIndexToModel(
						PriceTable.this.columnAtPoint(e.getPoint()));
				int rowAtPoint = PriceTable.this.rowAtPoint(e.getPoint());
				// Only the instrument column reacts to a click here; chart, bid and ask are
				// handled on release in mouseReleased.
				if(columnAtPoint == 0){
					Object valueAt = PriceTable.this.getModel().getValueAt(rowAtPoint, 0);
					Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(valueAt + "");
					boolean tradeable = CommDataUtil.isTradable(instru);
					boolean mktTradeable = CommDataUtil.isMKTTradeable(instru);
					// Non-tradable instruments open nothing. Tradable ones open the trade dialog
					// when market trading is allowed, and the pre-order dialog otherwise.
					if (tradeable) {
						if(mktTradeable){
							//市价交易品种，打开下单窗口
							JEDIUIUtil.showTradeDialog(valueAt + "");
						}else{
							//非市价交易品种打开预下单
							JEDIUIUtil.showOpenCommandDialog(valueAt + "");
						}
					}
				}
			}

			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3) {
					return;
				}
				int columnAtPoint = PriceTable.this.columnAtPoint(e.getPoint());
				int rowAtPoint = PriceTable.this.rowAtPoint(e.getPoint());
				// columnAtPoint and rowAtPoint return -1 outside the cells, for example on a
				// release below the last row, so nothing happens there.
				if(columnAtPoint < 0 || rowAtPoint < 0){
					return;
				}
				columnAtPoint = PriceTable.this.convertColumnIndexToModel(columnAtPoint);
				Object valueInstru = PriceTable.this.getModel().getValueAt(rowAtPoint, 0);
				// A row without an instrument id in column 0 has nothing to open.
				if (valueInstru == null) {
					return;
				}
				Instrument instru = null;
				boolean tradeable = false;
				boolean mktTradeable = false;
				switch (columnAtPoint) {
				case 1:
					String instruId = valueInstru.toString();
					if (instruId != null) {
						// The chart opens only when JEDIContext already holds a chart panel;
						// otherwise the click is ignored.
						if (JEDIContext.chartTopPanel != null) {
							JEDIContext.chartTopPanel.addNewChart(instruId);
						}
					}
					break;
				// Bid and ask cells share one rule, the same as the instrument cell in
				// mouseClicked.
				case 2:
				case 3:
					instru = InstrumentDoc.getInstrumentDoc().getInstrument(valueInstru + "");
					tradeable = CommDataUtil.isTradable(instru);
					mktTradeable = CommDataUtil.isMKTTradeable(instru);
					if(tradeable){
						if(mktTradeable){
							//市价交易品种，打开下单窗口
							JEDIUIUtil.showTradeDialog(valueInstru + "");
						}else{
							//非市价交易品种打开预下单
							JEDIUIUtil.showOpenCommandDialog(valueInstru + "");
						}
					}
					
					break;
				}
			}
		});

	}

	private Action createChartAction() {
		Action createChartAction = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				// The cast assumes column 0 holds the instrument id as a String, which the other
				// actions also rely on.
				String instrument = (String) PriceTable.this.sortableModel
						.getValueAt(
								PriceTable.this.popupMenuRowIndex,
								0);
				if (JEDIContext.chartTopPanel != null) {
					JEDIContext.chartTopPanel.addNewChart(instrument);
				}
			}
		};
		createChartAction.putValue(Action.NAME, Lang.CommLabel_Action_Chart);
		return createChartAction;
	}

	private void addMouseMotionListener() {

		this.addMouseMotionListener(new MouseMotionAdapter() {

			public void mouseMoved(MouseEvent e) {
				int column = PriceTable.this.columnAtPoint(e.getPoint());
				// convertColumnIndexToModel passes -1 through unchanged, so a pointer outside
				// every column falls to the default cursor.
				column = PriceTable.this.convertColumnIndexToModel(column);
				switch (column) {
				case 0:
				case 1:
				case 2:
				case 3:
					PriceTable.this.setCursor(Cursor
							.getPredefinedCursor(Cursor.HAND_CURSOR));
					break;
				default:
					PriceTable.this.setCursor(Cursor.getDefaultCursor());
					break;
				}
			}
		});
	}

	private Action createLookInstrumentInfo() {
		Action createLookInstrumentInfo = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				String instrument = (String) PriceTable.this.sortableModel
						.getValueAt(
								PriceTable.this.popupMenuRowIndex,
								0);
				// Opens the information dialog for the instrument in the popup row.
				InstrumentInfoDialog.showInstrumentInfoDialog(instrument);
			}
		};

		createLookInstrumentInfo.putValue(Action.NAME,
				Lang.CommLabel_Action_LookInstrumentInfo);

		return createLookInstrumentInfo;
	}

	private Action createTradeAction() {
		Action createTradeAction = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				final String instrument = (String) PriceTable.this.sortableModel
						.getValueAt(
								PriceTable.this.popupMenuRowIndex,
								0);
				JEDIUIUtil.showTradeDialog(instrument);
			}
		};
		createTradeAction.putValue(Action.NAME, Lang.CommLabel_Action_Trade);
		return createTradeAction;
	}

	private Action createRemoveFocusMktAction() {
		Action createRemoveFocusMktAction = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				String instrument = (String) PriceTable.this.sortableModel
						.getValueAt(
								PriceTable.this.popupMenuRowIndex,
								0);

				if (instrument != null) {
					// The focus-market dock frame is looked up by its name each time. If its panel
					// is not a FocusMKTFramePanel, the action silently does nothing.
					FramePanel framePanel = MainFrame.getInstance()
							.getJEDIDockFrame(
									"FocusMKTFrame")
							.getFramePanel();
					if (framePanel instanceof FocusMKTFramePanel) {
						FocusMKTFramePanel pricePanel = (FocusMKTFramePanel) framePanel;
						pricePanel.removeInstrumentToFocusMkt(instrument);
					}
				}

			}
		};

		createRemoveFocusMktAction.putValue(Action.NAME,
				Lang.CommLabel_Action_RemoveFocusMktAction);

		return createRemoveFocusMktAction;

	}

	private Action createAppendFocusMktAction() {
		Action createAppendFocusMktAction = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				String instrument = (String) PriceTable.this.sortableModel
						.getValueAt(
								PriceTable.this.popupMenuRowIndex,
								0);

				if (instrument != null) {
					// Same lookup as the remove action, but it adds the instrument to the
					// focus-market list.
					FramePanel framePanel = MainFrame.getInstance()
							.getJEDIDockFrame(
									"FocusMKTFrame")
							.getFramePanel();
					if (framePanel instanceof FocusMKTFramePanel) {
						FocusMKTFramePanel pricePanel = (FocusMKTFramePanel) framePanel;
						pricePanel.appendInstrumentToFocusMkt(instrument);
					}
				}

			}
		};

		createAppendFocusMktAction.putValue(Action.NAME,
				Lang.CommLabel_Action_AppendFocusMktAction);

		return createAppendFocusMktAction;

	}

	private Action createOrderCommandAction() {
		Action orderCommandAction = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				final String instrument = (String) PriceTable.this.sortableModel
						.getValueAt(
								PriceTable.this.popupMenuRowIndex,
								0);
				// Unlike the trade action, this does not check tradability itself; the popup
				// customiser enables it only for tradable instruments.
				JEDIUIUtil.showOpenCommandDialog(instrument);
			}
		};
		orderCommandAction.putValue(Action.NAME,
				Lang.CommLabel_Action_OpenOrderCommand);
		return orderCommandAction;
	}

	private Action createPriceWarningAction() {
		Action priceWarningAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				String instrument = (String) PriceTable.this.sortableModel
						.getValueAt(
								PriceTable.this.popupMenuRowIndex,
								0);
				// The second argument is passed as true for every warning opened from this table.
				PriceWarningDialog.showDialog(instrument, true);
			}
		};
		priceWarningAction.putValue(Action.NAME,
				Lang.CommLabel_Action_PriceWarning);
		return priceWarningAction;
	}

	private Action createInstruChooseAction() {
		Action instruChooseAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// Deferred with invokeLater so the dialog is built after the menu's action event
				// returns. A new SearcherPanel is made each time, while the InforSettingDialog is
				// a shared instance whose content is swapped. That content is then validated and
				// repainted so the new panel lays out.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						final SearcherPanel searcherPanel = new SearcherPanel();
						final InforSettingDialog jdialog = InforSettingDialog
								.getInstance();
						jdialog.changeContentComponent(searcherPanel
								.getAccountInfoPane());
						jdialog.setVisible(true);
						jdialog.validate();
						jdialog.repaint();
					}
				});
			}
		};
		instruChooseAction.putValue(Action.NAME,
				Lang.CommLabel_Action_InstruChoose);
		return instruChooseAction;
	}

	protected PopupMenuCustomizer createPopupMenuCustomizer() {
		PopupMenuCustomizer customizer = new PopupMenuCustomizer() {

			public void customize(JPopupMenu menu) {
				// The menu is emptied and refilled on every call, so its entries and enabled
				// states always match the current row.
				menu.removeAll();
				Instrument ins = null;
				boolean tradeable = false;
				boolean mktTradeable = false;
				String instrument = (String) PriceTable.this.sortableModel
						.getValueAt(
								PriceTable.this.popupMenuRowIndex,
								0);
				if (instrument != null) {
					ins = InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
					tradeable = CommDataUtil.isTradable(ins);
					mktTradeable = CommDataUtil.isMKTTradeable(ins);
					// Trade needs both flags, while the order command needs only tradability. For
					// example, a tradable instrument without market trading gets only the order
					// command enabled, and a row with no instrument disables both.
					PriceTable.this.tradeAction.setEnabled(mktTradeable && tradeable);
					PriceTable.this.orderCommandAction.setEnabled(tradeable);
				} else {
					PriceTable.this.tradeAction.setEnabled(false);
					PriceTable.this.orderCommandAction.setEnabled(false);
				}
				
				menu.add(PriceTable.this.tradeAction);
				menu.add(PriceTable.this.orderCommandAction);
				
				QuoteData quoteData = InstrumentDoc
						.getInstrumentDoc().getQuoteData(instrument);
				// The chart entry is enabled only when InstrumentDoc has a quote for the row's
				// instrument.
				PriceTable.this.chartAction.setEnabled(quoteData != null);

				menu.add(PriceTable.this.chartAction);

				if (PriceTable.this.priceType == PriceType_FocusMkt) {
					menu.add(PriceTable.this.removeFocusMktAction);
				}
				menu.add(PriceTable.this.priceWarningAction);
				menu.addSeparator();

				Action switchPricePairsAction = null;
				// The plain price table also gets the instrument chooser with its own separator.
				// Focus and recent-trade tables get only their own switch action, and any other
				// type ends the menu at the separator.
				switch (PriceTable.this.tableType) {
				case TableType_PriceTable:
					menu.add(PriceTable.this.instruChooseAction);
					menu.addSeparator();
					switchPricePairsAction = CommonActionFactory
							.getSwitchPricePairsAction_PricePanel();
					menu.add(switchPricePairsAction);
					break;
				case TableType_FocusMktTable:
					switchPricePairsAction = CommonActionFactory
							.getSwitchPricePairsAction_FocusMktPanel();
					menu.add(switchPricePairsAction);
					break;
				case TableType_RecentTradeTable:
					switchPricePairsAction = CommonActionFactory
							.getSwitchPricePairsAction_RecentTradePanel();
					menu.add(switchPricePairsAction);
					break;
				default:
					break;
				}
			}
		};
		return customizer;
	}

	/**
	 * Returns the same identifier whatever priceType or tableType the table was built with.
	 */
	public String getTableID() {
		return "price";
	}
}
