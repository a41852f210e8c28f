/*
 * Builds a panel with a stop-price spinner above a limit-price spinner for an open CFD position,
 * with prices in the position's own instrument. The constructor loads the instrument, its point
 * helper and any linked order, and then builds both spinners. It then re-bases them on the stored
 * quote and may disable the stop spinner for the default account. Each baseline is the market
 * price shifted by the instrument's safe gap, and recQuoteData moves both baselines when later
 * quotes arrive. The getters hand back the spinner values, and the enable boxes report whether
 * each order is set.
 */
package jedi.v7.P1.client.frame.component.new2;

import com.jidesoft.swing.JideBoxLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.ValueRangeSpinner;
import jedi.v7.P1.client.frame.price.QuoteDataStore;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.util.PriceUtil;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.instrument.InstrumentUtil;
import jedi.v7.trade.service.doc.user.UserDoc;

public class LimitStopPriceSetPanel_4mainInst extends LimitStopPriceSetFatherPanel {
	
	private JCheckBox cb;
	private ValueRangeSpinner stopSpinner;
	private ValueRangeSpinner limitSpinner;
	private InstrumentUtil util;
	private Instrument instru;
	private TOrders4CFD orderCFD;

	private JLabel limitLabel,stopLabel;

	private static final long serialVersionUID = 1068744106984337339L;

	/**
	 * initComponents must run first, because recQuoteData and refreshComponenEnable both
	 * dereference the spinners it creates.
	 */
	LimitStopPriceSetPanel_4mainInst(TTrade4CFD openPos) {
		super(openPos);
		initComponents();
		//用当前行情立即刷新基准价
		QuoteDataStore.getInstance();
		recQuoteData(QuoteDataStore.getQuoteData(openPos.getInstrument()));

		refreshComponenEnable();
	}

	private void refreshComponenEnable() {
		// When the default account fails the stop-order check, only the stop spinner is disabled
		// and the limit spinner is left alone.
		if (!PriceUtil.checkStopOrder(CommDataUtil.getDefaultAccount(), false)) {
			stopSpinner.setEnabled(false);
		}
	}	

	private void initComponents() {
		setLayout(new JideBoxLayout(this, JideBoxLayout.Y_AXIS));
		// init must come before the panel builders, because both builders read util, instru and
		// orderCFD.
		init();
		this.setOpaque(false);
		this.add(getStopPanel());
		this.add(getLimitPanel());
	}

	/**
	 * 初始化
	 */
	private void init() {
		util = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(openPos.getInstrument());
		instru = InstrumentDoc.getInstrumentDoc().getInstrument(
				openPos.getInstrument());
		// orderCFD is null when the position has no linked order, and the builders then treat both
		// prices as unset.
		orderCFD = UserDoc.getUserDoc().getOrder4CFD(openPos.getCorOrderID());
	}
	
	private JPanel  getStopPanel(){
		JPanel stopPanel = new JPanel();
		stopPanel.setOpaque(false);
		stopPanel.setLayout(new JideBoxLayout(stopPanel,JideBoxLayout.X_AXIS));
		// The default stop sits one point past the baseline, below it for a buy and above it for a
		// sell; with bid 1.2000, point 0.0001 and safe gap 5, a buy gets baseline 1.1995 and
		// default 1.1994.
		double preferValue=(isBuyNotSell() ? getStopSpinnerPrice() - util.getOnePointPrice() : getStopSpinnerPrice()
				+ util.getOnePointPrice());
		//低于该阈值的价格视为未设置
		double value=((orderCFD==null)||(orderCFD.getCurrentStopPrice() < Math
				.pow(0.5, instru.getDigits()+1)))? preferValue:orderCFD.getCurrentStopPrice();
		// For a buy near zero the default can go negative, so it is floored at 0, which is also
		// the spinner minimum.
		value=value<0?0:value;
		
		// The arguments are the start value, the range 0 to Double.MAX_VALUE, the baseline, a step
		// of one point, and digits plus extra digit as decimals; the last flag is isBuyNotSell()
		// here and its negation for the limit spinner.
		stopSpinner = new ValueRangeSpinner(Lang.CommLabel_StopPrice,
                value,
				0.0, Double.MAX_VALUE,getStopSpinnerPrice(),
				util.getOnePointPrice(), 0, instru.getDigits() + instru.getExtraDigit(), isBuyNotSell()){
			@Override
			protected double getSpinnerMinValue() {
				return 0.0;
			}
			@Override
			protected int getBaseLineLabelFraction() {
				return getFraction();
			}
		};
		// The spinner starts switched on only when the linked order already holds a stop at or
		// above the threshold.
		stopSpinner.setSpinnerEnabled((orderCFD != null&&(orderCFD.getCurrentStopPrice()>=Math.pow(0.5,instru.getDigits()+1))));
		stopSpinner.setBaseLineData(getStopSpinnerPrice());
		stopSpinner.setRangeLabelVisible(true);
		stopPanel.add(stopSpinner);
		return stopPanel;
	}
	

	
	private JPanel  getLimitPanel(){
		JPanel limitPanel = new JPanel();
		limitPanel.setOpaque(false);
		limitPanel.setLayout(new JideBoxLayout(limitPanel,JideBoxLayout.X_AXIS));
		// The default limit sits one point past the limit baseline, above it for a buy and below
		// it for a sell; with the numbers above, the baseline is 1.2005 and the default is 1.2006.
		double preferValue=(isBuyNotSell() ? getLimitSpinnerPrice() + util.getOnePointPrice() : getLimitSpinnerPrice()
				- util.getOnePointPrice());
		double value=(orderCFD==null||(orderCFD.getLimitPrice() < Math
				.pow(0.5, instru.getDigits()+1)))? preferValue
				: orderCFD.getLimitPrice();
		value=value<0?0:value;
		
		limitSpinner = new ValueRangeSpinner(Lang.CommLabel_LimitPrice,
				value,
				0.0, Double.MAX_VALUE,getLimitSpinnerPrice(),
				util.getOnePointPrice(), 0, instru.getDigits() + instru.getExtraDigit(), !isBuyNotSell())
		{
			@Override
			protected double getSpinnerMinValue() {
				return 0.0;
			}
			@Override
			protected int getBaseLineLabelFraction() {
				return getFraction();
			}
		};
		limitSpinner.setSpinnerEnabled((orderCFD != null&&(orderCFD.getLimitPrice()>=Math.pow(0.5,instru.getDigits()+1))));
		limitSpinner.setBaseLineData(getLimitSpinnerPrice());
		limitSpinner.setRangeLabelVisible(true);
		limitPanel.add(limitSpinner);
		return limitPanel;
	}

