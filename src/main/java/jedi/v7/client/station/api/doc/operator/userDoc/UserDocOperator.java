/*
 * Fetches parts of a user's server data and merges them into UserDoc. loadUserLogin and
 * loadGroupConfig share the IP_TRADESERV5040 request through loadUserData, while loadMoneyAccount
 * sends its own per-account IP_TRADESERV5041 request. A failed request returns false and leaves
 * UserDoc unchanged. After the money accounts change, the account is rescanned once DocCaptain is
 * initialised, and the data-change listener is told.
 */
package jedi.v7.client.station.api.doc.operator.userDoc;

import jedi.v7.client.station.api.CSTS.CSTSCaptain;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.client.station.api.listener.ListenerCaptain;
import jedi.v7.comm.datastruct.DB.GroupConfig;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5040;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5041;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5040;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5041;
import jedi.v7.trade.service.doc.DocCaptain;
import jedi.v7.trade.service.doc.user.UserDoc;
import jedi.v7.trade.service.doc.util.AccountScanUtil;

/**
 * Partial reloads of the user's data: a user login, a group's config, an account's money.
 */
public class UserDocOperator {
    private static UserDocOperator instance = new UserDocOperator();

    private UserDocOperator() {
    }

    public static UserDocOperator getUserDocOperator() {
        return instance;
    }

    public boolean loadUserLogin(String aeid) {
        OP_TRADESERV5040 op = loadUserData(aeid);
        if (op == null) {
            return false;
        }
        // The reply's login is added to UserDoc; the rest of the reply is not used here.
        UserDoc.getUserDoc().addUserLogin(op.getUserLogin());
        return true;
    }

    public boolean loadGroupConfig(String groupName) {
        // Groups are looked up in the logged-in user's data.
        OP_TRADESERV5040 op = loadUserData(ClientAPI.getUserName());
        if (op == null) {
            return false;
        }
        GroupConfig[] groups = op.getGroupConfigVec();
        for (int i = 0; groups != null && i < groups.length; i++) {
            // Every group with that name is added. When none matches, nothing changes, yet true is
            // still returned.
            if (groups[i].getGroupName().equals(groupName)) {
                UserDoc.getUserDoc().addGroup(groups[i]);
            }
        }
        return true;
    }

    public boolean loadMoneyAccount(long account) {
        IP_TRADESERV5041 ip = new IP_TRADESERV5041();
        ip.setAccountID(account);
        OPFather opfather = CSTSCaptain.getInstance().trade(ip);
        if (!opfather.isSucceed()) {
            return false;
        }
        OP_TRADESERV5041 op = (OP_TRADESERV5041) opfather;
        // The account's money accounts are replaced as a whole by the reply's array.
        UserDoc.getUserDoc().resetMoneyAccounts(Long.valueOf(account), op.getMoneyAccountVec());
        // The rescan is skipped until DocCaptain reports it is initialised; the listener below is
        // told either way.
        if (DocCaptain.isInited()) {
            AccountScanUtil.fixAccount(Long.valueOf(account));
        }
        ListenerCaptain.getApiDataChangeListener().onMoneyAccountChanged(Long.valueOf(account));
        return true;
    }

    /**
     * The server's data of user aeid, or null when the request fails.
     */
    public static OP_TRADESERV5040 loadUserData(String aeid) {
        IP_TRADESERV5040 ip = new IP_TRADESERV5040();
        ip.setUserName(aeid);
        OPFather opfather = CSTSCaptain.getInstance().trade(ip);
        return opfather.isSucceed() ? (OP_TRADESERV5040) opfather : null;
    }
}
