/*
 * Loads the client's reference, user and account data from the server into process-wide document
 * singletons in a fixed order, and reports progress through listeners and ID events. initDoc
 * chains the loaders and stops at the first one that returns false. The tree/language and
 * client-config loaders first send a digest of locally cached data. They replace the data and
 * rewrite the cache only when the reply says renewal is forced. After every load succeeds, the
 * quote table is filled on a background thread while initDoc finishes and fires its own inited
 * event.
 */
package jedi.v7.client.station.api.doc.operator;

import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import jedi.v7.client.station.api.CSTS.CSTSCaptain;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.client.station.api.doc.APIDocCaptain;
import jedi.v7.client.station.api.doc.LocaleFileOperator;
import jedi.v7.client.station.api.doc.operator.fund.FundDocOperator;
import jedi.v7.client.station.api.doc.operator.instrument.InstrumentDocOperator;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEvent;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEventCaptain;
import jedi.v7.client.station.api.listener.ListenerCaptain;
import jedi.v7.client.station.api.util.PriceUtil;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.InstTypeTree;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.OtherClientConfig;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.ctrl.comm.IPOP.CtrlDigistTool;
import jedi.v7.ctrl.comm.IPOP.IP_CTRL2001;
import jedi.v7.ctrl.comm.IPOP.IP_CTRL2002;
import jedi.v7.ctrl.comm.IPOP.OP_CTRL2001;
import jedi.v7.ctrl.comm.IPOP.OP_CTRL2002;
import jedi.v7.ctrl.comm.LangPack;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5030;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5040;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5041;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5030;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5040;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5041;
import jedi.v7.trade.service.doc.DocCaptain;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.UserDoc;
import jedi.v7.trade.service.doc.util.AccountScanUtil;

public class DocOperator{
    
    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static DocOperator instance = new DocOperator();
    
    private DocOperator(){        
    }
    
    public static DocOperator getInstance(){
        return instance;
    }
    
    /**
     * Order matters: loadUserData fills the account store array that the per-account loop reads.
     * Any failure returns false before DocCaptain is marked inited, and the later steps do not
     * run. The t1..t7 stamps only feed the timing line printed at the end.
     */
    public boolean initDoc(Locale locale, String[] otherCfgKeyVec, boolean isDelivery){
        long t1 = System.currentTimeMillis();
        if(!loadInstTreeNodeAndLang(locale)){
            return false;
        }
        long t2 = System.currentTimeMillis();
        if(!loadOtherClientConfig(otherCfgKeyVec, locale)){ 
            return false;
        } 
        long t3 = System.currentTimeMillis();
        if(!loadSystemBasicData()){
            return false;
        }
        // Delivery instruments load only when isDelivery is true, after system data and before
        // user data.
        if(isDelivery) if(!InstrumentDocOperator.getInstrumentDocOperator().loadDeliveryInstrument()) return false;
        
        long t4 = System.currentTimeMillis();
        if(!loadUserData(ClientAPI.getUserName())){
            return false;
        }
        long t5 = System.currentTimeMillis();
        AccountStore[] accoutStores = UserDoc.getUserDoc().getAccountStoreArray();
        // For each account, account data loads first and then fund data, and one failure aborts
        // the whole init. With zero accounts the loop is skipped and init continues.
        for(int i=0;i<accoutStores.length;i++){
            if(!loadAccountData(accoutStores[i].getAccountID())) return false;
            if(!FundDocOperator.getFundDocOperator().loadFundAccount(accoutStores[i].getAccountID())) return false;
        } 
        long t6 = System.currentTimeMillis();
        // This is set after the account loop. Unless the flag was already set, the loop's
        // loadAccountData calls skip fixAccount, while later reloads run it.
        DocCaptain.setInited(true);

        // The thread snapshots the instrument names, loads their quotes, then calls
        // onQuoteListInited and fires NAME_ON_QUOTELIST_INITED. Those may arrive before or after
        // NAME_ON_DOC_INITED below, because nothing waits for the thread.
        new Thread(){
            @Override
			public void run(){
                Instrument[] instVec = InstrumentDoc.getInstrumentDoc().getInstruments();
                String[] instNameVec = new String[instVec.length];
                for(int i=0;i<instVec.length;i++){
                    instNameVec[i] = instVec[i].getInstrument();
                }
                InstrumentDocOperator.getInstrumentDocOperator().loadQuoteTable(instNameVec);        
                ListenerCaptain.getApiOtherListener().onQuoteListInited();
                API_IDEventCaptain.getInstance().fireEventChanged(new API_IDEvent("NAME_ON_QUOTELIST_INITED"));                
            }            
        }.start();        
        // initDoc blocks for at least 500 ms after starting the quote thread. An interrupt is
        // swallowed and init carries on.
        try{
            Thread.sleep(500);
        }catch(Exception ex){
        }
        
        long t7 = System.currentTimeMillis();
        // Six millisecond durations, in order: tree and language, client config, system data plus
        // delivery, user data, accounts and funds, then quote-thread start plus the sleep.
        System.out.println("CSTS initDoc " + (t2-t1) + "," + (t3-t2) + "," + (t4-t3) + "," + (t5-t4) + "," + (t6-t5)  + "," + (t7-t6)); 
        API_IDEventCaptain.getInstance().fireEventChanged(new API_IDEvent("NAME_ON_DOC_INITED"));
        return true;
    }

