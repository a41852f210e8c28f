/*
 * Wraps one LinePicture created in the constructor and forwards line information to it.
 * setLineInformation and updataLineInformation make the same call, so they behave the same.
 */
package allone.wrtc.frame.canvas.chart.order;

import allone.wrtc.frame.canvas.news.LineInformation;
import allone.wrtc.frame.canvas.news.LinePicture;

public class OrderDataModel {

    private LinePicture linePicture;

    /**
     * Each model creates and owns one LinePicture.
     */
    public OrderDataModel() {
        linePicture = new LinePicture();
    }

    /**
     * Returns the same instance on every call, so all callers share the model's picture.
     */
    public LinePicture getLinePicture() {
        return linePicture;
    }

    public void setLineInformation(LineInformation lineInformation) {
        linePicture.setLineInformation(lineInformation);
    }

    public void updataLineInformation(LineInformation lineInformation) {
        linePicture.setLineInformation(lineInformation);
    }
}
