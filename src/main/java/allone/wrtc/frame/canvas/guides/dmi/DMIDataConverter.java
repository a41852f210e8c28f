/*
 * Computes the four DMI series from bar history into a GuidesDataContainer. convertToGuidesData
 * checks the input and the period, then initDmTr derives per-bar TR, +DM and -DM, getDMList turns
 * windows of these into +DM and -DM ratios, getADXList smooths their DX, and getADXRList averages
 * pairs of ADX values. The code treats cycleData[i+1] as the bar before cycleData[i], and every
 * list keeps index 0 aligned with the newest end. Each stage returns fewer values than it
 * receives, so a short history can still fill the DM series while ADX and ADXR come out empty.
 */
package allone.wrtc.frame.canvas.guides.dmi;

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
 * <p>Title: DMI指标线数据转换器</p>
 *
 */

public class DMIDataConverter implements GuidesDataConverter {
	
	//线条itemID
	public static final String DMIDataID_DM0 = "+DM";
	/**
	 * These IDs key the series in the container, the line properties and the color panels.
	 */
	public static final String DMIDataID_DM1 = "-DM";
	public static final String DMIDataID_ADX = "ADX";
	public static final String DMIDataID_ADXR = "ADXR";
	
	//参数值
	public static final String ParamKey_period = "period";
	
	/**
	 * Guide key returned by getGuideID here and also by DMILinePen, DMIGuidesUI and DMIParamCfg.
	 */
	public static String ID = "DMI";

