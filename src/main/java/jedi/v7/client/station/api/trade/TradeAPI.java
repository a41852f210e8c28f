/*
 * Covers every user request that does not load documents. The private trade helper stamps the
 * current user name as aeid and passes each request to CSTSCaptain. fill copies success, error
 * code and message into results. On success, replies that carry an Info_TRADESERV1010 have it
 * applied before the method returns. Trade, order, cancel and delivery calls fire an
 * API_TradeResultEvent whether they succeed or fail; reports, messages, warnings, passwords,
 * withdrawals and queries fire none.
 */
package jedi.v7.client.station.api.trade;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

import jedi.v7.client.station.api.CSTS.CSTSCaptain;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.client.station.api.doc.operator.instrument.InstrumentDocOperator;
import jedi.v7.client.station.api.info.InfoOperator;
import jedi.v7.client.station.api.info.InfoOperator_TRADESERV1010;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEventCaptain;
import jedi.v7.client.station.api.listener.IDEvent.events.API_TradeResultEvent;
import jedi.v7.comm.datastruct.DB.ForexDeliveryOrder;
import jedi.v7.comm.datastruct.DB.ForexDeliveryOrderHis;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.comm.datastruct.DB.WithdrawApplication;
import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.IPOPErrCodeTable;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.ctrl.comm.IPOP.IP_CTRL5001;
import jedi.v7.report.server.ipop.IP_REPORT2014;
import jedi.v7.report.server.ipop.IP_REPORT2016;
import jedi.v7.report.server.ipop.IP_REPORT2018;
import jedi.v7.report.server.ipop.OP_REPORT2018;
import jedi.v7.report.server.ipop.OP_REPORT2301;
import jedi.v7.report.server.ipop.OP_REPORT2302;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5046;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5061;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5062;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5063;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5071;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5072;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5101;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5102;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5103;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5104;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5105;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5106;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5107;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5109;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5111;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5115;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5116;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5121;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5122;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5046;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5061;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5062;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5063;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5071;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5072;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5101;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5102;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5103;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5104;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5105;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5106;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5109;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5121;
import jedi.v7.trade.comm.infor.Info_TRADESERV1010;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * Trading, reports, messages, price warnings, passwords, withdraw applications and forex
 * delivery. Each call builds its request, sends it through CSTSCaptain, fills its result and,
 * for trades, fires an API_TradeResultEvent.
 */
public class TradeAPI {

    private static TradeAPI instance = new TradeAPI();

    private TradeAPI() {
    }

    public static TradeAPI getInstance() {
        return instance;
    }

    // ------------------------------------------------------------ market orders

    public IP_TRADESERV5101 createMktCFDTradeIP(long account, String instrument, boolean isBuy, double lots, double price,
            int priceMoveGap, boolean isToOpenNew, long[] toCloseTickets, double stopPrice, double limitPrice,
            boolean isStopGuaranteed) {
        // Only builds the request; nothing is sent until it is passed to doMKTCFDTrade.
        IP_TRADESERV5101 ip = new IP_TRADESERV5101();
        // trade also sets aeid just before sending, so this value is overwritten with the same
        // name.
        ip.setAeid(ClientAPI.getUserName());
        ip.setAccountID(account);
        ip.setInstrument(instrument);
        ip.setBuy(isBuy);
        ip.setLots(lots);
        ip.setPrice(price);
        ip.setPriceMoveGap(priceMoveGap);
        ip.setToOpenNew(isToOpenNew);
        ip.setToCloseTickets(toCloseTickets);
        ip.setStopPrice(stopPrice);
        ip.setLimitPrice(limitPrice);
        ip.setStopGuaranteed(isStopGuaranteed);
        return ip;
    }

