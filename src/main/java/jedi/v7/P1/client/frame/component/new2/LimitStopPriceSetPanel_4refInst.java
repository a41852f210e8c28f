/*
 * Builds the same stop-above-limit spinner panel for an open CFD position, but shows and edits
 * prices in a related reference instrument. A relation node looked up for the position's
 * instrument drives every conversion. Baselines come from the main instrument's quote and safe gap
 * and are converted to reference prices, and an existing order's stop or limit is converted the
 * same way. getStopPrice and getLimitPrice convert the spinner values back to main-instrument
 * prices. The constructor does not replay the current quote, and later quotes update the baselines
 * asynchronously on the Swing event thread.
 */
package jedi.v7.P1.client.frame.component.new2;

import com.jidesoft.swing.JideBoxLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.instrumentRelations.InstrumentRelationConfig;
import jedi.v7.P1.client.config.instrumentRelations.InstrumentsRelationNode;
import jedi.v7.P1.client.frame.component.ValueRangeSpinner;
import jedi.v7.P1.client.frame.price.QuoteDataStore;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.InstrumentRelationUtil;
import jedi.v7.client.station.api.util.PriceUtil;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.instrument.InstrumentUtil;
import jedi.v7.trade.service.doc.user.UserDoc;

public class LimitStopPriceSetPanel_4refInst extends LimitStopPriceSetFatherPanel {

	private JCheckBox cb;
	private ValueRangeSpinner stopSpinner;
	private ValueRangeSpinner limitSpinner;
	private InstrumentUtil util;
	private Instrument instru;
	private TOrders4CFD orderCFD;

	private JLabel limitLabel, stopLabel;

	double relationNode;

	private InstrumentsRelationNode node;

	private static final long serialVersionUID = 1068744106984337339L;

	/**
	 * initComponents must run before refreshComponenEnable, which dereferences stopSpinner.
	 */
	LimitStopPriceSetPanel_4refInst(TTrade4CFD openPos) {
		super(openPos);
		initComponents();
		refreshComponenEnable();
	}

	private void refreshComponenEnable() {
		// When the default account fails the stop-order check, only the stop spinner is disabled.
		if (!PriceUtil.checkStopOrder(CommDataUtil.getDefaultAccount(), false)) {
			stopSpinner.setEnabled(false);
		}
	}	

	private void initComponents() {
		setLayout(new JideBoxLayout(this, JideBoxLayout.Y_AXIS));
		// init comes first because the builders read util, instru, orderCFD and node.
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
		instru = InstrumentDoc.getInstrumentDoc().getInstrument(openPos.getInstrument());
		orderCFD = UserDoc.getUserDoc().getOrder4CFD(openPos.getCorOrderID());
		// node is passed unchanged to InstrumentRelationUtil for every main-to-reference and
		// reference-to-main conversion in this class.
		node = InstrumentRelationConfig.getInstrumentsRelationNode(openPos
				.getInstrument());
	}

