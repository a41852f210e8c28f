/*
 * Static helpers for a trading client that read the shared account, instrument and system
 * documents and turn them into display values and checks. Visibility and tradability checks
 * combine instrument flags with group and account rules from DocUtil, and most of them use the
 * first entry of the user's account-store array as the default account. Trade results are turned
 * into lists of labelled rows and wrapped in a striped property-table model. Lot-size helpers read
 * min and max units per account group; isTradeUnitsValid, getDefaultTradeUnits and
 * getClickTradeUnits build on them. The only mutable state is the lazily built preset-units array,
 * which is guarded by its own lock.
 */
package jedi.v7.P1.client.util;

import com.jidesoft.grid.PropertyTableModel;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jedi.v7.P1.client.ClickTradeContext;
import jedi.v7.P1.client.ClickTradeState;
import jedi.v7.P1.client.config.ClientLanguageCaptain;
import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.TradeConfig;
import jedi.v7.P1.client.frame.component.PropertyTableParam;
import jedi.v7.P1.client.frame.component.StripePropertyTableModel;
import jedi.v7.client.station.api.doc.APIDocCaptain;
import jedi.v7.client.station.api.trade.TradeResult_HedgeCFD;
import jedi.v7.client.station.api.trade.TradeResult_MktCFD;
import jedi.v7.client.station.api.trade.TradeResult_orderCFD;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.BasicCurrency;
import jedi.v7.comm.datastruct.DB.GroupConfig;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.MoneyAccount;
import jedi.v7.comm.datastruct.DB.OtherClientConfig;
import jedi.v7.comm.datastruct.DB.SystemConfig;
import jedi.v7.comm.datastruct.DB.TOrderHis4CFD;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.quote.common.QuoteInterface;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.instrument.InstrumentUtil;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.GroupDoc;
import jedi.v7.trade.service.doc.user.UserDoc;
import jedi.v7.trade.service.doc.util.DocUtil;

/**
 * Holds only static members plus a serial version id, so nothing here depends on an instance.
 */
public class CommDataUtil implements Serializable{
	private static final long serialVersionUID = -431199843608153061L;
	
    /**
     * Trade-type codes passed to createBCTradeResultPropertyTableModel. Codes 1 and 5 are handled
     * by the market-result overload, and 2, 3, 4 and 6 by the order-result overload. Code 7 is
     * never used in a switch, because the hedge overload takes no type.
     */
    public static final int TradeType_MKTTrade=1;
    public static final int TradeType_OpenOrder=2;
    public static final int TradeType_DelOrder=3;
    public static final int TradeType_Open_CLOSE_1_FIXED_TRADE_ORDER=4;
    public static final int TradeType_CloseOpenPosition=5;
    public static final int TradeType_EditOrder=6;
    public static final int TradeType_Hedge=7;

    /**
     * One day in milliseconds (86,400,000). It is used as the step when walking back over days and
     * as the offset for the next day.
     */
    private static final long dateUnit_Day=24*60*60*1000;

    /**
     * The account's own base currency is always shown. Any other currency is shown only if at
     * least one of its balance components differs from zero by 0.00001 or more. A null account
     * gives false.
     */
    public static boolean isMoneyAccountVisible(MoneyAccount moneyAccount){
    	if(moneyAccount!=null){
	    	// This compares the money account's currency with the base currency of the account
	    	// store, ignoring case.
	    	if(moneyAccount.getCurrencyName().equalsIgnoreCase(UserDoc.getUserDoc().getAccountStore(moneyAccount.getAccount()).getBasicCurrency())){
	    		return true;
	    	}
	    	
	    	// The floating P/L and the unsettled rollover are summed before testing, so two
	    	// non-zero values that cancel out count as zero. Charge and commission are not part of
	    	// this test.
	    	boolean bol=isZero(moneyAccount.get_floatPL()+moneyAccount.get_rollover())
	    	&&isZero(moneyAccount.getBeginBalance())
	    	&&isZero(moneyAccount.getAdjust())
	    	&&isZero(moneyAccount.getDeposit())
	    	&&isZero(moneyAccount.getMargin2())
	    	&&isZero(moneyAccount.getRollover())
	    	&&isZero(moneyAccount.getTradePL())
	    	&&isZero(moneyAccount.getTransfer())
	    	&&isZero(moneyAccount.getWithdraw());
	    	
	    	return !bol;
    	}
    	return false;
    }
    
    /**
     * Returns true when the user name contains a hyphen anywhere, including at index 0; for
     * example "abc-1" gives true and "abc1" gives false.
     */
    public static boolean isDemo(String userName){
		int index = userName.indexOf('-');
		if(index>=0){
			return true;
		}
		return false;
    }
    
    /**
     * Absolute tolerance of 0.00001, so tiny floating-point residues count as zero.
     */
    private static boolean isZero(double value){
    	return Math.abs(value)<0.00001d;
    }
    
    
    /**
     * An instrument that is null, dead (1) or has visibility 0 is hidden. Otherwise the group and
     * account rules of the default account store decide, and the instrument is hidden when the
     * user has no account store at all.
     */
    public static boolean isInstrumentVisible(Instrument instrument){
    	if(instrument==null||instrument.getIsDead()==1||instrument.getIsVisable()==0){
    		return false;
    	}else{
    		AccountStore store=CommDataUtil.getDefaultAccountStore();
    		if(store!=null){
    			return DocUtil.isInstrumentVisable(store.getGroupName(), store.getAccountID(), instrument.getInstrument());
    		}else{
    			return false;
    		}
    	}
    }
    
    
    
    
	/**
	 * Requires every isTradable condition first, then asks DocUtil whether the first account's
	 * group allows market trading on the instrument.
	 */
	public static boolean isMKTTradeable(Instrument instrument){
		
		if(!isTradable(instrument)) return false;
		
		AccountStore[] store=UserDoc.getUserDoc().getAccountStoreArray();
		if(store!=null&&store.length>0){
			return DocUtil.isMKTTradeable(store[0].getGroupName(), store[0].getAccountID(), instrument.getInstrument());
		}else{
			return false;
		}
	}
	