    /**
     * Closes the whole of each listed ticket; isBuy is the side of the closing deal.
     */
    public IP_TRADESERV5101 createCLOSE_N_FIXED_TRADES_MKT_CFDTrade(long account, String instrument, boolean isBuy, double price,
            int priceMoveGap, long[] tickets) {
        // Lots are summed from the trades UserDoc holds. Example: tickets of 1.0 and 0.5 lots give
        // 1.5. A ticket not held locally adds nothing, so the request can ask for fewer lots than
        // the tickets really have.
        double lots = 0;
        for (long ticket : tickets) {
            TTrade4CFD trade = UserDoc.getUserDoc().getTrade4CFD(Long.valueOf(ticket));
            if (trade != null) {
                lots += trade.getLots();
            }
        }
        // A closing request never opens a new position and carries no stop, limit or guarantee (0,
        // 0, false).
        return createMktCFDTradeIP(account, instrument, isBuy, lots, price, priceMoveGap, false, tickets, 0, 0, false);
    }

    /**
     * Closes lots of one ticket; the rest stays open.
     */
    public IP_TRADESERV5101 createCLOSE_PART_OF_1_TRADE_MKT_CFDTrade(long account, String instrument, boolean isBuy, double lots,
            double price, int priceMoveGap, long ticket) {
        // The lots are sent as given, not checked against the ticket's size.
        return createMktCFDTradeIP(account, instrument, isBuy, lots, price, priceMoveGap, false, new long[] { ticket }, 0, 0, false);
    }

    public TradeResult_MktCFD doMKTCFDTrade(IP_TRADESERV5101 ip) {
        OPFather opfather = trade(ip);
        TradeResult_MktCFD result = new TradeResult_MktCFD();
        // On failure, fill sets errCode, substituting ERR_Unknown for a null code, and this branch
        // also sets _errCode to the raw code, which may be null. On success, the result code is 0.
        if (fill(result, opfather)) {
            OP_TRADESERV5101 op = (OP_TRADESERV5101) opfather;
            // The reply's account info is applied before the event is queued.
            applyInfo1010(op.getInfo1010());
            result.setResult(0);
            result.setOrderHis(op.getOrderHis());
        } else {
            result.set_errCode(opfather.getErrCode());
        }
        // Fires whether or not the trade succeeded; the event's result flag tells which.
        fireTradeResult(ip, opfather);
        return result;
    }

    /**
     * Asks the server to cancel a market order that has gone to market (msgID from Info1007).
     */
    public boolean doCancelMktTrade(String messageID) {
        IP_TRADESERV5111 ip = new IP_TRADESERV5111();
        ip.setMessageID(messageID);
        OPFather op = trade(ip);
        fireTradeResult(ip, op);
        // Only the server's acceptance of the cancel request is returned; no account info is
        // applied here.
        return op.isSucceed();
    }

    public TradeResult_HedgeCFD doHedgeCFDTrade(long account, String instrument, long[] sellTickets, long[] buyTickets) {
        IP_TRADESERV5102 ip = new IP_TRADESERV5102();
        ip.setAccountID(account);
        ip.setInstrument(instrument);
        ip.setSellTickets(sellTickets);
        ip.setBuyTickets(buyTickets);
        OPFather opfather = trade(ip);
        TradeResult_HedgeCFD result = new TradeResult_HedgeCFD();
        // Same handling as doMKTCFDTrade: info applied, result 0 and order history on success, raw
        // error code otherwise.
        if (fill(result, opfather)) {
            OP_TRADESERV5102 op = (OP_TRADESERV5102) opfather;
            applyInfo1010(op.getInfo1010());
            result.setResult(0);
            result.setOrderHis(op.getOrderHis());
        } else {
            result.set_errCode(opfather.getErrCode());
        }
        fireTradeResult(ip, opfather);
        return result;
    }

    // ------------------------------------------------------------ orders

