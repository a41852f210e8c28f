/*
 * Lays out a container's components in one row (VERTICAL) or one column (HORNIZONTAL), each taking
 * a share of the parent's width or height. Each added component gets constraints in compTable and
 * a divider rectangle at the same index in dividerList, kept in step with compList. recalcLayout
 * turns the raw percent values into _actualPercent shares summing to 1, and layoutContainer uses
 * those shares, placing a dividerWidth strip at the start of each slice and the component in the
 * rest. Removal rescales the remaining shares directly.
 */
package allone.wrtc.frame.component;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**通用的层叠容器
 * 
 */
public class CommonSplitLayout implements LayoutManager2
{
	public static final int VERTICAL = 1;
	public static final int HORNIZONTAL = 2;

	protected int layoutStyle = VERTICAL;
	protected ConcurrentHashMap<Component, CommonSplitConstraints> compTable = new ConcurrentHashMap<Component, CommonSplitConstraints>();
	protected int dividerWidth = 5;

	protected ArrayList<Component> compList = new ArrayList<Component>();
	protected ArrayList<SplitDivider> dividerList = new ArrayList<CommonSplitLayout.SplitDivider>();
	protected SplitDivider selectedDivider = null;
	
	public CommonSplitLayout()
	{

	}

	public CommonSplitLayout(int layoutStyle)
	{
		setLayoutStyle(layoutStyle);
	}

	public CommonSplitLayout(int layoutStyle,int dividerWidth)
	{
		setLayoutStyle(layoutStyle);
		setDividerWidth(dividerWidth);
	}
	
	public void setDividerWidth(int dividerWidth)
	{
		this.dividerWidth = dividerWidth;
	}
		
	public void setLayoutStyle(int layoutStyle)
	{
		// Any value other than VERTICAL or HORNIZONTAL leaves the current style in place.
		if(layoutStyle == VERTICAL || layoutStyle == HORNIZONTAL)
		{
			this.layoutStyle = layoutStyle;
		}		
	}

	/**
	 * An AWT container hands its constraints to the LayoutManager2 form for this manager, so
	 * components are tracked only through that method.
	 */
	public void addLayoutComponent(String name, Component comp)
	{
		
	}

