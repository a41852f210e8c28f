package jedi.v7.P1.client.config;

/**
 * Holder handed out by Configuration.getWithdrawConfigNode(); the withdraw types themselves are
 * read through Configuration.getDefaultType and getWithTypeMap.
 */
public class WithdrawConfigNode {
}