	/**
	 * The checks run in this order: market open, quote data present, instrument not dead, at least
	 * one account store, and finally the group permits trading. Quote staleness is deliberately
	 * not a reason to refuse here, because the group check ignores quote timeout. Any failed check
	 * returns false at once.
	 */
	public static boolean isTradable(Instrument instrument){
		if(instrument==null) return false;
		
		//判断是否休收盘时间
		if(!APIDocCaptain.isMarketOpen(instrument.getInstrument())){
			return false;
		}
		
		if(InstrumentDoc.getInstrumentDoc().getQuoteData(instrument.getInstrument())==null
    			||instrument.getIsDead()==1){
    		return false;
    	}else{
    		AccountStore[] store=UserDoc.getUserDoc().getAccountStoreArray();
    		if(store!=null&&store.length>0){
    			
    			if(!DocUtil.isTradableIgnoreQuoteTimeout(store[0].getGroupName(), store[0].getAccountID(), instrument.getInstrument())){
        			return false;
        		}
    			
    			return true;
    		}else{
    			return false;
    		}
    	}
	}
    
    /**获取对应缩写名字
     * @param cycle
     */
    public static String getCycleString(int cycle){
    	// Maps a QuoteInterface cycle constant to its short label; for example QuoteInterface.MIN5
    	// gives "MIN5". An unknown value gives an empty string rather than an exception.
    	switch(cycle){
    		case QuoteInterface.TIK:
    			return "TIK";
    		case QuoteInterface.MIN:
    			return "MIN";
    		case QuoteInterface.MIN5:
    			return "MIN5";
    		case QuoteInterface.MIN10:
    			return "MIN10";
    		case QuoteInterface.MIN15:
    			return "MIN15";
    		case QuoteInterface.MIN30:
    			return "MIN30";
    		case QuoteInterface.MIN60:
    			return "MIN60";
    		case QuoteInterface.MIN90:
    			return "MIN90";
    		case QuoteInterface.MIN180:
    			return "MIN180";
    		case QuoteInterface.DAY:
    			return "DAY";
    		case QuoteInterface.WEEK:
    			return "WEEK";
    		case QuoteInterface.MONTH:
    			return "MONTH";
    		case QuoteInterface.HOUR2:
    			return "HOUR2";
    		case QuoteInterface.HOUR4:
    			return "HOUR4";
    		case QuoteInterface.HOUR6:
    			return "HOUR6";
    		case QuoteInterface.HOUR8:
    			return "HOUR8";	
    		default:return "";
    	}
    }
    
	/**取得系统基本币名
	 * @return
	 */
	public static String getSysCurrencyShortName(){
		return SystemDoc.getSystemDoc().getSystemBasicCurrencyName();
	}
	
	/**
	 * @param account
	 * @return
	 */
	public static String getCurrencyShortName(Long account){
		try{
	        AccountStore accountStore=UserDoc.getUserDoc().getAccountStore(account);
			String basicCurrency=accountStore.getBasicCurrency();
	    	BasicCurrency bc=SystemDoc.getSystemDoc().getBasicCurrency(basicCurrency);
	    	return bc.getShortName();
		}catch(Exception e){
			return "";
		}
	}
	
	/**
	 * Same lookup as the account overload, but starting from the instrument's quote currency; an
	 * unknown instrument or currency yields an empty string.
	 */
	public static String getCurrencyShortName(String instrument){
		try{
	        String currencyName=InstrumentDoc.getInstrumentDoc().getInstrument(instrument).getCurrencyName();

	    	BasicCurrency bc=SystemDoc.getSystemDoc().getBasicCurrency(currencyName);
	    	return bc.getShortName();
		}catch(Exception e){
			return "";
		}
	}
	
	
	/**
	 * tradeType:
	 * 			TradeType_MKTTrade=1;
	 *			TradeType_OpenOrder=2;
	 *			TradeType_DelOrder=3;
	 *			TradeType_Open_CLOSE_1_FIXED_TRADE_ORDER=4;
     *			TradeType_CloseOpenPosition=5;
     *			TradeType_EditOrder=6;
     *			TradeType_Hedge=7;
	 * @param result
	 * @return
	 */
	public static PropertyTableModel createBCTradeResultPropertyTableModel(TradeResult_MktCFD result,int tradeType){
		List propList=null;
		if(result.getResult()==0){
			switch(tradeType){
				case TradeType_MKTTrade:									
					propList=dealWithMKTTrade(result);		
					
					break;
				case TradeType_CloseOpenPosition:					
					propList=dealWithClosePosition(result);
					
					break;
				default:
					propList=new ArrayList();
			}
		}
		return new StripePropertyTableModel(propList);
	}
	
	/**
	 * Order-result counterpart that handles open (2), delete (3), type 4 and edit (6) orders.
	 * Other types give an empty list. A non-zero result passes null to the model, as in the market
	 * overload.
	 */
	public static PropertyTableModel createBCTradeResultPropertyTableModel(TradeResult_orderCFD result,int tradeType){
		List propList=null;
		if(result.getResult()==0){
			switch(tradeType){
				case TradeType_OpenOrder:								
					
					propList=dealWithOpenOrder(result);
					
					break;
				case TradeType_DelOrder:					
					
					propList=dealWithDelOrder(result);
					
					break;
				case TradeType_Open_CLOSE_1_FIXED_TRADE_ORDER:								
					
					propList=dealWithOpen_CLOSE_1_FIXED_TRADE_ORDER(result);
					
					break;
				case TradeType_EditOrder:					
					
					propList=dealWithEditOrder(result);
					
					break;
				default:
					propList=new ArrayList();
								
			}
		}
		
		return new StripePropertyTableModel(propList);
	}
	
	/**
	 * For a successful hedge, shows a single row with the closed tickets. Semicolons become
	 * commas, so "101;102" is shown as "101,102". A failed hedge gives an empty table.
	 */
	public static PropertyTableModel createBCTradeResultPropertyTableModel(TradeResult_HedgeCFD result){
		
		ArrayList<PropertyTableParam> propList=new ArrayList<PropertyTableParam>();
		if(result.getResult()==0){
			String closeTicketText=result.getOrderHis().getClosedTickets();
			PropertyTableParam property = new PropertyTableParam(Lang.CommLabel_ClosedTickets,closeTicketText.replace(";", ","), String.class);
		    propList.add(property);
		}
		return new StripePropertyTableModel(propList);
	}
	
