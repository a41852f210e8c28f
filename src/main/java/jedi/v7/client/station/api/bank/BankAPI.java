/*
 * A process-wide singleton forwards trades and event notices to the BankOperateInterface supplied
 * through init. It hands incoming information to InfoCaptain.
 */
package jedi.v7.client.station.api.bank;

import jedi.v7.client.station.api.bank.info.InfoCaptain;
import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.comm.datastruct.information.InforFather;

public class BankAPI{
    public static BankAPI instance = new BankAPI();

    private BankOperateInterface opt;

    private BankAPI(){

    }

    public static BankAPI getInstance(){
        return instance;
    }

    /**
     * Must run before doTrade or fireEventChanged, which otherwise dereference a null delegate; a
     * later call replaces the delegate, and the method always returns true.
     */
    public boolean init(BankOperateInterface opt){
        this.opt = opt;
        return true;
    }

    public OPFather doTrade(IPFather ip) {
        return opt.doTrade(ip);
    }

    public void fireEventChanged(String eventName, Object eventData, boolean eventResult, String eventSourceID) {
        opt.fireEventChanged(eventName,eventData,eventResult,eventSourceID);
    }

    /**
     * Does not touch the delegate, so this works even before init.
     */
    public void recInfor(InforFather infor){
        InfoCaptain.getInstance().onInfo(infor);
    }
}
