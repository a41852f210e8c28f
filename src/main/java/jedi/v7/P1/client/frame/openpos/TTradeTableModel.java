/*
 * Backs a Swing table of open CFD positions: it stores only ticket numbers and looks up each trade
 * in the user document whenever a row is read. It has two modes: one row per ticket, or, when
 * integrate is on, one summary row per instrument, account and buy/sell side, rebuilt by
 * updateIntegrateInfo from the current tickets. Quote updates repaint the matching rows, or
 * rebuild the summaries, and setIntegrate swaps the column layout. Every mutator runs its work on
 * the event dispatch thread: a call from another thread blocks in invokeAndWait and re-enters the
 * same method there.
 */
package jedi.v7.P1.client.frame.openpos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.TableConstant;
import jedi.v7.P1.client.frame.component.PageTableModel;
import jedi.v7.P1.client.frame.price.QuoteReceiver;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.FreshUIInterface;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.BasicCurrency;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.UserDoc;
import jedi.v7.trade.service.doc.util.DocUtil;

public class TTradeTableModel extends PageTableModel  implements QuoteReceiver, FreshUIInterface, TableConstant{
	
	/**
	 * Ticket numbers in ascending order, kept sorted by addTTrade4CFD; row i of the unpaged table
	 * is ticketList[i]. A ticket whose trade has left UserDoc still takes a row but reads as null.
	 */
	private List<Long> ticketList=new ArrayList<Long> ();
	/**
	 * 是否持仓汇总
	 */
	private boolean integrate=false;
	
	/**
	 * Sorted summary keys that fix the order of summary rows; integrateMap maps each key to its
	 * node. updateIntegrateInfo replaces both together.
	 */
	private List<String> integrateKeyVec=new ArrayList<String>();
	private Map<String, TradeIntegrateNode> integrateMap=new HashMap<String, TradeIntegrateNode>();
	
	/**
	 * 表头
	 */
	private String[] tableHeaders=new String[0];
	
	/**
	 * Only the value "Normal" adds the commission columns; a null constructor argument keeps this
	 * default.
	 */
	private String modelType = "Normal";
	
	public TTradeTableModel( boolean pagable, String modelType) {
		super(pagable);
		
		if(modelType!=null){
			this.modelType = modelType;
		}
		
		// integrate is still false here, so a new model always starts with the per-ticket column
		// layout.
		tableHeaders = getTableHeaders();
	}
	
	public String getModelType() {
		return modelType;
	}
	
	/**
	 * Builds instrument_account_side. For example instrument ABC, account 1001, buy gives
	 * "ABC_1001_true". Sorting compares these as text, so rows order by instrument, then account
	 * digits as text ("1001" before "999"), then sell ("false") before buy.
	 */
	public static String createIntegrateNodeKey(TradeIntegrateNode accountProfitIntegrateNode) {
		return accountProfitIntegrateNode.getInstrument()+"_"+accountProfitIntegrateNode.getAccount()+"_"+accountProfitIntegrateNode.isBuysell();
	}

	

	public boolean isIntegrate() {
		return integrate;
	}
	