    /**
     * A pending limit/stop entry order, with optional IFD (if-done) limit and stop.
     */
    public TradeResult_orderCFD doOpenNormalOrderCFDTrade(long account, String instrument, boolean isBuy, double lots,
            double limitPrice, double stopPrice, boolean isToOpenNew, long[] toCloseTickets, String expireTime,
            double ifdLimitPrice, double ifdStopPrice, boolean ifdStopGuaranteed) {
        IP_TRADESERV5103 ip = new IP_TRADESERV5103();
        ip.setAccountID(account);
        ip.setInstrument(instrument);
        ip.setBuy(isBuy);
        ip.setLots(lots);
        ip.setLimitPrice(limitPrice);
        ip.setStopPrice(stopPrice);
        ip.setToOpenNew(isToOpenNew);
        // Only the first ticket is sent as the corresponding ticket. Example: {7, 9} sends 7, and
        // a null or empty array sends 0.
        ip.setCorrespondingTicket(toCloseTickets != null && toCloseTickets.length > 0 ? toCloseTickets[0] : 0);
        ip.setExpireTime(expireTime);
        ip.setIfdLimitPrice(ifdLimitPrice);
        ip.setIfdStopPrice(ifdStopPrice);
        ip.setIfdStopGuaranteed(ifdStopGuaranteed);
        return doOrder(ip);
    }

    /**
     * Stop-loss / take-profit order closing one position; isBuy is the side of the closing deal.
     */
    public TradeResult_orderCFD doOpen_CLOSE_1_FIXED_TRADE_ORDER_CFDTrade(long account, String instrument, boolean isBuy,
            double limitPrice, double stopPrice, int stopMoveGap, boolean isStopGuaranteed, long ticket, String expireTime) {
        IP_TRADESERV5103 ip = new IP_TRADESERV5103();
        ip.setAccountID(account);
        ip.setInstrument(instrument);
        ip.setBuy(isBuy);
        TTrade4CFD trade = UserDoc.getUserDoc().getTrade4CFD(Long.valueOf(ticket));
        // Lots are the ticket's full lots as UserDoc holds them, or 0 when the ticket is not held
        // locally.
        ip.setLots(trade == null ? 0 : trade.getLots());
        ip.setLimitPrice(limitPrice);
        ip.setStopPrice(stopPrice);
        ip.setStopMoveGap(stopMoveGap);
        ip.setStopGuaranteed(isStopGuaranteed);
        // Always tied to the given ticket, never opening a new position.
        ip.setToOpenNew(false);
        ip.setCorrespondingTicket(ticket);
        ip.setExpireTime(expireTime);
        return doOrder(ip);
    }

    /**
     * Shared by both order-entry methods, so success and failure handling is identical for them.
     */
    private TradeResult_orderCFD doOrder(IP_TRADESERV5103 ip) {
        OPFather opfather = trade(ip);
        TradeResult_orderCFD result = new TradeResult_orderCFD();
        if (fill(result, opfather)) {
            OP_TRADESERV5103 op = (OP_TRADESERV5103) opfather;
            applyInfo1010(op.getInfo1010());
            result.setResult(0);
            result.setOrder(op.getOrder());
        } else {
            result.set_errCode(opfather.getErrCode());
        }
        fireTradeResult(ip, opfather);
        return result;
    }

    public TradeResult_orderCFD doModifyOrder(long account, long orderID, double lots, int stopMoveGap, double limitPrice,
            double stopPrice, String expireTime, double ifdLimitPrice, double ifdStopPrice, boolean isStopGuaranteed) {
        IP_TRADESERV5104 ip = new IP_TRADESERV5104();
        ip.setAccountID(account);
        ip.setOrderID(orderID);
        ip.setLots(lots);
        ip.setStopMoveGap(stopMoveGap);
        ip.setLimitPrice(limitPrice);
        ip.setStopPrice(stopPrice);
        ip.setExpireTime(expireTime);
        ip.setIfdLimitPrice(ifdLimitPrice);
        ip.setIfdStopPrice(ifdStopPrice);
        ip.setStopGuaranteed(isStopGuaranteed);
        OPFather opfather = trade(ip);
        TradeResult_orderCFD result = new TradeResult_orderCFD();
        if (fill(result, opfather)) {
            OP_TRADESERV5104 op = (OP_TRADESERV5104) opfather;
            applyInfo1010(op.getInfo1010());
            result.setResult(0);
            result.setOrder(op.getOrder());
        } else {
            result.set_errCode(opfather.getErrCode());
        }
        fireTradeResult(ip, opfather);
        return result;
    }