	/**
	 * Builds the summary rows for type 4 orders. The rows are the same as dealWithOpenOrder except
	 * that there is no trade-units row, and the trade-type row also reads as an open order.
	 */
	private static List dealWithOpen_CLOSE_1_FIXED_TRADE_ORDER(TradeResult_orderCFD result){
		ArrayList propList=new ArrayList();
		if(result.getResult()==0){
			TOrders4CFD order=result.getOrder();
			InstrumentUtil util=InstrumentDoc.getInstrumentDoc().getInstrumentUtil(order.getInstrument());
			PropertyTableParam property =new PropertyTableParam(Lang.CommLabel_Instrument,GlobeParamSet.getInstrumentTag(order.getInstrument()), String.class);			
			propList.add(property);
			property = new PropertyTableParam(Lang.CommLabel_Account,""+order.getAccount(), String.class);			
			propList.add(property);
			
			// A price of 5e-05 or less is treated as not set and its row is left out. The same
			// threshold applies to every optional price row in these builders.
			if (order.getCurrentStopPrice()>5e-05) {
				// The word from Lang.CommLabel_Guaranteed is appended only when the stop is
				// flagged 1; otherwise the value ends with a trailing space.
				property=new PropertyTableParam(Lang.CommLabel_StopPrice,""+util.formatPrice(order.getCurrentStopPrice())+" "+(order.getIsStopGuaranteed() == 1 ? Lang.CommLabel_Guaranteed : ""), String.class);						
				propList.add(property);
			}
			if (order.getLimitPrice()>5e-05) {
				property=new PropertyTableParam(Lang.CommLabel_LimitPrice,util.formatPrice(order.getLimitPrice()), String.class);									
				propList.add(property);
			}								
			if (order.getIFDStopPrice() >5e-05) {
				property=new PropertyTableParam(Lang.CommLabel_IFDStopPrice,""+util.formatPrice(order.getIFDStopPrice())+" "+(order.getIFDisStopGuaranteed() == 1 ? Lang.CommLabel_Guaranteed : ""), String.class);									
				propList.add(property);
			}
			if (order.getIFDLimitPrice() >5e-05) {
				property=new PropertyTableParam(Lang.CommLabel_IFDLimitPrice,util.formatPrice(order.getIFDLimitPrice()), String.class);									
				propList.add(property);
			}
			
			// The expiry text comes from getOrderExpireTimeStr, which prefers an explicit expiry
			// time over the system-wide rule.
			property=new PropertyTableParam(Lang.CommLabel_ExpireTime,getOrderExpireTimeStr(order), String.class);									
			propList.add(property);
			
			property = new PropertyTableParam(Lang.CommLabel_TradeID,""+order.getOrderID(), String.class);			
			propList.add(property);
			property = new PropertyTableParam(Lang.CommLabel_TradeType,Lang.CommLabel_TradeType_OpenOrder, String.class);			
			propList.add(property);			
		}
		return propList;
	}	
	
	
	/**
	 * Rows for a closed position, in this order: instrument, account, price, opened and closed
	 * tickets when present, units, limit, stop, order id and trade type. The labels come from
	 * Lang.
	 */
	private static List dealWithClosePosition(TradeResult_MktCFD result){
		ArrayList propList=new ArrayList();
		if(result.getResult()==0){
			TOrderHis4CFD orderHis=result.getOrderHis();
			InstrumentUtil util=InstrumentDoc.getInstrumentDoc().getInstrumentUtil(orderHis.getInstrument());
			PropertyTableParam property = new PropertyTableParam(Lang.CommLabel_Instrument,GlobeParamSet.getInstrumentTag(orderHis.getInstrument()), String.class);			
			propList.add(property);
			property = new PropertyTableParam(Lang.CommLabel_Account,""+orderHis.getAccount(), String.class);			
			propList.add(property);			
			// The price row takes its value from the history record's close price.
			property = new PropertyTableParam(Lang.CommLabel_OpenPrice,util.formatPrice(orderHis.getCloseprice()), String.class);			
			propList.add(property);		
			
			// A ticket list is shown only when it is non-null and non-blank after trimming.
			String otickets=orderHis.getOpenedticket();
			if(otickets!=null&&otickets.trim().length()>0){
				property = new PropertyTableParam(Lang.CommLabel_OpenedTickets,otickets, String.class);			
				propList.add(property);
			}
			String ctickets=orderHis.getClosedTickets();
			if(ctickets!=null&&ctickets.trim().length()>0){
				property = new PropertyTableParam(Lang.CommLabel_ClosedTickets,ctickets, String.class);			
				propList.add(property);
			}
			// The format is built with argument 1 on each call; lots are rendered through it, so
			// the shown precision is whatever DecimalUtil gives for that argument.
			DecimalFormat format=DecimalUtil.createDecimalFormat(1);
			property = new PropertyTableParam(Lang.CommLabel_TradeUnits,format.format(orderHis.getLots()), String.class);			
			propList.add(property);	
			if (orderHis.getLimitPrice() > 5e-05) {
				property=new PropertyTableParam(Lang.CommLabel_LimitPrice,util.formatPrice(orderHis.getLimitPrice()), String.class);									
				propList.add(property);
			}		
			// Unlike the market-trade builder, the stop row here never carries the guaranteed
			// marker.
			if (orderHis.getCurrentStopPrice() > 5e-05) {
				property=new PropertyTableParam(Lang.CommLabel_StopPrice,util.formatPrice(orderHis.getCurrentStopPrice()), String.class);				
				propList.add(property);
			}			
			property = new PropertyTableParam(Lang.TableHeader_OrderID,""+orderHis.getOrderID(), String.class);			
			propList.add(property);				
			property = new PropertyTableParam(Lang.CommLabel_TradeType,Lang.CommLabel_TradeType_ClosePosition, String.class);			
			propList.add(property);			
		}
		return propList;
	}
	
