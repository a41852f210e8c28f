/*
 * Starts the client: scans the arguments for -cmd and -log, loads the jars from the lib folder,
 * applies log settings, then initialises the context and address data and opens the login frame
 * chosen by the login config type. Failures while handling arguments, loading jars or setting up
 * logs print the exception and end the process with status -1. A failure in initialisation is
 * logged, shown in an error dialog, and no login window opens.
 */
package jedi.v7.P1.client;

import allone.Log.simpleLog.log.LogProxy;

import java.io.File;

import javax.swing.JOptionPane;

import jedi.v7.P1.client.cmd.CmdCaptain;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.usenewlogin.LoginConfig;
import jedi.v7.P1.client.frame.login.AlloneLoginFrame;
import jedi.v7.P1.client.frame.login.new1.AlloneLoginType2Frame;
import jedi.v7.P1.client.frame.login.new1.AlloneLoginType3Frame;
import jedi.v7.P1.client.frame.login.new1.AlloneLoginType4Frame;
import jedi.v7.P1.client.util.ClassLoaderUtil;
import jedi.v7.Unchangeable;
import jedi.v7.client.station.api.ClientAPI;

public class StartProgramm implements Unchangeable
{
	private static final String USER_DIR = "user.dir";
	private static final String LIB = "lib";
	private static final String _CMD = "-cmd";
	private static final String CONFIG = "config";
	private static final String LOGIN_OBJ = "login.obj";
	private static final String _LOG = "-log";
	private static String _LOGIN = "-login";

	public static void main(String[] args)
	{
		try
		{
			// Flags match case-insensitively in any position; a repeated flag runs its setup
			// again, and other arguments are ignored.
			for (int i = 0; i < args.length; i++)
			{
				if (args[i].equalsIgnoreCase(_CMD))
				{
					CmdCaptain.getInstance().init();
				}
				else if (args[i].equalsIgnoreCase(_LOG))
				{
					LogProxy.init(System.getProperty(USER_DIR)
							+ File.separator + "log");
				}
			}
			loadLib();
			JEDIContext.initLog();
			init();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.exit(-1);
		}
	}

	// load jars
	private static void loadLib()
	{
		long startTime = System.currentTimeMillis();
		// The jar folder is lib under the working directory, e.g. /opt/client/lib.
		String classPath = System.getProperty(USER_DIR) + File.separator + LIB;
		File libDic = new File(classPath);
		ClassLoaderUtil.searchAndLoadJar(libDic);

	}

	/**
	 * Context and address setup failures are caught here, so they show a dialog and return rather
	 * than reaching main's exit path.
	 */
	private static void init()
	{
		try
		{
			JEDIContext.init();
			String fileName = System.getProperty(USER_DIR) + File.separator
					+ CONFIG + File.separator + LOGIN_OBJ;
			// Address data comes from config/login.obj under the working directory and is prepared
			// only after JEDIContext.init succeeds.
			ClientAPI.prepareAddressCaptain(fileName);
		}
		catch (Exception ex)
		{
			LogProxy.printException(ex);
			JOptionPane.showMessageDialog(null, Lang.Error_InitFailed
					+ " (#1011)", Lang.TradeName_Login,
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Types TYPE1 to TYPE4 match case-insensitively; any other value, e.g. "type5", falls back
		// to the TYPE1 frame.
		if (LoginConfig.getInstance().getType().equalsIgnoreCase("TYPE1"))
		{
			new AlloneLoginFrame().setVisible(true);
		}else if(LoginConfig.getInstance().getType().equalsIgnoreCase("TYPE2")){
		
			new AlloneLoginType2Frame().setVisible(true);
		
		}else if(LoginConfig.getInstance().getType().equalsIgnoreCase("TYPE3")){
			
			new AlloneLoginType3Frame().setVisible(true);
	    
		}else if(LoginConfig.getInstance().getType().equalsIgnoreCase("TYPE4")){
			
			new AlloneLoginType4Frame().setVisible(true);
	    
		}else{
			new AlloneLoginFrame().setVisible(true);
		}
	}

}
