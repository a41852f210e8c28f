/*
 * Wraps one UserOperateRecord for display. setRecord stores the record and at once copies or
 * derives every show field from it, and the getShow methods return those cached values. The
 * derived text passes keys and the current locale to LangUtil.getString, so setLocale must come
 * before setRecord. Changing the locale later does not rebuild the cached fields.
 */
package jedi.v7.report.server.struct;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

import jedi.v7.comm.datastruct.DB.UserOperateRecord;
import jedi.v7.report.server.util.LangUtil;

public class UserOperateRecordDetails implements Serializable {
	
	private static final long serialVersionUID = 3609930789831532790L;
	private UserOperateRecord record;
	
	private Locale locale;
	
	private Date showTime;
	private String showOperateRecord;
	private String showInstrument;
	private String showOrderId;
	private int showBuySell;
	private double showLots;
	private double showPrice;
	private double showLimit;
	private double showStop;
	private String showResult;
	
	
	public UserOperateRecord getRecord() {
		return record;
	}
	
	/**
	 * A null record throws NullPointerException at the first read, leaving the show fields
	 * unchanged. Calling this again replaces every show field.
	 */
	public void setRecord(UserOperateRecord record) {
		this.record = record;
		
		showTime=record.getTime();
		showOperateRecord=getACType();
		showInstrument=record.getInstrument();
		showOrderId=getACOrderID();
		showBuySell=record.getBuySell();
		showLots=record.getLots();
		showPrice=record.getMktPrice();
		showLimit=getACLimitPrice();
		showStop=getACStopPrice();
		showResult=getResultDesc();
	}


	/**
	 * Returns "--" only when the new order id is null; an empty id is returned as is.
	 */
	public String getACOrderID() {
		if(record.getNewOrderID()==null)
			return "--";
		else
			return record.getNewOrderID();
	}
	
	/**
	 * Starts with the "(N)" text when getForeceToOpen() is 1, then appends text for types 0 to 5,
	 * 10 and 11. Other types add nothing, so the result can be just the prefix or an empty string.
	 */
	public String getACType() {
		String type = "";
		String temp = "";
		if (record.getForeceToOpen() == 1) {
			temp = LangUtil.getString("(N)", locale);
			type += temp;
		}
		switch (record.getOperateType()) {
		case 0:
			temp = LangUtil.getString("LOGIN", locale);
			type += temp;
			break;
		case 1:
			temp = LangUtil.getString("MKT", locale);
			type += temp;
			break;
		case 2:
			temp = LangUtil.getString("ORDERTRADE", locale);
			type += temp;
			break;
		case 3:
			temp = LangUtil.getString("HEDGETRADE", locale);
			type += temp;
			break;
		case 4:

			temp = LangUtil.getString("MODIFYORDER", locale);
			type += temp;
			break;
		case 5:

			temp = LangUtil.getString("DELETEORDER", locale);
			type += temp;
			break;
		case 10:
			temp = LangUtil.getString("CHANGEPASSWORD", locale);
			type += temp;
			break;
		case 11:
			temp = LangUtil.getString("CHANGEBALANCEWAY", locale);
			type += temp;
			break;

		default:
			break;

		}
		return type;
	}
	

	/**
	 * For types 1 and 3, a non-zero IFD limit wins: IFD 1.25 with limit 1.30 gives 1.25, while IFD
	 * 0 gives 1.30. Other types use the plain limit.
	 */
	public double getACLimitPrice() {
		if (record.getOperateType() == 1 || record.getOperateType() == 3) {
			if (record.getIFDLimit() != 0) {
				return record.getIFDLimit();
			}
		}
		return record.getLimitPrice();
	}
	

	/**
	 * Same rule as getACLimitPrice, using the IFD stop and the plain stop price.
	 */
	public double getACStopPrice() {
		if (record.getOperateType() == 1 || record.getOperateType() == 3) {
			if (record.getIFDStop() != 0) {
				return record.getIFDStop();
			}
		}
		return record.getStopPrice();
	}
	
	
	/**
	 * Types 1 and 3 add the Open text directly followed by the open tickets, then the Close text
	 * and closed tickets, each only when non-blank. Types 4 and 5 add their text, a space and the
	 * deleted order id, and type 2 adds the new order id. Other types give "".
	 */
	public String getResultDesc() {
		String str = "";
		String temp = "";
		if (record.getOperateType() == 1 || record.getOperateType() == 3) {
			if (record.getOpenTickets() != null && record.getOpenTickets().trim().length()>0) {
				temp = LangUtil.getString("Open", locale);
				str += temp + record.getOpenTickets();
			}
			if (record.getClosedTickets() != null && record.getClosedTickets().trim().length()>0) {
				temp = LangUtil.getString("Close", locale);
				str += temp + record.getClosedTickets();
			}
		}
		
		if (record.getOperateType() == 4) {
			temp = LangUtil.getString("ModifyOrder", locale);
			str += temp + " " + record.getDeletedOrderID();
		}
		else if (record.getOperateType() == 5) {
			temp = LangUtil.getString("CancelOrder", locale);
			str += temp + " " + record.getDeletedOrderID();
		}
		else if (record.getOperateType() == 2) {
			temp = LangUtil.getString("OpenOrder", locale);
			str += temp + " " + record.getNewOrderID();
		}
		return str;
	}

	public Date getShowTime() {
		return showTime;
	}

	public String getShowOperateRecord() {
		return showOperateRecord;
	}

	public String getShowInstrument() {
		return showInstrument;
	}

	public String getShowOrderId() {
		return showOrderId;
	}

	public int getShowBuySell() {
		return showBuySell;
	}

	public double getShowLots() {
		return showLots;
	}

	public double getShowPrice() {
		return showPrice;
	}

	public double getShowLimit() {
		return showLimit;
	}

	public double getShowStop() {
		return showStop;
	}

	public String getShowResult() {
		return showResult;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}
	
	

}
