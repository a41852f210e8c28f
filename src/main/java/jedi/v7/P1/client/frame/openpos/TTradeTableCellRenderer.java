/*
 * Renders each cell of an open-positions table, picking text, alignment and colours by model
 * column index and by whether the row value is a single trade (TTrade4CFD) or an aggregated
 * TradeIntegrateNode. Most cells use the label that the superclass returns, while single-trade
 * columns 0 and 6–9 use one shared GradientToggleButton instead. Both components are reset at the
 * start of every call because Swing reuses one renderer for all cells. Quotes and price formatting
 * come from InstrumentDoc, linked orders and account currencies from UserDoc, and money is
 * converted to the account currency through DocUtil. The closing-price cells compare the current
 * quote with a stored one through isNeedFlash to colour rises and falls.
 */
package jedi.v7.P1.client.frame.openpos;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.GradientToggleButton;
import jedi.v7.P1.client.frame.price.QuoteDataStore;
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
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.UserDoc;
import jedi.v7.trade.service.doc.util.DocUtil;

public class TTradeTableCellRenderer extends DefaultTableCellRenderer {
	/**
	 * One button instance serves every button cell, so any icon, alignment or colour set for one
	 * cell stays on it until the next call resets it.
	 */
	private GradientToggleButton button = new GradientToggleButton();
	private Font origFont;
	private Color origButtonFg;
	public TTradeTableCellRenderer() {
		JEDIUIUtil.initJEDIToggleButtonColor(button);
		button.setMargin(new Insets(1, 1, 1, 1));
		button.setLabelMargin(new Insets(0, 0, 0, 0));
		button.setBorder(BorderFactory.createLineBorder(Color.WHITE, 1));
		
		// Captured once and reapplied to the label on each call, so the label always starts a cell
		// with this font.
		origFont = ClientFont.Font_DefaultTableCellRenderer;
		// Read after initJEDIToggleButtonColor has run, so the per-cell reset restores the colour
		// that call set, not the default one.
		origButtonFg = button.getForeground();
	}
	