	/**
	 * Collects the distinct accounts of resolvable tickets, gathers each account's trades,
	 * aggregates them per instrument and side, and then publishes the sorted keys and nodes. Each
	 * account pass rescans the whole ticket list, and tickets with no trade are skipped.
	 */
	public void updateIntegrateInfo() {
		HashMap<Long, List<TTrade4CFD>> accMap=new HashMap<Long, List<TTrade4CFD>>();
		
		HashSet<Long> accSet=new HashSet<Long>();
		for (int i = 0; i <ticketList.size(); i++) {
			TTrade4CFD trade=(UserDoc.getUserDoc().getTrade4CFD(ticketList.get(i)));
			if(trade!=null){
				accSet.add(trade.getAccount());
			}
		}
		Long[] accArray = accSet.toArray(new Long[0]);
		for (int i = 0; i < accArray.length; i++) {
			List<TTrade4CFD> accTradeList=new ArrayList<TTrade4CFD>();
			for (int j = 0; j < ticketList.size(); j++) {
				TTrade4CFD trade=UserDoc.getUserDoc().getTrade4CFD(ticketList.get(j));
				if(trade!=null && trade.getAccount()==accArray[i]){
					accTradeList.add(trade);
				}
			}
			accMap.put(accArray[i], accTradeList);
		}
		
		ArrayList<String> keyVec=new ArrayList<String>();
		Map<String, TradeIntegrateNode> inteMap=new HashMap<String, TradeIntegrateNode>();
		for (int i = 0; i < accArray.length; i++) {
			List<TTrade4CFD> accTradeList = accMap.get(accArray[i]);
			TradeIntegrateNode[] tradeNodes = statTrade4CFDByInstrument( accTradeList);
			if(tradeNodes!=null){
				for (int j = 0; j < tradeNodes.length; j++) {
					String key = createIntegrateNodeKey(tradeNodes[j]);
					inteMap.put(key, tradeNodes[j]);
					keyVec.add(key);
				}
			}
		}
		
		// The old list and map are swapped for fully built new ones, so getValueAt never sees
		// half-built summary data.
		Collections.sort(keyVec);
		integrateKeyVec=keyVec;
		integrateMap=inteMap;
		fireTableDataChanged();
	}
	
	
	@Override
	public String getColumnName(int column) {
		// Reads the layout built by getTableHeaders; a column past its length throws.
		return tableHeaders[column];
	}
	
	
	/**
	 * Per-ticket layout: 19 columns when modelType is "Normal", 15 otherwise. Float PL, commission
	 * and rollover each appear twice, plain and with a currency suffix. Summary layout: 8 columns
	 * for "Normal", 7 otherwise. The suffix is "(short name)" of the default account's basic
	 * currency, or empty when SystemDoc has no such currency.
	 */
	private String[] getTableHeaders(){
		List<String> headers=new ArrayList<String>();
		AccountStore accStore=null;
		BasicCurrency bc=null;
		if (!isIntegrate()) {
			headers.add(Lang.TableHeader_Instrument);
			headers.add(Lang.TableHeader_OrderID);
			headers.add(Lang.TableHeader_Account);
			headers.add(Lang.TableHeader_Lots);
			headers.add(Lang.TableHeader_TradeType);
			headers.add(Lang.TableHeader_OpenPrice);
			headers.add(Lang.TableHeader_MktPrice);
			headers.add(Lang.TableHeader_Stop);
			headers.add(Lang.TableHeader_StopMove);
			headers.add(Lang.TableHeader_Limit);
			headers.add(Lang.TableHeader_BalanceCurrency);
			headers.add(Lang.TableHeader_FloatPL);
			{
				accStore = (CommDataUtil.getDefaultAccountStore());
				bc = (SystemDoc.getSystemDoc().getBasicCurrency(accStore.getBasicCurrency()));
				headers.add(Lang.TableHeader_FloatPL + (bc==null? "" :  ("(" + bc.getShortName() + ")")));
			}
			if (modelType.equals("Normal")) {
				headers.add(Lang.TableHeader_Commision);
				{
					accStore = (CommDataUtil.getDefaultAccountStore());
					bc = (SystemDoc.getSystemDoc().getBasicCurrency(accStore.getBasicCurrency()));
					headers.add(Lang.TableHeader_Commision + (bc==null? "" : ("(" + bc.getShortName() + ")")));
				}
			}
			headers.add(Lang.TableHeader_Rollover);
			{
				accStore = (CommDataUtil.getDefaultAccountStore());
				bc = (SystemDoc.getSystemDoc().getBasicCurrency(accStore.getBasicCurrency()));
				headers.add(Lang.TableHeader_Rollover + (bc == null ? "" : ("(" + bc.getShortName() + ")")));
			}
			headers.add(Lang.TableHeader_UsedMargin);
			headers.add(Lang.TableHeader_OpenTime);
		} else {
			headers.add(Lang.TableHeader_Instrument);
			headers.add(Lang.TableHeader_Account);
			headers.add(Lang.TableHeader_Lots_Stat);
			headers.add(Lang.TableHeader_OpenPrice_Stat);
			headers.add(Lang.TableHeader_MktPrice_Stat);
			{
				accStore = (CommDataUtil.getDefaultAccountStore());
				bc = (SystemDoc.getSystemDoc().getBasicCurrency(accStore.getBasicCurrency()));
				headers.add(Lang.TableHeader_FloatPL_Stat + (bc == null ? "" : ("(" + bc.getShortName() + ")")));
			}
			if (modelType.equals("Normal")) {
				{
					accStore = (CommDataUtil.getDefaultAccountStore());
					bc = (SystemDoc.getSystemDoc().getBasicCurrency(accStore.getBasicCurrency()));
					headers.add(Lang.TableHeader_Commision_Stat + (bc==null? "" : ("(" + bc.getShortName() + ")")));
				}
			}
			{
				accStore = (CommDataUtil.getDefaultAccountStore());
				bc = (SystemDoc.getSystemDoc().getBasicCurrency(accStore.getBasicCurrency()));
				headers.add(Lang.TableHeader_Rollover_Stat + (bc==null? "" : ("(" + bc.getShortName() + ")")));
			}
		}
		return headers.toArray(new String[0]);
	}
	
	
	/**
	 * Aggregates one account's trades per instrument, with buy (getBuySell()==1) and sell (==0)
	 * handled separately; trades with any other side value are ignored. Lots are summed. Open
	 * price is lot-weighted: 1 lot at 1.2 plus 3 lots at 1.4 gives (1.2+4.2)/4 = 1.35. Float PL
	 * and rollover are converted from the instrument's currency, and commission from its own
	 * currency, into the account's basic currency. Returns null only for a null list.
	 */
	private TradeIntegrateNode[] statTrade4CFDByInstrument(List accTradeList) {
		if(accTradeList !=null){
			ArrayList tradeNodeList=new ArrayList();
			HashMap instruMap =new HashMap();
			HashSet instruSet =new HashSet();
			for (int i = 0; i < accTradeList.size(); i++) {
				Object obj = accTradeList.get(i);
				if(obj instanceof TTrade4CFD){
					instruSet.add(((TTrade4CFD)obj).getInstrument());
				}
			}
			String[] instruArray = (String[]) instruSet.toArray(new String[0]);
			for (int i = 0; i < instruArray.length; i++) {
				ArrayList instruTradeList=new ArrayList();
				for (int j = 0; j < accTradeList.size(); j++) {
					Object obj = accTradeList.get(j);
					if(obj instanceof TTrade4CFD){
						if(((TTrade4CFD)obj).getInstrument().equalsIgnoreCase(instruArray[i])){
							instruTradeList.add(obj);
						}
					}
				}
				instruMap.put(instruArray[i], instruTradeList);
			}
			TradeIntegrateNode inteNode;
			// buy side (getBuySell() == 1)
			for (int i = 0; i < instruArray.length; i++) {
				List instruTradeList = (List) instruMap.get(instruArray[i]);
				long account=0;
				double lots=0;
				double floatPL=0;
				double openPrice=0;
				double rollover = 0;
				double commision = 0;
				for (int j = 0; j < instruTradeList.size(); j++) {
					Object obj = instruTradeList.get(j);
					if(obj instanceof TTrade4CFD){
						if(((TTrade4CFD)obj).getBuySell()==1){
							String accCur = UserDoc.getUserDoc().getAccountStore(((TTrade4CFD)obj).getAccount()).getBasicCurrency();
							String basicCur = UserDoc.getUserDoc().getAccountStore(((TTrade4CFD)obj).getAccount()).getBasicCurrency();
							String currency = InstrumentDoc.getInstrumentDoc().getInstrument(((TTrade4CFD)obj).getInstrument()).getCurrencyName();
							try {
								// A failed conversion is swallowed, so that amount is dropped
								// while the trade's lots and price still count.
								floatPL += DocUtil.exchangeToBalanceMoney(currency, ((TTrade4CFD)obj).get_floatPL(), basicCur, ((TTrade4CFD)obj).getAccount());
							} catch (Exception e) {}
							account=((TTrade4CFD)obj).getAccount();
							lots+=((TTrade4CFD)obj).getLots();
							openPrice+=(((TTrade4CFD)obj).getOpenPrice()*((TTrade4CFD)obj).getLots());
							try {
								rollover += DocUtil.exchangeToBalanceMoney(currency, ((TTrade4CFD)obj).getRollover(), accCur, ((TTrade4CFD)obj).getAccount());
							} catch (Exception e) {}
							try {
								commision += DocUtil.exchangeToBalanceMoney(((TTrade4CFD)obj).getCommision_currency(), ((TTrade4CFD)obj).getCommision_4Open(), accCur, ((TTrade4CFD)obj).getAccount());
							} catch (Exception e) {}
						}
					}
				}
				// account stays 0 when no trade of this side exists, so no node is made and the
				// 0/0 price division is avoided.
				if(account>0){
					openPrice = openPrice / lots;
					inteNode=new TradeIntegrateNode();
					inteNode.setAccount(account);
					inteNode.setFloatPL(floatPL);
					inteNode.setInstrument(instruArray[i]);
					inteNode.setLots(lots);
					inteNode.setOpenPrice(openPrice);
					inteNode.setRollover(rollover);
					inteNode.setCommision(commision);
					inteNode.setBuysell(true);
					tradeNodeList.add(inteNode);
				}
			}
			// sell side (getBuySell() == 0)
			for (int i = 0; i < instruArray.length; i++) {
				List instruTradeList = (List) instruMap.get(instruArray[i]);
				long account=0;
				double lots=0;
				double floatPL=0;
				double rollover = 0;
				double openPrice=0;
				double commision = 0;
				for (int j = 0; j < instruTradeList.size(); j++) {
					Object obj = instruTradeList.get(j);
					if(obj instanceof TTrade4CFD){
						if(((TTrade4CFD)obj).getBuySell()==0){
							
							String accCur = UserDoc.getUserDoc().getAccountStore(((TTrade4CFD)obj).getAccount()).getBasicCurrency();
							String basicCur = UserDoc.getUserDoc().getAccountStore(((TTrade4CFD)obj).getAccount()).getBasicCurrency();
							String currency = InstrumentDoc.getInstrumentDoc().getInstrument(((TTrade4CFD)obj).getInstrument()).getCurrencyName();
							try {
								floatPL += DocUtil.exchangeToBalanceMoney(currency, ((TTrade4CFD)obj).get_floatPL(), basicCur, ((TTrade4CFD)obj).getAccount());
							} catch (Exception e) {}
							account=((TTrade4CFD)obj).getAccount();
							lots+=((TTrade4CFD)obj).getLots();
							openPrice+=(((TTrade4CFD)obj).getOpenPrice()*((TTrade4CFD)obj).getLots());
							try {
								rollover += DocUtil.exchangeToBalanceMoney(currency, ((TTrade4CFD)obj).getRollover(), accCur, ((TTrade4CFD)obj).getAccount());
							} catch (Exception e) {
							}
							try {
								commision += DocUtil.exchangeToBalanceMoney(((TTrade4CFD)obj).getCommision_currency(), ((TTrade4CFD)obj).getCommision_4Open(), accCur, ((TTrade4CFD)obj).getAccount());
							} catch (Exception e) {}
						}
					}
				}
				if(account>0){
					openPrice=openPrice/lots;
					inteNode=new TradeIntegrateNode();
					inteNode.setAccount(account);
					inteNode.setFloatPL(floatPL);
					inteNode.setInstrument(instruArray[i]);
					inteNode.setLots(lots);
					inteNode.setOpenPrice(openPrice);
					inteNode.setRollover(rollover);
					inteNode.setCommision(commision);
					inteNode.setBuysell(false);
					tradeNodeList.add(inteNode);
				}
			}
			// Buy nodes come before sell nodes here, but updateIntegrateInfo re-sorts by key
			// afterwards.
			return (TradeIntegrateNode[]) tradeNodeList.toArray(new TradeIntegrateNode[0]);
		}
		return null;
	}