	/**
	 * Rows for a filled market trade. The layout matches dealWithClosePosition, but the stop row
	 * comes before the limit row, the stop may show the guaranteed marker, and the id is labelled
	 * as a trade id.
	 */
	private static List dealWithMKTTrade(TradeResult_MktCFD result){
		ArrayList propList=new ArrayList();
		if(result.getResult()==0){
			TOrderHis4CFD orderHis=result.getOrderHis();
			InstrumentUtil util=InstrumentDoc.getInstrumentDoc().getInstrumentUtil(orderHis.getInstrument());
			PropertyTableParam property = new PropertyTableParam(Lang.CommLabel_Instrument,GlobeParamSet.getInstrumentTag(orderHis.getInstrument()), String.class);			
			propList.add(property);
			property = new PropertyTableParam(Lang.CommLabel_Account,""+orderHis.getAccount(), String.class);			
			propList.add(property);			
			property = new PropertyTableParam(Lang.CommLabel_OpenPrice,util.formatPrice(orderHis.getCloseprice()), String.class);			
			propList.add(property);		
			
			String otickets=orderHis.getOpenedticket();
			if(otickets!=null&&otickets.trim().length()>0){
				property = new PropertyTableParam(Lang.CommLabel_OpenedTickets,otickets, String.class);			
				propList.add(property);
			}
			String ctickets=orderHis.getClosedTickets();
			if(ctickets!=null&&ctickets.trim().length()>0){
				property = new PropertyTableParam(Lang.CommLabel_ClosedTickets,ctickets, String.class);			
				propList.add(property);
			}
			
			DecimalFormat format=DecimalUtil.createDecimalFormat(1);
			property = new PropertyTableParam(Lang.CommLabel_TradeUnits,format.format(orderHis.getLots()), String.class);			
			propList.add(property);				
			if (orderHis.getCurrentStopPrice() > 5e-05) {
				property=new PropertyTableParam(Lang.CommLabel_StopPrice,""+util.formatPrice(orderHis.getCurrentStopPrice())+" "+(orderHis.getIsStopGuaranteed() == 1 ? Lang.CommLabel_Guaranteed : ""), String.class);						
				propList.add(property);
			}			
			if (orderHis.getLimitPrice() > 5e-05) {
				property=new PropertyTableParam(Lang.CommLabel_LimitPrice,util.formatPrice(orderHis.getLimitPrice()), String.class);									
				propList.add(property);
			}	
			property = new PropertyTableParam(Lang.CommLabel_TradeID,""+orderHis.getOrderID(), String.class);			
			propList.add(property);				
			property = new PropertyTableParam(Lang.CommLabel_TradeType,Lang.CommLabel_TradeType_OpenPosition, String.class);			
			propList.add(property);		
			
		}
		return propList;
	}
	/**
	 * Rows for a newly placed pending order: instrument, account, any stop, limit and IFD prices
	 * above the threshold, units, expiry, id and trade type.
	 */
	private static List dealWithOpenOrder(TradeResult_orderCFD result){
		ArrayList propList=new ArrayList();
		if(result.getResult()==0){
			TOrders4CFD order=result.getOrder();
			InstrumentUtil util=InstrumentDoc.getInstrumentDoc().getInstrumentUtil(order.getInstrument());
			PropertyTableParam property =new PropertyTableParam(Lang.CommLabel_Instrument,GlobeParamSet.getInstrumentTag(order.getInstrument()), String.class);			
			propList.add(property);
			property = new PropertyTableParam(Lang.CommLabel_Account,""+order.getAccount(), String.class);			
			propList.add(property);
			
			if (order.getCurrentStopPrice()>5e-05) {
				property=new PropertyTableParam(Lang.CommLabel_StopPrice,""+util.formatPrice(order.getCurrentStopPrice())+" "+(order.getIsStopGuaranteed() == 1 ? Lang.CommLabel_Guaranteed : ""), String.class);						
				propList.add(property);
			}
			if (order.getLimitPrice()>5e-05) {
				property=new PropertyTableParam(Lang.CommLabel_LimitPrice,util.formatPrice(order.getLimitPrice()), String.class);									
				propList.add(property);
			}								
			// The IFD stop has its own guaranteed flag, which is read separately from the main
			// stop's flag.
			if (order.getIFDStopPrice() >5e-05) {
				property=new PropertyTableParam(Lang.CommLabel_IFDStopPrice,""+util.formatPrice(order.getIFDStopPrice())+" "+(order.getIFDisStopGuaranteed() == 1 ? Lang.CommLabel_Guaranteed : ""), String.class);									
				propList.add(property);
			}
			if (order.getIFDLimitPrice() >5e-05) {
				property=new PropertyTableParam(Lang.CommLabel_IFDLimitPrice,util.formatPrice(order.getIFDLimitPrice()), String.class);									
				propList.add(property);
			}
			DecimalFormat format=DecimalUtil.createDecimalFormat(1);
			property = new PropertyTableParam(Lang.CommLabel_TradeUnits,format.format(order.getLots()), String.class);			
			propList.add(property);
			
			property=new PropertyTableParam(Lang.CommLabel_ExpireTime,getOrderExpireTimeStr(order), String.class);
			propList.add(property);
			
			property = new PropertyTableParam(Lang.CommLabel_TradeID,""+order.getOrderID(), String.class);			
			propList.add(property);
			property = new PropertyTableParam(Lang.CommLabel_TradeType,Lang.CommLabel_TradeType_OpenOrder, String.class);			
			propList.add(property);
		}
		return propList;
	}
	
	/**
	 * Rows for a deleted order. Units come before the prices, and IFD prices are not shown.
	 */
	private static List<PropertyTableParam>  dealWithDelOrder(TradeResult_orderCFD result){
		ArrayList<PropertyTableParam> propList=new ArrayList<PropertyTableParam> ();
		if(result.getResult()==0){
			TOrders4CFD order=result.getOrder();
			InstrumentUtil util=InstrumentDoc.getInstrumentDoc().getInstrumentUtil(order.getInstrument());
			PropertyTableParam property =new PropertyTableParam(Lang.CommLabel_Instrument,GlobeParamSet.getInstrumentTag(order.getInstrument()), String.class);			
			propList.add(property);
			property = new PropertyTableParam(Lang.CommLabel_Account,""+order.getAccount(), String.class);			
			propList.add(property);
			
			DecimalFormat format=DecimalUtil.createDecimalFormat(1);
			property = new PropertyTableParam(Lang.CommLabel_TradeUnits,format.format(order.getLots()), String.class);			
			propList.add(property);
			if (order.getCurrentStopPrice() > 5e-05) {
				property=new PropertyTableParam(Lang.CommLabel_StopPrice,""+util.formatPrice(order.getCurrentStopPrice())+" "+(order.getIsStopGuaranteed() == 1 ? Lang.CommLabel_Guaranteed : ""), String.class);						
				propList.add(property);
			}			
			if (order.getLimitPrice() > 5e-05) {
				property=new PropertyTableParam(Lang.CommLabel_LimitPrice,util.formatPrice(order.getLimitPrice()), String.class);									
				propList.add(property);
			}
			
			property=new PropertyTableParam(Lang.CommLabel_ExpireTime,getOrderExpireTimeStr(order), String.class);
			propList.add(property);
			
			property = new PropertyTableParam(Lang.CommLabel_TradeID,""+order.getOrderID(), String.class);			
			propList.add(property);
			property = new PropertyTableParam(Lang.CommLabel_TradeType,Lang.CommLabel_TradeType_DelOrder, String.class);			
			propList.add(property);
		}
		return propList;
	}
	
