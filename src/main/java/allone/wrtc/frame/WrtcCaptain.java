/*
 * Configures the charting module: init copies template and source locations into WrtcContext,
 * installs the icon factory, refreshes fonts, colors and images, and on its first successful run
 * registers every technical indicator's components. Each of sixteen indicator families contributes
 * a data converter, a guides UI, a parameter configuration and a trend analyzer, each kind going
 * to its own registry. destroy passes shutdown on to WrtcContext. All members are static and the
 * constructor is private, so the class is never instantiated.
 */
package allone.wrtc.frame;

import allone.wrtc.datastore.guides.GuidesDataCaptain;
import allone.wrtc.datastore.trendanalyze.TrendAnalyzeCaptain;
import allone.wrtc.frame.canvas.config.ClientImageCaptain;
import allone.wrtc.frame.canvas.config.WrtcColorCaptain;
import allone.wrtc.frame.canvas.config.WrtcFontCaptain;
import allone.wrtc.frame.canvas.guides.ao.AODataConverter;
import allone.wrtc.frame.canvas.guides.ao.AOGuidesUI;
import allone.wrtc.frame.canvas.guides.ao.AOParamCfg;
import allone.wrtc.frame.canvas.guides.ao.AOTrendAnalyzer;
import allone.wrtc.frame.canvas.guides.atr.ATRDataConverter;
import allone.wrtc.frame.canvas.guides.atr.ATRGuidesUI;
import allone.wrtc.frame.canvas.guides.atr.ATRParamCfg;
import allone.wrtc.frame.canvas.guides.atr.ATRTrendAnalyzer;
import allone.wrtc.frame.canvas.guides.bias.BIASDataConverter;
import allone.wrtc.frame.canvas.guides.bias.BIASGuidesUI;
import allone.wrtc.frame.canvas.guides.bias.BIASParamCfg;
import allone.wrtc.frame.canvas.guides.bias.BIASTrendAnalyzer;
import allone.wrtc.frame.canvas.guides.boll.BOLLDataConverter;
import allone.wrtc.frame.canvas.guides.boll.BOLLGuidesUI;
import allone.wrtc.frame.canvas.guides.boll.BOLLParamCfg;
import allone.wrtc.frame.canvas.guides.boll.BOLLTrendAnalyzer;
import allone.wrtc.frame.canvas.guides.cci.CCIDataConverter;
import allone.wrtc.frame.canvas.guides.cci.CCIGuidesUI;
import allone.wrtc.frame.canvas.guides.cci.CCIParamCfg;
import allone.wrtc.frame.canvas.guides.cci.CCITrendAnalyzer;
import allone.wrtc.frame.canvas.guides.dmi.DMIDataConverter;
import allone.wrtc.frame.canvas.guides.dmi.DMIGuidesUI;
import allone.wrtc.frame.canvas.guides.dmi.DMIParamCfg;
import allone.wrtc.frame.canvas.guides.dmi.DMITrendAnalyzer;
import allone.wrtc.frame.canvas.guides.kdj.KDJDataConverter;
import allone.wrtc.frame.canvas.guides.kdj.KDJGuidesUI;
import allone.wrtc.frame.canvas.guides.kdj.KDJParamCfg;
import allone.wrtc.frame.canvas.guides.kdj.KDJTrendAnalyzer;
import allone.wrtc.frame.canvas.guides.ma.MADataConverter;
import allone.wrtc.frame.canvas.guides.ma.MAGuidesUI;
import allone.wrtc.frame.canvas.guides.ma.MAParamCfg;
import allone.wrtc.frame.canvas.guides.ma.MATrendAnalyzer;
import allone.wrtc.frame.canvas.guides.macd.MACDDataConverter;
import allone.wrtc.frame.canvas.guides.macd.MACDGuidesUI;
import allone.wrtc.frame.canvas.guides.macd.MACDParamCfg;
import allone.wrtc.frame.canvas.guides.macd.MACDTrendAnalyzer;
import allone.wrtc.frame.canvas.guides.mtm.MTMDataConverter;
import allone.wrtc.frame.canvas.guides.mtm.MTMGuidesUI;
import allone.wrtc.frame.canvas.guides.mtm.MTMParamCfg;
import allone.wrtc.frame.canvas.guides.mtm.MTMTrendAnalyzer;
import allone.wrtc.frame.canvas.guides.osma.OSMADataConverter;
import allone.wrtc.frame.canvas.guides.osma.OSMAGuidesUI;
import allone.wrtc.frame.canvas.guides.osma.OSMAParamCfg;
import allone.wrtc.frame.canvas.guides.osma.OSMATrendAnalyzer;
import allone.wrtc.frame.canvas.guides.psy.PSYDataConverter;
import allone.wrtc.frame.canvas.guides.psy.PSYGuidesUI;
import allone.wrtc.frame.canvas.guides.psy.PSYParamCfg;
import allone.wrtc.frame.canvas.guides.psy.PSYTrendAnalyzer;
import allone.wrtc.frame.canvas.guides.roc.ROCDataConverter;
import allone.wrtc.frame.canvas.guides.roc.ROCGuidesUI;
import allone.wrtc.frame.canvas.guides.roc.ROCParamCfg;
import allone.wrtc.frame.canvas.guides.roc.ROCTrendAnalyzer;
import allone.wrtc.frame.canvas.guides.rsi.RSIDataConverter;
import allone.wrtc.frame.canvas.guides.rsi.RSIGuidesUI;
import allone.wrtc.frame.canvas.guides.rsi.RSIParamCfg;
import allone.wrtc.frame.canvas.guides.rsi.RSITrendAnalyzer;
import allone.wrtc.frame.canvas.guides.sar.SARDataConverter;
import allone.wrtc.frame.canvas.guides.sar.SARGuidesUI;
import allone.wrtc.frame.canvas.guides.sar.SARParamCfg;
import allone.wrtc.frame.canvas.guides.sar.SARTrendAnalyzer;
import allone.wrtc.frame.canvas.guides.wr.WRDataConverter;
import allone.wrtc.frame.canvas.guides.wr.WRGuidesUI;
import allone.wrtc.frame.canvas.guides.wr.WRParamCfg;
import allone.wrtc.frame.canvas.guides.wr.WRTrendAnalyzer;
import allone.wrtc.frame.canvas.trendAllGuides.GuideParamCfg;
import allone.wrtc.frame.tools.IconImageFactory;
import allone.wrtc.template.WrtcTemplatePathNode;

