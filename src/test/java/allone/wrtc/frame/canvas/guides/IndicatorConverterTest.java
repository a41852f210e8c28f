/*
 * Checks the chart's indicator converters and trend analyzers against values worked out by hand.
 * bars() builds a newest-first series of CycleData, a GuidesParam picks the periods, and values()
 * reads one line of the resulting GuidesDataContainer by its id. Besides exact numbers, the tests
 * fix how results look at the edges: an empty line, a null line or a null container. They also
 * check that flat, zero-range windows give numbers rather than NaN, and that a series too short
 * for its period gives no trend signals. The trend analyzer tests feed hand-built containers, so
 * they do not depend on any converter.
 */
package allone.wrtc.frame.canvas.guides;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.datastore.trendanalyze.TrendForecastData;
import allone.wrtc.frame.canvas.guides.ao.AODataConverter;
import allone.wrtc.frame.canvas.guides.ao.AOTrendAnalyzer;
import allone.wrtc.frame.canvas.guides.atr.ATRDataConverter;
import allone.wrtc.frame.canvas.guides.atr.ATRTrendAnalyzer;
import allone.wrtc.frame.canvas.guides.bias.BIASDataConverter;
import allone.wrtc.frame.canvas.guides.boll.BOLLDataConverter;
import allone.wrtc.frame.canvas.guides.cci.CCIDataConverter;
import allone.wrtc.frame.canvas.guides.dmi.DMIDataConverter;
import allone.wrtc.frame.canvas.guides.kdj.KDJDataConverter;
import allone.wrtc.frame.canvas.guides.kdj.KDJTrendAnalyzer;
import allone.wrtc.frame.canvas.guides.ma.MADataConverter;
import allone.wrtc.frame.canvas.guides.ma.MALinePen;
import allone.wrtc.frame.canvas.guides.mtm.MTMDataConverter;
import allone.wrtc.frame.canvas.guides.psy.PSYDataConverter;
import allone.wrtc.frame.canvas.guides.psy.PSYTrendAnalyzer;
import allone.wrtc.frame.canvas.guides.roc.ROCDataConverter;
import allone.wrtc.frame.canvas.guides.roc.ROCTrendAnalyzer;
import allone.wrtc.frame.canvas.guides.rsi.RSIDataConverter;
import allone.wrtc.frame.canvas.guides.sar.SARDataConverter;
import allone.wrtc.frame.canvas.guides.sar.SARTrendAnalyzer;
import allone.wrtc.frame.canvas.guides.wr.WRDataConverter;

import org.junit.jupiter.api.Test;

/**
 * Indicator values on a short known series: closes 1, 2, 3, 4, 5, 6 (oldest to newest), handed
 * over newest first as the chart does. Results are newest first too.
 */
class IndicatorConverterTest {
	/**
	 * Tolerance for float results, for example WMA values such as 32/6, which float cannot hold
	 * exactly.
	 */
	private static final float EPS = 1e-4f;

	/** bars newest first, high and low equal to the close */
	private static CycleData[] bars(float... closesOldestFirst) {
		// The array is filled in reverse, so closes 1..6 give bars[0] = 6 and bars[5] = 1.
		CycleData[] bars = new CycleData[closesOldestFirst.length];
		for (int i = 0; i < bars.length; i++) {
			float c = closesOldestFirst[closesOldestFirst.length - 1 - i];
			// Times fall with the index, so for six bars bars[0] gets 6000 and bars[5] gets 1000,
			// and the series is newest first by time as well.
			CycleData cd = new CycleData("EURUSD", 1000L * (bars.length - i), "2023-11-14", 1);
			cd.setOpenPrice(c);
			// High and low equal the close, so range-based indicators see only the moves of the
			// close.
			cd.setHighPrice(c);
			cd.setLowPrice(c);
			cd.setClosePrice(c);
			bars[i] = cd;
		}
		return bars;
	}

	/**
	 * Shared by several tests as read-only input.
	 */
	private static final CycleData[] SERIES = bars(1, 2, 3, 4, 5, 6);

