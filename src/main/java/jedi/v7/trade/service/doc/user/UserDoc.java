/*
 * Keeps an in-memory registry of user logins, account stores, CFD trades and pending orders, plus
 * group views over them, commission strategies by level and a broker (IB) tree, all reached
 * through one eagerly created shared instance. Every account, trade and order is stored in a
 * global map and, when its account's group is known, also in that group's GroupDoc; the add and
 * remove methods update both together, and adding a group later back-fills the matching existing
 * data. Login, account and group changes take accountLock's write operator, trades take tradeLock
 * and orders take orderLock, while the commission table and IB tree synchronize on their own map
 * objects. recreateIBTree builds the IB tree from account strategies. getIBSequence then walks it
 * upward, keeping each ancestor only while isIBInLevel finds enough qualifying clients for that
 * level.
 */
package jedi.v7.trade.service.doc.user;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.AccountStrategy;
import jedi.v7.comm.datastruct.DB.GroupConfig;
import jedi.v7.comm.datastruct.DB.IBACTreeNode;
import jedi.v7.comm.datastruct.DB.IBChargeStrategy;
import jedi.v7.comm.datastruct.DB.MoneyAccount;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.lock.SourceLock;
import jedi.v7.trade.service.doc.lock.SourceLockOperator;
import jedi.v7.trade.service.doc.util.TradeScanUtil4CFD;

/**
 * 用户Doc
 */
public class UserDoc {
	/**
	 * Single shared instance, created when the class is initialised; every caller reaches the same
	 * maps through getUserDoc.
	 */
	private static UserDoc userDoc = new UserDoc();
	
    /**资金账户 共用锁*/
    private SourceLock accountLock = new SourceLock();
    /**交易锁 */
    private SourceLock tradeLock = new SourceLock();
    /**挂单锁*/
    private SourceLock orderLock = new SourceLock();
    
    public static UserDoc getUserDoc(){
    	return userDoc;
    }
    //以下为static所属
    /**锁超时设置*/
    private static final long LOCKTIMEOUT = 5000;

    public SourceLock getAccountLock() {
  	    return accountLock;
    }
    public SourceLock getTradeLock() {
      	return tradeLock;
    }
    public SourceLock getOrderLock() {
      	return orderLock;
    }    
    

  
    
    
    /**资金账户 key:账户ID Value:AccountStore*/
    private HashMap accountStoreMap = new HashMap();
    /**资金账户 key:Aeid Value:AccountStoreList*/
    private HashMap accountStoreListMapKeyByAeid = new HashMap();
    /**用户登陆信息 key:aeid Value:UserLogin*/
    private HashMap userLoginMap = new HashMap();    
    /**GroupDoc key:GroupName Value:GroupDoc*/
    private HashMap groupDocMap = new HashMap();
    /**groupName Cache*/
    private String[] groupNameVector = new String[0];
    /**key:ticket Value:TTrade4CFD*/
    private HashMap trade4CFDMap = new HashMap();
    /**key:orderID Value:TOrders4CFD*/
    private HashMap order4CFDMap = new HashMap();
    /** key:chargeStrategeID value:HashMap(key:level value:IBChargeStrategy) */
    private HashMap ibChargeStrategyMap = new HashMap();
    
    /**
     * Broker tree index from account ID (Long) to its IBACTreeNode, emptied and rebuilt by
     * recreateIBTree and guarded by synchronizing on this map itself rather than on a SourceLock.
     */
    private HashMap IBACTreeMap = new HashMap();
     
    
    /**
     * 移除一个UserLogin
     * @param aeid String
     */
    public void removeUserLogin(String aeid) {
        SourceLockOperator operator = accountLock.getWriteOperator();
        operator.lock();
    	try {
    	    userLoginMap.remove(aeid);
        }finally {
        	operator.unlock();
        }
    }
    
   
    
    /**
      * 返回一个用户登陆信息
      * @param aeid String
      * @return UserLogin
      */
    public UserLogin getUserLogin(String aeid) {
       // Reads the map without taking accountLock, unlike the add, remove and clear methods.
       return (UserLogin)userLoginMap.get(aeid);
     }
     
     /**
       * 获取所有用户登陆信息
       * @return UserLogin[]
       */
     public UserLogin[] getUserLogin() {
    	 // Snapshot array of all logins, taken without a lock.
    	 return (UserLogin[])userLoginMap.values().toArray(new UserLogin[0]);
     }
     
     /**
      * 添加一个UserLogin
      * @param userLogin UserLogin
      */
    public void addUserLogin(UserLogin userLogin) {
        SourceLockOperator operator = accountLock.getWriteOperator();
        operator.lock();
        try {
	        // Keyed by the login's aeid, so a second login with the same aeid replaces the first.
	        userLoginMap.put(userLogin.getAeid(),userLogin);
        }finally {
        	operator.unlock();
        }
    }
    /**
     * 批量添加UserLogin
     * @param userLogin UserLogin[]
     */
    public void addUserLogin(UserLogin[] userLogin) {
        if(userLogin == null) {
      	    return;
        }
        SourceLockOperator operator = accountLock.getWriteOperator();
        operator.lock();
        try {
        	for(int i=0;i<userLogin.length;i++ ) {
        	    // Entries are put in array order, so a later entry with the same aeid overwrites
        	    // an earlier one.
        	    userLoginMap.put(userLogin[i].getAeid(),userLogin[i]);
        	}
        }finally {
        	operator.unlock();
        }
    }
    /**
     * 清空UserLogin
     */
    public void clearUserLogin() {
        SourceLockOperator operator = accountLock.getWriteOperator();
        operator.lock();
        try {
    	    userLoginMap.clear();
        }finally {
        	operator.unlock();
        }
    }
   
