/*
 * Refreshes InstrumentDoc from three server replies. System data from
 * SystemDocOperator.loadSystemData supplies instrument types, instruments and batch rate gaps. The
 * IP_TRADESERV5066 reply supplies delivery instruments. The current user's data from
 * UserDocOperator.loadUserData supplies group and account instrument configs. Each loader returns
 * false and changes nothing when its request fails; with a name, only matching entries are passed
 * on. loadQuoteTable works differently: it takes quotes the client has already received and
 * forwards each one to the data-change listener.
 */
package jedi.v7.client.station.api.doc.operator.instrument;

import java.util.ArrayList;

import jedi.v7.client.station.api.CSTS.CSTSCaptain;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.client.station.api.doc.operator.system.SystemDocOperator;
import jedi.v7.client.station.api.doc.operator.userDoc.UserDocOperator;
import jedi.v7.client.station.api.listener.ListenerCaptain;
import jedi.v7.comm.datastruct.DB.BatchRateGap;
import jedi.v7.comm.datastruct.DB.DeliveryInstrument;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.InstrumentsAccountCfg;
import jedi.v7.comm.datastruct.DB.InstrumentsGroupCfg;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5066;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5030;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5040;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5066;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

/**
 * Reloads instruments, their configs, delivery instruments and the quote table into
 * InstrumentDoc. A name limits the reload to that instrument.
 */
public class InstrumentDocOperator {
    /** How long loadQuoteTable waits for the quotes it has not yet received. */
    private static final long QUOTE_WAIT = 5000;

    private static InstrumentDocOperator instance = new InstrumentDocOperator();

    private InstrumentDocOperator() {
    }

    public static InstrumentDocOperator getInstrumentDocOperator() {
        return instance;
    }

    public boolean loadInstruments() {
        return loadInstruments(null);
    }

    public boolean loadInstruments(String instrument) {
        // Each call sends a fresh system-data request and caches nothing, so loading instruments
        // and batch gaps costs two requests.
        OP_TRADESERV5030 op = SystemDocOperator.loadSystemData();
        if (op == null) {
            return false;
        }
        // Instrument types are always updated in full, even when a single instrument is named.
        InstrumentDoc.getInstrumentDoc().updateInstrumentTypes(op.getInstrumentTypeVec());
        ArrayList<Instrument> list = new ArrayList<Instrument>();
        Instrument[] vec = op.getInstrumentVec();
        // The null check lets a reply without instruments pass through as an empty update rather
        // than fail.
        for (int i = 0; vec != null && i < vec.length; i++) {
            // Example: with instruments A and B in the reply and the name "B", only B is passed
            // on; with null, both are. Either way the update goes through updateInstruments, not a
            // reset.
            if (instrument == null || vec[i].getInstrument().equals(instrument)) {
                list.add(vec[i]);
            }
        }
        InstrumentDoc.getInstrumentDoc().updateInstruments(list.toArray(new Instrument[0]));
        return true;
    }

    public boolean loadBatchRateGap() {
        return loadBatchRateGap(null);
    }

    public boolean loadBatchRateGap(String instrument) {
        OP_TRADESERV5030 op = SystemDocOperator.loadSystemData();
        if (op == null) {
            return false;
        }
        BatchRateGap[] gaps = op.getBatchRateGapVec();
        // With no name, the stored gaps are replaced wholesale by the reply's array as it came.
        if (instrument == null) {
            InstrumentDoc.getInstrumentDoc().resetBatchRateGap(gaps);
            return true;
        }
        // The named instrument's old gaps are removed first, so an instrument with no gap in the
        // reply ends up with none. Each matching gap is then added one at a time.
        InstrumentDoc.getInstrumentDoc().removeBatchRateGap(instrument);
        for (int i = 0; gaps != null && i < gaps.length; i++) {
            if (gaps[i].getInstrument().equals(instrument)) {
                InstrumentDoc.getInstrumentDoc().updateBatchRateGap(new BatchRateGap[] { gaps[i] });
            }
        }
        return true;
    }

    public boolean loadDeliveryInstrument() {
        return loadDeliveryInstrument(null);
    }

