/*
 * Renders the cells of a trade table whose rows hold an account number (Long), an open position
 * (TTrade4CFD) or a pending order (TOrders4CFD). The public getTableCellRendererComponentWithID
 * dispatches on the value's type to a private overload for that row kind. Each overload first
 * calls the matching convertToText to build the string for the column ID, then shows it either on
 * a shared toggle button or on the renderer's own label. One button, one summary panel and one
 * checkbox are reused for every cell, so each call resets their text, icon, font and foreground
 * before returning them. Market-price cells are coloured by comparing the current quote with the
 * last stored quote for the instrument.
 */
package jedi.v7.P1.client.frame.trade1;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.GradientToggleButton;
import jedi.v7.P1.client.frame.price.QuoteDataStore;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.P1.client.util.IconUtil;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.client.station.api.util.PriceUtil;
import jedi.v7.comm.datastruct.DB.BasicCurrency;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.station.comm.IDs.TradeTableConstant;
import jedi.v7.station.comm.ui.table.JediFilterableSortTable;
import jedi.v7.station.comm.ui.table.render.JediAbstractTableCellRender;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.UserDoc;
import jedi.v7.trade.service.doc.util.DocUtil;

/**
 * The renderer itself is the plain text component for most columns: overloads call setText,
 * setIcon and setHorizontalAlignment on this and return it.
 */
public class TradeTableRenderer extends JediAbstractTableCellRender implements TradeTableConstant{
	/**
	 * The single button drawn for account, instrument, limit, stop, stop-move and market-price
	 * cells. Because every such cell reuses it, each overload sets its text, alignment and
	 * foreground on every call.
	 */
	private GradientToggleButton button;
	
	/**
	 * origFont is the default cell font. statFont is its bold variant, used only by the account
	 * summary bar, and stays null when origFont is null.
	 */
	private Font statFont, origFont;	
	
	/**
	 * Returned for Long rows, with an account-status icon on the left and statLabel in the centre.
	 */
	private JPanel statPanel;
	private TextLabelCell statLabel = new TextLabelCell();	
	
	private JCheckBox selectedBox;//被选中时的对号小图标

	/**
	 * Turns an account number into the text of the account summary bar.
	 */
	private TradeTableMiddleBarFormatter middleBarFormat = new TradeTableMiddleBarFormatter();	
	
	
	public TradeTableRenderer() {
		super();
		
		initComponent();
	}
		
	/**
	 * Builds the shared components once. statLabel already exists from its field initializer, so
	 * createStatPanel can add it here.
	 */
	private void initComponent(){
		button = new GradientToggleButton();
		JEDIUIUtil.initJEDIToggleButtonColor(button);
		button.setMargin(new Insets(0, 1, 0, 1));
		button.setLabelMargin(new Insets(0, 0, 0, 0));
		button.setBorder(null);
		
		origFont = ClientFont.Font_DefaultTableCellRenderer;
		if(origFont != null)
			statFont = (origFont != null ? origFont.deriveFont(Font.BOLD) : origFont);
		
		statPanel = createStatPanel();
		
		selectedBox = new JCheckBox();
		selectedBox.setOpaque(false);
		selectedBox.setMargin(new Insets(0, 1, 0, 0));
	}
	
	/**
	 * Re-applies the theme colours to the shared button.
	 */
	public void updateColor(){
		JEDIUIUtil.initJEDIToggleButtonColor(button);
	}
	
	private JPanel createStatPanel(){
		// The 4-pixel horizontal gap separates the icon from the text. statLabel is added with no
		// constraint, so BorderLayout places it in CENTER.
		JPanel container = new JPanel(new BorderLayout(4, 0));
		
		JLabel iconLabel = new JLabel(IconImageFactory.getImageIcon(ClientImage.Icon_AccounStatusShow));
		container.add(iconLabel, BorderLayout.WEST);
		
		container.add(statLabel);		
		
		return container;
	}
	
