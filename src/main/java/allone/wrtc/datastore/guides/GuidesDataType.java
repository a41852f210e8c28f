/*
 * Identifies one guide curve by the history data it depends on and its guide parameters, and turns
 * the pair into the string key used to cache converted data. Setters, getters and clone all clone
 * both parts, so references passed in or handed out are copies rather than the held objects.
 * equals and hashCode compare both parts, which lets storage match listeners by value.
 */
package allone.wrtc.datastore.guides;

import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.util.DecimalUtil;

import java.io.Serializable;

/**
 * <p>
 * Description: 指引数据类型参数,用于索引一个指引的标准,这里指引的标准包括
 * <br/>
 * 1. 对应的指引类型
 * <br/>
 * 2. 所需的指引参数
 * <br/>
 * 3. 指引所依赖的数据类型(合约和周期)
 * <br/>
 * 注意当通过clone对该类型的参数进行复制时,其内部的指引类型和历史数据类型将进行
 * <br/>
 * 深度的复制
 * <br/>
 * </p>
 */

public class GuidesDataType implements Cloneable, Serializable {
    private static final long serialVersionUID = 2077828257653852111L;

    // 所依赖的历史数据参数
    protected HistoryDataType hisDataType;

    // 指引参数的种种,若不需要的设为null
    protected GuidesParam guidesParam;

    public GuidesDataType() {
    }

    @Override
    public int hashCode() {
        // Combines both parts with the usual 31 multiplier and treats null as 0, matching how
        // equals handles null.
        int result = hisDataType == null ? 0 : hisDataType.hashCode();
        return 31 * result + (guidesParam == null ? 0 : guidesParam.hashCode());
    }

    // 设置所依赖的历史数据类型
    public void setHisDataType(HistoryDataType hisDataType) {

        // 若有数据,则设置进行clone操作
        if (hisDataType != null) {
            this.hisDataType = (HistoryDataType) hisDataType.clone();
        } else {
            this.hisDataType = null;
        }
    }

    /**
     * 将当前的指引数据类型转换成它在数据存储中的对应的唯一的标识
     *
     * @param guidesDataType
     * @return
     */
    private static String convertToGuidesDataKey(GuidesDataType guidesDataType) {

        // 获取转换器的键
        // 若对于相同的指引类型存在不同的转变,则要求在guidesType里不同的指引类型ID以表示真实使用的转换器
        String guidesName = guidesDataType.getGuidesParam().getGuideID();

        // 获取数据类型的键
        HistoryDataType hisDataType = guidesDataType.getHistoryDataType();

        // Building a key needs both hisDataType and guidesParam to be non-null. With guide MA,
        // instrument AU, cycle 5 and one parameter n formatted as 10, the key is MA_AU_5_n|10.
        String instrument = hisDataType.getInstrument();
        int cycle = hisDataType.getDataCycle();

        // 获取指引类型的键
        GuidesParam guidesType = guidesDataType.getGuidesParam();
        // Parameters are appended in the order getAllParamKey returns them, each as _name|value.
        String[] keys = guidesType.getAllParamKey();

        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < keys.length; i++) {
            // Each value is formatted with that parameter's own digit count, so the key shows the
            // value at that precision.
            Double value = guidesType.getParam(keys[i]);
            String valueStr = DecimalUtil.formatDoubleParam(value, guidesType
                    .getParamDigit(keys[i]));

            sb.append(new StringBuilder("_").append(keys[i]).append("|").append(valueStr)
                    .toString());
        }
        return (new StringBuilder(String.valueOf(guidesName))).append("_").append(instrument).append("_").append(cycle)
                .append(sb).toString();
    }

    /**
     * 获取当前的指引数据类型转换成对应存储数据的键
     *
     * @return
     */
    public String getGuidesDataTypeKey() {
        // Rebuilt on each call, so it always follows the current parameters.
        return convertToGuidesDataKey(this);
    }

    // 获取所依赖的历史数据类型
    public HistoryDataType getHistoryDataType() {

        // Returns a clone, so equals below compares against a copy of the other object's history
        // type.
        return hisDataType == null ? null : (HistoryDataType) hisDataType.clone();
    }

    public Object clone() {
        try {
            // super.clone copies only references, so both parts are then replaced with their own
            // clones.
            GuidesDataType dataType = (GuidesDataType) super.clone();

            dataType.guidesParam = guidesParam == null ? null
                    : (GuidesParam) guidesParam.clone();

            dataType.hisDataType = hisDataType == null ? null
                    : (HistoryDataType) hisDataType.clone();

            return dataType;

        } catch (Exception e) {
            // The fallback rebuilds the copy through getters and setters, each of which clones.
            e.printStackTrace();

            GuidesDataType dataType = new GuidesDataType();

            // history data type
            HistoryDataType hisDataType = getHistoryDataType();
            if (hisDataType != null) {
                dataType.setHisDataType((HistoryDataType) hisDataType.clone());
            }

            // guides data type
            GuidesParam guidesParam = getGuidesParam();
            if (guidesParam != null) {
                dataType.setGuidesParam((GuidesParam) guidesParam.clone());
            }

            return dataType;
        }

    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (!(obj instanceof GuidesDataType)) {
            return false;
        }

        GuidesDataType dataType = (GuidesDataType) obj;

        boolean hisTypeEqual = false;
        // Two null history types count as equal; exactly one null counts as unequal.
        if (this.hisDataType == null && dataType.getHistoryDataType() == null) {
            hisTypeEqual = true;
        } else {

            hisTypeEqual = (this.hisDataType == null ? false : this.hisDataType
                    .equals(dataType.getHistoryDataType()));
        }

        boolean paramEqual = false;

        // Same rule for guide params: equal when both are null, unequal when only one is, and
        // otherwise GuidesParam.equals decides.
        if (this.guidesParam != null && dataType.getGuidesParam() == null) {
            paramEqual = false;
        } else if (this.guidesParam == null && dataType.getGuidesParam() == null) {
            paramEqual = true;
        } else if (this.guidesParam == null && dataType.getGuidesParam() != null) {
            paramEqual = false;
        } else {

            paramEqual = guidesParam.equals(dataType.getGuidesParam());
        }

        if (!paramEqual || !hisTypeEqual) {
            return false;
        }

        return true;

    }

    // 获取指引的参数
    public GuidesParam getGuidesParam() {

        return guidesParam == null ? null : (GuidesParam) guidesParam.clone();
    }

    // 设置指引的参数
    public void setGuidesParam(GuidesParam guidesParam) {

        if (guidesParam != null) {
            this.guidesParam = (GuidesParam) guidesParam.clone();
        } else {
            this.guidesParam = null;
        }
    }

    @Override
    public String toString() {
        // Prints the held fields directly, without cloning.
        return "hisDataType=[" + hisDataType + "],"
                + "guidesType=[" + guidesParam + "]";
    }

}