	/**
	 * Throws NullPointerException when the container holds null for the id, so tests that expect a
	 * missing line read it with getGuidesDataByGuidesID directly.
	 */
	private static float[] values(GuidesDataContainer container, String id) {
		GuidesData[] datas = container.getGuidesDataByGuidesID(id);
		float[] values = new float[datas.length];
		for (int i = 0; i < values.length; i++) {
			values[i] = datas[i].getData();
		}
		return values;
	}

	/**
	 * Only the type and the first period are overridden; the other lines keep the periods of
	 * MALinePen's default param.
	 */
	private static GuidesDataContainer ma(int maType, int period1, CycleData[] series) {
		GuidesParam param = new MALinePen().getDefaultGuidesType();
		param.setParam(MADataConverter.ParamKey_maType, maType);
		param.setParam(MADataConverter.ParamKey_periods[0], period1);
		return new MADataConverter().convertToGuidesData(series, param);
	}

	@Test
	void movingAverages() {
		// Six bars and period 3 give 6 - 3 + 1 = 4 averages: newest (6+5+4)/3 = 5, oldest
		// (3+2+1)/3 = 2.
		assertArrayEquals(new float[] { 5, 4, 3, 2 }, values(ma(MADataConverter.MAType_SMA, 3, SERIES), "MA1"), EPS);
		// EMA starts from the SMA of the oldest 3 (4) and weighs each new close by 2/(3+1)
		assertArrayEquals(new float[] { 0.5f * 20 + 0.5f * 4, 4 },
				values(ma(MADataConverter.MAType_EMA, 3, bars(2, 4, 6, 20)), "MA1"), EPS);
		// Weights 3, 2, 1 go from newest to oldest, so the divisor is 6: the newest window 6, 5, 4
		// gives 32/6.
		float[] wma = values(ma(MADataConverter.MAType_WMA, 3, SERIES), "MA1");
		assertEquals((6 * 3 + 5 * 2 + 4) / 6f, wma[0], EPS);
		assertEquals((3 * 3 + 2 * 2 + 1) / 6f, wma[3], EPS);
		// the default periods 10..60 exceed the six bars: those lines are empty, not missing
		GuidesDataContainer sma = ma(MADataConverter.MAType_SMA, 3, SERIES);
		// An empty array, where the bad-parameter test below gets null.
		assertEquals(0, sma.getGuidesDataByGuidesID("MA2").length);
	}

	@Test
	void biasMtmAndAo() {
		// BIAS is the close's distance from its 3-bar SMA in percent: newest close 6 against SMA 5
		// gives 20, oldest close 3 against SMA 2 gives 50.
		GuidesParam bias = new GuidesParam(BIASDataConverter.ID);
		bias.setParam(BIASDataConverter.ParamKey_period, 3);
		float[] b = values(new BIASDataConverter().convertToGuidesData(SERIES, bias), "BIAS");
		assertEquals(4, b.length);
		assertEquals((6 - 5) / 5f * 100, b[0], EPS);
		assertEquals((3 - 2) / 2f * 100, b[3], EPS);

		GuidesParam mtm = new GuidesParam(MTMDataConverter.ID);
		mtm.setParam(MTMDataConverter.ParamKey_period, 2);
		// Close minus the close two bars back: 6 - 4 = 2 every time, with 6 - 2 = 4 values.
		assertArrayEquals(new float[] { 2, 2, 2, 2 },
				values(new MTMDataConverter().convertToGuidesData(SERIES, mtm), "MTM"), EPS);

		GuidesParam ao = new GuidesParam(AODataConverter.ID);
		ao.setParam(AODataConverter.ParamKey_shortPeriod, 1);
		ao.setParam(AODataConverter.ParamKey_longPeriod, 2);
		float[] a = values(new AODataConverter().convertToGuidesData(SERIES, ao), "AO");
		// SMA(1) minus SMA(2): newest 6 - 5.5 = 0.5; the longer period leaves 6 - 2 + 1 = 5
		// values.
		assertArrayEquals(new float[] { 0.5f, 0.5f, 0.5f, 0.5f, 0.5f }, a, EPS);
	}

	private static GuidesParam period(String id, int period) {
		GuidesParam param = new GuidesParam(id);
		// Sets the plain "period" key, which the converters used with this helper read.
		param.setParam("period", period);
		return param;
	}