	/**
	 * Rows for an edited order. The layout is the same as dealWithOpenOrder; only the trade-type
	 * label differs.
	 */
	private static List dealWithEditOrder(TradeResult_orderCFD result){
		ArrayList propList=new ArrayList();
		if(result.getResult()==0){
			TOrders4CFD order=result.getOrder();
			InstrumentUtil util=InstrumentDoc.getInstrumentDoc().getInstrumentUtil(order.getInstrument());
			PropertyTableParam property =new PropertyTableParam(Lang.CommLabel_Instrument,GlobeParamSet.getInstrumentTag(order.getInstrument()), String.class);			
			propList.add(property);
			property = new PropertyTableParam(Lang.CommLabel_Account,""+order.getAccount(), String.class);			
			propList.add(property);
			
			if (order.getCurrentStopPrice()>5e-05) {
				property=new PropertyTableParam(Lang.CommLabel_StopPrice,""+util.formatPrice(order.getCurrentStopPrice())+" "+(order.getIsStopGuaranteed() == 1 ? Lang.CommLabel_Guaranteed : ""), String.class);						
				propList.add(property);
			}
			if (order.getLimitPrice()>5e-05) {
				property=new PropertyTableParam(Lang.CommLabel_LimitPrice,util.formatPrice(order.getLimitPrice()), String.class);									
				propList.add(property);
			}								
			if (order.getIFDStopPrice() >5e-05) {
				property=new PropertyTableParam(Lang.CommLabel_IFDStopPrice,""+util.formatPrice(order.getIFDStopPrice())+" "+(order.getIFDisStopGuaranteed() == 1 ? Lang.CommLabel_Guaranteed : ""), String.class);									
				propList.add(property);
			}
			if (order.getIFDLimitPrice() >5e-05) {
				property=new PropertyTableParam(Lang.CommLabel_IFDLimitPrice,util.formatPrice(order.getIFDLimitPrice()), String.class);									
				propList.add(property);
			}
			
			DecimalFormat format=DecimalUtil.createDecimalFormat(1);
			property = new PropertyTableParam(Lang.CommLabel_TradeUnits,format.format(order.getLots()), String.class);			
			propList.add(property);
			
			property=new PropertyTableParam(Lang.CommLabel_ExpireTime,getOrderExpireTimeStr(order), String.class);
			propList.add(property);
			
			property = new PropertyTableParam(Lang.CommLabel_TradeID,""+order.getOrderID(), String.class);			
			propList.add(property);
			property = new PropertyTableParam(Lang.CommLabel_TradeType,Lang.CommLabel_TradeType_EditOrder, String.class);			
			propList.add(property);
			
		}		
		return propList;			
	}
	
	/**
	 * Finds the account's group, then formats the group's minimum position for the instrument. An
	 * unknown account gives an empty string.
	 */
	public static String formatMinLots(long account, String instrument){
		AccountStore accountStore=UserDoc.getUserDoc().getAccountStore(account);
		if(accountStore!=null){
			String group=accountStore.getGroupName();	
			double units= DocUtil.getMinPos(group, account, instrument);
			return DecimalUtil.formatTradeUnits(units);
		}
		return "";
	}
	
	/**
	 * Formats the maximum units. DocUtil returns an int here, which is widened for
	 * DecimalUtil.formatTradeUnits. An unknown account gives an empty string.
	 */
	public static String formatMaxLots(long account, String instrument){
		AccountStore accountStore=UserDoc.getUserDoc().getAccountStore(account);
		if(accountStore!=null){
			String group=accountStore.getGroupName();		
			double units= DocUtil.getMaxUnits(group, account, instrument);
			return DecimalUtil.formatTradeUnits(units);
		}
		return "";
	}
	
	/**
	 * Returns the group's maximum units for the instrument, or -1 when the account store is
	 * missing.
	 */
	public static int getMaxLots(long account, String instrument){
		AccountStore accountStore=UserDoc.getUserDoc().getAccountStore(account);
		if(accountStore!=null){
			String group=accountStore.getGroupName();
			return DocUtil.getMaxUnits(group, account, instrument);
		}
		return -1;
	}
	
	
	/**
	 * Returns the group's minimum position for the instrument, or -1 when the account store is
	 * missing. isTradeUnitsValid and getDefaultTradeUnits rely on this value.
	 */
	public static double getMinLots(long account, String instrument){
		AccountStore accountStore=UserDoc.getUserDoc().getAccountStore(account);
		if(accountStore!=null){
			String group=accountStore.getGroupName();
			return DocUtil.getMinPos(group, account, instrument);
		}
		return -1;
	}		

	/**
	 * The first account store is the default account; -1 means the user has no account stores.
	 */
	public static long getDefaultAccount(){
		AccountStore[] store=UserDoc.getUserDoc().getAccountStoreArray();
		if(store!=null&&store.length>0){			
			return store[0].getAccountID();
		}else{
			return -1;
		}
	}
    
    /**
     * Same choice as getDefaultAccount but returns the whole store, or null when there is none.
     */
    public static AccountStore getDefaultAccountStore(){
		AccountStore[] store=UserDoc.getUserDoc().getAccountStoreArray();
		if(store!=null&&store.length>0){			
			return store[0];
		}else{
			return null;
		}
	}
 
	/**
	 * A blank or null expiry date gives the Lang label for the year case, and a null instrument
	 * gives "". If parsing or formatting fails, the trace is printed and the raw stored string is
	 * returned.
	 */
	public static String getInstrumentExpireTime(Instrument instrument){
		if(instrument != null ){
			String expireDateStr = instrument.getExpireDate();
			if(expireDateStr != null && expireDateStr.trim().length()>0){
				try {
					Date date = TimeUtil.parseDayStr(expireDateStr);
					
					String text = TimeUtil.formatToInstrumentExpireTime(date);
					
					return text;
				}catch (Exception e) {
					e.printStackTrace();
					
					return expireDateStr;
				}				
			}else{
				return Lang.CommLabel_ExpireTime_Year;
			}
		}else{
			return "";
		}
	}
    
