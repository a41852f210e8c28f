/*
 * Shows one always-on-top, undecorated floating price dialog per instrument, kept in a static map
 * so getFloatBlockPopupPane hands back an existing dialog before building a new one. Each dialog
 * registers with APIDataChangeListenerProxy when constructed. It refreshes its PricePairs from
 * onNewQuote for its own instrument and unregisters in destroy when closed. loadInitCfg reads a
 * per-user or default XML file of Param elements and opens a dialog at each saved rectangle.
 * saveCurrentState writes the open dialogs' bounds back in the same format, so a saved layout
 * reads back unchanged.
 */
package jedi.v7.P1.client.floatBlock;

import allone.NewsServer.dataStrcture.SimpleNewsNode;

import com.jidesoft.swing.JideButton;
import com.ximpleware.VTDGen;
import com.ximpleware.VTDNav;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.InitCaptainInfo;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.PopupMenuCustomizer;
import jedi.v7.P1.client.frame.price.PricePairs;
import jedi.v7.P1.client.frame.price.ProfitLossStyleListener;
import jedi.v7.P1.client.frame.tools.ComponentInstanceLocator;
import jedi.v7.P1.client.frame.util.CommonActionFactory;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.proxy.APIDataChangeListenerProxy;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.P1.client.util.IOUtil;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.client.station.api.listener.APIDataChangeListener;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

/**
 * Of the listener callbacks, only onNewQuote has a body; every other data change leaves the dialog
 * untouched.
 */
