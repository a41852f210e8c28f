/*
 * Renders one side, buy or sell, of an instrument's live quote as a clickable tile. The tile has a
 * header with the side label and its icon, and a price area with the formatted price, a trend
 * arrow overlaid on it, and a peak row. The peak row shows the day high or low, or, for
 * trade-panel tiles whose instrument has force-to-uptrade flag 1, a volume fed through
 * onNewAskVolumn or onNewBidVolumn. recQuoteData compares each quote with the last stored one to
 * choose the rise or fall arrow, and runs the update through SwingTaskSequenceUtil.flashComponent.
 * Mouse, model-change and color-update events all end in resetStatus, which sets the gradient
 * colors from the enabled state, the side and the mouseIn flag.
 */
package jedi.v7.P1.client.frame.price;

import com.jidesoft.swing.DefaultOverlayable;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.UpdateColorHandler;
import jedi.v7.P1.client.frame.component.GradientPanel;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.SwingTaskSequenceUtil;
import jedi.v7.client.station.api.util.PriceUtil;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

/**
 *  币对报价按钮
 *
 */
public class PricePairsButton extends JideButton
		implements QuoteReceiver, VolumnReceiver, UpdateColorHandler{

	/** 币对报价分钮宽度 */
	public static int PriceButton_Width = 108;

	/** 币对报价按钮高度 */
	public static int PriceButton_Height = 70;
	
	/** 币对名称*/
	private String instrument;

	/** 是否是买按钮 */
	private boolean buySell;

	/** 价格显示Label*/
	private PricePairButtonLabel priceLabel;

	/** 趋势图标Label*/
	private JLabel trendIconLabel;

	/** 覆盖面板*/
	private DefaultOverlayable overlayabelLabel;

	/** 高值或低值显示Label*/
	private JLabel pickLabel;

	/** 高低值等级说明(最高买价,最高卖价,最低买价,最低卖价) */
	private JLabel pickLevelLabel;
	/** 上面板*/
	private GradientPanel topPanel;
	/** 价格面板*/
	private GradientPanel pricePanel;
	/** 提示文本 {买或者卖} */
	private JLabel buysellLabel;

	/** 币对报价按钮图标*/
	private ImageIcon pricePairs_Button;

	/** 鼠标移动到按钮上面时候的图标 */
	private ImageIcon pricePairs_Button_MouseIn;

	/** 报价上涨时候的图标*/
	private ImageIcon quoteRiseIcon;

	/** 报价下跌时候的图标*/
	private ImageIcon quoteFallIcon;

	/** 鼠标是否移动到按钮上面*/
	private boolean mouseIn = false;
	
	/**
	 * Only when this is true and the instrument's force-to-uptrade flag is 1 does the peak row
	 * switch from high/low prices to volumes; initComponent, recQuoteData, both volume callbacks
	 * and setInstrument test the same pair of conditions.
	 */
	private boolean isTradePanelParent=false;
	
	/**
	 * While the mouse is over an enabled button this shows pricePairs_Button_MouseIn; otherwise it
	 * shows pricePairs_Button.
	 */
	private JLabel buysellIconLab;
	
	/**
	 * Holds both pickLevelLabel and pickLabel, so hiding it hides the caption and the value
	 * together.
	 */
	private JPanel peakPanel;

	/**
	 * 创建报价按钮
	 * @param instrument 币对名称
	 * @param buySell 是否为买按钮 
	 */
	public PricePairsButton(String instrument, boolean buySell) {
		// With this constructor the peak row never enters volume mode, so only high/low captions
		// and prices appear.
		isTradePanelParent=false;
		this.instrument = instrument;
		this.buySell = buySell;

		setButtonStyle(JideButton.TOOLBAR_STYLE);

		setBorder(BorderFactory.createLineBorder(ClientColor.Color_PricePairs_ButtonBorder));

		// Must come after the fields above are set, because initComponent reads instrument,
		// buySell and isTradePanelParent to build the labels.
		initComponent();
	}
	
	public boolean isDirectionIconVisible(){
		return buysellIconLab.isVisible();
	}
	
	public void setDirectionIconVisible(boolean isDirIconVisible){
		buysellIconLab.setVisible(isDirIconVisible);
	}
	
	/**
	 * Same steps as the two-argument constructor, except that isTradePanelParent is taken from the
	 * caller before initComponent chooses the peak caption.
	 */
	public PricePairsButton(String instrument, boolean buySell , boolean isTradePanelParent) {
		this.isTradePanelParent=isTradePanelParent;
		this.instrument = instrument;
		this.buySell = buySell;

		setButtonStyle(JideButton.TOOLBAR_STYLE);

		setBorder(BorderFactory.createLineBorder(ClientColor.Color_PricePairs_ButtonBorder));

		initComponent();
	}
	
	
	public boolean isPickLabelVisible(){
		return peakPanel.isVisible();
	}
	
	public void setPickLabelVisible(boolean enable){
		peakPanel.setVisible(enable);
	}

	/**
	 * Replaces the whole border with a one-pixel line border; updateColor calls this to restore
	 * the configured default color.
	 */
	public void setBorderColor(Color color) {
		setBorder(BorderFactory.createLineBorder(color));
	}

	/**
	 * Overrides the Lang buy/sell text; resetStatus changes only the label's foreground, so custom
	 * text survives hover and enable changes.
	 */
	public void setBuySellLabelText(String str) {
		buysellLabel.setText(str);
	}

	public String getBuySellLabelText() {
		return buysellLabel.getText();
	}

	/** 初始化组件 */
	private void initComponent() {
		// Must run first: buysellIconLab below is built from pricePairs_Button, which is still
		// null before updateIcon.
		updateIcon();
		
		setFocusPainted(false);//点击了按钮，按钮上的文本会“陷下去”，上面会出现一个边框，普关按钮肯定不能有这个效果、

		Dimension size = new Dimension(PriceButton_Width, PriceButton_Height);
		setPreferredSize(size);

		setMargin(new Insets(0, 0, 0, 0));

		//Header Panel
		topPanel = new GradientPanel(GradientPanel.PaintType_Fill_Gradient_Vertical);
		// The header starts in the disabled colors; the resetStatus call near the end of this
		// method replaces them to match the real enabled state.
		topPanel.setLayout(new JideBoxLayout(topPanel, JideBoxLayout.X_AXIS));
		topPanel.setStartColor(ClientColor.PricePairs_ButtonHeader_Startbg_Unabled);
		topPanel.setMidColor(ClientColor.PricePairs_ButtonHeader_Midbg_Unabled);
		topPanel.setEndColor(ClientColor.PricePairs_ButtonHeader_Endbg_Unabled);
		topPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		
		
		topPanel.add(Box.createHorizontalStrut(3), JideBoxLayout.FIX);
		
		//Buy,Sell
		buysellLabel = new JLabel(buySell?Lang.CommLabel_Buy:Lang.CommLabel_Sell);
		buysellLabel.setForeground(ClientColor.PricePairs_ButtonHeader_fg_Unabled);
		
		topPanel.add(buysellLabel);
		buysellIconLab=new JLabel(pricePairs_Button);

		topPanel.add(buysellIconLab , JideBoxLayout.FIX);

		topPanel.add(Box.createHorizontalStrut(3), JideBoxLayout.FIX);

		//Price Panel
		pricePanel = new GradientPanel(GradientPanel.PaintType_Vertical);
		pricePanel.setLayout(new JideBoxLayout(pricePanel, JideBoxLayout.Y_AXIS));
		
		pricePanel.add(Box.createVerticalStrut(3), JideBoxLayout.FIX);
		
		priceLabel = new PricePairButtonLabel();
		priceLabel.setPriceLabelFont(ClientFont.PricePairsButton_PriceLabel);
		priceLabel.setSubscriptLabelFont(ClientFont.PricePairsButton_SubscriptLabel);
		priceLabel.setSuperscriptLabelFont(ClientFont.PricePairsButton_SuperscriptLabel);
		priceLabel.setOpaque(false);
		trendIconLabel = new JLabel();
		// The trend arrow sits over the south-west corner of the price label; the -5 insets shift
		// it 5 pixels from that corner.
		overlayabelLabel = new DefaultOverlayable(priceLabel,trendIconLabel, SwingConstants.SOUTH_WEST);
		overlayabelLabel.setOpaque(false);
		overlayabelLabel.setOverlayVisible(true);
		overlayabelLabel.setOverlayLocationInsets(new Insets(-5, -5, 0, 0));
		
		pricePanel.add(overlayabelLabel);
		// 高低值Panel
		 peakPanel	 = new JPanel();
        peakPanel.setLayout(new JideBoxLayout(peakPanel, JideBoxLayout.X_AXIS, 2));
        peakPanel.setOpaque(false);
		peakPanel.add(Box.createHorizontalStrut(1), JideBoxLayout.FIX);
		if(instrument!=null){
			// A trade-panel tile whose instrument has force-to-uptrade flag 1 gets the max (buy)
			// or min (sell) uptrade-amount caption; any other tile gets the high (buy) or low
			// (sell) price caption. A null instrument leaves the caption empty until setInstrument
			// supplies one. When isTradePanelParent is true, InstrumentDoc must already know the
			// instrument.
			if(isTradePanelParent&&1==jedi.v7.trade.service.doc.instrument.InstrumentDoc.getInstrumentDoc().getInstrument(instrument).getForeceToUptrade()){
				pickLevelLabel = new JLabel(
						buySell ? Lang.CommLabel_MaxUptradeAmount
								: Lang.CommLabel_MinUptradeAmount
				);
			}else{
				pickLevelLabel = new JLabel(
						buySell ? Lang.CommLabel_HighLevel 		// 最高买价
								: Lang.CommLabel_PriceLowLevel						// 最低卖价	
				);
			}
		}else{
			pickLevelLabel = new JLabel();
		}
		pickLevelLabel.setFont(ClientFont.PricePairsButton_PickPriceLabel);
		peakPanel.add(pickLevelLabel, JideBoxLayout.FIX);
		pickLabel = new JLabel();
		pickLabel.setFont(ClientFont.PricePairsButton_PickPriceLabel);
		pickLabel.setHorizontalTextPosition(JLabel.CENTER);
		peakPanel.add(pickLabel);
		pricePanel.add(peakPanel, JideBoxLayout.FIX);
		// The cursor and icon change only while enabled, but mouseIn is always updated, so
		// resetStatus shows the brighter hover colors as soon as the button becomes enabled.
		addMouseListener(new MouseAdapter() {
			
			private Cursor origCursor;
			
			@Override
			public void mouseEntered(MouseEvent e) {
				// 设置手型
				if (isEnabled()){
					// The previous cursor is kept so mouseExited can restore it; the null check
					// there covers an exit that had no enabled entry.
					origCursor = getCursor();
					setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					buysellIconLab.setIcon(pricePairs_Button_MouseIn);
					buysellLabel.setForeground(ClientColor.PricePairs_ButtonHeader_fg_Enabled);
				}
				mouseIn = true;
				
				resetStatus();
			}

			@Override
			public void mouseExited(MouseEvent e) {
				if(isEnabled()){
					if(origCursor != null){
						setCursor(origCursor);
					}
					buysellIconLab.setIcon(pricePairs_Button);
					buysellLabel.setForeground(ClientColor.PricePairs_ButtonHeader_fg_Unabled);
				}
				mouseIn = false;
				
				resetStatus();
			}
		});
		
		// Button model changes such as enabled, pressed or rollover arrive here, so the gradient
		// follows every state change and not only mouse moves.
		addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				resetStatus();
			}
		});
		
		resetStatus();
		
		// The header takes its preferred height at the top, and the price panel fills the rest of
		// the 108x70 preferred size.
		setLayout(new BorderLayout(0, 0));

		add(topPanel, BorderLayout.NORTH);
		add(pricePanel);
	}

	public PricePairButtonLabel getPricePairButtonLabel(){
		return priceLabel;
	}
	
	/**
	 * When enabled, the header gradient comes from the side (buy or sell colors) and only the
	 * price panel's end color depends on hover, brighter while mouseIn. When disabled, every color
	 * is the "Unabled" set, whatever the hover state.
	 */
	private void resetStatus(){
		if(isEnabled()){
			topPanel.setStartColor(buySell?ClientColor.PricePairs_ButtonHeader_Startbg_Enabled_Buy:ClientColor.PricePairs_ButtonHeader_Startbg_Enabled_Sell);
			topPanel.setMidColor(buySell?ClientColor.PricePairs_ButtonHeader_Midbg_Enabled_Buy:ClientColor.PricePairs_ButtonHeader_Midbg_Enabled_Sell);
			topPanel.setEndColor(buySell?ClientColor.PricePairs_ButtonHeader_Endbg_Enabled_Buy:ClientColor.PricePairs_ButtonHeader_Endbg_Enabled_Sell);
			
			pricePanel.setStartColor(ClientColor.PricePairs_ButtonPrice_Startbg_Enabled);
			pricePanel.setMidColor(ClientColor.PricePairs_ButtonPrice_Midbg_Enabled);

			if(mouseIn){
				buysellLabel.setForeground(ClientColor.PricePairs_ButtonHeader_fg_Enabled_MouseIn);
				pricePanel.setEndColor(ClientColor.PricePairs_ButtonPrice_Endbg_Enabled.brighter());
			}else{
				buysellLabel.setForeground(ClientColor.PricePairs_ButtonHeader_fg_Enabled);
				pricePanel.setEndColor(ClientColor.PricePairs_ButtonPrice_Endbg_Enabled);
			}
		}else{
			topPanel.setStartColor(ClientColor.PricePairs_ButtonHeader_Startbg_Unabled);
			topPanel.setMidColor(ClientColor.PricePairs_ButtonHeader_Midbg_Unabled);
			topPanel.setEndColor(ClientColor.PricePairs_ButtonHeader_Endbg_Unabled);
			buysellLabel.setForeground(ClientColor.PricePairs_ButtonHeader_fg_Unabled);
			
			pricePanel.setStartColor(ClientColor.PricePairs_ButtonPrice_Startbg_Unabled);
			pricePanel.setMidColor(ClientColor.PricePairs_ButtonPrice_Midbg_Unabled);
			pricePanel.setEndColor(ClientColor.PricePairs_ButtonPrice_Endbg_Unabled);
		}
	}

	@Override
	public void recQuoteData(final QuoteData quoteData) {
		if(null == quoteData){
			return;
		}
		// The previous quote is read now, on the calling thread, rather than inside the queued
		// task, so the arrow compares against the quote stored when this one arrived.
		final QuoteData origQuoteData = QuoteDataStore.getLastQuoteData(quoteData.getInstrument());
		
		SwingTaskSequenceUtil.flashComponent(this, new Runnable() {
			public void run() {
				// Without a default account (-1) nothing is updated, since the buy price needs an
				// account to be shifted.
				if(CommDataUtil.getDefaultAccount() == -1){
					return;
				}
				
				double price = 0;
				double price_peak = 0;
				
				// 计算趋势图标是否显示和图标
				double margin = 0;
				// The buy side shows the ask shifted for the default account by PriceUtil, with
				// the day high as its peak. The sell side shows the raw bid with the day low. Each
				// side's change is measured against the same side of the previous quote.
				if(buySell){
					if (null != origQuoteData) {
						margin = quoteData.getAsk() - origQuoteData.getAsk();
					}
					price = PriceUtil.getShiftedAskPrice(quoteData.getAsk(),CommDataUtil.getDefaultAccount(),instrument);
					price_peak = quoteData.getHighPrice();
				}else{
					if (null != origQuoteData) {
						margin = quoteData.getBid() - origQuoteData.getBid();
					}
					price = quoteData.getBid();
					price_peak = quoteData.getLowPrice();
				}
				// Example: ask 1.23456 then 1.23461 gives margin 0.00005 and the rise arrow. A
				// change of 0.000005 falls under the threshold and leaves the icon as it was, yet
				// it is still made visible below, which can be the empty icon before the first
				// real move.
				if (Math.abs(margin) > 0.00001) {
					if (margin > 0) {
						trendIconLabel.setIcon(quoteRiseIcon);
					} else {
						trendIconLabel.setIcon(quoteFallIcon);
					}
				}
				trendIconLabel.setVisible(true);
				
				// In volume mode pickLabel belongs to the volume callbacks, so the quote's high or
				// low is not written there.
				if(!isTradePanelParent||1!=jedi.v7.trade.service.doc.instrument.InstrumentDoc.getInstrumentDoc().getInstrument(instrument).getForeceToUptrade()){
					pickLabel.setText(InstrumentDoc.getInstrumentDoc().getInstrumentUtil(quoteData.getInstrument()).formatPrice(price_peak));
				}
				// The instrument's digit count and extra digit are handed to priceLabel together
				// with the price, which does its own formatting.
				int digit = InstrumentDoc.getInstrumentDoc().getInstrument(quoteData.getInstrument()).getDigits();
				int edigit = InstrumentDoc.getInstrumentDoc().getInstrument(quoteData.getInstrument()).getExtraDigit();
				priceLabel.setPrice(price , digit , edigit );
				
			}
		}, new Runnable() {
			@Override
			public void run() {
				trendIconLabel.setVisible(false);							// 清空趋势图标
				repaint();
			}
		});
	}

	// 测试
	public static void main(String[] args) {
		// Standalone demo that builds a StyledLabel with "TM" (characters 4 and 5 of "JavaTM") in
		// superscript and a text overlay, without creating a PricePairsButton.
		JFrame frame = new JFrame();
		JPanel panel = new JPanel();
		StyledLabel priceLabel = new StyledLabel("JavaTM");
		priceLabel.addStyleRange(new StyleRange(4, 2, Font.PLAIN, StyleRange.STYLE_SUPERSCRIPT));
		JLabel trendIconLabel = new JLabel("Trend");
		DefaultOverlayable overlayabelLabel = new DefaultOverlayable(priceLabel,trendIconLabel, SwingConstants.SOUTH_WEST);
		overlayabelLabel.setOverlayVisible(true);
		overlayabelLabel.setOverlayLocationInsets(new Insets(0, 10, 8, 0));
		
		panel.add(overlayabelLabel);
		
		frame.getContentPane().add(panel);
		
		frame.setVisible(true);
	}

	/**
	 * Only reloads the icon fields. Labels already built keep their icons until the next hover
	 * event reassigns pricePairs_Button or pricePairs_Button_MouseIn to buysellIconLab.
	 */
	public void updateIcon() {
		pricePairs_Button = buySell?IconImageFactory.getImageIcon(ClientImage.Icon_PricePairs_Button_Buy):IconImageFactory.getImageIcon(ClientImage.Icon_PricePairs_Button_Sell);
		pricePairs_Button_MouseIn = buySell?IconImageFactory.getImageIcon(ClientImage.Icon_PricePairs_Button_Buy_MouseIn):IconImageFactory.getImageIcon(ClientImage.Icon_PricePairs_Button_Sell_MouseIn);
		
		quoteRiseIcon = IconImageFactory.getImageIcon(ClientImage.Icon_PricePairs_QuoteRise);
		quoteFallIcon = IconImageFactory.getImageIcon(ClientImage.Icon_PricePairs_QuoteFall);
	}
	
	@Override
	public void updateColor() {
		resetStatus();
		setBorderColor(ClientColor.Color_PricePairs_ButtonBorder);
	}
	
	@Override
	public void onNewAskVolumn(String instrument, double ask) {
		// Ask volumes go only to buy tiles in volume mode, and are formatted with one decimal
		// place.
		if(buySell&&isTradePanelParent&& 1==jedi.v7.trade.service.doc.instrument.InstrumentDoc.getInstrumentDoc().getInstrument(instrument).getForeceToUptrade()){
			pickLabel.setText(DecimalUtil.formatDoubleParam(ask, 1));
		}
	}

	@Override
	public void onNewBidVolumn(String instrument, double bid) {
		if(!buySell&&isTradePanelParent&& 1==jedi.v7.trade.service.doc.instrument.InstrumentDoc.getInstrumentDoc().getInstrument(instrument).getForeceToUptrade()){
			pickLabel.setText(DecimalUtil.formatDoubleParam(bid,1));
		}
	}
	
	/**
	 * Only the peak caption is recomputed, by the same rule as initComponent. A null instrument
	 * keeps the old caption, and the price and pickLabel keep their last values until the next
	 * quote or volume arrives.
	 */
	public void setInstrument(String instrument) {
		this.instrument = instrument;
		if(instrument!=null){
			if(isTradePanelParent&& 1==jedi.v7.trade.service.doc.instrument.InstrumentDoc.getInstrumentDoc().getInstrument(instrument).getForeceToUptrade()){
				pickLevelLabel.setText(buySell ? Lang.CommLabel_MaxUptradeAmount
						: Lang.CommLabel_MinUptradeAmount
				);
			}else{
				pickLevelLabel.setText(buySell ? Lang.CommLabel_HighLevel 		// 最高买价
						: Lang.CommLabel_PriceLowLevel						// 最低卖价
				);
			}
		}
	}
}
