/*
 * Builds the withdrawal form for the bank whose e-banking settings are stored under "HXB": an
 * amount field, a label with the most that can be withdrawn, and a bottom line with the allowed
 * withdrawal hours. The constructor creates the components before the layout, because the layout
 * places them and also loads the settings node that isTimeLegal later reads. getMoeny turns the
 * typed text into the amount.
 */
package jedi.v7.P1.client.frame.bank.hxBank;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.ebank.EbankConfig;
import jedi.v7.P1.client.config.ebank.EbankConfigNode;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.P1.client.util.WithdrawUtil;

/**
 * 华夏银行提现面板
 * 
 */
public class HXB_WithdrawPanel extends HXB_DWFather {

	private static final long serialVersionUID = 4456332701150912050L;

	private JTextField moneyTF;

	private JLabel moneyLabel;

	private JLabel showMoenyLabel;

	/**
	 * Set while the layout is built and read by isTimeLegal for the withdrawal start and end
	 * times, so it stays null until initLayout has run.
	 */
	private EbankConfigNode ebankNode;

	public HXB_WithdrawPanel() {
		initComponent();
		initLayout();
	}

	private void initComponent() {
		moneyTF = new JTextField();
		moneyTF.setColumns(17);

		moneyLabel = new JLabel(Lang.Commlabel_Bank_Moeny);

		// If the lookup fails, money stays 0 and the label shows a maximum of zero; the label is
		// not updated after construction.
		double money = 0;
		try {
			money = WithdrawUtil.getWithdrawableAmounts();
		} catch (Exception e) {
			e.printStackTrace();
		}
		showMoenyLabel = new JLabel(Lang.Commlabel_Bank_MaxWithDraw
				+ DecimalUtil.formatMoenyToSysCurrency(money));
	}

	private void initLayout() {
		setLayout(new BorderLayout());

		// With no constraint, BorderLayout puts the field row in the center above the time line.
		add(createFieldPanel());
		add(createTimePanel(), BorderLayout.SOUTH);
	}

	public boolean isTimeLegal() {

		String beginTime = ebankNode.getW_beginTime();
		String endTime = ebankNode.getW_endTime();

		return TimeUtil.isLegalTime(beginTime, endTime);
	}

	private JPanel createTimePanel() {
		JPanel timePanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		ebankNode = EbankConfig.getInstance().getEbank("HXB");

		timePanel.add(new JLabel(Lang.LANG10009
				+ ebankNode.getW_beginTime() + Lang.LANG10010
				+ ebankNode.getW_endTime()));
		timePanel.add(Box.createHorizontalStrut(20));
		return timePanel;
	}

	private JPanel createFieldPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		panel.add(moneyLabel);
		panel.add(Box.createHorizontalStrut(20));
		panel.add(moneyTF);

		panel.add(Box.createHorizontalStrut(5));
		panel.add(showMoenyLabel);
		return panel;
	}

	@Override
	public double getMoeny() {
		try {
			// Any text that does not parse, empty text included, gives 0, so "12.5" yields 12.5
			// and "abc" yields 0.
			return Double.parseDouble(moneyTF.getText());
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public boolean isLegal4Time() {
		// Uses the same configured start and end times that the bottom line shows.
		return isTimeLegal();
	}
}
