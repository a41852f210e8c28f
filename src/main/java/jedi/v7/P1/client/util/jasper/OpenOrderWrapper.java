/*
 * Adds account-derived columns to an open-order bean by looking up the order's account in the
 * shared UserDoc. They are the group name from the account's group configuration, the real name of
 * the login whose id is the account store's aeid, and that aeid itself. Each getter returns null
 * as soon as a lookup finds nothing.
 */
package jedi.v7.P1.client.util.jasper;

import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.GroupConfig;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.report.server.struct.OpenOrdersDetails;
import jedi.v7.trade.service.doc.user.GroupDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

public class OpenOrderWrapper extends JasperBeanWrapper<OpenOrdersDetails> {
	public String getGroupName(){
		GroupDoc doc = UserDoc.getUserDoc().getGroupDocByAccount(this.getOrigBean().getAccount());
		if ( doc!=null ){
			GroupConfig gConfig = doc.getGroupConfig();
			if ( gConfig!=null ){
				return gConfig.getGroupName();
			}
		}
		return null;
	}
	public String getUserName(){
		AccountStore accStore = UserDoc.getUserDoc().getAccountStore(this.getOrigBean().getAccount());
		if ( accStore != null ){
			UserLogin userLogin = UserDoc.getUserDoc().getUserLogin(accStore.getAeid());
			if ( userLogin !=null ){
				return userLogin.getRealName();
			}
		}
		return null;
	}
	public String getAeid(){
		AccountStore accStore = UserDoc.getUserDoc().getAccountStore(this.getOrigBean().getAccount());
		if ( accStore != null ){
			return accStore.getAeid();
		}
		return null;
	}
}