	/**
	 * Does nothing when the mode is unchanged. The structure event makes the table rebuild its
	 * columns from the new headers. Switching off leaves the old summary data in place, but it is
	 * unused because getAllRows and getValueAt then read ticketList.
	 */
	public void setIntegrate(boolean bol) {
		if(integrate==bol){
			return;
		}
		integrate=bol;
		tableHeaders = getTableHeaders();
		fireTableStructureChanged();
		if(bol){
			updateIntegrateInfo();
		}
	}
	
	
	@Override
	public void resetModel() {
		// Off the event thread the caller blocks until the reset has run; an interrupt or an
		// exception inside the reset is printed and swallowed.
		if(SwingUtilities.isEventDispatchThread()){
			// The ticket list and the summary rows are both cleared.
			ticketList.clear();
			integrateKeyVec.clear();
			integrateMap.clear();
			fireTableDataChanged();
		}else{
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					
					@Override
					public void run() {
						resetModel();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	
	/**
	 * Walks backwards so each removal does not shift indices not yet visited. Tickets whose trade
	 * no longer exists in UserDoc are dropped too, whatever their account.
	 */
	public void removeOrderIDByAccount(final long account, final boolean needRefresh) {
		final long tempAccount=account;
		final boolean tempNeedRefresh=needRefresh;
		if(SwingUtilities.isEventDispatchThread()){
			for (int i = ticketList.size()-1; i >=0; i--) {
				TTrade4CFD trade = UserDoc.getUserDoc().getTrade4CFD(ticketList.get(i));
				if(trade!=null){
					if(trade.getAccount()==tempAccount){
						ticketList.remove(i);
					}
				}else{
					ticketList.remove(i);
				}
			}
			// The rebuild fires a data-changed event of its own, even when needRefresh is false.
			if(isIntegrate()){
				updateIntegrateInfo();
			}
			if(needRefresh){
				fireTableDataChanged();
			}
		}else{
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					
					@Override
					public void run() {
						removeOrderIDByAccount(tempAccount, tempNeedRefresh);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns a new set of the distinct instruments of resolvable tickets; recQuoteData uses it to
	 * decide whether a summary rebuild is needed.
	 */
	public Set<String> getInstruments() {
		HashSet<String> set=new HashSet<String>();
		for(long ticket:ticketList){
			TTrade4CFD trade = UserDoc.getUserDoc().getTrade4CFD(ticket);
			if(trade!=null){
				set.add(trade.getInstrument());
			}
		}
		return set;
	}

	/**
	 * A known ticket only repaints its row, and only when that row is on the shown page. A new
	 * ticket is inserted in sorted order, and the page and row counts are reported.
	 */
	public void addTTrade4CFD(final TTrade4CFD openPos,final boolean needRefresh) {
		final TTrade4CFD tempOpenPos=openPos;
		final boolean tempNeedRefresh=needRefresh;
		if(SwingUtilities.isEventDispatchThread()){
			int index = ticketList.indexOf(tempOpenPos.getTicket());
			if(index>=0){
				if(!isIntegrate()){
					// currentPage is treated as zero-based: with pageRows 20 on page 2, ticket
					// index 43 is row 3.
					int row = pagable ? index - currentPage*pageRows : index;
					if(row>=0 && row<getRowCount())
						fireTableRowsUpdated(row, row);
				}
			}else{
				boolean bol = false;
				int origPageNum = getPageNum();
				// Marks the case where the shown page is the last one and only partly filled, so
				// the new ticket may land on it and the whole page must be redrawn.
				if(!isIntegrate() && getPageNum()==(currentPage+1) && (getAllRows()%pageRows != 0) )
					bol = true;
				ticketList.add(tempOpenPos.getTicket());
				// Sorting can place the new ticket mid-list. With [5,9], adding 7 gives pos 1,
				// which shifts later rows, so the whole table is refreshed. Adding 12 gives pos 2,
				// the last index, so only a row insert is fired.
				Collections.sort(ticketList);
				int pos = ticketList.indexOf(tempOpenPos.getTicket());
				if(!isIntegrate()){
					if(origPageNum != getPageNum())
						pageNumChanged(getPageNum());
					rowsNumChanged(getAllRows());
					if(bol && needRefresh)
						fireTableDataChanged();
					if(needRefresh && pos == ticketList.size()-1)
						fireTableRowsInserted(ticketList.size()-1, ticketList.size()-1);
					else if(needRefresh)
						fireTableDataChanged();
				}
			}
			// In summary mode the rebuild already fires data-changed; needRefresh adds a second
			// event.
			if(isIntegrate()){
				updateIntegrateInfo();
				if(needRefresh){
					fireTableDataChanged();
				}
			}
		}else{
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					
					@Override
					public void run() {
						addTTrade4CFD(tempOpenPos,tempNeedRefresh);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Every cell is read-only.
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}
	
	@Override
	public int getColumnCount() {
		return tableHeaders.length;
	}

	@Override
	public void addData(Object data,boolean needRefresh) {
		// Anything other than a TTrade4CFD is ignored without error.
		if(data instanceof TTrade4CFD)
			addTTrade4CFD((TTrade4CFD) data, needRefresh);
	}

	@Override
	public int getAllRows() {
		// Counts every row across all pages: summary keys in summary mode, tickets otherwise.
		if(integrate){
			return integrateKeyVec.size();
		}else{
			return ticketList.size();
		}
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Returns the whole row object, a TTrade4CFD or a TradeIntegrateNode, for every column, so
		// the renderer picks the field by column. The absolute index is
		// currentPage*pageRows+rowIndex. Any failure, such as an index past the list, yields null.
		try {
			if(!isIntegrate()){
				if(pagable)
					return UserDoc.getUserDoc().getTrade4CFD(ticketList.get(currentPage*pageRows+rowIndex));
				else
					return UserDoc.getUserDoc().getTrade4CFD(ticketList.get(rowIndex));
			}else{
				if(pagable){
					return integrateMap.get(integrateKeyVec.get(currentPage*pageRows+rowIndex));
				}else{
					return integrateMap.get(integrateKeyVec.get(rowIndex));
				}
			}
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public Class<TTrade4CFD> getColumnClass(int col) {
		return TTrade4CFD.class;
	}

	@Override
	public void recQuoteData(final QuoteData quoteData) {
		if (quoteData == null) {
			return;
		}
		final QuoteData tempQuoteData=quoteData;
		final String instrument; 
		instrument = quoteData.getInstrument();
		
		if(SwingUtilities.isEventDispatchThread()){
			if(!isIntegrate()){
				for (int i = 0; i < ticketList.size(); i++) {
					TTrade4CFD trade = UserDoc.getUserDoc().getTrade4CFD(ticketList.get(i) );
					if(trade!=null && trade.getInstrument().equals(instrument)){
						int row = pagable ? i - currentPage*pageRows : i;
						if(row>=0 && row<getRowCount())
							fireTableRowsUpdated(row, row);
					}
				}
			}else{
				Set<String> instruments = getInstruments();
				if(instruments.contains(instrument)){
					updateIntegrateInfo();
				}
			}
		}else{
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					
					@Override
					public void run() {
						recQuoteData(tempQuoteData);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
	public void freshUI() {
		// Repaints every row count reported by getRowCount; with zero rows this fires the range 0
		// to -1.
		fireTableRowsUpdated(0, getRowCount()-1);
	}
	
	@Override
	public int[] getFixColumns() {
		// Pins the first three columns: instrument, order ID and account in ticket mode, or
		// instrument, account and lots in summary mode.
		int[] columns = new int[3];
		
		columns[0] = 0;
		columns[1] = 1;
		columns[2] = 2;
		
		return columns;
	}

}
