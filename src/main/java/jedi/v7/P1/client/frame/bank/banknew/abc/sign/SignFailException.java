/*
 * Checked exception that ABCNetSign.sign throws when the signature comes back null or blank.
 */
package jedi.v7.P1.client.frame.bank.banknew.abc.sign;

/**
 *
 * SignFailException 是签名时产生的异常，此异常为签名失败，包括取消操作等
 */
public class SignFailException extends Exception {
	
	/**
	 * Field serialVersionUID
	 */
	private static final long serialVersionUID = 8454127176145843562L;

	public SignFailException(String message) {
		super(message);
	}
}