	/**
	 * Collects up to arrayLength weekdays, newest first. It walks back in 24-hour steps from the
	 * system trade day to the account's open trade day. For example, with a Monday trade day and
	 * arrayLength 3 it returns Monday, Friday and Thursday. A null store gives null, and a missing
	 * open day lets the walk reach the epoch unless the length limit stops it first.
	 */
	public static Date[] getBalanceDateArray(AccountStore accountStore,int arrayLength)throws Exception {
		if(accountStore==null) return null;
		
		ArrayList list=new ArrayList();
		
		String openDayStr=accountStore.getStrategy().getOpenTradeDay();
		Date openDay=null;
		if(openDayStr!=null){
			openDay=TimeUtil.parseDayStr(openDayStr);
		}	
		
		Date currentDay =TimeUtil.parseDayStr(SystemDoc.getSystemDoc().getSystemConfig().getTradeDay());
		
		//排除周末的天数
		
		long currTime=currentDay.getTime();
		// With no open day the lower bound is 0, so only arrayLength ends the loop.
		long openTime=(openDay==null)?0:openDay.getTime();
		
		// Weekday tests use the configured client time zone and locale, not the JVM defaults.
		Calendar calendar=Calendar.getInstance(Configuration.getTimeZone(),ClientLanguageCaptain.getCurrentLocale());
		
		for(long date=currTime;date>=openTime;date-=dateUnit_Day){
			calendar.setTimeInMillis(date);
			int day=calendar.get(Calendar.DAY_OF_WEEK);
			if(day!=Calendar.SATURDAY&&day!=Calendar.SUNDAY) {
				list.add(calendar.getTime());
			}
			// The length is checked after each step. With arrayLength 0 the loop stops after the
			// first day, returning that day if it is a weekday and nothing if it falls on a
			// weekend.
			if(list.size()>=arrayLength) break;
		}
		
		return (Date[])list.toArray(new Date[0]);
	}
	
	/**
	 * Adds every balance component, including charge, commission, floating P/L and unsettled
	 * rollover, into one figure. Unlike the visibility check, charge and commission count here. A
	 * null account throws.
	 */
	public static double calcCurrencySummary(MoneyAccount ma) {
		return ma.getBeginBalance()
					+ ma.getDeposit()
					+ ma.getWithdraw()
					+ ma.getCharge()
					+ ma.getAdjust()
					+ ma.getTransfer()
					+ ma.getCommision()
					+ ma.getRollover()
					+ ma.getTradePL()
					+ ma.getMargin2()
					+ ma.get_floatPL()
					+ ma.get_rollover();
	}
	
	/**
	 * Lock object that serialises the one-time build of tradeUnits.
	 */
	private static Object tradesUnitsLock=new Object();
	/**
	 * Preset lot sizes parsed from client config. The array stays null until the first
	 * getPresetTradeUnits call and is never rebuilt afterwards.
	 */
	private static float[] tradeUnits;
	
	/**
	 * The first call parses the "TradeUnitsList" config value, split on ';', into floats. Entries
	 * that fail to parse print a trace and are skipped, so "1;x;2.5" gives {1.0, 2.5}. Every
	 * caller receives the same array instance, so changing its elements changes them for all later
	 * callers.
	 */
	public static float[] getPresetTradeUnits(){
		synchronized(tradesUnitsLock){
			if(tradeUnits==null){				
				// 以";"分隔的预设手数
				OtherClientConfig otherConfig=APIDocCaptain.getOtherClientConfig("TradeUnitsList");
				String unitsList=otherConfig.getValue();
				String[] unitsStrArray=unitsList.split(";");
				ArrayList list=new ArrayList();
				for(int i=0;i<unitsStrArray.length;i++){
					try{
						list.add(Float.parseFloat(unitsStrArray[i]));
					}catch(Exception ex){
						ex.printStackTrace();
					}
				}
				float[] units=new float[list.size()];
				for(int i=0;i<list.size();i++){
					units[i] = (Float)list.get(i);
				}	
				
				tradeUnits=units;
			}
		}
		return tradeUnits;
	}	
	
    /**            -------  -          
     * .tradeUnits合法性检查
     * .system modu: <br>			
     * tradeUnits >= minUnits    and     tradeUnits是minUnits的倍数    
     * tradeUnits <= maxUnits  
     * .@return int  
     * -1    要落单的手数 >最大手数
     * 0	 要落单的手数 可以落单
     * 1	 要落单手数应该最小手数的n倍
     */
    public static int isTradeUnitsValid(double tradeUnit,String instrument) {
    	// The decimal text of the value is used later only to count the parts around the dot; the
    	// decision itself is made on values scaled by 10.
    	String text = new Double(tradeUnit).toString();
    	
		long account=CommDataUtil.getDefaultAccount();
		
		// Integer-lot mode applies when the minimum lot, scaled by 10 and rounded, is a non-zero
		// multiple of 10. For example, min 1.0 gives 10 and integer mode, while min 0.5 gives 5
		// and decimal mode. getMinLots is called again in each later check.
		boolean intLots = Math.round(CommDataUtil.getMinLots(account,instrument)*10)%10==0
				&& Math.round(CommDataUtil.getMinLots(account,instrument)*10)!=0;
		
    	// All bounds are compared at one-decimal precision. For example, with max 100, 100.04
    	// rounds to 1000 and passes, while 100.06 rounds to 1001 and returns -1. An unknown
    	// account makes max -1, so any positive amount is rejected here.
    	if(Math.round(tradeUnit*10)>Math.round(CommDataUtil.getMaxLots(account,instrument)*10))
    		return -1;
    	if(Math.round(tradeUnit*10)<Math.round(CommDataUtil.getMinLots(account,instrument)*10))
    		return 1;		
    	
		double pos = 0;
    	// In integer mode a fractional amount returns -1, so 2.5 with min 1 gives -1. Otherwise
    	// the whole number must be a multiple of the minimum: 6 with min 2 gives 0, and 5 with min
    	// 2 gives 1.
    	if(intLots){
    		if(Math.abs(tradeUnit-Math.round(tradeUnit))>0.001)
    			return -1;
    		
    		long tradeUnits=Math.round(tradeUnit);
    		long minUnits=Math.round(getMinLots(account,instrument));
    		pos = tradeUnits%minUnits;
    		if(pos == 0)
    			return 0;   		
    		return 1;
    	}else{
    		// In decimal mode every path uses the same test: the amount times 10 must be a
    		// multiple of the minimum times 10. For example, with min 0.5, 1.5 gives 15 % 5 = 0
    		// and returns 0, while 1.3 gives 13 % 5 = 3 and returns 1. Math.max(1, …) keeps the
    		// divisor at least 1 when the minimum rounds to 0.
    		String[] strs = text.split("\\.");
    		if(strs.length!=2){
    		    if(strs.length == 1){
    		    	pos=Math.round(tradeUnit*10)%Math.max(1L,Math.round(getMinLots(account,instrument)*10));
    		    	if(pos == 0)
        		    		return 0;
        		    	return 1;
    		    }
    			return -1;    			
    		}else{
    			if(strs[1] != null && strs[1].length()<=0 ){ //x.
    				pos=Math.round(tradeUnit*10)%Math.max(1L,Math.round(getMinLots(account,instrument)*10));
    		    	if(pos == 0)
    		    		return 0;    		    	
    		    	return 1;
    			}else{ //x.y
    				pos=Math.round(tradeUnit*10)%Math.max(1L,Math.round(getMinLots(account,instrument)*10));
    		    	if(pos == 0)
    		    		return 0;
    		    	return 1;
    			}	
    		}		
    	}
    }
 
