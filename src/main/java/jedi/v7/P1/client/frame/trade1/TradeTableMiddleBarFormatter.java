/*
 * Builds the one-line account bar text for a single account from the columns configured under
 * "accountBar1". It returns "---" when that list is not configured or when AccountBarUtil reports
 * the account data as invalid.
 */
package jedi.v7.P1.client.frame.trade1;

import java.util.ArrayList;

import jedi.v7.P1.client.config.model.ConfigModel_TableAndListColumnSetting;
import jedi.v7.P1.client.frame.util.AccountBarUtil;

public class TradeTableMiddleBarFormatter {

	public String format(long accountID) {
		ConfigModel_TableAndListColumnSetting config=ConfigModel_TableAndListColumnSetting.getInstance();
		StringBuffer sb=new StringBuffer();
		if(!config.isListExist("accountBar1")){
			return "---";
		}else{
			AccountBarUtil util=AccountBarUtil.newInstance(accountID);
			if(!util.isDataValid()){
				return "---";
			}
			ArrayList<String> list=config.getListColumnVector("accountBar1");
			// Each column is written as its title, a space and its value, with two spaces between
			// columns, e.g. columns A and B give "titleA valueA  titleB valueB".
			for (int i = 0; i < list.size(); i++) {
				if(i!=0){
					sb.append("  ");
				}
				sb.append(util.getColumnTitle(list.get(i)));
				sb.append(" ");
				sb.append(util.getColumnData(list.get(i)));				
			}
		}
		return sb.toString();
	}
}
