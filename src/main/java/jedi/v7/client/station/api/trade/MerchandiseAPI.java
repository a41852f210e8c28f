/*
 * Wraps three trade-server request and response pairs for merchandise: listing the merchandise,
 * placing a merchandise trade, and reading an account's merchandise holdings. Each method builds a
 * request object, sends it through the CSTSCaptain singleton's trade call, and checks isSucceed on
 * the returned OPFather before casting it to the matching response type. The two query methods
 * throw an Exception holding the error code and message on failure. The trade method instead
 * reports its outcome in a result object and fires events. The class is a singleton reached
 * through getInstance.
 */
package jedi.v7.client.station.api.trade;

import jedi.v7.client.station.api.CSTS.CSTSCaptain;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEvent;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEventCaptain;
import jedi.v7.client.station.api.listener.IDEvent.events.API_TradeResultEvent;
import jedi.v7.comm.datastruct.DB.Merchandise;
import jedi.v7.comm.datastruct.DB.MerchandiseTrade;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5601;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5602;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5603;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5601;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5602;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5603;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * 长期持仓接口(商品)
 **/
public class MerchandiseAPI {

    private MerchandiseAPI() {
    }

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and its field is set
     * before any caller can reach it.
     */
    private static MerchandiseAPI instance = new MerchandiseAPI();

    public static MerchandiseAPI getInstance() {
        return instance;
    }

    /**
     * 获取商品信息
     */
    public Merchandise[] getMerchandise() throws Exception {
        IP_TRADESERV5603 ip = new IP_TRADESERV5603();
        OPFather opfather = CSTSCaptain.getInstance().trade(ip);
        // The cast below only holds if a successful reply to this request is an OP_TRADESERV5603,
        // and it throws ClassCastException otherwise.
        if (opfather.isSucceed()) {
            OP_TRADESERV5603 op = (OP_TRADESERV5603) opfather;
            return op.getMerchandiseVec();
        } else
            throw new Exception("code:" + opfather.getErrCode() + ":msg:" + opfather.getErrMessage());

    }

    /**
     * 商品交易
     **/
    public TradeResult_MerchandiseTrade trade(String merchandise, String currency, long account, double price, double amount, double marginMoney, String userComment) {
        IP_TRADESERV5601 ip = new IP_TRADESERV5601();
        ip.setAeid(ClientAPI.getUserName());
        ip.setAccountID(account);
        ip.setMerchandise(merchandise);
        ip.setPrice(price);
        ip.setAmount(amount);
        ip.setMarginMoney(marginMoney);
        ip.setUserComment(userComment);
        OPFather opfather = CSTSCaptain.getInstance().trade(ip);
        // The result code is 0 when the server accepts the trade and the server's own result code
        // when it rejects it. It is -1, with the error code and message copied, when the call
        // itself fails.
        TradeResult_MerchandiseTrade result = new TradeResult_MerchandiseTrade();
        if (opfather.isSucceed()) {
            OP_TRADESERV5601 op = (OP_TRADESERV5601) opfather;
            if (op.getResult() == OP_TRADESERV5601.RESULT_SUCCEED) {
                result.setResult(0);
                op.getMerchandiseTradeVec();
                // Only on acceptance do listeners of DATA_ON_MERCHANDISETRADE_CHANGED get the
                // updated trade list, and the user's money accounts for this account get reset
                // from the reply.
                API_IDEvent event = new API_IDEvent("DATA_ON_MERCHANDISETRADE_CHANGED");
                event.setEventData(op.getMerchandiseTradeVec());
                API_IDEventCaptain.getInstance().fireEventChanged(event);
                UserDoc.getUserDoc().resetMoneyAccounts(account, op.getMoneyAccountVec());
            } else {
                result.setResult(op.getResult());
            }
        } else {
            result.setResult(-1);
            result.setErrCode(opfather.getErrCode());
            result.set_errMessage(opfather.getErrMessage());
        }
        //rises an event
        {
            // This event fires on every outcome, after the branches above. It carries both the
            // request and the raw reply, so listeners see rejections and failures as well.
            API_IDEvent event = new API_TradeResultEvent(ip, opfather);
            API_IDEventCaptain.getInstance().fireEventChanged(event);
        }

        return result;
    }

    /**
     * 获取商品持仓
     */
    public MerchandiseTrade[] getMerchandiseTrade(long account) throws Exception {
        IP_TRADESERV5602 ip = new IP_TRADESERV5602();
        // Holdings are requested per logged-in user name and account ID, and failures surface as
        // an Exception, as in getMerchandise.
        ip.setAeid(ClientAPI.getUserName());
        ip.setAccountID(account);
        OPFather opfather = CSTSCaptain.getInstance().trade(ip);
        if (opfather.isSucceed()) {
            OP_TRADESERV5602 op = (OP_TRADESERV5602) opfather;
            return op.getMerchandiseTradeVec();
        } else {
            throw new Exception("code:" + opfather.getErrCode() + ":msg:" + opfather.getErrMessage());
        }
    }


}
