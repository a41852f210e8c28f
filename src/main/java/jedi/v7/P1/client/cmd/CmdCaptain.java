/*
 * Exposes console commands through a command invoker: init creates the invoker with this object as
 * its listener, and the invoker then calls onCmd, onHelp and onEsc. onCmd matches the command name
 * case-insensitively. "simplelog" points the logger at a log folder under the working directory
 * and turns debug output on. "eventlog" starts the event-logging thread, and "temp" lists
 * configuration keys for the Chinese locale.
 */
package jedi.v7.P1.client.cmd;

import allone.Log.simpleLog.log.LogProxy;
import allone.util.cmdinvoker.CmdInvokerCaptain;
import allone.util.cmdinvoker.listener.CmdListener;

import java.io.File;
import java.util.Locale;

import jedi.v7.P1.client.config.DBClientConfig;

public class CmdCaptain implements CmdListener{
    
    
    
    /**
     * Stays null until init runs, so getCaptain returns null before then.
     */
    private static CmdInvokerCaptain captain = null;
    private static final CmdCaptain instance = new CmdCaptain();


    public static CmdCaptain getInstance() {
        return instance;
    }


    public static CmdInvokerCaptain getCaptain() {
        return captain;
    }


    public void init() {

        captain = CmdInvokerCaptain.createNewCmdInvoker(this);
    }



    public void onEsc() {

    }


    /**
     * Lists only simplelog and eventlog, one per CRLF-terminated line; onCmd also accepts temp.
     */
    public String onHelp() {
     StringBuffer sb = new StringBuffer();
        sb.append("simplelog");
        sb.append("\r\n");
        
        sb.append("eventlog");
        sb.append("\r\n");
        return sb.toString();
    }


    /**
     * @see allone.util.cmdinvoker.listener.CmdListener#onCmd(java.lang.String, java.lang.String[])
     */
    public String onCmd(String cmd, String[] args) {
        if (cmd.equalsIgnoreCase("simplelog")) {
            // The folder is the working directory plus the platform separator plus "log", e.g.
            // /app becomes /app/log on Unix.
            LogProxy.init(new StringBuilder(String.valueOf(System.getProperty("user.dir"))).append(File.separator).append("log").toString());
            LogProxy.setDebug(true);

            return "simple log out";
        }
        else if (cmd.equalsIgnoreCase("eventlog")) {
            // EventLog.init returns at once when its thread is already running, so a repeated
            // "eventlog" still answers OK but starts no second thread.
            EventLog.getInstance().init();
            
            return "OK";
        }
        else if (cmd.equalsIgnoreCase("temp")){
            return doTempJob();
        }
        // Any other name, including an empty one, is echoed back after the "unknown cmd " prefix.
        return "unknown cmd " + cmd;     
    }


    /**
     * Joins every key with a CRLF after each one; an empty key array gives an empty string.
     */
    private String doTempJob() {
        String[] ss = DBClientConfig.getAllCfgKeys(Locale.CHINESE);
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < ss.length; i ++){
            sb.append(ss[i]);
            sb.append("\r\n");
        }
        
        return sb.toString();
    }
    
    
}
