/*
 * Forwards bank checks and trades to BankServAPI through a lazily created singleton. The three
 * check methods return the API result unchanged. Each trade method (sign-up, sign-off, deposit,
 * withdrawal) first resolves the default account through BankUtil, derives its aeid, and passes
 * both to the API with the caller's arguments.
 */
package jedi.v7.P1.client.frame.bank.banknew.operator;

import java.util.Map;

import jedi.v7.P1.client.frame.bank.banknew.other.util.BankUtil;
import jedi.v7.client.station.api.bank.trade.BCTradeResult;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_DWCheck;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_Deposit;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_SignCheck;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_Signoff;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_UserBankProfile;
import jedi.v7.client.station.api.bank.trade.BankServAPI;

public class BankTradeOperator {

    // 单例
    private static BankTradeOperator instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards; the class
     * has no other fields.
     */
    public static BankTradeOperator getInstance() {
        if (instance == null) {
            instance = new BankTradeOperator();
        }
        return instance;
    }

    /**
     * 入款/取款权限检查
     */
    public BCTradeResult_DWCheck getDWCheck(String BankId, String DWType) {
        // DWType is passed through as given; BankOperator sends "A" for deposit and "B" for
        // withdraw. The account checked is always the current default account.
        return BankServAPI.getInstance().dwCheck(BankId, BankUtil.getDefaultAccount(), DWType);
    }

    /**
     *签出权限检查
     * @param bankId
     */
    public BCTradeResult_SignCheck getSignOffCheck(String bankId) {
        // The sign-off check is the per-bank getBankInfo result, while getSignUppCheck below uses
        // getBankInfos with no bank id.
        return BankServAPI.getInstance().getBankInfo(bankId);
    }

    /**
     *签入信息检查
     */
    public BCTradeResult_SignCheck getSignUppCheck() {
        return BankServAPI.getInstance().getBankInfos();
    }

    /**
     * 签入
     */
    public BCTradeResult_UserBankProfile signup(long streamId, String bankId, String password, int certType,
            String certNo, String bankAcctNo, String bankAcctName, String bankAcctType, String bankOpenName,
            String bankCodeName,

            Map<String, String> otherMap) {
        // The default account is looked up on each call, so a trade goes against whichever account
        // is default when it runs, paired with the aeid derived from that same account.
        long account = BankUtil.getDefaultAccount();
        String aeid = BankUtil.getAeidByAccount(account);
        return BankServAPI.getInstance().signup(streamId, bankId, aeid, password,
                account, certType, certNo, bankAcctNo, bankAcctName, bankAcctType, bankOpenName, bankCodeName, otherMap);
    }

    /**
     * 签出
     */
    public BCTradeResult_Signoff signoff(long streamId, String bankId, String password, Map<String, String> otherInfo) {
        long account = BankUtil.getDefaultAccount();
        String aeid = BankUtil.getAeidByAccount(account);
        return BankServAPI.getInstance().signoff(streamId, bankId, aeid, password, BankUtil.getDefaultAccount(),
                otherInfo);
    }

    /**
     * 入款 
     */
    public BCTradeResult_Deposit deposit(long streamId, String bankId, String password, double amount,
            String comment, Map<String, String> otherInfo) {
        long account = BankUtil.getDefaultAccount();
        String aeid = BankUtil.getAeidByAccount(account);
        // Amount and comment are forwarded unchanged; no validation of the amount happens in this
        // method.
        return BankServAPI.getInstance().deposit(streamId, bankId, aeid, password, account, amount, comment,
                otherInfo);
    }

    /**
     * 取款
     */
    public BCTradeResult withdrawal(long streamId, String bankId, String password, double amount,
            String comment, Map<String, String> otherInfo) {
        long account = BankUtil.getDefaultAccount();
        String aeid = BankUtil.getAeidByAccount(account);
        return BankServAPI.getInstance().withdrawal(streamId, bankId, aeid, password, account, amount,
                comment, otherInfo);
    }
}