	public Component getTableCellRendererComponent (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		
		// DefaultTableCellRenderer extends JLabel and returns itself here, so this label is also
		// shared across cells and keeps earlier settings unless they are reset.
		JLabel label = (JLabel) super.getTableCellRendererComponent (table, value, isSelected, hasFocus, row, column);
		label.setFont(origFont);
		
		// Column 0 sets an icon and left alignment, and column 6 sets the foreground, so these
		// three are cleared before every cell.
		button.setIcon(null);
		button.setHorizontalAlignment(SwingConstants.CENTER);
		button.setForeground(origButtonFg);
		
		JComponent comp = label;
		
		// Unselected rows alternate backgrounds (even rows bg1, odd rows bg2); selected rows keep
		// the colours the superclass applied. The button mirrors the selection through its
		// selected state.
		if (!isSelected) {
			label.setBackground(row % 2 == 0 ? ClientColor.Color_TableCell_bg1 : ClientColor.Color_TableCell_bg2);
			label.setForeground(ClientColor.Color_TableCell_UnSelected_Defaultfg);
			button.setSelected(false);
		} else {
			button.setSelected(true);
		}
		label.setHorizontalAlignment (SwingConstants.CENTER);
		
		// The model index keeps each case tied to its data column even after the user drags
		// columns into a new order.
		int index = table.convertColumnIndexToModel(column);
		// The cell stays blank when the value is neither row type, when no case matches the index,
		// or when a case leaves text unset.
		String text = "";
		label.setIcon(null);
		
		//默认居中
		label.setHorizontalAlignment(SwingConstants.CENTER);
		
		String accCur = null; //账户币种
	
		if (value instanceof TTrade4CFD) {
			TTrade4CFD openPosition = (TTrade4CFD)value;
		
			switch (index) {
				//产品
				case 0: {
					text = GlobeParamSet.getInstrumentTag(openPosition.getInstrument());
					comp = button;
					button.setHorizontalAlignment(SwingConstants.LEFT);
					button.setIcon(IconUtil.getTradeIcon(openPosition.getInstrument()));
					break;
				}
				//交易单号
				case 1: {
					// Ticket and split number are shown together, for example ticket 1234 with
					// split 2 gives "1234(2)".
					text = openPosition.getTicket() + "(" + openPosition.getSplitNo() + ")";
					label.setHorizontalAlignment(SwingConstants.CENTER);
					break;
				}
				//账号
				case 2: {
					text = openPosition.getAccount() + ""; 
					break;
				}
				//交易单位
				case 3: {
					// A buySell of 1 is a buy and gets "+"; any other value gets "-".
					text = (openPosition.getBuySell() == 1 ? "+" : "-") + DecimalUtil.formatTradeUnits(openPosition.getLots());
					break;
				}
				//买卖
				case 4: {
					text = (openPosition.getBuySell() == 1 ? Lang.CommLabel_Buy : Lang.CommLabel_Sell);
					break;
				}
				//开仓价
				case 5: {
					text = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(openPosition.getInstrument()).formatPrice(openPosition.getOpenPrice());
					break;
				}
				//平仓价格
				case 6: {
					comp = button;
					
					QuoteData quoteData = InstrumentDoc.getInstrumentDoc().getQuoteData(
							openPosition.getInstrument());
					QuoteData origQuoteData = null;
	
					// 平仓价-买入就是Bid价，卖出是Ask价，没获取到行情就空着即可
					if (quoteData != null) {
						// The sell side does not use the raw ask: PriceUtil shifts it per account
						// and instrument before it is formatted.
						double price = openPosition.getBuySell() == 1 ? quoteData.getBid()
								: PriceUtil.getShiftedAskPrice(quoteData.getAsk(),
										openPosition.getAccount(), openPosition.getInstrument());
						
						text = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(openPosition.getInstrument())
								.formatPrice(price);
						
						// The stored quote is only fetched when a live quote exists; otherwise
						// origQuoteData stays null and isNeedFlash returns false, which keeps the
						// bid comparison below from touching a null quote.
						origQuoteData = QuoteDataStore
								.getLastQuoteData(quoteData.getInstrument());
					}
					
					button.setHorizontalAlignment(SwingConstants.LEFT);
					// The buysell argument is false, so the flash and its colour follow the bid
					// even for sell positions whose shown price is the ask.
					if (isNeedFlash(origQuoteData, quoteData, false)) {
	
						Color color = quoteData.getBid() > origQuoteData.getBid() ? ClientColor.Color_Change_Rise
								: ClientColor.Color_Change_Fall;
						
						button.setForeground(color);
						
					} else {
						
						button.setForeground(Color.BLACK);
					}
					break;
				}
				case 7: {
					comp = button;
					// Columns 7–9 show the stop price, stop-move gap and limit price of the linked
					// order. A CorOrderID of 0 or less, an order UserDoc cannot find, or a value
					// at or below 0.00001 leaves the cell blank.
					if (openPosition.getCorOrderID() > 0) {
						TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(openPosition.getCorOrderID());
						if (orderCFD != null && orderCFD.getCurrentStopPrice() > 0.00001) {
							text = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(openPosition.getInstrument()).formatPrice(orderCFD.getCurrentStopPrice());
						}
					}
					break;
				}
				case 8: {
					comp = button;
					if (openPosition.getCorOrderID() > 0) {
						TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(openPosition.getCorOrderID());
						if (orderCFD != null && orderCFD.getStopMoveGap() > 0.00001) {
							// The gap is printed by plain double concatenation rather than the
							// instrument's price format, so 5.0 shows as "5.0".
							text = orderCFD.getStopMoveGap() + "";
						}
					}
					break;
				}
				case 9: {
					comp = button;
					if (openPosition.getCorOrderID() > 0) {
						TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(openPosition.getCorOrderID());
						if (orderCFD != null && orderCFD.getLimitPrice() > 0.00001) {
							text = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(openPosition.getInstrument()).formatPrice(orderCFD.getLimitPrice());
						}
					}
					break;
				}
				//点位币种
				case 10: {
					
					text = CommDataUtil.getCurrencyShortName(openPosition.getInstrument());
					
					break;
				}
				// P&L(点位货币）盈亏
				case 11: {

					// P&L is only shown once the trade reports is_hasBeenFixed; until then the
					// cell shows "--".
					if (openPosition.is_hasBeenFixed()) {
						String currency = InstrumentDoc.getInstrumentDoc()
								.getInstrument(openPosition.getInstrument()).getCurrencyName();
						text = DecimalUtil.formatMoney(openPosition.get_floatPL(), currency) + " "+CommDataUtil.getCurrencyShortName(openPosition.getInstrument());
						label.setHorizontalAlignment(SwingConstants.RIGHT);
						// The sign test rounds floatPL times 100000, so tiny losses count as zero:
						// -0.000004 gives -0.4, which rounds to 0 and gets the rise colour.
						if (Math.round(openPosition.get_floatPL() * 100000) >= 0) {
							label.setForeground(ClientColor.Color_Change_Rise);
						} else {
							label.setForeground(ClientColor.Color_Change_Fall);
						}
					} else {
						text = "--";
					}
					break;
				}
				// P&L(帐户货币）盈亏
				case 12: {

					if (openPosition.is_hasBeenFixed()) {
						String currency = InstrumentDoc.getInstrumentDoc().getInstrument(
								openPosition.getInstrument()).getCurrencyName();
						label.setHorizontalAlignment(SwingConstants.RIGHT);
						// The colour comes from the unconverted instrument-currency P&L, so it is
						// set even when the conversion below fails and the text becomes "Err".
						if (Math.round(openPosition.get_floatPL() * 100000) >= 0) {
							label.setForeground(ClientColor.Color_Change_Rise);
						} else {
							label.setForeground(ClientColor.Color_Change_Fall);
						}
						
						// The account-store lookup sits outside the try, so only a failure inside
						// exchangeToBalanceMoney or formatMoney turns into "Err".
						accCur = UserDoc.getUserDoc().getAccountStore(openPosition.getAccount()).getBasicCurrency();
						double money = 0;
						// If the conversion throws, the cell shows "Err". Columns 14 and 16
						// behave the same way.
						try {
							// 需要从点位货币准换成基准币种
							money = DocUtil.exchangeToBalanceMoney(currency, openPosition.get_floatPL(),	accCur, openPosition.getAccount());
							text = DecimalUtil.formatMoney(money, accCur);
	
						} catch (Exception e) {
							text = "Err";
						}
					} else {
						text = "--";
					}
					break;
				}
				// 佣金
				case 13: {
					// The decimal digits come from the commission currency's BasicCurrency record;
					// when SystemDoc has no such record the cell shows "Err".
					BasicCurrency basicCur = SystemDoc.getSystemDoc().getBasicCurrency(openPosition.getCommision_currency());
					if(basicCur == null) text = "Err";
					else text = DecimalUtil.formatPOZDoubleParam(openPosition.getCommision_4Open(), basicCur.getDigit()) + " " + openPosition.getCommision_currency();
					label.setHorizontalAlignment(SwingConstants.RIGHT);
					break;
				}
				// 佣金（账户货币）
				case 14: {
					accCur = UserDoc.getUserDoc().getAccountStore(openPosition.getAccount()).getBasicCurrency();
					double money = 0;
					try {
						money = DocUtil.exchangeToBalanceMoney(openPosition.getCommision_currency(), openPosition.getCommision_4Open(), accCur, openPosition.getAccount());
						text = DecimalUtil.formatMoney(money, accCur);

					} catch (Exception e) {
						text = "Err";
					}
					label.setHorizontalAlignment(SwingConstants.RIGHT);
					break;
				}
				// (点位币种)利息
				case 15: { 
					String currency = InstrumentDoc.getInstrumentDoc()
							.getInstrument(openPosition.getInstrument()).getCurrencyName();
					// Rollover is formatted with the digits of the instrument's currency, looked
					// up the same way as the commission currency in column 13.
					BasicCurrency basicCur = SystemDoc.getSystemDoc().getBasicCurrency(currency);
					if(basicCur == null) text = "Err";
					else text = DecimalUtil.formatPOZDoubleParam(openPosition.getRollover(), basicCur.getDigit()) + " "+  CommDataUtil.getCurrencyShortName(openPosition.getInstrument());

					label.setHorizontalAlignment(SwingConstants.RIGHT);
					
					break;
				}
				// 利息(账户货币)
				case 16: {  
					String currency = InstrumentDoc.getInstrumentDoc()
							.getInstrument(openPosition.getInstrument()).getCurrencyName();
					
						accCur = UserDoc.getUserDoc().getAccountStore(openPosition.getAccount()).getBasicCurrency();
						double money = 0;
						try {
							// Rollover is converted from the instrument currency into the
							// account's base currency, like the P&L in column 12.
							money = DocUtil.exchangeToBalanceMoney(currency, openPosition.getRollover(), accCur, openPosition.getAccount());
							text = DecimalUtil.formatMoney(money, accCur);
	
						} catch (Exception e) {
							text = "Err";
						}

					label.setHorizontalAlignment(SwingConstants.RIGHT);
					
					break;
				}

				// 保证金(点位货币）
				case 17: { 
					String currency = InstrumentDoc.getInstrumentDoc()
							.getInstrument(openPosition.getInstrument()).getCurrencyName();
					
					// Margin is shown in the instrument currency with no conversion, followed by
					// the currency short name.
					text = DecimalUtil.formatMoney(openPosition.get_marginOccupied4OpenTrade(), currency) + " " + CommDataUtil.getCurrencyShortName(openPosition.getInstrument());
					label.setHorizontalAlignment(SwingConstants.RIGHT);
					break;
				}
				//开仓时间
				case 18: {
					text = TimeUtil.formatToDBTime(openPosition.getOpenTime());
					break;
				}
			}			
		} else {
			// Aggregated rows use their own column numbering from 0 to 7 and render only through
			// the label, never the button.
			if (value instanceof TradeIntegrateNode) {
				TradeIntegrateNode tradeNode = (TradeIntegrateNode)value;
				switch (index) {
				case 0: { 
					// 交易品种名
					text = GlobeParamSet.getInstrumentTag(tradeNode.getInstrument());
					label.setHorizontalAlignment(SwingConstants.LEFT);
					break;
				}
				case 1: {
					// 账号
					text = tradeNode.getAccount() + ""; 
					break;
				}
				case 2: {
					// 交易手数
					text = (tradeNode.isBuysell() ? "+" : "-") + DecimalUtil.formatTradeUnits(tradeNode.getLots());
					break;
				}
				case 3: {
					// 开仓均价
					text = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(tradeNode.getInstrument()).formatPrice(tradeNode.getOpenPrice());
					break;
				}
				case 4: {

					QuoteData quoteData = InstrumentDoc.getInstrumentDoc().getQuoteData(
									tradeNode.getInstrument());
					QuoteData origQuoteData = null;
	
					// 平仓价-买入就是Bid价，卖出是Ask价，没获取到行情就空着即可
					if (quoteData != null) {
						double price = tradeNode.isBuysell() ? quoteData.getBid()
								: PriceUtil.getShiftedAskPrice(quoteData.getAsk(),
										tradeNode.getAccount(), tradeNode.getInstrument());		
						
						text = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(tradeNode.getInstrument()).formatPrice(price);
						// Unlike the single-trade branch, the comparison quote here comes from
						// QuoteDataStore.getQuoteData, not getLastQuoteData.
						origQuoteData = QuoteDataStore.getQuoteData(quoteData.getInstrument());
					}
						// 平仓价格
						label.setHorizontalAlignment(SwingConstants.RIGHT);
						// The colour follows the bid as in column 6, but it is applied to the
						// label here, so a selected row's foreground is also replaced.
						if (isNeedFlash(origQuoteData, quoteData, false)) {
		
							Color color = quoteData.getBid() > origQuoteData.getBid() ? ClientColor.Color_Change_Rise
									: ClientColor.Color_Change_Fall;
							
							label.setForeground(color);
							
						} else {
							
							label.setForeground(Color.BLACK);
						}
					
					break;
				}
				case 5: {

					// P&L(账户货币）盈亏
					accCur = UserDoc.getUserDoc().getAccountStore(tradeNode.getAccount())
							.getBasicCurrency();
					// Node amounts are formatted with the account currency and are not converted
					// first, unlike the single-trade columns 12, 14 and 16.
					text = DecimalUtil.formatMoney(tradeNode.getFloatPL(), accCur);
					label.setHorizontalAlignment(SwingConstants.RIGHT);
					// Uses the same rounded sign test as the single-trade P&L, so tiny negative
					// values still get the rise colour.
					if (Math.round(tradeNode.getFloatPL() * 100000) >= 0) {
						label.setForeground(ClientColor.Color_Change_Rise);
					} else {
						label.setForeground(ClientColor.Color_Change_Fall);
					}

					break;
				}
				case 6: {
					// 佣金（账户货币）
					accCur = UserDoc.getUserDoc().getAccountStore(tradeNode.getAccount())
							.getBasicCurrency();
					// Commission is formatted in the account currency with no conversion, the same
					// way as the P&L in column 5.
					text = DecimalUtil.formatMoney(tradeNode.getCommision(), accCur);

					label.setHorizontalAlignment(SwingConstants.RIGHT);
					break;
				}
				case 7: {

					// FRollOver隔夜利息（账户货币）
					// 利息(账户货币)
					accCur = UserDoc.getUserDoc().getAccountStore(tradeNode.getAccount())
							.getBasicCurrency();
					// Rollover follows the same pattern, formatted in the account currency with no
					// conversion.
					text = DecimalUtil.formatMoney(tradeNode.getRollover(), accCur);

					label.setHorizontalAlignment(SwingConstants.RIGHT);
					break;
				}
				}
			}
			
		}

		// The switch cases only fill text and choose comp; here the text is applied to whichever
		// component was chosen, according to its type.
		if (comp instanceof JLabel) {
			((JLabel)comp).setText(text);
		} else if (comp instanceof JButton) {
			((JButton)comp).setText(text);
		}
		
		return comp;
	}
	
	/**
	 * 判断当前是否要进行价格覆盖显示
	 */
	private boolean isNeedFlash(QuoteData origQuoteData, QuoteData quote,
			boolean buysell) {
		// Returns false when either quote is missing or both carry the same quote time. Otherwise
		// it returns true when the chosen side moved by more than 0.00001: a bid of 1.23450
		// against 1.23452 differs by 0.00002 and flashes, while 1.234500 against 1.234505 does
		// not.
		if (origQuoteData == null || quote == null
				|| origQuoteData.getQuoteTime() == quote.getQuoteTime())
			return false;
		// A true buysell compares asks. Every call in this class passes false, so only bids are
		// compared.
		if (buysell) {
			if (Math.abs(quote.getAsk() - origQuoteData.getAsk()) > 0.00001) {
				return true;
			}
			return false;
		} else {
			if (Math.abs(quote.getBid() - origQuoteData.getBid()) > 0.00001) {
				return true;
			}
			return false;
		}
	}

}