	/**
	 * 是否更新该行
	 */
	private boolean isNeedFlash(QuoteData origQuoteData, QuoteData quote, boolean buysell){
		// Returns true only when both quotes exist, their quote times differ, and the chosen side
		// moved by more than 0.00001. buysell true compares ask and false compares bid. Example: a
		// bid going from 1.23450 to 1.23452 with a new time differs by 0.00002, giving true. A
		// move of 0.000005, or an unchanged quote time, gives false.
		if(origQuoteData == null || quote == null) return false;
		
		if(origQuoteData.getQuoteTime() != quote.getQuoteTime()){
			if(buysell){
				if(Math.abs(quote.getAsk() - origQuoteData.getAsk()) > 0.00001)
					return true;
				return false;
			}
			else{
				if(Math.abs(quote.getBid() - origQuoteData.getBid()) > 0.00001)
					return true;
				return false;
			}
		}
		return false;
	}
	
	/**
	 * The label's font and the button's icon are reset before dispatch because the button may
	 * still carry an instrument icon from an earlier cell. Values other than Long, position or
	 * order return this with its text unchanged.
	 */
	public Component getTableCellRendererComponentWithID(JLabel label, JediFilterableSortTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column,String columnID) {
		label.setFont(origFont);
		
		button.setIcon(null);
		if(value instanceof Long){
			return getTableCellRendererComponentWithID(label, table, (Long)value, isSelected, hasFocus, row, column, columnID);
		}
		else if(value instanceof TTrade4CFD){
			return getTableCellRendererComponentWithID(label, table, (TTrade4CFD)value, isSelected, hasFocus, row, column, columnID);
		}
		else if(value instanceof TOrders4CFD){
			return getTableCellRendererComponentWithID(label, table, (TOrders4CFD)value, isSelected, hasFocus, row, column, columnID);
		}
		else{
			return this;
		}
	}
	
	/**
	 * Account rows become the summary bar. The bold font and the stat background go on both the
	 * label and the panel so the bar's colour is uniform.
	 */
	private Component getTableCellRendererComponentWithID(JLabel label, JediFilterableSortTable table, Long account, boolean isSelected, boolean hasFocus,
			int row, int column,String columnID) {
		statLabel.setFont(statFont);
		
		statLabel.setBackground(ClientColor.Color_PositonStatBg);
		statPanel.setBackground(ClientColor.Color_PositonStatBg);
		
		statLabel.setText(middleBarFormat.format(account));
		
		return statPanel;
	}

