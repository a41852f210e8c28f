/*
 * Turns an array of cycle price bars into the ROC series and stores it under the ROC ID in a new
 * GuidesDataContainer. Each value is the percentage change of one bar's close against the close
 * period positions further along. Non-cycle input yields null, and an unusable period yields an
 * empty container.
 */
package allone.wrtc.frame.canvas.guides.roc;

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
 * <p>
 * Title: 变动率指标数据转换类(ID：ROC)
 * </P>
 * <p>
 * Description: 变动率指标数据转换类
 * </P>
 */
public class ROCDataConverter implements GuidesDataConverter
{
	public static String ID = "ROC";
	public static String ROCDataID = "ROC";
	/**
	 * 周期参数键
	 */
	public static final String ParamKey_period = "period";

	@Override
	public GuidesDataContainer convertToGuidesData(HistoryData[] hisData,
			GuidesParam guidesType)
	{
		// The instanceof test checks the array's runtime type, so a HistoryData[] that happens to
		// hold only CycleData elements still returns null.
		if (hisData == null || !(hisData instanceof CycleData[]))
			return null;
		
		GuidesDataContainer dataContainer = new GuidesDataContainer(guidesType);
			
		ArrayList<GuidesData> ROCList = new ArrayList<GuidesData>(500);
		CycleData[] cycleData = (CycleData[]) hisData;

		// 计算变动率指标 ROC = (Pn-Pn-m)×100/Pn-m	
		int period = guidesType.getParam(ROCDataConverter.ParamKey_period)
				.intValue();
		// A period of 0 would compare a bar with itself, and one at or past the length leaves no
		// pairs, so both cases return a container with no ROC series set.
		if (period < 1 || period >= cycleData.length)
			return dataContainer;

		float rocValue = 0;
		float closePrice1 = 0;
		float closePrice2 = 0;
		
		// Example: 10 bars with period 5 run i from 4 down to 0, pairing bar i with bar i+5 and
		// giving 5 values; inserting at the front leaves list index i holding bar i's value.
		for (int i = cycleData.length - 1 - period; i >= 0; i--)
		{
			closePrice1 = 0;
			closePrice2 = 0;
			
			CycleData priceNode = cycleData[i];
			closePrice1 = priceNode.getClosePrice();
			
			priceNode = cycleData[i + period];
			closePrice2 = priceNode.getClosePrice();
			
			// A zero close at the partner bar gives an infinite or NaN float rather than an
			// exception.
			rocValue = (closePrice1 - closePrice2) * 100 / closePrice2;
			
			GuidesData node = new GuidesData(ROCDataID);
			node.setCycle(period);
			node.setData(rocValue);
			node.setName(WrtcLangCaptain.getLangItem(WrtcLang.ROCDataName));
			
			ROCList.add(0, node);
		}

		dataContainer.setGuidesDatas(ROCDataID,
				ROCList.toArray(new GuidesData[0]));

		return dataContainer;
	}

	@Override
	public String getGuideID()
	{
		return ID;
	}
}
