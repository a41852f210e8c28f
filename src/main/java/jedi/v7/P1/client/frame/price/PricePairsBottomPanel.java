/*
 * Builds the bottom strip of one instrument's price pair: a check box that switches click trading
 * on or off, a spinner for the trade units, and a price-move-gap control. User edits go out to the
 * shared ClickTradeContext as state changes tagged with a mask, and changes from elsewhere come
 * back through clickTradeStateChanged and are copied into the widgets. initFlag marks the time
 * when the widgets are being synced, so the spinner does not send those values back out. The panel
 * registers as a listener when it is added to a component hierarchy and unregisters when it is
 * removed.
 */
package jedi.v7.P1.client.frame.price;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import jedi.v7.P1.client.ClickTradeContext;
import jedi.v7.P1.client.ClickTradeState;
import jedi.v7.P1.client.ClickTradeStateListener;
import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.model.ConfigModel_PriceMoveGap;
import jedi.v7.P1.client.frame.component.NumberEditorFormatter;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.doc.APIDocCaptain;
import jedi.v7.comm.datastruct.DB.OtherClientConfig;
import jedi.v7.station.comm.ui.component.pricegap.PriceMoveGap;

public class PricePairsBottomPanel extends JPanel implements ClickTradeStateListener {

	private JCheckBox clickTradeBox;
	private JSpinner tradeUnitSpinner;
	private PriceMoveGap priceMoveGap;

	/**
	 * Instrument key used for every context, config and lot-size lookup in this panel.
	 */
	private String instrument;
	// set while the UI is being synced from the shared state, so that the spinner does not echo changes back
	private boolean initFlag = false;

	public String getInstrument() {
		return instrument;
	}

	public PricePairsBottomPanel(String inst) {
		this.instrument = inst;

		// Order matters: layoutComponent and resetComponentState both read the check box and the
		// spinner, so these must exist first.
		initComponent();
		layoutComponent();
		resetComponentState();
	}

	private void initComponent() {
		// The spinner is built first because resetComponentState, which the check box listeners
		// call, reads tradeUnitSpinner.
		initTradeUnitSpinner();
		initClickTradeBox();
	}

	public boolean isClickTrade() {
		return clickTradeBox.isSelected();
	}

	private PriceMoveGap getPriceMoveGap() {
		// Created lazily from the per-instrument gap model. The first call comes from
		// layoutComponent, and later calls reuse the same instance.
		if (this.priceMoveGap == null) {
			priceMoveGap = new PriceMoveGap(ConfigModel_PriceMoveGap.getInstance().getModel(instrument));
		}
		return this.priceMoveGap;
	}

