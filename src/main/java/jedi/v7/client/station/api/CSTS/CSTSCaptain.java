/*
 * Sends client requests over whichever connection ClientAPI last installed with setProxy; login
 * installs it before the login request, and closeConnection clears it. Transport failures come
 * back as a failed OPFather instead of an exception.
 */
package jedi.v7.client.station.api.CSTS;

import jedi.v7.CSTS.proxy.client.CSTSProxy;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.IPOPErrCodeTable;
import jedi.v7.comm.datastruct.IPOP.OPFather;

/**
 * Sends requests over the session's connection and waits for their replies. trade never returns
 * null: without a connection or an answer in time it returns a failed OPFather with ERR_NetErr.
 */
public class CSTSCaptain {

    /**
     * Milliseconds trade waits for a reply: 30 s.
     */
    public static final long TIMEOUT = 30000;

    private static CSTSCaptain instance = new CSTSCaptain();

    /**
     * Volatile so a proxy set or cleared on the login thread is seen by every thread calling
     * trade.
     */
    private volatile CSTSProxy proxy;

    private CSTSCaptain() {
    }

    public static CSTSCaptain getInstance() {
        return instance;
    }

    public void setProxy(CSTSProxy proxy) {
        this.proxy = proxy;
    }

    public OPFather trade(IPFather ip) {
        // A request without a user gets the logged-in name; login sets the user itself, because
        // userName still holds the previous session's name at that point.
        if (ip.getAeid() == null) {
            ip.setAeid(ClientAPI.getUserName());
        }
        // Read once into a local so that a concurrent setProxy(null) cannot make the check and the
        // send see different proxies.
        CSTSProxy p = proxy;
        if (p == null || !p.isConnected()) {
            return failure(ip, IPOPErrCodeTable.ERR_NetErr, "not connected");
        }
        try {
            OPFather op = p.send(ip, TIMEOUT);
            if (op == null) {
                return failure(ip, IPOPErrCodeTable.ERR_NetErr, "no answer from the server");
            }
            return op;
        } catch (Exception e) {
            return failure(ip, IPOPErrCodeTable.ERR_NetErr, e.getMessage());
        }
    }

    /**
     * Builds the failure from the request, so callers treat net errors like server refusals.
     */
    private static OPFather failure(IPFather ip, String errCode, String errMessage) {
        OPFather op = new OPFather(ip);
        op.setSucceed(false);
        op.setErrCode(errCode);
        op.setErrMessage(errMessage);
        return op;
    }
}
