/*
 * Describes one selectable guide by code name, descriptive label and chart-or-guides type.
 * toString shows the label, and equals matches entries by name.
 */
package allone.wrtc.frame.comm;

public class GuidesListParam {
    public GuidesListParam() {
    }

    //指标代号
	private String guidesName;
	//指标描述
    private String guidesLab;
    
    /**
     * These are public, static and not final; each instance reads GuidesType_Guides when it is
     * created, so type starts at 2.
     */
    public static int GuidesType_Chart = 1;
    public static int GuidesType_Guides = 2;
    protected int type = GuidesType_Guides;
    public int getType() {
    	return type;
    }
    public void setType(int type) {
		this.type = type;
	}
    

    public String getGuidesName() {
        return guidesName;
    }

    public void setGuidesName(String guidesName) {
        this.guidesName = guidesName;
    }


    /**
     * getGuidesLab.
     *
     * @return String
     */
    public String getGuidesLab() {
        return guidesLab;
    }

    /**
     * setGuidesLab.
     *
     * @param guidesLab String
     */
    public void setGuidesLab(String guidesLab) {
        this.guidesLab = guidesLab;
    }



    /**
     * toString.
     *
     * @return String
     */
    public String toString() {
        return guidesLab;
    }
    @Override
    public boolean equals(Object obj) {
    	if (obj == null) return false;
    	if (!(obj instanceof GuidesListParam))
    		return false;
    	GuidesListParam param = (GuidesListParam)obj;
    	// Names are compared ignoring case; the label and type play no part, and the argument's
    	// guidesName must be non-null.
    	if (param.guidesName.equalsIgnoreCase(this.guidesName))
    		return true;
    	return false;
    }
}
