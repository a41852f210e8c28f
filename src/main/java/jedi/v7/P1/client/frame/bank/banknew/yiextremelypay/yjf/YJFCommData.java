/*
 * Holds the sex codes stored in sign-up data and shown in the sex selector.
 */
package jedi.v7.P1.client.frame.bank.banknew.yiextremelypay.yjf;

public class YJFCommData {
	
	public static final String SEX_MALE="M";
	public static final String SEX_FEMALE="F";

}
