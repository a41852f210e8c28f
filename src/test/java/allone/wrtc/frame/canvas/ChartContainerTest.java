package allone.wrtc.frame.canvas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataProvider;
import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.orig.OrigDataCaptain;
import allone.wrtc.frame.CanvasContainerCaptain;
import allone.wrtc.frame.WrtcCaptain;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.canvas.guides.GuidesUI;

import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Opening a chart for an instrument as the client does: history comes in through the data
 * captains, the cycle changes, and indicators are added on the chart and in their own panels.
 */
class ChartContainerTest {
	private static final long M5 = 300000L;

	/** Serves 120 rising M5 bars, newest first. */
	private static class Provider implements HistoryDataProvider {
		private static final long serialVersionUID = 1L;
		/** a whole local hour, so the M15 buckets of the 120 bars come out even */
		final long t0;

		Provider() {
			java.util.Calendar cal = java.util.Calendar.getInstance();
			cal.set(java.util.Calendar.MINUTE, 0);
			cal.set(java.util.Calendar.SECOND, 0);
			cal.set(java.util.Calendar.MILLISECOND, 0);
			t0 = cal.getTimeInMillis();
		}

		public HistoryData[] getHistoryData(HistoryDataType type) {
			CycleData[] bars = new CycleData[120];
			for (int i = 0; i < bars.length; i++) {
				float close = 1.2f - i * 0.0001f;
				CycleData bar = new CycleData(type.getInstrument(), t0 - i * M5, "2024-01-02", 1.19);
				bar.setOpenPrice(close - 0.00005f);
				bar.setClosePrice(close);
				bar.setHighPrice(close + 0.0002f);
				bar.setLowPrice(close - 0.0002f);
				bars[i] = bar;
			}
			return bars;
		}

		public HistoryData[] regetHistoryData(HistoryDataType type, long timeLine, long dataNum) {
			return null;
		}

		public boolean isCanRegetHistoryData(HistoryDataType type) {
			return false;
		}
	}

	private static void waitFor(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
	}

	@Test
	void chartShowsHistoryChangesCycleAndAddsIndicators(@TempDir File chartDir) throws Exception {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		WrtcCaptain.init(chartDir, null, false, Locale.ENGLISH, name -> null);
		OrigDataCaptain.getInstance().addInstrument(new Instrument("GBPUSD", 4));
		OrigDataCaptain.getInstance().setHistoryDataProvider(new Provider());

		final CanvasAreaContainer[] box = new CanvasAreaContainer[1];
		final JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			box[0] = CanvasContainerCaptain.createNewCanvasAreaContainer(false);
			frame.getContentPane().add(box[0]);
			frame.setSize(800, 500);
			frame.setVisible(true);
			ChartDataTypeParam dataType = new ChartDataTypeParam(true);
			dataType.setCycle(302);
			dataType.setInstrument(OrigDataCaptain.getInstance().getInstrument("GBPUSD"));
			box[0].switchChartDataType(dataType);
		});
		final CanvasAreaContainer container = box[0];
		try {
			waitFor(() -> container.getHistoryDatas() != null && container.getHistoryDatas().length > 0);
			assertEquals(120, container.getHistoryDatas().length);

			ChartDataTypeParam m15 = new ChartDataTypeParam(true);
			m15.setCycle(304);
			m15.setInstrument(OrigDataCaptain.getInstance().getInstrument("GBPUSD"));
			SwingUtilities.invokeAndWait(() -> container.switchChartDataType(m15));
			waitFor(() -> container.getHistoryDatas() != null && container.getHistoryDatas().length < 120);
			assertEquals(304, container.getChartDataType().getCycle());
			assertEquals(40, container.getHistoryDatas().length, "M15 bars built from the M5 bars");

			SwingUtilities.invokeAndWait(() -> {
				container.addGuidesDataLine(GuidesUI.getGuidesUI("MA").createGuidesDataLinePen());
				container.addGuidesDataLine(GuidesUI.getGuidesUI("BIAS").createGuidesDataLinePen());
			});
			assertTrue(container.containsGuides("MA"));
			assertTrue(container.containsGuides("BIAS"));
			SwingUtilities.invokeAndWait(() -> {
				BufferedImage img = new BufferedImage(800, 500, BufferedImage.TYPE_INT_RGB);
				frame.getContentPane().paint(img.getGraphics());
			});
			SwingUtilities.invokeAndWait(() -> container.delGuidesLine("BIAS"));
			assertFalse(container.containsGuides("BIAS"));
		} finally {
			SwingUtilities.invokeAndWait(() -> frame.dispose());
		}
	}
}
