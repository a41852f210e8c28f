/*
 * BankAPI delegates to this contract: doTrade turns a request into a reply, and fireEventChanged
 * passes event notices along.
 */
package jedi.v7.client.station.api.bank;

import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.OPFather;

public interface BankOperateInterface {
    public OPFather doTrade(IPFather ip);

    public void fireEventChanged(String eventName, Object eventData, boolean eventResult, String eventSourceID);
}