    /**
     * 返回用户名vector
     * @return String[]
     */
    public String[] getUserNameVec() {
   	  SourceLockOperator operator = accountLock.getReadOperator();
   	  operator.lock();
   	  try {
   		  // Collects the aeid of each stored login under the read operator; the order follows
   		  // HashMap iteration and is not sorted.
   		  ArrayList templist = new ArrayList(userLoginMap.size());
   		  for(Iterator it = userLoginMap.values().iterator();it.hasNext();) {
   			  UserLogin ul = (UserLogin)it.next();
   			  templist.add(ul.getAeid());
   		  }
   		  return (String[])templist.toArray(new String[0]);
   	  }finally {
   		  operator.unlock();
   	  }    
    }
       
    /////////////////////////////////////////////GROUP///////////////////////////////////////////////////////
    /**
     * 通过group名称获取一个组
     * @param groupName String
     * @return GroupDoc
     */   
    public GroupDoc getGroupDoc(String groupName) {
   	   return (GroupDoc)groupDocMap.get(groupName);
    }
    
    /**
     * 通过账户ID获取组配置（非安全)
     * @param account Long
     * @return 如果账户不存在,则返回null
     */
    public GroupDoc getGroupDocByAccount(Long account) {
		 // Two unlocked lookups: account ID to its store, then the store's group name to the
		 // GroupDoc; the result is null when the account is unknown or its group has not been
		 // added.
		 AccountStore as = (AccountStore)accountStoreMap.get(account);
		 if(as != null) {
			 return (GroupDoc)groupDocMap.get(as.getGroupName());
		 }else {
			 return null;
		 }
    }    
    
    /**
     * 返回所有的groupName名称列表
     * @return String[] groupName名称列表
     */
    public String[] getGroupNameVector(){
    	// Returns the cached array itself; addGroup and deleteGroupUnsafe replace it with a fresh
    	// array rather than changing it, so an array already returned keeps its old contents.
    	return this.groupNameVector;
    }
    /**
     * 添加更新默认组
     * @param group GroupConfig
     */
    public void addGroup(GroupConfig group) {
   	  if(group == null) {
   		  return;
   	  }
   	  SourceLockOperator operator = this.getAccountLock().getWriteOperator();
   	  operator.lock();
   	  try {
   	   	  // A new group name builds a GroupDoc and back-fills it from the global maps, because
   	   	  // accounts, trades and orders added before the group existed were stored only globally.
   	   	  if(!groupDocMap.containsKey(group.getGroupName())) {
   	   		  GroupDoc groupDoc = new GroupDoc(group);
   	   		  groupDocMap.put(group.getGroupName(),groupDoc);
   	   		  //AccountStore
   	   		  AccountStore[] asv = (AccountStore[])accountStoreMap.values().toArray(new AccountStore[0]);
   	   		  for(int i=0;i<asv.length;i++) {
   	   			  AccountStore as = asv[i];
   	   			  if(as.getGroupName().equals(group.getGroupName())) {
   	   			      groupDoc.addAccountStore(as);
   	   			  }
   	   		  }
   	   		  //tTrade4CFD 
  	   		  TTrade4CFD[] trades = this.getTrade4CFDVec();
  	   		  for(int i=0;i<trades.length;i++) {
  	   			  TTrade4CFD temptrade = trades[i];
  	   			  if(groupDoc.containsAccount(temptrade.getAccount())) {
  	   				  groupDoc.addTrade4CFD(temptrade);
  	   			  }
  	   		  }
  	   		  //orders4CFD
  	   		  TOrders4CFD[] orders = (TOrders4CFD[])order4CFDMap.values().toArray(new TOrders4CFD[0]);
  	   		  for(int i=0;i<orders.length;i++) {
  	   			  TOrders4CFD temporder = orders[i];
  	   			  if(groupDoc.containsAccount(temporder.getAccount())) {
  	   				  groupDoc.addOrder4CFD(temporder);
  	   			  }
  	   		  }
   	  	  }else {
   	  		 // For an existing group only the config is replaced; its accounts, trades and orders
   	  		 // stay as they are.
   	  		 GroupDoc groupDoc = (GroupDoc)groupDocMap.get(group.getGroupName());
   	  		 groupDoc.setGroupConfig(group);
   	  	  } 
   	  	 // Rebuilt on both paths so the cache lists every current group name; for example, after
   	  	 // adding groups A and B it holds both, in HashMap order.
   	  	 groupNameVector = (String[])groupDocMap.keySet().toArray(new String[0]);
   	  }finally {
   		  operator.unlock();
   	  }  
    }
    /**
      * 删除组
      * @param groupName String
      */
    public void deleteGroupUnsafe(String groupName) {
        if(groupName == null) {
      	    return;
        }
        SourceLockOperator operator = this.getAccountLock().getWriteOperator();
        operator.lock();
        try {
       	    // Only the GroupDoc is dropped, and that group's accounts, trades and orders stay in
       	    // the global maps. Afterwards getGroupDocByAccount returns null for those accounts,
       	    // and the per-account clear methods return early for them.
       	    if(groupDocMap.containsKey(groupName)) {
       	    	GroupDoc doc = (GroupDoc)groupDocMap.remove(groupName);
       	    }
       	    groupNameVector = (String[])groupDocMap.keySet().toArray(new String[0]);

       }finally {
       	   operator.unlock();
       }     
    }
    
    /**
     * 添加更新默认组
     * @param group GroupConfig[]
     */
    public void addGroup(GroupConfig[] group) {
        if(group == null) {
      	    return;
        }
        // Each config goes through the single-group path, which takes and releases the write lock
        // once per group.
        for(int i=0;i<group.length;i++) {
      	    addGroup(group[i]);
        }
    }
    

    
    /////////////////////////////////////////ACCOUNT////////////////////////////////////////////////////////
    
    /**
     * 获取资金
     * @param accountID Long
     * @return AccountStore
     */
    public AccountStore getAccountStore(Long accountID) {
    	 // Unlocked lookup; the map key is a Long, so callers passing a long (as
    	 // updateLastTradeTime does) get it boxed.
    	 return (AccountStore)accountStoreMap.get(accountID);
    }
    
