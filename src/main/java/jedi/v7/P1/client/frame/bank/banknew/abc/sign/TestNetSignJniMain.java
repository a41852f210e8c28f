/*
 * Manual entry point that signs a sample string and prints the signature and the certificate DN.
 * It then destroys the control and prints any exception.
 */
package jedi.v7.P1.client.frame.bank.banknew.abc.sign;

public class TestNetSignJniMain {

	public static void main(String[] args) {
		String srcSignString = "[[MerchantID]]"+"123456789";
		String tip = "tip";
		try {
			String signedStr = ABCNetSign.sign(srcSignString, tip);
			System.out.println(signedStr);
			System.out.println(ABCNetSign.getSignDN());
			ABCNetSign.destroy();
		} catch (SignInitFailException e) {
			e.printStackTrace();
		} catch (SignFailException e) {
			e.printStackTrace();
		} catch (Exception e){
			e.printStackTrace();
		}
	}
}
