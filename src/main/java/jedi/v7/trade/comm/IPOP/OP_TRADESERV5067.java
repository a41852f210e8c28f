/*
 * Reply to IP_TRADESERV5067 carrying two independent arrays, FundAccountShares and
 * AccountFundDeposit records; the constructor hands the request to TradeServOPFather. Neither
 * setter checks or copies its argument, so either array may be null or shared with whoever built
 * the reply.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.DB.AccountFundDeposit;
import jedi.v7.comm.datastruct.DB.FundAccountShares;

public class OP_TRADESERV5067 extends TradeServOPFather {

	private static final long serialVersionUID = -3872030053571748540L;

	private FundAccountShares[] fundAccountSharesVec;
	private AccountFundDeposit[] accountFundDepositVec;

	public OP_TRADESERV5067(IP_TRADESERV5067 ip) {
		super(ip);
	}

	public FundAccountShares[] getFundAccountSharesVec() {
		return fundAccountSharesVec;
	}

	public void setFundAccountSharesVec(FundAccountShares[] fundAccountSharesVec) {
		this.fundAccountSharesVec = fundAccountSharesVec;
	}

	public AccountFundDeposit[] getAccountFundDepositVec() {
		return accountFundDepositVec;
	}

	public void setAccountFundDepositVec(AccountFundDeposit[] accountFundDepositVec) {
		this.accountFundDepositVec = accountFundDepositVec;
	}
}
