/*
 * Single search dialog owned by the main frame, holding a SearcherPanel's pane at a preferred size
 * of 300 by 400 and centred on screen once, when it is built.
 */
package jedi.v7.P1.client.frame.search;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;

/**
 * 查找面板的对话框
 *
 */
public class SearchPaneDialog extends JDialog {
	
	private static SearchPaneDialog instance = null;
	
	/**
	 * The first call builds the dialog; later calls return that same object, even after closing
	 * has disposed it.
	 */
	public static SearchPaneDialog getInstance() {
		if (instance == null) {
			instance = new SearchPaneDialog();
		}
		return instance;
	}

	private SearchPaneDialog() {
		super(MainFrame.getInstance());
		initComponent();
		locatCenter();
	}
	
	private void initComponent() {
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setPreferredSize(new Dimension(300, 400));
		this.setTitle("\ufffd\ufffd\u01b7\u0461\ufffd\ufffd");
		this.setLayout(new BorderLayout());
		SearcherPanel searcherPanel = new SearcherPanel();
		this.add(searcherPanel.getAccountInfoPane(), BorderLayout.CENTER);
		// Packing gives the dialog its real size, which locatCenter needs, so it must run before
		// centring.
		this.pack();
	}
	
	/**
	 * 屏幕居中
	 */
	public void locatCenter() {
		Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
		// With a 1920 by 1080 screen and a 300 by 400 dialog, the position is (810, 340).
		int centerLocation_X = (int) (screenDimension.getWidth() - this.getWidth()) / 2;
		int centerLocation_Y = (int) (screenDimension.getHeight() - this.getHeight()) / 2;
		this.setLocation(centerLocation_X, centerLocation_Y);
	}
}
