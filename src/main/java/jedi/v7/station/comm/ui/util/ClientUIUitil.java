/*
 * Static Swing helpers for the client, with no shared state. One shows a dialog with a bank's
 * guidance URL and opens that URL in the browser. Another paints a GradientButton with the toolbar
 * toggle palette. The createKVComponent family builds a row with a label on the left and a
 * component beside it. Its shorter overloads fill in left alignment, no font or no colour and
 * delegate to the fuller versions.
 */
package jedi.v7.station.comm.ui.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.ebank.EbankCaptainConfig;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.util.BrowserCallUtil;

public class ClientUIUitil {
	
	public static void showUrlOptDialog(Component comp, String bankID) {
		// The URL is looked up from EbankCaptainConfig by bank ID. When none is found, the single
		// button is labeled with the close text instead.
		String url = EbankCaptainConfig.getInstance().getURLByBankID(bankID);
		String[] options = { url == null ? Lang.CommLabel_Close : url };

		// 提示网银指导信息界面
		JPanel confirmPanel = new JPanel(new BorderLayout());
		confirmPanel.add(new JLabel(BankLang.LANG1075 + " ; " + BankLang.LANG1168),
				BorderLayout.NORTH);

		// The dialog has one button, so result 0 means it was pressed. Closing the window returns
		// JOptionPane.CLOSED_OPTION, which does nothing.
		int result = JOptionPane.showOptionDialog(comp,
				new Object[] { confirmPanel }, Lang.LANG10087,
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE,
				null, options, Lang.CommLabel_Close);

		if (result == 0) {
			// With no URL, the single button only closes the dialog.
			if (url == null) {
				return;
			}
			BrowserCallUtil.callBrowser(url);
		}
	}

	public static void initDealerButtonColor(GradientButton button) {
		// A null button is ignored.
		if (button == null) {
			return;
		}

		// The start, middle and end gradient colours are each set for the normal, disabled and
		// selected states, followed by the two foreground colours and the border.
		button.setStartbg(ClientColor.Color_Toolbar_ToggleButton_Startbg);
		button.setStartbg_Unabled(ClientColor.Color_Toolbar_ToggleButton_Startbg_Unabled);
		button.setStartbg_Selected(ClientColor.Color_Toolbar_ToggleButton_Startbg_Selected);

		button.setMidbg(ClientColor.Color_Toolbar_ToggleButton_Midbg);
		button.setMidbg_Unabled(ClientColor.Color_Toolbar_ToggleButton_Midbg_Unabled);
		button.setMidbg_Selected(ClientColor.Color_Toolbar_ToggleButton_Midbg_Selected);

		button.setEndbg(ClientColor.Color_Toolbar_ToggleButton_Endbg);
		button.setEndbg_Unabled(ClientColor.Color_Toolbar_ToggleButton_Endbg_Unabled);
		button.setEndbg_Selected(ClientColor.Color_Toolbar_ToggleButton_Endbg_Selected);
		
		button.setForeground_Enabled(ClientColor.Color_Toolbar_Button_fg_Enabled);
		button.setForeground_Unabled(ClientColor.Color_Toolbar_Button_fg_Unabled);
		
		button.setBorderColor(ClientColor.Color_GradientButton_Border_Default);
	}

	public static JPanel createKVComponent(String label, Component comp,
			int labelWidth) {
		// Passes a null colour, so the label's foreground is null and falls back to its parent's.
		return createKVComponent(label, comp, labelWidth, JLabel.LEFT, null);
	}
	
	public static JPanel createKVComponent(String label, Component comp,
			int labelWidth, int horizontalAlignment) {
		return createKVComponent(label, comp, labelWidth, horizontalAlignment, null, null);
	}

	public static JPanel createKVComponent(String label, Component comp,
			int labelWidth, int horizontalAlignment, Color color) {
		return createKVComponent(label, comp, labelWidth, horizontalAlignment, null, color);
	}
	
	public static JPanel createKVComponent(String label, Component comp,
			int labelWidth, int horizontalAlignment, Font labelFont, Color color) {

		// The BorderLayout leaves 20 pixels horizontally and 5 vertically between areas. The panel
		// is transparent so its parent's background shows.
		JPanel container = new JPanel(new BorderLayout(20, 5));
		container.setOpaque(false);
		JLabel lab = new JLabel(label, horizontalAlignment);
		lab.setForeground(color);
		lab.setOpaque(false);
		if (labelFont != null) {
			lab.setFont(labelFont);
		}
		// A positive labelWidth fixes the label's preferred width so labels in stacked rows line
		// up; zero or less keeps the text's natural width.
		if (labelWidth > 0) {
			lab.setPreferredSize(new Dimension(labelWidth, lab.getHeight()));
		}

		// The label goes west and the component fills the center.
		container.add(lab, BorderLayout.WEST);
		container.add(comp);
		return container;
	}

	// Same as above, plus add extra comp;
	public static JPanel createKVComponent(String label, Component comp,
			Component comp1, int labelWidth, int horizontalAlignment) {
		return createKVComponent(label, comp, comp1, labelWidth, horizontalAlignment, null);
	}
	
	// Same as above, plus add extra comp;
	public static JPanel createKVComponent(String label, Component comp,
			Component comp1, int labelWidth, int horizontalAlignment, Font labelFont) {

		// Unlike the two-component version, this panel stays opaque and the label keeps its
		// default colour. comp1 is placed east of comp.
		JPanel container = new JPanel(new BorderLayout(20, 5));
		JLabel lab = new JLabel(label, horizontalAlignment);
		if (labelFont != null)
			lab.setFont(labelFont);
		if (labelWidth > 0)
			lab.setPreferredSize(new Dimension(labelWidth, lab.getHeight()));
		container.add(lab, BorderLayout.WEST);
		container.add(comp, BorderLayout.CENTER);
		container.add(comp1, BorderLayout.EAST);
		return container;
	}
}
