/*
 * Checked exception that ABCNetSign.sign throws when initControl returns 1 or 2, with a BankLang
 * message for each.
 */
package jedi.v7.P1.client.frame.bank.banknew.abc.sign;

/**
 *
 * SignInitFailException 是签名的init的时候产生的异常，包括UKey为插入，网银助手没有安装等
 */
public class SignInitFailException extends Exception {

	/**
	 * Field serialVersionUID
	 */
	private static final long serialVersionUID = 4591290880654657832L;

	public SignInitFailException(String msg) {
		super(msg);
	}
}