    /**
     * Reloads user data and every account's data, but not the tree, config, system or fund data,
     * stopping at the first failure. Once DocCaptain is inited, each account here goes through
     * fixAccount.
     */
    public boolean resetUserDoc(){
        if(!loadUserData(ClientAPI.getUserName())){
            return false;
        }
        AccountStore[] accoutStores = UserDoc.getUserDoc().getAccountStoreArray();
        for(int i=0;i<accoutStores.length;i++){
            if(!loadAccountData(accoutStores[i].getAccountID())) return false;
        } 
        return true;
    }
    
    /**
     * The tree, language pack and time zone are cached together as one HashMap in the runtime
     * store, under three fixed keys.
     */
    public boolean loadInstTreeNodeAndLang(Locale locale){
        String storeFileName = "ITNAL";
        String storeItemNameTree = "Tree";
        String storeItemNamePack = "Pack";
        String storeItemNameTZ = "TZ";
        Object storedObj = LocaleFileOperator.loadRuntimeData(storeFileName);
        
        IP_CTRL2001 ip = new IP_CTRL2001();
        InstTypeTree[] treeVec = null;
        LangPack langPack = null;
        TimeZone timeZone = null;
        
        // A readable cache yields a digest of its three values. A missing cache, a non-map object,
        // a bad cast or a digest error all send an empty digest instead.
        try{
            if(storedObj != null && storedObj instanceof HashMap){
                HashMap<String, Object> tempmap = (HashMap<String, Object>)storedObj;
                treeVec = (InstTypeTree[])tempmap.get(storeItemNameTree);
                langPack = (LangPack)tempmap.get(storeItemNamePack);
                timeZone = (TimeZone)tempmap.get(storeItemNameTZ);            
                ip.setDigist(CtrlDigistTool.digist(timeZone, treeVec, langPack));
            }else{
                ip.setDigist(new byte[0]);
            }
        }catch(Exception e){
            ip.setDigist(new byte[0]);
        }

        ip.setLocale(locale);

        // A failed reply is reported as onLoadSystemBaseData(-1), the same signal the system-data
        // loader uses.
        OPFather opfather = CSTSCaptain.getInstance().trade(ip);
        if(!opfather.isSucceed()){
            ListenerCaptain.getApiDataEventListener().onLoadSystemBaseData(-1);
            return false;
        }
        
        OP_CTRL2001 op = (OP_CTRL2001)opfather;

        // Only a forced renewal replaces the values and rewrites the cache. Otherwise the values
        // read from the cache above are published unchanged.
        if(op.isForceToReNew()){
            treeVec = op.getTree();
            langPack = op.getLangPack();
            timeZone = op.getServerTimeZone();
            
            HashMap<String, Object> tempmap = new HashMap<String, Object>();
            tempmap.put(storeItemNameTree, treeVec);
            tempmap.put(storeItemNamePack, langPack);
            tempmap.put(storeItemNameTZ, timeZone);
            LocaleFileOperator.storeRuntimeData(storeFileName, tempmap);
        }

        // All three values are published together, whether they came from the reply or from the
        // cache.
        APIDocCaptain.setInstTreeNodeVec(treeVec);
        APIDocCaptain.setLangPack(langPack);
        APIDocCaptain.setTimeZone(timeZone);
        return true;
    }