	@Test
	void rocPsyWrAndBoll() {
		// Percent change over two bars: newest (6-4)/4 = 50, then (5-3)/3, (4-2)/2, and oldest
		// (3-1)/1 = 200.
		assertArrayEquals(new float[] { 50, 200 / 3f, 100, 200 },
				values(new ROCDataConverter().convertToGuidesData(SERIES, period("ROC", 2)), "ROC"), EPS);
		// Every close rises, so all windows score 100; only 3 values come out of 6 bars.
		assertArrayEquals(new float[] { 100, 100, 100 },
				values(new PSYDataConverter().convertToGuidesData(SERIES, period("PSY", 3)), "PSY"), EPS);
		// closing at the top of the window gives 0, at the bottom -100, whatever the price level
		assertEquals(0, values(new WRDataConverter().convertToGuidesData(SERIES, period("WR", 3)), "WR")[0], EPS);
		// The series falls, so the newest close, 20001, is the lowest in its window.
		float[] wr = values(new WRDataConverter().convertToGuidesData(bars(20004, 20003, 20002, 20001),
				period("WR", 3)), "WR");
		assertEquals(-100, wr[0], EPS);

		GuidesParam boll = period("BOLL", 3);
		boll.setParam(BOLLDataConverter.ParamKey_width, 2);
		GuidesDataContainer b = new BOLLDataConverter().convertToGuidesData(SERIES, boll);
		// Population deviation of 6, 5, 4 around 5 is sqrt((1+0+1)/3); the bands sit at mid ±
		// width × sd.
		float sd = (float) Math.sqrt(2 / 3.0);
		assertEquals(5, values(b, "MID")[0], EPS);
		assertEquals(5 + 2 * sd, values(b, "UP")[0], EPS);
		assertEquals(5 - 2 * sd, values(b, "LOW")[0], EPS);
	}

	@Test
	void badParametersGiveNoValuesAndTicksGiveNoContainer() {
		GuidesParam mtm = new GuidesParam(MTMDataConverter.ID);
		mtm.setParam(MTMDataConverter.ParamKey_period, 6);
		GuidesDataContainer c = new MTMDataConverter().convertToGuidesData(SERIES, mtm);
		// A period equal to the bar count gives a null line here, unlike the empty MA2 line.
		assertNull(c.getGuidesDataByGuidesID("MTM"));
		GuidesParam ao = new GuidesParam(AODataConverter.ID);
		ao.setParam(AODataConverter.ParamKey_shortPeriod, 5);
		ao.setParam(AODataConverter.ParamKey_longPeriod, 5);
		// Equal short and long periods also give a null line.
		assertNull(new AODataConverter().convertToGuidesData(SERIES, ao).getGuidesDataByGuidesID("AO"));
		// With no bars at all, the whole container is null.
		assertNull(new BIASDataConverter().convertToGuidesData(new HistoryData[0], new GuidesParam("BIAS")));
	}

	/**
	 * Builds one indicator line, newest first, for analyzers that are fed hand-made data.
	 */
	private static GuidesData[] series(String id, float... newestFirst) {
		GuidesData[] datas = new GuidesData[newestFirst.length];
		for (int i = 0; i < datas.length; i++) {
			datas[i] = new GuidesData(id);
			datas[i].setData(newestFirst[i]);
		}
		return datas;
	}

	@Test
	void trendAnalyzersMarkCrosses() {
		GuidesDataContainer ao = new GuidesDataContainer(new GuidesParam("AO"));
		// Oldest to newest the values run 3, -2, -1, 1, so the sign changes between the two oldest
		// and between the two newest.
		ao.setGuidesDatas("AO", series("AO", 1, -1, -2, 3));
		TrendForecastData[] t = new AOTrendAnalyzer().analyzeToTrendParam(ao);
		// Four values yield three signals, newest first.
		assertEquals(3, t.length);
		assertEquals(100, t[0].getValue(), 0); // -1 -> 1
		assertEquals(0, t[1].getValue(), 0);
		assertEquals(-100, t[2].getValue(), 0); // 3 -> -1

		GuidesDataContainer kdj = new GuidesDataContainer(new GuidesParam("KDJ"));
		// In the newest pair K moves from 40 to 60 against D at 50, an upward cross; in the older
		// pair K moves from 50 (D 45) to 40 (D 50), a downward cross.
		kdj.setGuidesDatas("K", series("K", 60, 40, 50));
		kdj.setGuidesDatas("D", series("D", 50, 50, 45));
		kdj.setGuidesDatas("J", series("J", 80, 20, 60));
		TrendForecastData[] k = new KDJTrendAnalyzer().analyzeToTrendParam(kdj);
		assertEquals(100, k[0].getValue(), 0); // K from below D to above
		assertEquals(-100, k[1].getValue(), 0); // K from above D to below
	}

