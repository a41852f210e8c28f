package jedi.v7.P1.client.frame.bank.banknew.other.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 组件创建工具类
 */
public class BankComponentUtil {

	/**
	 * 设置标签前置的组件。
	 * @param label 标签
	 * @param comp 组件
	 * @param labelWidth 标签宽度
	 * @return
	 */
	public static JPanel createKVComponent(String label, Component comp,
			int labelWidth, int horizontalAlignment) {
		return createKVComponent(label, comp, labelWidth, horizontalAlignment, null);
	}

	/**
	 * 设置标签前置的组件。包括标签字体的设置。
	 * @param label 标签
	 * @param comp 组件
	 * @param labelWidth 标签宽度
	 * @param labelFont 标签所用字体
	 * @return
	 */
	public static JPanel createKVComponent(String label, Component comp,
			int labelWidth, int horizontalAlignment, Font labelFont) {
		// 20px horizontal gap between label and component, 5px vertical.
		JPanel container = new JPanel(new BorderLayout(20, 5));
		JLabel lab = new JLabel(label, horizontalAlignment);
		if(labelFont != null) {
			lab.setFont(labelFont);
		}
		// The width is fixed to labelWidth. Zero or negative keeps the label's own preferred size.
		if (labelWidth > 0) {
			lab.setPreferredSize(new Dimension(labelWidth, lab.getHeight()));
		}
		container.add(lab, BorderLayout.WEST);
		// Added without a constraint, so it takes the CENTER area and gets the remaining width.
		container.add(comp);
		return container;
	}

	/**
	 * 设置标签前置和单位的组件。
	 * @param label 标签
	 * @param comp 组件
	 * @param comp1 单位
	 * @param labelWidth 标签宽度
	 * @return
	 */
	public static JPanel createKVComponent(String label, Component comp,
			Component comp1, int labelWidth, int horizontalAlignment) {
		return createKVComponent(label, comp, comp1, labelWidth, horizontalAlignment, null);
	}
	
	/**
	 * 设置标签前置和单位的组件。
	 * @param label 标签
	 * @param comp 组件
	 * @param comp1 单位
	 * @param labelWidth 标签宽度
	 * @param labelFont 标签字体
	 * @return
	 */
	public static JPanel createKVComponent(String label, Component comp,
			Component comp1, int labelWidth, int horizontalAlignment, Font labelFont) {
		// Same layout as the two-part form, with comp1 added at EAST for the unit.
		JPanel container = new JPanel(new BorderLayout(20, 5));
		JLabel lab = new JLabel(label, horizontalAlignment);
		if(labelFont != null) {
			lab.setFont(labelFont);
		}
		if (labelWidth > 0) {
			lab.setPreferredSize(new Dimension(labelWidth, lab.getHeight()));
		}
		container.add(lab, BorderLayout.WEST);
		container.add(comp, BorderLayout.CENTER);
		container.add(comp1, BorderLayout.EAST);
		return container;
	}

	/**
	 * 设置帮助信息的组件。
	 * @param comp 创建帮助信息所需的组件。
	 * @param helpInfo 帮助内容
	 * @return
	 */
	public static JPanel createHelpComponent(Component comp, String helpInfo) {
		JPanel panel = new JPanel(new BorderLayout());
		// The popup reads the text on each click, so it shows the text set at click time.
		PropItemHelpButton button = new PropItemHelpButton();
		button.setValues(helpInfo);
		// comp fills the center and the help button sits at its right.
		panel.add(comp);
		panel.add(button, BorderLayout.EAST);
		return panel;
	}

}