	private void initClickTradeBox() {
		clickTradeBox = new JCheckBox();
		clickTradeBox.setOpaque(false);

		// Fires on any change to the check box model, including setSelected during a sync, so
		// enabled state follows the shared state. The tooltip names what the next click would do.
		clickTradeBox.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				resetComponentState();
				clickTradeBox.setToolTipText(!clickTradeBox.isSelected() ? Lang.CommLabel_OpenClickTrade
						: Lang.CommLabel_CloseClickTrade);
			}
		});
		// Action events come only from user clicks, not from setSelected, so a sync never
		// republishes the click-trade flag. Here the shared state is changed and then published
		// with MASK_CLICKTRADE only.
		clickTradeBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				resetComponentState();
				
				ClickTradeState clickTradeState = ClickTradeContext.getInstance().getClickTradeState(instrument);
				
				clickTradeState.setClickTrade(clickTradeBox.isSelected());
				getPriceMoveGap().setEnable(clickTradeBox.isSelected());
				
				ClickTradeContext.getInstance().changeClickTradeState(clickTradeState, ClickTradeContext.MASK_CLICKTRADE);
			}
		});
	}

	private void resetComponentState() {
		// Both controls are enabled only when click trading is on and the panel itself is enabled.
		// A disabled panel keeps them off even when the box is ticked.
		tradeUnitSpinner.setEnabled(clickTradeBox.isSelected() && isEnabled());
		getPriceMoveGap().setEnable(clickTradeBox.isSelected() && isEnabled());
	}

	private void layoutComponent() {
		this.setLayout(new BorderLayout(0, 0));
		JPanel floatGapPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 3, 0));
		floatGapPanel.setOpaque(false);
		floatGapPanel.add(getPriceMoveGap().getPriceMoveGap_Box());
		floatGapPanel.add(getPriceMoveGap().getPriceMoveGap_Spinner());

		JPanel tradeUnitsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
		tradeUnitsPanel.setOpaque(false);

		clickTradeBox.setText(Lang.CommLabel_TradeUnits);
		tradeUnitsPanel.add(clickTradeBox);
		tradeUnitsPanel.add(tradeUnitSpinner);

		this.add(tradeUnitsPanel, BorderLayout.WEST);
		this.add(floatGapPanel, BorderLayout.EAST);

		addAncestorListener(new AncestorListener() {

			@Override
			public void ancestorMoved(AncestorEvent event) {

			}

			@Override
			public void ancestorRemoved(AncestorEvent event) {
				ClickTradeContext.getInstance().removeClickTradeStateListener(PricePairsBottomPanel.this);
			}

			@Override
			public void ancestorAdded(AncestorEvent event) {
				// Set before setValue, so the spinner's change listener skips publishing the
				// stored units back out.
				initFlag = true;

				try {
					ClickTradeState clickTradeState = ClickTradeContext.getInstance().getClickTradeState(instrument);
					clickTradeBox.setSelected(clickTradeState.isClickTrade());
					tradeUnitSpinner
							.setValue(CommDataUtil.getClickTradeUnits(CommDataUtil.getDefaultAccount(), instrument));
				} finally {
					// Cleared later on the event queue, because the spinner listener also defers
					// its check. Its runnable is queued first and still sees initFlag true.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							initFlag = false;
						}
					});
				}

				// Registered only after the first sync, so pushed changes apply on top of the
				// loaded values.
				ClickTradeContext.getInstance().addClickTradeStateListener(PricePairsBottomPanel.this);
			}
		});
	}

	private void initTradeUnitSpinner() {
		long account = CommDataUtil.getDefaultAccount();
		double maxLots = CommDataUtil.getMaxLots(account, instrument);
		final double minLots = CommDataUtil.getMinLots(account, instrument);

		// Range is 0 to maxLots plus a small tolerance, with a step of minLots. For example,
		// maxLots 50 gives a bound of 50.00001, so a value of 50 affected by floating-point error
		// is still accepted.
		tradeUnitSpinner = new JSpinner(new SpinnerNumberModel(
				CommDataUtil.getClickTradeUnits(CommDataUtil.getDefaultAccount(), instrument), 0, (maxLots + 0.00001)
						* 1, minLots * 1));
		final JSpinner.NumberEditor textField = (JSpinner.NumberEditor) tradeUnitSpinner.getEditor();
		// Example: minLots 1.0 has no decimals, so "#0" is used. minLots 0.1 has one decimal and
		// minLots 0.01 has two, and the format shows that many decimals.
		final int lotScale = Math.max(0, new BigDecimal(Double.toString(minLots)).stripTrailingZeros().scale());
		final boolean intLots = lotScale == 0;
		// The fraction digits are then fixed to lotScale. With minLots 0.01, the value 1.5 shows
		// as "1.50". The Math.max above covers a negative scale, for example 10.0 stripping to
		// 1E+1.
		final DecimalFormat lotsFormat = new DecimalFormat(intLots ? "#0" : "#0.0");
		lotsFormat.setMinimumFractionDigits(lotScale);
		lotsFormat.setMaximumFractionDigits(lotScale);
		final NumberFormatter formatter = new NumberEditorFormatter((SpinnerNumberModel) tradeUnitSpinner
				.getModel(), lotsFormat);
		DefaultFormatterFactory factory = new DefaultFormatterFactory(formatter);
		textField.getTextField().setFormatterFactory(factory);
		textField.getTextField().getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void changedUpdate(DocumentEvent e) {
			}

			@Override
			public void insertUpdate(final DocumentEvent e) {
				// Deferred because Swing forbids changing a document inside its own listener
				// notification.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						try {
							String str = e.getDocument().getText(0, e.getDocument().getLength());
							int index = str.indexOf(".");
							if (index >= 0) {
								// too many decimals for the lot size: reformat the typed value
								boolean bol = str.length() - index - 1 > lotScale;
								if (bol) {
									try {
										tradeUnitSpinner.setValue(precalcTradeUnits());
									} catch (Exception e) {
										e.printStackTrace();
									}
									try {
										tradeUnitSpinner.commitEdit();
									} catch (Exception e2) {
										textField.getTextField().setValue(tradeUnitSpinner.getValue());
									}

									// The caret goes to the end so typing continues after the
									// reformatted text.
									textField.getTextField().setCaretPosition(textField.getTextField().getText().length());
								}
							}
						} catch (Exception BLE) {
							BLE.printStackTrace();
						}

						refreshTradeUnitsSpinner(true);
					}
				});
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						// During deletion the text may be partial, so it is only recolored and
						// never committed.
						refreshTradeUnitsSpinner(false);
					}
				});
			}
		});
		textField.getTextField().setColumns(5);

		// Publishes the units with MASK_TRADEUNITS only when initFlag is clear and the typed value
		// validates to 0. Invalid values stay local.
		tradeUnitSpinner.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						if (initFlag == false) {
							if (isTradeUnitsValid() == 0) {
								ClickTradeState clickTradeState = ClickTradeContext.getInstance().getClickTradeState(
										instrument);
								try {
									clickTradeState.setTradeUnits((getTradeUnits()));
									System.out.println("changeClickTradeState::" + (getTradeUnits()));
									ClickTradeContext.getInstance().changeClickTradeState(clickTradeState, ClickTradeContext.MASK_TRADEUNITS);
								} catch (Exception BLE) {
									BLE.printStackTrace();
								}
							}
						}
					}
				});
			}
		});
	}

	/**
	 * -1 means the text did not parse. It is committed only when commit is true, and on failure
	 * the text is restored from the model value. 0 and 1 only recolor the field, and any other
	 * code leaves it unchanged.
	 */
	private void refreshTradeUnitsSpinner(boolean commit) {
		JSpinner.NumberEditor textField = (JSpinner.NumberEditor) tradeUnitSpinner.getEditor();
		switch (isTradeUnitsValid()) {
		case -1:
			if (commit) {
				try {
					tradeUnitSpinner.commitEdit();
				} catch (Exception e) {
					textField.getTextField().setValue(tradeUnitSpinner.getValue());
				}
			}
			break;
		case 0:
			textField.getTextField().setBackground(ClientColor.Color_InputValid);
			break;
		case 1:
			textField.getTextField().setBackground(ClientColor.Color_InputError);
			break;
		}
	}

	/**
	 * Parses the raw editor text with the editor's format rather than the model value, so it
	 * returns what is typed before any commit. It throws when the text does not parse.
	 */
	private double precalcTradeUnits() throws Exception {
		JSpinner.NumberEditor textField = (JSpinner.NumberEditor) tradeUnitSpinner.getEditor();
		DecimalFormat formater = textField.getFormat();
		return formater.parse(textField.getTextField().getText()).doubleValue();
	}

	public int isTradeUnitsValid() {
		try {
			// Any parse exception maps to -1. Otherwise the result is CommDataUtil's code for this
			// instrument.
			return CommDataUtil.isTradeUnitsValid(precalcTradeUnits(), instrument);
		} catch (Exception BLE) {
			return -1;
		}
	}

	public double getTradeUnits() throws Exception {
		return precalcTradeUnits();
	}

	@Override
	public void clickTradeStateChanged(final ClickTradeState clickTradeState, final int state) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				initFlag = true;

				try {
					if (clickTradeState.getInstrument().equals(instrument)) {
						if ((state & ClickTradeContext.MASK_CLICKTRADE) != 0) {
							clickTradeBox.setSelected(clickTradeState.isClickTrade());
						}
						if ((state & ClickTradeContext.MASK_TRADEUNITS) != 0) {
							if (CommDataUtil.isTradeUnitsValid(clickTradeState.getTradeUnits(), instrument) == 0) {
								tradeUnitSpinner.setValue(clickTradeState.getTradeUnits());
							}
						}
					}
				} finally {
					// initFlag is cleared one queue turn later, so the spinner listener runnables
					// queued by setValue run first and do not echo.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							initFlag = false;
						}
					});
				}
			}
		});
	}

	/**
	 * Returns the configured value, or null when the config entry or its value is missing.
	 */
	public String getLowFloatPip() {
		OtherClientConfig config = APIDocCaptain.getOtherClientConfig(DBClientConfig
				.getClientConfigKey("TableLowFloatPip"));

		if (config != null && config.getValue() != null) {
			return config.getValue();
		}

		return null;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Guards calls that arrive before the check box exists. After that, the spinner and gap
		// control follow through resetComponentState.
		if (clickTradeBox != null) {
			clickTradeBox.setEnabled(enabled);
			resetComponentState();
		}
	}


	public void destroy() {
		// Only the gap control is released here. The listener is removed in ancestorRemoved.
		getPriceMoveGap().destroy();
	}
}
