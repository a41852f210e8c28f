/*
 * Connects the CCI guide to the chart framework by supplying the CCI pen and a right-side common
 * ordinate area, and by reporting the CCI guide ID and the plain guide type.
 */
package allone.wrtc.frame.canvas.guides.cci;

import allone.wrtc.frame.canvas.OrdinateType;
import allone.wrtc.frame.canvas.guides.BasicGuidesOrdinateArea;
import allone.wrtc.frame.canvas.guides.GuidesUI;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;

public class CCIGuidesUI extends GuidesUI
{

    @Override
    public GuidesDataLinePen createGuidesDataLinePen()
    {
        return new CCILinePen();
    }

    @Override
    public BasicGuidesOrdinateArea createGuidesOrdinateArea()
    {
        return new CCIOrdinateArea(OrdinateType.Right_Common);
    }

    @Override
    public String getGuidesID()
    {
        return CCIDataConverter.ID;
    }

    @Override
    public int getType()
    {
        return GuidesType_Guides;
    }
}
