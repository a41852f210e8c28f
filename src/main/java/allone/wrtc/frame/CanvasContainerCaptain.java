/*
 * Keeps one shared registry of chart canvas containers, builds new containers wired to the
 * configured templates, and serves localized text, locale and time zone to the chart code. Every
 * static lookup goes through getInstance, so the first use of any of them creates the singleton.
 * Language values come from an optional outside provider held in langProvider, and an inner
 * adapter substitutes defaults whenever that provider is unset or returns null. Containers built
 * by createNewCanvasAreaContainer are not registered here; destroyCaptain tears down only those
 * added through addCanvasContainer.
 */
package allone.wrtc.frame;

import allone.wrtc.frame.canvas.CanvasAreaContainer;
import allone.wrtc.frame.canvas.ChartPanel;
import allone.wrtc.frame.canvas.LangPropertyProvider;
import allone.wrtc.frame.canvas.chart.pen.WrtcHisDataLinePen;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;
import allone.wrtc.template.TemplateCaptain;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public class CanvasContainerCaptain {
    /**
     * Keyed by the decimal string of each container's hashCode, so two containers with equal hash
     * codes share one entry and the later put replaces the earlier. ConcurrentHashMap also lets
     * destroy remove entries while it walks the values without a ConcurrentModificationException.
     */
    private Map<String, CanvasAreaContainer> canvasContainerMap = new ConcurrentHashMap<String, CanvasAreaContainer>();
    private LangPropertyProvider langProvider;
    /**
     * Adapter used by all static lookups instead of langProvider itself; it reads langProvider on
     * every call, so replacing the provider takes effect at once.
     */
    private LangPropProvider4CanvasContainer langStore = new LangPropProvider4CanvasContainer();
    private static CanvasContainerCaptain instance = null;
    
    private CanvasContainerCaptain() {
    }
    
    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized CanvasContainerCaptain getInstance() {
        if(instance == null) {
            instance = new CanvasContainerCaptain();
        }
        return instance;
    }
    
    public void setLangPropertyProvider(LangPropertyProvider langProvider) {
        this.langProvider = langProvider;
        // Runs after the field is set, so getCurrentLocale already resolves through the new
        // provider; passing null makes it fall back to Locale.getDefault().
        WrtcLangCaptain.changeLanguage(getCurrentLocale());
    }
    
    public static String getLangProperty(String properyName) {
        return getInstance().langStore.getLangProperty(properyName);
    }
    
    public static String getInstrumentTag(String instrument) {
        return getInstance().langStore.getInstrumentName(instrument);
    }
    
    public static Locale getCurrentLocale() {
        return getInstance().langStore.getLocale();
    }
    
    public static TimeZone getCurrentTimeZone() {
        return getInstance().langStore.getTimeZone();
    }
    
    public void addCanvasContainer(CanvasAreaContainer container) {
        if(container != null) {
            // Null containers are ignored. The key must be built the same way here, in
            // removeCanvasContainer and in destoryCanvasContainer, or the entry can no longer be
            // found.
            synchronized(this.canvasContainerMap) {
                this.canvasContainerMap.put(container.hashCode()+"", container);
            }
        }
    }
    
    /**
     * Drops only the map entry; unlike destoryCanvasContainer, the container itself is not
     * destroyed.
     */
    public void removeCanvasContainer(CanvasAreaContainer container) {
        if(container != null) {
            synchronized(this.canvasContainerMap) {
                this.canvasContainerMap.remove(container.hashCode() + "");
            }
        }
    }
    
    /**
     * Steps run in this order: every template name from WrtcContext is registered, then
     * setToDefaultTemplate is called, then the history pen is set on the panel before
     * container.init receives it, and initListener follows init. The mid-price flag goes to both
     * the container and the panel.
     */
    public static CanvasAreaContainer createNewCanvasAreaContainer(boolean midPriceMode) {
        CanvasAreaContainer container = new CanvasAreaContainer(false, midPriceMode);
        // Null root when configuration is read from resources, otherwise the directory stored by
        // WrtcCaptain.init; before init runs these are still false and null.
        TemplateCaptain templateCaptain = TemplateCaptain.getTemplateCaptain(
                WrtcContext.isCfgInResource ? null : WrtcContext.templeteRootDir);
        String[] names = WrtcContext.getTemplateNames();
        for(int i=0; i<names.length; i++) {
            templateCaptain.addTempletePath(names[i], WrtcContext.getTemplatePath(names[i]));
        }
        templateCaptain.setToDefaultTemplate();
        ChartPanel chartPanel = new ChartPanel(templateCaptain, midPriceMode);
        WrtcHisDataLinePen hisPen = new WrtcHisDataLinePen();
        chartPanel.setHisLinePen(hisPen);
        container.init(chartPanel);
        container.initListener();
        return container;
    }
    
    /**
     * Removal from the map comes first; a container that was never registered is still destroyed.
     */
    public void destoryCanvasContainer(CanvasAreaContainer container) {
        if(container != null) {
            this.canvasContainerMap.remove(container.hashCode() + "");
            container.destroy();
        }
    }
    
    protected void destroy() {
        Collection<CanvasAreaContainer> col = this.canvasContainerMap.values();
        CanvasAreaContainer container;
        // Each destoryCanvasContainer call removes the current entry from the same map; the
        // ConcurrentHashMap iterator tolerates this.
        for(Iterator<CanvasAreaContainer> iter = col.iterator(); iter.hasNext();) {
            container = iter.next();
            this.destoryCanvasContainer(container);
        }
    }
    
    public static void destroyCaptain() {
        // Reads the field without creating the instance, so if no lookup ever ran there is nothing
        // to tear down.
        CanvasContainerCaptain captain = instance;
        if(captain != null) {
            captain.destroy();
        }
    }
    
    /**
     * Each method asks langProvider first and falls back when it is unset or yields null: the
     * property name itself, Locale.getDefault(), TimeZone.getDefault(), or the instrument string.
     * For example, a missing entry for "title" comes back as "title".
     */
    private class LangPropProvider4CanvasContainer implements LangPropertyProvider {
        @Override
        public String getLangProperty(String propName) {
            LangPropertyProvider provider = CanvasContainerCaptain.this.langProvider;
            String langProp = null;
            if(provider != null) {
                langProp = provider.getLangProperty(propName);
            }
            return langProp == null ? propName : langProp;
        }

        @Override
        public Locale getLocale() {
            LangPropertyProvider provider = CanvasContainerCaptain.this.langProvider;
            Locale locale = null;
            if(provider != null) {
                locale = provider.getLocale();
            }
            return locale == null ? Locale.getDefault() : locale;
        }
        
        @Override
        public TimeZone getTimeZone() {
            LangPropertyProvider provider = CanvasContainerCaptain.this.langProvider;
            TimeZone timeZone = null;
            if(provider != null) {
                timeZone = provider.getTimeZone();
            }
            return timeZone == null ? TimeZone.getDefault() : timeZone;
        }

        @Override
        public String getInstrumentName(String instrument) {
            LangPropertyProvider provider = CanvasContainerCaptain.this.langProvider;
            String langProp = null;
            if(provider != null) {
                langProp = provider.getInstrumentName(instrument);
            }
            return langProp == null ? instrument : langProp;
        }
    } 
}