	@Test
	void flatWindowsGiveNumbersNotNaN() {
		// the oldest four bars do not move, as in an untraded spell
		CycleData[] flat = bars(5, 5, 5, 5, 6, 7);
		GuidesParam kdj = new GuidesParam(KDJDataConverter.ID);
		kdj.setParam(KDJDataConverter.ParamKey_Period_N, 3);
		kdj.setParam(KDJDataConverter.ParamKey_Period_M1, 3);
		kdj.setParam(KDJDataConverter.ParamKey_Period_M2, 3);
		GuidesDataContainer k = new KDJDataConverter().convertToGuidesData(flat, kdj);
		for (String id : new String[] { "K", "D", "J" }) {
			for (float v : values(k, id)) {
				assertFalse(Float.isNaN(v), id);
			}
		}
		float[] cci = values(new CCIDataConverter().convertToGuidesData(flat, period("CCI", 3)), "CCI");
		// The last value belongs to the oldest window, 5, 5, 5, which has no deviation and must
		// read 0.
		assertEquals(0, cci[cci.length - 1], EPS);
		float[] wr = values(new WRDataConverter().convertToGuidesData(flat, period("WR", 3)), "WR");
		assertEquals(0, wr[wr.length - 1], EPS);
		GuidesParam rsi = new GuidesParam(RSIDataConverter.ID);
		rsi.setParam(RSIDataConverter.ParamKey_period, 3);
		rsi.setParam(RSIDataConverter.ParamKey_shortPeriod, 2);
		GuidesDataContainer r = new RSIDataConverter().convertToGuidesData(flat, rsi);
		float[] rsiLong = values(r, "RSI");
		// A window with no gains and no losses must read 50 on both RSI lines.
		assertEquals(50, rsiLong[rsiLong.length - 1], EPS);
		float[] rsiShort = values(r, "ShortRSI");
		assertEquals(50, rsiShort[rsiShort.length - 1], EPS);
		GuidesDataContainer dmi = new DMIDataConverter().convertToGuidesData(flat, period("DMI", 2));
		// The plus line is stored under the id "+DM".
		float[] plusDi = values(dmi, "+DM");
		assertEquals(0, plusDi[plusDi.length - 1], EPS);
		for (float v : values(dmi, "ADX")) {
			assertFalse(Float.isNaN(v), "ADX");
		}
	}

	@Test
	void trendAnalyzersOfATooShortHistoryGiveNoSignals() {
		// fewer bars than the period needs: the container holds no series
		GuidesDataContainer atr = new ATRDataConverter().convertToGuidesData(SERIES, period("ATR", 6));
		assertEquals(0, new ATRTrendAnalyzer().analyzeToTrendParam(atr).length);
		GuidesDataContainer psy = new PSYDataConverter().convertToGuidesData(SERIES, period("PSY", 6));
		assertEquals(0, new PSYTrendAnalyzer().analyzeToTrendParam(psy).length);
		GuidesParam sar = new GuidesParam(SARDataConverter.ID);
		sar.setParam(SARDataConverter.ParamKey_Acceleratory, 0.02);
		sar.setParam(SARDataConverter.ParamKey_Maximum, 0.2);
		// The SAR runs on five bars only, and again no signal comes out.
		GuidesDataContainer s = new SARDataConverter().convertToGuidesData(bars(1, 2, 3, 4, 5), sar);
		assertEquals(0, new SARTrendAnalyzer().analyzeToTrendParam(s).length);
		GuidesDataContainer roc = new ROCDataConverter().convertToGuidesData(SERIES, period("ROC", 6));
		assertEquals(0, new ROCTrendAnalyzer().analyzeToTrendParam(roc).length);
	}
}