    /**
     * Turns the trailing stop of an order on (gap points behind the price) or off (0), keeping
     * the order's other terms.
     */
    public boolean changeStopMove(long account, long orderID, int gap) {
        // The order's current terms come from UserDoc. When it is not held locally, false is
        // returned and nothing is sent.
        TOrders4CFD order = UserDoc.getUserDoc().getOrder4CFD(Long.valueOf(orderID));
        if (order == null) {
            return false;
        }
        // doModifyOrder takes the expiry as text, so it is formatted as "yyyy-MM-dd HH:mm:ss" in
        // the default time zone. A null expiry stays null.
        String expire = order.getExpiryTime() == null ? null
                : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(order.getExpiryTime());
        // Every other term is copied from the stored order, using the current stop price as the
        // stop price. A guarantee flag of 1 maps to true. Success is judged by a result code of 0.
        return doModifyOrder(account, orderID, order.getLots(), gap, order.getLimitPrice(), order.getCurrentStopPrice(), expire,
                order.getIFDLimitPrice(), order.getIFDStopPrice(), order.getIsStopGuaranteed() == 1).getResult() == 0;
    }

    public boolean doDeleteOrderTrade(long account, long orderID) {
        IP_TRADESERV5105 ip = new IP_TRADESERV5105();
        ip.setAccountID(account);
        ip.setOrderID(orderID);
        OPFather opfather = trade(ip);
        // Info is applied only on success; the event below fires either way.
        if (opfather.isSucceed()) {
            applyInfo1010(((OP_TRADESERV5105) opfather).getInfo1010());
        }
        fireTradeResult(ip, opfather);
        return opfather.isSucceed();
    }

    // ------------------------------------------------------------ quotes and account

    /**
     * Refreshes the quote table with the current quotes of the instruments on screen; the server
     * pushes every instrument's quotes, so there is nothing to subscribe.
     */
    public void requireQuotes(HashSet<String> instruments, boolean isRequire) {
        // A call with isRequire false does nothing, as does a null or empty set.
        if (isRequire && instruments != null && !instruments.isEmpty()) {
            // Can block for up to QUOTE_WAIT inside loadQuoteTable; whether every quote arrived is
            // ignored.
            InstrumentDocOperator.getInstrumentDocOperator().loadQuoteTable(instruments.toArray(new String[0]));
        }
    }

    /**
     * Whether the server still knows the account as the user's; throws when it cannot be asked.
     */
    public boolean checkAccount(long account) throws Exception {
        IP_TRADESERV5046 ip = new IP_TRADESERV5046();
        ip.setAccountID(account);
        OPFather opfather = trade(ip);
        // A failed request throws with its code and message instead of returning false, so false
        // means only that the server answered no.
        if (!opfather.isSucceed()) {
            throw new Exception("code:" + opfather.getErrCode() + ":msg:" + opfather.getErrMessage());
        }
        return ((OP_TRADESERV5046) opfather).isResult();
    }

    // ------------------------------------------------------------ reports

    public TradeResult_SummaryReport report_ClosePosition_Account(String fromTradeDay, String toTradeDay, long account) {
        // Asks for the closed-position table alone, with no stream types.
        return report(fromTradeDay, toTradeDay, account, new int[] { IP_REPORT2018.TABLE_CLOSEDPOSITION }, null);
    }

    public TradeResult_SummaryReport report_Summary_Account(String fromTradeDay, String toTradeDay, long account,
            int[] accountStreamTypes) {
        // Asks for six tables in one request, with the caller's stream types.
        return report(fromTradeDay, toTradeDay, account,
                new int[] { IP_REPORT2018.TABLE_ACCOUNTSUMMARY, IP_REPORT2018.TABLE_TRADESUMMARY, IP_REPORT2018.TABLE_CLOSEDPOSITION,
                        IP_REPORT2018.TABLE_OPENPOSITION, IP_REPORT2018.TABLE_ACCOUNTSTREAM, IP_REPORT2018.TABLE_OPENORDER },
                accountStreamTypes);
    }

