/*
 * Holds two reserve values, kept in busiLicense and taxRegisNum, and converts them to and from one
 * reserve string through ReserveParser. format joins them with ReserveParser.combine, and parse
 * reads them back in the same order.
 */
package jedi.v7.client.station.api.bank.custom.ceb;

import jedi.v7.client.station.api.bank.custom.ReserveParser;

public class CEBReserve2 {
	/******************
	 * 工商营业执照号码
	 *******************/
	private String busiLicense;
	/*******************
	 * 税务登记证号码
	 ********************/
	private String taxRegisNum;
	
	public CEBReserve2(String busiLicense, String taxRegisNum) {
		super();
		this.busiLicense = busiLicense;
		this.taxRegisNum = taxRegisNum;
	}
	
	public CEBReserve2() {
		super();
	}

	public String getBusiLicense() {
		return busiLicense;
	}

	public void setBusiLicense(String busiLicense) {
		this.busiLicense = busiLicense;
	}

	public String getTaxRegisNum() {
		return taxRegisNum;
	}

	public void setTaxRegisNum(String taxRegisNum) {
		this.taxRegisNum = taxRegisNum;
	}
	
	public String format() {
		return ReserveParser.combine(busiLicense, taxRegisNum);
	}
	
	public static CEBReserve2 parse(String reserve2) {
		ReserveParser p = new ReserveParser(reserve2);
		
		CEBReserve2 r = new CEBReserve2();
		
		// The first read fills busiLicense and the second fills taxRegisNum, matching the argument
		// order of combine in format; changing either order swaps the two fields.
		r.busiLicense = p.read();
		r.taxRegisNum = p.read();
		
		return r;
	}
}
