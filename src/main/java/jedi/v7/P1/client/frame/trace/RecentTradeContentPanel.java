/*
 * Keeps a short list of recently traded instruments in a price table and shows their live bid and
 * ask. Instruments come from the open times of every account's orders and open positions, and from
 * outside calls to addRecentTradeRecord. recentTradeMap holds each instrument's latest time, and
 * tableRecordSet marks the ones backed by an order or position. Once the map holds more than 20
 * entries, the oldest unmarked entry is dropped first. Quotes from onNewQuote update the model and
 * flash the buy and sell gradient labels in rise or fall colours.
 */
package jedi.v7.P1.client.frame.trace;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.ContentPanelCfgHandler;
import jedi.v7.P1.client.config.InitCaptainInfo;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.frame.component.GradientLabel;
import jedi.v7.P1.client.frame.component.MTP3ClientTable;
import jedi.v7.P1.client.frame.component.MTP3SortableTableModel;
import jedi.v7.P1.client.frame.component.PaginationHandler;
import jedi.v7.P1.client.frame.component.PopupMenuCustomizer;
import jedi.v7.P1.client.frame.price.PriceContentPanel;
import jedi.v7.P1.client.frame.price.PriceNodeComparator;
import jedi.v7.P1.client.frame.price.PriceTable;
import jedi.v7.P1.client.frame.price.PriceTableCellRenderer;
import jedi.v7.P1.client.frame.price.PriceTableModel;
import jedi.v7.P1.client.frame.price.PriceTableType;
import jedi.v7.P1.client.frame.price.PriceTypeInterface;
import jedi.v7.P1.client.frame.price.QuoteDataStore;
import jedi.v7.P1.client.frame.util.CommonActionFactory;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.frame.util.TablePopMenuCustomizer;
import jedi.v7.P1.client.panel.TopControlPanel;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.SwingTaskSequenceUtil;
import jedi.v7.P1.client.util.TableColumnInitUtil;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.user.GroupDoc;
import jedi.v7.trade.service.doc.user.OrderDoc4CFD;
import jedi.v7.trade.service.doc.user.TradeDoc4CFD;
import jedi.v7.trade.service.doc.user.UserDoc;

public class RecentTradeContentPanel extends PriceContentPanel {
	private MTP3ClientTable recentTradeTable;
	private PriceTableModel recentTradeTableModel;
	private PriceTableCellRenderer priceTableCellRenderer;
	/**
	 * Instrument code to the Date it was last traded; its keys are exactly the instruments offered
	 * to the table model.
	 */
	private Hashtable recentTradeMap;
	/**
	 * Instrument codes seen with isTableRecord true since the last refresh; eviction spares them
	 * while any unmarked entry exists.
	 */
	private HashSet tableRecordSet;

	public RecentTradeContentPanel(DockPanel dockPanel) {
		super(dockPanel);
	}

	protected TopControlPanel createTopControlPanel() {
		return null;
	}

