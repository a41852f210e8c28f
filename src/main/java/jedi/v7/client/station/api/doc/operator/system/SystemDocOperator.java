/*
 * Reads the server's system data through one IP_TRADESERV5030 request and copies either the system
 * config or the trade type configs into SystemDoc. loadSystemData is also called by
 * InstrumentDocOperator, and every call sends its own request.
 */
package jedi.v7.client.station.api.doc.operator.system;

import jedi.v7.client.station.api.CSTS.CSTSCaptain;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5030;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5030;
import jedi.v7.trade.service.doc.system.SystemDoc;

/**
 * Reloads the system config or the trade types from the server's system data.
 */
public class SystemDocOperator {
    private static SystemDocOperator instance = new SystemDocOperator();

    private SystemDocOperator() {
    }

    public static SystemDocOperator getSystemDocOperator() {
        return instance;
    }

    public boolean loadSystemConfig() {
        OP_TRADESERV5030 op = loadSystemData();
        if (op == null) {
            return false;
        }
        // On a failed request this line is never reached, so SystemDoc keeps its previous config.
        SystemDoc.getSystemDoc().setSystemConfig(op.getSystemConfig());
        return true;
    }

    public boolean loadTradeTypeConfigs() {
        OP_TRADESERV5030 op = loadSystemData();
        if (op == null) {
            return false;
        }
        SystemDoc.getSystemDoc().setTradeTypeConfig(op.getTradeTypeConfigVec());
        return true;
    }

    /**
     * The server's system data, or null when the request fails.
     */
    public static OP_TRADESERV5030 loadSystemData() {
        OPFather opfather = CSTSCaptain.getInstance().trade(new IP_TRADESERV5030());
        // The cast happens only after isSucceed, so callers get null rather than a failed reply.
        return opfather.isSucceed() ? (OP_TRADESERV5030) opfather : null;
    }
}