    /**
     * 获取所有资金信息
     * @return AccountStore[] 
     */
    public AccountStore[] getAccountStoreArray() {
   	    // Snapshot of all stores taken without a lock; getAccountStoreByIBAC and recreateIBTree
   	    // build on it.
   	    return (AccountStore[])accountStoreMap.values().toArray(new AccountStore[0]);   	 
    }
    
    public AccountStore[] getAccountStoreByIBAC(long ibac) {
    	// The read operator is held while the snapshot is taken and filtered.
    	final SourceLockOperator lockoperator = this.accountLock.getReadOperator();
    	lockoperator.lock();
    	try {
    		AccountStore[] tempasv = this.getAccountStoreArray();
    		final ArrayList templist = new ArrayList();
    		for(int i=0;i<tempasv.length;i++) {
    			// Keeps each store whose strategy names ibac as its broker account, which makes
    			// them the broker's direct clients; the result is an empty array when there are
    			// none.
    			if(tempasv[i].getStrategy().getIBAC() == ibac) {
    				templist.add(tempasv[i]);
    			}
    		}
    		return (AccountStore[])templist.toArray(new AccountStore[0]);
    	}finally {
    		lockoperator.unlock();
    	}
    }
    /**
    * 根据aeid获取AccountStore
    * @param aeid String
    * @return AccountStore[]
    */
    public AccountStore[] getAccountStoreByAeid(String aeid) {
    	final SourceLockOperator lockoperator = this.accountLock.getReadOperator();
    	lockoperator.lock();
    	try {    		
            // Copies the per-aeid list into a new array under the read operator; an unknown aeid
            // yields an empty array, never null.
            List list = (List)accountStoreListMapKeyByAeid.get(aeid);
            if(list != null) {
                return (AccountStore[])list.toArray(new AccountStore[0]);   	
            }else {
           	    return new AccountStore[0];
            }    		
    	}finally {
    		lockoperator.unlock();
    	}

    }
    /**
     * 根据组名获取组资金信息
     * @param group String
     * @return AccountStore[]
     */
    public AccountStore[] getAccountStoreByGroup(String group) {
        // Returns an empty array when the group is unknown. Otherwise it returns the group's own
        // account view, which holds only accounts added while the group existed or back-filled by
        // addGroup.
        GroupDoc gd = getGroupDoc(group);
        if(gd == null) {
      	    return new AccountStore[0];
        }
        return gd.getAccountStoreVector();
    }
    
    /**
     * 获取资金列表
     * @param aeid String
     * @return LinkedList
     */
    public LinkedList getAccountStoreList(String aeid) {
    	 // Returns the stored list itself, not a copy, and null for an unknown aeid. Callers that
    	 // remove accounts copy it to an array first, because removeAccountStore deletes from this
    	 // same list and a LinkedList iterator would fail if the list changed mid-loop.
    	 return (LinkedList)accountStoreListMapKeyByAeid.get(aeid);
    }
    
    /**
     * 移除一个AccountStore
     * @param accountID Long
     * @return AccountStore
     */
    private AccountStore removeAccountStore(Long accountID) {
        AccountStore accountStore = null;
        SourceLockOperator operator = accountLock.getWriteOperator();
   	    operator.lock();
   	    try {
	    	// One lock hold updates three places: the ID map, the owner's aeid list and the group
	    	// view. It returns the removed store, or null if the ID was unknown, in which case
	    	// nothing else changes.
	    	accountStore = (AccountStore)accountStoreMap.remove(accountID);
	    	if(accountStore != null) {
               LinkedList list  = (LinkedList)accountStoreListMapKeyByAeid.get(accountStore.getAeid());
               if(list != null) {
            	   AccountStore tempaccount;
            	   for(Iterator it = list.iterator();it.hasNext();) {
            		   tempaccount = (AccountStore)it.next();
            		   // Only the first entry with this ID is removed, and an aeid list left empty
            		   // stays in the map.
            		   if(tempaccount.getAccountID() == accountID.longValue()) {
            			   it.remove();
            			   break;
            		   }
            	   }    
               }
        	   GroupDoc groupDoc = (GroupDoc)groupDocMap.get(accountStore.getGroupName());
        	   if(groupDoc != null) {
          		   groupDoc.removeAccountStore(accountID);
        	   }
	    	}
	    	return accountStore;
    	}finally {
    		operator.unlock();
    	}
    }
    
    /**
     * 添加一个资金
     * @param accountStore AccountStore
     */    
    private void addAccountStore(AccountStore accountStore) {
    	if(accountStore == null) {
      	    return;
        }
        // Any earlier store with this ID is removed first, so the aeid list and group view never
        // hold two entries for one account; that removal and the insert below take the write lock
        // separately.
        Long accountID = accountStore.getAccountID();
        //先移除此AccountStore
        removeAccountStore(accountID);
        SourceLockOperator operator = accountLock.getWriteOperator();
   	    operator.lock();
   	    try {
	       accountStoreMap.put(accountID,accountStore);	  	       
     	   // The aeid list is created on first use, and stores are appended to it in insertion
     	   // order.
     	   LinkedList list = (LinkedList)accountStoreListMapKeyByAeid.get(accountStore.getAeid());
           if(list == null) {
           	   list = new LinkedList();
           	   accountStoreListMapKeyByAeid.put(accountStore.getAeid(),list);
           }
           list.add(accountStore);
     	   // If the group has not been added yet, the store is kept only globally until addGroup
     	   // back-fills it.
     	   GroupDoc groupDoc = (GroupDoc)groupDocMap.get(accountStore.getGroupName());
     	   if(groupDoc != null) {
     		   groupDoc.addAccountStore(accountStore);
     	   }
   	     }finally {
   		    operator.unlock();
   	     }
    }
    
    /**
     * 更新账户策略
     * @param accountStrategyVec AccountStrategy[]
     */
    public void setAccountStrategy(AccountStrategy[] accountStrategyVec) {
    	if(accountStrategyVec == null) {
    		return;
    	}
    	for(int i=0;i<accountStrategyVec.length;i++) {
    		setAccountStrategy(accountStrategyVec[i]);
    	}
    }
    
