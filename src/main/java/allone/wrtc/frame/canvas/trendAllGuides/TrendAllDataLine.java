/*
 * Data line for the all-guides trend canvas that forwards almost all queries and updates to its
 * TrendAllLinePen, which setTrendLinePen links in both directions. Only the name, ID, trend update
 * and chart listener accessors check for a missing pen. The other delegating methods cast the pen
 * and call it directly, so a pen must be set before they are used. As a mouse listener, it tracks
 * whether a click hit the line and opens the data line configuration dialog on a double click.
 */
package allone.wrtc.frame.canvas.trendAllGuides;

import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.trendjudge.GuideTrendParam;
import allone.wrtc.datastore.trendjudge.TrendResult;
import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.chart.event.ChartDataTypeChangeListener;
import allone.wrtc.frame.canvas.component.CanvasAreaDataLine;
import allone.wrtc.frame.canvas.guides.GuidesDataTypeChangeListener;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;
import allone.wrtc.frame.tools.FacesUtil;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JDialog;

public class TrendAllDataLine extends CanvasAreaDataLine implements MouseListener {

    public void setTrendArea(BasicTrendAllArea trendArea) {
        setCanvasArea(trendArea);
    }

    public String getGuidesName() {
        if (dataLinePen == null) {
            return null;
        }
        return (((TrendAllLinePen) dataLinePen).getGuidesName());
    }

    public String getGuidesID() {
        if (dataLinePen == null) {
            return null;
        }
        return (((TrendAllLinePen) dataLinePen).getGuideID());
    }

    public String[] getAllGuidesParamID() {
        return ((TrendAllLinePen)dataLinePen).getAllGuidesParamID();
    }

    public void removAllGuidesParam() {
        ((TrendAllLinePen)dataLinePen).removAllGuidesParam();

    }

    public void addGuideTrendParam(GuideTrendParam guideTrendParam) {
        ((TrendAllLinePen)dataLinePen).addGuideTrendParam(guideTrendParam);
    }

    public HistoryDataType getHistoryDataType() {
        return ((TrendAllLinePen) dataLinePen).getHistoryDataType();
    }

    /**
     * Sets the pen on this line and hands the pen this line back, so the pen can reach the canvas
     * area through it when it converts results to points or flags a range recalculation.
     */
    public void setTrendLinePen(TrendAllLinePen pen) {
        setDataLinePen(pen);
        pen.setGuidesDataLine(this);
    }

    public TrendAllLinePen getGuidesDataLinePen() {
        return (TrendAllLinePen) dataLinePen;
    }

    @Override
    public CanvasArea getGuidesArea() {
        return super.getGuidesArea();
    }

    /**
     * With no pen set, the results are dropped without any error.
     */
    public void updateTrendData(TrendResult[] atrendresult) {
        if (this.dataLinePen != null) {
            ((TrendAllLinePen) dataLinePen).updataTrendResult(atrendresult);
        }
    }

    public ChartDataTypeChangeListener getChartDataTypeListener() {
        if (this.dataLinePen != null) {
            return ((TrendAllLinePen) dataLinePen).getChartDataTypeListener();
        }
        return null;
    }

    public GuidesDataTypeChangeListener getGuidesDataTypeListener() {
       return ((TrendAllLinePen) dataLinePen).getGuidesDataTypeListener();
    }

    @Override
    public void changeLookAndFeel(String lafName) {}

    @Override
    public void mouseEntered(MouseEvent e) {}

    @Override
    public void mouseExited(MouseEvent e) {}

    //双击时弹出数据线配置对话框
    @Override
    public void mouseClicked(MouseEvent e) {
        Point p = e.getPoint();
        // A hit forwards the event to the pen and marks the line selected; a miss clears the
        // selection, so the flag follows the most recent click.
        if (containsPoint(p)) {
            ((GuidesDataLinePen) dataLinePen).mouseClicked(e);
            selected = true;
        } else {
            selected = false;
        }
        // This check sits outside the hit test, so a double click opens the dialog whether or not
        // the line itself was hit.
        if (e.getClickCount() == 2) {
            JDialog dialog = TrendAllCfg.createDataLineCfgDialog(this);
            if (dialog != null) {
                if (!dialog.isVisible()) {
                    // The dialog goes to the click's screen position, which is the component's
                    // screen origin plus the click point: a component at (100, 200) clicked at
                    // (30, 40) gives (130, 240), which fixWindowScreenLocate may then adjust.
                    Point pp = e.getComponent().getLocationOnScreen();
                    pp.x += e.getPoint().x;
                    pp.y += e.getPoint().y;
                    dialog.setLocation(FacesUtil.fixWindowScreenLocate(pp,
                            dialog));

                    dialog.setVisible(true);
                }
                dialog.validate();
            }
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {}

    @Override
    public void mouseReleased(MouseEvent e) {}
}