    private TradeResult_SummaryReport report(String fromTradeDay, String toTradeDay, long account, int[] tables,
            int[] accountStreamTypes) {
        IP_REPORT2018 ip = new IP_REPORT2018();
        ip.setType(IP_REPORT2018.TYPE_ACCOUNT);
        ip.setAccount(account);
        ip.setFromTradeDay(fromTradeDay);
        ip.setToTradeDay(toTradeDay);
        // Table ids go into a set, so a table listed twice is requested once.
        HashSet<Integer> tableSet = new HashSet<Integer>();
        for (int t : tables) {
            tableSet.add(t);
        }
        ip.setTableSet(tableSet);
        ip.setAccountStreamTypes(accountStreamTypes);
        OPFather opfather = trade(ip);
        TradeResult_SummaryReport result = new TradeResult_SummaryReport();
        // On failure the result keeps only the error fields set by fill, and both maps stay unset.
        if (fill(result, opfather)) {
            OP_REPORT2018 op = (OP_REPORT2018) opfather;
            result.setTableMap(op.getTableMap());
            result.setSummaryMap(op.getSummaryMap());
        }
        return result;
    }

    public TradeResult_FundAccountStreamReport report_fund_account_stream(String fromTradeDay, String toTradeDay, long account,
            long fundId, int[] types) {
        IP_REPORT2014 ip = new IP_REPORT2014();
        ip.setSearchType(IP_REPORT2014.TYPE_ACCOUNT);
        ip.setAccount(account);
        ip.setFromTradeDay(fromTradeDay);
        ip.setToTradeDay(toTradeDay);
        ip.setTypes(types);
        OPFather opfather = trade(ip);
        TradeResult_FundAccountStreamReport result = new TradeResult_FundAccountStreamReport();
        if (fill(result, opfather)) {
            // When the reply has no stream array, the result's list is left as the result was
            // constructed.
            OP_REPORT2302 op = (OP_REPORT2302) opfather;
            if (op.getFundAccountStreamVec() != null) {
                result.setFundAccountStreamVec(op.getFundAccountStreamVec());
            }
            result.setSummaryMap(op.getSummaryMap());
        }
        return result;
    }

    public TradeResult_FundSummaryReport report_fund_summary_account(long account) {
        IP_REPORT2016 ip = new IP_REPORT2016();
        ip.setSearchType(IP_REPORT2016.TYPE_ACCOUNT);
        ip.setAccount(account);
        OPFather opfather = trade(ip);
        TradeResult_FundSummaryReport result = new TradeResult_FundSummaryReport();
        if (fill(result, opfather)) {
            OP_REPORT2301 op = (OP_REPORT2301) opfather;
            if (op.getFundCapitalDetailsVec() != null) {
                result.setFundCapitalDetailsVec(op.getFundCapitalDetailsVec());
            }
            result.setSummaryMap(op.getSummaryMap());
        }
        return result;
    }

    // ------------------------------------------------------------ messages

    /**
     * The user's messages without their text; empty when they cannot be had.
     */
    public MessageToAccount[] queryMessages() {
        OPFather opfather = trade(new IP_TRADESERV5061());
        // A failed request and a null array both give an empty array, so callers need no null
        // check.
        if (!opfather.isSucceed() || ((OP_TRADESERV5061) opfather).getMessages() == null) {
            return new MessageToAccount[0];
        }
        return ((OP_TRADESERV5061) opfather).getMessages();
    }

    /**
     * One message with its text, or null.
     */
    public MessageToAccount queryMessage(String guid) {
        IP_TRADESERV5062 ip = new IP_TRADESERV5062();
        ip.setGuid(guid);
        OPFather opfather = trade(ip);
        // Null when the request fails; no difference is made between kinds of failure.
        return opfather.isSucceed() ? ((OP_TRADESERV5062) opfather).getMessage() : null;
    }

    public boolean sendMessage(String title, String content) {
        IP_TRADESERV5115 ip = new IP_TRADESERV5115();
        ip.setTitle(title);
        ip.setContent(content);
        // Only the server's acceptance is reported; no event fires.
        return trade(ip).isSucceed();
    }

