package jedi.v7.P1.client.frame.report;

/**
 * 资金汇总查询
 */
public class FundSummaryQueryPanel {

}
