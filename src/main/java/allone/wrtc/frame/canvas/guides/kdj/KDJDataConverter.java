/*
 * Computes K, D and J values from an array of CycleData bars, using the N, M1 and M2 parameters.
 * Bars are processed from the highest computable index down to 0, and K and D carry over from one
 * step to the next, so higher indices act as earlier bars. Each result is inserted at the front of
 * its list, which leaves every output array starting with bar index 0. The three arrays are stored
 * in a new container under the IDs K, D and J.
 */
package allone.wrtc.frame.canvas.guides.kdj;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.guides.GuidesDataConverter;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;

import java.util.LinkedList;

/**
 * 创建KDJ指标图形的需要的数据,实现 {@link GuidesDataConverter}接口.
 * 根据KLine的CycleData数据转换为GuidesDataContainer类型的KDJ指标数据.
 * 
 * <p>KDJ指标参数为N,M1,M2.<br>
 * GuidesDataContainer中KDJ指标存储的值类型分别为K,D,J.
 * 
 * @see CycleData
 * @see GuidesDataConverter
 * @see GuidesDataContainer
 */
public class KDJDataConverter implements GuidesDataConverter {

	public static String KDJDataID_KLine = "K"; //K值
	public static String KDJDataID_DLine = "D"; //D值
	public static String KDJDataID_JLine = "J"; //J值
	public static final String ID = "KDJ";
	public static final String ParamKey_Period_N = "N"; //N参数值
	public static final String ParamKey_Period_M1 = "M1"; //M1参数值
	public static final String ParamKey_Period_M2 = "M2"; //M2参数值
	
	@Override
	public GuidesDataContainer convertToGuidesData(HistoryData[] hisDatas,
			GuidesParam guidesType) {
		// The array's runtime type must be CycleData[]; a HistoryData[] that holds CycleData
		// elements is rejected with null.
		if(hisDatas == null || !(hisDatas instanceof CycleData[])){
			return null;
		}
		CycleData[] cycleDatas = (CycleData[])hisDatas;
		GuidesDataContainer dataContainer = new GuidesDataContainer(guidesType);
		
		final int period = guidesType.getParam(ParamKey_Period_N).intValue();
		final int m1 = guidesType.getParam(ParamKey_Period_M1).intValue();
		final int m2 = guidesType.getParam(ParamKey_Period_M2).intValue();
		final int initValue = 50; //计算需要的初始K值,D值
		
		LinkedList<GuidesData> kList = new LinkedList<>();
		LinkedList<GuidesData> dList = new LinkedList<>();
		LinkedList<GuidesData> jList = new LinkedList<>();
		
		float RSV = 0, kValue = initValue, dValue = initValue, jValue = 0;
		// Each window spans bars i to i+N, N+1 bars in all, so the output length is length-N. For
		// example, 20 bars with N of 9 give indices 10 down to 0, which is 11 values. A length of
		// at most N gives empty arrays.
		for(int i=hisDatas.length - 1 - period; i>=0; i--){
			CycleData curData = (CycleData)hisDatas[i];
			float min = 9999999, max = -100000000;
			int startIndex = i;
			int endIndex = (i+period) > (hisDatas.length - 1)? (hisDatas.length - 1) : (i + period);
			for(int temp = startIndex; temp <= endIndex; temp++){ //寻找周期时间内最高,最低值
				CycleData tempData = cycleDatas[temp];
				min = Math.min(min, tempData.getLowPrice());
				max = Math.max(max, tempData.getHighPrice());
			}
			// A flat window keeps the previous RSV instead of dividing by zero, and that previous
			// RSV is 0 on the first step. Otherwise, a close of 12 in a range of 10 to 15 gives an
			// RSV of 40.
			RSV = (max == min) ? RSV : (curData.getClosePrice() - min) / (max - min) * 100;
			// With M1 and M2 at 3 and both starting from 50: K = (40 + 2*50)/3 = 46.67, D = (46.67
			// + 2*50)/3 = 48.89, and J = 3*46.67 - 2*48.89 = 42.22.
			kValue = (1.0f * RSV + (m1 - 1) * kValue) / m1;
			dValue = (1.0f * kValue + (m2 - 1) * dValue) / m2;
			jValue = 3 * kValue - 2 * dValue;
			
			GuidesData kNode = new GuidesData(KDJDataID_KLine);
			kNode.setName(WrtcLangCaptain.getLangItem(WrtcLang.KDJDataName_KLine));
			kNode.setData(kValue);
			kList.addFirst(kNode);

			GuidesData dNode = new GuidesData(KDJDataID_DLine);
			dNode.setName(WrtcLangCaptain.getLangItem(WrtcLang.KDJDataName_DLine));
			dNode.setData(dValue);
			dList.addFirst(dNode);

			GuidesData jNode = new GuidesData(KDJDataID_JLine);
			jNode.setName(WrtcLangCaptain.getLangItem(WrtcLang.KDJDataName_JLine));
			jNode.setData(jValue);
			jList.addFirst(jNode);
		}
		
		dataContainer.setGuidesDatas(KDJDataID_JLine, jList.toArray(new GuidesData[0]));
		dataContainer.setGuidesDatas(KDJDataID_DLine, dList.toArray(new GuidesData[0]));
		dataContainer.setGuidesDatas(KDJDataID_KLine, kList.toArray(new GuidesData[0]));
		return dataContainer;
	}

	@Override
	public String getGuideID() {
		return ID;
	}

}
