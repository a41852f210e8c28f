/*
 * Holds a product label and instrument for a drop-down entry; the list shows the label through
 * toString, while equality looks only at the instrument, ignoring case.
 */
package allone.wrtc.frame.comm;

/**
 * 产品参数压体
 *	
 * 功能：封装了下拉框的产品参数
 */
public class ProductListParam {
	/**产品号 */
	private String productLab = "";

	/**
	 * 产品名
	 */
	private String instrument;

	/**
	 * @return 产品名字
	 */
	public String toString() {
		return this.productLab;
	}

	public String getProductLab() {
		return productLab;
	}

	public void setProductLab(String productLab) {
		this.productLab = productLab;
	}

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		} else {
			if (!(o instanceof ProductListParam)) {
				return false;
			} else {

				ProductListParam p = (ProductListParam) o;
				// Two null instruments are equal; a null on just one side gives false, and labels
				// are never compared.
				if (p.instrument == null ? this.instrument == null : p.instrument.equalsIgnoreCase(this.instrument)) {
					return true;
				} else {
					return false;
				}
			}
		}
	}
}