	/**
	 * Maps a column ID to the display text for an open position. Unknown IDs give "". Columns
	 * ending in _BalanceCurrency convert the amount into the account's base currency with
	 * DocUtil.exchangeToBalanceMoney.
	 */
	public String convertToText(TTrade4CFD openPosition, String columnID) {
		String text = "";
		if(columnID.equals("Account")){
			text = openPosition.getAccount()+"";
		}
		else if(columnID.equals("BalanceCurrency")){
			text = CommDataUtil.getCurrencyShortName(openPosition.getInstrument());
		}
		else if(columnID.equals("Commision")){
			BasicCurrency basicCur = SystemDoc.getSystemDoc().getBasicCurrency(openPosition.getCommision_currency());
			// Shows "Err" when the system document has no BasicCurrency for the commission
			// currency.
			if(basicCur == null)
				text = "Err";
			else
				text = DecimalUtil.formatMoney(openPosition.getCommision_4Open(), openPosition.getCommision_currency());
		}
		else if(columnID.equals("Commision_BalanceCurrency")){
			String accCur = UserDoc.getUserDoc().getAccountStore(openPosition.getAccount()).getBasicCurrency();
			try {
				double money = DocUtil.exchangeToBalanceMoney(openPosition.getCommision_currency(), openPosition.getCommision_4Open(), accCur, openPosition.getAccount());
				text = DecimalUtil.formatMoney(money, accCur);
			}catch(Exception e){}
		}
		else if(columnID.equals("ExpireTime")){
			text = "";
		}
		else if(columnID.equals("FloatPL")){
			// Floating P/L is shown only once the position has been fixed; before that the cell
			// reads "--".
			if(openPosition.is_hasBeenFixed()){
				String currency = InstrumentDoc.getInstrumentDoc().getInstrument(openPosition.getInstrument()).getCurrencyName();
				text = DecimalUtil.formatMoney(openPosition.get_floatPL(), currency);
			}
			else{
				text = "--";
			}
		}
		else if(columnID.equals("FloatPL_BalanceCurrency")){
			if(openPosition.is_hasBeenFixed()){
				String currency = InstrumentDoc.getInstrumentDoc().getInstrument(openPosition.getInstrument()).getCurrencyName();
				String basicCur = UserDoc.getUserDoc().getAccountStore(openPosition.getAccount()).getBasicCurrency();
				// Unlike the other converted columns, a failed conversion here leaves money at 0,
				// so a formatted zero is shown instead of a blank.
				double money = 0;
				try {
					money = DocUtil.exchangeToBalanceMoney(currency, openPosition.get_floatPL(), basicCur, openPosition.getAccount());
				}catch(Exception e){}
				text = DecimalUtil.formatMoney(money, basicCur);
			}
			else{
				text = "--";
			}
		}
		else if(columnID.equals("Instrument")){
			text = (GlobeParamSet.getInstrumentTag(openPosition.getInstrument()));
		}
		else if(columnID.equals("Limit")){
			// Limit, Stop and StopMove come from the linked order found by getCorOrderID. They
			// stay blank when there is no link (id not above 0), when the order is not found, or
			// when the value is not above 0.00001.
			if(openPosition.getCorOrderID() > 0){//有IfDone
				TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(openPosition.getCorOrderID());
				if(orderCFD != null){
					if(orderCFD.getLimitPrice() > 0.00001)
						text = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(openPosition.getInstrument()).formatPrice(orderCFD.getLimitPrice());
				}
			}
		}
		else if(columnID.equals("Stop")){
			if(openPosition.getCorOrderID() > 0){//有IfDone
				TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(openPosition.getCorOrderID());
				if(orderCFD != null){
					if(orderCFD.getCurrentStopPrice() > 0.00001)
						text = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(openPosition.getInstrument()).formatPrice(orderCFD.getCurrentStopPrice());
				}
			}
		}
		else if(columnID.equals("Lots")){
			// buySell 1 gives "+" and any other value gives "-". For example, a buy of 1.5 lots
			// shows "+" followed by the formatted 1.5.
			text = (openPosition.getBuySell() == 1 ? "+" : "-") + DecimalUtil.formatTradeUnits(openPosition.getLots());
		}
		else if(columnID.equals("MktPrice")){
			QuoteData quoteData = InstrumentDoc.getInstrumentDoc().getQuoteData(openPosition.getInstrument());
			if(quoteData != null){
				// buySell 1 shows the bid. Any other value shows the ask after PriceUtil shifts it
				// for this account and instrument.
				double price = (openPosition.getBuySell() == 1 ? 
						quoteData.getBid() 
						: PriceUtil.getShiftedAskPrice(quoteData.getAsk(), openPosition.getAccount(), openPosition.getInstrument()));
				text = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(openPosition.getInstrument()).formatPrice(price);
			}
		}
		else if(columnID.equals("OpenPrice")){
			text = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(openPosition.getInstrument()).formatPrice(openPosition.getOpenPrice());
		}
		else if(columnID.equals("OpenTime")){
			text = TimeUtil.formatToDBTime(openPosition.getOpenTime());
		}
		else if(columnID.equals("OrderID")){
			// Formats as ticket(split), e.g. ticket 1234 split 2 gives "1234(2)".
			text = openPosition.getTicket() + "("+openPosition.getSplitNo()+")";
		}
		else if(columnID.equals("Rollover")){
			String currency = InstrumentDoc.getInstrumentDoc().getInstrument(openPosition.getInstrument()).getCurrencyName();
			text = DecimalUtil.formatMoney(openPosition.getRollover(), currency);
		}
		else if(columnID.equals("Rollover_BalanceCurrency")){
			String currency = InstrumentDoc.getInstrumentDoc().getInstrument(openPosition.getInstrument()).getCurrencyName();
			String accCur = UserDoc.getUserDoc().getAccountStore(openPosition.getAccount()).getBasicCurrency();
			try {
				double money = DocUtil.exchangeToBalanceMoney(currency, openPosition.getRollover(), accCur, openPosition.getAccount());
				text = DecimalUtil.formatMoney(money, accCur);
			}catch(Exception e){}
		}
		else if(columnID.equals("StopMove")){
			if(openPosition.getCorOrderID() > 0){//有IfDone
				TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(openPosition.getCorOrderID());
				if(orderCFD != null){
					if(orderCFD.getStopMoveGap() > 0.00001)
						text = orderCFD.getStopMoveGap()+"";
				}
			}
		}
		else if(columnID.equals("TradeType")){
			text = (openPosition.getBuySell() == 1 ? Lang.CommLabel_Buy : Lang.CommLabel_Sell);
		}
		else if(columnID.equals("UsedMargin")){
			String currency = InstrumentDoc.getInstrumentDoc().getInstrument(openPosition.getInstrument()).getCurrencyName();
			text = DecimalUtil.formatMoney(openPosition.get_marginOccupied4OpenTrade(), currency);
		}
		else if(columnID.equals("UsedMargin_BalanceCurrency")){
			String currency = InstrumentDoc.getInstrumentDoc().getInstrument(openPosition.getInstrument()).getCurrencyName();
			String accCur = UserDoc.getUserDoc().getAccountStore(openPosition.getAccount()).getBasicCurrency();
			try {
				double money = DocUtil.exchangeToBalanceMoney(currency, openPosition.get_marginOccupied4OpenTrade(), accCur, openPosition.getAccount());
				text = DecimalUtil.formatMoney(money, accCur);
			}catch(Exception e){}
		}
		return text;
	}
	
