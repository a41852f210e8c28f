/*
 * Extra settings for ICBC, built by BankDoc.getBankOtherInfo only when the bank ID is "ICBC" and
 * the bank's other-info map exists.
 */
package jedi.v7.P1.client.frame.bank.banknew.comm.icbc;

import jedi.v7.P1.client.frame.bank.banknew.comm.BankOtherInfo;

public class ICBCOtherInfo extends BankOtherInfo {

	/**
	 * True only when the map value for showBankHomepageHint is "true", ignoring case.
	 */
	private boolean showBankHomepageHint;
	private String bankHomepage;
	
	public ICBCOtherInfo(boolean showBankHomepageHint, String bankHomepage) {
		super();
		this.showBankHomepageHint = showBankHomepageHint;
		this.bankHomepage = bankHomepage;
	}
	
	public boolean isShowBankHomepageHint() {
		return showBankHomepageHint;
	}
	public void setShowBankHomepageHint(boolean showBankHomepageHint) {
		this.showBankHomepageHint = showBankHomepageHint;
	}
	public String getBankHomepage() {
		return bankHomepage;
	}
	public void setBankHomepage(String bankHomepage) {
		this.bankHomepage = bankHomepage;
	}
}
