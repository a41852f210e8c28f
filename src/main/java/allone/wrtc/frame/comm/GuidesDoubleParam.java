/*
 * Holds named double parameters in a map, and every access locks by synchronizing on that map.
 * Keys are returned sorted, which lets equals compare two key sets position by position and makes
 * toString list the parameters in key order. clone gives the copy its own map, so later changes to
 * either object do not reach the other.
 */
package allone.wrtc.frame.comm;

import allone.wrtc.frame.tools.MathUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GuidesDoubleParam implements Cloneable{

    public GuidesDoubleParam() {
    }


    protected HashMap paramMap = new HashMap();

    /**
     * getAllParamKey.
     *
     * @return String[] sorted keys
     */
    public String[] getAllParamKey(){
        String[] names;
        synchronized(paramMap){
            // Only copying the keys happens under the lock; the sort works on the copy afterwards.
            names=(String[])paramMap.keySet().toArray(new String[0]);
        }
        List list=Arrays.asList(names);
        Collections.sort(list);
        return (String[])list.toArray(new String[0]);
    }

    /**
     * getParam.
     *
     * @param paramKey String
     * @return Double
     */
    public Double getParam(String paramKey){
        synchronized(paramMap){
            Object obj=paramMap.get(paramKey);
            return (Double)obj;
        }
    }

    /**
     * setParam.
     *
     * @param paramKey String
     * @param param double
     */
    public void setParam(String paramKey, double param){
        synchronized(paramMap){
            // Each double is boxed here, so the map only ever holds non-null values.
            paramMap.put(paramKey, new Double(param));
        }
    }

    /**
     * @param obj Object
     * @return boolean
     */
    public boolean equals(Object obj) {
        if(obj==null){
            return false;
        }
        if(!(obj instanceof GuidesDoubleParam)){
            return false;
        }
        GuidesDoubleParam guidesParam=(GuidesDoubleParam)obj;
        String[] idArray=this.getAllParamKey();
        String[] tempArray=guidesParam.getAllParamKey();
        if(idArray.length!=tempArray.length){
            return false;
        }
        //keys are sorted, so they can be compared position by position
        for(int i=0;i<idArray.length;i++){
            if(!idArray[i].equals(tempArray[i])){
                return false;
            }
        }
        for(int i=0;i<idArray.length;i++){
            Double param=guidesParam.getParam(idArray[i]);
            Double paramTemp=this.getParam(idArray[i]);
            if(param == null && paramTemp == null){
                continue;
            }
            if((param==null && paramTemp!=null)||(param!=null && paramTemp==null)){
                return false;
            }
            double pa=param.doubleValue();
            double paTemp=paramTemp.doubleValue();
            // Values count as equal when they differ by less than 0.005: 1.234 and 1.238 match,
            // while 1.230 and 1.235 do not.
            if(Math.abs(pa-paTemp)>=0.005){
                return false;
            }
        }

        return true;//equal
    }

    /**
     * @return Object
     */
    public Object clone() throws CloneNotSupportedException {
        GuidesDoubleParam type=(GuidesDoubleParam)super.clone();
        // super.clone copies the map reference, so without a new map the clone would share the
        // original's entries and change them.
        type.paramMap=new HashMap();
        synchronized(this.paramMap){
            Set keySet=this.paramMap.keySet();
            Iterator iter=keySet.iterator();

            while(iter.hasNext()){
                String key=(String)iter.next();
                Double value=(Double)this.paramMap.get(key);
                type.paramMap.put(new String(key),new Double(value.doubleValue()));
            }
        }
        return type;
    }

    /**
     * @return String
     */
    public String toString() {
        StringBuffer sb=new StringBuffer();
        String[] keys=this.getAllParamKey();
        sb.append("paramArray=[");
        for(int i=0;i<keys.length;i++){
            double value=getParam(keys[i]).doubleValue();
            String valueStr=MathUtil.formatParam( value,2);
            // Every entry, the last one included, is followed by a comma before the closing
            // bracket.
            sb.append(keys[i]+"="+valueStr+",");
        }
        sb.append("]");

        return sb.toString();
    }


}
