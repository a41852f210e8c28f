/*
 * Draws the title strip above a price pair: a trade button that opens a market trade dialog, the
 * last quote's time, and a menu button whose popup is built fresh from a PopupMenuCustomizer on
 * each click. recQuoteData stores the quote, then queues the time text and a tradability refresh
 * (freshUI) on the event thread. profitLossStyleChanged records the style and replays the
 * instrument's current quote from InstrumentDoc through the same path. updateColor reapplies the
 * gradient from ClientColor.
 */
package jedi.v7.P1.client.frame.price;

import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JidePopupMenu;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.UpdateColorHandler;
import jedi.v7.P1.client.dialog.TradeDialog;
import jedi.v7.P1.client.frame.component.GradientPanel;
import jedi.v7.P1.client.frame.component.PopupMenuCustomizer;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.FreshUIInterface;
import jedi.v7.P1.client.util.IconUtil;
import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

/**
 * 价格对标题
 *
 */
public class PricePairsHeader extends GradientPanel implements QuoteReceiver, FreshUIInterface, ProfitLossStyleListener, UpdateColorHandler {

	/** 报价时间Label */
	private JLabel timeLabel;

	/** 交易按钮 */
	private JideButton tradeButton;

	/** 损益显示风格 */
	private int profitLossStyle = ProfitLossStyle_ABS;
	
	/** 定义右键菜单的构造器 */
	private PopupMenuCustomizer optionsCustomizer;
	
	/** 报价数据 */
	private QuoteData quoteData;
	
	/** 对应的币对 */
	private String instrument;
	
	/** 菜单按钮 */
	private JideButton menuButton;

	/** 菜单按钮鼠标移入时候的图标 */
	private ImageIcon menuMouseEnterIcon;
	
	/** 菜单按钮鼠标移出时候的图标 */
	private ImageIcon menuMouseExitIcon;

	/**
	 * 构造器
	 */
	public PricePairsHeader(String instrument , PopupMenuCustomizer optionsCustomizer) {
		this.instrument = instrument;
		this.optionsCustomizer = optionsCustomizer;
		
		// initComponent must run before freshUI, which enables the trade button and sets its icon.
		initComponent();
		freshUI();
	}
	
	/**
	 * 设置右键菜单构造器
	 * @param customizer 右键菜单构造器
	 */
	public void setPopupMenuCustomizer(PopupMenuCustomizer customizer) {
		// Takes effect on the next menu click, because getPopupMenu reads this field each time.
		this.optionsCustomizer = customizer;
	}
	/**
	 * 获取右键菜单构造器
	 * @return 右键菜单的构造器
	 */
	public PopupMenuCustomizer getPopupMenuCustomizer() {
		return optionsCustomizer;
	}
	
