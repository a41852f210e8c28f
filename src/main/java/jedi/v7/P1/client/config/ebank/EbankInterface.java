/*
 * Shared string codes for two banks, with their names beside them.
 */
package jedi.v7.P1.client.config.ebank;

public interface EbankInterface {
	public static final String CCB = "CCB";// 中国建设银行
	public static final String HXB = "HXB";// 华夏银行
}