    /**
     * Uses the same digest-and-renew pattern as loadInstTreeNodeAndLang, but the cache is a bare
     * OtherClientConfig array. The requested keys and locale are sent along with the digest.
     */
    public boolean loadOtherClientConfig(String[] keys, Locale locale){
        String storeFileName = "OCC";
        Object storedObj = LocaleFileOperator.loadRuntimeData(storeFileName);
        OtherClientConfig[] occ = null;
        IP_CTRL2002 ip = new IP_CTRL2002();
        try{
            if(storedObj != null && storedObj instanceof OtherClientConfig[]){
                occ = (OtherClientConfig[])storedObj;
                ip.setDigist(CtrlDigistTool.digist(occ));
            }else{
                ip.setDigist(new byte[0]);
            }
        }catch(Exception e){
            ip.setDigist(new byte[0]);
        }
        ip.addKey(keys);
        ip.setLocale(locale);
        OPFather opfather = CSTSCaptain.getInstance().trade(ip);
        if(!opfather.isSucceed()){
            ListenerCaptain.getApiDataEventListener().onLoadSystemBaseData(-1);
            return false;                
        }
        OP_CTRL2002 op = (OP_CTRL2002)opfather;
        // Without a forced renewal, occ stays as the cached array, which is null when no cache was
        // found.
        if(op.isForceToReNew()){
            occ = op.getOtherClientConfigVec();
            LocaleFileOperator.storeRuntimeData(storeFileName, occ);
        }
        APIDocCaptain.addOtherClientConfig(occ);
        return true;
    }

    /**
     * Progress goes to onLoadSystemBaseData: 0 at the start, -1 on failure, 1 after the docs are
     * filled. Instrument types are updated before the instruments themselves.
     */
    public boolean loadSystemBasicData(){
        ListenerCaptain.getApiDataEventListener().onLoadSystemBaseData(0);
        
        IP_TRADESERV5030 ip = new IP_TRADESERV5030();
        OPFather opfather = CSTSCaptain.getInstance().trade(ip);
        if(!opfather.isSucceed()){
            ListenerCaptain.getApiDataEventListener().onLoadSystemBaseData(-1);
            return false;
        }

        OP_TRADESERV5030 op = (OP_TRADESERV5030)opfather;
        // Each setter or updater takes one array from the single reply, so SystemDoc and
        // InstrumentDoc are filled from the same server snapshot.
        SystemDoc.getSystemDoc().setBasicCurrency(op.getBasicCurrencyVec());
        SystemDoc.getSystemDoc().setSystemConfig(op.getSystemConfig());
        InstrumentDoc.getInstrumentDoc().updateInstrumentTypes(op.getInstrumentTypeVec());
        InstrumentDoc.getInstrumentDoc().updateInstruments(op.getInstrumentVec());
        InstrumentDoc.getInstrumentDoc().updateBatchRateGap(op.getBatchRateGapVec());
        SystemDoc.getSystemDoc().setTradeTypeConfig(op.getTradeTypeConfigVec());

        ListenerCaptain.getApiDataEventListener().onLoadSystemBaseData(1);        
        return true;
    }
    
