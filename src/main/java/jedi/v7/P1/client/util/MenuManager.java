package jedi.v7.P1.client.util;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import jedi.v7.P1.client.config.ClientLanguageCaptain;
import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.MenuItemNode;
import jedi.v7.P1.client.config.MenuStructure;

/**
 * Builds the menus laid out in clientConfig.xml (Menu / MenuItem) from ActionManager's actions.
 */
public class MenuManager
{
	/**
	 * The menu configured under the id; an empty menu when there is none. Labels are language
	 * keys; an item without a label shows its action's name.
	 */
	public static JMenu constructMenu(String menuId)
	{
		MenuStructure structure = Configuration.getMenuStructure(menuId);
		if (structure == null)
		{
			return new JMenu(getLabel(menuId));
		}
		return constructMenu(structure);
	}

	private static JMenu constructMenu(MenuStructure structure)
	{
		JMenu menu = new JMenu(getLabel(structure.getLabelSymbol() != null ? structure.getLabelSymbol() : structure.getId()));
		Object[] children = structure.getChildren();
		for (Object child : children)
		{
			if (child instanceof MenuStructure)
			{
				menu.add(constructMenu((MenuStructure) child));
			}
			else if (child instanceof MenuItemNode)
			{
				MenuItemNode node = (MenuItemNode) child;
				ActionWrapper action = ActionManager.getAction(node.getActionID());
				if (action == null)
				{
					continue;
				}
				JMenuItem item = new JMenuItem(action);
				if (node.getLabelSymbol() != null)
				{
					item.setText(getLabel(node.getLabelSymbol()));
				}
				menu.add(item);
			}
		}
		return menu;
	}

	private static String getLabel(String key)
	{
		if (key == null)
		{
			return "";
		}
		String label = ClientLanguageCaptain.getLangItem(key);
		return label == null ? key : label;
	}
}
