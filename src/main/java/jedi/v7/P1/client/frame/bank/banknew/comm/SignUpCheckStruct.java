/*
 * Holds the signup settings that BankDoc.getSignupCheck derives from a bank's other-info map:
 * whether the client may bind a card, whether to show the signup link and where it points, whether
 * to hide the signup item, and whether card info may be changed.
 */
package jedi.v7.P1.client.frame.bank.banknew.comm;

public class SignUpCheckStruct {
	//是否允许绑定
	private boolean allowClientSignup;
	//是否显示点击此处进行绑定
	private boolean showSignupURL;
	//绑定连接
	private String bankSignupURL;
	//是否隐藏绑定
	private boolean hideSignupItem;
	//是否允许客户端修改卡信息
	private boolean allowClientModify;
	
	/**
	 * Argument order matters because four of the five are booleans; BankDoc passes them in field
	 * order.
	 */
	public SignUpCheckStruct(boolean allowClientSignup,
			boolean showSignupURL, String bankSignupURL,
			boolean hideSignupItem, boolean allowClientModify) {
		super();
		this.allowClientSignup = allowClientSignup;
		this.showSignupURL = showSignupURL;
		this.bankSignupURL = bankSignupURL;
		this.hideSignupItem = hideSignupItem;
		this.allowClientModify = allowClientModify;
	}
	
	public boolean isAllowClientSignup() {
		return allowClientSignup;
	}
	public void setAllowClientSignup(boolean allowClientSignup) {
		this.allowClientSignup = allowClientSignup;
	}
	public boolean isShowSignupURL() {
		return showSignupURL;
	}
	public void setShowSignupURL(boolean showSignupURL) {
		this.showSignupURL = showSignupURL;
	}
	public String getBankSignupURL() {
		return bankSignupURL;
	}
	public void setBankSignupURL(String bankSignupURL) {
		this.bankSignupURL = bankSignupURL;
	}
	public boolean isHideSignupItem() {
		return hideSignupItem;
	}
	public void setHideSignupItem(boolean hideSignupItem) {
		this.hideSignupItem = hideSignupItem;
	}
	/**
	 * This flag has only a getter, so it keeps the value given to the constructor.
	 */
	public boolean isAllowClientModify() {
		return allowClientModify;
	}
	

}