	private JPanel getStopPanel() {
		JPanel stopPanel = new JPanel();
		stopPanel.setOpaque(false);
		stopPanel.setLayout(new JideBoxLayout(stopPanel,
				JideBoxLayout.X_AXIS));

		/**
		 * 根据跑潮方向和价格生成价格默认值
		 */
		double preferValue = (isBuyNotSell() ? getStopSpinnerPrice()
				- util.getOnePointPrice() : getStopSpinnerPrice()
				+ util.getOnePointPrice());
		preferValue = (preferValue < 0) ? 0.0 : preferValue;// 最小只能为0

		// A failure while building the spinner is only printed.
		try {
			// The start value is the existing stop converted to reference terms when it reaches
			// 0.5^(digits+1) (0.03125 for 4 digits), and otherwise preferValue; the baseline comes
			// from getStopSpinnerPrice, which is already a reference price.
			stopSpinner = new ValueRangeSpinner(
					Lang.CommLabel_StopPrice,
					// 已有止损单时，将其主合约价格换算成参考合约价格
					(orderCFD != null && !(orderCFD
							.getCurrentStopPrice() < Math.pow(0.5, instru
							.getDigits() + 1))) ? InstrumentRelationUtil.getRefInstrumentPrice(
									orderCFD.getCurrentStopPrice(), node)
							: preferValue, 0.0, Double.MAX_VALUE,
					getStopSpinnerPrice(), 
					util.getOnePointPrice(), 
					0, instru.getDigits() + instru.getExtraDigit(),
					isBuyNotSell()) {

						@Override
						protected double getSpinnerMinValue() {
							return 0.0;
						}
						
						@Override
						protected int getBaseLineLabelFraction() {
							return getFraction();
						}
					};
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// The spinner starts switched on only when the linked order already holds a stop at or
		// above the threshold.
		stopSpinner
				.setSpinnerEnabled((orderCFD != null && (orderCFD
						.getCurrentStopPrice() >= Math.pow(0.5,
						instru.getDigits() + 1))));
		stopSpinner.setBaseLineData(getStopSpinnerPrice());
		stopSpinner.setRangeLabelVisible(true);
		stopPanel.add(stopSpinner);

		return stopPanel;
	}

	private JPanel getLimitPanel() {
		JPanel limitPanel = new JPanel();
		limitPanel.setOpaque(false);
		limitPanel.setLayout(new JideBoxLayout(limitPanel,
				JideBoxLayout.X_AXIS));
		// The default limit sits one point past the reference baseline, above it for a buy and
		// below it for a sell; unlike the stop default, it is not floored at 0 here.
		double preferValue = (isBuyNotSell() ? getLimitSpinnerPrice()
				+ util.getOnePointPrice() : getLimitSpinnerPrice()
				- util.getOnePointPrice());
		// As with the stop, an existing limit at or above the threshold is converted to reference
		// terms, and otherwise preferValue is used; a build failure is only printed.
		try {
			limitSpinner = new ValueRangeSpinner(
					Lang.CommLabel_LimitPrice,
					// 已有限价单时，将其主合约价格换算成参考合约价格
					(orderCFD != null && !(orderCFD
							.getLimitPrice() < Math.pow(0.5, instru
							.getDigits() + 1))) ? InstrumentRelationUtil.getRefInstrumentPrice(
									orderCFD.getLimitPrice(), node)
							: preferValue, 0.0, Double.MAX_VALUE,
					getLimitSpinnerPrice(), 
					util.getOnePointPrice(),
					0, instru.getDigits() + instru.getExtraDigit(), 
					!isBuyNotSell()) {
				private static final long serialVersionUID = 998896568209016514L;
				
				@Override
				protected double getSpinnerMinValue() {
					return 0.0;
				}
				
				@Override
				protected int getBaseLineLabelFraction() {
					return getFraction();
				}
			};
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		limitSpinner.setSpinnerEnabled((orderCFD != null&&(orderCFD.getLimitPrice()>=Math.pow(0.5,instru.getDigits()+1))));

		limitSpinner.setBaseLineData(getLimitSpinnerPrice());
		limitSpinner.setRangeLabelVisible(true);
		
		limitPanel.add(limitSpinner);
		return limitPanel;
	}

	/**
	 * The main-instrument limit is market plus or minus safe-gap points, with a negative gap
	 * counting as 0, and it is then converted to a reference price; it is not floored at 0, and
	 * 0.0 is returned if the conversion throws.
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

		double spinnerLimitPrice = 0.0;
		try {
			spinnerLimitPrice = InstrumentRelationUtil.getRefInstrumentPrice(
					limitPrice, node);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return spinnerLimitPrice;
	}


	/**
	 * Same shift on the opposite side, then converted; if the conversion throws, the unconverted
	 * main-instrument price is returned.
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

		try {
			stopPrice = InstrumentRelationUtil.getRefInstrumentPrice(stopPrice,
					node);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return stopPrice;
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
	 * The price always comes from the main instrument's quote: the bid for a buy, or the shifted
	 * ask for a sell.
	 */
	private double getMktPrice() {
		final QuoteData lastQuote = QuoteDataStore.getQuoteData(openPos.getInstrument());
		return isBuyNotSell() ? lastQuote.getBid() : PriceUtil.getShiftedAskPrice(lastQuote.getAsk(), openPos.getAccount(),openPos.getInstrument());
	}

	@Override
	public double getLimitPrice() {
		// The spinner holds a reference price, so it is converted back to a main-instrument price
		// for the order; 0.0 is returned if reading or converting throws.
		double limitPrice = 0.0;
		try {
			limitPrice = InstrumentRelationUtil.getMainInstrumentPrice(
					limitSpinner.getValue(), node);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return limitPrice;
	}

	@Override
	public double getStopPrice() {
		// The stop value is converted back to the main instrument in the same way, with 0.0
		// returned on failure.
		double stopPrice = 0.0;
		try {
			stopPrice = InstrumentRelationUtil.getMainInstrumentPrice(
					stopSpinner.getValue(), node);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return stopPrice;
	}

	@Override
	public int isLimitValueValid() {
		return limitSpinner.isValueValid();
	}

	@Override
	public int isStopValueValid() {
		return stopSpinner.isValueValid();
	}

	@Override
	public void recQuoteData(final QuoteData quoteData) {
		if(quoteData==null)return;
		
		// The match ignores case, and quotes for other instruments are dropped.
		if (quoteData.getInstrument().equalsIgnoreCase(
				openPos.getInstrument())) {
			// invokeLater queues the update without blocking the caller; the baselines are
			// recomputed from QuoteDataStore when the task runs, not from quoteData.
			SwingUtilities.invokeLater(new Runnable() {
				
				@Override
				public void run() {
					//get the mktPrice and adjust the spinner
					LimitStopPriceSetPanel_4refInst.this.limitSpinner.setBaseLineData(getLimitSpinnerPrice());
					LimitStopPriceSetPanel_4refInst.this.stopSpinner.setBaseLineData(getStopSpinnerPrice());
				}
			});
		}
	}
}
