/*
 * Keeps trading reference data in memory in one eagerly created singleton: instrument types,
 * instruments, holidays, group and account settings, rate gaps, delivery instruments and live
 * quotes. Most of these maps are guarded by their own SourceLock, with writers taking the write
 * operator and readers the read operator, each released in a finally block; the rate gap map and
 * the receive-time lookup take no lock. Quotes enter through setQuote or resetQuoteTable under
 * quoteLock. Each new quote moves the previous one into lastQuoteMap and records a receive time.
 * Tradability combines instrument flags, the market-open node, the type's closed flag and a
 * per-instrument enable flag. Where quoteLock and the instrument lock are both taken, quoteLock is
 * acquired first.
 */
package jedi.v7.trade.service.doc.instrument;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import jedi.v7.comm.datastruct.DB.BalanceRate;
import jedi.v7.comm.datastruct.DB.BasicCurrency;
import jedi.v7.comm.datastruct.DB.BatchRateGap;
import jedi.v7.comm.datastruct.DB.DeliveryInstrument;
import jedi.v7.comm.datastruct.DB.Holidays;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.InstrumentType;
import jedi.v7.comm.datastruct.DB.InstrumentsAccountCfg;
import jedi.v7.comm.datastruct.DB.InstrumentsGroupCfg;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.lock.QuoteLock;
import jedi.v7.trade.service.doc.lock.SourceLock;
import jedi.v7.trade.service.doc.lock.SourceLockOperator;
import jedi.v7.trade.service.doc.system.SystemDoc;

public class InstrumentDoc {
	/**
	 * Created when the class loads, so getInstrumentDoc never returns null and every caller shares
	 * these maps.
	 */
	private static InstrumentDoc instrumentDoc = new InstrumentDoc();

	/**
	 * Instruments listed here have their quotes stored by setQuote even when the quote is closed
	 * or not tradeable, though their trade-enable flag is then left unchanged.
	 */
	private static HashSet<String> whiteQuoteSet4QuoteRec = new HashSet<String>();
	
	static{
		whiteQuoteSet4QuoteRec.add("USD/CNY");
	}
	//交易品种数据锁.
	private SourceLock instrumentTypeLock = new SourceLock();
	
	//交易品种配置数据锁.
	private SourceLock instrumentLock = new SourceLock();
	
	//节假日
	private SourceLock holidayLock = new SourceLock();
	
	//交易品种组配置.
	private SourceLock instrumentsGroupCfgLock = new SourceLock();
	
	//交易品种账号配置.
	private SourceLock instrumentaccountCfgLock = new SourceLock();
	
	//交易品种配置
	//hash from name to instrumenttype.
	private HashMap instrumentTypeMap = new HashMap();
	
	//各个品种的配置.
	//hash from name to instrument.
	private HashMap instrumentMap = new HashMap();
	//各个品种开盘闭盘列表监控.
	//hash from name to MarketOpenIntervalNode.
	private HashMap marketOpenIntervalNodeMap = new HashMap();
	//品种列表.
	private ArrayList instrumentNodeList = new ArrayList();
	
	//小品种货币名称映射.
	//hash from "instrumentName-balanceName" balanceInstrumentNameMap.
	private HashMap balanceInstrumentNameMap = new HashMap();
	
	//小品种按type列表分组
	//hash from type to ArrayList of instrument
	private HashMap instrumentArrayMapByType = new HashMap();
	
	/**
	 * Keys come from HolidayNode.getKey, and isHolidays looks them up with HolidayNode.createKey
	 * built from month (1-12) and day of month only, so the lookup carries no year.
	 */
	private HashMap holidayMap = new HashMap();			//hash from date key to HolidayNode
	
	//小品种实时行情配置.
	//所有行情的实时行情集合.hash from instrument to QuoteData.
	private HashMap quoteMap = new HashMap();
	//所有行情的上一个实时行情集合.同样名称的行情进来后，就会把上一个行情放到这里。
	private HashMap lastQuoteMap = new HashMap();
	//所有行情的可交易标志集合.
	private HashMap tradeEnableMap = new HashMap();
	//每一个品种最后一次接收行情的时间.
	private HashMap quoteRecTimeMap = new HashMap();
	
	//金融util
	//hash from instrument name to InstrumentUtil
	private HashMap instrumentUtilMap = new HashMap();		
	
	//资金汇总util.
	//hash from util name to balance util.
	private HashMap balanceUtilMap = new HashMap();
	
	//交易品种组配置.
	//hashmap from "group" to hashmap("instrumentName")
	private HashMap instrumentGroupCfgMap = new HashMap();
	
	//交易品种账号配置.
	//hashmap from "account" to hashmap("instrumentName")
	private HashMap instrumentAccountCfgMap  = new HashMap();
	
	//基点差数据.
	private HashMap batchRateGapMap = new HashMap();			//hashmap from instrumentname to InstrumentName batch gap.
	
	//交割品种.
	private HashMap<String,DeliveryInstrument> deliveryInstrumentMap=new HashMap<String,DeliveryInstrument>();
	
	//最近行情更新时间
	private long lastQuoteTime = 0;
	
	/**
	 * Serialises quote writes and quote reads. getQuoteData, getLastQuoteData and setQuote take it
	 * before the instrument lock, so new code that needs both should keep that order.
	 */
	private QuoteLock quoteLock = new QuoteLock();
	
