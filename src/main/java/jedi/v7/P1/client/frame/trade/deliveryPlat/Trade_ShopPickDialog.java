/*
 * A non-modal dialog, owned by the main frame, that collects pick-up details for one trade: it
 * shows the trade's instrument and takes a lot count, a time, a city and a remark. The static
 * showDialog disposes any dialog it opened before and builds a new one. The constructor creates
 * the components first and then lays them out, and the layout step packs, centres and shows the
 * window, so building the dialog also displays it. Both buttons close whichever instance the
 * static field holds.
 */
package jedi.v7.P1.client.frame.trade.deliveryPlat;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.station.comm.ui.text.document.ConstraintDocument;
import jedi.v7.station.comm.ui.text.document.DefaultNumberConstraint;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;

public class Trade_ShopPickDialog extends JDialog {
	// 序列化版本ID
	private static final long serialVersionUID = -294113518369993745L;

	/**
	 * Holds the instance last created by showDialog; getInstance, updateUI and both button
	 * handlers read it.
	 */
	private static Trade_ShopPickDialog dialog;

	private JPanel panel;

	private JPanel mainPanel;

	// 标签控件
	private JButton okBtn; // 确定按钮
	private JButton cancelBtn; // 取消按钮
	private JLabel instrumentLabel; // 品种
	private JLabel timeLable; // 时间
	private JLabel ctryLabel; // 城市
	private JLabel remLabel; // 备注
	private JLabel numLabel; // 数量
	private JLabel showInstrumentLabel;

	// 文本框控件
	private JTextField timeField; // 时间输入框
	private JTextField ctryField; // 城市输入框
	private JTextArea textarea; // 备注文本框
	private JTextField numFiled; // 数量文本框

	// 属性控件
	private TTrade4CFD trade4CFD;

	private JPanel _panel;

	/**
	 * initComponent must run before initLayout, because the layout step adds the labels, fields
	 * and button panel that initComponent creates.
	 */
	public Trade_ShopPickDialog(TTrade4CFD trade4CFD) {
		super(MainFrame.getInstance(), Lang.LANG10034, false);
		this.trade4CFD = trade4CFD;
		initComponent();
		initLayout();
	}

	// 品种
	private JPanel createInstrumentPanel() {
		// Every row builder uses the same pattern: a left-aligned FlowLayout holding a label, a
		// 15-pixel strut and the input control.
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(instrumentLabel);
		panel.add(Box.createHorizontalStrut(15));
		panel.add(showInstrumentLabel);
		return panel;
	}

