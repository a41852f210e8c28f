/*
 * Stores the display settings of one data line: a stroke, a visibility flag, and named colour and
 * numeric parameters kept in concurrent maps. The line's own colour is held in the colour map
 * under the data line key, so that key also appears in getAllColorParamKey.
 */
package allone.wrtc.frame.comm;

import java.awt.Color;
import java.awt.Stroke;
import java.io.Serializable;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DataLineProperty
    implements Serializable {

    private static final long serialVersionUID = -6059638219669679852L;

    /**
     * Field initialisers run before this body, so colorMap already exists here. Seeding red under
     * the key makes getLineColor return red until the colour is changed.
     */
    public DataLineProperty(String key) {
    	dataLineKey = key;
    	colorMap.put(key, Color.RED);
    }
    
    protected String dataLineKey;
    protected Stroke lineStroke; //线型
    protected boolean visible = true; //是否显示

    /**
     * ConcurrentHashMap rejects null keys and values, so passing null to setColorParam, to
     * setLineColor, or as the key of setDoubleParam throws NullPointerException.
     */
    protected ConcurrentHashMap<String, Color> colorMap = new ConcurrentHashMap<String, Color>();
    protected ConcurrentHashMap<String, Double> doubleParamMap = new ConcurrentHashMap<String, Double>();


    public String getDataLineKey() {
		return dataLineKey;
	}
    
    public void setColorParam(String key, Color color) {
    	colorMap.put(key, color);
    }
    
    public Color getColorParam(String key) {
    	return colorMap.get(key);
    }
    
    public String[] getAllColorParamKey() {
    	Set<String> keySet = colorMap.keySet();
    	return keySet.toArray(new String[0]);
    }

    /**
     * Keys come back in the map's iteration order, not sorted.
     */
    public String[] getAllDoubelParamKey() {
    	Set<String> keySet = doubleParamMap.keySet();
    	return keySet.toArray(new String[0]);
    }
    
    public Double getDoubleParam(String key) {
    	return doubleParamMap.get(key);
    }
    
    public void setDoubleParam(String key, double param) {
    	doubleParamMap.put(key, param);
    }
    

    public Color getLineColor() {
    	return colorMap.get(dataLineKey);
    }

    public void setLineColor(Color lineColor) {
    	colorMap.put(dataLineKey, lineColor);
    }

    public Stroke getLineStroke() {
        return lineStroke;
    }

    public void setLineStroke(Stroke lineStroke) {
        this.lineStroke = lineStroke;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

}