	public SourceLock getInstrumentTypeLock() {
		return instrumentTypeLock;
	}

	public SourceLock getInstrumentLock() {
		return instrumentLock;
	}

	public SourceLock getHolidayLock() {
		return holidayLock;
	}
	
	public SourceLock getInstrumentGroupCfgLock(){
		return instrumentsGroupCfgLock;
	}
	
	public SourceLock getInstrumentAccountCfgLock(){
		return instrumentaccountCfgLock;
	}

	/**
	 * Merges types into the map keyed by type name; an existing entry with the same name is
	 * replaced, and types absent from the array are kept. A null array changes nothing.
	 */
	public void updateInstrumentTypes(InstrumentType[] types){
		if(types == null){
			return;
		}
		SourceLockOperator lockoperator = instrumentTypeLock.getWriteOperator();
		lockoperator.lock();
		try{
			for(int i=0;i<types.length;i++){
				instrumentTypeMap.put(types[i].getInstrumentType(),types[i]);
			}
		}finally{
			lockoperator.unlock();
		}
	}
	
	/**
	 * Prints each instrument whose open commission is below 0.00001, including zero and negative
	 * values; it changes no state.
	 */
	private void tempcheck(Instrument[] instruments){
		if(instruments == null){
			return;
		}
		for(int i=0;i<instruments.length;i++){
			if(instruments[i].getOpenCommision()<0.00001){
				System.out.println("#########     "+instruments[i].getInstrument()+"   \t"+instruments[i].getOpenCommision());
			}
		}
	}
	
	/**
	 * Upserts instruments by name and keeps the per-type lists, the ordered instrument list and
	 * the market-open nodes in step, all under one write lock, so readers never see these
	 * structures half updated.
	 */
	public void updateInstruments(Instrument[] instruments){
		tempcheck(instruments);
		if(instruments == null){
			return;
		}
		SourceLockOperator lockoperator = instrumentLock.getWriteOperator();
		lockoperator.lock();
		try{
			for(int i=0;i<instruments.length;i++){
				Instrument inst = instruments[i];
				// Checked before the put, because after it the key is always present and the old
				// list entry could no longer be told apart.
				boolean contains = instrumentMap.containsKey(inst.getInstrument());
				instrumentMap.put(inst.getInstrument(), instruments[i]);
				ArrayList instrumentArray = null;
				if(instrumentArrayMapByType.containsKey(inst.getInstrumentType())){
					instrumentArray = (ArrayList)instrumentArrayMapByType.get(inst.getInstrumentType());
				}else{
					instrumentArray = new ArrayList();
					instrumentArrayMapByType.put(inst.getInstrumentType(), instrumentArray);
				}
				// Only the list for the incoming instrument's type is searched, and the first
				// entry with the same name is removed so the replacement does not appear twice in
				// that list.
				if(contains){
					for(int ari=0;ari<instrumentArray.size();ari++){
						Instrument tempins = (Instrument)instrumentArray.get(ari);
						if(tempins.getInstrument().equals(inst.getInstrument())){
							instrumentArray.remove(ari);
							break;
						}
					}
				}
				instrumentArray.add(inst);
				// Runs while the write lock is held, so the balance-name map is filled from the
				// instrument that was just stored.
				updateBalanceInstrument(inst);
			}
			// Rebuilt once after the whole batch rather than per instrument; the rebuild creates a
			// new market-open node for every stored instrument, not only the changed ones.
			updateInstrumentNamesAndMarketOpenIntervals();
		}finally{
			lockoperator.unlock();
		}
	}
	
	/**
	 * Any exception, including the one raised when no node exists for the name, is printed and
	 * treated as open, so an unknown instrument reports true here.
	 */
	public boolean isMarketOpenForInstrument(String instrumentName){
		SourceLockOperator lockoperator = instrumentLock.getReadOperator();
		lockoperator.lock();
		try{
			MarketOpenIntervalNode node = (MarketOpenIntervalNode)marketOpenIntervalNodeMap.get(instrumentName);
			return node.isMarketOpen();
		}catch(Exception exception){
			exception.printStackTrace();
			return true;
		}finally{
			lockoperator.unlock();
		}
	}
	
	/**
	 * Must only be called with the instrument write lock held: it clears both structures and
	 * refills them from instrumentMap. The list therefore follows the map's iteration order, not
	 * the order of the update arrays.
	 */
	private void updateInstrumentNamesAndMarketOpenIntervals(){
		instrumentNodeList.clear();
		marketOpenIntervalNodeMap.clear();
		Iterator it = instrumentMap.values().iterator();
		while(it.hasNext()){
			Instrument ins = (Instrument)it.next();
			marketOpenIntervalNodeMap.put(ins.getInstrument(), new MarketOpenIntervalNode(ins));
			instrumentNodeList.add(ins);
		}
	}
	