    /**
     * 更新设置资金策略
     * @param accountStrategy AccountStrategy
     */
    public void setAccountStrategy(AccountStrategy accountStrategy) {
        if(accountStrategy == null) {
      	    return;
        }
        // The strategy's account number becomes the Long key used throughout the account maps.
        Long accountID = new Long(accountStrategy.getAccount());
        //AccountStore
        AccountStore store = this.removeAccountStore(accountID);
        if(store == null) {
          store = new AccountStore(accountStrategy);
        }
        else {
       	  //设置原有策略
       	  store.setStrategy(accountStrategy); 
        }        
        //更新
        this.addAccountStore(store);
    }
    
    /**
     * 更新账户最后交易时间
     * @param account long
     */
    public void updateLastTradeTime(long account) {
    	// Stamps the current time, which isIBInLevel compares against a charge strategy's
    	// valid-client day gap when counting clients; unknown accounts are ignored.
    	AccountStore as = this.getAccountStore(account);
    	if(as == null) {
    		return;
    	}
    	as.getStrategy().setLastTradeTime(new Date());
    }
    
    /**
     * 重置所有MoneyAccount策略
     * @param accounts MoneyAccount[] 资金账户列表
     */
    public void resetMoneyAccounts(MoneyAccount[] accounts) {
    	if(accounts == null) {
    		return;
    	}
    	// Groups entries by account number so each store is reset once with all its entries. For
    	// example, entries for accounts 7, 7 and 9 give two calls: account 7 with two entries and
    	// account 9 with one. Accounts absent from the input are not touched.
    	HashMap accountArrayMap = new HashMap();
    	for(int i=0;i<accounts.length;i++) {
    		MoneyAccount acc = accounts[i];
    		Long acid = new Long(acc.getAccount());
    		ArrayList array = null;
    		if(accountArrayMap.containsKey(acid) ) {
    			array = (ArrayList)accountArrayMap.get(acid);
    		}else {
    			array = new ArrayList();
    			accountArrayMap.put(acid,array);
    		}
    		array.add(acc);
    	}
    	Iterator it = accountArrayMap.entrySet().iterator();
    	while(it.hasNext()) {
    		Map.Entry tempentry = (Map.Entry)it.next();
    		Long acid = (Long)tempentry.getKey();
    		ArrayList array = (ArrayList)tempentry.getValue();
    		this.resetMoneyAccounts(acid,(MoneyAccount[])array.toArray(new MoneyAccount[0]));
    	}
    }
    /**
     * 重置资金策略
     * @param accountID Long
     * @param accounts MoneyAccount[]
     */
    public void resetMoneyAccounts(Long accountID,MoneyAccount[] accounts) {
        if(accounts == null) {
      	    return;
        }
        // Unknown account IDs are ignored, and so is their input.
        AccountStore store = this.getAccountStore(accountID);
        if(store != null ) {
          store.resetMoneyAccounts(accounts);
        }
    }

    /**
     * 更新资金策略
     * @param account MoneyAccount
     */
    public void setMoneyAccount(MoneyAccount account) {
    	AccountStore store = this.getAccountStore(new Long(account.getAccount()));
        if(store != null ) {
    	  store.setMoneyAccount(account);
        }
    }
        
    /**
     * 删除资金策略
     * @param accountID Long
     * @param currency String
     */
    public void removeMoneyAccount(Long accountID,String currency) {
        AccountStore store = this.getAccountStore(accountID);
        if(store != null ) {
       	  store.removeMoneyAccount(currency);
        }
    }
      
    
    /**
     * 删除用户
     * @param aeid String
     */
    public void killUser(String aeid) {
        //清除所有的account
        AccountStore[] accountStoreVec = this.getAccountStoreByAeid(aeid);
        // Iterates a snapshot array, since killUserAccount removes each store from the live aeid
        // list. Per-account instrument settings are dropped before the account itself, and the
        // login goes last.
        for(int i=0;i<accountStoreVec.length;i++) {
          //清除自定义产品   
          InstrumentDoc.getInstrumentDoc().removeInstrumentAccountCfgs(accountStoreVec[i].getAccountID());
          //清除account
          this.killUserAccount(accountStoreVec[i].getAccountID());
        }
        //删除用户登陆信息
        this.removeUserLogin(aeid);
    }
    
    /**
     * 删除资金账户
     * @param accountID Long
     */
    public void killUserAccount(Long accountID) {
        //清除挂单
        this.clearOrders4CFDByAccount(accountID);
        //清除交易
        this.clearTrade4CFDByAccount(accountID);
        //清除AccountStore
        this.removeAccountStore(accountID);  
    }
    
    /**
     * 清空资金
     */
    public void clearAccount() {
        // Empties the ID map and the aeid lists in one lock hold; group views, trades and orders
        // are left as they are.
        SourceLockOperator operator = accountLock.getWriteOperator();
   	    operator.lock();
   	    try {
   		    accountStoreMap.clear();
   		    accountStoreListMapKeyByAeid.clear();
   	    }finally {
   		    operator.unlock();
   	    }
    }
    
    /**
     * 清空指定aeid所以的资金信息
     * @param aeid String
     */
    public void clearAccountByAeid(String aeid) {
        // Works on an array copy because each removeAccountStore call deletes from this same live
        // list.
        List list = this.getAccountStoreList(aeid);
        if(list != null) {
      	    AccountStore[] as = (AccountStore[])list.toArray(new AccountStore[0]);
            for(int i=0;i<as.length;i++) {
           	    this.removeAccountStore(as[i].getAccountID());
            }
        }
    }
    
    /**
     * 清除指定组的所有AccountStore
     * @param groupName String
     */
    public void clearAccountByGroup(String groupName) {
        GroupDoc gd = this.getGroupDoc(groupName);
        if(gd != null) {
       	    // Uses the array returned before any removal, and removes each store from the ID map,
       	    // its aeid list and this group view.
       	    AccountStore[] asv = gd.getAccountStoreVector();
            for(int i=0;i<asv.length;i++) {
           	    this.removeAccountStore(asv[i].getAccountID());
            }        	
        }
    }    
    

