/*
 * Wraps a closed-position row with report getters. Each commission is shown as money text followed
 * by its currency code, or as empty text when near zero. A further getter gives profit/loss plus
 * both commissions in the basic currency.
 */
package jedi.v7.P1.client.util.jasper;

import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.report.server.struct.ClosedPositionsDetails;

public class ClosePositionWrapper extends JasperBeanWrapper<ClosedPositionsDetails> {

	public String getCommision_4Close_Str() {
		// Magnitudes below 0.0001, such as 0.00005, are treated as no commission, so the cell
		// stays blank.
		if(Math.abs(getOrigBean().getCommision_4Close())<0.0001){
			return "";
		}
		return DecimalUtil.formatMoney(getOrigBean().getCommision_4Close(), getOrigBean().getCloseCommision_currency())+" "+getOrigBean().getCloseCommision_currency();
		
	}

	public String getCommision_4open_Str() {
		if(Math.abs(getOrigBean().getCommision_4open())<0.0001){
			return "";
		}
		return DecimalUtil.formatMoney(getOrigBean().getCommision_4open(), getOrigBean().getOpenCommision_currency())+" "+getOrigBean().getOpenCommision_currency();
	}

	public double getProfitLossAddCommissions(){
		return getOrigBean().getProfitLossInBasicCur()+getOrigBean().getCommision_4CloseInBasicCur()+getOrigBean().getCommision_4openInBasicCur();
	}
}
