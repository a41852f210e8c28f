/*
 * Carries one instrument relation read from configuration: the main, reference and currency
 * instruments, two function strings for turning price differences between main and reference, and
 * a flag for whether the main instrument is the default. The Pmain, Pref and Pcur constants name
 * the prices of those three instruments. All values are stored as given, with no parsing.
 */
package jedi.v7.P1.client.config.instrumentRelations;

/**
 * instruments'relative msg for instrument
 */
public class InstrumentsRelationNode{
	
	public static final String ATTR_Pmain = "Pmain";//mainInst's price
	public static final String ATTR_Pref = "Pref";//referenceInst's price
	public static final String ATTR_Pcur = "Pcur";//currInst's price
	private String mainInst;//main instrument
	private String refInst;//reference instrument
	private String currInst;//currency instrument
	private String priceFun_main2ref;//price difference transfer function,mainInt --> refInst
	private String priceFun_ref2main;//price difference transfer function,refInt --> mainInst
	private boolean isMainInstDefault;//flag of whether mainInst is default
	
	public String getMainInst() {
		return mainInst;
	}
	public void setMainInst(String mainInst) {
		this.mainInst = mainInst;
	}
	public String getRefInst() {
		return refInst;
	}
	public void setRefInst(String refInst) {
		this.refInst = refInst;
	}
	public String getCurrInst() {
		return currInst;
	}
	public void setCurrInst(String currInst) {
		this.currInst = currInst;
	}
	public String getPriceFun_main2ref() {
		return priceFun_main2ref;
	}
	public void setPriceFun_main2ref(String priceFun_main2ref) {
		this.priceFun_main2ref = priceFun_main2ref;
	}
	public String getPriceFun_ref2main() {
		return priceFun_ref2main;
	}
	public void setPriceFun_ref2main(String priceFun_ref2main) {
		this.priceFun_ref2main = priceFun_ref2main;
	}
	public boolean isMainInstDefault() {
		return isMainInstDefault;
	}
	public void setMainInstDefault(boolean isMainInstDefault) {
		this.isMainInstDefault = isMainInstDefault;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("---------------------------\r\n");
		sb.append(mainInst);
		sb.append("\r\n");
		sb.append(refInst);
		sb.append("\r\n");
		sb.append(currInst);
		sb.append("\r\n");
		sb.append(priceFun_main2ref);
		sb.append("\r\n");
		sb.append(priceFun_ref2main);
		sb.append("\r\n");
		sb.append(isMainInstDefault);
		return sb.toString();
	}
}
