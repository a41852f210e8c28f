/*
 * Line pen for the ALLIGATOR guide, built on GuidesDataLinePen. It overrides that base's hooks for
 * drawing, value range, default parameters, refresh and colour updates.
 */
package allone.wrtc.frame.canvas.guides.alligator;

import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;
import allone.wrtc.frame.comm.ValueRange;

import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * ALLIGATOR绘制者
 */
public class ALLIGATORLinePen extends GuidesDataLinePen
{
    //~ Methods ================================================================

    /**
	* 绘制指标曲线，返回索引为0 的指标点位置、大小
    */
    public int[] drawGuidesParam(Graphics2D g)
    {
    	return null;
    }

    public void changeLookAndFeel(String lafName)
    {
    }

    public GuidesParam getDefaultGuidesType()
    {

        return null;
    }

    public String getGuideID()
    {
        return null;
    }

    /**
    * 刷新自己缓存的显示数据
    */
    protected void resetShownDataList()
    {
        return;
    }
    
    /**
     * 返回当前要显示指标的取值范围
     */
    public ValueRange calcDataRange()
    {
    	return null;
    }

    public void updateClientColor()
    {
    }
    
    /**
     * Hook for extra drawing besides the guide curve; it receives a plain Graphics, unlike
     * drawGuidesParam.
     */
    protected void drawOthers(Graphics g)
    {
    }
}
