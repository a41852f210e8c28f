package jedi.v7.P1.client.frame.report;

/**
 * 资金进出汇总
 */
public class FundActivitySummaryQueryPanel  {

}