	/**
	 * Re-derives the balance-name entries from the current instrument list using the currency data
	 * SystemDoc holds now. The map is not cleared first, so stale entries stay, and an exception
	 * stops the loop silently with earlier entries kept.
	 */
	public void resetBalanceInstrument(){
		SourceLockOperator lockoperator = instrumentLock.getWriteOperator();
		lockoperator.lock();
		try{
			for(int i=0;i<instrumentNodeList.size();i++){
				Instrument inst = (Instrument)instrumentNodeList.get(i);
				updateBalanceInstrument(inst);
			}
		}catch(Exception e){
			//出错时停止更新.
		}finally{
			lockoperator.unlock();
		}
	}
	
	/**
	 * Records, for a CASH pair of merchandise A and currency B, which instrument converts between
	 * them. If A can be an account currency, the entry is keyed by
	 * BalanceUtil.getBalanceUtilName(B, A); if B can, by getBalanceUtilName(A, B). A pair where
	 * both qualify gets both keys, and later instruments with the same pair overwrite earlier
	 * ones.
	 */
	private void updateBalanceInstrument(Instrument ins){
		if(!ins.getSecType().equals("CASH")){
			return;
		}
		BasicCurrency currency1 = SystemDoc.getSystemDoc().getBasicCurrency(ins.getMerchandiseName());
		if(currency1 == null){
			return;
		}
		BasicCurrency currency2 = SystemDoc.getSystemDoc().getBasicCurrency(ins.getCurrencyName());
		if(currency2 == null){
			return;
		}
		if(currency1.getCanBeAccountCurrency() == 1){
			balanceInstrumentNameMap.put(
					BalanceUtil.getBalanceUtilName(currency2.getCurrencyName(), currency1.getCurrencyName()), 
					ins.getInstrument());
		}
		if(currency2.getCanBeAccountCurrency() == 1){
			balanceInstrumentNameMap.put(
					BalanceUtil.getBalanceUtilName(currency1.getCurrencyName(), currency2.getCurrencyName()), 
					ins.getInstrument());
		}
	}
	
	/**
	 * Works on the snapshot from getInstruments, so the instrument lock is released before
	 * filtering; only instruments whose sec type is exactly "CASH" are returned.
	 */
	public String[] getBalanceInstrumentNames(){
		Instrument[] inst = this.getInstruments();
		ArrayList list = new ArrayList();
		for(int i=0;i<inst.length;i++){
			Instrument ins = inst[i];
			if(ins.getSecType().equals("CASH")){
				list.add(ins.getInstrument());
			}
		}
		return (String[])list.toArray(new String[0]);
	}
	
	/**
	 * Builds the key the same way updateBalanceInstrument does, so the argument order must match:
	 * instrument currency first, balance currency second. Returns null when no CASH instrument
	 * links the two.
	 */
	public String getBalanceInstrumentName(String instrumentCurrency,String balanceCurrency){
		return (String)balanceInstrumentNameMap.get(BalanceUtil.getBalanceUtilName(instrumentCurrency, balanceCurrency));
	}
	
	/**
	 * Upserts gaps by instrument name without clearing the others; this map takes no lock.
	 */
	public void updateBatchRateGap(BatchRateGap[] gaps){
		if(gaps == null){
			return;
		}
		for(int i=0;i<gaps.length;i++){
			BatchRateGap tempgap = gaps[i];
			batchRateGapMap.put(tempgap.getInstrument(), tempgap);
		}
	}
	
	/**
	 * A null array returns before clearing, so the previous gaps stay; an empty array clears them
	 * all.
	 */
	public void resetBatchRateGap(BatchRateGap[] gaps){
		if(gaps == null){
			return;
		}
		batchRateGapMap.clear();
		this.updateBatchRateGap(gaps);
	}
	
	public BatchRateGap getBatchRateGap(String instrument){
		return (BatchRateGap)batchRateGapMap.get(instrument);
	}
	
	public BatchRateGap[] getBatchRateGaps(){
		return (BatchRateGap[])batchRateGapMap.values().toArray(new BatchRateGap[0]);
	}
	
	public void removeBatchRateGap(String instrument){
		batchRateGapMap.remove(instrument);
	}
	
	/**
	 * Replaces the whole holiday table. Holidays that produce the same key overwrite each other,
	 * with the later array element kept.
	 */
	public void updateHolidays(Holidays[] holidays){
		if(holidays == null){
			return;
		}
		SourceLockOperator lockoperator = holidayLock.getWriteOperator();
		lockoperator.lock();
		try{
			holidayMap.clear();
			for(int i=0;i<holidays.length;i++){
				Holidays temphol = holidays[i];
				HolidayNode hn = new HolidayNode(temphol);
				holidayMap.put(hn.getKey(), hn);
			}
		}finally{
			lockoperator.unlock();
		}
	}
	
	/**
	 * Merges settings into per-group maps keyed by instrument name, creating a group's map on
	 * first use; groups and instruments not in the array are left as they are.
	 */
	public void updateInstrmentGroupCfgs(InstrumentsGroupCfg[] cfgs){
		if(cfgs == null){
			return;
		}
		SourceLockOperator lockoperator = this.instrumentsGroupCfgLock.getWriteOperator();
		lockoperator.lock();
		try{
			for(int i=0;i<cfgs.length;i++){
				InstrumentsGroupCfg cfg = cfgs[i];
				HashMap map = (HashMap)instrumentGroupCfgMap.get(cfg.getGroupName());
				if(map == null){
					map = new HashMap();
					instrumentGroupCfgMap.put(cfg.getGroupName(), map);
				}
				map.put(cfg.getInstrument(), cfg);
			}
		}finally{
			lockoperator.unlock();
		}
	}
	
