/*
 * Holds the module's shared static settings, namely the template root directory, source root
 * directory, whether configuration is read from resources, and an ordered map of named template
 * paths, and shuts every data and canvas captain down in one call.
 */
package allone.wrtc.frame;

import allone.wrtc.datastore.cycle.CycleDataCaptain;
import allone.wrtc.datastore.guides.GuidesDataCaptain;
import allone.wrtc.datastore.orig.OrigDataCaptain;
import allone.wrtc.datastore.trendanalyze.TrendAnalyzeCaptain;
import allone.wrtc.datastore.trendjudge.TrendJudgeCaptain;
import allone.wrtc.template.WrtcTemplatePathNode;

import java.io.File;
import java.util.LinkedHashMap;

public class WrtcContext {
    static boolean inited = false;
    public static File templeteRootDir;
    public static String sourceRootDir;
    public static boolean isCfgInResource = false;
    /**
     * LinkedHashMap keeps first-insertion order, so getTemplateNames lists names in the order they
     * were first added; re-adding a name replaces its node without moving it.
     */
    private static LinkedHashMap<String, WrtcTemplatePathNode> templatePathMap =
        new LinkedHashMap<String, WrtcTemplatePathNode>();
    
    public static void addTemplatePath(String templateName, WrtcTemplatePathNode pathNode) {
        templatePathMap.put(templateName, pathNode);
    }
    
    public static WrtcTemplatePathNode getTemplatePath(String templateName) {
        // Returns null for a name that was never added.
        return templatePathMap.get(templateName);
    }
    
    public static String[] getTemplateNames() {
        // Builds a new array on each call, empty when no template has been added.
        return templatePathMap.keySet().toArray(new String[0]);
    }
    
    public static void destroy() {
        // Captains are torn down in this fixed order: OrigDataCaptain, CycleDataCaptain,
        // GuidesDataCaptain, CanvasContainerCaptain, TrendAnalyzeCaptain, TrendJudgeCaptain.
        OrigDataCaptain.destroyCaptain();
        CycleDataCaptain.destroyCaptain();
        GuidesDataCaptain.destroyCaptain();
        CanvasContainerCaptain.destroyCaptain();
        TrendAnalyzeCaptain.destroyCaptain();
        TrendJudgeCaptain.destroyCaptain();
    }
}
