/*
 * Holds the client's process-wide static state and runs its startup and shutdown sequences. init
 * loads error codes, base and chart-library configuration, picks the language, parses the feature
 * config files, refreshes colors, fonts and images, and finally starts the config model.
 * initWrtcCaptain sets up the charting library once: its chart directory, icon source, a lazily
 * loaded language resource, and the instrument list with a history data provider.
 * initListernerCaptain registers the API listener proxies, and destroy tears those down along with
 * the UI helpers, saving global settings on the way. The public static fields expose frames,
 * panels and flags without needing an instance.
 */
package jedi.v7.P1.client;

import allone.Log.simpleLog.log.LogProxy;
import allone.util.resource.KeyValueResource;
import allone.wrtc.datastore.orig.OrigDataCaptain;
import allone.wrtc.datastore.transfer.DefaultCycleTransferUtil;
import allone.wrtc.frame.CanvasContainerCaptain;
import allone.wrtc.frame.IconFactoryInterface;
import allone.wrtc.frame.WrtcCaptain;
import allone.wrtc.frame.canvas.LangPropertyProvider;
import allone.wrtc.frame.canvas.config.ClientImageCaptain;
import allone.wrtc.frame.canvas.config.WrtcConfig;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.ImageIcon;

import jedi.v7.CSTS.proxy.client.CSTSProxy;
import jedi.v7.P1.client.config.CSTSManageConfig;
import jedi.v7.P1.client.config.ClientColorCaptain;
import jedi.v7.P1.client.config.ClientFontCaptain;
import jedi.v7.P1.client.config.ClientLanguageCaptain;
import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.config.DemoRegGroupNameConfig;
import jedi.v7.P1.client.config.chart.ChartConfig;
import jedi.v7.P1.client.config.dwconfig.DWAlertConfig;
import jedi.v7.P1.client.config.ebank.Ebank1608Config;
import jedi.v7.P1.client.config.ebank.EbankCaptainConfig;
import jedi.v7.P1.client.config.ebank.EbankConfig;
import jedi.v7.P1.client.config.instrumentRelations.InstrumentRelationConfig;
import jedi.v7.P1.client.config.model.ConfigModelCaptain;
import jedi.v7.P1.client.config.model.ValidTradeTimeCaptain;
import jedi.v7.P1.client.config.refresh.RefreshConfig;
import jedi.v7.P1.client.config.trade.TradePositionConfig;
import jedi.v7.P1.client.config.usenewlogin.LoginConfig;
import jedi.v7.P1.client.config.withdrawconfig.WithdrawConfig;
import jedi.v7.P1.client.frame.bank.aip.AipSignCaptain;
import jedi.v7.P1.client.frame.chart.ChartTopPanel;
import jedi.v7.P1.client.frame.login.AlloneLoginFrame;
import jedi.v7.P1.client.frame.login.new1.AlloneLoginType2Frame;
import jedi.v7.P1.client.frame.login.new1.AlloneLoginType3Frame;
import jedi.v7.P1.client.frame.login.new1.AlloneLoginType4Frame;
import jedi.v7.P1.client.frame.price.PriceFramePanel;
import jedi.v7.P1.client.frame.toolbar.AccountInfoBar;
import jedi.v7.P1.client.frame.util.GlobalCfgHandler;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.proxy.APIDataChangeListenerProxy;
import jedi.v7.P1.client.proxy.APIDataEventListenerProxy;
import jedi.v7.P1.client.proxy.APIOtherListenerProxy;
import jedi.v7.P1.client.proxy.API_IDEventListenerImpl;
import jedi.v7.P1.client.util.FreshUIHandler;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.P1.client.util.PreferenceLogin;
import jedi.v7.P1.client.util.SwingTaskSequenceUtil;
import jedi.v7.P1.client.util.UserDataChecker;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.client.station.api.listener.ListenerCaptain;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.ebank2.comm.util.EbankCodeForClient;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class JEDIContext implements Serializable
{
	private static final long serialVersionUID = 9012083301286476583L;

	public static final String ClientVersion = "7.0.3.140116.01";

	public static AlloneLoginFrame alloneLoginFrame;
	public static AlloneLoginType2Frame newAlloneLoginFrame;
	public static AlloneLoginType3Frame alloneLoginType3Frame;
	public static AlloneLoginType4Frame alloneLoginType4Frame;
	public static PriceFramePanel priceFramePanel;

	/**
	 * Set only at the end of initWrtcCaptain, so every later call skips the whole setup.
	 */
	private static boolean initedWrtcCaptain = false;

	public static String password = "";

	public static AccountInfoBar accountInfoBar;

	public static ChartTopPanel chartTopPanel;

	/**
	 * The flag is set even when the instrument doc returns null, so in that case a later call will
	 * not register instruments or the history provider either.
	 */
	public static void initWrtcCaptain()
	{
		if (!initedWrtcCaptain)
		{
			// Copies the client's chart time-line setting into the transfer utility's static flag
			// before the chart library is initialised.
			DefaultCycleTransferUtil.isTimeFloorNoCeil = DBClientConfig
					.isChartTimeLineFixed();
			// Chart files are looked up under the working directory's chart folder, e.g.
			// /opt/client gives /opt/client/chart/; icons are resolved by file name through
			// IconImageFactory.
			WrtcCaptain.init(new File(System.getProperty("user.dir")
					+ File.separator + "chart" + File.separator), null, false,
					ClientLanguageCaptain.getCurrentLocale(),
					new IconFactoryInterface() {

						@Override
						public ImageIcon getImagIcon(String fileName)
						{
							return IconImageFactory.getImageIcon(fileName);
						}

					});
			CanvasContainerCaptain.getInstance().setLangPropertyProvider(
					new LangPropertyProvider() {
						// Cached after the first successful load; if loading throws, it stays null
						// and the next lookup tries again.
						private KeyValueResource kvr;

						private String getFilePath()
						{
							String filePath = System.getProperty("user.dir")
									+ File.separator + "config"
									+ File.separator + "lang"
									+ File.separator + "wrtclang";
							return filePath;
						}

						// Falls back to the key itself when the resource cannot be loaded or has
						// no entry, so a missing "Zoom" is shown as "Zoom".
						public String getLangProperty(String key)
						{
							if (kvr == null)
							{
								try
								{
									// Reads the wrtclang file under config/lang as UTF-16 for the
									// locale current at first load; because kvr is then cached, a
									// later language change does not reload it.
									kvr = KeyValueResource
											.getKeyValueResource(
													getFilePath(),
													getLocale(), "UTF-16");
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
							}
							if (kvr == null)
							{
								return key;
							}
							String value = kvr.getStringParam(key);
							return value == null ? key : value;
						}

						@Override
						public Locale getLocale()
						{
							return ClientLanguageCaptain.getCurrentLocale();
						}

						@Override
						public TimeZone getTimeZone()
						{
							return Configuration.getTimeZone();
						}

						@Override
						public String getInstrumentName(String instrument)
						{
							return GlobeParamSet.getInstrumentTag(instrument);
						}

					});
			ClientImageCaptain.updateImage();

			// Each trade instrument is converted to the chart library's instrument type, keeping
			// its name, digits and extra digit.
			Instrument[] instruments = InstrumentDoc.getInstrumentDoc()
					.getInstruments();
			if (instruments != null)
			{
				// Sized to the instrument count up front, since exactly one entry is added per
				// instrument.
				ArrayList<allone.wrtc.datastore.comm.Instrument> list = new ArrayList<allone.wrtc.datastore.comm.Instrument>(
						instruments.length);
				for (int i = 0; i < instruments.length; i++)
				{
					int fraction = instruments[i].getDigits();
					int extraDigit = instruments[i].getExtraDigit();
					allone.wrtc.datastore.comm.Instrument wrtcInstrument = new allone.wrtc.datastore.comm.Instrument(
							instruments[i].getInstrument(), fraction, extraDigit);
					list.add(wrtcInstrument);
				}
				OrigDataCaptain
						.getInstance()
						.addInstruments(
								list.toArray(new allone.wrtc.datastore.comm.Instrument[0]));
				// The history provider is set only after the instruments are added, and only when
				// instruments were available.
				HistoryDataOfferForWrtcCaptain dataOffer = new HistoryDataOfferForWrtcCaptain();
				OrigDataCaptain.getInstance().setHistoryDataProvider(dataOffer);
			}
			initedWrtcCaptain = true;
		}

	}

	/**
	 * The API listener proxies and the ID event listener are torn down first, then optionally
	 * ClientAPI, then UI helpers, settings and the config model. Each step after the first has its
	 * own try, so a failure is printed and the rest still run; the UserDataChecker step is outside
	 * any try, so an exception there stops the whole teardown.
	 */
	public static void destroy(boolean destroyAPI)
	{
		UserDataChecker.getInstance().destroy();

		try
		{
			API_IDEventListenerImpl.getInstance().destroy();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			APIDataEventListenerProxy.getInstance().destroy();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		try
		{
			APIDataChangeListenerProxy.getInstance().destroy();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		try
		{
			APIOtherListenerProxy.getInstance().destroy();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// Listeners are destroyed either way; only with destroyAPI true is the ClientAPI singleton
		// destroyed too.
		if (destroyAPI)
		{
			try
			{
				ClientAPI.getInstance().destroy();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}

		try
		{
			FreshUIHandler.destroy();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		try
		{
			SwingTaskSequenceUtil.destroy();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		try
		{
			// Global settings are saved after the refresh and task helpers have stopped and before
			// the config model is destroyed.
			GlobalCfgHandler.saveGlobeSetting();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		try
		{
			ConfigModelCaptain.getInstance().destroy();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Turns off debug output for the CSTS proxy and the log proxy and keeps at most 2 days and 6
	 * files of logs; StartProgramm calls this after any -log initialisation.
	 */
	public static void initLog()
	{
		CSTSProxy.debug = false;
		LogProxy.setDebug(false);
		LogProxy.setMaxKeepLogDays(2);
		LogProxy.setMaxKeepLogFileNum(6);
	}

	/**
	 * Error codes load first; WrtcConfig then reads Configuration.ConfigFilePath, so
	 * Configuration.configure must run before it.
	 */
	public static void init() throws Exception
	{

		initErrorCode();

		Configuration.configure();
		WrtcConfig.loadConfig(Configuration.ConfigFilePath);
		// A null or empty saved preference falls back to the configured default language name.
		String langID = PreferenceLogin.getLocale();
		langID = langID == null || langID.length() == 0 ? Configuration
				.getDefaultLangName() : langID;
		ClientLanguageCaptain.changeLanguage(langID);

		initConfig();

		ClientColorCaptain.updateColor();

		ClientFontCaptain.updateFont();
		// Fully qualified because the chart library's ClientImageCaptain, updated in
		// initWrtcCaptain, is the one imported under that name.
		jedi.v7.P1.client.config.ClientImageCaptain.updateImage();

		// Started last here and destroyed last in destroy.
		ConfigModelCaptain.getInstance().init();
	}

	/**
	 * Parses each feature config in a fixed sequence with no try around any step, so a runtime
	 * exception in one stops the rest and propagates out of init.
	 */
	private static void initConfig()
	{
		DemoRegGroupNameConfig.init();
		InstrumentRelationConfig.configure();
		TradePositionConfig.configure();

		Ebank1608Config.getInstance().init();

		ChartConfig.getInstance().parseFile();

		AipSignCaptain.getInstance().parseFile();

		RefreshConfig.getInstance().parseFile();
		LoginConfig.getInstance().parseFile();

		CSTSManageConfig.getInstance().parseCSTSManageConfig();

		DWAlertConfig.getInstance().parseFile();

		WithdrawConfig.getInstance().parseFile();
		
		ValidTradeTimeCaptain.getInstance().parseFile();
		
		EbankConfig.getInstance().parseFile();
		EbankCaptainConfig.getInstance().init();
	}

	/**
	 * Loads the error code table from config/errorCode/error_code.xml under the working directory.
	 */
	private static void initErrorCode()
	{
		String errCodeFile = System.getProperty("user.dir") + File.separator
				+ "config" + File.separator + "errorCode" + File.separator
				+ "error_code.xml";
		EbankCodeForClient.init(errCodeFile);
	}

	/**
	 * Registers the three listener proxies with ListenerCaptain, then initialises the ID event
	 * listener; destroy tears down the same four.
	 */
	public static void initListernerCaptain()
	{
		ListenerCaptain
				.setApiDataChangeListener(APIDataChangeListenerProxy
						.getInstance());
		ListenerCaptain.setApiDataEventListener(APIDataEventListenerProxy
				.getInstance());
		ListenerCaptain.setApiOtherListener(APIOtherListenerProxy
				.getInstance());
		API_IDEventListenerImpl.getInstance().init();
	}

	// 标识点击买入和卖出后闪烁实现
	public static boolean clickTradeFlag = false;

	// 标识准备闪烁实现
	public static boolean flashFlag = true;

	public static boolean showMainHyperLinkWindow = true;

	// //长期不操作闪烁选项 - 开始
	public static final int LevelUnusedTime_0H = -1;
	/**
	 * Values are hour counts; the 0H level uses -1 rather than 0.
	 */
	public static final int LevelUnusedTime_1H = 1;
	public static final int LevelUnusedTime_2H = 2;
	public static final int LevelUnusedTime_4H = 4;
	public static final int LevelUnusedTime_8H = 8;
	public static final int LevelUnusedTime_12H = 12;

	/**
	 * Defaults to the 0H level, i.e. -1.
	 */
	public static int levelUnusedTime = LevelUnusedTime_0H;

	/**
	 * Converts the hour level to milliseconds in int arithmetic before widening: 2 gives
	 * 7,200,000, 12 gives 43,200,000, and the default -1 gives -3,600,000.
	 */
	public static long getLevelUnusedTime()
	{
		return 1000 * 60 * 60 * levelUnusedTime;
	}
	// //end

}
