/*
 * Holds a guide's settings in one untyped map: three index-line properties and the GuidesParam
 * under fixed keys, and data-line properties under their guide-line IDs. A guide-line ID equal to
 * one of the fixed keys shares that entry, so either setter overwrites the other's value.
 * Serialization of the map needs every stored value to be serializable.
 */
package allone.wrtc.frame.canvas.guides.pen;

import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.component.GuidesIndexProperty;
import allone.wrtc.frame.comm.DataLineProperty;

import java.io.Serializable;
import java.util.HashMap;

public class GuidesDataLineProperty implements Serializable{

    protected static final String indexLine1Property  = "indexLine1Property";
    protected static final String indexLine2Property  = "indexLine2Property";
    protected static final String indexLine3Property  = "indexLine3Property";
    protected static final String guidesTypeProperty   = "guidesType";
    protected HashMap propertyMap = new HashMap();

    public GuidesDataLineProperty(){

    }

    public void setIndexLine1Property(GuidesIndexProperty property){
        propertyMap.put(indexLine1Property,property);
    }

    public void setIndexLine2Property(GuidesIndexProperty property){
        propertyMap.put(indexLine2Property,property);
    }

    public void setIndexLine3Property(GuidesIndexProperty property){
        propertyMap.put(indexLine3Property,property);
    }

    /**
     * Returns null for an unknown ID. The cast throws if the entry under this ID holds a different
     * type.
     */
    public DataLineProperty getDataLineProperty(String guidesLineID) {
        return (DataLineProperty) propertyMap.get(guidesLineID);
    }

    public void setDataLineProperty(String guidesLineID,DataLineProperty lineProperty){
        propertyMap.put(guidesLineID,lineProperty);
    }

    public GuidesIndexProperty getIndexLine1Property(){
        return (GuidesIndexProperty) propertyMap.get(indexLine1Property);
    }

    public GuidesIndexProperty getIndexLine2Property() {
        return (GuidesIndexProperty) propertyMap.get(indexLine2Property);
    }

    public GuidesIndexProperty getIndexLine3Property() {
        return (GuidesIndexProperty) propertyMap.get(indexLine3Property);
    }

    public GuidesParam getGuidesType() {
        return (GuidesParam) propertyMap.get(guidesTypeProperty);
    }

    public void setGuidesType(GuidesParam guidesType) {
        propertyMap.put(guidesTypeProperty , guidesType);
    }
}