	/**
	 * Installs a fresh map for the group, so settings missing from the array are dropped. Elements
	 * belonging to other groups are skipped, and an empty array leaves the group with no settings.
	 * A null array returns before anything changes.
	 */
	public void resetInstrumentGroupCfgs(String group,InstrumentsGroupCfg[] gfgs){
		if(gfgs == null){
			return;
		}
		SourceLockOperator lockoperator = this.instrumentsGroupCfgLock.getWriteOperator();
		lockoperator.lock();
		try{
			HashMap map = new HashMap();
			instrumentGroupCfgMap.put(group, map);
			if(gfgs != null){
				for(int i=0;i<gfgs.length;i++){
					InstrumentsGroupCfg cfg = gfgs[i];
					if(cfg.getGroupName().equals(group)){
						map.put(cfg.getInstrument(), cfg);
					}
				}
			}
		}finally{
			lockoperator.unlock();
		}
	}
	
	public void updateInstrumentAccountCfgs(InstrumentsAccountCfg[] cfgs){
		if(cfgs == null){
			return;
		}
		SourceLockOperator lockoperator = this.instrumentaccountCfgLock.getWriteOperator();
		lockoperator.lock();
		try{
			for(int i=0;i<cfgs.length;i++){
				InstrumentsAccountCfg cfg = cfgs[i];
				HashMap map = (HashMap)instrumentAccountCfgMap.get(cfg.getAccount());
				if(map == null){
					map = new HashMap();
					instrumentAccountCfgMap.put(cfg.getAccount(), map);
				}
				map.put(cfg.getInstrument(), cfg);
			}
		}finally{
			lockoperator.unlock();
		}
	}
	
	/**
	 * Unlike the group reset, a null array still installs an empty map, which clears the account's
	 * settings. Only elements whose account equals accountID are kept.
	 */
	public void resetInstrumentAccountCfgs(long accountID,InstrumentsAccountCfg[] cfgs){
		SourceLockOperator lockoperator = this.instrumentaccountCfgLock.getWriteOperator();
		lockoperator.lock();
		try{
			HashMap map = new HashMap();
			instrumentAccountCfgMap.put(accountID, map);
			if(cfgs!= null){
				for(int i=0;i<cfgs.length;i++){
					InstrumentsAccountCfg cfg = cfgs[i];
					if(cfg.getAccount() == accountID){
						map.put(cfg.getInstrument(), cfg);
					}
				}
			}
		}finally{
			lockoperator.unlock();
		}
	}
	
	public void removeInstrumentAccountCfgs(long accountID){
		SourceLockOperator lockoperator = instrumentaccountCfgLock.getWriteOperator();
		lockoperator.lock();
		try{
			instrumentAccountCfgMap.remove(accountID);
		}finally{
			lockoperator.unlock();
		}
	}
	
	public InstrumentType getInstrumentType(String typeName){
		SourceLockOperator lockoperator = instrumentTypeLock.getReadOperator();
		lockoperator.lock();
		try{
			return (InstrumentType)instrumentTypeMap.get(typeName);
		}finally{
			lockoperator.unlock();
		}
	}
	
	public Instrument getInstrument(String name){
		SourceLockOperator operator = instrumentLock.getReadOperator();
		operator.lock();
		try{
			return (Instrument)instrumentMap.get(name);
		}finally{
			operator.unlock();
		}
	}
	
	/**
	 * Returns null for an unknown instrument or interest type 1. Type 0 computes rate-based
	 * interest from the quote and currency rates. Type 2 uses fixed per-lot amounts. Any other
	 * type yields a Rollover with both values zero.
	 */
	public Rollover getRealRollover(String name){
		Rollover rollover = null;
		Instrument ins = this.getInstrument(name);
		if(ins == null){
			return null;
		}
		if(ins.getInterestType() == 1){				//固定 0_0
			return null;
		}
		double buyRollover = 0;
		double sellRollover = 0;
		// The day multiplier comes from the system trade day; see getRolloverMultiTimes for how
		// weekends and holidays raise it.
		double times = this.getRolloverMultiTimes(name);
		if(ins.getInterestType() == 0){				//比例
			BasicCurrency currency = SystemDoc.getSystemDoc().getBasicCurrency(ins.getCurrencyName());
			double curRate=currency.getInterestRate();
			BasicCurrency merchandise = SystemDoc.getSystemDoc().getBasicCurrency(ins.getMerchandiseName());
			// A merchandise name that is not a basic currency contributes a rate of 0.
			double mecRate = 0;
			if(merchandise != null){
				mecRate = merchandise.getInterestRate();
			}
			
			// Worked example: merchandise rate 0.05, currency rate 0.01 and buy adjustment 0.005
			// give a buy rate of 0.035. With bid 1.2, 100000 per lot and times 1, the buy rollover
			// is 1.2*100000*0.035 = 4200.
			double buyRate = mecRate - curRate - ins.getInterestAdjustBuy();
			double sellRate = curRate - mecRate - ins.getInterestAdjustSell();
			
			QuoteData quoteData = this.getQuoteData(name);
			if(quoteData == null){
				// A missing quote makes the whole calculation fail with an exception rather than a
				// zero rollover.
				throw new RuntimeException("Null point! Quote for "+name+" not find!");
			}
			double buyVolumn = quoteData.getBid()*ins.getAmountPerLot();
			double sellVolumn = quoteData.getAsk()*ins.getAmountPerLot();
			
			buyRollover = buyVolumn * buyRate * times ;
			sellRollover = sellVolumn * sellRate * times;
		}else if(ins.getInterestType() == 2){		//固定点数
			// The fixed per-lot amounts are scaled by times and converted through the balance util
			// between the system basic currency and the instrument currency. The sign is flipped
			// before and after the conversion.
			BalanceUtil balanceUtil= this.getBalanceUtil(SystemDoc.getSystemDoc().getSystemBasicCurrencyName(), ins.getCurrencyName());
			buyRollover  = -balanceUtil.getBalanceMoney(-ins.getFixedInterestBuy()*times);
			sellRollover = -balanceUtil.getBalanceMoney(-ins.getFixedInterestSell()*times);
		}
		rollover = new Rollover();
		rollover.setInstrument(ins.getInstrument());
		rollover.setBuyInterestPerLot(buyRollover);
		rollover.setSellInterestPerLot(sellRollover);
		return rollover;
	}
	
