package jedi.v7.P1.client.tool.plug;

import java.awt.Window;
import java.io.File;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JMenu;

import allone.xml.parser.XMLCaptain;
import allone.xml.parser.XMLNode;
import jedi.v7.P1.client.tool.plug.lang.AbstractPlugLangProvider;
import jedi.v7.P1.client.util.ClassLoaderUtil;

/**
 * Builds the plug-ins listed in the plug setting file and the menu that starts them.
 * <p>
 * File format: a root element whose children are {@code <plug name=".." class=".." enable="true"/>}.
 * The class (from the class path or a jar under lib/) is a javax.swing.Action with a public
 * no-argument constructor; before it is used it gets the owner window under the key
 * {@link #KEY_OwnerWindow} and the language provider under {@link #KEY_LangProvider}. The name,
 * when given, is the menu text; plug-ins reach the client's data through UtilityAPISupplier.
 */
public abstract class AbstractPlugManager
{
	public static final String KEY_OwnerWindow = "PlugOwnerWindow";
	public static final String KEY_LangProvider = "PlugLangProvider";

	private Window ownerWindow;
	private AbstractPlugLangProvider plugLangProvider;
	private final ArrayList<Action> plugs = new ArrayList<Action>();

	public void setOwnerWindow(Window ownerWindow)
	{
		this.ownerWindow = ownerWindow;
	}

	public Window getOwnerWindow()
	{
		return ownerWindow;
	}

	public void setPlugLangProvider(AbstractPlugLangProvider plugLangProvider)
	{
		this.plugLangProvider = plugLangProvider;
	}

	public AbstractPlugLangProvider getPlugLangProvider()
	{
		return plugLangProvider;
	}

	/**
	 * Reads the setting file and builds each enabled plug-in; a plug-in that fails to build is
	 * skipped. True when at least one was built.
	 */
	public synchronized boolean buildPlugs()
	{
		plugs.clear();
		File file = new File(getPlugXMLFilePath());
		if (!file.isFile())
		{
			return false;
		}
		XMLNode root;
		try
		{
			root = XMLCaptain.parseFile(file);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
		for (int i = 0; i < root.getSubNodeSize(); i++)
		{
			XMLNode node = root.getSubNode(i);
			String className = node.getPro("class");
			if (className == null || "false".equalsIgnoreCase(node.getPro("enable")))
			{
				continue;
			}
			try
			{
				Action plug = (Action) ClassLoaderUtil.loadClass(className.trim()).getDeclaredConstructor().newInstance();
				plug.putValue(KEY_OwnerWindow, ownerWindow);
				plug.putValue(KEY_LangProvider, plugLangProvider);
				if (node.getPro("name") != null)
				{
					plug.putValue(Action.NAME, node.getPro("name"));
				}
				plugs.add(plug);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return !plugs.isEmpty();
	}

	public synchronized JMenu createPlugMenu()
	{
		JMenu menu = new JMenu();
		for (Action plug : plugs)
		{
			menu.add(plug);
		}
		return menu;
	}

	public abstract void destroy();

	public abstract String getPlugXMLFilePath();
}
