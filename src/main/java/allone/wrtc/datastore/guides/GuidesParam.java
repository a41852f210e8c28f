/*
 * Holds a named set of numeric parameters, each stored with a digit count used when the value is
 * printed. Values and digit counts are kept in two parallel concurrent maps keyed by parameter
 * name, and setParam writes both. Equality compares the id, the sorted key lists and each value
 * within 0.005. Cloning copies both maps so the copy can change on its own. toString prints each
 * value with its own digit count through DecimalUtil.
 */
package allone.wrtc.datastore.guides;

import allone.wrtc.datastore.util.DecimalUtil;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class GuidesParam implements Cloneable, Serializable
{
	private static final long serialVersionUID = 5716273359122703657L;
	protected String guideID="";
	protected ConcurrentHashMap<String, Double> paramMap;
	protected ConcurrentHashMap<String, Integer> paramDigitMap;
	/**
	 * Digit count used by the two-argument setParam; the one-argument constructor sets it to 2.
	 */
	private int defaultGuidesParamDigit=2;
	public GuidesParam(String guidesID)
	{
		this(guidesID,2);
	}
	public GuidesParam(String guidesID,int defaultGuidesParamDigit)
	{
		this.guideID=guidesID;
		this.defaultGuidesParamDigit=defaultGuidesParamDigit;
		paramMap=new ConcurrentHashMap<String, Double>();
		paramDigitMap=new ConcurrentHashMap<String, Integer>();
	}
	/**得到所有参数名称,已经排序*/
	public String[] getAllParamKey()
	{
		// Keys are sorted so equals can compare two instances position by position and toString
		// prints in a stable order, e.g. keys {"b","a"} become ["a","b"].
		String[] names= paramMap.keySet().toArray(new String[0]);
		List<String> list= java.util.Arrays.asList(names);
		java.util.Collections.sort(list);//排序
		return list.toArray(new String[0]);
	}
	/**设置参数*/
	public void setParamMap(ConcurrentHashMap<String, Double> paramMap)
	{
		// Only the value map is replaced, so keys that arrive only through this map have no digit
		// entry and getParamDigit returns -1 for them.
		this.paramMap = paramMap;
	}
	/**重置*/
	public void reset()
	{
		paramMap.clear();
		paramDigitMap.clear();
	}
	/**得到该参数组合的名称*/
	public String getGuideID()
	{
		return guideID;
	}
	public Double getParam(String paramKey)
	{
		synchronized(paramMap)
		{
			return paramMap.get(paramKey);
		}
	}
	public void setParam(String paramKey,double param)
	{
		setParam(paramKey,param,defaultGuidesParamDigit);
	}
	public void setParam(String paramKey,double param,int paramDigit)
	{
		synchronized(paramMap)
		{
			paramMap.put(paramKey,new Double(param));
		}
		synchronized(paramDigitMap)
		{
			paramDigitMap.put(paramKey,paramDigit);
		}
	}
	public int getParamDigit(String paramKey)
	{
		Object obj=null;
		synchronized(paramDigitMap)
		{
			obj=paramDigitMap.get(paramKey);
		}
		// A missing key gives null, which fails the instanceof test, so -1 means no digit count
		// was stored.
		if(obj instanceof Integer)
			return (Integer)obj;
		else
			return -1;
	}
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (obj == null) return false;
		if (!(obj instanceof GuidesParam)) return false;
		GuidesParam guidesType=(GuidesParam)obj;
		// A null guideID makes this instance unequal to every other object.
		if(guideID!=null&&guideID.equals(guidesType.getGuideID()))
		{
			String[] idArray=this.getAllParamKey();
			String[] tempArray=guidesType.getAllParamKey();
			if(idArray.length!=tempArray.length)return false;
			for(int i=0;i<idArray.length;i++)
			{
				if(!idArray[i].equals(tempArray[i]))
					return false;
			}
			for(int i=0;i<idArray.length;i++)
			{
				Double pa=guidesType.getParam(idArray[i]);
				Double paTemp=this.getParam(idArray[i]);
				if(pa==null&&paTemp==null)continue;
				if(pa==null&&paTemp!=null)return false;
				if(pa!=null&&paTemp==null)return false;
				double pd=pa.doubleValue(),pdTemp=paTemp.doubleValue();
				// Values count as equal when they differ by less than 0.005, e.g. 1.0 and 1.001
				// match but 1.0 and 1.01 do not.
				if(Math.abs(pd-pdTemp)>=0.005)return false;
			}
			return true;
		}
		else
		{
			return false;
		}
	}
	@Override
	public int hashCode()
	{
		// Hashing only the id stays consistent with equals, because equal instances always share
		// the id.
		return guideID.hashCode();
	}
	public Object clone()
	{
		GuidesParam type=null;
		try
		{
			// super.clone shares the map references, so both maps are replaced with copies; the
			// Double and Integer entries are immutable and can be shared.
			type=(GuidesParam)super.clone();  
			type.paramDigitMap=new ConcurrentHashMap<String, Integer>(this.paramDigitMap);
			type.paramMap=new ConcurrentHashMap<String, Double>(this.paramMap);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Fallback builds a fresh instance with the same id and default digit count, then
			// copies both maps.
			type=new GuidesParam(guideID,defaultGuidesParamDigit);
			type.paramDigitMap=new ConcurrentHashMap<String, Integer>(this.paramDigitMap);
			type.paramMap=new ConcurrentHashMap<String, Double>(this.paramMap);
		}
		return type;
	}
	public String toString()
	{
		StringBuffer sb=new StringBuffer();
		String[] keys=this.getAllParamKey();
		sb.append("guidesName="+guideID+",paramArray=[");
		for (int i=0;i <keys.length;i++)
		{
			double value=this.getParam(keys[i]);
			String valueStr=DecimalUtil.formatDoubleParam(value, this.getParamDigit(keys[i]));
			sb.append(keys[i]+"="+valueStr +",");
		}
		// The result looks like "guidesName=X,paramArray=[a=...,b=...,]", with a comma after each
		// entry.
		sb.append("]");
		return sb.toString();
	}
}
