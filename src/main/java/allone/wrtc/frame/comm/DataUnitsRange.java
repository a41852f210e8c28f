/*
 * Describes which data units a canvas shows: the first and last data unit, the unit at the left
 * edge of the drawing area, the position of the first data point, and counts of all, displayable
 * and displayed units. Negative defaults mark an unset range. isValid checks how these fields are
 * ordered, and invalidate returns the four position fields to their defaults. The counts are set
 * separately and keep their values through invalidate.
 */
package allone.wrtc.frame.comm;

/**
 * 表示一个Canvas 中的数据区域范围，给出了第一个数据和最后一个数据的字段号，
 * 以及在Canvas 画布中显示的第一个点的字段号（可能在网格的内部）。
 *
 */
public class DataUnitsRange
    implements Cloneable {
    protected int firstDataUnit = -1;
    protected int lastDataUnit = -1;
    /**
     * May be negative; getDisplayUnits treats negative and non-negative values differently.
     */
    protected int canvasUnit = -4; //指标区域内最左侧坐标的dataUnit
    protected int firstDataPos = -1;
    protected int allDataNum; //所有的数据交易单元数
    protected int indentNum = -4; //起始窗口到第一个交易单元的缩进值
    
    protected int maxDisplayNum; //canvas能显示的最大的数据交易单元数
    protected int displayNum; //当前显示的数据交易单元数
    

    public DataUnitsRange() {
    }

    //////////////////////////////  public method   ///////////////////////////////

    /**
     * 全部的数据交易单元数
     * @return int
     */
    public int getAllDataNum() {
        return this.allDataNum;
    }

    /**
     * 数据在指标区中显示的交易单元数
     * @return int
     */
    public int getDisplayUnits() {
      // When the left edge is at or past unit 0, the full capacity is reported. Otherwise the
      // count runs from the left edge to the last unit: canvasUnit -4 and lastDataUnit 10 give 14.
      return canvasUnit >= 0 ? this.maxDisplayNum : (this.lastDataUnit - this.canvasUnit);
    }

    /**
     * canvas能显示的最多数据交易单元的数量
     * @return int
     */
    public int getMaxDisplayNum(){
    	return this.maxDisplayNum;
    }
    
    public void setMaxDisplayNum(int maxDisplayNum) {
    	this.maxDisplayNum = maxDisplayNum;
    }
    
    /**
     * canvas （所有数据占的）显示数据交易单元的数量
     * @return int
     */
    public int getDisplayNum(){
    	return this.displayNum;
    }
    
    
    public void setDisplayNum(int displayNum) {
    	this.displayNum = displayNum;
    }
    
    /**
     * 数据总量
     * @param allDataNum int
     */
    public void setAllDataNum(int allDataNum) {
        this.allDataNum = allDataNum;
    }

    public int getIndentNum() {
        return indentNum;
    }

    public void setIndentNum(int indentNum) {
        this.indentNum = indentNum;
    }

    public int getFirstDataUnit() {
        return firstDataUnit;
    }

    public void setFirstDataUnit(int firstDataUnit) {
        this.firstDataUnit = firstDataUnit;
    }

    public int getLastDataUnit() {
        return lastDataUnit;
    }

    public void setLastDataUnit(int lastDataUnit) {
        this.lastDataUnit = lastDataUnit;
    }

    public int getCanvasUnit() {
        return canvasUnit;
    }

    public int getFirstDataPos() {
        return firstDataPos;
    }

    public void setFirstDataPos(int firstDataPos) {
        this.firstDataPos = firstDataPos;
    }

    public void setCanvasUnit(int canvasUnit) {
        this.canvasUnit = canvasUnit;
    }

    /**
     * 判断对象是不是合法的
     * @return boolean
     */
    public boolean isValid(){
       final int fdu = firstDataUnit;
       final int lst = lastDataUnit;
       final int cu = canvasUnit;
       final int fdp = firstDataPos;
       // Valid only if 0 <= firstDataUnit <= lastDataUnit, canvasUnit <= firstDataUnit and
       // firstDataPos >= 0. For example, first 0, last 50, canvas -4, pos 3 passes, while canvas 1
       // with first 0 fails.
       if(fdu < 0 || fdu > lst || cu > fdu || fdp < 0){
           return false;
       }
       return true;
    }

    /**
     * 废掉该对象
     */
    public void invalidate(){
        // Resets only the position fields; allDataNum, indentNum and both display counts keep
        // their values.
        firstDataUnit = -1;
        lastDataUnit = -1;
        canvasUnit = -4;
        firstDataPos = -1;
    }

    public boolean equals(Object obj){
        if(obj == null){
            return false;
        }
        if(obj instanceof DataUnitsRange){
            DataUnitsRange temp = (DataUnitsRange)obj;
            // maxDisplayNum is not compared, so two ranges that differ only in capacity are equal.
            if(this.canvasUnit == temp.getCanvasUnit() &&
               this.firstDataPos == temp.firstDataPos &&
               this.lastDataUnit == temp.getLastDataUnit() &&
               this.firstDataUnit == temp.getFirstDataUnit() &&
               this.displayNum == temp.getDisplayNum() &&
               this.allDataNum == temp.getAllDataNum() &&
               this.indentNum == temp.getIndentNum() 
                ){
                return true;
            }
        }
        return false;
    }

    public Object clone(){
        try {
            // Every field is an int, so the shallow copy from Object.clone is already independent;
            // the catch branch builds the same copy field by field.
            return super.clone();
        }
        catch (Exception ex) {
        	DataUnitsRange range = new DataUnitsRange();
        	range.allDataNum = this.allDataNum;
        	range.canvasUnit = this.canvasUnit;
        	range.displayNum = this.displayNum;
        	range.firstDataPos = this.firstDataPos;
        	range.firstDataUnit = this.firstDataUnit;
        	range.indentNum = this.indentNum;
        	range.lastDataUnit = this.lastDataUnit;
        	range.maxDisplayNum = this.maxDisplayNum;

            return range;
        }
    }

    public String toString(){
        return "firstDataUnit =" + firstDataUnit +
            ",lastDataUnit =" + lastDataUnit +
            ",canvasUnit =" + canvasUnit +
            ",firstDataPos =" + firstDataPos+
            ",indentNum=" + indentNum +
            ",allDataNum=" + allDataNum+
            ",maxDisplayNum=" + maxDisplayNum+
            ",displayNum=" + displayNum;
    }



}