    // ------------------------------------------------------------ price warnings

    /**
     * The warning as the server keeps it, or null when refused.
     */
    public PriceWarning addPriceWarning(long account, String instrument, double price, int priceType, int compareWay) {
        IP_TRADESERV5106 ip = new IP_TRADESERV5106();
        ip.setAccountID(account);
        ip.setInstrument(instrument);
        ip.setPrice(price);
        ip.setPriceType(priceType);
        ip.setCompareWay(compareWay);
        OPFather opfather = trade(ip);
        // Returns the server's copy of the warning rather than a local one, so callers hold the
        // server's version of it.
        return opfather.isSucceed() ? ((OP_TRADESERV5106) opfather).getAddedPriceWarning() : null;
    }

    public boolean deletePriceWarning(String guid) {
        IP_TRADESERV5107 ip = new IP_TRADESERV5107();
        ip.setGuid(guid);
        return trade(ip).isSucceed();
    }

    public PriceWarning[] queryPriceWarning() {
        OPFather opfather = trade(new IP_TRADESERV5109());
        // Failure and a null array both give an empty array.
        if (!opfather.isSucceed() || ((OP_TRADESERV5109) opfather).getPriceWarningVec() == null) {
            return new PriceWarning[0];
        }
        return ((OP_TRADESERV5109) opfather).getPriceWarningVec();
    }

    // ------------------------------------------------------------ passwords

    /**
     * 0 when changed, else the change-password error code.
     */
    public int changePassword(String oldPassword, String newPassword) {
        // The public methods pass type 0 for this password and 1 for the ebank one. Only a
        // successful change of this password is passed to ClientAPI.passwordChanged.
        int code = changePassword(oldPassword, newPassword, 0);
        if (code == 0) {
            ClientAPI.getInstance().passwordChanged(newPassword);
        }
        return code;
    }

    public int changeEbankPassword(String oldPassword, String newPassword) {
        return changePassword(oldPassword, newPassword, 1);
    }

    private int changePassword(String oldPassword, String newPassword, int type) {
        IP_CTRL5001 ip = new IP_CTRL5001();
        ip.setOldPassword(oldPassword);
        ip.setNewPassword(newPassword);
        ip.setPasswordType(type);
        OPFather opfather = trade(ip);
        if (opfather.isSucceed()) {
            return 0;
        }
        // An error code that is not an integer, null included, becomes -1. Example: "12" returns
        // 12.
        try {
            return Integer.parseInt(opfather.getErrCode());
        } catch (Exception e) {
            return -1;
        }
    }

    // ------------------------------------------------------------ withdraw applications

    public boolean sendWithdrawApplication(String password, WithdrawApplication application) {
        IP_TRADESERV5116 ip = new IP_TRADESERV5116();
        ip.setPassword(password);
        ip.setApplication(application);
        // Only acceptance is reported; no event fires.
        return trade(ip).isSucceed();
    }

    /**
     * The account's withdraw applications; empty when they cannot be had.
     */
    public HashMap queryWithdrawApplicationHis(long account, String password) {
        IP_TRADESERV5063 ip = new IP_TRADESERV5063();
        ip.setAccountID(account);
        ip.setPassword(password);
        OPFather opfather = trade(ip);
        if (!opfather.isSucceed() || ((OP_TRADESERV5063) opfather).getMap() == null) {
            // Failure and a null map both give a new empty HashMap.
            return new HashMap();
        }
        return ((OP_TRADESERV5063) opfather).getMap();
    }

    // ------------------------------------------------------------ forex delivery

    public TradeResult_MktCFD doForexDelieveryTrade(long account, long ticket, String phone, String address, String comment) {
        IP_TRADESERV5121 ip = new IP_TRADESERV5121();
        ip.setAccountID(account);
        ip.setTicket(ticket);
        ip.setPhone(phone);
        ip.setAddress(address);
        ip.setComment(comment);
        OPFather opfather = trade(ip);
        TradeResult_MktCFD result = new TradeResult_MktCFD();
        // Same handling as market trades, except that no order history is set.
        if (fill(result, opfather)) {
            applyInfo1010(((OP_TRADESERV5121) opfather).getInfo1010());
            result.setResult(0);
        } else {
            result.set_errCode(opfather.getErrCode());
        }
        fireTradeResult(ip, opfather);
        return result;
    }