	/**
	 * Starts from the minimum lot. A configured default within [min, max] is rounded down to a
	 * whole multiple of the minimum. For example, min 0.5 and default 1.7 give 17/5 = 3 multiples,
	 * so 1.5. When the minimum scaled by 10 rounds to 0, the step becomes 0.1, so a default of 1.7
	 * stays 1.7.
	 */
	public static float getDefaultTradeUnits(long account, String instrument){
		int maxLots=getMaxLots(account,instrument);
		double minLots=getMinLots(account,instrument);
		
		float defaultUnits=(float)minLots;
		
		TradeConfig config=Configuration.getTradeConfig();
		
		if(config!=null&&config.getDefaultUnits()<=maxLots&&config.getDefaultUnits()>=minLots){
			// 防止除数为0
			long min = Math.round(minLots*10);
			
			int mul=(int)((Math.round(config.getDefaultUnits()*10))/(min==0?1:min));
			// When the configured default is below one minimum step, mul is 0 and the minimum
			// itself is kept.
			if(mul>0){
				defaultUnits=(float)(mul*(min==0?0.1:minLots));
			}	
		}
		
		return defaultUnits;
	}
	
	/**
	 * 一键交易手数
	 * @param account
	 * @param instrument
	 * @return
	 */
	public static float getClickTradeUnits(long account, String instrument){
		// Saved click-trade units are used only if isTradeUnitsValid returns 0. That check
		// measures against the default account's limits, while the fallback default uses the
		// account passed in.
		ClickTradeState tradeState=ClickTradeContext.getInstance().getClickTradeState(instrument);
		if(tradeState!=null&&isTradeUnitsValid(tradeState.getTradeUnits(),instrument)==0){
			return (float) tradeState.getTradeUnits();
		}else{
			return getDefaultTradeUnits(account,instrument);
		}
	}
	
	/**
	 * Resolves account to aeid to login record; null when either the account store or the login is
	 * missing.
	 */
	public static String getRealNameByAccount(Long account) {
		AccountStore accStore=UserDoc.getUserDoc().getAccountStore(account);
		if(accStore!=null){
			return getRealNameByAeid(accStore.getAeid());
		}else{
			return null;
		}
	}
	
	/**
	 * Returns the real name stored on the login record for this aeid, or null when there is no
	 * such login.
	 */
	public static String getRealNameByAeid(String aeid) {
		UserLogin userLogin=UserDoc.getUserDoc().getUserLogin(aeid);
		if(userLogin!=null){
			return userLogin.getRealName();
		}else{
			return null;
		}
	}
	
	/**
	 * Returns the aeid of the account's store, or null for an unknown account.
	 */
	public static String getAeidByAccount(Long account){
		AccountStore accStore=UserDoc.getUserDoc().getAccountStore(account);
		if(accStore!=null){					
			return accStore.getAeid();
		}else{
			return null;
		}
	}
	
	/**
	 * Reads the IBAC value from the account's strategy; 0 means either no store or no strategy.
	 */
	public static long getIBACByAccount(Long account){
		AccountStore store=UserDoc.getUserDoc().getAccountStore(account);
		if(store!=null&&store.getStrategy()!=null){   
			return store.getStrategy().getIBAC();
		}else{
			return 0;
		}
	}
	
	/**
	 * Looks up the real name of the account held in this account's strategy IBAC. It gives "" when
	 * this account or its strategy is missing, but null when the IBAC account itself is unknown.
	 */
	public static String getIBRealNameByAccount(Long account){
		AccountStore store=UserDoc.getUserDoc().getAccountStore(account);
		if(store!=null&&store.getStrategy()!=null){   
			return getRealNameByAccount(store.getStrategy().getIBAC());
		}else{
			return "";
		}
	}
	
	/**
	 * Goes through the account's group document to its config; null when either level is missing.
	 */
	public static String getGroupNameByAccount(Long account){
        GroupDoc doc=UserDoc.getUserDoc().getGroupDocByAccount(account);
        
        if(doc!=null){
        	GroupConfig gConfig=doc.getGroupConfig();
        	if(gConfig!=null){
        		return gConfig.getGroupName();
        	}
        }
        return null;
	}	
	
	/**
	 * Adds up only the Number elements; null entries and other types are skipped, so {1, "a", 2.5}
	 * gives 3.5. A null array throws.
	 */
	public static double sum(Object[] objs){
		double value=0;
		for(Object obj:objs){
			if(obj instanceof Number){
				value+=((Number)obj).doubleValue();
			}
		}
		return value;
	}
	