	/**
	 * The listed identifier, price and time columns are centred. Every other ID, including unknown
	 * ones, is right-aligned so amounts line up.
	 */
	private int getHorizontalRendererAlignment(String columnID){
		if(columnID.equals("OrderID")
				|| columnID.equals("Instrument")
				|| columnID.equals("TradeType")
				|| columnID.equals("OpenPrice")
				|| columnID.equals("MktPrice")
				|| columnID.equals("Limit")
				|| columnID.equals("Stop")
				|| columnID.equals("StopMove")
				|| columnID.equals("ExpireTime")
				|| columnID.equals("OpenTime"))
			return SwingConstants.CENTER;
				
		return SwingConstants.RIGHT;
	}

	private Component getTableCellRendererComponentWithID(JLabel label,
			JediFilterableSortTable table, TTrade4CFD trade, boolean isSelected,
			boolean hasFocus, int row, int column, String columnID) {
		// The table passed in must be a TradeTable, because selection state is read from it below.
		TradeTable tradeTable = (TradeTable)table;
		
		Component comp = this;
		
		String text = convertToText(trade, columnID);
		
		// The icon test uses the model index, so the instrument icon follows the model's first
		// column even after columns are reordered.
		int columnIndex = table.convertColumnIndexToModel(column);
		
		// Resets the shared button so colours and fonts from the previous cell do not carry over.
		button.setForeground(Color.BLACK);
		button.setFont(origFont);	    
		
		if(columnID.equals("Account")
			    || columnID.equals("Instrument")
				|| columnID.equals("Limit")
				|| columnID.equals("Stop")
				|| columnID.equals("StopMove")){
				comp = this.button;
				button.setText(text);
				// The icon is set on every call, including to null, because the button is shared.
				button.setIcon(columnIndex == 0 ? IconUtil.getTradeIcon(trade.getInstrument()) : null);
				button.setHorizontalAlignment(getHorizontalRendererAlignment(columnID));
		}
		else if(columnID.equals("MktPrice")){
			// The colour depends on the bid only, since isNeedFlash is called with false. Example:
			// last bid 1.1000 and current bid 1.1003 at a new time gives the rise colour. An
			// unchanged time gives black. The button icon was already cleared at dispatch.
			QuoteData quoteData = InstrumentDoc.getInstrumentDoc().getQuoteData(trade.getInstrument());
			QuoteData origQuoteData = null;
			if(quoteData != null)
				origQuoteData = QuoteDataStore.getLastQuoteData(quoteData.getInstrument());
			
			if(isNeedFlash(origQuoteData, quoteData, false)){
				Color color = (quoteData.getBid() > origQuoteData.getBid() ? ClientColor.Color_Change_Rise : ClientColor.Color_Change_Fall);
				button.setForeground(color);
			}
			else{
				button.setForeground(Color.BLACK);
			}
			comp = this.button;
			button.setText(text);
			button.setHorizontalAlignment(getHorizontalRendererAlignment(columnID));
		}
		else if(columnID.equals("BalanceCurrency")
				|| columnID.equals("Commision")
				|| columnID.equals("ExpireTime")
				|| columnID.equals("FloatPL")
			    || columnID.equals("FloatPL_BalanceCurrency")
				|| columnID.equals("OpenTime")
				|| columnID.equals("UsedMargin")
				|| columnID.equals("UsedMargin_BalanceCurrency")
				|| columnID.equals("Rollover")
				|| columnID.equals("Rollover_BalanceCurrency")){
				setText(text);
				setHorizontalAlignment(getHorizontalRendererAlignment(columnID));
				setIcon(columnIndex == 0 ? IconUtil.getTradeIcon(trade.getInstrument()) : null);
		}
		else{
			setHorizontalAlignment(getHorizontalRendererAlignment(columnID));
			setIcon(columnIndex == 0 ? IconUtil.getTradeIcon(trade.getInstrument()) : null);
			setText(text);
		}
		
		// This test uses the view column, unlike the icon test. When the table allows selection,
		// the cell is wrapped in a new panel with the checkbox on the left. The panel copies the
		// renderer's background, and the box is ticked if the model lists this ticket as selected.
		if(column == 0 && tradeTable.isSelectable()){
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(comp);
			panel.setBackground(getBackground());
			TradeTableModel tableModel = (TradeTableModel)tradeTable.getActualModel();
			selectedBox.setSelected(tableModel.isSelectedPosition(trade.getTicket()));			
			panel.add(selectedBox, BorderLayout.WEST);
			return panel;
		}
		else{		
			return comp;
		}
	}
	
