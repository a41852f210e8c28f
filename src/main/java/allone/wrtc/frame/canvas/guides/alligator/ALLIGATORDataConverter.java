/*
 * Implements the guides data converter for the ALLIGATOR indicator and reports the ID "ALLIGATOR"
 * through getGuideID. It also defines the parameter keys for the jaw, teeth and lip periods and
 * the data IDs that name those three lines.
 */
package allone.wrtc.frame.canvas.guides.alligator;

import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.guides.GuidesDataConverter;
import allone.wrtc.datastore.guides.GuidesParam;

import java.util.ArrayList;
import java.util.List;

/**
 * ALLIGATOR指标数据转换
 */
public class ALLIGATORDataConverter  implements GuidesDataConverter {
    

    /**
     * The value getGuideID returns, which links this converter to the ALLIGATOR guide.
     */
    public static final String ID = "ALLIGATOR";
    
    private GuidesData[] convertToGuidesData(HistoryData[] hisData, int period)
    {
        List data = new ArrayList();
        return null;
    }
    
    public GuidesDataContainer convertToGuidesData(HistoryData[] hisData,GuidesParam guidesType)
    {
        return null;
    }
    
	public String getGuideID() {
		return ID;
	}

	//jaw参数,周期
	public static final String ParamKey_JawPeriod = "JawPeriod";  
	
	//Teeth参数,周期
	public static final String ParamKey_TeethPeriod = "TeethPeriod";  
	
	//Lip参数,周期
	public static final String ParamKey_LipPeriod = "LipPeriod";  
	
	/**
	 * 下臵参数
	 */
	public static final String ALLIGATORDataID_JAW = "JAW";
	
	/**
	 * The value keeps its mixed case as written, and string matching on it is case-sensitive.
	 */
	public static final String ALLIGATORDataID_TEETh = "TEETh";
	
	public static final String ALLIGATORDataID_LIP = "LIP";
	

}