    /////////////////////////////////////////////TRADE////////////////////////////////////////////////////////   
    /**
     * 获取交易
     * @param ticket Long
     * @return TTrade4CFD
     */
    public TTrade4CFD getTrade4CFD(Long ticket) {
        // Reads also go through tradeLock's write operator, the same one used for changes.
        SourceLockOperator operator = this.getTradeLock().getWriteOperator();
        operator.lock();
  	    try {
   	        return (TTrade4CFD)this.trade4CFDMap.get(ticket);
  	    }finally {
  		    operator.unlock();
  	    }    	
    }
    /**
     * 获取所有交易
     * @return TTrade4CFD[] 
     */
    public TTrade4CFD[] getTrade4CFDVec() {
        SourceLockOperator operator = this.getTradeLock().getWriteOperator();
        operator.lock();
  	    try {
        	// Snapshot array of all trades; addGroup relies on it to back-fill a new group.
        	return (TTrade4CFD[])this.trade4CFDMap.values().toArray(new TTrade4CFD[0]);
  	    }finally {
  		    operator.unlock();
  	    }        

    }
    /**
     * 移除交易
     * @param ticket Long 
     * @return TTrade4CFD 交易
     */
    public TTrade4CFD removeTrade4CFD(Long ticket) {
    	TTrade4CFD trade = null;
   	    SourceLockOperator operator = this.getTradeLock().getWriteOperator();
   	    operator.lock();
   	    try {
	        // The group view is found through the trade's current account store. If the store is
	        // gone or its group is missing, only the global entry is removed; accountStoreMap is
	        // read here without accountLock.
	        trade = (TTrade4CFD)trade4CFDMap.remove(ticket);
	        if(trade != null) {
	      	    //删除交易组
	            AccountStore as = (AccountStore)accountStoreMap.get(trade.getAccount());
	      	    if(as != null && this.getGroupDoc(as.getGroupName()) != null) {
	      		    this.getGroupDoc(as.getGroupName()).removeTrade4CFD(ticket);
	      	    }
	        }
	        return trade;
   	    }finally {
        	operator.unlock();
   	    }        
    }

    /**
     * 添加一个交易
     * @param trade TTrade4CFD
     */
    public void addTrade4CFD(TTrade4CFD trade) {
    	//修复非法数据
    	try {
   		    // Any exception from the repair step is swallowed, so the trade is still stored when
   		    // fixing fails.
   		    TradeScanUtil4CFD.fixTrade4CFD(trade);
   	    }catch(Exception e) {
   		    //fixTrade4CFD Error
   	    }    	
        // An existing trade with the same ticket is removed first, including from its group, so
        // re-adding replaces rather than duplicates; the removal and the insert take the lock
        // separately.
        Long ticket = trade.getTicket();
        //先移除其它同ticket的交易
        this.removeTrade4CFD(ticket);
        SourceLockOperator operator = this.getTradeLock().getWriteOperator();
        operator.lock();
  	    try {
	        trade4CFDMap.put(ticket,trade);
	        //添加交易组
	        AccountStore as = (AccountStore)accountStoreMap.get(trade.getAccount());
	        if(as != null && this.getGroupDoc(as.getGroupName()) != null) {
	      	    this.getGroupDoc(as.getGroupName()).addTrade4CFD(trade);
	        }        
  	    }finally {
  		    operator.unlock();
  	    }        
    }
    
    /**
     * 添加交易
     * @param trades TTrade4CFD[]
     */
    public void addTrade4CFD(TTrade4CFD[] trades) {
    	if(trades == null) {
    		return;
    	}
    	for(int i=0;i<trades.length;i++) {
    		this.addTrade4CFD(trades[i]);
    	}
    }
    
    /**
     * 重置某个资金账户的交易
     * @param accountID Long
     * @param trades TTrade4CFD[] 如果trade为null or 长度为0,则相当于删除此资金账户的交易
     */
    public void resetTrade4CFDByAccount(Long accountID,TTrade4CFD[] trades) {
    	//先删除此帐户的所有trade
    	this.clearTrade4CFDByAccount(accountID);
    	//再添加新的trade数据
    	this.addTrade4CFD(trades);
    }
    
    /**
     * 清空交易
     */
    public void clearTrade4CFD() {
   	    SourceLockOperator operator = this.getTradeLock().getWriteOperator();
   	    operator.lock();
   	    try {
   	        // Clears the global map and every group's trade view in the same lock hold;
   	        // groupDocMap is iterated without the account lock.
   	        trade4CFDMap.clear();
   	        for(Iterator it = this.groupDocMap.values().iterator();it.hasNext();) {
   		        GroupDoc gd = (GroupDoc)it.next();
   		        gd.clearTrade4CFD();
   	        }
   	    }finally {
   		    operator.unlock();
   	    }
    }
    
    /**
     * 清空指定资金的交易
     * @param accountID Long
     */
    public void clearTrade4CFDByAccount(Long accountID) {
        // Trades are found through the account's group view, so nothing is removed when the
        // account or its group is unknown.
        AccountStore store = this.getAccountStore(accountID);
        if(store == null) {
          return;
        }
        GroupDoc doc = this.getGroupDoc(store.getGroupName());
        if(doc == null) {
      	  return;
        }
        ArrayList list = doc.getTradeDoc4CFD().getTrade4CFDByAccountList(accountID);
        if(list != null) {
           // Iterates an array copy, since each removeTrade4CFD call also updates the group view
           // that supplied the list.
           TTrade4CFD[] trades = (TTrade4CFD[])list.toArray(new TTrade4CFD[0]);
           for(int i=0;i<trades.length;i++) {
              this.removeTrade4CFD(trades[i].getTicket());
           }
        }       	  
    }
    
