package jedi.v7.P1.client;

import static jedi.v7.P1.client.TradingScreens.ACC;
import static jedi.v7.P1.client.TradingScreens.await;
import static jedi.v7.P1.client.TradingScreens.click;
import static jedi.v7.P1.client.TradingScreens.findAll;
import static jedi.v7.P1.client.TradingScreens.onEdt;
import static jedi.v7.P1.client.TradingScreens.run;
import static jedi.v7.P1.client.TradingScreens.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import java.awt.event.MouseEvent;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientColorCaptain;
import jedi.v7.P1.client.config.ClientLanguageCaptain;
import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.client.station.api.doc.APIDocCaptain;
import jedi.v7.comm.datastruct.DB.OtherClientConfig;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.KVLabel;
import jedi.v7.P1.client.frame.toolbar.AccountStatusPanel2;
import jedi.v7.P1.client.dialog.TradeDialog;
import jedi.v7.P1.client.frame.component.TradeResultPanel;
import jedi.v7.P1.client.frame.trade1.TradeTable;
import jedi.v7.P1.client.frame.price.PricePairsButton;
import jedi.v7.P1.client.frame.price.PriceTable;
import jedi.v7.P1.client.dialog.EditMktOrderDialog;
import jedi.v7.P1.client.dialog.InforSettingDialog;
import jedi.v7.P1.client.dialog.MessageToAccountDialog;
import jedi.v7.P1.client.frame.search.InstrumentWrapper;
import jedi.v7.P1.client.frame.openorder.TOrderTable;
import jedi.v7.P1.client.frame.price.PricePairsPanel;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.P1.client.frame.trace.FocusMKTFramePanel;
import jedi.v7.P1.client.frame.trace.RecentTradeFramePanel;
import com.jidesoft.grid.PropertyTable;
import jedi.v7.P1.client.frame.component.ClosePositionPanel;
import jedi.v7.P1.client.frame.component.EditOrderPanel;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.frame.component.GradientToggleButton;
import jedi.v7.P1.client.frame.toolbar.AccountInfoBar;
import jedi.v7.P1.client.frame.component.OpenOrderCommandPanel;
import jedi.v7.P1.client.frame.component.ValueRangeSpinner;
import jedi.v7.P1.client.frame.closeposition.ClosePositionTable;
import jedi.v7.P1.client.frame.foreign.ForeignDeliveryPanel;
import jedi.v7.P1.client.frame.foreign.request.ForeignRequest_Table;
import jedi.v7.P1.client.frame.message.MessageTable;
import jedi.v7.P1.client.frame.trade1.TradeHedgePanel;
import jedi.v7.comm.datastruct.DB.ForexDeliveryOrder;
import jedi.v7.P1.client.frame.openpos.TTradeTable;
import jedi.v7.P1.client.frame.openpossummary.OpenPosSummary_Table;
import jedi.v7.P1.client.frame.openpossummary.OpenPosSummary_TableCellNode;
import jedi.v7.P1.client.frame.price.PricePairs;
import jedi.v7.P1.client.frame.price.PricePairsBottomPanel;
import jedi.v7.P1.client.frame.price.TradeConfirmDialog;
import jedi.v7.P1.client.frame.pricewarning.PriceWarningCfgPanel;
import jedi.v7.P1.client.frame.pricewarning.PriceWarningDialog;
import jedi.v7.P1.client.frame.pricewarning.PriceWarningReachedInfoDialog;
import jedi.v7.P1.client.frame.pricewarning.PriceWarningTable;
import jedi.v7.P1.client.proxy.APIDataChangeListenerProxy;
import jedi.v7.P1.client.util.ActionManager;
import jedi.v7.P1.client.util.jasper.JasperReportDialog;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * The trading screens' jobs once each, from the program's main window against the stand-in server.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TradingJobsTest {

	@BeforeAll
	static void start() throws Exception {
		// a market order waits 4 s at market (the data file: 1.5 s): the one-click trade's cancel gets there in time also on a busy machine
		TradingScreens.start("4000");
	}

	@AfterAll
	static void stop() throws Exception {
		TradingScreens.stop();
	}

	static final String INST = "EUR/USD";
	static final double POINT = 0.00001;
	/** The position closed from its close dialog. */
	static long closedTicket;

	static int openOrders() {
		TOrders4CFD[] orders = UserDoc.getUserDoc().getGroupDocByAccount(ACC).getOrderDoc4CFD().getTOrders4CFD();
		return orders == null ? 0 : orders.length;
	}

	static TTrade4CFD[] trades() {
		TTrade4CFD[] trades = UserDoc.getUserDoc().getGroupDocByAccount(ACC).getTradeDoc4CFD().getTTrade4CFD();
		return trades == null ? new TTrade4CFD[0] : trades;
	}

	static boolean inWindow(java.awt.Component c, java.awt.Window w) {
		return SwingUtilities.getWindowAncestor(c) == w;
	}

	static boolean inside(java.awt.Component c, Class<?> ancestor) {
		return SwingUtilities.getAncestorOfClass(ancestor, c) != null;
	}

	static int openTrades() {
		TTrade4CFD[] trades = UserDoc.getUserDoc().getGroupDocByAccount(ACC).getTradeDoc4CFD().getTTrade4CFD();
		return trades == null ? 0 : trades.length;
	}

	/** Positions listed by the program's positions table. */
	static int tradesShown(TradeTable table) {
		int n = 0;
		for (Object row : table.getActualModel().getShowingData()) {
			if (row instanceof TTrade4CFD) {
				n++;
			}
		}
		return n;
	}

	/** The price board switched to its table lists the instruments with live quotes. */
	@Test
	@Order(1)
	void priceBoardShowsLiveQuotes() throws Exception {
		run(() -> JEDIContext.priceFramePanel.changeCurentContentPanel("pricetable"));
		PriceTable table = await(PriceTable.class, t -> t.getRowCount() >= 5);
		QuoteData first = onEdt(() -> (QuoteData) table.getValueAt(0, 2));
		waitFor("a new quote in the price table", () -> TradingScreens.onEdtQuiet(() -> {
			Object q = table.getValueAt(0, 2);
			return q instanceof QuoteData && q != first;
		}));
		run(() -> JEDIContext.priceFramePanel.changeCurentContentPanel("pricepairs"));
		// a right click on a tile opens its menu; its Price Change submenu shows the change in percent
		TradingScreens.rightClick(await(PricePairsButton.class, b -> inside(b, PricePairs.class)), 5, 5);
		JMenu change = await(JMenu.class, m -> Lang.CommLabel_Action_CurrentPriceChange.equals(m.getText()));
		run(() -> {
			for (java.awt.Component item : change.getMenuComponents()) {
				if (Lang.CommLabel_Action_PairsPercentStyle.equals(((JMenuItem) item).getText())) {
					((JMenuItem) item).doClick();
				}
			}
			change.getParent().setVisible(false);
		});
		assertEquals(2, onEdt(() -> ((PricePairsPanel) JEDIContext.priceFramePanel.getContentPanel("pricepairs")).getProfitLossStyle()));
	}

	/** A market order from the Trade menu's dialog opens a position, shown in the positions table. */
	@Test
	@Order(10)
	void marketOrderFromTradeDialog() throws Exception {
		int before = openTrades();
		run(() -> ActionManager.getAction("MKTTrade").actionPerformed(new ActionEvent(this, 0, "MKTTrade")));
		TradeDialog dialog = await(TradeDialog.class, d -> true);
		PricePairsButton buy = await(PricePairsButton.class,
				b -> Lang.CommLabel_Buy.equals(b.getBuySellLabelText()) && javax.swing.SwingUtilities.getWindowAncestor(b) == dialog);
		List<String> confirmed = tradeConfirmed(buy, () -> openTrades() == before + 1);
		// the price with the instrument's five digits, one lot as trade units
		assertTrue(confirmed.stream().anyMatch(t -> t.matches("1\\.\\d{5}")) && confirmed.contains("1"), confirmed.toString());
		TradeResultPanel<?> result = await(TradeResultPanel.class, p -> true);
		assertTrue(onEdt(() -> result.isTradeSucceed()));
		waitFor("the position in the positions table", () -> {
			try {
				return !findAll(TradeTable.class, t -> tradesShown(t) == before + 1).isEmpty();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		closeResults();
		run(() -> dialog.setVisible(false));
		assertEquals(before + 1, openTrades());
		// the colour scheme switched as the Settings menu does: the table's button cells and the bar's currency button take it
		String scheme = ClientColorCaptain.getColorName();
		run(() -> ClientColorCaptain.updateColor("Black"));
		try {
			TradeTable table = await(TradeTable.class, t -> tradesShown(t) == before + 1);
			GradientToggleButton currency = await(GradientToggleButton.class, b -> inside(b, AccountInfoBar.class));
			assertEquals(ClientColor.Color_Toolbar_ToggleButton_Startbg, onEdt(() -> currency.getStartbg()));
			assertEquals(ClientColor.Color_Toolbar_ToggleButton_Startbg, onEdt(() -> {
				int r = rowOf(table, trades()[0].getTicket());
				for (int c = 0; c < table.getColumnCount(); c++) {
					java.awt.Component cell = table.prepareRenderer(table.getCellRenderer(r, c), r, c);
					if (cell instanceof GradientToggleButton) {
						return ((GradientToggleButton) cell).getStartbg();
					}
				}
				return null;
			}));
		} finally {
			run(() -> ClientColorCaptain.updateColor(scheme));
		}
	}

	/** With the server's config showing the stop but not the limit, the trade dialog's Buy still opens a position. */
	@Test
	@Order(11)
	void marketOrderWithStopOnly() throws Exception {
		OtherClientConfig limit = APIDocCaptain.getOtherClientConfig(DBClientConfig.getClientConfigKey(DBClientConfig.propertyKey_MKTTradeLimit));
		String shown = limit.getValue();
		limit.setValue("false");
		try {
			int before = openTrades();
			run(() -> ActionManager.getAction("MKTTrade").actionPerformed(new ActionEvent(this, 0, "MKTTrade")));
			TradeDialog dialog = await(TradeDialog.class, d -> true);
			PricePairsButton buy = await(PricePairsButton.class,
					b -> Lang.CommLabel_Buy.equals(b.getBuySellLabelText()) && SwingUtilities.getWindowAncestor(b) == dialog);
			tradeConfirmed(buy, () -> openTrades() == before + 1);
			closeResults();
			run(() -> dialog.setVisible(false));
		} finally {
			limit.setValue(shown);
		}
	}

	/**
	 * Presses the trade dialog's button, then Submit in the confirm dialog that comes first (isOpenPositionConfirm), until
	 * done and the confirm dialog has gone with the trade's result.
	 */
	static List<String> tradeConfirmed(AbstractButton button, java.util.function.BooleanSupplier done) throws Exception {
		List<TradeConfirmDialog> earlier = findAll(TradeConfirmDialog.class, d -> true);
		click(button);
		TradeConfirmDialog confirm = await(TradeConfirmDialog.class, d -> !earlier.contains(d));
		List<String> texts = new java.util.ArrayList<String>();
		for (JLabel label : findAll(JLabel.class, l -> inWindow(l, confirm))) {
			texts.add(label.getText());
		}
		tradeUntil("the confirmed trade", await(JButton.class, b -> inWindow(b, confirm) && Lang.CommLabel_submit.equals(b.getText())),
				() -> done.getAsBoolean() && !TradingScreens.onEdtQuiet(() -> confirm.isShowing()));
		// the closed confirm dialog takes no more quotes
		assertTrue(!listening(confirm));
		return texts;
	}

	/** Whether the program's data-change fan-out still calls the listener. */
	static boolean listening(Object listener) throws Exception {
		java.lang.reflect.Field f = APIDataChangeListenerProxy.class.getDeclaredField("listenerVec");
		f.setAccessible(true);
		return ((java.util.Vector<?>) f.get(APIDataChangeListenerProxy.getInstance())).contains(listener);
	}

	static void closeResults() throws Exception {
		for (TradeResultPanel<?> p : findAll(TradeResultPanel.class, p -> true)) {
			run(() -> SwingUtilities.getWindowAncestor(p).dispose());
		}
	}

	/**
	 * The instrument chooser's menu adds an instrument to the watch list and shows an instrument's terms, the watch
	 * list's menu removes it, the recent trades list the one traded.
	 */
	@Test
	@Order(15)
	void watchListRecentTradesAndInstrumentInfo() throws Exception {
		run(() -> TradingScreens.mainFrame.showFrame("FocusMKTFrame"));
		FocusMKTFramePanel focus = await(FocusMKTFramePanel.class, p -> true);
		JMenu chooser = await(JMenu.class, m -> Lang.Menu_InstruChoose.equals(m.getText()));
		run(() -> chooser.dispatchEvent(new MouseEvent(chooser, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
		JTree tree = await(JTree.class, t -> inWindow(t, InforSettingDialog.getInstance()));
		chooserMenu(tree, "USD/CNY", Lang.CommLabel_Action_AppendFocusMktAction);
		waitFor("USD/CNY in the watch list", () -> watched(focus, "USD/CNY"));
		PriceTable list = await(PriceTable.class, t -> inside(t, FocusMKTFramePanel.class));
		rowMenu(list, o -> "USD/CNY".equals(String.valueOf(o)), Lang.CommLabel_Action_RemoveFocusMktAction);
		waitFor("USD/CNY out of the watch list", () -> !watched(focus, "USD/CNY"));
		run(() -> TradingScreens.mainFrame.showFrame("RecentTradeFrame"));
		RecentTradeFramePanel recent = await(RecentTradeFramePanel.class, p -> true);
		waitFor("the traded instrument among the recent trades",
				() -> java.util.Arrays.asList(TradingScreens.onEdtQuiet(() -> recent.getInstruments())).contains(INST));
		chooserMenu(tree, INST, Lang.CommLabel_Action_LookInstrumentInfo);
		PropertyTable info = await(PropertyTable.class, t -> t.getRowCount() > 0);
		assertEquals("0.1", onEdt(() -> {
			for (int r = 0; r < info.getRowCount(); r++) {
				if (Lang.CommLabel_MinTradeUnits.equals(info.getValueAt(r, 0))) {
					return info.getValueAt(r, 1);
				}
			}
			return null;
		}));
		run(() -> SwingUtilities.getWindowAncestor(info).setVisible(false));
		run(() -> InforSettingDialog.getInstance().setVisible(false));
		run(() -> TradingScreens.mainFrame.showFrame("PriceFrame"));
	}

	/** The watch list switched to its price tiles shows the button that shows and hides their control panel. */
	@Test
	@Order(16)
	void watchListTilesOfferTheirControlPanel() throws Exception {
		run(() -> TradingScreens.mainFrame.showFrame("FocusMKTFrame"));
		FocusMKTFramePanel focus = await(FocusMKTFramePanel.class, p -> true);
		String first = onEdt(() -> focus.getCurrentContentPanelInfo().getPanelId());
		run(() -> focus.changeCurentContentPanel("pricepairs"));
		await(GradientToggleButton.class, b -> SwingUtilities.isDescendingFrom(b, focus.getFrameTitleBar()));
		run(() -> focus.changeCurentContentPanel(first));
		run(() -> TradingScreens.mainFrame.showFrame("PriceFrame"));
	}

	static boolean watched(FocusMKTFramePanel focus, String inst) {
		return java.util.Arrays.asList(TradingScreens.onEdtQuiet(() -> focus.getInstruments())).contains(inst);
	}

	/** Right-clicks the chooser's row of the instrument (groups expanded) and chooses the menu item. */
	static void chooserMenu(JTree tree, String inst, String item) throws Exception {
		java.awt.Rectangle r = onEdt(() -> {
			for (int row = 0; row < tree.getRowCount(); row++) {
				tree.expandRow(row);
				Object o = ((javax.swing.tree.DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject();
				if (o instanceof InstrumentWrapper && inst.equals(((InstrumentWrapper) o).getInstrument().getInstrument())) {
					return tree.getRowBounds(row);
				}
			}
			return null;
		});
		TradingScreens.rightClick(tree, r.x + 5, r.y + r.height / 2);
		TradingScreens.choose(item);
	}

	/** With one-click trading on, a click on a price tile's Buy opens a position at once. */
	@Test
	@Order(20)
	void oneClickTradeFromPriceTile() throws Exception {
		int before = openTrades();
		PricePairsBottomPanel bottom = await(PricePairsBottomPanel.class, p -> INST.equals(p.getInstrument()));
		JCheckBox clickTrade = await(JCheckBox.class, b -> SwingUtilities.isDescendingFrom(b, bottom));
		if (!onEdt(() -> clickTrade.isSelected())) {
			click(clickTrade);
		}
		assertTrue(onEdt(() -> ClickTradeContext.getInstance().getClickTradeState(INST).isClickTrade()));
		PricePairs tile = (PricePairs) SwingUtilities.getAncestorOfClass(PricePairs.class, bottom);
		PricePairsButton buy = await(PricePairsButton.class,
				b -> SwingUtilities.isDescendingFrom(b, tile) && Lang.CommLabel_Buy.equals(b.getBuySellLabelText()));
		tradeUntil("the one-click position", buy, () -> openTrades() == before + 1);
		// once that one is done (its waiting window gone, the tile's buttons back), a click trade cancelled while it
		// waits at market opens nothing
		closeMessage();
		waitFor("the first click trade's end", () -> {
			try {
				return onEdt(buy::isEnabled) && findAll(GradientButton.class, b -> Lang.CommLabel_Cancel.equals(b.getText())).isEmpty();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		SwingUtilities.invokeLater(buy::doClick);
		click(await(GradientButton.class, b -> Lang.CommLabel_Cancel.equals(b.getText())));
		await(JOptionPane.class, p -> ClientLanguageCaptain.getErrorCodeLabel("ERR_Cancelled").equals(p.getMessage()));
		assertEquals(before + 1, openTrades());
		closeMessage();
		click(clickTrade);
		TradingScreens.closeModalDialogs();
	}

	/** An entry order from the trade dialog's order tab is kept by the server and listed. */
	@Test
	@Order(30)
	void entryOrderFromTradeDialog() throws Exception {
		int before = openOrders();
		run(() -> ActionManager.getAction("CMDTrade").actionPerformed(new ActionEvent(this, 0, "CMDTrade")));
		OpenOrderCommandPanel panel = await(OpenOrderCommandPanel.class, p -> true);
		click(await(JRadioButton.class, b -> SwingUtilities.isDescendingFrom(b, panel) && Lang.CommLabel_Buy.equals(b.getText())));
		click(await(JRadioButton.class, b -> SwingUtilities.isDescendingFrom(b, panel) && Lang.CommLabel_BeforeCancel.equals(b.getText())));
		// a buy limit 200 points under the market
		double price = InstrumentDoc.getInstrumentDoc().getQuoteData(TradeDialog.getDiaplayInstrument()).getAsk() - 200 * POINT;
		JTextField priceText = priceText(panel, price);
		run(() -> priceText.setText(String.format(java.util.Locale.US, "%.5f", price)));
		click(await(GradientButton.class, b -> SwingUtilities.isDescendingFrom(b, panel) && Lang.CommLabel_Commit.equals(b.getText())));
		TradeResultPanel<?> result = await(TradeResultPanel.class, p -> true);
		assertTrue(onEdt(() -> result.isTradeSucceed()));
		waitFor("the new order", () -> openOrders() == before + 1);
		run(() -> SwingUtilities.getWindowAncestor(result).setVisible(false));
	}

	/** A stop loss set on a position in its edit dialog becomes the position's stop order. */
	@Test
	@Order(50)
	void setStopLossOnPosition() throws Exception {
		TTrade4CFD trade = trades()[0];
		run(() -> EditMktOrderDialog.showTradeDialog(trade.getTicket(), EditMktOrderDialog.PreferPanel_EditOpenPos));
		jedi.v7.P1.client.frame.component.new2.EditPositionPanel panel = await(jedi.v7.P1.client.frame.component.new2.EditPositionPanel.class, p -> true);
		JCheckBox stopBox = await(JCheckBox.class, b -> SwingUtilities.isDescendingFrom(b, panel) && Lang.CommLabel_StopPrice.equals(b.getText()));
		click(stopBox);
		// a stop 300 points under the market, which the walk of the price does not reach during the tests
		double stop = Math.round((InstrumentDoc.getInstrumentDoc().getQuoteData(INST).getBid() - 300 * POINT) / POINT) * POINT;
		java.awt.Container stopSpinner = SwingUtilities.getAncestorOfClass(ValueRangeSpinner.class, stopBox);
		JTextField stopText = await(JTextField.class, f -> SwingUtilities.isDescendingFrom(f, stopSpinner) && f.isEditable());
		run(() -> stopText.setText(String.format(java.util.Locale.US, "%.5f", stop)));
		click(await(GradientButton.class, b -> SwingUtilities.isDescendingFrom(b, panel) && Lang.CommLabel_Commit.equals(b.getText())));
		waitFor("the stop order of the position", () -> {
			TTrade4CFD t = UserDoc.getUserDoc().getTrade4CFD(trade.getTicket());
			TOrders4CFD o = t == null ? null : UserDoc.getUserDoc().getOrder4CFD(t.getCorOrderID());
			return o != null && Math.abs(o.getCurrentStopPrice() - stop) < 1e-7;
		});
		EditMktOrderDialog dialog = await(EditMktOrderDialog.class, d -> true);
		run(() -> dialog.setVisible(false));
	}

	/** The good-till-cancelled order is modified from the orders table's menu and stays so, then cancelled. */
	@Test
	@Order(60)
	void modifyAndCancelOrder() throws Exception {
		// the entry order from the trade dialog: the orders also hold the position's stop order, which the orders table does not list
		TOrders4CFD order = java.util.Arrays.stream(UserDoc.getUserDoc().getGroupDocByAccount(ACC).getOrderDoc4CFD().getTOrders4CFD())
				.filter(o -> o.getCorrespondingTicket() == 0).findFirst().get();
		run(() -> TradingScreens.mainFrame.showFrame("OrderFrame"));
		TOrderTable orders = await(TOrderTable.class, t -> true);
		java.util.function.Predicate<Object> row = o -> o instanceof TOrders4CFD && ((TOrders4CFD) o).getOrderID() == order.getOrderID();
		rowMenu(orders, row, Lang.CommLabel_Action_EditOrder);
		EditOrderPanel panel = await(EditOrderPanel.class, p -> true);
		double newPrice = Math.round((order.getLimitPrice() - 10 * POINT) / POINT) * POINT;
		JTextField priceText = priceText(panel, order.getLimitPrice());
		run(() -> priceText.setText(String.format(java.util.Locale.US, "%.5f", newPrice)));
		click(await(GradientButton.class, b -> SwingUtilities.isDescendingFrom(b, panel) && Lang.CommLabel_Commit.equals(b.getText())));
		// read once: applying a change takes the order out and puts the new one in
		AtomicReference<TOrders4CFD> modified = new AtomicReference<TOrders4CFD>();
		waitFor("the modified order", () -> {
			modified.set(UserDoc.getUserDoc().getOrder4CFD(order.getOrderID()));
			return modified.get() != null && Math.abs(modified.get().getLimitPrice() - newPrice) < 1e-7;
		});
		assertEquals(null, modified.get().getExpiryTime());
		TradingScreens.closeModalDialogs();
		rowMenu(orders, row, Lang.CommLabel_Action_EditOrder);
		EditOrderPanel again = await(EditOrderPanel.class, p -> true);
		click(await(GradientButton.class, b -> SwingUtilities.isDescendingFrom(b, again) && Lang.CommLabel_Delete.equals(b.getText())));
		waitFor("the cancel notice", () -> closeMessage());
		TradingScreens.closeModalDialogs();
		waitFor("the cancelled order", () -> UserDoc.getUserDoc().getOrder4CFD(order.getOrderID()) == null);
	}

	/** A position is closed from its close dialog; it leaves the positions table. */
	@Test
	@Order(40)
	void closePosition() throws Exception {
		int before = openTrades();
		TTrade4CFD trade = trades()[0];
		closedTicket = trade.getTicket();
		run(() -> EditMktOrderDialog.showTradeDialog(trade.getTicket(), EditMktOrderDialog.PreferPanel_CloseOpenPos));
		ClosePositionPanel panel = await(ClosePositionPanel.class, p -> true);
		PricePairsButton close = await(PricePairsButton.class, b -> SwingUtilities.isDescendingFrom(b, panel) && b.isEnabled());
		click(close);
		// closing asks for a confirmation (TradePositionConfig)
		TradeConfirmDialog confirm = await(TradeConfirmDialog.class, d -> true);
		tradeUntil("the closed position", await(JButton.class, b -> inWindow(b, confirm) && Lang.CommLabel_submit.equals(b.getText())),
				() -> UserDoc.getUserDoc().getTrade4CFD(trade.getTicket()) == null);
		assertEquals(before - 1, openTrades());
		waitFor("the positions table without it", () -> {
			try {
				return !findAll(TradeTable.class, t -> tradesShown(t) == before - 1).isEmpty();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	/** The positions frame, the position summary and today's closed positions show the trades made above. */
	@Test
	@Order(45)
	void positionsSummaryAndClosedPositions() throws Exception {
		run(() -> TradingScreens.mainFrame.showFrame("PositionFrame"));
		waitFor("the positions frame listing the open positions", () -> rowsOf(TTradeTable.class) == openTrades());
		run(() -> TradingScreens.mainFrame.showFrame("OpenPosSummaryFrame"));
		OpenPosSummary_Table summary = await(OpenPosSummary_Table.class, t -> true);
		waitFor("the summary row of " + INST, () -> TradingScreens.onEdtQuiet(() -> {
			for (OpenPosSummary_TableCellNode n : summary.getActualModel().getShowingData()) {
				if (INST.equals(n.getInstrument()) && Math.abs(n.getBuyLots() - openTrades()) < 1e-9) {
					return true;
				}
			}
			return false;
		}));
		run(() -> TradingScreens.mainFrame.showFrame("ClosedPositionFrame"));
		ClosePositionTable closed = await(ClosePositionTable.class, t -> true);
		waitFor("the deal closed from its close dialog", () -> TradingScreens.onEdtQuiet(() -> closed.getActualModel().getShowingData().size() >= 1));
		// the account bar's margin is the open positions' used margin
		KVLabel margin = await(KVLabel.class, l -> "usedMargin".equalsIgnoreCase(String.valueOf(l.getKey())));
		waitFor("the bar's used margin", () -> TradingScreens.onEdtQuiet(() -> {
			double used = UserDoc.getUserDoc().getAccountStore(ACC).getC_openMarginUsed();
			return used > 0 && Math.abs(Double.parseDouble(margin.getValueLabel().getText().replace(",", "")) - used) < 0.01;
		}));
	}

	/** With a USD/JPY position open the account bar keeps its figures, converted to the account's USD. */
	@Test
	@Order(100)
	void usdJpyPositionKeepsTheAccountBar() throws Exception {
		int before = openTrades();
		double usedBefore = UserDoc.getUserDoc().getAccountStore(ACC).getC_openMarginUsed();
		PricePairsBottomPanel bottom = await(PricePairsBottomPanel.class, p -> "USD/JPY".equals(p.getInstrument()));
		JCheckBox clickTrade = await(JCheckBox.class, b -> SwingUtilities.isDescendingFrom(b, bottom));
		if (!onEdt(() -> clickTrade.isSelected())) {
			click(clickTrade);
		}
		PricePairs tile = (PricePairs) SwingUtilities.getAncestorOfClass(PricePairs.class, bottom);
		PricePairsButton buy = await(PricePairsButton.class,
				b -> SwingUtilities.isDescendingFrom(b, tile) && Lang.CommLabel_Buy.equals(b.getBuySellLabelText()));
		tradeUntil("the USD/JPY position", buy, () -> openTrades() == before + 1);
		click(clickTrade);
		TradingScreens.closeModalDialogs();
		AccountStatusPanel2 bar = await(AccountStatusPanel2.class, p -> true);
		// the bar's used margin takes in the new position's, at least 0.1 lot x 100,000 USD x 1% = 100 USD
		KVLabel margin = await(KVLabel.class, l -> SwingUtilities.isDescendingFrom(l, bar) && "usedMargin".equalsIgnoreCase(String.valueOf(l.getKey())));
		waitFor("the bar's used margin with the USD/JPY position", () -> TradingScreens.onEdtQuiet(() -> {
			String used = margin.getValueLabel().getText().replace(",", "");
			return used.matches("[0-9.]+") && Double.parseDouble(used) > usedBefore + 50;
		}));
		for (KVLabel figure : findAll(KVLabel.class, k -> SwingUtilities.isDescendingFrom(k, bar))) {
			String text = onEdt(() -> figure.getValueLabel().getText());
			assertTrue(!text.contains("---"), figure.getKey() + ": " + text);
		}
	}

	/** With Merge by Instrument on, the positions frame drops its merged rows once the last positions are closed. */
	@Test
	@Order(110)
	void mergedPositionsGoWhenAllClosed() throws Exception {
		jedi.v7.client.station.api.trade.TradeAPI api = jedi.v7.client.station.api.trade.TradeAPI.getInstance();
		if (openTrades() == 0) {
			assertEquals(0, api.doMKTCFDTrade(api.createMktCFDTradeIP(ACC, INST, true, 1, 0, 0, true, null, 0, 0, false)).getResult());
		}
		run(() -> TradingScreens.mainFrame.showFrame("PositionFrame"));
		JCheckBox merge = await(JCheckBox.class, b -> Lang.CommLabel_IntegrateBox.equals(b.getText()));
		click(merge);
		try {
			waitFor("the merged rows", () -> rowsOf(TTradeTable.class) > 0);
			java.util.Map<String, List<Long>> sides = new java.util.HashMap<String, List<Long>>();
			for (TTrade4CFD t : trades()) {
				sides.computeIfAbsent(t.getInstrument() + "/" + t.getBuySell(), k -> new java.util.ArrayList<Long>()).add(t.getTicket());
			}
			for (List<Long> tickets : sides.values()) {
				TTrade4CFD t = UserDoc.getUserDoc().getTrade4CFD(tickets.get(0));
				assertEquals(0, api.doMKTCFDTrade(api.createCLOSE_N_FIXED_TRADES_MKT_CFDTrade(ACC, t.getInstrument(), t.getBuySell() != 1, 0, 0,
						tickets.stream().mapToLong(Long::longValue).toArray())).getResult());
			}
			// a pending order of an earlier case may fill meanwhile: its side is the one row left
			waitFor("the positions closed", () -> java.util.Arrays.stream(trades())
					.noneMatch(t -> sides.values().stream().anyMatch(tickets -> tickets.contains(t.getTicket()))));
			waitFor("the merged rows gone", () -> rowsOf(TTradeTable.class)
					== java.util.Arrays.stream(trades()).map(t -> t.getInstrument() + "/" + t.getBuySell()).distinct().count());
		} finally {
			click(merge);
		}
	}

	static int rowsOf(Class<? extends JTable> type) {
		try {
			List<? extends JTable> tables = findAll(type, t -> true);
			return tables.isEmpty() ? -1 : TradingScreens.onEdtQuiet(() -> tables.get(0).getRowCount());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The View menu's item for a frame shows or hides it. */
	@Test
	@Order(70)
	void viewMenuTogglesFrame() throws Exception {
		String key = "OpenPosSummaryFrame";
		boolean before = onEdt(() -> TradingScreens.mainFrame.getJEDIDockFrame(key).isShowing());
		for (int i = 1; i <= 2; i++) {
			JMenu view = await(JMenu.class, m -> Lang.Menu_Win.equals(m.getText()));
			click(view);
			click(await(JCheckBoxMenuItem.class, m -> Lang.FrameTitle_OpenPosSummary.equals(m.getText())));
			final boolean expected = i == 1 ? !before : before;
			waitFor("the frame toggled", () -> TradingScreens.onEdtQuiet(() -> TradingScreens.mainFrame.getJEDIDockFrame(key).isShowing() == expected));
			run(() -> javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath());
		}
		// File > Restore Default Layout brings a hidden frame back
		run(() -> TradingScreens.mainFrame.hideFrame("PriceFrame"));
		JMenu file = await(JMenu.class, m -> Lang.Menu_File.equals(m.getText()));
		SwingUtilities.invokeLater(() -> file.getItem(0).doClick());
		JOptionPane confirm = await(JOptionPane.class, p -> Lang.Menu_SaveLayout.equals(p.getMessage()));
		run(() -> confirm.setValue(JOptionPane.OK_OPTION));
		waitFor("the frame restored", () -> TradingScreens.onEdtQuiet(() -> TradingScreens.mainFrame.getJEDIDockFrame("PriceFrame").isShowing()));
	}

	/** A buy and a sell are hedged from the positions table's menu; a position is asked for forex delivery and the request is listed. */
	@Test
	@Order(75)
	void hedgeAndForexDelivery() throws Exception {
		final long buyTicket = openFromTradeDialog(true).getTicket();
		final long sellTicket = openFromTradeDialog(false).getTicket();
		// the menu offers Hedge once the table shows both sides
		TradeTable table = await(TradeTable.class, t -> rowOf(t, buyTicket) >= 0 && rowOf(t, sellTicket) >= 0);
		rowMenu(table, ticket(buyTicket), Lang.Hedge);
		int before = openTrades();
		JButton commit = await(JButton.class, b -> inside(b, TradeHedgePanel.class) && Lang.CommLabel_Commit.equals(b.getText()));
		SwingUtilities.invokeLater(() -> commit.doClick());
		// the sell is hedged against a buy: both are closed
		waitFor("the hedged positions closed", () -> UserDoc.getUserDoc().getTrade4CFD(sellTicket) == null && openTrades() == before - 2);
		TradingScreens.closeModalDialogs();

		TTrade4CFD delivered = openFromTradeDialog(true);
		rowMenu(await(TradeTable.class, t -> tradesShown(t) >= 1), ticket(delivered.getTicket()), Lang.LANG10104);
		ForeignDeliveryPanel form = await(ForeignDeliveryPanel.class, p -> true);
		List<JTextField> fields = findAll(JTextField.class, f -> SwingUtilities.isDescendingFrom(f, form) && f.isEditable());
		run(() -> {
			for (JTextField f : fields) {
				f.setText("12345 Demo Street");
			}
		});
		JButton ok = await(JButton.class, b -> SwingUtilities.isDescendingFrom(b, form) && Lang.CommLabel_OK.equals(b.getText()));
		SwingUtilities.invokeLater(() -> ok.doClick());
		waitFor("the commit notice", () -> closeMessage());
		run(() -> TradingScreens.mainFrame.showFrame("ForeignRequestFrame"));
		ForeignRequest_Table requests = await(ForeignRequest_Table.class, t -> true);
		// its menu cancels the request
		rowMenu(requests, o -> o instanceof ForexDeliveryOrder && ((ForexDeliveryOrder) o).getTicket() == delivered.getTicket(), Lang.LANG10107);
		TradingScreens.answer(JOptionPane.YES_OPTION);
		JOptionPane done = await(JOptionPane.class, o -> Lang.CommLabel_CommitSuccess.equals(o.getMessage()));
		run(() -> SwingUtilities.getWindowAncestor(done).dispose());
	}

	static java.util.function.Predicate<Object> ticket(long ticket) {
		return o -> o instanceof TTrade4CFD && ((TTrade4CFD) o).getTicket() == ticket;
	}

	/** Opens a position from the Trade menu's dialog (a new one, not netted) and gives it. */
	static TTrade4CFD openFromTradeDialog(boolean buy) throws Exception {
		java.util.Set<Long> before = new java.util.HashSet<Long>();
		for (TTrade4CFD t : trades()) {
			before.add(t.getTicket());
		}
		run(() -> ActionManager.getAction("MKTTrade").actionPerformed(new ActionEvent(new Object(), 0, "MKTTrade")));
		TradeDialog dialog = await(TradeDialog.class, d -> true);
		JCheckBox openNew = await(JCheckBox.class, b -> inWindow(b, dialog) && Lang.CommLabel_ForceOpen.equals(b.getText()));
		if (!onEdt(() -> openNew.isSelected())) {
			click(openNew);
		}
		String side = buy ? Lang.CommLabel_Buy : Lang.CommLabel_Sell;
		PricePairsButton button = await(PricePairsButton.class, b -> side.equals(b.getBuySellLabelText()) && inWindow(b, dialog) && b.isEnabled());
		tradeConfirmed(button, () -> trades().length > before.size());
		closeResults();
		run(() -> dialog.setVisible(false));
		AtomicReference<TTrade4CFD> opened = new AtomicReference<TTrade4CFD>();
		waitFor("the new position", () -> {
			for (TTrade4CFD t : trades()) {
				if (!before.contains(t.getTicket())) {
					opened.set(t);
				}
			}
			return opened.get() != null;
		});
		return opened.get();
	}

	/** Right-clicks (column 0 of) the table's first row whose object passes the test and chooses the menu item. */
	static void rowMenu(JTable table, java.util.function.Predicate<Object> row, String item) throws Exception {
		waitFor("the row", () -> TradingScreens.onEdtQuiet(() -> {
			for (int r = 0; r < table.getRowCount(); r++) {
				if (row.test(table.getValueAt(r, 0))) {
					// found and clicked in one go: a refresh of the table in between could move the row
					java.awt.Rectangle cell = table.getCellRect(r, 0, true);
					TradingScreens.rightClickOnEdt(table, cell.x + 2, cell.y + cell.height / 2);
					return true;
				}
			}
			return false;
		}));
		TradingScreens.choose(item);
	}

	static int rowOf(TradeTable table, long ticket) {
		for (int row = 0; row < table.getRowCount(); row++) {
			Object v = table.getValueAt(row, 0);
			if (v instanceof TTrade4CFD && ((TTrade4CFD) v).getTicket() == ticket) {
				return row;
			}
		}
		return -1;
	}

	/** The day's account report (Account Report menu) lists the deal closed from its close dialog. */
	@Test
	@Order(85)
	void dayReportListsClosedDeal() throws Exception {
		run(() -> ActionManager.getAction("ShowReport_AccSummary_Day").actionPerformed(new ActionEvent(this, 0, "Day")));
		JasperReportDialog report = await(JasperReportDialog.class, d -> true);
		waitFor("the closed deal in the report", () -> {
			try {
				for (JTable t : findAll(JTable.class, x -> inWindow(x, report))) {
					boolean found = TradingScreens.onEdt(() -> {
						for (int r = 0; r < t.getRowCount(); r++) {
							// the ticket column shows "ticket(split)"
							java.awt.Component cell = t.prepareRenderer(t.getCellRenderer(r, 0), r, 0);
							if (cell instanceof javax.swing.JLabel && String.valueOf(((javax.swing.JLabel) cell).getText()).startsWith(closedTicket + "(")) {
								return true;
							}
						}
						return false;
					});
					if (found) {
						return true;
					}
				}
				return false;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		run(() -> report.setVisible(false));
	}

	/** The weekly account report runs up to the trade day also where a week starts on Monday. */
	@Test
	@Order(86)
	void weekReportEndsOnTheTradeDay() throws Exception {
		run(() -> {
			java.util.Locale format = java.util.Locale.getDefault(java.util.Locale.Category.FORMAT);
			java.util.Locale.setDefault(java.util.Locale.Category.FORMAT, java.util.Locale.UK);
			try {
				ActionManager.getAction("ShowReport_AccSummary_Week").actionPerformed(new ActionEvent(this, 0, "Week"));
			} finally {
				java.util.Locale.setDefault(java.util.Locale.Category.FORMAT, format);
			}
		});
		JasperReportDialog report = await(JasperReportDialog.class, d -> true);
		JLabel period = await(JLabel.class, l -> inWindow(l, report) && String.valueOf(l.getText()).startsWith(Lang.CommLabel_From + " "));
		String[] range = onEdt(() -> period.getText()).split(" ");
		assertTrue(range[1].compareTo(range[3]) <= 0, period.getText());
		run(() -> report.setVisible(false));
	}

	/** The message frame lists the server's messages; a new one arrives while logged in. */
	@Test
	@Order(80)
	void messagesListedAndReceived() throws Exception {
		run(() -> TradingScreens.mainFrame.showFrame("MessageFrame"));
		MessageTable table = await(MessageTable.class, t -> t.getRowCount() >= 1);
		int before = onEdt(() -> table.getRowCount());
		assertTrue(TradingScreens.server.sendMessage(TradingScreens.USER, "Notice", "Market closes early"));
		waitFor("the new message in the message table", () -> TradingScreens.onEdtQuiet(() -> table.getRowCount() == before + 1));
		// its menu shows a message
		rowMenu(table, o -> o instanceof MessageToAccount, Lang.CommLabel_Action_MsgContext);
		MessageToAccountDialog shown = await(MessageToAccountDialog.class, d -> true);
		run(() -> shown.dispose());
	}

	/** With the home-page setting on (its default), the server's Popwin page opens with the main window. */
	@Test
	@Order(5)
	void homePagePopupAtLogin() throws Exception {
		javax.swing.JEditorPane page = await(javax.swing.JEditorPane.class, p -> p.getPage() != null && p.getPage().getPath().endsWith("/popwin"));
		run(() -> SwingUtilities.getWindowAncestor(page).dispose());
	}

	/** A price warning added in its dialog is listed and, when the price gets there, alerts. */
	@Test
	@Order(90)
	void priceWarningAddedAndReached() throws Exception {
		run(() -> ActionManager.getAction("PriceWarning").actionPerformed(new ActionEvent(this, 0, "PriceWarning")));
		run(() -> PriceWarningDialog.showDialog(INST, true));
		PriceWarningCfgPanel cfg = await(PriceWarningCfgPanel.class, p -> true);
		JTextField priceField = await(JTextField.class, f -> SwingUtilities.isDescendingFrom(f, cfg) && f.isEditable());
		GradientButton commit = await(GradientButton.class, b -> SwingUtilities.isDescendingFrom(b, cfg) && Lang.CommLabel_Commit.equals(b.getText()));
		PriceWarningTable table = await(PriceWarningTable.class, t -> true);
		// one warning 6 points above the ask and one 6 points under it: any move of the price reaches one
		String[] ways = { Lang.CommLabel_CompareWay_Bigger, Lang.CommLabel_CompareWay_Smaller };
		for (int i = 0; i < ways.length; i++) {
			final String way = ways[i];
			final int sign = i == 0 ? 1 : -1;
			final int listed = onEdt(() -> table.getRowCount()) + 1;
			final long[] sent = { 0 };
			click(await(JRadioButton.class, b -> SwingUtilities.isDescendingFrom(b, cfg) && way.equals(b.getText())));
			waitFor("the warning listed", () -> {
				// a refusal (the price moved past it meanwhile) is answered and the warning entered again
				if (!closeMessage() && System.currentTimeMillis() - sent[0] > 2000
						&& TradingScreens.onEdtQuiet(() -> commit.isEnabled() && table.getRowCount() < listed)) {
					sent[0] = System.currentTimeMillis();
					double ask = InstrumentDoc.getInstrumentDoc().getQuoteData(INST).getAsk();
					SwingUtilities.invokeLater(() -> {
						priceField.setText(String.format(java.util.Locale.US, "%.5f", ask + sign * 6 * POINT));
						commit.doClick();
					});
				}
				return TradingScreens.onEdtQuiet(() -> table.getRowCount() >= listed && commit.isEnabled());
			});
		}
		// the price walks about 3 points a second: it leaves the 12-point band within seconds
		waitFor("the reached-warning alert", 60000, () -> {
			try {
				return !findAll(PriceWarningReachedInfoDialog.class, d -> true).isEmpty();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// the table's menu deletes a warning
		Object warning = onEdt(() -> table.getValueAt(0, 0));
		rowMenu(table, o -> o == warning, Lang.CommLabel_Action_DelPriceWarning);
		TradingScreens.answer(JOptionPane.OK_OPTION);
		waitFor("the warning deleted", () -> TradingScreens.onEdtQuiet(() -> {
			for (int r = 0; r < table.getRowCount(); r++) {
				if (table.getValueAt(r, 0) == warning) {
					return false;
				}
			}
			return true;
		}));
	}

	/** The spare price warning dialog opens on the instrument asked for, also when shown again. */
	@Test
	@Order(200)
	void sparePriceWarningDialogTakesTheInstrument() throws Exception {
		for (String inst : new String[] { "USD/JPY", "GBP/USD" }) {
			run(() -> unused.jedi.v7.P1.client.frame.pricewarning.new1.PriceWarningDialog.showDialog(inst, true));
			unused.jedi.v7.P1.client.frame.pricewarning.new1.PriceWarningPanel panel =
					await(unused.jedi.v7.P1.client.frame.pricewarning.new1.PriceWarningPanel.class, p -> true);
			assertEquals(inst, onEdt(() -> panel.getDiaplayInstrument()));
			run(() -> SwingUtilities.getWindowAncestor(panel).setVisible(false));
		}
	}

	/** The text field of the panel's price spinner: the one showing a price near the given one. */
	static JTextField priceText(java.awt.Container panel, double near) throws Exception {
		JSpinner spinner = await(JSpinner.class, sp -> {
			if (!SwingUtilities.isDescendingFrom(sp, panel) || !(sp.getEditor() instanceof JSpinner.DefaultEditor)) {
				return false;
			}
			try {
				return Math.abs(Double.parseDouble(((JSpinner.DefaultEditor) sp.getEditor()).getTextField().getText()) - near) < 0.05;
			} catch (NumberFormatException e) {
				return false;
			}
		});
		return ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
	}

	/**
	 * Presses a market-order button until done: the stand-in refuses a price that moved beyond the slippage
	 * meanwhile, and the user, told so, presses again.
	 */
	static void tradeUntil(String what, AbstractButton button, java.util.function.BooleanSupplier done) throws Exception {
		final boolean[] press = { true };
		waitFor(what, 60000, () -> {
			if (done.getAsBoolean()) {
				return true;
			}
			press[0] |= closeMessage();
			if (press[0] && TradingScreens.onEdtQuiet(() -> button.isEnabled() && button.isShowing())) {
				press[0] = false;
				SwingUtilities.invokeLater(() -> button.doClick());
			}
			return false;
		});
	}

	/** Closes a shown message box (JOptionPane); true when one was shown. */
	static boolean closeMessage() {
		return TradingScreens.onEdtQuiet(() -> {
			boolean closed = false;
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
						&& ((JDialog) w).getContentPane().getComponent(0) instanceof javax.swing.JOptionPane) {
					w.dispose();
					closed = true;
				}
			}
			return closed;
		});
	}
}