	// 时间
	private JPanel createTimePanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(timeLable);
		panel.add(Box.createHorizontalStrut(15));
		panel.add(timeField);
		return panel;
	}

	// 数量
	private JPanel createNumPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(numLabel);
		panel.add(Box.createHorizontalStrut(15));
		panel.add(numFiled);
		return panel;
	}

	// 城市
	private JPanel createCtryPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(ctryLabel);
		panel.add(Box.createHorizontalStrut(15));
		panel.add(ctryField);
		return panel;
	}

	// 备注
	private JPanel createRemPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(remLabel);
		panel.add(Box.createHorizontalStrut(15));
		JScrollPane sp = new JScrollPane();
		// Wrapping lines, together with the fixed 150x80 preferred size of the scroll pane, keeps
		// the 80-column text area from widening the dialog.
		textarea.setLineWrap(true);
		sp.setPreferredSize(new Dimension(150, 80));
		sp.getViewport().add(textarea);
		panel.add(sp);
		return panel;
	}

	private void initPanel() {
		// Replaces the FlowLayout set in initMainPanel with a vertical JideBoxLayout, so the rows
		// stack in this order: instrument, lots, time, city, remark.
		mainPanel.setLayout(new JideBoxLayout(mainPanel, JideBoxLayout.Y_AXIS));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		mainPanel.add(createInstrumentPanel());
		mainPanel.add(createNumPanel());
		mainPanel.add(createTimePanel());
		mainPanel.add(createCtryPanel());
		mainPanel.add(createRemPanel());
	}

	private void initComponent() {
		instrumentLabel = new JLabel(Lang.TableHeader_Instrument);// 品种
		timeLable = new JLabel(Lang.TableHeader_MessageTime);
		ctryLabel = new JLabel(Lang.CommLabel_City);
		remLabel = new JLabel(Lang.CommLabel_Remark);
		showInstrumentLabel = new JLabel();

		timeField = new JTextField(20);
		ctryField = new JTextField(20);
		textarea = new JTextArea(4, 80);
		textarea.setEnabled(true);
		textarea.setMinimumSize(new Dimension(200, 50));
		numLabel = new JLabel(Lang.CommLabel_Lots);

		numFiled = new JTextField(20);
		// The lots field uses a ConstraintDocument built on this DefaultNumberConstraint, so typed
		// input passes through that constraint before it reaches the text.
		DefaultNumberConstraint dnc = new DefaultNumberConstraint(false, 10,
				Integer.MAX_VALUE);
		ConstraintDocument document = new ConstraintDocument(dnc);
		numFiled = new JTextField(20);
		numFiled.setDocument(document);

		// mainPanel is created here so that initPanel, called later from initLayout, has a panel
		// to fill.
		initMainPanel();
		panel = new JPanel();

		// 提交按钮事件
		okBtn = new JButton(Lang.CommLabel_submit);
		okBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Joins instrument, lot count, city and time with commas, for example
				// "X,2.0,C,10:00". The remark is not part of it. getInstrument dereferences
				// trade4CFD, so this handler needs a non-null trade.
				final StringBuffer sb = new StringBuffer();
				sb.append(getInstrument()); // 品种
				sb.append("," + getNum()); // 数量
				sb.append("," + getCtry());
				sb.append("," + getTime());

				if (dialog != null)
					dialog.dispose();
			}

		});

		cancelBtn = new JButton(Lang.CommLabel_Cancel);
		cancelBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (dialog != null)
					dialog.dispose();
			}

		});
		panel.setLayout(new FlowLayout(FlowLayout.CENTER));
		panel.add(okBtn);
		panel.add(cancelBtn);

		// With no trade, the instrument label stays empty.
		if (trade4CFD != null) {
			showInstrumentLabel.setText(GlobeParamSet
					.getInstrumentTag(trade4CFD.getInstrument()));
		}
	}

	private void initMainPanel() {
		mainPanel = new JPanel();
		mainPanel.setLayout(new FlowLayout());
	}

	private void initLayout() {
		initPanel();
		_panel = new JPanel();
		_panel.setLayout(new BorderLayout());
		_panel.add(mainPanel, BorderLayout.CENTER);
		_panel.add(panel, BorderLayout.SOUTH);
		getContentPane().add(_panel, BorderLayout.CENTER);
		// pack sizes the window to the rows' preferred sizes, and a null reference centres it on
		// screen. Because the dialog is non-modal, setVisible returns at once and the constructor
		// finishes.
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	public static void showDialog(TTrade4CFD trade4CFD) {
		// Disposing the previous instance means this method never leaves two of its dialogs open.
		if (dialog != null) {
			dialog.dispose();
		}
		dialog = new Trade_ShopPickDialog(trade4CFD);
	}

	public static Trade_ShopPickDialog getInstance() {
		return dialog;
	}

	public void updateUI() {
		repaint();
		// Lays the content panel out again and then packs the instance held in the static field.
		_panel.updateUI();
		_panel.doLayout();
		dialog.pack();
	}

	private String getInstrument() {
		return trade4CFD.getInstrument();
	}

	private String getTime() {
		return timeField.getText();
	}

	private String getCtry() {
		return ctryField.getText();
	}

	@SuppressWarnings("unused")
	private String getArea() {
		return textarea.getText();
	}

	private double getNum() {
		try {
			// Empty or non-numeric text yields 0. For example, "" gives 0.0 and "3" gives 3.0.
			return Double.parseDouble(numFiled.getText());
		} catch (Exception e) {
			return 0;
		}
	}
}