	/** 初始化报价Header组件 */
	private void initComponent() {
		// menuButton below is created with menuMouseExitIcon, which is loaded here.
		updateIcon();
		
		setPaintType(PaintType_Vertical);
		setStartColor(ClientColor.Color_PricePairsHeader_Startbg);
		setMidColor(ClientColor.Color_PricePairsHeader_Midbg);
		setEndColor(ClientColor.Color_PricePairsHeader_Endbg);
		
		setLayout(new JideBoxLayout(this, JideBoxLayout.X_AXIS));

		timeLabel = new JLabel();

		tradeButton = new JideButton(IconImageFactory.getImageIcon(ClientImage.Icon_PricePairs_Header_Tradable));
		tradeButton.setButtonStyle(JideButton.TOOLBAR_STYLE);
		// The hand cursor is set on the whole header panel, not on the button itself.
		tradeButton.addMouseListener(new MouseAdapter() {
			private Cursor origCursor;
			@Override
			public void mouseEntered(MouseEvent e) {
				origCursor = PricePairsHeader.this.getCursor();
				PricePairsHeader.this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}
			
			@Override
			public void mouseExited(MouseEvent e) {
				if(origCursor != null){
					PricePairsHeader.this.setCursor(origCursor);
				}
			}
		});
		tradeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Clicks arrive only while freshUI has left the button enabled, that is, while the
				// instrument is tradable.
				TradeDialog.showTradeDialog(instrument,TradeDialog.Type_MKTTrade);											// 弹出交易对话框
			}
		});

		menuButton = new JideButton(menuMouseExitIcon);
		menuButton.setButtonStyle(JideButton.TOOLBAR_STYLE);
		menuButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				JideButton button = (JideButton)e.getSource();
				JPopupMenu popupMenu = getPopupMenu();
				// Without a customizer no menu is built, and the click does nothing.
				if (popupMenu == null) {
					return;
				}
				// A y offset equal to the button's height places the menu directly below it.
				popupMenu.show(button, 0, (int)button.getSize().getHeight());
			}
		});
		
		menuButton.addMouseListener(new MouseAdapter() {
			private Cursor origCursor;
			@Override
			public void mouseEntered(MouseEvent e) {
				origCursor = PricePairsHeader.this.getCursor();
				PricePairsHeader.this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				menuButton.setIcon(menuMouseEnterIcon);
			}
			
			@Override
			public void mouseExited(MouseEvent e) {
				if(origCursor != null){
					PricePairsHeader.this.setCursor(origCursor);
				}
				menuButton.setIcon(menuMouseExitIcon);
			}
		});
		add(tradeButton, JideBoxLayout.FIX);
		
		add(timeLabel);
		
		add(menuButton, JideBoxLayout.FIX);
	}
	
	/**
	 * 获取右键菜单
	 * @return 对应币对的右键菜单
	 */
	public JPopupMenu getPopupMenu() {
		// The field is read once, so the null check and customize() use the same customizer.
		PopupMenuCustomizer customizer = optionsCustomizer;
		if (customizer == null) {
			return null;
		}
		
		// A new menu on every call lets the customizer reflect the current state each time it
		// opens.
		JidePopupMenu popupMenu = new JidePopupMenu();
		customizer.customize(popupMenu);
		return popupMenu;
	}

	@Override
	public void recQuoteData(QuoteData quoteData) {
		this.quoteData = quoteData;
		updateQuoteData();
	}
	
	public void updateIcon(){
		menuMouseEnterIcon = IconImageFactory.getImageIcon(ClientImage.Icon_PricePairs_Header_MenuButton_MouseIn);
		menuMouseExitIcon  = IconImageFactory.getImageIcon(ClientImage.Icon_PricePairs_Header_MenuButton);
	}

	/** 更新价格数据 */
	private void updateQuoteData() {
		// Captures the quote now, so a later recQuoteData before the task runs does not change
		// what this task shows; a null quote shows an empty time.
		final QuoteData data = quoteData;
		
		// The time text and the tradability refresh are both queued on the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				timeLabel.setText(
						data == null ? "" : TimeUtil.formatToQuoteTime(new Date(data.getQuoteTime()))
					);
				freshUI();
			}
		});
	}

	public int getProfitLossStyle() {
		return profitLossStyle;
	}

	@Override
	public void profitLossStyleChanged(int profitLossStyle) {
		this.profitLossStyle = profitLossStyle;
		// The style is only stored and exposed through getProfitLossStyle; the current quote from
		// InstrumentDoc is fed back in to refresh the header.
		recQuoteData(InstrumentDoc.getInstrumentDoc().getQuoteData(instrument));
	}

	@Override
	public void freshUI() {
		// The button is disabled only when the instrument is not tradable; market tradability on
		// its own leaves it enabled, and the icon always comes from IconUtil for this instrument.
		Instrument instru=InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
		boolean tradable=CommDataUtil.isTradable(instru);
		boolean tradable_MKT=CommDataUtil.isMKTTradeable(instru);
		if(!tradable){
			tradeButton.setEnabled(false);
		}else if(!tradable_MKT){
			tradeButton.setEnabled(true);
		}else{
			tradeButton.setEnabled(true);
		}
		tradeButton.setIcon(IconUtil.getTradeIcon(instrument));
	}

	@Override
	public void updateColor() {
		// Rereads the static ClientColor values, so the header follows color changes made after it
		// was built.
		setStartColor(ClientColor.Color_PricePairsHeader_Startbg);
		setMidColor(ClientColor.Color_PricePairsHeader_Midbg);
		setEndColor(ClientColor.Color_PricePairsHeader_Endbg);
	}
}
