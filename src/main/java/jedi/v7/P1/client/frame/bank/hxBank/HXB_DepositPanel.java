/*
 * Amount-entry panel for HXB deposits. It shows the allowed deposit time window taken from the
 * "HXB" entry of EbankConfig. isLegal4Time checks that window's begin and end times through
 * TimeUtil.isLegalTime, and HXB_Container uses the answer to enable its buttons. getMoeny parses
 * the typed amount.
 */
package jedi.v7.P1.client.frame.bank.hxBank;

import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JTextField;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.ebank.EbankConfig;
import jedi.v7.P1.client.config.ebank.EbankConfigNode;
import jedi.v7.P1.client.util.TimeUtil;

public class HXB_DepositPanel extends HXB_DWFather
{

	private static final long serialVersionUID = 4456332701150912050L;

	private JTextField moneyTF;

	private JLabel moneyLabel;

	private JLabel showMoenyLabel;

	/**
	 * Fetched once at construction; isTimeLegal reads the begin and end times from this same node
	 * on every call.
	 */
	private EbankConfigNode ebankNode;

	public HXB_DepositPanel()
	{
		initComponent();
		initLayout();
	}

	private void initComponent()
	{
		moneyTF = new JTextField();
		moneyTF.setColumns(17);
		moneyLabel = new JLabel(Lang.Commlabel_Bank_Moeny);

		// 充值时间段显示
		ebankNode = EbankConfig.getInstance().getEbank("HXB");
		showMoenyLabel = new JLabel(Lang.LANG10008 + ebankNode.getD_beginTime() + Lang.LANG10010 + ebankNode.getD_endTime());

	}

	public boolean isTimeLegal()
	{
		String beginTime = ebankNode.getD_beginTime();
		String endTime = ebankNode.getD_endTime();
		return TimeUtil.isLegalTime(beginTime, endTime);
	}

	private void initLayout()
	{
		setLayout(new FlowLayout(FlowLayout.LEFT));
		add(moneyLabel);
		add(Box.createHorizontalStrut(20));
		add(moneyTF);
		add(Box.createHorizontalStrut(5));
		add(showMoenyLabel);
	}

	@Override
	public double getMoeny()
	{
		try
		{
			// Blank or non-numeric text yields 0, which the submit handler rejects.
			return Double.parseDouble(moneyTF.getText());
		} catch (Exception e)
		{
			return 0;
		}
	}

	@Override
	public boolean isLegal4Time()
	{
		return isTimeLegal();
	}

}