	/**
	 * Maps a column ID to the display text for a pending order. Columns that only apply to
	 * positions (commission, floating P/L, rollover, margin, stop move) are blank, as is any
	 * unknown ID.
	 */
	public String convertToText(TOrders4CFD order, String columnID) {
		String text = "";
		
		if(columnID.equals("Account")){
			text = order.getAccount()+"";
		}
		else if(columnID.equals("BalanceCurrency")){
			text = CommDataUtil.getCurrencyShortName(order.getInstrument());
		}
		else if(columnID.equals("Commision")){
			text = "";
		}
		else if(columnID.equals("ExpireTime")){
			text = CommDataUtil.getOrderExpireTimeStr(order);
		}
		else if(columnID.equals("FloatPL")){
			text = "";
		}
		else if(columnID.equals("FloatPL_BalanceCurrency")){
			text = "";
		}
		else if(columnID.equals("Instrument")){
			text = (GlobeParamSet.getInstrumentTag(order.getInstrument()));
		}
		else if(columnID.equals("Limit")){
			// IF-Done limit and stop prices below 0.0001 are treated as unset and shown blank.
			if(order.getIFDLimitPrice() < 0.0001)
				text ="";
			else
				text = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(order.getInstrument()).formatPrice(order.getIFDLimitPrice());
		}
		else if(columnID.equals("Stop")){
			if(order.getIFDStopPrice() < 0.0001)
				text = "";
			else
				text = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(order.getInstrument()).formatPrice(order.getIFDStopPrice());
		}
		else if(columnID.equals("Lots")){
			text = (order.getBuysell() == 1 ? "+" : "-") + DecimalUtil.formatTradeUnits(order.getLots());
		}
		else if(columnID.equals("MktPrice")){
			QuoteData quoteData = InstrumentDoc.getInstrumentDoc().getQuoteData(order.getInstrument());
			if(quoteData != null){
				// Here buysell 0 shows the bid, and any other value shows the shifted ask.
				double price = (order.getBuysell() == 0 ? 
						quoteData.getBid() 
						: PriceUtil.getShiftedAskPrice(quoteData.getAsk(), order.getAccount(), order.getInstrument()));
				text = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(order.getInstrument()).formatPrice(price);
			}
		}
		else if(columnID.equals("OpenPrice")){
			// When both prices are below 0.0001 the cell is blank. Otherwise the limit is shown if
			// it is at least the stop, else the stop is shown. Example: limit 0 and a guaranteed
			// stop of 1.2500 give "(G)" followed by the formatted 1.2500.
			if(order.getLimitPrice() < 0.0001 && order.getCurrentStopPrice() < 0.0001){
				text = "";
			}
			else{
				if(order.getLimitPrice() >= order.getCurrentStopPrice()){
					text = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(order.getInstrument()).formatPrice(order.getLimitPrice());
				}
				else{
					text = (order.getIsStopGuaranteed() == 1 ? "(G)" : "");
					text += InstrumentDoc.getInstrumentDoc().getInstrumentUtil(order.getInstrument()).formatPrice(order.getCurrentStopPrice());
				}
			}
		}
		else if(columnID.equals("OpenTime")){
			text = TimeUtil.formatToDBTime(order.getOpenTime());
		}
		else if(columnID.equals("OrderID")){
			text = order.getOrderID() + "("+order.getOsplitNo()+")";
		}
		else if(columnID.equals("Rollover")){
			text = "";
		}
		else if(columnID.equals("Rollover_BalanceCurrency")){
			text = "";
		}
		else if(columnID.equals("StopMove")){
			text = "";
		}
		else if(columnID.equals("TradeType")){
			// The order kind is Stop when a current stop above 0.00001 exists, else Limit,
			// followed by the buy or sell label.
			text = (order.getCurrentStopPrice() > 0.00001 ? Lang.TableHeader_Stop : Lang.CommLabel_Limit);
			text += (order.getBuysell() == 1 ? Lang.CommLabel_Buy : Lang.CommLabel_Sell);
		}
		else if(columnID.equals("UsedMargin")){
			text = "";
		}
		else if(columnID.equals("UsedMargin_BalanceCurrency")){
			text = "";
		}
		return text;
	}
	