    public boolean loadDeliveryInstrument(String instrument) {
        // Delivery instruments come from their own request, not from the system data.
        OPFather opfather = CSTSCaptain.getInstance().trade(new IP_TRADESERV5066());
        if (!opfather.isSucceed()) {
            return false;
        }
        DeliveryInstrument[] vec = ((OP_TRADESERV5066) opfather).getDeliveryInstrumentVec();
        if (instrument == null) {
            InstrumentDoc.getInstrumentDoc().resetDeliveryInstruments(vec);
            return true;
        }
        // Unlike loadBatchRateGap, nothing is removed before the update: matching entries are only
        // updated.
        ArrayList<DeliveryInstrument> list = new ArrayList<DeliveryInstrument>();
        for (int i = 0; vec != null && i < vec.length; i++) {
            if (vec[i].getInstrument().equals(instrument)) {
                list.add(vec[i]);
            }
        }
        InstrumentDoc.getInstrumentDoc().updateDeliveryInstruments(list.toArray(new DeliveryInstrument[0]));
        return true;
    }

    public boolean loadInstrumentsGroupCfg(String group) {
        return loadInstrumentsGroupCfg(group, null);
    }

    public boolean loadInstrumentsGroupCfg(String group, String instrument) {
        // Configs are read from the logged-in user's data, whichever group is asked for.
        OP_TRADESERV5040 op = UserDocOperator.loadUserData(ClientAPI.getUserName());
        if (op == null) {
            return false;
        }
        ArrayList<InstrumentsGroupCfg> list = new ArrayList<InstrumentsGroupCfg>();
        InstrumentsGroupCfg[] vec = op.getInstrumentGroupCfgVec();
        for (int i = 0; vec != null && i < vec.length; i++) {
            // An entry must match the group and, when a name is given, the instrument too.
            // Example: group G with a null name keeps every entry of G.
            if (vec[i].getGroupName().equals(group) && (instrument == null || vec[i].getInstrument().equals(instrument))) {
                list.add(vec[i]);
            }
        }
        InstrumentsGroupCfg[] cfgs = list.toArray(new InstrumentsGroupCfg[0]);
        // Without an instrument, the group's whole config set is replaced, even by an empty array.
        // With one, only the matching entries are updated.
        if (instrument == null) {
            InstrumentDoc.getInstrumentDoc().resetInstrumentGroupCfgs(group, cfgs);
        } else {
            InstrumentDoc.getInstrumentDoc().updateInstrmentGroupCfgs(cfgs);
        }
        return true;
    }

    public boolean loadInstrumentsAccountCfg(long account) {
        return loadInstrumentsAccountCfg(account, null);
    }

    public boolean loadInstrumentsAccountCfg(long account, String instrument) {
        OP_TRADESERV5040 op = UserDocOperator.loadUserData(ClientAPI.getUserName());
        if (op == null) {
            return false;
        }
        ArrayList<InstrumentsAccountCfg> list = new ArrayList<InstrumentsAccountCfg>();
        InstrumentsAccountCfg[] vec = op.getInstrumentAccountCfgVec();
        for (int i = 0; vec != null && i < vec.length; i++) {
            // Same filtering as the group configs, keyed on the account number instead of the
            // group name.
            if (vec[i].getAccount() == account && (instrument == null || vec[i].getInstrument().equals(instrument))) {
                list.add(vec[i]);
            }
        }
        InstrumentsAccountCfg[] cfgs = list.toArray(new InstrumentsAccountCfg[0]);
        if (instrument == null) {
            InstrumentDoc.getInstrumentDoc().resetInstrumentAccountCfgs(account, cfgs);
        } else {
            InstrumentDoc.getInstrumentDoc().updateInstrumentAccountCfgs(cfgs);
        }
        return true;
    }

    /**
     * Fills the quote table with the current quotes of the named instruments, as pushed by the
     * server, and tells the quote listener of each.
     */
    public boolean loadQuoteTable(String[] instruments) {
        // QUOTE_WAIT bounds how long this waits for quotes not yet received, so the array may hold
        // fewer quotes than names asked for.
        QuoteData[] quotes = ClientAPI.getInstance().getReceivedQuotes(instruments, QUOTE_WAIT);
        // The table is reset from these quotes before any listener is told of them.
        InstrumentDoc.getInstrumentDoc().resetQuoteTable(quotes);
        for (int i = 0; i < quotes.length; i++) {
            ListenerCaptain.getApiDataChangeListener().onNewQuote(quotes[i]);
        }
        // True only when a quote came back for every requested name. Example: three asked and two
        // received gives false, though the two are still stored and announced.
        return quotes.length == instruments.length;
    }
}