	/**
	 * 计算过程：
	 * 定义：M=N，M值为N。
	 * TR1=最高价和最低价之间的绝对差值
	 * TR2=第N-1日收盘价和第N日最高价之间的绝对差值
	 * TR3=第N-1日收盘价和第N日最低价之间的绝对差值
	 * TR=TR1、TR2和 TR3中的最大值
	 * AR=TR的M日简单移动平均
	 * 计算公式：
	 * +DM=N日内每日的(最高价－前一日的最高价)总和
	 * -DM=N日内每日的(前一日的最低价－最低价)总和
	 * +DI=+DM/AR*100
	 * -DI=-DM/AR*100
	 * DX=(DIF/DIS)*100
	 * 其中：DI和DX为两个中间变量
	 * ADX=DX的M日移动平均
	 * ADXR=(ADX＋前N日的ADX)/2
	 * 
	 * 指标应用：
	 * 1. 当+DMI＞-DMI时为上涨趋势，当+DMI＜-DMI时为下跌趋势。
	 * 2. 指标一般参数为14日。
	 * */
	@Override
	public GuidesDataContainer convertToGuidesData(HistoryData[] hisData,
			GuidesParam guidesType) {
		/* 新建临时数据节点 */
		ArrayList tempTR = new ArrayList(50);
		ArrayList tempDM0 = new ArrayList(50);
		ArrayList tempDM1 = new ArrayList(50);
		try {
			/* 检查历史数据合法性 */
			if (hisData == null || !(hisData instanceof CycleData[])) {
				return null;
			}
			/* 新建线条数据容器 */
			GuidesDataContainer dataContainer = new GuidesDataContainer(
					guidesType);
			/* 取得参数数据 */
			CycleData[] cycleData = (CycleData[]) hisData;
			int period = guidesType.getParam(ParamKey_period).intValue();
			// TR and DM have length-1 entries, so period <= length-1 leaves at least one window.
			// For example, 30 bars and a period of 14 give 29 TR values and 16 values in each DM
			// series.
			if (period < 1 || period >= cycleData.length) {
				return null;
			}
			/* 初始化得到TR，+DM，—DM */
			initDmTr(tempTR, tempDM0, tempDM1, cycleData);
			/* 得到DM0线数据 */
			ArrayList DM0List = getDMList(tempDM0, tempTR, period, WrtcLangCaptain.getLangItem(WrtcLang.DMIDataName_DM0), 
					DMIDataID_DM0);
			/* 得到-DM线数据 */
			ArrayList DM1List = getDMList(tempDM1, tempTR, period, WrtcLangCaptain.getLangItem(WrtcLang.DMIDataName_DM1), 
					DMIDataID_DM1);
			/* 得到ADX数据 */
			ArrayList ADXList = getADXList(period, WrtcLangCaptain.getLangItem(WrtcLang.DMIDataName_ADX), 
					DMIDataID_ADX, DM0List, DM1List);
			/* 得到ADXR数据 */
			ArrayList ADXRList = getADXRList(period, WrtcLangCaptain.getLangItem(WrtcLang.DMIDataName_ADXR), 
					DMIDataID_ADXR, ADXList);
			/* 写入数据容器 */
			dataContainer.setGuidesDatas(DMIDataID_DM0, (GuidesData[]) DM0List
					.toArray(new GuidesData[0]));
			dataContainer.setGuidesDatas(DMIDataID_DM1, (GuidesData[]) DM1List
					.toArray(new GuidesData[0]));
			dataContainer.setGuidesDatas(DMIDataID_ADX, (GuidesData[]) ADXList
					.toArray(new GuidesData[0]));
			dataContainer.setGuidesDatas(DMIDataID_ADXR, (GuidesData[]) ADXRList
					.toArray(new GuidesData[0]));
			/* 清空临时数据数据，以方便GC回收 */
			tempDM0.clear();
			tempDM1.clear();
			tempTR.clear();
			return dataContainer;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 初始化得到TR，+DM，—DM
	 * */
	private void initDmTr(ArrayList tempTR, ArrayList tempDM0, ArrayList tempDM1,
			CycleData[] cycleData) {
		// The lists are cleared first, so a list that is passed in again starts empty.
		tempTR.clear();
		tempDM0.clear();
		tempDM1.clear();
		float temp;
		float th, tl, yc, yh, yl;
		// Each bar i is paired with bar i+1 as its previous bar, so n bars give n-1 entries and
		// the oldest bar gets no entry of its own.
		for (int i = cycleData.length - 2; i >= 0; i--) {
			CycleData data1 = cycleData[i];
			CycleData data2 = cycleData[i + 1];
			th = data1.getHighPrice();
			tl = data1.getLowPrice();
			yc = data2.getClosePrice();
			yh = data2.getHighPrice();
			yl = data2.getLowPrice();
			// TR
			temp = Math.max(Math.abs(th - tl), Math.max(Math.abs(th - yc), Math
					.abs(tl - yc)));
			// Inserting at the front while i counts down leaves entry j at index j, in step with
			// cycleData.
			tempTR.add(0, new Float(temp));
			// +DM
			temp = Math.max(th - yh, 0f);
			tempDM0.add(0, new Float(temp));
			// -DM
			temp = Math.max(yl - tl, 0f);
			tempDM1.add(0, new Float(temp));
		}
		tempTR.trimToSize();
		tempDM0.trimToSize();
		tempDM1.trimToSize();
	}

	/**
	 * 得到DM0线或者—DM线数据
	 * */
	private ArrayList getDMList(ArrayList tempList, ArrayList tempTR, int period,
			String name, String id) {
		ArrayList averageList = new ArrayList(50);
		float temp1,temp2,data;
		// Window i covers entries i..i+period-1, giving size-period+1 values with index 0 newest.
		// Each value is sum(DM)/sum(TR)*100, and a window whose TR sum is 0 (no move) gives 0.
		for (int i = tempList.size() - period; i >= 0; i--) {
			temp1 = 0f;
			temp2 = 0f;
			for (int j = 0; j < period; j++) {
				temp1 += ((Float) tempTR.get(j + i)).floatValue();
				temp2 += ((Float) tempList.get(j + i)).floatValue();
			}
			data = temp1 == 0 ? 0 : temp2 / temp1 * 100f;
			GuidesData node = new GuidesData(id);
			node.setName(name);
			node.setData(data);
			// Front insertion while i counts down keeps index k for the window that starts at
			// entry k.
			averageList.add(0, node);
		}
		averageList.trimToSize();
		return averageList;
	}

	/**
	 * 得到ADX数据
	 * */
	private ArrayList getADXList(int period, String name, String id, ArrayList DM0List,
			ArrayList DM1List) {
		float di0,di1,temp,firstADX,lastADX,nodei;
		ArrayList tempADX = new ArrayList(50);
		// DM0List and DM1List come from equal-length inputs with the same period, so indexing both
		// by i stays in range.
		float dx[] = new float[DM0List.size()];
		for (int i = 0; i < DM0List.size(); i++) {
			di0 = ((GuidesData) DM0List.get(i)).getData();
			di1 = ((GuidesData) DM1List.get(i)).getData();
			// dx stays within 0..100 while both DI values are non-negative. Both being zero (no
			// directional move) gives 0.
			dx[i] = di0 + di1 == 0 ? 0 : Math.abs((Math.min((di0 - di1) / (di0 + di1), 1) * 100));
		}
		firstADX = 0f;
		// The seed ADX is the mean of the period oldest DX values, taken from the end of the
		// array. If there are fewer DX values than the period, an empty list is returned instead.
		for (int i = 0; i < period; i++) {
			if (dx.length - i - 1 < 0){
				tempADX.trimToSize();
				return tempADX;
			}
			temp = dx[dx.length - i - 1];
			firstADX += temp;
		}
		firstADX = firstADX / period;
		GuidesData node = new GuidesData(id);
		node.setName(name);
		node.setData(firstADX);
		tempADX.add(0, node);
		
		lastADX = firstADX;
		// Each newer value is smoothed toward its DX: with period 14, a previous ADX of 20 and a
		// DX of 34 give (20*13+34)/14 = 21. The list ends with dx.length-period+1 entries.
		for (int i = dx.length - period - 1; i >= 0; i--) {
			temp = dx[i];
			lastADX = (lastADX * (period - 1) + temp) / period;
			nodei = lastADX;
			GuidesData nodei_ = new GuidesData(id);
			nodei_.setName(name);
			nodei_.setData(nodei);
			tempADX.add(0, nodei_);
		}
		tempADX.trimToSize();
		return tempADX;
	}

	/**
	 * 得到ADXR数据
	 * */
	private ArrayList getADXRList(int period, String name, String id, ArrayList ADXList) {
		ArrayList tempADXR = new ArrayList();
		float adx1, adx2, adxr;
		// Each ADXR averages ADX[i] with ADX[i+period-1], the value period-1 steps older. For
		// example, 16 ADX values and period 14 give 3 results; fewer than period ADX values give
		// an empty list.
		for (int i = ADXList.size() - period; i >= 0; i--) {
			adx1 = ((GuidesData) ADXList.get(i)).getData();
			adx2 = ((GuidesData) ADXList.get(i + period - 1)).getData();
			adxr = (adx1 + adx2) / 2;
			GuidesData node = new GuidesData(id);
			node.setName(name);
			node.setData(adxr);
			tempADXR.add(0, node);
		}
		tempADXR.trimToSize();
		return tempADXR;
	}

	@Override
	public String getGuideID() {
		return ID;
	}

}
