/*
 * Mutable bean for one point of a single-output guide: the value and its time, the cycle, name and
 * id, the settings width, af and max, and a rise-or-fall flag. toString shows only name, data,
 * cycle and time.
 */
package allone.wrtc.datastore.guides;

import java.util.Date;

/**
 * <p>
 * Description:
 * <br/>
 * 单输出性指引数据类
 * </p>
 */


public class GuidesData {



    // 原数据属性的日期
    protected Date dataTime;
    // 原数据属性
    protected float data;

    // 周期数
    protected int cycle;

    // 指引名称
    protected String name;

    // 指引类型
    protected String id;

    // 窗口大小
    private int width;

    // 敏感度
    private float af;

    // 最大值
    private float max;

    // 指引对于价格而言是涨为真,跌为否
    protected boolean riseNotFall;

    /**
     * id has no setter, so it is fixed at construction; like dataTime, data, cycle and name it is
     * protected, while width, af and max are reached only through their accessors.
     */
    public GuidesData(String id) {
        this.id = id;
    }

    /**
     *指引对于价格而言是涨为真,跌为否
     */
    public boolean isRiseNotFall() {
        return riseNotFall;
    }

    /**
     * 指引对于价格而言是涨为真,跌为否
     * @param riseNotFall
     */
    public void setRiseNotFall(boolean riseNotFall) {
        this.riseNotFall = riseNotFall;
    }

    public Date getDataTime() {
        return dataTime;
    }

    public void setDataTime(Date dataTime) {
        this.dataTime = dataTime;
    }

    public float getData() {
        return data;
    }

    public void setData(float data) {
        this.data = data;
    }

    /**
     * 获取周期属性
     *
     * @return
     */
    public int getCycle() {
        return cycle;
    }

    /**
     * 设置数据周期
     *
     * @param cycle
     */
    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public float getAf() {
        return af;
    }

    public void setAf(float af) {
        this.af = af;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // dataTime is joined by string concatenation, so a null date prints as "null"; width, af,
        // max, id and riseNotFall are left out of the text.
        return "name=" + name + ",data=" + data + ",cycle=" + cycle
                + ",dataTime=" + this.dataTime;
    }

}
