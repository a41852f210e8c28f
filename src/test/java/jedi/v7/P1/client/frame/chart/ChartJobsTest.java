/*
 * Exercises the client's chart end to end through its real Swing components, with one ordered test
 * per job, and the tests share one opened chart through static fields. The first test must run
 * first because it assigns top and chart, which every later test reads. Several tests end by
 * switching back to the M5 cycle or deleting what they created, so the next test starts from a
 * known state. Swing state is read on the event dispatch thread through edt, while clicks and
 * mouse events go through the TradingScreens helpers. Modal dialogs are opened with invokeLater so
 * the test thread stays free to find and answer them.
 */
package jedi.v7.P1.client.frame.chart;

import static jedi.v7.P1.client.TradingScreens.await;
import static jedi.v7.P1.client.TradingScreens.click;
import static jedi.v7.P1.client.TradingScreens.onEdt;
import static jedi.v7.P1.client.TradingScreens.run;
import static jedi.v7.P1.client.TradingScreens.waitFor;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.jidesoft.swing.JideSplitButton;
import com.ximpleware.VTDGen;

import allone.wrtc.datastore.comm.AbstractHistoryDataListener;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.cycle.CycleDataCaptain;
import allone.wrtc.frame.canvas.CanvasAreaContainer;
import allone.wrtc.frame.canvas.analyzeshape.AnalyzeShape;
import allone.wrtc.frame.canvas.component.DataLineCfgPanel;
import allone.wrtc.frame.canvas.component.GuidesMenu;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.TradingScreens;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.dialog.TradeDialog;
import jedi.v7.P1.client.frame.util.CommonActionFactory;