	/**
	 * Order rows get neither the selection checkbox nor an instrument icon.
	 */
	private Component getTableCellRendererComponentWithID(JLabel label,
			JediFilterableSortTable table, TOrders4CFD order, boolean isSelected,
			boolean hasFocus, int row, int column, String columnID) {
		Component comp = this;
		
		String text = convertToText(order, columnID);
		button.setForeground(Color.BLACK);
		// Clears the renderer's own icon, which may remain from a position row drawn earlier.
		setIcon(null);
		if(columnID.equals("Account")
		    || columnID.equals("Instrument")
			|| columnID.equals("Limit")
			|| columnID.equals("Stop")){
				comp = this.button;
				button.setText(text);
				button.setHorizontalAlignment(getHorizontalRendererAlignment(columnID));
		}
		else if(columnID.equals("BalanceCurrency")
				|| columnID.equals("Commision")
				|| columnID.equals("ExpireTime")
				|| columnID.equals("FloatPL")
			    || columnID.equals("FloatPL_BalanceCurrency")
				|| columnID.equals("OpenTime")
				|| columnID.equals("UsedMargin")
				|| columnID.equals("UsedMargin_BalanceCurrency")
				|| columnID.equals("Rollover")
				|| columnID.equals("Rollover_BalanceCurrency")){
				setText(text);
				setHorizontalAlignment(getHorizontalRendererAlignment(columnID));
		}
		else if(columnID.equals("MktPrice")){//市场价格
			// Uses the same bid-based rise/fall colouring as position rows.
			QuoteData quoteData = InstrumentDoc.getInstrumentDoc().getQuoteData(order.getInstrument());
			QuoteData origQuoteData = null;
			if(quoteData != null)
				origQuoteData = QuoteDataStore.getLastQuoteData(quoteData.getInstrument());
			
			if(isNeedFlash(origQuoteData, quoteData, false)){
				Color color = (quoteData.getBid() > origQuoteData.getBid() ? ClientColor.Color_Change_Rise : ClientColor.Color_Change_Fall);
				button.setForeground(color);
			}
			else{
				button.setForeground(Color.BLACK);
			}
			comp = this.button;
			button.setText(text);
			button.setHorizontalAlignment(getHorizontalRendererAlignment(columnID));
		}
		else{//老老实实地使用JLabel
			setText(text);
			setHorizontalAlignment(getHorizontalRendererAlignment(columnID));
		}

		return comp;
	}
}
