/*
 * Builds a check-box menu of guides from a parameter array and keeps each item's tick in step with
 * the canvas container. Clicking an item either adds the guide's data line or removes its line and
 * analysis picture. Two inner listeners receive the current chart guides and common guides, and
 * they share the name-to-item map and the two name lists. An item stays ticked while its name is
 * in either list. initGuidesStatusBarMenu must run first; until then the map is empty and the
 * listeners change nothing.
 */
package allone.wrtc.frame.canvas.component;

import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.frame.canvas.CanvasAreaContainer;
import allone.wrtc.frame.canvas.chart.event.GuidesListListener;
import allone.wrtc.frame.canvas.guides.GuidesUI;
import allone.wrtc.frame.comm.GuidesListParam;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

public class GuidesMenu extends JMenu
{
	private static final long serialVersionUID = -6998424757179755997L;
	/**
	 * Names from the most recent chart-guides event, replaced in full by each such event.
	 */
	private List <String> addedChartGuidesList = new ArrayList <String>();
	/**
	 * Names from the most recent common-guides event; both listeners read it so that a guide is
	 * unticked only when neither list holds it.
	 */
	private List <String> addCommonGuidesList = new ArrayList <String>();
	/**
	 * Keyed by guide name, so a repeated name keeps only the last item created for it.
	 */
	private Map<String, JCheckBoxMenuItem> menuItemMap = new ConcurrentHashMap<String, JCheckBoxMenuItem>();
	private List <JCheckBoxMenuItem> chartGuidesMenuItemVec = new ArrayList <JCheckBoxMenuItem>();
	private List <JCheckBoxMenuItem> commGuidesMenuItemVec = new ArrayList <JCheckBoxMenuItem>();
	private GuidesListListener chartGuidesListListener = new ChartGuidesListListenerForGuidesStatusBarMenu();
	private GuidesListListener commonGuidesListListener = new CommonGuidesListListenerForGuidesStatusBarMenu();
	private CanvasAreaContainer canvasContainer;

	public GuidesMenu(CanvasAreaContainer CanvasContainer)
	{
		super();
		setMargin(new Insets(2,3,2,3));
		this.canvasContainer = CanvasContainer;
	}
	
	public GuidesListListener getChartGuidesListListener()
	{
		return chartGuidesListListener;
	}
	
	public GuidesListListener getCommonGuidesListListener()
	{
		return commonGuidesListListener;
	}
	
	public void initGuidesStatusBarMenu(GuidesListParam[] guidesNameArray)
	{
		// The two item lists are never cleared here, so a later call appends new items and re-adds
		// the earlier ones as well.
		for (int i = 0; i < guidesNameArray.length; i++) 
		{
			JCheckBoxMenuItem menuItem = new JCheckBoxMenuItem(guidesNameArray[i].getGuidesLab());
			final String guidesName = guidesNameArray[i].getGuidesName();
			
			// The starting tick mirrors whether the container already holds the guide.
			if(canvasContainer.containsGuides(guidesName))
			{
				menuItem.setSelected(true);
			}
			else
			{
				menuItem.setSelected(false);
			}
			
			menuItem.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					// Work is deferred with invokeLater, and isSelected is read when the task
					// runs, not when the click happened.
					SwingUtilities.invokeLater(new Runnable()
					{
						@Override
						public void run()
						{
							if(menuItem.isSelected())
							{
								GuidesUI guidesType =  GuidesUI.getGuidesUI(guidesName);
								// A newly ticked guide gets a pen from its GuidesUI, and that pen
								// is handed to the container as a data line.
								canvasContainer.addGuidesDataLine(guidesType.createGuidesDataLinePen());	
							}
							else
							{
								// Unticking removes the drawn line and also any analysis picture
								// stored under the same name.
								canvasContainer.delGuidesLine(guidesName);	
								canvasContainer.delAnalyzePicture(guidesName);
							}
						}
					});
				}
			});
			menuItemMap.put(guidesNameArray[i].getGuidesName(), menuItem);
			// An item whose type is neither chart nor guides goes only into the map, so listeners
			// can tick it but the menu never shows it.
			if(guidesNameArray[i].getType() == GuidesListParam.GuidesType_Chart) 
			{
				chartGuidesMenuItemVec.add(menuItem);
			}
			else if(guidesNameArray[i].getType() == GuidesListParam.GuidesType_Guides) 
			{	
				commGuidesMenuItemVec.add(menuItem);
			}
		}

		for (int i = 0; i < chartGuidesMenuItemVec.size(); i++) 
		{
			add(chartGuidesMenuItemVec.get(i));
		}
		// Chart guides come first, then a separator, then common guides; the separator is added
		// even when either group is empty.
		addSeparator();
		for (int i = 0; i < commGuidesMenuItemVec.size(); i++) 
		{
			add(commGuidesMenuItemVec.get(i));
		}
	}
	
	private class ChartGuidesListListenerForGuidesStatusBarMenu implements GuidesListListener
	{
		@Override
		public void guidesListChanged(GuidesDataType[] typeParams)
		{
			addedChartGuidesList.clear();
			for (int i = 0; i < typeParams.length; i++) 
			{
				String guidesName = typeParams[i].getGuidesParam().getGuideID();
				addedChartGuidesList.add(guidesName);
				JMenuItem item = menuItemMap.get(guidesName);
				
				if(item != null)
				{
					item.setSelected(true);
				}
			}
			
			Set<Map.Entry<String, JCheckBoxMenuItem>> set = menuItemMap.entrySet();
			
			for (Map.Entry<String, JCheckBoxMenuItem> entry : set) 
			{
				// Scans every mapped item and unticks it only if neither list names it.
				if(addedChartGuidesList.contains(entry.getKey()) !=true && addCommonGuidesList.contains(entry.getKey()) !=true)
				{
					JMenuItem item = menuItemMap.get(entry.getKey());
					
					if(item != null)
					{
						item.setSelected(false);
					}
				}
			}
		}
	}
	
	private class CommonGuidesListListenerForGuidesStatusBarMenu implements GuidesListListener
	{
		@Override
		public void guidesListChanged(GuidesDataType[] typeParams)
		{
			addCommonGuidesList.clear();
			for (int i = 0; i < typeParams.length; i++) 
			{
				String guidesName = typeParams[i].getGuidesParam().getGuideID();
				addCommonGuidesList.add(guidesName);
				JMenuItem item = menuItemMap.get(guidesName);
				
				if(item != null)
				{
					item.setSelected(true);
				}
			}
			Set<Map.Entry<String, JCheckBoxMenuItem>> set = menuItemMap.entrySet();
			
			for (Map.Entry<String, JCheckBoxMenuItem> entry : set) 
			{
				if(addedChartGuidesList.contains(entry.getKey()) !=true && addCommonGuidesList.contains(entry.getKey()) !=true)
				{
					JMenuItem item = menuItemMap.get(entry.getKey());
					if(item != null)
					{
						item.setSelected(false);
					}
				}
			}
		}
	}
}
