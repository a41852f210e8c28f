/*
 * Pairs the signature from ABCUtil.sign with an account number. The signature is never blank
 * there; the account number may be null.
 */
package jedi.v7.P1.client.frame.bank.banknew.abc.jacob;

public class JacobStruct {
	
	/** 数字签名值 */
	private String signed;
	
	/** 系统的上传的银行卡号 */
	private String bankAcctNo;
	
	public JacobStruct(String signed,String bankAcctNo){
		this.signed = signed;
		this.bankAcctNo = bankAcctNo;
	}

	public String getSigned() {
		return signed;
	}

	public void setSigned(String signed) {
		this.signed = signed;
	}

	public String getBankAcctNo() {
		return bankAcctNo;
	}

	public void setBankAcctNo(String bankAcctNo) {
		this.bankAcctNo = bankAcctNo;
	}

}
