/*
 * Holds a PriceWarningPanel in one lazily created, non-modal dialog owned by MainFrame, sized
 * 500×400 and centred on screen. showDialog creates the dialog on first use, or reapplies the
 * instrument and the panel choice to the existing one, and then shows it. getInstance creates it
 * with no instrument and the config panel hidden. The window events handled below each call
 * JEDIUIUtil.requireQuotes.
 */
package jedi.v7.P1.client.frame.pricewarning;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;

import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.JEDIUIUtil;

public class PriceWarningDialog extends JDialog implements Serializable {

	/** 序列化ID. */
	private static final long serialVersionUID = -9085118587415784783L;

	/** 对话框的单例对象. */
	private static PriceWarningDialog instance;

	public static PriceWarningDialog getInstance() {
		if (instance == null) {
			instance = new PriceWarningDialog(MainFrame.getInstance(), null,
					false, false);
		}
		return instance;
	}

	/**
	 * 行情面板.
	 * 
	 * @mktPanel
	 */
	private PriceWarningPanel mktPanel;

	/**
	 * Later calls reuse the existing dialog and only reapply the instrument and showCfgPanel, so
	 * the window keeps its size and position.
	 */
	public static void showDialog(String instrument, boolean showCfgPanel) {
		if (instance == null) {
			instance = new PriceWarningDialog(MainFrame.getInstance(),
					instrument, showCfgPanel, false);
		} else {
			instance.setInitParam(instrument, showCfgPanel);
		}
		instance.setVisible(true);
	}

	private PriceWarningDialog(Frame owner, String instrument,
			boolean showCfgPanel, boolean modal) {
		super(owner, Lang.DialogTitle_PriceWarning, modal);

		// The panel must exist before layoutComponent adds it and before setInitParam configures
		// it.
		initComponent();

		layoutComponent();

		setInitParam(instrument, showCfgPanel);
		
		// Each handled window event, including activation, deactivation and iconifying, calls
		// requireQuotes.
		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				JEDIUIUtil.requireQuotes();
			}

			/**
			 * @see java.awt.event.WindowAdapter#windowClosing(java.awt.event.WindowEvent)
			 */
			public void windowClosing(WindowEvent e) {
				JEDIUIUtil.requireQuotes();
			}
			
			public void windowActivated(WindowEvent e) {
				JEDIUIUtil.requireQuotes();
			}


			public void windowDeactivated(WindowEvent e) {
				JEDIUIUtil.requireQuotes();
			}
			
			public void windowDeiconified(WindowEvent e) {
				JEDIUIUtil.requireQuotes();
			}
			
			public void windowIconified(WindowEvent e) {
				JEDIUIUtil.requireQuotes();
			}
			
			public void windowOpened(WindowEvent e) {
				JEDIUIUtil.requireQuotes();
			}

		});
	}

	/**
	 * 初始化相应组件.
	 * 
	 */
	private void initComponent() {
		mktPanel = new PriceWarningPanel();
	}

	/**
	 * 设置初始参数.
	 * 
	 * @param instrument
	 *            初始显示的商品
	 * @param showCfgPanel
	 *            是否开始显示行情提醒设置面板
	 */
	private void setInitParam(String instrument, boolean showCfgPanel) {
		// When getInstance creates the dialog, instrument is null here, and a null instrument
		// leaves the panel's selection unchanged.
		mktPanel.setInstrument(instrument);
		mktPanel.showPriceWarningCfgPanel(showCfgPanel);

	}

	/**
	 * 布局界面GUI组件.
	 * 
	 */
	private void layoutComponent() {
		this.getContentPane().add(mktPanel);
		this.setSize(new Dimension(500, 400));
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize(); // 获得屏幕分辨率
		Dimension frameSize = this.getSize();// 获得窗口大小
		// Centres the window: on a 1920-pixel-wide screen the left edge is (1920 - 500) / 2 = 710.
		this.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
	}

	/**
	 * 取得正在显示的商品
	 * 
	 * @see PriceWarningPanel#getDiaplayInstrument
	 * @return 正在显示的商品.如果没显示则返回null
	 */
	public static String getDiaplayInstrument() {
		// Returns null unless the dialog exists and is currently showing, so a hidden dialog
		// reports no instrument.
		if (instance != null && instance.isShowing()) {
			PriceWarningPanel cfgPanel = instance.mktPanel;
			return cfgPanel == null ? null : cfgPanel.getDiaplayInstrument();
		}
		return null;
	}

}