public class FloatBlockPopupPane extends JDialog implements
		APIDataChangeListener {

	/**
	 * Maps an instrument string to its dialog. The constructor adds the entry, and the closing and
	 * closed handlers remove it. saveCurrentState walks its values.
	 */
	private static HashMap popupPaneMap = new HashMap();
	private JPanel closePanel;
	private JideButton closeJideButton;
	private String instrument;
	private PricePairs pricePairs;
	private JLabel popupPaneTitle;
	/**
	 * Press point in closePanel coordinates, used as the drag anchor by the motion listener.
	 */
	private int mouse_X, mouse_Y;
	
	/**
	 * Private, so callers go through getFloatBlockPopupPane; putting the dialog in the map here
	 * makes a later lookup for the same instrument return it instead of building a second one.
	 */
	private FloatBlockPopupPane(String instrument) {
		// Passing a null Frame gives the dialog no visible owner window.
		super((Frame) null);
		
		this.instrument = instrument;
		this.initCompoment();
		
		APIDataChangeListenerProxy.getInstance()
				.addAPIDataChangeListener(this);
		FloatBlockPopupPane.popupPaneMap.put(instrument, this);
	}

	/**
	 * Builds the title bar with a drag area and close button, then the price panel, then the
	 * window flags. setUndecorated only works while the dialog is not yet displayable, so this
	 * must not run again once the dialog has been shown.
	 */
	public void initCompoment() {
		Container container = getContentPane();
		container.setLayout(new BorderLayout());
		// 标题标签(popupPaneTitle)初始化
		popupPaneTitle = new JLabel(ComponentInstanceLocator.getSpace() + Lang.AccountInfo_FloatBlockWindow_Title);
		popupPaneTitle.setForeground(ClientColor.FloatDialog_topBar_fg);
		
		// JideButton初始化
		closeJideButton = new JideButton(IconImageFactory
				.getImageIcon(ClientImage.Icon_FloatBlockBtn_close));
		closeJideButton.setContentAreaFilled(false);
		// Disposing the dialog also fires windowClosed, whose handler drops the map entry.
		closeJideButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				FloatBlockPopupPane.this.dispose();
				FloatBlockPopupPane.this.destroy();
			}
			
		});
		
		// 关闭按钮一栏
		closePanel = new JPanel();
		closePanel.addMouseListener(new MouseListener() {

			@Override
			public void mouseClicked(MouseEvent e) {
			}

			@Override
			public void mouseEntered(MouseEvent e) {
			}

			@Override
			public void mouseExited(MouseEvent e) {
			}

			@Override
			public void mousePressed(MouseEvent e) {
				// Stores where the press landed inside closePanel; mouseDragged measures movement
				// from this point.
				mouse_X = e.getX();
				mouse_Y = e.getY();
			}

			@Override
			public void mouseReleased(MouseEvent e) {
			}

		});
		
		closePanel.addMouseMotionListener(new MouseMotionListener() {

			@Override
			public void mouseDragged(MouseEvent e) {
				// Moves the window by the pointer's offset from the press point. Pressed at (10,5)
				// and dragged to (14,8), it moves by (4,3); the panel moves with the window, so
				// the pointer is again at (10,5) relative to it for the next drag event.
				Point p = getLocation();
	            setLocation((int) p.getX() + e.getX() - mouse_X,
	            		 (int) p.getY() + e.getY() - mouse_Y);
			}

			@Override
			public void mouseMoved(MouseEvent e) {			
			}

		});
		
		closePanel.setLayout(new BorderLayout());
		closePanel.setBackground(ClientColor.FloatDialog_topBar_bg);
		closePanel.add(popupPaneTitle, BorderLayout.CENTER);
		closePanel.add(closeJideButton, BorderLayout.EAST);
		
		container.add(closePanel, BorderLayout.NORTH);
		
		// 标价一栏初始化
		final QuoteData quoteData = InstrumentDoc.getInstrumentDoc()
				.getQuoteData(this.instrument);
		pricePairs = new PricePairs(instrument,
				createPopupMenuCustomizer4PairsHeader(this.instrument,
						this.pricePairs));
		
		this.pricePairs.recQuoteData(quoteData);
		container.add(pricePairs, BorderLayout.CENTER);
		
		
		// Both closing and closed unregister the listener and drop the map entry, so a later
		// getFloatBlockPopupPane call for this instrument builds a fresh dialog.
		this.addWindowListener(new WindowListener() {

			@Override
			public void windowActivated(WindowEvent e) {				
			}

			@Override
			public void windowClosed(WindowEvent e) {
				FloatBlockPopupPane.this.destroy();
				FloatBlockPopupPane.popupPaneMap.remove(instrument);
			}

			@Override
			public void windowClosing(WindowEvent e) {
				FloatBlockPopupPane.this.destroy();
				FloatBlockPopupPane.popupPaneMap.remove(instrument);
			}

			@Override
			public void windowDeactivated(WindowEvent e) {				
			}

			@Override
			public void windowDeiconified(WindowEvent e) {				
			}

			@Override
			public void windowIconified(WindowEvent e) {				
			}

			@Override
			public void windowOpened(WindowEvent e) {				
			}

		});

		this.setTitle(GlobeParamSet.getInstrumentTag(instrument));
		// 图标
		IconImageFactory
		        .getImageIcon(ClientImage.Icon_MainFrameTitleLogo);

		// 隐藏标题栏
		setUndecorated(true);
		setResizable(false);
		setAlwaysOnTop(true);
		
		// With DISPOSE_ON_CLOSE, a close request runs windowClosing, then disposal, which in turn
		// fires windowClosed.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/**
	 * 得到价格栏弹出鼠标右键菜单的工厂方法
	 */
	protected PopupMenuCustomizer createPopupMenuCustomizer4PairsHeader(
			final String instrument, final PricePairs pairs) {
		// The actions are built once per customizer in the instance initializer and re-enabled on
		// each customize call, so their enabled state follows the instrument's current
		// tradability.
		return new PopupMenuCustomizer() {

			private Action tradeAction, orderCommandAction, appendFocusMktAction, removeFocusMktAction, chartAction,
					instruInfoAction;

			{
				this.tradeAction = CommonActionFactory
						.createTradeAction(instrument);
				this.orderCommandAction = CommonActionFactory
						.createOrderCommandAction(instrument);
				this.appendFocusMktAction = CommonActionFactory
						.createAppendFocusMktAction(instrument);
				this.removeFocusMktAction = CommonActionFactory
						.createRemoveFocusMktAction(instrument);

				this.chartAction = CommonActionFactory
						.createChartAction(instrument);
				this.instruInfoAction = CommonActionFactory
						.createLookInstrumentInfo(instrument);
			}

			@Override
			public void customize(JPopupMenu jpopupmenu) {
				// Clears earlier items first so repeated customize calls on the same menu do not
				// stack duplicate entries.
				jpopupmenu.removeAll();
				chartAction
						.setEnabled(InstrumentDoc.getInstrumentDoc()
								.getQuoteData(instrument) != null);

				// The trade action follows isMKTTradeable and the order command follows
				// isTradable; with a null instrument both stay disabled.
				if (instrument != null) {
					Instrument instru = InstrumentDoc.getInstrumentDoc()
							.getInstrument(instrument);
					boolean tradable = CommDataUtil.isTradable(instru);
					boolean mktTradable = CommDataUtil.isMKTTradeable(instru);
					tradeAction.setEnabled(mktTradable);
					orderCommandAction.setEnabled(tradable);
				} else {
					tradeAction.setEnabled(false);
					orderCommandAction.setEnabled(false);
				}
				jpopupmenu.add(tradeAction);
				jpopupmenu.add(orderCommandAction);

				// The chart is enabled only when InstrumentDoc holds a quote for the instrument.
				chartAction
						.setEnabled(InstrumentDoc.getInstrumentDoc()
								.getQuoteData(instrument) != null);
				jpopupmenu.add(chartAction);
				jpopupmenu.add(instruInfoAction);

				JRadioButtonMenuItem absMenuItem = null, percentMenuItem = null;

				if (absMenuItem != null && percentMenuItem != null) {
					JMenu menu = new JMenu(
							Lang.CommLabel_Action_CurrentPriceChange);

					menu.add(absMenuItem);
					menu.add(percentMenuItem);
					switch (pairs.getProfitLossStyle()) {
					case ProfitLossStyleListener.ProfitLossStyle_ABS:
						absMenuItem.setSelected(true);
						break;
					case ProfitLossStyleListener.ProfitLossStype_Percent:
						percentMenuItem.setSelected(true);
						break;
					}

					jpopupmenu.addSeparator();
					jpopupmenu.add(menu);
				}
			}

		};
	}

	/**
	 * 获取已有的或创建一个浮动标价界面
	 */
	public static FloatBlockPopupPane getFloatBlockPopupPane(String instrument) {
		// Returns the mapped dialog when the key is present; the HashMap match is exact on the
		// string, unlike the case-insensitive check in onNewQuote.
		if (FloatBlockPopupPane.popupPaneMap.containsKey(instrument)) {
			return (FloatBlockPopupPane) FloatBlockPopupPane.popupPaneMap
					.get(instrument);
		}
		return new FloatBlockPopupPane(instrument);
	}

	/**
	 * Only unregisters from the proxy; it neither hides the dialog nor touches popupPaneMap, so
	 * the close paths handle those separately.
	 */
	public void destroy() {
		APIDataChangeListenerProxy.getInstance().removeAPIDataChangeListener(
				this);
	}

	/**
	 * 显示浮动价格块
	 */
	public void showPopupBlock() {
		// Only changes visibility; loadInitCfg sets the bounds before calling this.
		this.setVisible(true);
	}

	@Override
	public void onInstrumentAccountCfgChanged(long accountId, String instrument) {

	}

	@Override
	public void onInstrumentChanged(String instrument) {

	}

	@Override
	public void onInstrumentGroupCfgChanged(String cfgName, String type) {

	}

	@Override
	public void onInstrumentTypeChanged(String instrumentType) {

	}

	@Override
	public void onMessageReceive(MessageToAccount message) {

	}

	@Override
	public void onMoneyAccountChanged(Long accountID) {

	}

	@Override
	public void onNewQuote(QuoteData data) {
		// Quotes for every instrument arrive here; only those whose instrument matches this
		// dialog's, ignoring case, reach pricePairs.
		if (data != null && data.getInstrument().equalsIgnoreCase(instrument)) {
			// 推送重置标价框的值
			this.pricePairs.recQuoteData(data);
		}

	}

	@Override
	public void onOrderChanged(Long orderId) {

	}

	@Override
	public void onOrderTrade(Long orderId) {

	}

	@Override
	public void onRolloverChanged(String groupCfgName) {

	}

	@Override
	public void onSimpleNews(SimpleNewsNode newsNode) {

	}

	@Override
	public void onTradeChanged(Long tradeId) {

	}

	@Override
	public void onTradeTypeChanged() {

	}

	@Override
	public void onNewAskVolumn(String instrument, double askVolumn) {

	}

	@Override
	public void onNewBidVolumn(String instrument, double bidVolumn) {

	}

	@Override
	public void onPriceWarningReached(PriceWarning priceWarning) {

	}

	@Override
	public void onAccountFundDepositChanged(long accountId) {

	}

	@Override
	public void onMktOrderHasSendToMarket(String instruID, String orderSysID) {

	}

	// ************************************
	// <FloatBlockPrice>
	// <Param instrument="AUDUSD" bounds="500;500;390;180"/>
	// <Param instrument="AUDUSD" bounds="1000;1000;390;180"/>
	// </FloatBlockPrice>

	private static final String TokenName_Root = "FloatBlockPrice";
	/**
	 * Element and attribute names shared by parseCfgFile and convertBolckPriceInfoToString, so a
	 * saved file parses back.
	 */
	private static final String TokenName_Param = "Param";
	private static final String AttrName_Instrument = "instrument";
	private static final String AttrName_Bounds = "bounds";

	/**
	 * For saving, returns the per-user path when the FloatPriceBlock entry is enabled, and null
	 * otherwise. For reading, it falls back to DefaultFloatPriceBlock.xml when the per-user file
	 * is absent or the entry is disabled. The per-user path is
	 * user.dir/config/clientUICfg/<userName>_<fileName>.
	 */
	private static File getInitCfgFile(boolean saveNotRead) {
		InitCaptainInfo initCaptainInfo = Configuration
				.getInitCaptainInfo("FloatPriceBlock");

		if (initCaptainInfo != null && initCaptainInfo.isEnable()) {
			String fileName = initCaptainInfo.getFileName();
			String filePath;

			filePath = System.getProperty("user.dir") + File.separator
					+ "config" + File.separator + "clientUICfg"
					+ File.separator + ClientAPI.getUserName() + "_" + fileName;

			File file = new File(filePath);
			// Saving targets the per-user file whether or not it exists yet.
			if (saveNotRead)
				return file;

			if (file.exists() && file.isFile())
				return file;
			else {
				filePath = System.getProperty("user.dir") + File.separator
						+ "config" + File.separator + "clientUICfg"
						+ File.separator + "DefaultFloatPriceBlock.xml";
				file = new File(filePath);
				return file;
			}

		} else {
			if (!saveNotRead) {
				String filePath = System.getProperty("user.dir")
						+ File.separator + "config" + File.separator
						+ "clientUICfg" + File.separator
						+ "DefaultFloatPriceBlock.xml";
				return new File(filePath);
			} else
				return null;
		}
	}

	public static void loadInitCfg() {
		BlockPriceInfo[] priceInfos;
		try {
			// parseCfgFile returns null for a missing file and throws when parsing fails; the
			// catch below only prints the exception, so no dialog opens in either case.
			priceInfos = parseCfgFile(getInitCfgFile(false));
			if (priceInfos == null)
				return;

			// A repeated instrument reuses the dialog an earlier entry opened, so the last entry's
			// bounds win.
			for (int i = 0; i < priceInfos.length; i++) {
				FloatBlockPopupPane pane = FloatBlockPopupPane
						.getFloatBlockPopupPane(priceInfos[i].getInstrument());
				// pack makes the dialog displayable, and setBounds then replaces its packed size
				// with the saved one.
				pane.pack();
				pane.setBounds(priceInfos[i].getBounds());
				pane.showPopupBlock();
				pane.validate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void saveCurrentState() {
		// Writes one Param line per open dialog between the root tags, with CRLF line ends; with
		// no open dialogs the file holds only the empty root element.
		BlockPriceInfo[] infos = getCurrentState();
		StringBuffer sb = new StringBuffer();
		sb.append("<" + TokenName_Root + ">" + "\r\n");
		for (int i = 0; i < infos.length; i++) {
			sb.append(convertBolckPriceInfoToString(infos[i]));
		}
		sb.append("</" + TokenName_Root + ">" + "\r\n");
		// Null when the FloatPriceBlock entry is absent or disabled; the value goes to IOUtil
		// unchanged.
		File file = getInitCfgFile(true);
		IOUtil.saveTextInfoToFile(sb.toString(), file);
	}

	/**
	 * 解析浮动标价配置文件
	 */
	private static BlockPriceInfo[] parseCfgFile(File file) throws Exception {
		// A missing path or a directory yields null rather than an empty array; loadInitCfg treats
		// that as nothing to open.
		if (file != null && file.exists() && file.isFile()) {
			ArrayList list = new ArrayList();

			VTDGen vg = new VTDGen();
			// The false argument turns off namespace awareness.
			boolean bol = vg.parseFile(file.getAbsolutePath(), false);
			if (bol) {
				VTDNav vn = vg.getNav();
				// Moves to the root's first Param child; the loop then walks the following Param
				// siblings.
				if (vn.toElement(VTDNav.FC, TokenName_Param)) {
					do {
						int index = vn.getAttrVal(AttrName_Instrument);
						// Entries lacking the instrument or bounds attribute are skipped without
						// error.
						if (index >= 0) {
							String instrument = vn.toString(index).trim();
							index = vn.getAttrVal(AttrName_Bounds);
							if (index >= 0) {
								String boundsStr = vn.toString(index);
								// The bounds value is x;y;width;height, so "500;500;390;180"
								// becomes Rectangle(500,500,390,180). Fewer than four parts or a
								// non-number throws inside the try, and only that entry is
								// dropped.
								String[] boundsArray = boundsStr.split(";");
								try {
									int x = Integer.parseInt(boundsArray[0]
											.trim()), y = Integer
											.parseInt(boundsArray[1].trim()), width = Integer
											.parseInt(boundsArray[2].trim()), height = Integer
											.parseInt(boundsArray[3].trim());

									Rectangle rect = new Rectangle(x, y, width,
											height);
									list.add(new BlockPriceInfo(instrument, rect));
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}
						}
					} while (vn.toElement(VTDNav.NS, TokenName_Param));
					vn.toElement(VTDNav.PARENT);
				}
				// A file with no Param children gives an empty array, not null.
				return (BlockPriceInfo[]) list.toArray(new BlockPriceInfo[0]);
			} else {
				throw new Exception("Parse " + TokenName_Root
						+ " Config File Failed");
			}
		}
		return null;
	}

	public BlockPriceInfo getBlockPriceInfo() {
		// Takes the current screen bounds, so a save records where the user dragged the dialog.
		return new BlockPriceInfo(instrument, this.getBounds());
	}

	private static BlockPriceInfo[] getCurrentState() {
		// Copies the map's values into an array first, so the loop does not walk the live map.
		FloatBlockPopupPane[] panes = (FloatBlockPopupPane[]) FloatBlockPopupPane.popupPaneMap
				.values().toArray(new FloatBlockPopupPane[0]);
		ArrayList list = new ArrayList();
		for (int i = 0; i < panes.length; i++) {
			list.add(panes[i].getBlockPriceInfo());
		}
		return (BlockPriceInfo[]) list.toArray(new BlockPriceInfo[0]);
	}

	private static String convertBolckPriceInfoToString(BlockPriceInfo info) {
		StringBuffer sb = new StringBuffer();
		// Produces for example <Param instrument="AUDUSD" bounds="500;500;390;180"/> plus CRLF,
		// the same layout parseCfgFile splits on semicolons.
		sb.append("<" + TokenName_Param);
		sb.append(" " + AttrName_Instrument + "=" + "\"" + info.getInstrument()
				+ "\"");
		Rectangle rect = info.getBounds();
		sb.append(" " + AttrName_Bounds + "=" + "\""
				+ rect.getLocation().x + ";" + rect.getLocation().y + ";"
				+ rect.getSize().width + ";" + rect.getSize().height + "\"");
		sb.append("/>" + "\r\n");

		return sb.toString();
	}
}