	/**
	 * The limit baseline is the market price plus safe-gap points for a buy and minus them for a
	 * sell; a negative gap counts as 0 and the result is floored at 0.
	 */
	public double getLimitSpinnerPrice() {
		double mktPrice = getMktPrice();
		int minGap = instru.getSafeGap4OpenOrder();
		if (minGap <= 0) {
			minGap = 0;
		}
		double limitPrice = mktPrice
				+ (isBuyNotSell() ? util.getOnePointPrice() * minGap : util
						.getOnePointPrice()
						* minGap * -1.0);

		return (limitPrice <= 0.0) ? 0.0 : limitPrice;
	}


	/**
	 * The stop baseline mirrors the limit baseline on the other side of the market, so it is below
	 * for a buy and above for a sell.
	 */
	public double getStopSpinnerPrice() {
		double mktPrice = getMktPrice();
		int minGap = instru.getSafeGap4OpenOrder();
		if (minGap <= 0) {
			minGap = 0;
		}
		double stopPrice = mktPrice
				+ (isBuyNotSell() ? util.getOnePointPrice() * minGap * -1.0 : 
					util.getOnePointPrice()* minGap);

		return (stopPrice <= 0.0) ? 0.0 : stopPrice;
	}

	@Override
	public boolean isLimitSetted() {
		return limitSpinner.getEnableBox().isSelected();
	}
	@Override
	public boolean isStopsSetted() {
		return stopSpinner.getEnableBox().isSelected();
	}
	
	/**
	 * buySell 1 means a buy, and any other value is treated as a sell.
	 */
	private boolean isBuyNotSell() {
		if (openPos.getBuySell() == 1)
			return true;
		return false;
	}
	
	/**
	 * A buy is valued at the bid and a sell at the ask shifted by PriceUtil for the account and
	 * instrument; the quote is read fresh from QuoteDataStore on every call.
	 */
	private double getMktPrice() {
		final QuoteData lastQuote = QuoteDataStore.getQuoteData(openPos
				.getInstrument());
		
		return isBuyNotSell() ? lastQuote.getBid() : PriceUtil.getShiftedAskPrice(lastQuote.getAsk(), openPos.getAccount(),openPos.getInstrument());

	}

	@Override
	public double getLimitPrice() {
		// If the spinner value cannot be read, the exception is only printed and 0.0 is returned.
		double limitPrice = 0.0;
		try {
			limitPrice = limitSpinner.getValue();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return limitPrice;
	}

	@Override
	public double getStopPrice() {
		double stopPrice = 0.0;
		try {
			stopPrice = stopSpinner.getValue();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return stopPrice;
	}

	@Override
	public void recQuoteData(final QuoteData quoteData) {
		if(quoteData==null)return;
		
		// On the event thread the baselines are updated directly; from any other thread
		// invokeAndWait re-enters this method on the event thread and blocks until the update is
		// done.
		if (SwingUtilities.isEventDispatchThread()) {
			if (quoteData.getInstrument().equals(openPos.getInstrument())) {
				// Both baselines are recomputed from QuoteDataStore, not from the quoteData
				// argument, which only decides whether the instrument matches.
				limitSpinner.setBaseLineData(getLimitSpinnerPrice());
				stopSpinner.setBaseLineData(getStopSpinnerPrice());
			}
		}
		else {
			try {
				SwingUtilities.invokeAndWait(new Runnable() {

					@Override
					public void run() {
						recQuoteData(quoteData);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public int isLimitValueValid() {
		return limitSpinner.isValueValid();
	}

	@Override
	public int isStopValueValid() {
		return stopSpinner.isValueValid();
	}
}