    /**
     * 清空指定资金的交易
     * @param aeid String
     */
    public void clearTrade4CFDByAeid(String aeid) {
        // Copies the aeid list to an array, then clears account by account; an unknown aeid does
        // nothing.
        List list = this.getAccountStoreList(aeid);
        if(list != null) {
      	    AccountStore[] as = (AccountStore[])list.toArray(new AccountStore[0]);
            for(int i=0;i<as.length;i++) {
           	    this.clearTrade4CFDByAccount(as[i].getAccountID());
            }
        }    	
    }
    
    /**
     * 删除指定组的交易
     * @param group String
     */
    public void clearTrade4CFDByGroup(String group) {
    	GroupDoc doc = this.getGroupDoc(group);
    	if(doc != null) {
     	    // Removes the group's trades one by one through removeTrade4CFD so the global map and
     	    // the group view change together.
     	    TTrade4CFD[] trades = doc.getTradeDoc4CFD().getTTrade4CFD();
            for(int i=0;i<trades.length;i++) {
        	    this.removeTrade4CFD(trades[i].getTicket());
            }
    	}
    }

    /////////////////////////////////////////////ORDER////////////////////////////////////////////////////////  
    /**
     * 获取挂单
     * @param orderID Long
     * @return TOrders4CFD
     */
    public TOrders4CFD getOrder4CFD(Long orderID) {
        // Like the trade methods, order reads use orderLock's write operator.
        SourceLockOperator operator = this.getOrderLock().getWriteOperator();
        operator.lock();
  	    try {
   	        return (TOrders4CFD)this.order4CFDMap.get(orderID);
  	    }finally {
  		    operator.unlock();
  	    }    	
    }
    /**
     * 获取所有挂单
     * @return TOrders4CFD[] 
     */
    public TOrders4CFD[] getOrder4CFDVec() {
        SourceLockOperator operator = this.getOrderLock().getWriteOperator();
        operator.lock();
  	    try {
        	return (TOrders4CFD[])this.order4CFDMap.values().toArray(new TOrders4CFD[0]);
  	    }finally {
  		    operator.unlock();
  	    }        
     }
    /**
     * 移除挂单
     * @param orderID Long 
     */
    public void removeOrder4CFD(Long orderID) {
   	    SourceLockOperator operator = this.getOrderLock().getWriteOperator();
   	    operator.lock();
   	    try {
   		   // Returns nothing, and an unknown orderID changes nothing; the group view is found
   		   // through the order's account as it stands now.
   		   TOrders4CFD order = (TOrders4CFD)this.order4CFDMap.remove(orderID);
   		   if(order != null) {
    	  	  //删除交易组
    	      AccountStore as = (AccountStore)accountStoreMap.get(order.getAccount());
    	      if(as != null && this.getGroupDoc(as.getGroupName()) != null) {
    	          this.getGroupDoc(as.getGroupName()).removeOrder4CFD(orderID);
    	      }   			   
   		   }
   	    }finally {
   	  	   operator.unlock();
   	    }         
    }
    /**
     * 添加一个挂单
     * @param order TOrders4CFD
     */
    public void addOrder4CFD(TOrders4CFD order) {
    	if(order == null) {
      	    return;
        }
        // An order with the same ID is removed first, so re-adding replaces it in both the global
        // map and its group view.
        Long orderID = order.getOrderID();
        //先移除其它同orderID的挂单
        this.removeOrder4CFD(orderID);
        SourceLockOperator operator = this.getOrderLock().getWriteOperator();
        operator.lock();
  	    try {
	        order4CFDMap.put(orderID,order);
	        //添加交易组
	        AccountStore as = (AccountStore)accountStoreMap.get(order.getAccount());
	        // Orders whose account or group is unknown stay global only until addGroup back-fills
	        // them.
	        if(as != null && this.getGroupDoc(as.getGroupName()) != null) {
	      	    this.getGroupDoc(as.getGroupName()).addOrder4CFD(order);
	        }        
  	    }finally {
  		    operator.unlock();
  	    }          
    }  
	/**
	 * 批量添加挂单
	 * @param orders TOrders4CFD[]
	 */
    public void addOrder4CFD(TOrders4CFD[] orders) {
    	if(orders == null) {
      	    return;
        }
        for(int i=0;i<orders.length;i++) {
      	    this.addOrder4CFD(orders[i]);
        }
    }
    
    /**
     * 重置指定资金的挂单
     * @param accountID Long
     * @param orders TOrders4CFD[] 如果orders为null or 长度为0,则相当于删除此资金账户的挂单
     */
    public void resetOrder4CFDByAccount(Long accountID, TOrders4CFD[] orders) {
    	//先删除此帐户的所有挂单
    	this.clearOrders4CFDByAccount(accountID);
    	//添加挂单
    	this.addOrder4CFD(orders);
    }
    
    /**
     * 清除所有挂单
     */
    public void clearOrders4CFD() {
    	SourceLockOperator operator = this.getOrderLock().getWriteOperator();
    	operator.lock();
    	try {
    		// Clears the global map and each group's order view in one lock hold.
    		order4CFDMap.clear();
    		for(Iterator it = this.groupDocMap.values().iterator();it.hasNext();) {
    			GroupDoc gd = (GroupDoc)it.next();
   			    gd.clearOrders4CFD();
   		    }
    	}finally {
    		operator.unlock();
    	}
   }
    
   /**
    * 清空指定资金账户的挂单
    * @param accountID Long
    */
   public void clearOrders4CFDByAccount(Long accountID) {
       // Looks up the store directly in the map. Nothing happens when the account or its group is
       // unknown, since the orders are found through the group's per-account list.
       AccountStore as = (AccountStore)this.accountStoreMap.get(accountID);
       if(as == null) {
     	 return;
       }
       GroupDoc doc = this.getGroupDoc(as.getGroupName());
       if(doc == null) {
     	  return;
       }
       LinkedList list = doc.getOrderDoc4CFD().getTOrders4CFDByAccountList(accountID);
       if(list != null) {
          // Iterates an array copy because removeOrder4CFD also updates the group view that
          // supplied the list.
          TOrders4CFD[] orders = (TOrders4CFD[])list.toArray(new TOrders4CFD[0]);
          for(int i=0;i<orders.length;i++) {
             this.removeOrder4CFD(orders[i].getOrderID());
          }
       }      	
    }
    