	/**
	 * Needs recentTradeTable to exist already, so initComponent must have run before this is
	 * called.
	 */
	protected JComponent createWorkSpace() {
		JPanel workSpace = new JPanel(new BorderLayout());
		workSpace.add(new JScrollPane(recentTradeTable));
		recentTradeTable.getParent().setBackground(
				ClientColor.Color_TableScroll_bg);
		// The listener sits on the viewport, so a right-click on the empty area below the rows
		// still opens the menu. The popup trigger comes with the press or the release, by platform.
		recentTradeTable.getParent().addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				mouseReleased(e);
			}

			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) {
					JPopupMenu popMenu = new JPopupMenu();
					customizer.customize(popMenu);
					popMenu.show(recentTradeTable.getParent(), e.getX(),
							e.getY());
				}
			}
		});
		// Adds column selection to the table itself, separate from the viewport menu above.
		TablePopMenuCustomizer.installColumnSelectUnit(recentTradeTable);
		return workSpace;
	}

	/**
	 * The comparator goes on the sortable wrapper, not on the inner PriceTableModel that data is
	 * added to.
	 */
	private void initRecentTradeTable() {
		recentTradeTableModel = new PriceTableModel(false);
		recentTradeTable = new PriceTable(new MTP3SortableTableModel(
				recentTradeTableModel), PriceTypeInterface.PriceType_Common, PriceTableType.TableType_TraceTable) {

			public String getTableID() {
				return "recenttrade";
			}

			public int getVersion() {
				return 2;
			}
		};

		((MTP3SortableTableModel) recentTradeTable.getModel())
				.setComparator(new PriceNodeComparator());

		priceTableCellRenderer = new PriceTableCellRenderer();
		recentTradeTable.setDefaultCellRenderer(priceTableCellRenderer);
		// Fills the table at once from current orders and positions; recentTradeMap and
		// tableRecordSet must already exist.
		refreshRecentContentPanel();
	}

	/**
	 * Looks the code up in InstrumentDoc; an unknown code gives null, which the overload below
	 * ignores.
	 */
	public void addRecentTradeRecord(String instrument, Date tradeTime,
			boolean isTableRecord) {
		addRecentTradeRecord(InstrumentDoc.getInstrumentDoc().getInstrument(
				instrument), tradeTime, isTableRecord);
	}

	/**
	 * Decides whether to store tradeTime for the instrument, then evicts if needed and refits the
	 * columns. A new instrument is stored only if visible, and is not yet added to tableRecordSet
	 * even when isTableRecord is true. A known, marked instrument is updated only by a newer table
	 * record. A known, unmarked one is always overwritten, and becomes marked if isTableRecord.
	 * Example: EURUSD stored at 10:00 and unmarked, then an order at 10:00 marks it, then a
	 * position at 09:00 leaves 10:00 because the time is not newer.
	 */
	public void addRecentTradeRecord(Instrument instrument, Date tradeTime,
			boolean isTableRecord) {
		// Both values are needed: the Hashtable rejects null values, and eviction compares dates.
		if (instrument == null || tradeTime == null)
			return;
		Date origDate = getRecentTradeTime(instrument.getInstrument());

		if (origDate == null) {
			if (CommDataUtil.isInstrumentVisible(instrument)) {
				recentTradeMap.put(instrument.getInstrument(), tradeTime);
				// Both the instrument and its current quote are passed, so a new row shows prices
				// before the next tick.
				recentTradeTableModel.addData(instrument);
				recentTradeTableModel.addData(InstrumentDoc.getInstrumentDoc()
						.getQuoteData(instrument.getInstrument()));
			}
		} else {
			if (CommDataUtil.isInstrumentVisible(instrument)) {
				if (tableRecordSet.contains(instrument.getInstrument())) {
					if (isTableRecord && origDate.before(tradeTime)) {
						recentTradeMap.put(instrument.getInstrument(),
								tradeTime);
						recentTradeTableModel.addData(instrument);
						recentTradeTableModel
								.addData(InstrumentDoc.getInstrumentDoc()
										.getQuoteData(
												instrument.getInstrument()));
					}
				} else {
					if (isTableRecord) {
						tableRecordSet.add(instrument.getInstrument());
					}

					recentTradeMap.put(instrument.getInstrument(), tradeTime);
					recentTradeTableModel.addData(instrument);
					recentTradeTableModel
							.addData(InstrumentDoc.getInstrumentDoc()
									.getQuoteData(instrument.getInstrument()));

				}
			}

		}
		// Runs even when nothing was stored, so each call removes at most one entry.
		scanRecentTradeRecord();
		TableColumnInitUtil.initFitTable(recentTradeTable);
	}

	// Drops the oldest entry once the limit is exceeded, preferring
	// instruments that are not backed by an order or open position.
	private void scanRecentTradeRecord() {
		String delInstrument = "";
		if (recentTradeMap.size() <= 20)
			return;

		Set instrumetSet = recentTradeMap.keySet();
		Set tempInstruSet = new HashSet();
		tempInstruSet.addAll(instrumetSet);
		// What remains are the instruments not backed by an order or position, which are evicted
		// first.
		tempInstruSet.removeAll(tableRecordSet);
		if (tempInstruSet.isEmpty()) {
			String[] instruArray = (String[]) instrumetSet
					.toArray(new String[0]);
			Date date = null;
			for (int i = 0; i < instruArray.length; i++) {
				if (date == null) {
					date = getRecentTradeTime(instruArray[i]);
					delInstrument = instruArray[i];
				} else {
					Date tempDate = getRecentTradeTime(instruArray[i]);
					if (date.after(tempDate)) {
						date = tempDate;
						delInstrument = instruArray[i];
					}

				}
			}
		} else {
			String[] instruArray = (String[]) tempInstruSet
					.toArray(new String[0]);
			Date date = null;
			for (int i = 0; i < instruArray.length; i++) {
				if (date == null) {
					date = getRecentTradeTime(instruArray[i]);
					delInstrument = instruArray[i];
				} else {
					Date tempDate = getRecentTradeTime(instruArray[i]);
					if (date.after(tempDate)) {
						date = tempDate;
						delInstrument = instruArray[i];
					}

				}
			}
		}

		// The same code is removed from the map and the model, so the two stay in step.
		recentTradeMap.remove(delInstrument);
		recentTradeTableModel.removeInstrument(delInstrument);

	}

	public Date getRecentTradeTime(String instrument) {
		return (Date) recentTradeMap.get(instrument);
	}

	protected ContentPanelCfgHandler createContentPanelCfgHandler(
			File initCfgFile) {
		return new RecentTradeTableContentPanelCfgHandler(this, initCfgFile);
	}

	public String getPanelId() {
		return "recenttrade";
	}

	public String getPanelLabel() {
		return Lang.ContentPanelLabel_RecentTrade;
	}

	/**
	 * When saveNotRead is true it returns the per-user file path whether or not the file exists.
	 * When reading, it falls back to DefaultRecentTrade.xml if the user file is missing. If the
	 * RecentTrade entry is absent or disabled, reading gets the default file and saving gets null.
	 */
	protected File getInitCfgFile(boolean saveNotRead) {
		InitCaptainInfo initCaptainInfo = Configuration
				.getInitCaptainInfo("RecentTrade");
		if (initCaptainInfo != null && initCaptainInfo.isEnable()) {
			String fileName = initCaptainInfo.getFileName();
			String filePath = "";
			// The per-user file name is the client user name, an underscore, then the configured
			// file name, under user.dir/config/clientUICfg.
			filePath = System.getProperty("user.dir") + File.separator
					+ "config" + File.separator + "clientUICfg"
					+ File.separator + ClientAPI.getUserName() + "_" + fileName;
			File file = new File(filePath);
			if (saveNotRead)
				return file;
			else if (file.exists() && file.isFile())
				return file;
			filePath = System.getProperty("user.dir") + File.separator
					+ "config" + File.separator + "clientUICfg"
					+ File.separator + "DefaultRecentTrade.xml";
			return new File(filePath);
		} else {
			if (!saveNotRead) {
				String filePath = System.getProperty("user.dir")
						+ File.separator + "config" + File.separator
						+ "clientUICfg" + File.separator
						+ "DefaultRecentTrade.xml";
				return new File(filePath);
			}
			return null;
		}
	}

	protected void initComponent() {
		// Created before the table because initRecentTradeTable calls refreshRecentContentPanel,
		// which writes to both.
		recentTradeMap = new Hashtable();
		tableRecordSet = new HashSet();
		initRecentTradeTable();
	}

	public void unloadPanel() {
	}

	public boolean isPagable() {
		return false;
	}

	public PaginationHandler[] getAllPaginationHandler() {
		// Returns a one-element array holding the table model, or null when the model has not been
		// created.
		PaginationHandler handler = getCurrentPaginationHandler();
		if (handler != null) {
			return new PaginationHandler[] { getCurrentPaginationHandler() };
		}
		return null;
	}

	public PaginationHandler getCurrentPaginationHandler() {
		return recentTradeTableModel;
	}

	public int getAllRows() {
		return recentTradeTableModel.getAllRows();
	}

	public int getPageNum() {
		return recentTradeTableModel.getPageNum();
	}

	public void setCurrentPage(int pageIndex) {
		recentTradeTableModel.setCurrentPage(pageIndex);
	}

	public void setPageRows(int pageRows) {
		recentTradeTableModel.setPageRows(pageRows);
	}

	public int getPageRows() {
		return recentTradeTableModel.getPageRows();
	}

	/**
	 * The order follows the Hashtable's key iteration order, not the trade times.
	 */
	public String[] getInstruments() {
		return (String[]) recentTradeMap.keySet().toArray(new String[0]);
	}

	/**
	 * The account argument is not used; the whole mark set is rebuilt from all accounts.
	 */
	public void onOrderChanged(Long account) {
		refreshRecentContentPanel();
	}

	public void onTradeChanged(Long account) {
		refreshRecentContentPanel();
	}

	/**
	 * Clears the marks, then replays every account's orders and then its open positions as table
	 * records. An instrument still in the map is marked again by its first replayed record.
	 * Entries that were added by outside calls are not removed here, though they can be evicted
	 * when new records are added.
	 */
	private void refreshRecentContentPanel() {
		AccountStore[] store = UserDoc.getUserDoc().getAccountStoreArray();
		tableRecordSet.clear();
		if (store != null) {
			for (int i = 0; i < store.length; i++) {
				GroupDoc groupDoc = UserDoc.getUserDoc().getGroupDocByAccount(
						store[i].getAccountID());
				if (groupDoc != null) {
					OrderDoc4CFD orders = groupDoc.getOrderDoc4CFD();
					TOrders4CFD[] torders = orders.getTOrders4CFD();
					for (int k = 0; k < torders.length; k++) {
						addRecentTradeRecord(torders[k].getInstrument(),
								torders[k].getOpenTime(), true);
					}
				}
			}
		}

		if (store != null) {
			for (int i = 0; i < store.length; i++) {
				GroupDoc groupDoc = UserDoc.getUserDoc().getGroupDocByAccount(
						store[i].getAccountID());
				if (groupDoc != null) {
					TradeDoc4CFD openPosition = groupDoc.getTradeDoc4CFD();
					TTrade4CFD[] openPos = openPosition.getTTrade4CFD();
					for (int k = 0; k < openPos.length; k++) {
						addRecentTradeRecord(openPos[k].getInstrument(),
								openPos[k].getOpenTime(), true);
					}
				}
			}
		}
	}

	public void switchToCommMkt(Instrument[] instruments) {
	}

	public void onNewQuote(QuoteData quotedata) {
		recQuoteData(quotedata);

	}

	/**
	 * Puts the quote in the model, then recolours the buy label from the ask and the sell label
	 * from the bid against the last stored quote. Differences under 0.00001 count as equal and use
	 * black text. Example: ask 1.2345 against 1.2340 differs by 0.0005, so it is a rise and uses
	 * the rise colours.
	 */
	private void recQuoteData(QuoteData quoteData) {
		if (quoteData == null)
			return;
		if (recentTradeTableModel != null) {
			recentTradeTableModel.addData(quoteData);
		}
		// The runnables below need an effectively final copy of the quote.
		final QuoteData tempQuoteData = quoteData;
		if (priceTableCellRenderer != null) {
			final QuoteData origQuoteData = QuoteDataStore
					.getLastQuoteData(quoteData.getInstrument());
			final GradientLabel buyLabel = priceTableCellRenderer
					.getGradientLabel_Buy(quoteData.getInstrument());
			final GradientLabel sellLabel = priceTableCellRenderer
					.getGradientLabel_Sell(quoteData.getInstrument());
			if (buyLabel != null) {
				final boolean equals = Math.abs(quoteData.getAsk()
						- origQuoteData.getAsk()) < 0.00001;
				final boolean rise = quoteData.getAsk() > origQuoteData.getAsk();
				final Color fgColor = equals ? Color.BLACK : rise ? ClientColor.PriceTable_CellColor_fg_Rise
						: ClientColor.PriceTable_CellColor_fg_Fall;
				// When flashing, the first runnable applies the flash colours, or the plain buy
				// colours if the price is unchanged, and the second restores the plain colours.
				// Each one calls updateInstrument so the row repaints.
				if (isNeedFlash(quoteData)) {
					SwingTaskSequenceUtil.flashComponent(buyLabel,
							new Runnable() {
								public void run() {

									if (equals) {
										buyLabel.setStartColor(ClientColor.PriceTable_CellColor_Startbg_Buy);
										buyLabel.setMidColor(ClientColor.PriceTable_CellColor_Midbg_Buy);
										buyLabel.setEndColor(ClientColor.PriceTable_CellColor_Endbg_Buy);
										buyLabel.setForeground(fgColor);
									} else {

										Color startColor = rise ? ClientColor.PriceTable_CellColor_Startbg_Flash_Rise
												: ClientColor.PriceTable_CellColor_Startbg_Flash_Fall;
										Color midColor = rise ? ClientColor.PriceTable_CellColor_Midbg_Flash_Rise
												: ClientColor.PriceTable_CellColor_Midbg_Flash_Fall;
										Color endColor = rise ? ClientColor.PriceTable_CellColor_Endbg_Flash_Rise
												: ClientColor.PriceTable_CellColor_Endbg_Flash_Fall;
										Color flashFgColor = rise ? ClientColor.PriceTable_CellColor_fg_Flash_Rise
												: ClientColor.PriceTable_CellColor_fg_Flash_Fall;
										buyLabel.setStartColor(startColor);
										buyLabel.setMidColor(midColor);
										buyLabel.setEndColor(endColor);
										buyLabel.setForeground(flashFgColor);
									}
									recentTradeTableModel
											.updateInstrument(tempQuoteData
													.getInstrument());
								}
							}, new Runnable() {
								public void run() {
									buyLabel.setStartColor(ClientColor.PriceTable_CellColor_Startbg_Buy);
									buyLabel.setMidColor(ClientColor.PriceTable_CellColor_Midbg_Buy);
									buyLabel.setEndColor(ClientColor.PriceTable_CellColor_Endbg_Buy);
									buyLabel.setForeground(fgColor);
									recentTradeTableModel
											.updateInstrument(tempQuoteData
													.getInstrument());
								}
							});
				} else {
					// Without a flash, the colours are reset only when isNeedUpdate allows it, so
					// some ticks change nothing here.
					if (isNeedUpdate(quoteData)) {
						buyLabel.setStartColor(ClientColor.PriceTable_CellColor_Startbg_Buy);
						buyLabel.setMidColor(ClientColor.PriceTable_CellColor_Midbg_Buy);
						buyLabel.setEndColor(ClientColor.PriceTable_CellColor_Endbg_Buy);
						buyLabel.setForeground(fgColor);
						recentTradeTableModel.updateInstrument(tempQuoteData
								.getInstrument());
					}
				}

			}
			if (sellLabel != null) {
				final boolean equals = Math.abs(quoteData.getBid()
						- origQuoteData.getBid()) < 0.00001;
				final boolean rise = quoteData.getBid() > origQuoteData.getBid();
				final Color fgColor = equals ? Color.BLACK : rise ? ClientColor.PriceTable_CellColor_fg_Rise
						: ClientColor.PriceTable_CellColor_fg_Fall;
				// Same steps as for the buy label but on the bid. When the bid is unchanged, no
				// restore runnable is passed.
				if (isNeedFlash(quoteData)) {

					SwingTaskSequenceUtil.flashComponent(sellLabel,
							new Runnable() {
								public void run() {
									if (equals) {
										sellLabel.setStartColor(ClientColor.PriceTable_CellColor_Startbg_Sell);
										sellLabel.setMidColor(ClientColor.PriceTable_CellColor_Midbg_Sell);
										sellLabel.setEndColor(ClientColor.PriceTable_CellColor_Endbg_Sell);
										sellLabel.setForeground(fgColor);
									} else {
										Color startColor = rise ? ClientColor.PriceTable_CellColor_Startbg_Flash_Rise
												: ClientColor.PriceTable_CellColor_Startbg_Flash_Fall;
										Color midColor = rise ? ClientColor.PriceTable_CellColor_Midbg_Flash_Rise
												: ClientColor.PriceTable_CellColor_Midbg_Flash_Fall;
										Color endColor = rise ? ClientColor.PriceTable_CellColor_Endbg_Flash_Rise
												: ClientColor.PriceTable_CellColor_Endbg_Flash_Fall;
										Color flashFgColor = rise ? ClientColor.PriceTable_CellColor_fg_Flash_Rise
												: ClientColor.PriceTable_CellColor_fg_Flash_Fall;
										sellLabel.setStartColor(startColor);
										sellLabel.setMidColor(midColor);
										sellLabel.setEndColor(endColor);
										sellLabel.setForeground(flashFgColor);
									}
									recentTradeTableModel
											.updateInstrument(tempQuoteData
													.getInstrument());

								}
							}, equals ? null : new Runnable() {
								public void run() {
									sellLabel.setStartColor(ClientColor.PriceTable_CellColor_Startbg_Sell);
									sellLabel.setMidColor(ClientColor.PriceTable_CellColor_Midbg_Sell);
									sellLabel.setEndColor(ClientColor.PriceTable_CellColor_Endbg_Sell);
									sellLabel.setForeground(fgColor);
									recentTradeTableModel
											.updateInstrument(tempQuoteData
													.getInstrument());
								}
							});

				} else {
					if (isNeedUpdate(quoteData)) {
						sellLabel.setStartColor(ClientColor.PriceTable_CellColor_Startbg_Sell);
						sellLabel.setMidColor(ClientColor.PriceTable_CellColor_Midbg_Sell);
						sellLabel.setEndColor(ClientColor.PriceTable_CellColor_Endbg_Sell);
						sellLabel.setForeground(fgColor);
						recentTradeTableModel.updateInstrument(tempQuoteData
								.getInstrument());

					}
				}
			}
		}
	}

	public Icon getContentPanelIcon() {
		return IconImageFactory
				.getImageIcon(ClientImage.Icon_ContentPanel_RecentTrade);
	}

	/**
	 * Created when the object is constructed. The viewport listener reads it on each popup trigger
	 * and replaces the menu's items with the single switch-pairs action.
	 */
	private PopupMenuCustomizer customizer = new PopupMenuCustomizer() {
		public void customize(JPopupMenu menu) {
			menu.removeAll();
			menu.add(CommonActionFactory
					.getSwitchPricePairsAction_RecentTradePanel());
		}
	};

	/**
	 * Applies the new palette to the renderer, the table and the viewport background, then fires a
	 * full data change so every row is redrawn. The null checks allow this to run before the table
	 * is built.
	 */
	public void updateColor() {
		super.updateColor();
		if (recentTradeTable != null) {
			if (priceTableCellRenderer != null)
				priceTableCellRenderer.updateColor();
			recentTradeTable.updateColor();
			Container container = recentTradeTable.getParent();
			if (container != null)
				container.setBackground(ClientColor.Color_TableScroll_bg);
		}
		if (recentTradeTableModel != null)
			recentTradeTableModel.fireTableDataChanged();
	}

	public String[] getShowingInstrument() {
		return recentTradeTableModel.getShowingInstruments();
	}

	public JTable[] getAllTableComponents() {
		return new JTable[] { recentTradeTable };
	}

}
