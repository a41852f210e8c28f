/*
 * Fetches one account's fund data in a single IP_TRADESERV5067 request and replaces that account's
 * fund shares and fund deposits in APIDocCaptain. A failed request returns false and leaves both
 * as they were.
 */
package jedi.v7.client.station.api.doc.operator.fund;

import jedi.v7.client.station.api.CSTS.CSTSCaptain;
import jedi.v7.client.station.api.doc.APIDocCaptain;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5067;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5067;

/**
 * Loads an account's fund shares and fund deposits into APIDocCaptain.
 */
public class FundDocOperator {
    /**
     * Built eagerly when the class loads. The private constructor keeps this the only instance
     * handed out.
     */
    private static FundDocOperator instance = new FundDocOperator();

    private FundDocOperator() {
    }

    public static FundDocOperator getFundDocOperator() {
        return instance;
    }

    public boolean loadFundAccount(long account) {
        IP_TRADESERV5067 ip = new IP_TRADESERV5067();
        ip.setAccountID(account);
        OPFather opfather = CSTSCaptain.getInstance().trade(ip);
        if (!opfather.isSucceed()) {
            return false;
        }
        OP_TRADESERV5067 op = (OP_TRADESERV5067) opfather;
        // Both resets are taken from the same reply, so shares and deposits for the account always
        // come from one server answer.
        APIDocCaptain.resetFundAccountShares(account, op.getFundAccountSharesVec());
        APIDocCaptain.resetAccountFundDeposit(account, op.getAccountFundDepositVec());
        return true;
    }
}