    /**
     * 清除指定AEID所有资金账户的指定订单
     * @param aeid String
     */
    public void clearOrders4CFDByAeid(String aeid){
        List list = this.getAccountStoreList(aeid);
        if(list != null) {
      	    AccountStore[] as = (AccountStore[])list.toArray(new AccountStore[0]);
            for(int i=0;i<as.length;i++) {
           	    this.clearOrders4CFDByAccount(as[i].getAccountID());
            }
        }    	    	
    }
    
    /**
     * 删除指定组的挂单
     * @param group String
     */
    public void clearOrders4CFDByGroup(String group) {
    	GroupDoc doc = this.getGroupDoc(group);
    	if(doc != null) {
     	   // Removes through removeOrder4CFD so the global and group copies go together.
     	   TOrders4CFD[] orders = doc.getOrderDoc4CFD().getTOrders4CFD();
           for(int i=0;i<orders.length;i++) {
        	   this.removeOrder4CFD(orders[i].getOrderID());
           }
    	}
    }
    
    
    
    /////////////////////////////////////////////IBCHARGESTRATEGY////////////////////////////////////////////////////////    
    /**
     * 获取某经纪人的佣金策略
     * @param ID String 佣金策略ID
     * @param level int 代表佣金等级，0级别为直接交易用户，1级别为对应级别经纪人，2级别为2级经纪人，以此类推
     * @return IBChargeStrategy
     */
    public IBChargeStrategy getIBChargeStrategy(String ID,int level) {
    	// Guarded by the map's own monitor, independent of the SourceLocks.
    	synchronized (this.ibChargeStrategyMap) {
    		if(this.ibChargeStrategyMap.containsKey(ID)) {
        		HashMap map = (HashMap)this.ibChargeStrategyMap.get(ID);
        		// The requested level is capped at the number of levels stored for this ID; for
        		// example, with three levels stored, a request for level 7 looks up key 3. An
        		// unknown ID returns null.
        		level = Math.min(level,map.size());
        		return (IBChargeStrategy)map.get(level);    			
    		}
    		return null;
		}
    }
    
    /**
     * 重置佣金策略
     * @param strategyArray IBChargeStrategy[]
     */
    public void resetIBChargeStrategy(IBChargeStrategy[] strategyArray) {
    	    synchronized (this.ibChargeStrategyMap) {
    		// The whole table is rebuilt: first cleared, then each strategy is filed under its
    		// charge-strategy ID and level, with a later entry for the same ID and level
    		// overwriting an earlier one.
    		this.ibChargeStrategyMap.clear();
    		for(int i=0;i<strategyArray.length;i++) {
    			IBChargeStrategy strategy = strategyArray[i];
    			HashMap map = null;
		        if(this.ibChargeStrategyMap.containsKey(strategy.getChargeStrategeID())) {
		      	  map = (HashMap)this.ibChargeStrategyMap.get(strategy.getChargeStrategeID());   			           			    			           			    			           			    		
		        }else {
		      	   map = new HashMap();
		      	   this.ibChargeStrategyMap.put(strategy.getChargeStrategeID(),map);
		        }
		        map.put(strategy.getLevel(),strategy);    			

    		}
        }
    }
    /* 根据账户策略重新创建经纪人树
     */
    
    public void recreateIBTree() {
    	synchronized (this.IBACTreeMap) {
    		// Rebuilt from scratch on each call from a snapshot of all account stores, under the
    		// map's monitor rather than accountLock.
    		this.IBACTreeMap.clear();
    		AccountStore[] storeArray = this.getAccountStoreArray();
    		for(int i=0;i<storeArray.length;i++) {
    			AccountStrategy strategy = storeArray[i].getStrategy();
    			// An account whose strategy is marked dead (isDead 1) gets no node here as a
    			// client, though a node can still be created for it below when a live client names
    			// it as broker.
    			if(strategy.getIsDead() == 1) {
    				continue;
    			}
    			Long acid = new Long(strategy.getAccount());
    			IBACTreeNode node = null;
    			// A node may already exist because an earlier client created it as its broker, so
    			// it is reused to keep the clients it has collected.
    			if(this.IBACTreeMap.containsKey(acid)) {
    				node = (IBACTreeNode)this.IBACTreeMap.get(acid);
    			}else {
    				node = new IBACTreeNode();
    				node.setAccount(acid);
    				node.setUserName(strategy.getAeid());
    				this.IBACTreeMap.put(acid,node);
    			}
    			// A link is made only for a positive broker ID whose account store exists;
    			// otherwise the node stays a root. Example: A with no broker and B and C naming A
    			// give nodes A, B and C, with A's clients [B, C] and A as the broker of B and C.
    			if(strategy.getIBAC() > 0) {
    				Long IBAC = new Long(strategy.getIBAC());
    				AccountStore IBACStore = this.getAccountStore(IBAC);
    				if(IBACStore != null) {
    					IBACTreeNode ibNode = null;
    	    			if(this.IBACTreeMap.containsKey(IBAC)) {
    	    				ibNode = (IBACTreeNode)this.IBACTreeMap.get(IBAC);
    	    			}else {
    	    				ibNode = new IBACTreeNode();
    	    				ibNode.setAccount(IBAC);
    	    				ibNode.setUserName(IBACStore.getAeid());
    	    				this.IBACTreeMap.put(IBAC,ibNode);
    	    			}
    	    			//设定经纪人关系
    	    			node.setIB(ibNode);
    	    			ibNode.addClient(node);
    				}
        			
    			}
    		}  		
    	}
    }
    
    /**
     * 获取最早的经纪人（最老的）结构队列
     * @return IBACTreeNode[]
     */
    public IBACTreeNode[] getIBACTreeVec() {
    	synchronized (this.IBACTreeMap) {
    		final ArrayList list = new ArrayList();
    		for(Iterator it = this.IBACTreeMap.values().iterator();it.hasNext();) {
    			IBACTreeNode node = (IBACTreeNode)it.next();
    			// Keeps only roots that have at least one client, so accounts with neither a
    			// broker nor clients are left out.
    			if(node.getIB() == null && !node.getClientList().isEmpty()) {
    				list.add(node);
    			}
    		}
    		return (IBACTreeNode[])list.toArray(new IBACTreeNode[0]);
    	}
    }
    
