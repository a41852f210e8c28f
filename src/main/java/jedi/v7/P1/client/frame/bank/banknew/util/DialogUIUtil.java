/*
 * Shows an information dialog whose label joins a fixed text with the caller's tip. Its only
 * button is captioned with the URL, or with the close label when the URL is null. Choosing that
 * button opens the URL in the browser.
 */
package jedi.v7.P1.client.frame.bank.banknew.util;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.util.BrowserCallUtil;

/**
 * 弹出页面工具类
 * 
 */
public class DialogUIUtil {

	/**
	 * 弹出URL处理结果显示面板
	 */
	public static void showOperatorOptDialog(Component comp, String url, String tip) {
		String urlStr = url;
		// With one option, clicking the button returns index 0, which equals OK_OPTION. Closing
		// the dialog returns CLOSED_OPTION and does nothing.
		String[] options = new String[] { urlStr == null ? Lang.CommLabel_Close : urlStr };
		JPanel confirmPanel = new JPanel(new BorderLayout());
		confirmPanel.add(new JLabel(BankLang.LANG1075 + " ; " + tip), BorderLayout.NORTH);
		int result = JOptionPane.showOptionDialog(comp, new Object[] { confirmPanel }, // 容器
				Lang.LANG10087, // 标题
				JOptionPane.OK_CANCEL_OPTION, // 选项类型
				JOptionPane.INFORMATION_MESSAGE, // 消息类型
				null, // 图标
				options, // 按钮
				Lang.CommLabel_Close);

		if (result == JOptionPane.OK_OPTION) {
			// A null URL gave the button the close label, so choosing it just returns.
			if (url == null) {
				return;
			}
			BrowserCallUtil.callBrowser(url);
		}
	}
}
