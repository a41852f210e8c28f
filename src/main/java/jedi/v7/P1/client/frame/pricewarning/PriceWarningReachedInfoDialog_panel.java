/*
 * Builds the yellow body of the reached-warning dialog from one PriceWarning. It has three rows:
 * an icon with the instrument tag, the warning price, and the reach time. initComponent creates
 * every label from the warning, and initLayout places them, so the constructor must call them in
 * that order.
 */
package jedi.v7.P1.client.frame.pricewarning;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class PriceWarningReachedInfoDialog_panel extends JPanel {
	private static final long serialVersionUID = 2059389575027212994L;
	private PriceWarning pw;

	private JLabel iconLabel;
	private JLabel instrLabel;
	private JLabel showInstrLabel;
	private JLabel priceWaringLabel;
	private JLabel showPriceWaringLabel;
	private JLabel timeLabel;
	private JLabel showTimeLabel;

	public PriceWarningReachedInfoDialog_panel(PriceWarning pw) {
		this.pw = pw;
		initComponent();
		initLayout();
	}

	private void initComponent() {
		iconLabel = new JLabel();
		iconLabel.setIcon(IconImageFactory.getImageIcon(ClientImage.Icon_PriceWarning));
		instrLabel = new JLabel(Lang.TableHeader_Instrument);
		// The instrument code is shown through GlobeParamSet's tag rather than as the raw code.
		showInstrLabel = new JLabel(GlobeParamSet.getInstrumentTag(pw.getInstrument()));
		priceWaringLabel = new JLabel(Lang.TableHeader_WarningPrice);

		// Looks up the instrument's definition to know how many decimals its prices carry.
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(pw.getInstrument());
		// The precision passed is getDigits() plus getExtraDigit(); for example, 4 digits and 1
		// extra digit give 5.
		String instruText = DecimalUtil.formatDoubleParam(pw.getPrice(), instru.getDigits()+instru.getExtraDigit());
		showPriceWaringLabel = new JLabel(instruText);

		timeLabel = new JLabel(Lang.TableHeader_ReachTime);
		// Shows the time the warning was reached, formatted by TimeUtil.
		showTimeLabel = new JLabel(TimeUtil.formatToDBTime(pw.getReachTime()));
	}

	private JPanel createInstrPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout());
		// Each row is painted yellow to match the panel background and the dialog's yellow button
		// bar.
		panel.setBackground(Color.YELLOW);
		panel.add(iconLabel);
		panel.add(instrLabel);
		panel.add(showInstrLabel);
		return panel;
	}

	private JPanel createPricePanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout());
		panel.setBackground(Color.YELLOW);
		panel.add(priceWaringLabel);
		panel.add(showPriceWaringLabel);
		return panel;
	}

	private JPanel createTimePanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout());
		panel.setBackground(Color.YELLOW);
		panel.add(timeLabel);
		panel.add(showTimeLabel);
		return panel;
	}

	private void initLayout() {
		setLayout(new BorderLayout());
		setBackground(Color.YELLOW);
		// NORTH, CENTER and SOUTH stack the rows top to bottom as instrument, price and time.
		add(createInstrPanel(), BorderLayout.NORTH);
		add(createPricePanel(), BorderLayout.CENTER);
		add(createTimePanel(), BorderLayout.SOUTH);
	}
}
