/*
 * Lays out one editing row per GuidesIndex side by side, with 10-pixel dividers. updateProperty
 * then pushes every row's edits back into its index.
 */
package allone.wrtc.frame.canvas.component;

import allone.wrtc.frame.component.CommonSplitLayout;

import java.util.ArrayList;

import javax.swing.JPanel;

public class IndexLineCfgPanel extends JPanel 
{
	private static final long serialVersionUID = 3520274595548882345L;
	private GuidesIndex[] guidesIndexes;
	private ArrayList<IndexLineCfgParamPanel> guidesIndexList = new ArrayList<IndexLineCfgParamPanel>();
	
	public IndexLineCfgPanel(GuidesIndex[] guidesIndexes)
	{
		// A null array gives a panel with no rows.
		this.guidesIndexes = guidesIndexes;
		CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL);
		layout.setDividerWidth(10);
		setLayout(layout);
		initComponent();
	}
	
	private void initComponent()
	{
		if(guidesIndexes != null)
		{
			for(int i=0; i<guidesIndexes.length; i++)
			{
				// The array position i becomes the number shown in that row's label.
				IndexLineCfgParamPanel indexPanel = new IndexLineCfgParamPanel(guidesIndexes[i], i);
				guidesIndexList.add(indexPanel);
				this.add(indexPanel);
			}
		}
	}
	
	public void updateProperty()
	{
		for(int i=0; i<guidesIndexList.size(); i++)
		{
			IndexLineCfgParamPanel panel = guidesIndexList.get(i);
			panel.updateProperty();
		}
	}
}