import java.io.File;
import java.util.Locale;

public class WrtcCaptain {
    private static Locale locale;
    
    private WrtcCaptain() {
    }
    
    /**
     * The WrtcContext fields are written first; createNewCanvasAreaContainer later reads
     * isCfgInResource and templeteRootDir from there, so containers created before init see false
     * and null. The icon factory is installed before the font, color and image refresh in
     * initCaptain.
     */
    public static void init(File tempRootDir, String sourceRootDir, 
            boolean isInResource, Locale locale, IconFactoryInterface iconFactory) {
        WrtcContext.templeteRootDir = tempRootDir;
        WrtcContext.sourceRootDir = sourceRootDir;
        WrtcContext.isCfgInResource = isInResource;
        WrtcCaptain.locale = locale;
        IconImageFactory.setIconFactoryInterface(iconFactory);
        initCaptain();
    }
    
    /**
     * Adds to WrtcContext's ordered map; only names present when createNewCanvasAreaContainer runs
     * are loaded into that new container's templates.
     */
    public static void addTemplatePath(String templateName, WrtcTemplatePathNode pathNode) {
        WrtcContext.addTemplatePath(templateName, pathNode);
    }
    
    /**
     * Each refresh sits in its own try block that discards any exception, so a failure in fonts
     * does not stop colors or images, and none of them blocks guide registration. The refreshes
     * run on every init call, while registration runs once.
     */
    private static void initCaptain() {
        try {
            WrtcFontCaptain.updateFont();
        } catch(Exception e) {
        }
        try {
            WrtcColorCaptain.updateColor();
        } catch(Exception e) {
        }
        try {
            ClientImageCaptain.updateImage();
        } catch(Exception e) {
        }
        // inited starts false and is set here only after initGuidesCaptain returns; if
        // registration throws, the flag stays false and the next init repeats registration.
        if(!WrtcContext.inited) {
            initGuidesCaptain();
            WrtcContext.inited = true;
        }
    }