    /**
     * 获取对应账户的经纪人树
     * @param account long
     * @return IBACTreeNode
     */
    public IBACTreeNode getIBACTreeNode(long account) {
    	synchronized (this.IBACTreeMap) {
    		// The long is boxed to Long to match the map keys; the result is null when the account
    		// has no node.
    		return (IBACTreeNode)this.IBACTreeMap.get(account);
    	}
    }
    
    /**
     * 获取佣金分配顺序结构
     * @param account Long
     * @return Long[] 顺序，第一个直接受益人等，以此类推
     */
    public Long[] getIBSequence(Long account) {
    	IBACTreeNode acNode = null;
    	synchronized (this.IBACTreeMap) {
    		// Only the starting node is fetched under the map's monitor; the upward walk follows
    		// node links outside it.
    		acNode = (IBACTreeNode)this.IBACTreeMap.get(account);
    		if(acNode == null) {
        		return new Long[0];
        	}
    	}
    	final ArrayList list = new ArrayList();
    	// Level 1 is the direct broker, 2 the broker's broker, and so on. The walk stops at the
    	// first ancestor that is missing or fails isIBInLevel, so a higher broker above a failing
    	// one is never reached. Example: C's broker B passes level 1 and B's broker A fails level
    	// 2, giving [B].
    	int level = 1;
    	IBACTreeNode IB = acNode;
    	while(true) {
    		IB = IB.getIB();
    		if(IB != null && 
                    this.isIBInLevel(level,IB,account)) {
    			list.add(IB.getAccount());
    			level++;
    		}else {
    			//没有上级或级别超过限制
    			break;
    		}
    	}
    	return (Long[])list.toArray(new Long[0]);
    }
    
    /**
     * 检查是否匹配此等级
     * @param level int
     * @param node IBACTreeNode
     * @param checkForAccount Long
     * @return boolean
     */
    private boolean isIBInLevel(int level,IBACTreeNode node,Long checkForAccount) {
    	// Each node is judged by its own account's charge strategy at the given level; without a
    	// store or a strategy for that level, it does not qualify.
    	AccountStore store = this.getAccountStore(node.getAccount());
    	if(store == null) {
    	    return false;
    	}
        AccountStrategy strategy = store.getStrategy();
        final IBChargeStrategy IBstrategy = this.getIBChargeStrategy(strategy.getChargeStrategeID(),level);
        if(IBstrategy == null) {
        	return false;
        }
        final int minNum = IBstrategy.getMinClientNum();
        final ArrayList clientList = node.getClientList();
    	// Levels 1 and below count direct clients, returning as soon as the count reaches the
    	// strategy's minimum client number.
    	if(level <= 1) {
    		//求有效用户数 
    		int realSubClientNum = 0;
    		for(int i=0;i<clientList.size();i++) {
    			IBACTreeNode tempsubib = (IBACTreeNode)clientList.get(i);
    			AccountStore stempsubaccountstore = this.getAccountStore(tempsubib.getAccount());
    			if(stempsubaccountstore == null) {
    				//用户没有了 无效
    			    continue;
    		    }else {
    		    	// The account being charged always counts when it is a direct client, whatever
    		    	// its last trade time.
    		    	if(stempsubaccountstore.getAccountID() == checkForAccount) {
    		    	  //算上自己
            		  realSubClientNum++;
            		  if(realSubClientNum >= minNum) {
            		     return true;
            		  }
            		  continue;    		    		
    		    	}
    		    }    			
    			// A day gap of zero or less means every client with an existing store counts.
    			if(IBstrategy.getValidClientDayGap() <= 0) {
    		    	//代表无效天数不限制
    		    	realSubClientNum++;
        		    if(realSubClientNum >= minNum) {
        			  return true;
    		        }    		    	
    		    }else {
    		    	//判断有效天数
    		    	if(stempsubaccountstore.getStrategy().getLastTradeTime() == null ||
    		    		System.currentTimeMillis() - stempsubaccountstore.getStrategy().getLastTradeTime().getTime() > IBstrategy.getValidClientDayGap() * 24 * 3600 * 1000L ) {
    		    		// Clients with no recorded trade time, or whose last trade is older than
    		    		// the gap, are skipped. Example: with a gap of 30 and a minimum of 2, a
    		    		// client that traded 10 days ago counts 1, one with no trade time is
    		    		// skipped, and the charged account counts 2, so the result is true.
    		    		continue;
    		    	}
        		    realSubClientNum++;
        		    if(realSubClientNum >= minNum) {
        			  return true;
        		    }
    		    }
    			
    		}
    		// Reached when the count stayed short, or when the minimum is zero or less, which
    		// passes even with no clients.
    		if(realSubClientNum >= minNum) {
    			 return true;
    		}
    		return false;
    	}else {
    		//可以递归上级经纪人
    		int currentNum = 0;
    		// Higher levels first need at least the minimum number of direct clients. They then
    		// count direct clients that qualify one level lower by their own strategy, so the
    		// check recurses down to level 1.
    		if(clientList.size() < minNum) {
    			return false;
    		}
    		for(int i=0;i<clientList.size();i++) {
    			IBACTreeNode subNode = (IBACTreeNode)clientList.get(i);
    			if(this.isIBInLevel(level - 1,subNode,checkForAccount)) {
    				currentNum++;
    			}else {
    				continue;
    			}
    			// Example at level 2 with a minimum of 2: for clients B, C and D where B and D
    			// pass level 1 and C fails, the result is true once D is counted.
    			if(currentNum >= minNum) {
    				return true;
    			}
    		}
    		if(currentNum >= minNum) {
    			return true;
    		}
    		return false;
    	}
    	
    }
    
    
}
