/*
 * Base for settings kept in an XML file. The constructor stores the file and parses it at once
 * with VTD-XML, keeping the result for isParseUserSettingSucceed. Subclasses read values in
 * parseUserSetting and supply the text that saveUserSettingInfo writes back to the same file.
 * Because parsing runs inside this constructor, a subclass's parseUserSetting executes before that
 * subclass's own field initializers.
 */
package jedi.v7.P1.client.config;

import com.ximpleware.VTDGen;
import com.ximpleware.VTDNav;

import java.io.File;

import jedi.v7.P1.client.util.IOUtil;

public abstract class AbstractUserSettingHandler implements UserSettingHandler{

    /**
     * 配置文件
     */
    private File configFile;
    private boolean parseCfgSucceed = false;
    
    public AbstractUserSettingHandler(File configFile){
        this.configFile = configFile;
        // Any false result, whether from a missing file, a failed parse or parseUserSetting
        // itself, is stored here.
        parseCfgSucceed = parseUserSettingInfo();
    }

	/**
	 * @return Returns the parseCfgSucceed.
	 */
	public boolean isParseUserSettingSucceed() {
		return parseCfgSucceed;
	}

    /**
     * @see jedi.v7.P1.client.config.UserSettingHandler#parseUserSettingInfo()
     */
    public final boolean parseUserSettingInfo() {
        File configFile = getUserSettingFile();
        // A null or absent file yields false without attempting a parse.
        if (configFile != null && configFile.exists()) {

            VTDGen vg = new VTDGen();
            // The second argument false parses without namespace awareness.
            boolean bol = vg.parseFile(configFile.getAbsolutePath(), false);
            if (bol) {
                VTDNav vn = vg.getNav();
                return parseUserSetting(vn);
            }
        }
        return false;
    }

    /**
     * @see jedi.v7.P1.client.config.UserSettingHandler#saveUserSettingInfo()
     */
    public final boolean saveUserSettingInfo() {
        // Writes the subclass's current text over the file that was parsed, with
        // getUserSettingFile deciding the target.
        return IOUtil.saveTextInfoToFile(getUserSettingInfo(), getUserSettingFile());
    }
    
    /**
     * @see jedi.v7.P1.client.config.UserSettingHandler#getUserSettingFile()
     */
    public File getUserSettingFile() {
        return configFile;
    }

    protected abstract boolean parseUserSetting(VTDNav vn);
}