    public boolean loadUserData(String userName){
        // The price shift is cleared before the request, so it stays cleared even when the request
        // fails.
        PriceUtil.clearShift();
        // Progress goes to onLoadUserBaseData with the same 0, -1 and 1 codes as system data.
        ListenerCaptain.getApiDataEventListener().onLoadUserBaseData(0);        
        
        IP_TRADESERV5040 ip = new IP_TRADESERV5040();
        ip.setUserName(userName);
        OPFather opfather = CSTSCaptain.getInstance().trade(ip);
        if(!opfather.isSucceed()){
            ListenerCaptain.getApiDataEventListener().onLoadUserBaseData(-1);
            return false;            
        }
        
        OP_TRADESERV5040 op = (OP_TRADESERV5040)opfather;
        // Groups and the login are added, while account strategy is set. The instrument group and
        // account configs then go to InstrumentDoc.
        UserDoc.getUserDoc().addGroup(op.getGroupConfigVec());
        UserDoc.getUserDoc().addUserLogin(op.getUserLogin());
        UserDoc.getUserDoc().setAccountStrategy(op.getAccountStrategyVec());
        InstrumentDoc.getInstrumentDoc().updateInstrmentGroupCfgs(op.getInstrumentGroupCfgVec());
        InstrumentDoc.getInstrumentDoc().updateInstrumentAccountCfgs(op.getInstrumentAccountCfgVec());
        
        ListenerCaptain.getApiDataEventListener().onLoadUserBaseData(1);        
        return true;
    }

    /**
     * Replaces, for this one account only, its money accounts, CFD trades and CFD orders with the
     * server's current lists.
     */
    public boolean loadAccountData(long accountID){
        ListenerCaptain.getApiDataEventListener().onLoadAccountBaseData(0);        

        IP_TRADESERV5041 ip = new IP_TRADESERV5041();
        ip.setAccountID(accountID);        
        OPFather opfather = CSTSCaptain.getInstance().trade(ip);
        if(!opfather.isSucceed()){
            ListenerCaptain.getApiDataEventListener().onLoadAccountBaseData(-1);
            return false;            
        }

        OP_TRADESERV5041 op = (OP_TRADESERV5041)opfather;
        // All three reset calls are keyed by the same accountID, so other accounts in UserDoc keep
        // their data.
        UserDoc.getUserDoc().resetMoneyAccounts(Long.valueOf(accountID), op.getMoneyAccountVec());
        UserDoc.getUserDoc().resetTrade4CFDByAccount(accountID, op.getTrade4CFDVec());
        UserDoc.getUserDoc().resetOrder4CFDByAccount(accountID, op.getOrder4CFDVec());

        // fixAccount runs only once docs are inited. Its exceptions are printed and swallowed, so
        // the notifications below still fire.
        if(DocCaptain.isInited()){
            try {
                AccountScanUtil.fixAccount(UserDoc.getUserDoc().getAccountStore(new Long(accountID)), true);
            } catch (Exception e) {
                e.printStackTrace();
            }			
        }

        // After a successful load, notifications go out in this order: account loaded, money
        // account changed, the trade ID event, trade changed, then order changed, all for this
        // account ID.
        ListenerCaptain.getApiDataEventListener().onLoadAccountBaseData(1);        

        ListenerCaptain.getApiDataChangeListener().onMoneyAccountChanged(new Long(accountID));		

        // The ID event carries the account ID and a true flag alongside the listener call that
        // follows, so both listener styles hear about the trade change.
        API_IDEventCaptain.getInstance().fireEventChanged(new API_IDEvent("DATA_ON_TRADE_CHANGED", Long.valueOf(accountID), true, ""));		

        ListenerCaptain.getApiDataChangeListener().onTradeChanged(new Long(accountID));		

        ListenerCaptain.getApiDataChangeListener().onOrderChanged(new Long(accountID));		

        
        return true;
    }
}