    /**
     * it's required to init guides captain
     */
    protected static void initGuidesCaptain() {
        //set data converter
        GuidesDataCaptain.getInstance()
            .addGuidesConverter(new RSIDataConverter());
        // The converter group gives GuidesDataCaptain's singleton one converter per indicator:
        // RSI, DMI, BOLL, CCI, ROC, SAR, WR, MTM, MACD, KDJ, MA, PSY, BIAS, ATR, AO and OSMA,
        // sixteen in all. Because initGuidesCaptain is protected, code in this package or a
        // subclass can call it directly and so bypass the inited guard in initCaptain.
        GuidesDataCaptain.getInstance()
            .addGuidesConverter(new DMIDataConverter());
        GuidesDataCaptain.getInstance()
            .addGuidesConverter(new BOLLDataConverter());
        GuidesDataCaptain.getInstance()
            .addGuidesConverter(new CCIDataConverter());
        GuidesDataCaptain.getInstance()
            .addGuidesConverter(new ROCDataConverter());
        GuidesDataCaptain.getInstance()
            .addGuidesConverter(new SARDataConverter());
        GuidesDataCaptain.getInstance()
            .addGuidesConverter(new WRDataConverter());
        GuidesDataCaptain.getInstance()
            .addGuidesConverter(new MTMDataConverter());
        GuidesDataCaptain.getInstance()
            .addGuidesConverter(new MACDDataConverter());
        GuidesDataCaptain.getInstance()
            .addGuidesConverter(new KDJDataConverter());
        GuidesDataCaptain.getInstance()
            .addGuidesConverter(new MADataConverter());
        GuidesDataCaptain.getInstance()
            .addGuidesConverter(new PSYDataConverter());
        GuidesDataCaptain.getInstance()
            .addGuidesConverter(new BIASDataConverter());
        GuidesDataCaptain.getInstance()
            .addGuidesConverter(new ATRDataConverter());
        GuidesDataCaptain.getInstance()
            .addGuidesConverter(new AODataConverter());
        GuidesDataCaptain.getInstance()
            .addGuidesConverter(new OSMADataConverter());
        //set guides ui
        AOGuidesUI.addGuidesUI(new AOGuidesUI());
        // Each UI class's static addGuidesUI receives a fresh instance of that same class,
        // covering the same sixteen indicators as the converters.
        ATRGuidesUI.addGuidesUI(new ATRGuidesUI());
        BIASGuidesUI.addGuidesUI(new BIASGuidesUI());
        BOLLGuidesUI.addGuidesUI(new BOLLGuidesUI());
        CCIGuidesUI.addGuidesUI(new CCIGuidesUI());
        DMIGuidesUI.addGuidesUI(new DMIGuidesUI());
        KDJGuidesUI.addGuidesUI(new KDJGuidesUI());
        MAGuidesUI.addGuidesUI(new MAGuidesUI());
        MACDGuidesUI.addGuidesUI(new MACDGuidesUI());
        MTMGuidesUI.addGuidesUI(new MTMGuidesUI());
        OSMAGuidesUI.addGuidesUI(new OSMAGuidesUI());
        PSYGuidesUI.addGuidesUI(new PSYGuidesUI());
        ROCGuidesUI.addGuidesUI(new ROCGuidesUI());
        RSIGuidesUI.addGuidesUI(new RSIGuidesUI());
        SARGuidesUI.addGuidesUI(new SARGuidesUI());
        WRGuidesUI.addGuidesUI(new WRGuidesUI());
        //set guides param cfg
        GuideParamCfg.addGuidesParamCfg(new AOParamCfg());
        // GuideParamCfg's static registry receives one parameter configuration per indicator,
        // again the same sixteen.
        GuideParamCfg.addGuidesParamCfg(new MACDParamCfg());
        GuideParamCfg.addGuidesParamCfg(new ATRParamCfg());
        GuideParamCfg.addGuidesParamCfg(new BIASParamCfg());
        GuideParamCfg.addGuidesParamCfg(new BOLLParamCfg());
        GuideParamCfg.addGuidesParamCfg(new CCIParamCfg());
        GuideParamCfg.addGuidesParamCfg(new DMIParamCfg());
        GuideParamCfg.addGuidesParamCfg(new KDJParamCfg());
        GuideParamCfg.addGuidesParamCfg(new MAParamCfg());
        GuideParamCfg.addGuidesParamCfg(new MTMParamCfg());
        GuideParamCfg.addGuidesParamCfg(new OSMAParamCfg());
        GuideParamCfg.addGuidesParamCfg(new PSYParamCfg());
        GuideParamCfg.addGuidesParamCfg(new ROCParamCfg());
        GuideParamCfg.addGuidesParamCfg(new SARParamCfg());
        GuideParamCfg.addGuidesParamCfg(new WRParamCfg());
        GuideParamCfg.addGuidesParamCfg(new RSIParamCfg());
        //add trend forecast analyzers
        TrendAnalyzeCaptain.getInstance()
            .addTrendForecastAnalyzer(new MACDTrendAnalyzer());
        // TrendAnalyzeCaptain's singleton receives sixteen analyzers, so every indicator
        // registered above also has a trend analyzer.
        TrendAnalyzeCaptain.getInstance()
            .addTrendForecastAnalyzer(new OSMATrendAnalyzer());
        TrendAnalyzeCaptain.getInstance()
            .addTrendForecastAnalyzer(new ROCTrendAnalyzer());
        TrendAnalyzeCaptain.getInstance()
            .addTrendForecastAnalyzer(new CCITrendAnalyzer());
        TrendAnalyzeCaptain.getInstance()
            .addTrendForecastAnalyzer(new BIASTrendAnalyzer());
        TrendAnalyzeCaptain.getInstance()
            .addTrendForecastAnalyzer(new AOTrendAnalyzer());
        TrendAnalyzeCaptain.getInstance()
            .addTrendForecastAnalyzer(new MTMTrendAnalyzer());
        TrendAnalyzeCaptain.getInstance()
            .addTrendForecastAnalyzer(new RSITrendAnalyzer());
        TrendAnalyzeCaptain.getInstance()
            .addTrendForecastAnalyzer(new PSYTrendAnalyzer());
        TrendAnalyzeCaptain.getInstance()
            .addTrendForecastAnalyzer(new KDJTrendAnalyzer());
        TrendAnalyzeCaptain.getInstance()
            .addTrendForecastAnalyzer(new DMITrendAnalyzer());
        TrendAnalyzeCaptain.getInstance()
            .addTrendForecastAnalyzer(new WRTrendAnalyzer());
        TrendAnalyzeCaptain.getInstance()
            .addTrendForecastAnalyzer(new BOLLTrendAnalyzer());
        TrendAnalyzeCaptain.getInstance()
            .addTrendForecastAnalyzer(new MATrendAnalyzer());
        TrendAnalyzeCaptain.getInstance()
            .addTrendForecastAnalyzer(new SARTrendAnalyzer());
        TrendAnalyzeCaptain.getInstance()
            .addTrendForecastAnalyzer(new ATRTrendAnalyzer());
    }
    
    /**
     * WrtcContext.destroy tears down the data, guides, canvas and trend captains but leaves
     * WrtcContext.inited true, so a later init refreshes fonts, colors and images without
     * registering indicators again.
     */
    public static void destroy() {
        WrtcContext.destroy();
    }
}
