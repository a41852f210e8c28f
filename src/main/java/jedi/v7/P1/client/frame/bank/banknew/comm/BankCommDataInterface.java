/*
 * Constants naming the keys BankDoc looks up in a bank's other-info map to build signup settings
 * and ICBC homepage info, plus a separator string.
 */
package jedi.v7.P1.client.frame.bank.banknew.comm;

public interface BankCommDataInterface {
	String FILE_SEPTOR = "|";
	String AllowClientSignup = "allowClientSignup";
	String ShowSignupURL = "showSignupURL";
	String BankSignupURL = "bankSignupURL";
	String HideSignupItem = "hideSignupItem";
	String YIJI_SIGNUP_URL = "url";
	String allowClientModify = "allowClientModify";//是否允许客户端更改卡信息
	
	//工行
	String ICBC_ShowBankHomepageHint = "showBankHomepageHint";
	String ICBC_BankHomepage = "bankHomepage";
}
