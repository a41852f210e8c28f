/*
 * Holds one order activity row for an account report. Setters load the raw order fields, flush
 * derives localized display values from them, and toArray emits raw and display values together as
 * a formatted string list. flush passes locale to LangUtil and looks up the currency by
 * instrument, so both should be set before it runs. flush must also run before the show getters or
 * toArray carry display data. The private getAC helpers each turn the type, closeReason,
 * closeUserType, price and ticket fields into one display column.
 */
package jedi.v7.report.server.struct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import jedi.v7.report.server.util.ArrayReportFormatter;
import jedi.v7.report.server.util.LangUtil;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class AccountActivitiesDetails implements Serializable
{
	
	private static final long serialVersionUID = 2974515896271302688L;
	private Locale locale;
	private long orderID; 	
	private int osplitNo; 	
	private long account; 	
	private String instrument; 
	private int buySell; 
	private double lots;	
	/**
	 * Only the value 1 matters: getACType then puts the localized "(N)" text in front.
	 */
	private int isToOpenNew; 
	/**
	 * Type code used by getACType, getACOpenUser and both price helpers. Codes 0, 1, 3 and 5 use
	 * IFD prices, and -1 is shown as liquidation in two columns.
	 */
	private int type; 
	private double limitPrice; 		
	private int isStopGuaranteed; 
	private double oriStopPrice; 	
	private double currentStopPrice;
	private int stopMoveGap;
	private Date openTime; 
	private int closeType; 
	/**
	 * The value 1 makes getACOpenUser show SYSTEM whatever closeUserType holds, unless type is -1.
	 */
	private int closeReason; 	 	
	private Date closetime; 	
	private String openedticket;
	private String splitLeftTicket;
	private String closedTickets; 
	private double closeprice; 
	private String closeUserName; 	
	private String closeUserIPAddress;
	/**
	 * getACOpenUser maps 0 to SYSTEM, 10 to USER, 12 to WEB and any other value to DEALER.
	 */
	private int closeUserType; 	
	private double IFDLimitPrice;
	private double IFDStopPrice; 
	
	
	
	/**
	 * Display copies written only by flush; they stay null or zero until then and don't follow
	 * later setter calls.
	 */
	private Date showOpenTime; 
	private String showOperateRecord; 
	private String showInstrument; 
	private String showOrderId; 
	private String showGuid; 
	private String showCurrency; 
	private int showBuySell; 
	private double showLots;
	private double showPrice; 
	private double showLimit; 	
	private double showStop; 	
	private Date showCloseTime; 
	private String showResult;
	
	/**
	 * Each show value is computed from raw fields, none from another show field, so the order of
	 * steps doesn't matter; call it again after changing any raw value.
	 */
	public void flush()
	{
		this.showOpenTime = openTime;
		this.showOperateRecord = getACType();
		this.showInstrument = instrument;
		this.showOrderId = getACOrderID();
		this.showGuid = getACOpenUser();
		// Looks the instrument up by name in the shared InstrumentDoc, so instrument must be set
		// before flush.
		this.showCurrency = InstrumentDoc.getInstrumentDoc().getInstrument(instrument).getCurrencyName();
		this.showBuySell = buySell;
		this.showLots = lots;
		this.showPrice = closeprice;
		this.showLimit = getACLimitPrice();
		this.showStop = getACStopPrice();
		this.showCloseTime = getACCompareTime();
		this.showResult = getResultDesc();
		
	}

	/**
	 * Joins the order and split numbers, e.g. orderID 1001 and osplitNo 2 give "1001(2)".
	 */
	public String getACOrderID()
	{
		return orderID+"("+osplitNo+")";
	}

	/**
	 * Concatenates localized pieces with no separator. For example, isToOpenNew 1 and type 2 give
	 * the "(N)" text followed by ORDER. Types 0, 1 and 3 map to MKT, 4 to ORDER, 5 to HEDGE, -1 to
	 * LIQUIDATION and -2 to PROMPT. Any other type adds nothing, so the result can be empty.
	 */
	private String getACType()
	{
		String type ="";
		String temp = "";
		if(this.isToOpenNew==1)
		{
			temp = LangUtil.getString("(N)", locale);
			type +=temp;
		}
		switch (this.type)
		{
			case 0:
				temp = LangUtil.getString("MKT", locale);
				type +=temp;
				break;
			case 1:
				temp = LangUtil.getString("MKT", locale);
				type +=temp;
				break;
			case 2:
				temp = LangUtil.getString("ORDER", locale);
				type +=temp;
				break;
			
			case 3:
				temp = LangUtil.getString("MKT", locale);
				type +=temp;
				break;
			case 4:
				temp = LangUtil.getString("ORDER", locale);
				type +=temp;
				break;
				
			case 5:
				temp = LangUtil.getString("HEDGE", locale);
				type +=temp;
				break;
			case -1:
				temp = LangUtil.getString("LIQUIDATION", locale);
				type +=temp;
				break;
			case -2:
				temp = LangUtil.getString("PROMPT", locale);
				type +=temp;
				break;
			default:
				break;
		}
		return type;
	}
	
	/**
	 * Type -1 is checked first, then closeReason 1 gives SYSTEM, and only after that does
	 * closeUserType decide.
	 */
	private String getACOpenUser()
	{
		String userName ="";
		String temp = "";
		if(this.type == -1)
		{
			temp = LangUtil.getString("LIQUIDATION", locale);
			userName = temp;
		}
		else
		{
			if(this.closeReason==1)
			{
				temp = LangUtil.getString("SYSTEM", locale);
				userName = temp;
			}
			else
			{
				// Where the default label sits has no effect on matching in a Java switch; 10 and
				// 12 still reach their own cases.
				switch (this.closeUserType)
				{
					case 0:
						temp = LangUtil.getString("SYSTEM", locale);
						userName = temp;
						break;
					default:
						temp = LangUtil.getString("DEALER", locale);
						userName = temp;
						break;
					case 12:
						temp = LangUtil.getString("WEB", locale);
						userName = temp;
						break;
					case 10:
						temp = LangUtil.getString("USER", locale);
						userName = temp;
						break;
				}
			}
		}
		return userName;
	}
	
	/**
	 * Types 0, 1, 3 and 5 report IFDLimitPrice and all other types report limitPrice. Returning 0
	 * for a stored 0 gives the same number, so in effect the stored value is returned.
	 */
	private double getACLimitPrice()
	{
		if(this.type==0||this.type==3||this.type==1||this.type==5)
		{
			//如果是IFD且IFD有价格，取IFD价格
			if(this.IFDLimitPrice==0)
			{return 0;}
			else
			{return this.IFDLimitPrice;}
		}
		else
		{
			if(this.limitPrice!=0&&!(this.type==0||this.type==3||this.type==1||this.type==5))//如果该笔不是市价，则取limitPrice
			{return this.limitPrice;}
			else
			{return 0;}
		}
	}
	
	/**
	 * For types 0, 1, 3 and 5, a non-zero IFDStopPrice wins, otherwise currentStopPrice is used.
	 * For example, type 0 with IFDStopPrice 0 and currentStopPrice 1.25 gives 1.25. Other types
	 * always give currentStopPrice.
	 */
	private double getACStopPrice()
	{
		if(this.type==0||this.type==3||this.type==1||this.type==5)
		{
			//如果是IFD且IFD有价格，取IFD价格
			if(this.IFDStopPrice==0)
			{return this.currentStopPrice;}
			else
			{return this.IFDStopPrice;}
		}
		else
		{
			if(this.currentStopPrice==0)//如果该笔不是市价，则取currentStopPrice
			{return 0;}
			else
			{
				return this.currentStopPrice;
			}
		}
	}
	/**
	 * Both ticket getters return "--" rather than null when there is no ticket, and preText is
	 * always empty. The open part and close part are joined with no space between them. For
	 * example, tickets A1 and B2 give OPEN, " A1", CLOSE, " B2" in a row, and no tickets give an
	 * empty string.
	 */
	private String getResultDesc()
	{
	    String preText = "";
	    String tradeText = "";
	    
	    String temp = null;
	    if(!(this.getOpenedticket().equalsIgnoreCase("--")))
	    {
	    	temp = LangUtil.getString("OPEN", locale);
	    	tradeText +=  temp+" "+this.getOpenedticket();	
	    }
	    if(!(this.getToCloseTickets().equalsIgnoreCase("--")))
	    {
	    	temp = LangUtil.getString("CLOSE", locale);
	    	tradeText+=  temp+" "+this.getToCloseTickets();
	    }

		return preText+tradeText;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	/**
	 * The close column falls back to openTime while closetime is null.
	 */
	private Date getACCompareTime()
	{
		if(this.closetime==null)
		{return this.openTime;}
		else
		{return this.closetime;}
	}
	
	/**
	 * Returns closedTickets as it is, or "--" when it is null or empty.
	 */
	public  String getToCloseTickets()
	{
		String ticket ="";
		if(this.closedTickets!=null&&this.closedTickets.length()>0)
		{
			ticket +=this.closedTickets;
		}
		if(ticket.length()==0)
		{ticket  ="--";}
		return ticket; 
	}
	/**
	 * Writes the same closeType field as setCloseType.
	 */
	public void setCloesType(int cloesType)
	{
		this.closeType = cloesType;
	}
	public void setCloseReason(int closeReason)
	{
		this.closeReason = closeReason;
	}
	public void setClosetime(Date closetime)
	{
		this.closetime = closetime;
	}
	public void setSplitLeftTicket(String splitLeftTicket)
	{
		this.splitLeftTicket = splitLeftTicket;
	}
	/**
	 * Prefers openedticket, then splitLeftTicket with a "(S)" prefix, then "--". For example, a
	 * null openedticket and splitLeftTicket "88" give "(S)88".
	 */
	private  String getOpenedticket()
	{
		String ticket ="";
		if(this.openedticket!=null&&this.openedticket.length()>0)
		{
			ticket +=this.openedticket;
		}
		else if(this.splitLeftTicket!=null&&this.splitLeftTicket.length()>0)
		{
			ticket +="(S)"+this.splitLeftTicket;
		}
		else
		{
			return "--";
		}
		return ticket;
	}
	public void setOpenedticket(String openedticket)
	{
		this.openedticket = openedticket;
	}
	public void setClosedTickets(String closedTickets)
	{
		this.closedTickets = closedTickets;
	}
	public void setCloseUserName(String closeUserName)
	{
		this.closeUserName = closeUserName;
	}
	public void setCloseUserIPAddress(String closeUserIPAddress)
	{
		this.closeUserIPAddress = closeUserIPAddress;
	}
	public void setCloseUserType(int closeUserType)
	{
		this.closeUserType = closeUserType;
	}
	public void setCloseprice(double closeprice)
	{
		this.closeprice = closeprice;
	}
	public void setOrderID(long orderID)
	{
		this.orderID = orderID;
	}
	public void setOsplitNo(int osplitNo)
	{
		this.osplitNo = osplitNo;
	}
	public void setAccount(long account)
	{
		this.account = account;
	}
	public void setInstrument(String instrument)
	{
		this.instrument = instrument;
	}
	public void setBuySell(int buySell)
	{
		this.buySell = buySell;
	}
	public void setLots(double lots)
	{
		this.lots = lots;
	}
	
	public void setIsToOpenNew(int isToOpenNew)
	{
		this.isToOpenNew = isToOpenNew;
	}
	public void setType(int type)
	{
		this.type = type;
	}
	public void setLimitPrice(double limitPrice)
	{
		this.limitPrice = limitPrice;
	}
	public void setIsStopGuaranteed(int isStopGuaranteed)
	{
		this.isStopGuaranteed = isStopGuaranteed;
	}
	public void setOriStopPrice(double oriStopPrice)
	{
		this.oriStopPrice = oriStopPrice;
	}
	public void setCurrentStopPrice(double currentStopPrice)
	{
		this.currentStopPrice = currentStopPrice;
	}
	public void setStopMoveGap(int stopMoveGap)
	{
		this.stopMoveGap = stopMoveGap;
	}

	public void setOpenTime(Date openTime)
	{
		this.openTime = openTime;
	}
	public void setCloseType(int closeType)
	{
		this.closeType = closeType;
	}
	

	/**
	 * Sets IFDLimitPrice only; the limitPrice field is left unchanged despite the parameter name.
	 */
	public void setIFDLimitPrice(double limitPrice)
	{
		IFDLimitPrice = limitPrice;
	}
	public void setIFDStopPrice(double stopPrice)
	{
		IFDStopPrice = stopPrice;
	}
	public Date getShowOpenTime()
	{
		return showOpenTime;
	}
	public String getShowOperateRecord()
	{
		return showOperateRecord;
	}
	public String getShowInstrument()
	{
		return showInstrument;
	}
	public String getShowOrderId()
	{
		return showOrderId;
	}
	public String getShowGuid()
	{
		return showGuid;
	}
	public String getShowCurrency()
	{
		return showCurrency;
	}
	public double getShowLots()
	{
		return showLots;
	}
	public double getShowPrice()
	{
		return showPrice;
	}
	public double getShowLimit()
	{
		return showLimit;
	}
	public double getShowStop()
	{
		return showStop;
	}
	public Date getShowCloseTime()
	{
		return showCloseTime;
	}
	public String getShowResult()
	{
		return showResult;
	}
	public int getShowBuySell()
	{
		return showBuySell;
	}
	/**
	 * Adds raw fields first and display fields after them, and each column's position follows the
	 * order of these calls, so inserting or moving an add shifts every later column. Prices go
	 * through the add overload that also takes the instrument. Display columns are null or zero
	 * unless flush ran first, and locale is not exported.
	 */
	public ArrayList<String> toArray()
	{
		ArrayReportFormatter ft = new ArrayReportFormatter();
		ft.add(this.orderID);
		ft.add(this.osplitNo);
		ft.add(this.account);
		ft.add(this.instrument);
		ft.add(this.buySell);
		ft.add(this.lots);
		ft.add(this.isToOpenNew);
		ft.add(this.type);
		ft.add(this.limitPrice,this.instrument);
		ft.add(this.isStopGuaranteed);
		ft.add(this.oriStopPrice,this.instrument);
		ft.add(this.currentStopPrice,this.instrument);
		ft.add(this.stopMoveGap);
		ft.add(this.openTime);
		ft.add(this.closeType);
		ft.add(this.closeReason);
		ft.add(this.closetime);
		ft.add(this.openedticket);
		ft.add(this.splitLeftTicket);
		ft.add(this.closedTickets);
		ft.add(this.closeprice,this.instrument);
		ft.add(this.closeUserName);
		ft.add(this.closeUserIPAddress);
		ft.add(this.closeUserType);
		ft.add(this.IFDLimitPrice,this.instrument);
		ft.add(this.IFDStopPrice,this.instrument);
		ft.add(this.showOpenTime);
		ft.add(this.showOperateRecord);
		ft.add(this.showInstrument);
		ft.add(this.showOrderId);
		ft.add(this.showGuid);
		ft.add(this.showCurrency);
		ft.add(this.showBuySell);
		ft.add(this.showLots);
		ft.add(this.showPrice,this.instrument);
		ft.add(this.showLimit,this.instrument);
		ft.add(this.showStop,this.instrument);
		ft.add(this.showCloseTime);
		ft.add(this.showResult);
		return ft.getList(); 
	}
}