    public TradeResult doCancelForexDelieveryTrade(long account, long orderID) {
        IP_TRADESERV5122 ip = new IP_TRADESERV5122();
        ip.setAccountID(account);
        ip.setOrderID(orderID);
        OPFather opfather = trade(ip);
        TradeResult result = new TradeResult();
        // The boolean from fill is not needed here, since the caller reads success and error
        // fields from result.
        fill(result, opfather);
        fireTradeResult(ip, opfather);
        return result;
    }

    public TradeResult_SimpleList<ForexDeliveryOrder> getForexDeliveryOrders(long account) {
        IP_TRADESERV5071 ip = new IP_TRADESERV5071();
        ip.setAccountID(account);
        OPFather opfather = trade(ip);
        TradeResult_SimpleList<ForexDeliveryOrder> result = new TradeResult_SimpleList<ForexDeliveryOrder>();
        if (fill(result, opfather)) {
            ForexDeliveryOrder[] vec = ((OP_TRADESERV5071) opfather).getOrderVec();
            // A null array becomes an empty LinkedList. On failure the report list is left unset.
            result.setReportList(new LinkedList<ForexDeliveryOrder>(vec == null ? Arrays.<ForexDeliveryOrder>asList()
                    : Arrays.asList(vec)));
        }
        return result;
    }

    public TradeResult_SimpleList<ForexDeliveryOrderHis> getForexDeliveryOrderHis(long account, Date fromTime, Date toTime) {
        IP_TRADESERV5072 ip = new IP_TRADESERV5072();
        ip.setAccountID(account);
        ip.setFromTime(fromTime);
        ip.setToTime(toTime);
        OPFather opfather = trade(ip);
        TradeResult_SimpleList<ForexDeliveryOrderHis> result = new TradeResult_SimpleList<ForexDeliveryOrderHis>();
        if (fill(result, opfather)) {
            ForexDeliveryOrderHis[] vec = ((OP_TRADESERV5072) opfather).getOrderHisVec();
            // Same conversion as for the open delivery orders.
            result.setReportList(new LinkedList<ForexDeliveryOrderHis>(vec == null ? Arrays.<ForexDeliveryOrderHis>asList()
                    : Arrays.asList(vec)));
        }
        return result;
    }

    // ------------------------------------------------------------ helpers

    private static OPFather trade(IPFather ip) {
        // Stamps every request with the current user name just before sending, replacing any aeid
        // set earlier.
        ip.setAeid(ClientAPI.getUserName());
        return CSTSCaptain.getInstance().trade(ip);
    }

    /**
     * Copies the reply's outcome into result; true when it succeeded.
     */
    private static boolean fill(TradeResult result, OPFather op) {
        result.setSucceed(op.isSucceed());
        if (!op.isSucceed()) {
            // A missing code is replaced by ERR_Unknown, so a failed result always carries a code.
            result.setErrCode(op.getErrCode() == null ? IPOPErrCodeTable.ERR_Unknown : op.getErrCode());
            result.setErrMessage(op.getErrMessage());
        }
        return op.isSucceed();
    }

    /**
     * The account state a trade reply carries is applied at once, as its push would be.
     */
    private static void applyInfo1010(Info_TRADESERV1010 info) {
        if (info != null) {
            // the push thread applies infos under the same lock (ClientAPI.onPush)
            synchronized (InfoOperator.class) {
                new InfoOperator_TRADESERV1010().onInfo(info);
            }
        }
    }

    private static void fireTradeResult(IPFather ip, OPFather op) {
        // The event is only queued here. Listeners run later on the API_IDEventCaptain thread, so
        // this returns without waiting for them.
        API_IDEventCaptain.getInstance().fireEventChanged(new API_TradeResultEvent(ip, op));
    }
}
