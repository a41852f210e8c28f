/*
 * Computes MACD from closing prices. A short and a long exponential average of the close are
 * taken; DIF is their difference, DEA is an exponential average of DIF, and MACD_MACD is DIF minus
 * DEA. convertToGuidesData walks the bars from the highest index down to 0 and prepends each
 * result, so every output array lines up index for index with the input. The three arrays are then
 * stored in a GuidesDataContainer under the ID constants, using the period keys that the
 * configuration panels edit.
 */
package allone.wrtc.frame.canvas.guides.macd;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.guides.GuidesDataConverter;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;

import java.util.LinkedList;

public class MACDDataConverter implements GuidesDataConverter{

	public static final String ID = "MACD"; 
	
	public static final String MACDDataID_DIF = "DIF";
	public static final String MACDDataID_DEA = "DEA";
	public static final String MACDDataID_MACD = "MACD_MACD";
	
	public static final String ParamKey_LowerPeriod = "LowerPeriod";
	public static final String ParamKey_UpperPeriod = "UpperPeriod";
	public static final String ParamKey_SignalPeriod = "SignalPeriod";
	
	@Override
	public GuidesDataContainer convertToGuidesData(HistoryData[] hisData,
			GuidesParam guidesType) {
		//若原始数据为空，则直接退出
		if( (hisData != null) && (hisData instanceof CycleData[]) ){
			
			LinkedList<GuidesData> difList = new LinkedList<GuidesData>();
			LinkedList<GuidesData> deaList = new LinkedList<GuidesData>();
			LinkedList<GuidesData> macdList = new LinkedList<GuidesData>();
			
			GuidesDataContainer dataContainer = new GuidesDataContainer(guidesType);
			CycleData[] cycleData = (CycleData[]) hisData;
			
			int pShort = guidesType.getParam(ParamKey_LowerPeriod).intValue();
			int pLong = guidesType.getParam(ParamKey_UpperPeriod).intValue();
			int pSingal = guidesType.getParam(ParamKey_SignalPeriod).intValue();
			
			//验证周期参数的有效性
			if( (pShort < 1) || (pShort >= cycleData.length) ||
					(pLong < 1) || (pLong >= cycleData.length) ||
					(pSingal < 1) || (pSingal >= cycleData.length) ){
				// Each period must lie between 1 and length-1, for example 1 to 19 for 20 bars;
				// otherwise no container is produced.
				return null;
			}

			//中间值
			float diff = 0, dea = 0, macd = 0;
			float yShort = 0;	//(2*Pt+(N-1)*Yt-1) / (N+1)
			float yLong = 0;	
			float closePrice = 0;
			
			//初始值
			GuidesData firstNode1 = new GuidesData(MACDDataID_DIF);
			// These seed entries of 0 are added first, and every later entry is prepended, so they
			// end at index length-1, the bar whose close seeds both averages.
			firstNode1.setName(WrtcLangCaptain.getLangItem(WrtcLang.MACDDataName_DIF));
			firstNode1.setCycle(pShort);
			firstNode1.setData(0);
			difList.addFirst(firstNode1);
			
			GuidesData firstNode2 = new GuidesData(MACDDataID_DEA);
			firstNode2.setName(WrtcLangCaptain.getLangItem(WrtcLang.MACDDataName_DEA));
			firstNode2.setCycle(pLong);
			firstNode2.setData(0);
			deaList.addFirst(firstNode2);

			GuidesData firstNode3 = new GuidesData(MACDDataID_MACD);
			firstNode3.setName(WrtcLangCaptain.getLangItem(WrtcLang.MACDDataName_MACD));
			firstNode3.setCycle(pSingal);
			firstNode3.setData(0);
			macdList.addFirst(firstNode3);
			
			CycleData priceNode = cycleData[cycleData.length - 1];
			// Both averages start from the same close, so DIF at this bar is 0, which matches the
			// zero seeds above.
			yShort = priceNode.getClosePrice();
			yLong = priceNode.getClosePrice();
			
			for (int i = cycleData.length - 2; i >=0 ; i--) {
				priceNode = cycleData[i];
				closePrice = priceNode.getClosePrice();

				// Example with pShort 12, a previous yShort of 10 and a close of 11.3: (22.6 + 11
				// * 10) / 13 = 10.2.
				yShort = (2 * closePrice + (pShort - 1) * yShort) / (pShort + 1);
				yLong = (2 * closePrice + (pLong - 1) * yLong) / (pLong + 1);
				// DIF is rounded to six decimal places before it feeds DEA, so DEA and MACD
				// inherit that rounding.
				diff = Math.round( (yShort - yLong) * 1000000) / (1000000f);
				// DEA starts from 0, not from the first DIF; for example, pSingal 9 and a first
				// DIF of 0.5 give a DEA of 0.1 and a MACD of 0.4.
				dea = (2 * diff + (pSingal - 1) * dea) / (pSingal + 1);
				macd = diff - dea;
				
				//计算DIF
				GuidesData node = new GuidesData(MACDDataID_DIF);
				node.setName(WrtcLangCaptain.getLangItem(WrtcLang.MACDDataName_DIF));
				node.setCycle(pShort);
				node.setData(diff);
				difList.addFirst(node);
				//计算DEA
				node = new GuidesData(MACDDataID_DEA);
				node.setName(WrtcLangCaptain.getLangItem(WrtcLang.MACDDataName_DEA));
				node.setCycle(pLong);
				node.setData(dea);
				deaList.addFirst(node);
				//计算MACD
				node = new GuidesData(MACDDataID_MACD);
				node.setName(WrtcLangCaptain.getLangItem(WrtcLang.MACDDataName_MACD));
				node.setCycle(pSingal);
				node.setData(macd);
				macdList.addFirst(node);
			}
			
			dataContainer.setGuidesDatas(MACDDataID_DIF, difList.toArray(new GuidesData[0]));
			dataContainer.setGuidesDatas(MACDDataID_DEA, deaList.toArray(new GuidesData[0]));
			dataContainer.setGuidesDatas(MACDDataID_MACD, macdList.toArray(new GuidesData[0]));
			
			return dataContainer;
		}else{
			return null;
		}
	}
	
	@Override
	public String getGuideID() {
		return ID;
	}

}
