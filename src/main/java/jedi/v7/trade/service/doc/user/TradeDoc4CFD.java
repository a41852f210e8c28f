/*
 * Keeps CFD trades in memory under three indexes: a ticket map, per-account lists and
 * per-instrument lists, which addTrade4CFD and removeTrade4CFD keep in step. Each add, remove or
 * clear marks the affected instruments as needing a new open-position summary, in a flag map that
 * also serves as the lock for that marking. refreshOpenPositionSummary later recomputes only the
 * flagged instruments, clears their flags and returns their names. Callers then read the cached
 * figures through getOpenPositionSummary. Adding a ticket that is already held replaces the old
 * trade.
 */
package jedi.v7.trade.service.doc.user;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.OpenPositionSummary;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class TradeDoc4CFD {
    
    /**
     * Account id (Long) to the ArrayList of that account's trades; an entry is created on the
     * first trade for the account.
     */
    private HashMap tradeListMapByAccount = new HashMap();
    /**
     * Instrument name to the ArrayList of its trades; refreshOpenPositionSummary visits only the
     * instruments that have an entry here.
     */
    private HashMap tradeListMapByInstrument = new HashMap();
    
    
    /**
     * Ticket to trade; whether a ticket is present here decides whether removeTrade4CFD touches
     * the two list indexes at all.
     */
    private HashMap tradeMap = new HashMap();
    /**
     * Instrument name to its cached OpenPositionSummary; entries are created in
     * refreshOpenPositionSummary, and no shown method removes them.
     */
    private HashMap openPositionSummaryMap = new HashMap();
    
    
    /**
     * Instrument name to a Boolean dirty flag; the map itself is the monitor that every flag read
     * and write synchronizes on.
     */
    private HashMap isOpenPositionSummaryNeedToUpdateMap = new HashMap();
    
    
    /**
     * Returns the stored list itself when the account is known, so callers see later changes to
     * it; for an unknown account it returns a new empty list that is not stored.
     */
    public ArrayList getTrade4CFDByAccountList(Long account){
        ArrayList list =(ArrayList)tradeListMapByAccount.get(account);
        if(list == null){
            return new ArrayList();
        }
        return list;
    }
    
    /**
     * Same lookup as by account: the live list, or an unstored empty list for an unknown
     * instrument.
     */
    public ArrayList getTrade4CFDByInstrumentList(String instrument){
        ArrayList list =(ArrayList) tradeListMapByInstrument.get(instrument);
        if(list == null){
            return new ArrayList();
        }
        return list;
    }
    
    /**
     * Snapshot array of every stored trade, in HashMap order rather than by ticket.
     */
    public TTrade4CFD[] getTTrade4CFD(){
        return (TTrade4CFD[]) this.tradeMap.values().toArray(new TTrade4CFD[0]);
    }
    
    public TTrade4CFD getTrade4CFD(Long ticket){
        return (TTrade4CFD)this.tradeMap.get(ticket);
    }
    
    /**
     * 刷新开仓合计信息，并返回那些需要刷新的品种
     */
    public HashSet refreshOpenPositionSummary(){
        
        HashSet changedInstrumentSet = new HashSet();
        
        synchronized(this.isOpenPositionSummaryNeedToUpdateMap){
            // Only instruments that currently have a trade list are considered, so a flag set by
            // clearTrade4CFD stays pending until a trade for that instrument is added again.
            Object[] keys = this.tradeListMapByInstrument.keySet().toArray();
            for (int i = 0; i < keys.length; i++) {
                if(this.isOpenPositionSummaryNeedToUpdateMap.containsKey(keys[i])){
                    Boolean flag = (Boolean)this.isOpenPositionSummaryNeedToUpdateMap.get(keys[i]);
                    if(flag){
                        // 需要刷新
                        // 找到要刷新的节点
                        ArrayList list = (ArrayList) this.tradeListMapByInstrument.get(keys[i]);
                        // Reuses the cached summary object so earlier holders of it see the new
                        // figures; otherwise creates and caches one.
                        OpenPositionSummary summary = null;
                        if(this.openPositionSummaryMap.containsKey(keys[i])){
                            summary = (OpenPositionSummary) this.openPositionSummaryMap.get(keys[i]);
                        }else{
                            summary = new OpenPositionSummary();
                            summary.setInstrument((String) keys[i]);
                            this.openPositionSummaryMap.put(summary.getInstrument(), summary);
                        }
                        // 计算这个节点的信息
                        Instrument ins = InstrumentDoc.getInstrumentDoc().getInstrument((String)keys[i]);
                        double buyAmmount = 0d;
                        double sellAmmount = 0d;
                        
                        double buyPA = 0d;
                        double sellPA = 0d;
                        double buyPL =0d;
                        double sellPL = 0d;
                        for (int ti = 0; ti < list.size(); ti++) {
                            TTrade4CFD trade = (TTrade4CFD) list.get(ti);
                            // A buySell of 1 counts as buy; every other value is summed on the
                            // sell side.
                            if(trade.getBuySell() == 1){
                                // Amount is lots × amount per lot, e.g. 2 lots × 100,000 =
                                // 200,000.
                                buyAmmount +=trade.getLots() * ins.getAmountPerLot();
                                buyPA +=trade.getLots() * ins.getAmountPerLot() * trade.getOpenPrice();
                                buyPL +=trade.get_floatPL();
                            }else{
                                sellAmmount +=trade.getLots() * ins.getAmountPerLot();
                                sellPA +=trade.getLots() * ins.getAmountPerLot() * trade.getOpenPrice();
                                sellPL +=trade.get_floatPL();
                            }
                        }
                        
                        summary.setBuyAmmount(buyAmmount);
                        // Amount-weighted average open price: 100,000 at 1.10 plus 300,000 at 1.20
                        // gives (110,000 + 360,000) / 400,000 = 1.175; at or below 0.0001 the
                        // average is 0, so an empty side never divides by zero.
                        summary.setBuyAvePrice(buyAmmount > 0.0001 ? buyPA / buyAmmount: 0);
                        summary.setBuyPL(buyPL);
                        
                        summary.setSellAmmount(sellAmmount);
                        summary.setSellAvePrice(sellAmmount > 0.0001 ? sellPA / sellAmmount: 0);
                        summary.setSellPL(sellPL);
                        
                        
                        // Clearing the flag makes later refreshes skip this instrument until
                        // another add or remove marks it again.
                        this.isOpenPositionSummaryNeedToUpdateMap.put(keys[i] , Boolean.FALSE);
                        
                        // Every recomputed instrument is reported, even when its figures came out
                        // the same.
                        changedInstrumentSet.add(summary.getInstrument());
                        
                    }
                }
                
            }
            
            return changedInstrumentSet;
            
        }
        
    }
    
    public OpenPositionSummary getOpenPositionSummary(String instrument){
        return (OpenPositionSummary)this.openPositionSummaryMap.get(instrument);
    }
    
    
    
    
    void removeTrade4CFD(Long ticket){
        // Removing from the ticket map first means an unknown ticket leaves everything else
        // untouched.
        TTrade4CFD trade = (TTrade4CFD)tradeMap.remove(ticket);
        if(trade != null){
            // remove from instrument
            Iterator it1 = ((AbstractList)tradeListMapByInstrument.get(trade.getInstrument())).iterator();
            while(it1.hasNext()){
                TTrade4CFD tt = (TTrade4CFD)it1.next();
                if(tt.getTicket() == ticket.longValue()){
                    it1.remove();
                    break;
                }
            }
            // remove from account 
            Iterator it2 = ((AbstractList)tradeListMapByAccount.get(trade.getAccount())).iterator();
            while(it2.hasNext()){
                TTrade4CFD tt = (TTrade4CFD)it2.next();
                if(tt.getTicket() == ticket.longValue()){
                    it2.remove();
                    break;
                }
            }
            // 设置这个品种的开仓汇总需要变更
            synchronized(this.isOpenPositionSummaryNeedToUpdateMap){
                // The removed trade's instrument needs its summary recomputed.
                this.isOpenPositionSummaryNeedToUpdateMap.put(trade.getInstrument() , Boolean.TRUE);
            }
        }
    }
    
    void addTrade4CFD(TTrade4CFD trade){
        Long ticket = trade.getTicket();
        
        // 首先删除这个交易单
        removeTrade4CFD(ticket);
        
        tradeMap.put(ticket , trade);
        
        // 处理客户
        ArrayList list1 = (ArrayList)tradeListMapByAccount.get(trade.getAccount());
        if(list1 == null){
            list1 = new ArrayList();
            tradeListMapByAccount.put(trade.getAccount() , list1);
        }
        list1.add(trade);
        
        // 加入品种
        ArrayList list2 = (ArrayList)tradeListMapByInstrument.get(trade.getInstrument());
        if(list2 == null){
            list2 = new ArrayList();
            tradeListMapByInstrument.put(trade.getInstrument() , list2);
        }
        list2.add(trade);
        
        // 设置这个品种的开仓汇总需要变更
        synchronized(this.isOpenPositionSummaryNeedToUpdateMap){
            // Flags the new trade's instrument; when the instrument did not change this repeats
            // the flag set during the removal.
            this.isOpenPositionSummaryNeedToUpdateMap.put(trade.getInstrument() , Boolean.TRUE);
        }
    }
    
    /**
     * Adds each element in order through the single-trade form, so when a ticket appears twice the
     * later element wins.
     */
    void addTrade4CFD(TTrade4CFD trades[]){
        for(int i=0;i<trades.length;i++){
            addTrade4CFD(trades[i]);
        }
    }
    
    /**
     * Empties all trade indexes and flags every instrument that has a cached summary. The cached
     * summaries themselves are kept.
     */
    void clearTrade4CFD(){
        this.tradeListMapByAccount.clear();
        this.tradeListMapByInstrument.clear();
        this.tradeMap.clear();
        
        // 所有品种的开仓汇总需要变更
        synchronized(this.isOpenPositionSummaryNeedToUpdateMap){
            // Flags every instrument that has a cached summary, and only those, so their cached
            // figures count as stale.
            Object[] names = this.openPositionSummaryMap.keySet().toArray();
            for(int i=0;i<names.length;i++){
                this.isOpenPositionSummaryNeedToUpdateMap.put(names[i] , Boolean.TRUE);
                
            }
        }
    }
}
