/*
 * Names each dialog slot managed by BankDialogManager, which keeps one cached dialog per constant.
 * Each constant carries a string used as that dialog's default title when no title is passed.
 */
package jedi.v7.P1.client.frame.bank.banknew.other.dialog;

public enum BankDialogType {
	Bank("Bank"),
	
	Bank_GOPAY("GOPAY"),

	Bank_HXSB("HXSB"), Bank_DWTPanel("DWTPanel"),

	/**
	 * HXSBBank_Deposit and HXSBBank_Withdraw share their strings with BankDeposit and BankWithdraw
	 * below. They are still separate constants and so get separate cached dialogs.
	 */
	HXSBBank_SignUp("BankSignUp"), HXSBBank_SignOff("BankSignOff"), HXSBBank_Deposit("BankDeposit"), HXSBBank_Withdraw(
			"BankWithdraw"), BANK_NEW("BANKNEW"),

	GOPAY_Deposit("GOPAY_Deposit"), GOPAYBank_SignUp("GOPAYBank_SignUp"), GOPAYBank_Withdraw(
			"GOPAYBank_Withdraw"), GOPAYBank_SignOff("GOPAYBank_SignOff"),

	CCBSIGNUP("CCBSIGNUP"), BankDeposit("BankDeposit"), BankWithdraw("BankWithdraw"),

	BankDefaultSignUp("BankDefaultSignUp"),

	AIP_Deposit("AIP_Deposit"), AIP_Withdraw("AIP_Withdraw"),

	ABCSignUp("ABCSignUp"), BOCSignUp("BOCSignUp"),

	SignMessage("SignMessage"),

	ABCChinaSignOff("ABCChinaSignOff"), BOCChinaSignOff("BOCChinaSignOff"),

	ABC_Withdraw("ABC_Withdraw"), BOC_Withdraw("BOC_Withdraw"), 
	
	ABC_Deposit("ABC_Deposit"),

	URLInfo("URLInfo"),

	CIBSignUp("CIBSignUp"),

	YJFSignUp("YJFSignUp"), YJF_Withdraw("YJF_Withdraw"), YJF_Deposit("YJF_Deposit"),

	ICBCSignUp("ICBCSignUp"),ICBC_Deposit("ICBC_Deposit"),
	
	CEBSignUp("CEBSignUp"),
	
	ShengPay_Aip("ShengPay_Aip"),
	
	YIJI_SignUp("YIJI_SignUp"),YIJI_Deposit("YIJI_Deposit"),
	
	CEBModify("CEBModify"),
	
	DefaultModify("DefaultModify"),
	
	CITIC_SignUp("CITIC_SignUp"),CITIC_Deposit("CITIC_Deposit"),
	
	CMB_Deposit("CMB_Deposit"),
	
	HXBANK_Deposit("HXBANK_Deposit");
	

	
	private String title_langid;

	/**
	 * Stores the string given in each constant's declaration; it is never changed afterwards.
	 */
	private BankDialogType(String title_langid) {
		this.title_langid = title_langid;
	}

	/**
	 * Returned as declared; BankDialogManager uses it directly as a title without looking it up in
	 * BankLang.
	 */
	public String getTitle_Langid() {
		return title_langid;
	}

}