	/* (non-Javadoc)
	 * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
	 */
	public void layoutContainer(Container parent)
	{
		Dimension totalSize = parent.getSize();
		
		if(layoutStyle == VERTICAL)
		{
			// left and right accumulate in float and are truncated per slice, so rounding does not
			// drift: width 100 with three equal shares starts slices at 0, 33 and 66.
			float left = 0;
			float right = 0;
			
			for(int i = 0;i < compList.size();i++)
			{
				Component comp = compList.get(i);
				CommonSplitConstraints con = compTable.get(comp);
				
				/*计算当前组件的client可用像素宽度*/
				float width = totalSize.width * con._actualPercent;
				right += width;

				// The constraints' insets record this component's divider strip, from left to left
				// plus dividerWidth, across the full height.
				con.insets.set(0, (int)left, totalSize.height,(int)left + dividerWidth);
				
				/*设置divider的位置 :水平布局时，会得到客户区边界的divider,但我们不需要，这里就不使用它*/
				dividerList.get(i).setRect(left, 0, dividerWidth, totalSize.height);
				
				int width2 = con.insets.right - con.insets.left;
				// width2 always equals dividerWidth, so with width 300, two equal shares and
				// dividerWidth 5, the components get x 5 and 155, each 145 wide.
				comp.setBounds((int)left + width2, 0, (int)width - width2, totalSize.height);
				left = right;
			}
		}
		else
		{
			float top = 0;
			float bottom = 0;
			
			for(int i = 0;i < compList.size();i++)
			{
				Component comp = compList.get(i);
				CommonSplitConstraints con = compTable.get(comp);
				
				/*计算当前组件的client可用像素高度*/
				float height = totalSize.height * con._actualPercent;
				bottom += height;
				
				// Same scheme turned on its side: the divider strip spans the full width at the
				// top of each slice.
				con.insets.set((int)top, 0,(int)top + dividerWidth ,totalSize.width);
				
				/*设置divider的位置*/
				dividerList.get(i).setRect(0,top,totalSize.width,dividerWidth);
				
				int height2 = con.insets.bottom - con.insets.top;
				comp.setBounds(0,(int)top + height2 , totalSize.width,(int)height - height2);
				top = bottom;
			}
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.LayoutManager
	 */
	public Dimension minimumLayoutSize(Container parent)
	{
		// Sizes are summed on both axes; the divider allowance is added only on the split axis.
		// With three components and dividerWidth 5, 15 is added.
		Dimension totlalMin = new Dimension(0,0);
		
		int insetWidth = 0;
		
		for(int i = 0;i < compList.size();i++)
		{
			Component comp = compList.get(i);
			Dimension min = comp.getMinimumSize();
			totlalMin.height += min.height;
			totlalMin.width += min.width;
		}
		
		if(compList.size() > 0)
		{
			insetWidth = compList.size() * dividerWidth;
		}
		
		if(layoutStyle == VERTICAL)
		{
			totlalMin.width += insetWidth;
		}
		else
		{
			totlalMin.height += insetWidth;
		}
		
		return totlalMin;
	}

	/* (non-Javadoc)
	 * @see java.awt.LayoutManager
	 */
	public Dimension preferredLayoutSize(Container parent)
	{
		// Same sums as minimumLayoutSize, but over preferred sizes.
		Dimension totlalMin = new Dimension(0,0);
		
		int insetWidth = 0;
		
		for(int i = 0;i < compList.size();i++)
		{
			Component comp = compList.get(i);
			Dimension min = comp.getPreferredSize();
			totlalMin.height += min.height;
			totlalMin.width += min.width;
		}
		
		if(compList.size() > 0)
		{
			insetWidth = compList.size() * dividerWidth;
		}
		
		if(layoutStyle == VERTICAL)
		{
			totlalMin.width += insetWidth;
		}
		else
		{
			totlalMin.height += insetWidth;
		}
		
		return totlalMin;
	}

	public void removeLayoutComponent(Component comp)
	{
		// The index is taken before removal so the divider at the same position goes too, keeping
		// dividerList aligned with compList.
		int index = compList.indexOf(comp);
		
		compList.remove(comp);
		compTable.remove(comp);
		dividerList.remove(index);
		
		/*重新计算所有组件占有的百分比*/
		double nPerSum = 0;
		
		for(int i = 0;i < compList.size();i++)
		{
			CommonSplitConstraints constraints = compTable.get(compList.get(i));
			// Only _actualPercent is rescaled here: remaining shares 0.25 and 0.25 sum to 0.5 and
			// become 0.5 each. The raw percent values are untouched, so the next add recomputes
			// shares from them.
			nPerSum += constraints._actualPercent;
		}
		
		/*重新分配每个组件的百分比*/
		for(int i = 0;i < compList.size();i++)
		{
			CommonSplitConstraints constraints = compTable.get(compList.get(i));
			constraints._actualPercent = (float)(constraints._actualPercent / nPerSum);
		}
	}

	public void addLayoutComponent(Component comp, Object constraints)
	{
		if(null == comp)
		{
			return;
		}
		
		// A null comp is ignored above; missing or foreign constraints are replaced here by fresh
		// default constraints.
		if(null == constraints || !(constraints instanceof CommonSplitConstraints))
		{
			constraints = new CommonSplitConstraints();
			{
				compList.add(comp);				
				compTable.put(comp, (CommonSplitConstraints)constraints);
				SplitDivider divider = new SplitDivider();				
				dividerList.add(divider);
				
				float percent = 0;
				
				if(compList.size() != 1)
				{			
					/*新组件取已有组件的平均比例*/
					for(int i = 0;i < compList.size() - 1;i++)
					{
						Object o = compList.get(i);
						CommonSplitConstraints con = compTable.get(o);
						// A new component without constraints gets the average raw percent of
						// those already present: with two at 1, it gets 1 and each ends up with
						// one third.
						percent += con.percent;
					}

					Object o = compList.get(compList.size() - 1);
					CommonSplitConstraints con = compTable.get(o);			
					con.percent = percent / (compList.size() - 1);
				}
				else
				{
					((CommonSplitConstraints)constraints).percent = 1;
				}
				
				recalcLayout();
			}
		}
		else
		{
			// Supplied constraints are used as given, and their percent joins the sum in
			// recalcLayout.
			compList.add(comp);
			compTable.put(comp, (CommonSplitConstraints)constraints);
			SplitDivider divider = new SplitDivider();
			
			dividerList.add(divider);
			
			recalcLayout();
		}		
	}
	
	protected void recalcLayout()
	{
		float percent = 0;
		
		for(int i = 0;i < compList.size();i++)
		{
			Object o = compList.get(i);
			CommonSplitConstraints con = compTable.get(o);
			percent += con.percent;
		}
		
		for(int i = 0;i < compList.size();i++)
		{
			Object o = compList.get(i);
			CommonSplitConstraints con = compTable.get(o);
			// Each share is its raw percent divided by the total, so raw values 2 and 3 give 0.4
			// and 0.6.
			con._actualPercent = con.percent / percent;
		}
	}

	public void addLayoutComponent(Component comp)
	{
		addLayoutComponent(comp,null);		
	}

	public float getLayoutAlignmentX(Container target)
	{
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target)
	{
		return 0.5f;
	}

	public void invalidateLayout(Container target)
	{
		
	}

	public Dimension maximumLayoutSize(Container target)
	{
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}	

	protected class SplitDivider extends Rectangle2D.Float
	{
	}
}
