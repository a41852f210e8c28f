/*
 * Pairs a numeric cycle with the label shown for it; toString returns that label, so anything
 * displaying these objects shows the label text.
 */
package allone.wrtc.frame.comm;

import allone.wrtc.datastore.comm.QuoteInterface;

public class CycleListParam implements QuoteInterface{
	private String cycleLab = ""; // 显示 标签名称
	private int cycle;

	/**
	 * Leaves the label empty, so toString gives an empty string until setCycleLab is called.
	 */
	public CycleListParam(int cycle) {
		this.cycle = cycle;
	}
	
	public CycleListParam(int cycle,String lab){
		this.cycle = cycle;
		this.cycleLab = lab;
	}
	
	/**
	 * Only the cycle is compared; the label is ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof CycleListParam))
			return false;
		CycleListParam param = (CycleListParam) obj;
		if (param.cycle == this.cycle )
			return true;
		return false;
	}

	public String getCycleLab() {
		return cycleLab;
	}

	public void setCycleLab(String cycleLab) {
		this.cycleLab = cycleLab;
	}

	public int getCycle() {
		return cycle;
	}

	public String toString() {
		return cycleLab;
	}

	
}