/**
 * The chart jobs once each (opening, cycles and styles, indicators, drawings, templates, a buy),
 * from the program's main window against the stand-in server: the chart is opened as the price
 * board's menu opens it and worked through its tool bar and status panel.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ChartJobsTest {
	/**
	 * Instrument the chart action opens; it is checked again after the chart is restored from its
	 * saved settings.
	 */
	static final String INST = "EUR/USD";
	/**
	 * Indicator names the test waits for after ticking every check item in the indicators menu;
	 * only these names are checked, so menu items not listed here are ticked and unticked without
	 * being checked.
	 */
	static final String[] GUIDES = { "MA", "BOLL", "SAR", "MACD", "OSMA", "KDJ", "RSI", "CCI", "DMI", "ROC", "PSY", "WR",
			"ATR", "AO", "BIAS", "MTM" };

	/**
	 * Assigned in the first test from JEDIContext and read by every later test.
	 */
	static ChartTopPanel top;
	/**
	 * Replaced in the first test by the chart restored from its settings, so later tests work on
	 * the restored chart rather than the first one opened.
	 */
	static CanvasAreaContainer chart;

	/**
	 * One client session serves the whole class, which is why the tests depend on the state
	 * earlier ones leave behind.
	 */
	@BeforeAll
	static void start() throws Exception {
		TradingScreens.start();
	}

	@AfterAll
	static void stop() throws Exception {
		TradingScreens.stop();
	}

	/**
	 * Wraps onEdt's checked exception in a RuntimeException so that lambdas passed to waitFor and
	 * to assertions can read Swing state; the original exception stays attached as the cause.
	 */
	static <T> T edt(Callable<T> c) {
		try {
			return onEdt(c);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A null history array counts as zero bars, so a waitFor on bars() keeps polling before data
	 * arrives instead of throwing.
	 */
	static int bars() {
		return edt(() -> chart.getHistoryDatas() == null ? 0 : chart.getHistoryDatas().length);
	}

	/**
	 * Returns the cycle constant, which callers compare against the QuoteInterface values.
	 */
	static int cycle() {
		return edt(() -> chart.getChartDataType().getCycle());
	}

	/** The chart tool bar's button whose tool tip is the given text. */
	static AbstractButton tool(String tip) throws Exception {
		// Requires both the tool tip and descent from the chart tool bar, so a component elsewhere
		// in the window with the same tool tip does not match.
		return await(AbstractButton.class, b -> tip.equals(b.getToolTipText())
				&& SwingUtilities.isDescendingFrom(b, top.getToolBar().getToolBar()));
	}

	/** Clicks a button whose handler opens a modal dialog, without waiting for it. */
	static void clickLater(AbstractButton b) {
		// A doClick whose handler shows a modal dialog blocks the event thread until that dialog
		// closes; posting the click with invokeLater returns at once, so the caller can go on to
		// await the dialog and answer it.
		SwingUtilities.invokeLater(() -> b.doClick());
	}

	static JButton button(Container in, String text) throws Exception {
		// Limiting the text match to the given container keeps an equally labelled button in
		// another open dialog from matching.
		return await(JButton.class, b -> text.equals(b.getText()) && SwingUtilities.isDescendingFrom(b, in));
	}

	/** Presses the first button (OK, Yes) of the showing option pane. */
	static void okOptionPane() throws Exception {
		javax.swing.JOptionPane pane = await(javax.swing.JOptionPane.class, o -> true);
		// Swing's basic option pane UI names its button panel "OptionPane.buttonArea", so this
		// matches a button of that pane rather than any other button inside it.
		clickLater(await(JButton.class, b -> SwingUtilities.isDescendingFrom(b, pane)
				&& "OptionPane.buttonArea".equals(b.getParent().getName())));
		// Waiting until the pane is gone keeps a following okOptionPane call from finding this
		// same pane again.
		waitFor("option pane closed", () -> edt(() -> !pane.isShowing()));
	}

	/**
	 * Builds one synthetic mouse event and dispatches it straight to the component. A drag carries
	 * BUTTON1_DOWN_MASK as its modifiers and reports NOBUTTON, as a move does, while a press or
	 * release reports BUTTON1 with no modifiers. For example, mouse(panel, MOUSE_DRAGGED, p2, 0)
	 * sends a drag to p2 with the left button held and a click count of 0.
	 */
	static void mouse(Component c, int id, Point p, int clicks) throws Exception {
		run(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
				id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.BUTTON1_DOWN_MASK : 0, p.x, p.y, clicks, false,
				id == MouseEvent.MOUSE_MOVED || id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1)));
	}

	@Test
	@Order(1)
	void openChartWithHistoryAndLiveQuotesAndRestoreIt() throws Exception {
		top = JEDIContext.chartTopPanel;
		// charts saved by an earlier session come back at login: let them load, then close them
		waitFor("saved charts loaded", () -> !allone.wrtc.datastore.orig.OrigDataCaptain.getInstance().isRequestingHistoryData());
		// Closing every chart the session restored means the await below can only find the chart
		// this test opens.
		run(() -> {
			for (ChartWrapperInfo w : top.getChartTopPanelCfgInfo().getAllChartWrapperInfo()) top.closeChart(w.getKey());
		});
		run(() -> CommonActionFactory.createChartAction(INST).actionPerformed(null));
		// All earlier charts were closed, so the first chart container found under the top panel
		// is the new one.
		chart = await(CanvasAreaContainer.class, c -> SwingUtilities.isDescendingFrom(c, top));
		// More than 100 bars is taken as the history having loaded; the same threshold is used
		// after each cycle switch.
		waitFor("history bars", () -> bars() > 100);
		assertEquals(INST, edt(() -> chart.getChartDataType().getInstrument().getInstrument()));
		assertEquals(QuoteInterface.MIN5, cycle());
		// drawn on the whole panel
		allone.wrtc.frame.canvas.ChartPanel drawn = await(allone.wrtc.frame.canvas.ChartPanel.class, c -> SwingUtilities.isDescendingFrom(c, chart));
		// The chart counts as drawn once the panel has a width and its canvas has grown to exactly
		// the panel's size.
		waitFor("the chart drawn", () -> edt(() -> drawn.getWidth() > 0 && drawn.getCanvas().getSize().equals(drawn.getSize())));
		// the status panel's buy button follows the live ask
		ChartTradeButton buy = await(ChartTradeButton.class, b -> SwingUtilities.isDescendingFrom(b, top)
				&& b.getText() != null && b.getText().length() > 0);
		// The current button text is captured here; a later change in that text shows that a live
		// quote reached the chart.
		String first = edt(() -> buy.getText());
		waitFor("live quote on the chart", () -> !first.equals(edt(() -> buy.getText())));
		// the held bars and those a quote renews reach the chart's listeners on the event thread, where it draws
		java.util.concurrent.BlockingQueue<Boolean> onEdt = new java.util.concurrent.LinkedBlockingQueue<Boolean>();
		// The listener is built for the drawn panel's history data type, so it hears only the
		// series this chart shows.
		AbstractHistoryDataListener heard = new AbstractHistoryDataListener(edt(() -> drawn.getHisDataType())) {
			public void historyDataChanged(HistoryData[] bars, boolean reget) {
				onEdt.add(SwingUtilities.isEventDispatchThread());
			}
		};
		CycleDataCaptain.getInstance().addHistoryDataListener(heard);
		// The first two notifications must both arrive on the event thread. Each poll gives up
		// after 30 seconds and returns null, so a missing notification fails this comparison
		// instead of hanging the test.
		assertEquals(List.of(true, true), List.of(onEdt.poll(30, SECONDS), onEdt.poll(30, SECONDS)));
		// Removed so the listener does not keep collecting notifications during the later tests.
		CycleDataCaptain.getInstance().removeHistoryDataListener(heard);

		// saved at logout and restored at login through the chart frame's settings, at the chart's cycle
		click(tool(Lang.CommLabel_DayCycle));
		waitFor("D bars", () -> cycle() == QuoteInterface.DAY && bars() > 100);
		// Serialises the top panel's chart settings to the XML text that the next steps parse
		// back.
		String saved = edt(() -> ChartTopPanelCfgParser.convertChartTopPanelCfgInfo(top.getChartTopPanelCfgInfo()));
		assertTrue(saved.contains("instrument=\"" + INST + "\""), saved);
		// The chart just switched to the day cycle is the only one open, so it sits at index 0.
		run(() -> top.closeChart(top.getChartTopPanelCfgInfo().getAllChartWrapperInfo()[0].getKey()));
		waitFor("chart closed", () -> edt(() -> top.getChartTopPanelCfgInfo().getAllChartWrapperInfo().length == 0));
		// VTDGen parses the saved bytes with namespace awareness off, and the settings parser then
		// reads them through the generated navigator.
		VTDGen gen = new VTDGen();
		gen.setDoc(saved.getBytes("UTF-8"));
		gen.parse(false);
		ChartTopPanelCfgInfo info = ChartTopPanelCfgParser.parseChartTopPanelCfg(gen.getNav());
		// The closed container is remembered so that the await below skips it and returns the
		// newly restored chart.
		CanvasAreaContainer closed = chart;
		run(() -> top.setChartTopPanelCfgInfo(info));
		chart = await(CanvasAreaContainer.class, c -> c != closed && SwingUtilities.isDescendingFrom(c, top));
		waitFor("restored chart's bars", () -> bars() > 100);
		assertEquals(INST, edt(() -> chart.getChartDataType().getInstrument().getInstrument()));
		assertEquals(QuoteInterface.DAY, cycle());
		// Back to M5, because the next test takes its baseline bar count at that cycle.
		click(tool(Lang.CommLabel_MIN5Cycle));
		waitFor("M5 bars", () -> cycle() == QuoteInterface.MIN5 && bars() > 100);
	}

	@Test
	@Order(2)
	void cycleTimeShareStyleZoomCrosshairGridIndent() throws Exception {
		// Baseline bar count at M5; M15 bars cover three times as long each, so the wait below
		// expects a nonzero count that is smaller than this.
		int m5 = bars();
		click(tool(Lang.CommLabel_MIN15Cycle));
		waitFor("M15 bars", () -> cycle() == QuoteInterface.MIN15 && bars() > 0 && bars() < m5);
		click(tool(Lang.CommLabel_DayCycle));
		waitFor("D bars", () -> cycle() == QuoteInterface.DAY && bars() > 100);
		click(tool(Lang.TimeShare));
		waitFor("time-share view", () -> cycle() == QuoteInterface.TIMESHARE && bars() > 0);
		// it starts where the trading day the server reports starts, at whatever hour it is opened
		String day = jedi.v7.trade.service.doc.system.SystemDoc.getSystemDoc().getSystemConfig().getTradeDay();
		// The time-share view's market opening time must equal the trading day the server reports,
		// parsed to the same representation.
		assertEquals(jedi.v7.P1.client.util.TimeUtil.parseDayStr(day),
				allone.wrtc.datastore.orig.OrigDataCaptain.getInstance().getMktOpenTime(INST));
		click(tool(Lang.CommLabel_MIN5Cycle));
		waitFor("M5 bars", () -> cycle() == QuoteInterface.MIN5 && bars() > 100);

		click(tool(Lang.CommLabel_PoleLine));
		// The template info the chart builds records the current bar style in its parameter, which
		// is how the style switch is observed.
		assertEquals("POLELINE", edt(() -> chart.createTemplateCanvasInfo().getParam()));
		click(tool(Lang.CommLabel_CandleLine));
		assertEquals("KLINE", edt(() -> chart.createTemplateCanvasInfo().getParam()));

		// Zooming out raises zoomX by one and zooming in lowers it again, so a zoomX of 3 reads 4
		// and then 3.
		int zoom = edt(() -> chart.getZoomX());
		click(tool(wrtc(WrtcLang.NameAction_ZoomOut)));
		assertEquals(zoom + 1, (int) edt(() -> chart.getZoomX()));
		click(tool(wrtc(WrtcLang.NameAction_ZoomIn)));
		assertEquals(zoom, (int) edt(() -> chart.getZoomX()));

		// The crosshair, grid and indent states are captured first; each tool click below must
		// flip them, whichever value they start from.
		boolean cross = edt(() -> chart.isDrawCrossing());
		boolean grid = edt(() -> chart.isDrawGridding());
		boolean indent = edt(() -> chart.isSetIndent());
		click(tool(wrtc(WrtcLang.NameAction_CrossLine)));
		click(tool(wrtc(WrtcLang.NameAction_GridLine)));
		click(tool(wrtc(WrtcLang.NameAction_Indent)));
		assertNotEquals(cross, (boolean) edt(() -> chart.isDrawCrossing()));
		assertNotEquals(grid, (boolean) edt(() -> chart.isDrawGridding()));
		assertNotEquals(indent, (boolean) edt(() -> chart.isSetIndent()));
	}

	@Test
	@Order(3)
	void indicatorsAddRemoveAndEdit() throws Exception {
		GuidesMenu menu = edt(() -> chart.getMenuFactory().getGuidesMenu());
		// Check items are collected on the event thread; other kinds of component in the menu are
		// left out.
		List<JCheckBoxMenuItem> items = edt(() -> {
			List<JCheckBoxMenuItem> list = new ArrayList<JCheckBoxMenuItem>();
			for (Component c : menu.getMenuComponents()) {
				if (c instanceof JCheckBoxMenuItem) list.add((JCheckBoxMenuItem) c);
			}
			return list;
		});
		// Only unticked items are clicked, because clicking an already ticked item would remove
		// its indicator.
		for (JCheckBoxMenuItem item : items) {
			if (!edt(() -> item.isSelected())) click(item);
		}
		for (String g : GUIDES) {
			waitFor("indicator " + g + " added", () -> edt(() -> chart.containsGuides(g)));
		}
		// Every item is ticked at this point, so one click on each removes every indicator.
		for (JCheckBoxMenuItem item : items) {
			click(item);
		}
		for (String g : GUIDES) {
			waitFor("indicator " + g + " removed", () -> edt(() -> !chart.containsGuides(g)));
		}

		// edit MA's first period and the colour of its first line in its settings dialog
		JCheckBoxMenuItem ma = items.stream().filter(i -> "MA".equals(i.getText())).findFirst().get();
		// After the removal above, clicking MA again adds that indicator back on its own.
		click(ma);
		waitFor("MA back", () -> edt(() -> chart.containsGuides("MA") && chart.getGuidesDataLine("MA") != null));
		GuidesDataLine line = edt(() -> chart.getGuidesDataLine("MA"));
		run(() -> DataLineCfgPanel.createDataLineCfgDialog(line).setVisible(true));
		// The settings dialog's title is the indicator's name, which is how it is told apart from
		// other dialogs.
		JDialog dialog = await(JDialog.class, d -> line.getGuidesName().equals(d.getTitle()));
		// The first text field await finds in the dialog is taken as the period field that the
		// assertion below reads back as period1.
		JTextField period = await(JTextField.class, f -> SwingUtilities.isDescendingFrom(f, dialog));
		allone.wrtc.frame.canvas.component.CButton colour = await(allone.wrtc.frame.canvas.component.CButton.class,
				b -> SwingUtilities.isDescendingFrom(b, dialog));
		run(() -> {
			period.setText("7");
			colour.setColor(java.awt.Color.MAGENTA);
		});
		click(button(dialog, wrtc(WrtcLang.CommLabel_OK)));
		// The period typed as the text "7" is read back as the number 7.0, and the colour of the
		// line named MA1 must now be the chosen magenta.
		assertEquals(7.0, edt(() -> chart.getGuidesDataLine("MA").getGuidesDataType().getGuidesParam().getParam("period1")));
		assertEquals(java.awt.Color.MAGENTA, edt(() -> chart.getGuidesDataLine("MA").getDataLineProperty("MA1").getLineColor()));
	}

	/**
	 * Looks up a chart library label for the given key; the tool bar's tool tips are those labels,
	 * so tools are found through this lookup.
	 */
	static String wrtc(String key) {
		return WrtcLangCaptain.getLangItem(key);
	}

	@Test
	@Order(4)
	void drawingToolsAndTheirPropertyDialogs() throws Exception {
		Component panel = await(allone.wrtc.frame.canvas.ChartPanel.class, c -> SwingUtilities.isDescendingFrom(c, chart));
		String[] tools = { WrtcLang.NameAction_TangentLine, WrtcLang.NameAction_Dypass, WrtcLang.NameAction_GannLineDown,
				WrtcLang.NameAction_GannLineUP, WrtcLang.NameAction_GoldenArchLine, WrtcLang.NameAction_HorizontalLine,
				WrtcLang.NameAction_Golden, WrtcLang.NameAction_Fibonacci, WrtcLang.NameAction_RegressionLine,
				WrtcLang.NameAction_TextRect };
		// All the drawing points below are fractions of the panel size, so they land inside the
		// plot whatever the window size.
		int w = edt(() -> panel.getWidth()), h = edt(() -> panel.getHeight());
		// a click selects the chart, as the user's first click does
		mouse(panel, MouseEvent.MOUSE_PRESSED, new Point(w / 2, h / 2), 1);
		mouse(panel, MouseEvent.MOUSE_RELEASED, new Point(w / 2, h / 2), 1);
		// Each shape starts with a press at p1 and a drag to p2; p3 serves the extra clicks for
		// shapes that need more points.
		Point p1 = new Point(w / 4, h / 3), p2 = new Point(w / 2, h / 2), p3 = new Point(w * 2 / 3, h / 4);
		for (String key : tools) {
			click(tool(wrtc(key)));
			// Choosing a drawing tool makes its new, unfinished shape the chart's selected
			// component, which is read back here.
			AnalyzeShape shape = edt(() -> (AnalyzeShape) chart.getSelectedComponent());
			// A move before each press lets the chart track the pointer before the press arrives,
			// as it would under a real mouse.
			mouse(panel, MouseEvent.MOUSE_MOVED, p1, 0);
			mouse(panel, MouseEvent.MOUSE_PRESSED, p1, 1);
			mouse(panel, MouseEvent.MOUSE_DRAGGED, p2, 0);
			mouse(panel, MouseEvent.MOUSE_RELEASED, p2, 1);
			// shapes of two or three points: one more click each
			for (int i = 0; i < 2 && edt(() -> shape.getDrawStatus()) != 4; i++) {
				// The first extra point is p3; the second is shifted right by an eighth of the
				// width and down by a third of the height. On an 800 by 600 panel these are
				// (533,150) and then (633,350).
				Point p = new Point(p3.x + i * w / 8, p3.y + i * h / 3);
				mouse(panel, MouseEvent.MOUSE_MOVED, p, 0);
				mouse(panel, MouseEvent.MOUSE_PRESSED, p, 1);
				mouse(panel, MouseEvent.MOUSE_RELEASED, p, 1);
			}
			assertEquals(4, (int) edt(() -> shape.getDrawStatus()), key + " drawn");
			// At least one shape of this class must now be on the chart.
			assertTrue(edt(() -> chart.analyzeShapeCategory(shape.getClass())) >= 1, key);
			// its property dialog
			SwingUtilities.invokeLater(() -> shape.editProperty());
			await(javax.swing.JOptionPane.class, o -> true);
			okOptionPane();
		}
		// a horizontal line, away from the other drawings, selected with a click on it, then the Delete tool
		Point low = new Point(10, h * 9 / 10);
		// A horizontal line is placed with a single click, so it needs only a press and a release.
		click(tool(wrtc(WrtcLang.NameAction_HorizontalLine)));
		AnalyzeShape last = edt(() -> (AnalyzeShape) chart.getSelectedComponent());
		// The point lies at x 10 and nine tenths of the height, (10,540) on a 600-high panel,
		// which keeps it clear of the earlier drawings.
		mouse(panel, MouseEvent.MOUSE_PRESSED, low, 1);
		mouse(panel, MouseEvent.MOUSE_RELEASED, low, 1);
		assertEquals(4, (int) edt(() -> last.getDrawStatus()));
		// Count of horizontal lines before the delete; the delete must lower it by exactly one.
		int shapes = edt(() -> chart.analyzeShapeCategory(last.getClass()));
		// Pressing the same point again selects the line just placed, which the Delete tool then
		// acts on.
		mouse(panel, MouseEvent.MOUSE_PRESSED, low, 1);
		mouse(panel, MouseEvent.MOUSE_RELEASED, low, 1);
		assertTrue(edt(() -> chart.getSelectedComponent() == last && chart.isSelectComponentCanDel()));
		click(tool(wrtc(WrtcLang.NameAction_Delete)));
		assertEquals(shapes - 1, (int) edt(() -> chart.analyzeShapeCategory(last.getClass())));

		// vertical line marker and analysis region
		allone.wrtc.frame.canvas.doc.ChartDataDocCaptain docs = allone.wrtc.frame.canvas.doc.ChartDataDocCaptain.getInstance();
		// Data documents are keyed by the document key, an underscore and the chart's hash code,
		// so each chart has its own markers and regions.
		allone.wrtc.frame.canvas.doc.OrdinateDataDoc marks = (allone.wrtc.frame.canvas.doc.OrdinateDataDoc) docs
				.getDataDoc(allone.wrtc.frame.canvas.doc.OrdinateDataDoc.ordinateDataKey + "_" + chart.hashCode());
		click(tool(wrtc(WrtcLang.NameAction_OrdinateLine)));
		mouse(panel, MouseEvent.MOUSE_MOVED, p2, 0);
		mouse(panel, MouseEvent.MOUSE_PRESSED, p2, 1);
		mouse(panel, MouseEvent.MOUSE_RELEASED, p2, 1);
		// Exactly one marker is expected, so nothing earlier may have placed markers on this
		// chart.
		assertEquals(1, edt(() -> marks.getAllOrdinateData().length));
		allone.wrtc.frame.canvas.doc.AnalyzeRegionDataDoc regions = (allone.wrtc.frame.canvas.doc.AnalyzeRegionDataDoc) docs
				.getDataDoc(allone.wrtc.frame.canvas.doc.AnalyzeRegionDataDoc.analyzeRegionDataKey + "_" + chart.hashCode());
		click(tool(wrtc(WrtcLang.NameAction_AnalyzeRegion)));
		mouse(panel, MouseEvent.MOUSE_MOVED, p1, 0);
		mouse(panel, MouseEvent.MOUSE_PRESSED, p1, 1);
		mouse(panel, MouseEvent.MOUSE_DRAGGED, p2, 0);
		mouse(panel, MouseEvent.MOUSE_RELEASED, p2, 1);
		assertEquals(1, edt(() -> regions.getAllAnalyzeRegionData().length));
		// with a tangent on the chart, an indicator's panel selected with a click on it, then the Delete tool
		run(() -> chart.addGuidesDataLine(allone.wrtc.frame.canvas.guides.GuidesUI.getGuidesUI("MACD").createGuidesDataLinePen()));
		allone.wrtc.frame.canvas.GuidesPanel macd = await(allone.wrtc.frame.canvas.GuidesPanel.class,
				c -> SwingUtilities.isDescendingFrom(c, chart) && c.isShowing());
		Point mid = edt(() -> new Point(macd.getWidth() / 2, macd.getHeight() / 2));
		mouse(macd, MouseEvent.MOUSE_PRESSED, mid, 1);
		mouse(macd, MouseEvent.MOUSE_RELEASED, mid, 1);
		// Delete acts on the clicked indicator panel. The one tangent drawn in the loop above must
		// survive, which shows that Delete removed the indicator and not a drawing.
		click(tool(wrtc(WrtcLang.NameAction_Delete)));
		assertTrue(edt(() -> !chart.containsGuides("MACD")
				&& chart.analyzeShapeCategory(allone.wrtc.frame.canvas.analyzeshape.tang.TangentAnalyzeShape.class) == 1));
	}

	@Test
	@Order(5)
	void templatesSaveApplySetDefaultDelete() throws Exception {
		// The template captain is held so that saved template names can be polled without going
		// back through the dialogs.
		allone.wrtc.template.TemplateCaptain captain = edt(() -> chart.getTempleteCaptain());
		JideSplitButton templates = (JideSplitButton) tool(Lang.Tooltip_Templete);
		JPopupMenu popup = new JPopupMenu();
		// The customizer fills a fresh popup just as opening the split button's arrow would; its
		// last item opens the template dialog.
		run(() -> templates.getPopupMenuCustomizer().customize(popup));
		JMenuItem save = edt(() -> (JMenuItem) popup.getComponent(popup.getComponentCount() - 1));
		clickLater(save);
		JDialog dialog = await(JDialog.class, d -> d instanceof allone.wrtc.frame.CanvasTemplateDialog);
		// save as a new template
		clickLater(button(dialog, wrtc(WrtcLang.DialogTitle_SaveTemplate)));
		// The template dialog itself is excluded, since the save dialog is told apart only by its
		// title.
		JDialog saveDialog = await(JDialog.class, d -> d != dialog && wrtc(WrtcLang.DialogTitle_SaveTemplate).equals(d.getTitle()));
		JTextField name = await(JTextField.class, f -> SwingUtilities.isDescendingFrom(f, saveDialog));
		run(() -> name.setText("mine"));
		clickLater(button(saveDialog, wrtc(WrtcLang.CommLabel_OK)));
		// Once the name appears among the user templates, a confirmation pane is left to dismiss.
		waitFor("template saved", () -> edt(() -> java.util.Arrays.asList(captain.getUserDefineTemplateNames()).contains("mine")));
		okOptionPane();
		// Closes the template dialog still open, so the next popup is built with no dialog in the
		// way.
		TradingScreens.closeModalDialogs();

		// apply it from the tool bar's template menu
		JPopupMenu popup2 = new JPopupMenu();
		run(() -> templates.getPopupMenuCustomizer().customize(popup2));
		// Finds the saved template's item by its text; if no item is named "mine", null is
		// returned and the click below throws.
		JMenuItem mine = edt(() -> {
			for (Component c : popup2.getComponents()) {
				if (c instanceof JMenuItem && "mine".equals(((JMenuItem) c).getText())) return (JMenuItem) c;
			}
			return null;
		});
		// Applying a template opens no modal dialog, so the click runs on the event thread
		// directly and the assertion can read the result right after it.
		run(() -> mine.doClick());
		assertEquals("mine", edt(() -> captain.getSelectedTemplate().getTemplateName()));

		// set it as default, then delete it, in the template dialog
		JPopupMenu popup3 = new JPopupMenu();
		run(() -> templates.getPopupMenuCustomizer().customize(popup3));
		clickLater(edt(() -> (JMenuItem) popup3.getComponent(popup3.getComponentCount() - 1)));
		JDialog dialog2 = await(JDialog.class, d -> d instanceof allone.wrtc.frame.CanvasTemplateDialog);
		JButton setDefault = button(dialog2, wrtc(WrtcLang.CommLabel_SetAsDefaultTemplate));
		// The template combo is recognised by holding TemplateInfoNode items, which tells it apart
		// from other combos in the dialog.
		javax.swing.JComboBox<?> box = await(javax.swing.JComboBox.class, b -> SwingUtilities.isDescendingFrom(b, dialog2)
				&& b.getItemCount() > 0 && b.getItemAt(0) instanceof allone.wrtc.template.TemplateInfoNode);
		run(() -> {
			for (int i = 0; i < box.getItemCount(); i++) {
				if ("mine".equals(((allone.wrtc.template.TemplateInfoNode) box.getItemAt(i)).getTemplateName())) box.setSelectedIndex(i);
			}
		});
		assertTrue(edt(() -> setDefault.isEnabled()));
		clickLater(setDefault);
		// Setting a default brings up two option panes, one after the other, and both are
		// answered.
		okOptionPane();
		okOptionPane();
		// The default template is written as a serialised TemplateInfoNode to default.wrtc in the
		// template root directory; reading it checks what reached the disk and not just the
		// in-memory state.
		try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.FileInputStream(
				new java.io.File(allone.wrtc.frame.WrtcContext.templeteRootDir, "default.wrtc")))) {
			assertEquals("mine", ((allone.wrtc.template.TemplateInfoNode) in.readObject()).getTemplateName());
		}
		// Deleting shows a pane before the removal and another after it, hence one okOptionPane on
		// each side of the wait.
		clickLater(button(dialog2, wrtc(WrtcLang.CommLabel_DelTemplate)));
		okOptionPane();
		waitFor("template deleted", () -> edt(() -> !java.util.Arrays.asList(captain.getUserDefineTemplateNames()).contains("mine")));
		okOptionPane();
		TradingScreens.closeModalDialogs();
	}

	@Test
	@Order(6)
	void buyFromTheChartStatusPanel() throws Exception {
		// The buy button's text starts with the buy label, which tells it apart from the other
		// trade buttons in the status panel.
		ChartTradeButton buy = await(ChartTradeButton.class, b -> SwingUtilities.isDescendingFrom(b, top)
				&& b.getText() != null && b.getText().startsWith(Lang.CommLabel_Buy));
		clickLater(buy);
		TradeDialog dialog = await(TradeDialog.class, d -> d.isShowing());
		// The trade dialog reports its displayed instrument through a static method, so no dialog
		// instance is needed for this check.
		assertEquals(INST, TradeDialog.getDiaplayInstrument());
		// buy in the dialog until filled (a price that moved past the slippage is refused: try again)
		int before = trades();
		jedi.v7.P1.client.frame.price.PricePairsButton buyInDialog = await(jedi.v7.P1.client.frame.price.PricePairsButton.class,
				b -> Lang.CommLabel_Buy.equals(b.getBuySellLabelText()) && SwingUtilities.getWindowAncestor(b) == dialog);
		// waitFor runs this lambda repeatedly: each pass clears any refusal box, presses the right
		// button and checks whether the trade count has grown.
		waitFor("a position from the chart", () -> {
			if (trades() > before) return true;
			// a refusal's message box
			edt(() -> {
				// Any showing dialog whose content pane starts with an option pane is treated as a
				// refusal box and disposed of before the retry.
				for (java.awt.Window w : java.awt.Window.getWindows()) {
					if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponentCount() > 0
							&& ((JDialog) w).getContentPane().getComponent(0) instanceof javax.swing.JOptionPane) w.dispose();
				}
				return null;
			});
			// isOpenPositionConfirm: the buy opens the confirm dialog, whose Submit sends the order
			javax.swing.AbstractButton press = buyInDialog;
			try {
				// If a confirm dialog with a Submit button is open, its button is pressed;
				// otherwise the dialog's buy button is pressed, which opens that confirm dialog.
				for (javax.swing.JButton b : TradingScreens.findAll(javax.swing.JButton.class, b -> Lang.CommLabel_submit.equals(b.getText())
						&& SwingUtilities.getWindowAncestor(b) instanceof jedi.v7.P1.client.frame.price.TradeConfirmDialog)) press = b;
				final javax.swing.AbstractButton p = press;
				// A hidden or disabled button is not clicked on this pass; the next pass tries
				// again.
				if (edt(() -> p.isShowing() && p.isEnabled())) SwingUtilities.invokeLater(p::doClick);
				// The pause gives the order time to come back before the trade count is read
				// again.
				Thread.sleep(500);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			return trades() > before;
		});
		// Hides the trade dialog so later tests work against the chart alone.
		run(() -> dialog.setVisible(false));
	}

	@Test
	@Order(7)
	void drawingNotationKeepsItsFontAndACycleSwitchClearsDrawings() throws Exception {
		Component panel = await(allone.wrtc.frame.canvas.ChartPanel.class, c -> SwingUtilities.isDescendingFrom(c, chart));
		// The line is placed at an eighth of the width and four fifths of the height, (100,480) on
		// an 800 by 600 panel.
		Point at = edt(() -> new Point(panel.getWidth() / 8, panel.getHeight() * 4 / 5));
		// This first click selects the chart before a tool is chosen, as in the earlier drawing
		// test.
		mouse(panel, MouseEvent.MOUSE_PRESSED, at, 1);
		mouse(panel, MouseEvent.MOUSE_RELEASED, at, 1);
		click(tool(wrtc(WrtcLang.NameAction_HorizontalLine)));
		AnalyzeShape line = edt(() -> (AnalyzeShape) chart.getSelectedComponent());
		mouse(panel, MouseEvent.MOUSE_PRESSED, at, 1);
		mouse(panel, MouseEvent.MOUSE_RELEASED, at, 1);
		assertEquals(4, (int) edt(() -> line.getDrawStatus()));
		// its notation confirmed unchanged keeps the label's font; a size picked there keeps the font's name
		java.awt.Font font = edt(() -> line.getFont());
		// Expected font after picking size 10: the line font's name and style with size 10.
		java.awt.Font small = new java.awt.Font(font.getName(), font.getStyle(), 10);
		// The first pass confirms the notation unchanged, so the font must stay as it was. The
		// second picks size 10, so the expected font becomes small. The third confirms unchanged
		// again, so the font must stay small.
		for (int size : new int[] { 0, 10, 0 }) {
			SwingUtilities.invokeLater(() -> line.editTextProperty());
			javax.swing.JOptionPane pane = await(javax.swing.JOptionPane.class, o -> true);
			if (size > 0) {
				javax.swing.JComboBox<?> sizes = await(javax.swing.JComboBox.class,
						b -> SwingUtilities.isDescendingFrom(b, pane) && "10".equals(b.getItemAt(0)));
				run(() -> sizes.setSelectedItem(String.valueOf(size)));
				font = small;
			}
			okOptionPane();
			assertEquals(font, edt(() -> line.getFont()));
		}
		// the drawings belong to the bars they were drawn on: another cycle takes them all away
		click(tool(Lang.CommLabel_MIN15Cycle));
		waitFor("M15 bars", () -> cycle() == QuoteInterface.MIN15 && bars() > 0);
		// After the cycle switch, a count by the base drawing class must be zero.
		assertEquals(0, (int) edt(() -> chart.analyzeShapeCategory(AnalyzeShape.class)));
		click(tool(Lang.CommLabel_MIN5Cycle));
		waitFor("M5 bars", () -> cycle() == QuoteInterface.MIN5 && bars() > 100);
	}

	/**
	 * Counts the CFD trades held for the account the tests log in with; a null array counts as
	 * zero.
	 */
	static int trades() {
		jedi.v7.comm.datastruct.DB.TTrade4CFD[] t = jedi.v7.trade.service.doc.user.UserDoc.getUserDoc()
				.getGroupDocByAccount(800001L).getTradeDoc4CFD().getTTrade4CFD();
		return t == null ? 0 : t.length;
	}

	@Test
	@Order(8)
	void saveTemplateOverwritesOnlyWhatTheUserChose() throws Exception {
		allone.wrtc.template.TemplateCaptain captain = edt(() -> chart.getTempleteCaptain());
		// The finally block deletes the "kept" template and closes any open dialogs even when an
		// assertion fails, so later tests do not find them.
		try {
			JideSplitButton templates = (JideSplitButton) tool(Lang.Tooltip_Templete);
			JPopupMenu popup = new JPopupMenu();
			run(() -> templates.getPopupMenuCustomizer().customize(popup));
			clickLater(edt(() -> (JMenuItem) popup.getComponent(popup.getComponentCount() - 1)));
			JDialog dialog = await(JDialog.class, d -> d instanceof allone.wrtc.frame.CanvasTemplateDialog);
			clickLater(button(dialog, wrtc(WrtcLang.DialogTitle_SaveTemplate)));
			JDialog first = await(JDialog.class, d -> d != dialog && wrtc(WrtcLang.DialogTitle_SaveTemplate).equals(d.getTitle()));
			JTextField firstName = await(JTextField.class, f -> SwingUtilities.isDescendingFrom(f, first));
			run(() -> firstName.setText("kept"));
			clickLater(button(first, wrtc(WrtcLang.CommLabel_OK)));
			okOptionPane();
			// The stored template object is kept so that the end of the test can check it was not
			// replaced.
			allone.wrtc.template.TemplateInfoNode kept = edt(() -> captain.getTemplateInfo("kept"));

			clickLater(button(dialog, wrtc(WrtcLang.DialogTitle_SaveTemplate)));
			// Both earlier dialogs are excluded, since the new save dialog is told apart only by
			// its title.
			JDialog save = await(JDialog.class, d -> d != dialog && d != first && wrtc(WrtcLang.DialogTitle_SaveTemplate).equals(d.getTitle()));
			// overwrite chosen with no template picked: OK leaves the dialog open
			javax.swing.JComboBox<?> box = await(javax.swing.JComboBox.class, b -> SwingUtilities.isDescendingFrom(b, save));
			// The overwrite option is the radio button that shares the combo's parent.
			javax.swing.JRadioButton overwrite = await(javax.swing.JRadioButton.class, r -> r.getParent() == box.getParent());
			JButton ok = button(save, wrtc(WrtcLang.CommLabel_OK));
			// Selecting overwrite, clearing the choice and clicking OK all happen in one
			// event-thread task, so OK sees that state. With nothing picked no pane opens, which
			// is why the click is not posted.
			run(() -> {
				overwrite.setSelected(true);
				box.setSelectedItem(null);
				ok.doClick();
			});
			assertTrue(edt(() -> save.isShowing()));
			// a new template under the existing name, its overwrite question closed with the close box
			javax.swing.JRadioButton saveAs = await(javax.swing.JRadioButton.class, r -> SwingUtilities.isDescendingFrom(r, save) && r != overwrite);
			JTextField name = await(JTextField.class, f -> SwingUtilities.isDescendingFrom(f, save));
			run(() -> {
				saveAs.setSelected(true);
				name.setText("kept");
			});
			// Posted, because saving under an existing name asks a modal question.
			clickLater(ok);
			javax.swing.JOptionPane question = await(javax.swing.JOptionPane.class, o -> true);
			run(() -> {
				// A WINDOW_CLOSING event stands for the close box, so the question is dismissed
				// without pressing any of its buttons.
				java.awt.Window w = SwingUtilities.getWindowAncestor(question);
				w.dispatchEvent(new java.awt.event.WindowEvent(w, java.awt.event.WindowEvent.WINDOW_CLOSING));
			});
			waitFor("question closed", () -> edt(() -> !question.isShowing()));
			assertTrue(edt(() -> save.isShowing()));
			// The same stored object must remain under the name, meaning that closing the question
			// overwrote nothing.
			org.junit.jupiter.api.Assertions.assertSame(kept, edt(() -> captain.getTemplateInfo("kept")));
		} finally {
			run(() -> captain.deleteTemplate("kept"));
			TradingScreens.closeModalDialogs();
		}
	}

	@Test
	@Order(9)
	void aPlacedDrawingIsDraggedWithTheMouse() throws Exception {
		Component panel = await(allone.wrtc.frame.canvas.ChartPanel.class, c -> SwingUtilities.isDescendingFrom(c, chart));
		int w = edt(() -> panel.getWidth()), h = edt(() -> panel.getHeight());
		// Both points share an x; on a 600-high panel the line moves from y 360 to y 450.
		Point from = new Point(w / 8, h * 3 / 5), to = new Point(w / 8, h * 3 / 4);
		mouse(panel, MouseEvent.MOUSE_PRESSED, from, 1);
		mouse(panel, MouseEvent.MOUSE_RELEASED, from, 1);
		click(tool(wrtc(WrtcLang.NameAction_HorizontalLine)));
		AnalyzeShape line = edt(() -> (AnalyzeShape) chart.getSelectedComponent());
		mouse(panel, MouseEvent.MOUSE_PRESSED, from, 1);
		mouse(panel, MouseEvent.MOUSE_RELEASED, from, 1);
		assertEquals(4, (int) edt(() -> line.getDrawStatus()));
		// pressed on, it stays selected while dragged, and follows the mouse
		mouse(panel, MouseEvent.MOUSE_PRESSED, from, 1);
		org.junit.jupiter.api.Assertions.assertSame(line, edt(() -> chart.getSelectedComponent()));
		// The drag first reports the press point, then the target point, and the release lands at
		// the target.
		mouse(panel, MouseEvent.MOUSE_DRAGGED, from, 0);
		mouse(panel, MouseEvent.MOUSE_DRAGGED, to, 0);
		mouse(panel, MouseEvent.MOUSE_RELEASED, to, 1);
		// A click where the line used to be must no longer select it, while a click at the target
		// must.
		mouse(panel, MouseEvent.MOUSE_PRESSED, from, 1);
		mouse(panel, MouseEvent.MOUSE_RELEASED, from, 1);
		assertNotEquals(line, edt(() -> chart.getSelectedComponent()));
		mouse(panel, MouseEvent.MOUSE_PRESSED, to, 1);
		mouse(panel, MouseEvent.MOUSE_RELEASED, to, 1);
		org.junit.jupiter.api.Assertions.assertSame(line, edt(() -> chart.getSelectedComponent()));
	}

	@Test
	@Order(10)
	void aRegionIsDrawnOnTheChartWithAnIndicatorPanelShown() throws Exception {
		Component panel = await(allone.wrtc.frame.canvas.ChartPanel.class, c -> SwingUtilities.isDescendingFrom(c, chart));
		// With MACD added, the plot shares the chart with an indicator panel.
		run(() -> chart.addGuidesDataLine(allone.wrtc.frame.canvas.guides.GuidesUI.getGuidesUI("MACD").createGuidesDataLinePen()));
		await(allone.wrtc.frame.canvas.GuidesPanel.class, c -> SwingUtilities.isDescendingFrom(c, chart) && c.isShowing());
		int w = edt(() -> panel.getWidth()), h = edt(() -> panel.getHeight());
		allone.wrtc.frame.canvas.doc.AnalyzeRegionDataDoc regions = (allone.wrtc.frame.canvas.doc.AnalyzeRegionDataDoc) allone.wrtc.frame.canvas.doc.ChartDataDocCaptain
				.getInstance().getDataDoc(allone.wrtc.frame.canvas.doc.AnalyzeRegionDataDoc.analyzeRegionDataKey + "_" + chart.hashCode());
		click(tool(wrtc(WrtcLang.NameAction_AnalyzeRegion)));
		// Choosing the region tool creates a selected region in the chart's region document, read
		// back here to follow its status.
		allone.wrtc.frame.canvas.doc.AnalyzeRegionData region = edt(() -> regions.getSelectAnalyzeRegionData());
		// a press away from the chart's lines starts the region
		for (int y = h / 10; y < h && edt(() -> region.getDrawStatus()) == 1; y += h / 20) {
			Point p = new Point(w * 5 / 8, y);
			mouse(panel, MouseEvent.MOUSE_MOVED, p, 0);
			mouse(panel, MouseEvent.MOUSE_PRESSED, p, 1);
			mouse(panel, MouseEvent.MOUSE_RELEASED, p, 1);
		}
		assertEquals(2, (int) edt(() -> region.getDrawStatus()));
		// a press after a move ends it
		for (int y = h / 10; y < h && edt(() -> region.getDrawStatus()) == 2; y += h / 20) {
			Point p = new Point(w * 7 / 8, y);
			mouse(panel, MouseEvent.MOUSE_MOVED, p, 0);
			mouse(panel, MouseEvent.MOUSE_PRESSED, p, 1);
			mouse(panel, MouseEvent.MOUSE_RELEASED, p, 1);
		}
		assertEquals(3, (int) edt(() -> region.getDrawStatus()));
		// The two presses were at different x positions, so the region's left and right edges must
		// differ.
		assertNotEquals((int) edt(() -> region.getLeftX()), (int) edt(() -> region.getRightX()));
	}
}