	public int getRolloverMultiTimes(String instrument){
		String tradeday = SystemDoc.getSystemDoc().getSystemConfig().getTradeDay();
		return this.getRolloverMultiTimes(tradeday, instrument);
	}
	
	/**
	 * Returns 0 for an unknown instrument or interest type 1. It returns 1 when holidays are not
	 * counted or the trade day does not parse as yyyy-MM-dd. Otherwise it returns how many days
	 * the rollover covers.
	 */
	public int getRolloverMultiTimes(String tradeDay,String instrument){
		Instrument ins = this.getInstrument(instrument);
		if(ins == null){
			return 0;
		}
		if(ins.getInterestType() == 1){				//固定 0_0
			return 0;
		}
		if(ins.getIsRolloverContainsHoliday() == 0){
			return  1;
		}
		//使用value date delay.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date tradeDate;
		try {
			tradeDate = format.parse(tradeDay);
		} catch (ParseException e) {
			e.printStackTrace();
			return 1;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(tradeDate);
		int delayDay = ins.getValueDayDelay();
		int times = 1;
		int waitday = 0;
		// Walks forward past delayDay business days. Weekend and holiday days are skipped without
		// being counted, so a Friday trade day with delay 2 lands on Tuesday.
		while(waitday < delayDay){
			cal.add(Calendar.DAY_OF_MONTH, 1);
			if(this.isHolidays(instrument, cal)){
				continue;
			}
			waitday++;
		}
		// The day after the value date starts the count. Each consecutive weekend or holiday from
		// there adds one. Example: a Wednesday trade day with delay 2 reaches Friday; Saturday and
		// Sunday follow, so times goes 1 to 3 and stops at Monday.
		cal.add(Calendar.DAY_OF_MONTH, 1);
		
		while(this.isHolidays(instrument, cal)){
			times++;
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
		return times;
	}
	
	/**
	 * Lazily creates and caches one InstrumentUtil per name. If the constructor throws, the error
	 * is printed, null is returned and nothing is cached, so the next call tries again.
	 */
	public InstrumentUtil getInstrumentUtil(String name){
		SourceLockOperator operator = instrumentLock.getReadOperator();
		operator.lock();
		try{
			synchronized(instrumentUtilMap){
			InstrumentUtil util = (InstrumentUtil)instrumentUtilMap.get(name);
			if(util == null){
				try {
					util = new InstrumentUtil(name);
					instrumentUtilMap.put(name, util);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return util;
			}
		}finally{
			operator.unlock();
		}
	}
	
	/**
	 * Same lazy cache as getInstrumentUtil, keyed by the name the util reports for itself. A
	 * failed construction returns null and is not cached.
	 */
	public BalanceUtil getBalanceUtil(String instrumentCurrency,String balanceCurrency){
		synchronized(balanceUtilMap){
		BalanceUtil util = (BalanceUtil)balanceUtilMap.get(BalanceUtil.getBalanceUtilName(instrumentCurrency, balanceCurrency));
		if(util == null){
			try {
				util = new BalanceUtil(instrumentCurrency,balanceCurrency);
				balanceUtilMap.put(util.getUtilName(), util);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return util;
		}
	}
	
	public BalanceUtil[] getBalanceUtilVec(){
		synchronized(balanceUtilMap){
			return (BalanceUtil[])balanceUtilMap.values().toArray(new BalanceUtil[0]);
		}
	}
		
	public QuoteData getQuoteData(String name){
		synchronized (quoteLock) {
		SourceLockOperator operator = instrumentLock.getReadOperator();
		operator.lock();
		try{
			return (QuoteData)quoteMap.get(name);
		}finally{
			operator.unlock();
		}
		}
	}
	
	public QuoteData getLastQuoteData(String name){
		synchronized (quoteLock) {
		SourceLockOperator operator = instrumentLock.getReadOperator();
		operator.lock();
		try{
			return (QuoteData)lastQuoteMap.get(name);
		}finally{
			operator.unlock();
		}
		}
	}
	
	/**
	 * Reads without a lock. Returns null until a quote for the name has been stored.
	 */
	public Date getQuoteLastRecTime(String name){
		if(quoteRecTimeMap.containsKey(name)){
			return (Date)quoteRecTimeMap.get(name);
		}else{
			return null;
		}
	}
	
	/**
	 * Bulk-loads quotes, ignoring names with no configured instrument. The trade-enable flags and
	 * lastQuoteTime are not touched.
	 */
	public void resetQuoteTable(QuoteData[] quoteVec){
		synchronized (quoteLock) {
			for(int i=0;i<quoteVec.length;i++){
				QuoteData quote = quoteVec[i];
				//只接收存在的合约的行情.
				Instrument ins = (Instrument)instrumentMap.get(quote.getInstrument());
				if(ins != null){
					// Only fills lastQuoteMap for a name that has no entry there yet. The value is
					// whatever quoteMap held before, which is null on first load, so an existing
					// previous quote is never overwritten here.
					if(!lastQuoteMap.containsKey(quote.getInstrument())){
						//lastQuoteMap保存最近一个不是同一个行情的商品存入的行情.
						lastQuoteMap.put(quote.getInstrument(),quoteMap.get(quote.getInstrument()));
					}
					quoteMap.put(quote.getInstrument(), quote);
					// The receive time is set only when none exists yet, so a reload does not
					// refresh times that setQuote already recorded.
					if(!quoteRecTimeMap.containsKey(quote.getInstrument())){
						quoteRecTimeMap.put(quote.getInstrument(), new Date());
					}
				}
			}
		}
	}
	
	/**
	 * Accepts a quote when it is tradeable and not closed, or when the instrument is whitelisted.
	 * Rejected quotes are not stored, but they switch the instrument's trade flag off. An accepted
	 * quote for an unknown instrument still advances lastQuoteTime but is not stored.
	 */
	public void setQuote(QuoteData quote){
		synchronized (quoteLock) {
			boolean canTrade = quote.isTradeable() && !quote.isClose();
			if(canTrade || whiteQuoteSet4QuoteRec.contains(quote.getInstrument())){
				this.lastQuoteTime =System.currentTimeMillis();
				Instrument ins = (Instrument)instrumentMap.get(quote.getInstrument());
				if(ins != null){
					// Always shifts the current quote into lastQuoteMap, so after two quotes
					// getLastQuoteData returns the first one.
					lastQuoteMap.put(quote.getInstrument(),quoteMap.get(quote.getInstrument()));
					quoteMap.put(quote.getInstrument(), quote);
					quoteRecTimeMap.put(quote.getInstrument(), new Date());
					// Only enables trading. An accepted whitelisted quote that is closed or not
					// tradeable leaves the flag at its previous value.
					if(canTrade){
						this.setQuoteTradeEnable(quote.getInstrument(), canTrade);
					}
				}
			}else{
				setQuoteTradeEnable(quote.getInstrument(), false);
			}
			
		}
	}
	
	public void disableQuoteTradeAbility_all(){
		Instrument[] ins = this.getInstruments();
		for(int i=0;i<ins.length;i++){
			Instrument in = ins[i];
			this.setQuoteTradeEnable(in.getInstrument(), false);
		}
	}
	
	/**
	 * getInstrumentsByType returns the live list, not a copy, and it is iterated here without the
	 * instrument lock.
	 */
	public void disableQuoteTradeAbility_type(String instrumentType){
		ArrayList array = this.getInstrumentsByType(instrumentType);
		if(array == null){
			return;
		}
		for(int i=0;i<array.size();i++){
			Instrument in = (Instrument)array.get(i);
			if(in.getInstrumentType().equals(instrumentType)){
				this.setQuoteTradeEnable(in.getInstrument(), false);
			}
		}
	}
	
	public void disableQuoteTradeAbility_instrument(String instrument){
		this.setQuoteTradeEnable(instrument, false);
	}
	
	/**
	 * True only when the instrument passes the static checks and its enable flag has been set
	 * true. An instrument with no flag yet, for example before its first tradeable quote, is not
	 * tradable.
	 */
	public boolean isQuoteTradable(String instrument){
		if(!isQuoteTradableIgnoreQuoteEnable(instrument)){
			return false;
		}
		SourceLockOperator operator = instrumentLock.getReadOperator();
		operator.lock();
		try{
			Boolean flag = (Boolean)tradeEnableMap.get(instrument);
			return flag != null && flag.booleanValue();
		}finally{
			operator.unlock();
		}
	}
	
	/**
	 * False for an unknown, dead or non-tradeable instrument, and false when its market-open node
	 * reports closed. A missing node skips the market check.
	 */
	public boolean isQuoteTradableIgnoreQuoteEnable(String instrument){
		SourceLockOperator operator = instrumentLock.getReadOperator();
		operator.lock();
		try{
			Instrument ins = (Instrument)instrumentMap.get(instrument);
			if(ins == null || ins.getIsDead() == 1 || ins.getTradeable()!=1){
				return false;
			}
			MarketOpenIntervalNode marketOpenIntervalNode = (MarketOpenIntervalNode)marketOpenIntervalNodeMap.get(instrument);
			if(marketOpenIntervalNode != null){
				if(!marketOpenIntervalNode.isMarketOpen()){
					return false;
				}
			}
			// Takes the type read lock while the instrument read lock is held. A missing type
			// raises an exception that is printed, and the method then falls through to return
			// true.
			try{
				InstrumentType type = getInstrumentType(ins.getInstrumentType());
				return type.getIsClosed() != 1;
			}catch(Exception exception){
				exception.printStackTrace();
				System.out.println("Instrument type "+ins.getInstrumentType()+" for instrument "+ins.getInstrument()+" is null!");
			}
			return true;
		}finally{
			operator.unlock();
		}
	}
	
	public void setQuoteTradeEnable(String instrument,boolean flag){
		SourceLockOperator operator = instrumentLock.getWriteOperator();
		operator.lock();
		try{
			tradeEnableMap.put(instrument, flag);
		}finally{
			operator.unlock();
		}
	}
	
	/**
	 * Saturday and Sunday always count as holidays, for any instrument. Other days count only when
	 * the instrument counts holidays and the holiday node for that month and day lists the
	 * instrument's merchandise or currency name.
	 */
	public boolean isHolidays(String instrument,Calendar cal){
		int weekday = cal.get(Calendar.DAY_OF_WEEK);
		if(weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY){			//周六日，不交易.
			return true;
		}
		Instrument inst = this.getInstrument(instrument);
		// An unknown instrument name reaches here only on a weekday and fails on this call, since
		// the instrument is not null-checked.
		if(inst.getIsRolloverContainsHoliday() == 0){
			return false;
		}
		SourceLockOperator lockoperator = holidayLock.getReadOperator();
		lockoperator.lock();
		try{
			String key = HolidayNode.createKey(cal.get(Calendar.MONTH)+1,cal.get(Calendar.DAY_OF_MONTH));
			HolidayNode hn = (HolidayNode)holidayMap.get(key);
			if(hn != null 
					&& (hn.containsCurrency(inst.getMerchandiseName()) 
							|| hn.containsCurrency(inst.getCurrencyName())
					)){
				return true;
			}
		}finally{
			lockoperator.unlock();
		}
		return false;
	}
	public InstrumentType[] getInstrumentTypes(){
		SourceLockOperator operator = instrumentTypeLock.getReadOperator();
		operator.lock();
		try{
			return (InstrumentType[])instrumentTypeMap.values().toArray(new InstrumentType[0]);
		}finally{
			operator.unlock();
		}
	}
	
	/**
	 * Returns a new array from the list rebuilt by updateInstruments, so callers can iterate it
	 * after the lock is released.
	 */
	public Instrument[] getInstruments(){
		SourceLockOperator operator = instrumentLock.getReadOperator();
		operator.lock();
		try{
			return (Instrument[])instrumentNodeList.toArray(new Instrument[0]);
		}finally{
			operator.unlock();
		}
	}
	
	/**
	 * Returns the stored list itself, so later updates to that type change what the caller holds.
	 * The result is null for a type with no instruments.
	 */
	public ArrayList getInstrumentsByType(String typeName){
		SourceLockOperator operator = instrumentLock.getReadOperator();
		operator.lock();
		try{
			return (ArrayList)instrumentArrayMapByType.get(typeName);
		}finally{
			operator.unlock();
		}
	}
	
	public InstrumentsGroupCfg getInstrumentGroupCfg(String group,String instrument){
		SourceLockOperator lockoperator = instrumentsGroupCfgLock.getReadOperator();
		lockoperator.lock();
		try{
			HashMap tempMap = (HashMap)instrumentGroupCfgMap.get(group);
			if(tempMap == null){
				return null;
			}
			return (InstrumentsGroupCfg)tempMap.get(instrument);
		}finally{
			lockoperator.unlock();
		}
	}
	
	public InstrumentsAccountCfg getInstrumentAccountCfg(Long account,String instrument){
		SourceLockOperator lockoperator = instrumentaccountCfgLock.getReadOperator();
		lockoperator.lock();
		try{
			HashMap tempmap = (HashMap)instrumentAccountCfgMap.get(account);
			if(tempmap == null){
				return null;
			}
			return (InstrumentsAccountCfg)tempmap.get(instrument);
		}finally{
			lockoperator.unlock();
		}
	}
	
	/**
	 * Returns an empty array, not null, for an unknown group; the account overload behaves the
	 * same way.
	 */
	public InstrumentsGroupCfg[] getInstrumentGroupCfg(String group){
		SourceLockOperator lockoperator = instrumentsGroupCfgLock.getReadOperator();
		lockoperator.lock();
		try{
			HashMap tempMap = (HashMap)instrumentGroupCfgMap.get(group);
			if(tempMap == null){
				return new InstrumentsGroupCfg[0];
			}
			return (InstrumentsGroupCfg[])tempMap.values().toArray(new InstrumentsGroupCfg[0]);
		}finally{
			lockoperator.unlock();
		}
	}
	
	public InstrumentsAccountCfg[] getInstrumentAccountCfg(Long account){
		SourceLockOperator lockoperator = instrumentaccountCfgLock.getReadOperator();
		lockoperator.lock();
		try{
			HashMap tempMap = (HashMap)instrumentAccountCfgMap.get(account);			
			if(tempMap == null){
				return new InstrumentsAccountCfg[0];
			}
			return (InstrumentsAccountCfg[])tempMap.values().toArray(new InstrumentsAccountCfg[0]);
		}finally{
			lockoperator.unlock();
		}
	}
	
	/**
	 * Builds one conversion rate per CASH instrument that has a quote and whose merchandise is a
	 * basic currency. Others are skipped.
	 */
	public BalanceRate[] getBalanceRateVec(){
		Instrument[] instrumentVec = getInstruments();
		ArrayList balanceRateArray = new ArrayList();
		for(int i=0;i<instrumentVec.length;i++){
			Instrument instrument = instrumentVec[i];
			if(instrument.getSecType().equals("CASH")){
				QuoteData quote = getInstrumentDoc().getQuoteData(instrument.getInstrument());
				if(quote == null){
					continue;
				}
				if(SystemDoc.getSystemDoc().getBasicCurrency(instrument.getMerchandiseName()) != null){
					BalanceRate balanceRate = new BalanceRate();
					balanceRate.setInstrument(instrument.getInstrument());
					balanceRate.setCur1(instrument.getMerchandiseName());
					balanceRate.setCur2(instrument.getCurrencyName());
					balanceRate.setTradeDay(SystemDoc.getSystemDoc().getSystemConfig().getTradeDay());
					BatchRateGap batchRateGap = getInstrumentDoc().getBatchRateGap(instrument.getInstrument());
					if(batchRateGap != null){
						// Gaps are in price points scaled by 10^-digits and widen the spread.
						// Example: digits 4 and an ask gap of 2 add 0.0002 to the ask, while the
						// bid gap is subtracted from the bid.
						balanceRate.setAsk(quote.getAsk() + batchRateGap.getAskPriceGap() * Math.pow(10, -instrument.getDigits()));
						balanceRate.setBid(quote.getBid() - batchRateGap.getBidPriceGap() * Math.pow(10, -instrument.getDigits()));
					}else{
						balanceRate.setAsk(quote.getAsk());
						balanceRate.setBid(quote.getBid());
					}
					balanceRateArray.add(balanceRate);
				}
			}
		}
		return (BalanceRate[])balanceRateArray.toArray(new BalanceRate[0]);
	}
	
	/**
	 * 重置交割品种信息
	 * @param deliveryInstruments
	 */
	public void resetDeliveryInstruments(DeliveryInstrument[] deliveryInstruments){
		// Clears and refills the delivery map under the instrument write lock. A null array keeps
		// the current entries.
		if(deliveryInstruments == null){
			return;
		}
		SourceLockOperator lockoperator = instrumentLock.getWriteOperator();
		lockoperator.lock();
		try{
			deliveryInstrumentMap.clear();
			for(DeliveryInstrument deliveryInstrument : deliveryInstruments){
				deliveryInstrumentMap.put(deliveryInstrument.getInstrument(), deliveryInstrument);
			}
		}finally{
			lockoperator.unlock();
		}
	}
	
	/**
	 * 更新交割品种信息
	 * @param deliveryInstruments
	 */
	public void updateDeliveryInstruments(DeliveryInstrument[] deliveryInstruments){
		if(deliveryInstruments == null){
			return;
		}
		SourceLockOperator lockoperator = instrumentLock.getWriteOperator();
		lockoperator.lock();
		try{
			for(DeliveryInstrument deliveryInstrument : deliveryInstruments){
				deliveryInstrumentMap.put(deliveryInstrument.getInstrument(), deliveryInstrument);
			}
		}finally{
			lockoperator.unlock();
		}
	}
	
	public DeliveryInstrument getDeliveryInstrument(String name){
		SourceLockOperator operator = instrumentLock.getReadOperator();
		operator.lock();
		try{
			return deliveryInstrumentMap.get(name);
		}finally{
			operator.unlock();
		}
	}
	
	/**
	 * 获取所有交割品种
	 */
	public DeliveryInstrument[] getDeliveryInstruments(){
		SourceLockOperator operator = instrumentLock.getReadOperator();
		operator.lock();
		try{
			return deliveryInstrumentMap.values().toArray(new DeliveryInstrument[0]);
		}finally{
			operator.unlock();
		}
	}
	
	/**
	 * 品种是否能交割
	 */
	public boolean isInstrumentDelieverable(String instrument){
		// True only when the instrument has a delivery entry whose flag is exactly 1. A missing
		// entry is false.
		DeliveryInstrument di=this.getDeliveryInstrument(instrument);
		if(di==null)return false;
		if(di.getCanDelivery()==1){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 品种是否能回购
	 */
	public boolean isInstrumentRepurchasable(String instrument){
		DeliveryInstrument di=this.getDeliveryInstrument(instrument);
		if(di==null)return false;
		if(di.getCanRepurchase()==1){
			return true;
		}else{
			return false;
		}
	}
	
	public static InstrumentDoc getInstrumentDoc(){
		return instrumentDoc;
	}

	/**
	 * Updated only by setQuote and only for accepted quotes. It stays 0 until the first one
	 * arrives.
	 */
	public long getLastQuoteTime() {
		return lastQuoteTime;
	}

	public QuoteLock getQuoteLock() {
		return quoteLock;
	}
}
