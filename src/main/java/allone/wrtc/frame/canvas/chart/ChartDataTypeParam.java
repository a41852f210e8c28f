/*
 * Value object that names one chart series by instrument, cycle and bid or ask side.
 * ChartCanvasModel stores and hands out clones of it and uses equals to decide whether a type
 * switch is a real change. Clone copies the instrument as well, so a copy never shares it with its
 * source.
 */
package allone.wrtc.frame.canvas.chart;

import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.comm.QuoteInterface;

import java.io.Serializable;

/**
 * 图表元数据类型<br>
 * 其为每个图表视图必须拥有的属性参数<br>
 * 其唯一代表同一个产品指定周期价格序列图<br>
 * 
 */
public class ChartDataTypeParam implements Cloneable,QuoteInterface,Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * 产品周期<br>
	 * 即表示该数据类型所属的周期
	 */
	private int cycle;
	
	/**
	 * 数据类型所属的产品
	 */
	private Instrument instrument;
	
	/**
	 * 是否为买价
	 */
	private boolean isBid = false;
	
	public ChartDataTypeParam(boolean isBid) {
		this.isBid = isBid;
	}

	public boolean isBid() {
		return isBid;
	}
	
	public void setInstrument(Instrument instrument) {
		this.instrument = instrument;
	}

	public Instrument getInstrument() {
		return instrument;
	}

	public int getCycle() {
		return cycle;
	}
	
	public void setCycle(int cycle) {
		this.cycle = cycle;
	}
	
	/**
	 * 覆盖克隆方法<br>
	 */
	public Object clone() throws CloneNotSupportedException {
		
		ChartDataTypeParam dataType = (ChartDataTypeParam) super.clone();
		// The instrument is cloned as well as the outer object, so the copy holds its own
		// instrument.
		dataType.instrument = (Instrument) this.instrument.clone();//克隆产品
		
		return dataType;
	}
	
	public boolean equals(Object obj) {
		
		if(obj==null)
			return false;
		
		if(obj instanceof ChartDataTypeParam == false)
			return false;
		
		ChartDataTypeParam objDataType = (ChartDataTypeParam) obj;
		
		// Two params are equal only when cycle, instrument and bid flag all match; two null
		// instruments count as equal, and a null instrument on one side only does not.
		boolean cycleEqual = this.cycle == objDataType.cycle;
		boolean productEqual = false;
		
		if(this.instrument == null){
			
			if(objDataType.instrument == null)
				productEqual = true;
			
		}else{
			productEqual = this.instrument.equals(objDataType.instrument);
		}
		
		if(cycleEqual && productEqual && objDataType.isBid == this.isBid){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Consistent with equals; the instrument, which may be null, is left out.
	 */
	public int hashCode() {
		return 31 * cycle + (isBid ? 1 : 0);
	}

	public String toString() {
		
		// The bid flag is not part of this text.
		return new StringBuilder().append("cycle=")
				.append(cycle).append(",productInfo=[")
				.append(instrument).append("]").toString();
		
	}
	
}