	/**
	 * Asks DocUtil for the group's open-margin percentage for this instrument, or returns -1 when
	 * the account store is missing.
	 */
	public static double getOpenMarginPercentage(long account,String instrument){
		AccountStore accountStore=UserDoc.getUserDoc().getAccountStore(account);
		if(accountStore!=null){	
			String group=accountStore.getGroupName();	
			return DocUtil.getOpenMarginPercentage(group, account, instrument);
		}
		return -1;
	}    	


	
	/**
	 * Computes the next settlement moment, which is the system close time shifted by 30 minutes.
	 * It uses local midnight in the JVM default time zone. For example, with a 5-hour close the
	 * target is 04:30; at 03:00 this gives today 04:30 and at 06:00 tomorrow 04:30. The switch
	 * compares against the unshifted close, so at 04:45 it still gives today's 04:30.
	 */
	public static String _getCurrentDayTradeDayTime(){				
		
		SystemConfig systemConfig=SystemDoc.getSystemDoc().getSystemConfig();

		final long millis=systemConfig.getCloseTimeInMil();
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		long currentTimeMillils=System.currentTimeMillis()-calendar.getTimeInMillis();
		// Math.abs keeps the offset positive when the close is under 30 minutes; for example, a
		// 10-minute close gives a 20-minute offset.
		long closeTimeInmil=Math.abs(millis-1800000L);//结算时间为实际收盘时间的半小时。
		Date date=null;
		if(currentTimeMillils<millis){//未跨日
			date=new Date(calendar.getTimeInMillis()+closeTimeInmil);
		}else{
			long timeInMil=calendar.getTimeInMillis()+closeTimeInmil+dateUnit_Day;
			date=new Date(timeInMil);
		}
		
		return TimeUtil.formatOrderPositionTime(date);
	}			
	
    /**            -------  -          
     * .获取当前日期周五的交易日
     * .system modu: <br>			
     * .@return String  
     */
	public static String getCurrentWEEKTradeDayTime(){
		
		SystemConfig config=SystemDoc.getSystemDoc().getSystemConfig();
		
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		Date time = null;
		//收盘时间前半小时
		int dayGap=24*60*60*1000;
		// dayGap/48 is 30 minutes, and the max keeps a close earlier than 00:30 from going
		// negative.
		int closeTime= Math.max(config.getCloseTimeInMil()-(dayGap/48),0);
		// The trade day is parsed as yyyy-MM-dd, so the calendar starts at that day's midnight. If
		// parsing fails, the trace is printed and the calendar keeps the current time.
		try {
			calendar.setTime(sdf.parse(config.getTradeDay()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		//获取开盘时间
		int openTime=config.getOpenTimeInMil();
		//开盘时间在中午之前
		if(openTime<dayGap/2){
			// Calendar.set(DAY_OF_WEEK) moves within the calendar's current week, and the default
			// locale's first day of the week decides which week that is.
			calendar.set(Calendar.DAY_OF_WEEK,Calendar.SATURDAY);//求本星期周六
		}else{
			calendar.set(Calendar.DAY_OF_WEEK,Calendar.FRIDAY);//求本星期周五
		}
		//获取收盘前半小时的时间
		time=new Date(calendar.getTimeInMillis()+closeTime);
		return TimeUtil.formatOrderPositionTime(time);
	}
	
	/**
	 * Prints getTradeDayTime for a 5-hour close time as a quick manual check.
	 */
	public static void main(String arg[]){		
		int closeTimeInMil=5*60*60*1000;
		String tradeDay="2012-10-23";
		
		System.out.println(getTradeDayTime(closeTimeInMil,tradeDay));
		
	}
	/**
	 * 任意一天日、日收盘前的半个小时（正常收盘时间）的时间，
	 */
	public static String getTradeDayTime(int closeTimeInMil,String tradeDay){		
		final long millis=closeTimeInMil;
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		long currentTimeMillils=System.currentTimeMillis()-calendar.getTimeInMillis();
		long closeTimeInmil=Math.abs(millis-1800000L);//结算时间为实际收盘时间的半小时。
		Date date=null;
		if(currentTimeMillils<millis){//未跨日
			date=new Date(calendar.getTimeInMillis()+closeTimeInmil);
		}else{
			long timeInMil=calendar.getTimeInMillis()+closeTimeInmil+dateUnit_Day;
			date=new Date(timeInMil);
		}
		
		return TimeUtil.formatOrderPositionTime(date);
	}			
	
    /**            -------  -          
     * .根据当前时间获取此张订单的到期类型
     * .system modu: <br>			
     * int 0 正常到期   1当天  2下周时间
     */
    public static int unused_getOrderExpireType(TOrders4CFD order) {
    	try{
	    	int orderactivetype=SystemDoc.getSystemDoc().getSystemConfig().getOrderActiveType();
			if(orderactivetype==3){
				return 1;
			}else
				if(orderactivetype==4){
					return 2;
				}else
					if(orderactivetype==1){
						if(order.getType()==2||
								order.getToCloseTickets()==null||
								order.getToCloseTickets().length()==0)
							return 1;
						return 0;
					}else 
						if(orderactivetype==2){
							if(order.getType()==2||
									order.getToCloseTickets()==null||
									order.getToCloseTickets().length()==0)
								return 2;
							return 0;
						}
			return 0;
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	return 0;
    }
    
    /**            
     * .根据订单设置抬头的到期类型和时间获取此张订单的到期时间
     * .system modu: <br>			
     */
    public static String getOrderExpireTimeStr(TOrders4CFD order) {
    	// An explicit expiry time on the order always wins and is formatted as a database time
    	// string; the system rule is used only when it is null.
    	try{
    		if(order.getExpiryTime()!=null) {
    			return TimeUtil.formatToDBTime(order.getExpiryTime());
    		}
    		
	    	// Types 3 and 4 always map to LANG10037 and LANG10038. Types 1 and 2 give that same
	    	// label only to orders of type 2 that either open new or have no tickets to close, and
	    	// GTC to everything else. Any other setting gives GTC.
	    	int orderactivetype=SystemDoc.getSystemDoc().getSystemConfig().getOrderActiveType();
			if(orderactivetype==3){
				return Lang.LANG10037;
			}else if(orderactivetype==4){
				return Lang.LANG10038;
			}else if(orderactivetype==1){
				if(order.getType()==2 && order.getIsToOpenNew()==1)
					return Lang.LANG10037;
				if(order.getType()==2 && ( 
						order.getToCloseTickets()==null||
						order.getToCloseTickets().length()==0)) {
					return Lang.LANG10037;
				}
				return Lang.GTC;
			}else {
				if(orderactivetype==2) {
					if(order.getType()==2  && order.getIsToOpenNew()==1)
						return Lang.LANG10038;
					if(order.getType()==2 && ( 
							order.getToCloseTickets()==null||
							order.getToCloseTickets().length()==0)) {
						return Lang.LANG10038;
					}										
					return Lang.GTC;
				}
			}
			return Lang.GTC;
    	}catch(Exception e){
    		// Any exception, such as missing system config, is printed and turned into an empty
    		// string, so the expiry row shows blank instead of failing the whole table.
    		e.printStackTrace();
    	}
    	return "";

    }
   
    
}
