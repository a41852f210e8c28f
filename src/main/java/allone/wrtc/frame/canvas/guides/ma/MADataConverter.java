package allone.wrtc.frame.canvas.guides.ma;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.guides.GuidesDataConverter;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;

import java.util.ArrayList;

/**
 * MADataConverter<br>
 * Five moving averages of the close, series MA1..MA5, each of its own period, all of one kind:
 * simple (SMA), exponential (EMA, weight 2/(N+1), started from the SMA of the oldest N bars) or
 * weighted (WMA, weights N for the newest bar down to 1).<br>
 * Bars are newest first; element k of a series belongs to bar k. A period outside 1 to the bar
 * count gives an empty series.
 */
public class MADataConverter implements GuidesDataConverter {
	public static final String ID = "MA";
	public static final String[] MADataIDs = { "MA1", "MA2", "MA3", "MA4", "MA5" };
	public static final String[] ParamKey_periods = { "period1", "period2", "period3", "period4", "period5" };
	/** 0 SMA, 1 EMA, 2 WMA */
	public static final String ParamKey_maType = "maType";
	public static final int MAType_SMA = 0;
	public static final int MAType_EMA = 1;
	public static final int MAType_WMA = 2;

	@Override
	public GuidesDataContainer convertToGuidesData(HistoryData[] hisData, GuidesParam guidesType) {
		if (hisData == null || !(hisData instanceof CycleData[])) {
			return null;
		}
		CycleData[] cycleData = (CycleData[]) hisData;
		GuidesDataContainer dataContainer = new GuidesDataContainer(guidesType);
		Double typeParam = guidesType.getParam(ParamKey_maType);
		int maType = typeParam == null ? MAType_SMA : typeParam.intValue();
		for (int k = 0; k < MADataIDs.length; k++) {
			Double periodParam = guidesType.getParam(ParamKey_periods[k]);
			int period = periodParam == null ? 0 : periodParam.intValue();
			dataContainer.setGuidesDatas(MADataIDs[k],
					convert(cycleData, period, maType, MADataIDs[k]));
		}
		return dataContainer;
	}

	private static GuidesData[] convert(CycleData[] cycleData, int period, int maType, String dataID) {
		int n = cycleData.length;
		if (period < 1 || period > n) {
			return new GuidesData[0];
		}
		String name = WrtcLangCaptain.getLangItem(maType == MAType_EMA ? WrtcLang.MADataName_EMA
				: maType == MAType_WMA ? WrtcLang.MADataName_WMA : WrtcLang.MADataName_SMA);
		ArrayList<GuidesData> list = new ArrayList<GuidesData>(n - period + 1);
		double ema = 0;
		for (int i = n - period; i >= 0; i--) {
			double value;
			if (maType == MAType_EMA) {
				if (i == n - period) {
					ema = sma(cycleData, i, period);
				} else {
					double alpha = 2.0 / (period + 1);
					ema = alpha * cycleData[i].getClosePrice() + (1 - alpha) * ema;
				}
				value = ema;
			} else if (maType == MAType_WMA) {
				double sum = 0;
				for (int j = 0; j < period; j++) {
					sum += (double) cycleData[i + j].getClosePrice() * (period - j);
				}
				value = sum / (period * (period + 1) / 2.0);
			} else {
				value = sma(cycleData, i, period);
			}
			GuidesData node = new GuidesData(dataID);
			node.setCycle(period);
			node.setData((float) value);
			node.setName(name);
			list.add(0, node);
		}
		return list.toArray(new GuidesData[0]);
	}

	private static double sma(CycleData[] cycleData, int from, int period) {
		double sum = 0;
		for (int j = from; j < from + period; j++) {
			sum += cycleData[j].getClosePrice();
		}
		return sum / period;
	}

	@Override
	public String getGuideID() {
		return ID;
	}
}
