/*
 * A Swing form that submits a delivery request for one CFD trade. It shows the default account and
 * the trade's ticket as read-only fields, collects phone, address and a remark, and passes them to
 * TradeAPI's doForexDelieveryTrade when OK is pressed. The OK handler disables the form and starts
 * a worker thread. That thread reads the field text on the event thread, makes the blocking API
 * call, and posts a result dialog back to the event thread; a finally block re-enables the form.
 * Result 0 and Cancel both dispose the enclosing window. Components are created lazily by their
 * getters, so any method may reach them first.
 */
package jedi.v7.P1.client.frame.foreign;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.client.station.api.trade.TradeResult_MktCFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.station.comm.ui.util.ClientUIUitil;

public class ForeignDeliveryPanel extends JPanel
{
	private static final long			serialVersionUID	= 5299285984910699053L;
	/**
	 * The trade whose ticket is both shown and sent with the request; set once in the constructor.
	 */
	private TTrade4CFD					trade4CFD;

	private JButton						okButton;
	private JButton						cancelButton;

	private JTextField					accountField;
	private JTextField					ticketField;
	private JTextField					phoneField;
	private JTextField					addressField;
	private JTextArea					commentArea;

	public ForeignDeliveryPanel(TTrade4CFD trade4CFD)
	{
		this.trade4CFD = trade4CFD;
		layoutComponent();
		// Runs after layout, so the same lazily created fields that were laid out receive the
		// account and ticket text.
		refreshComponentValue();
	}

	private void refreshComponentValue()
	{
		getAccountField().setText(String.valueOf(CommDataUtil.getDefaultAccount()));
		getTicketField().setText(String.valueOf(trade4CFD.getTicket()));
	}

	private void layoutComponent()
	{
		setLayout(new BorderLayout());
		add(createWorkspace());
		add(createButtonPanel(), BorderLayout.SOUTH);
	}

	private JPanel createButtonPanel()
	{
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(getOkButton());
		buttonPanel.add(getCancelButton());
		return buttonPanel;
	}

	private JComponent createWorkspace()
	{
		JPanel workspace = new JPanel();
		workspace.setLayout(new JideBoxLayout(workspace, JideBoxLayout.Y_AXIS, 3));
		workspace.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_Account, getAccountField(), 60, 4));
		workspace.add(ClientUIUitil.createKVComponent(Lang.LANG10036, getTicketField(), 60, 4));
		workspace.add(ClientUIUitil.createKVComponent(Lang.LANG10035, getPhoneField(), 60, 4));
		workspace.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_Address, getAddressField(), 60, 4));
		workspace.add(ClientUIUitil.createKVComponent(Lang.CommLabel_Remark, new JScrollPane(getCommentArea()), 60, 4));
		return workspace;
	}

	private JButton getOkButton()
	{
		if (okButton == null)
		{
			okButton = new JButton(Lang.CommLabel_OK);
			okButton.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					// Disabled before the thread starts, so a second click cannot launch a
					// parallel submission while the first is still in flight.
					setComponentEnable(false);
					new Thread()
					{
						public void run()
						{
							try
							{
								onForeignDeliveryActionPerformed();
							}
							finally
							{
								// This finally runs on the worker thread, so re-enabling is posted
								// to the event thread; it happens whether the call succeeded,
								// failed or threw.
								SwingUtilities.invokeLater(new Runnable()
								{
									@Override
									public void run()
									{
										setComponentEnable(true);
									}
								});
							}
						};
					}.start();
				}
			});
		}
		return okButton;
	}

	private void onForeignDeliveryActionPerformed()
	{
		final String[] personInfo = new String[3];
		try
		{
			// invokeAndWait reads the text on the event thread and blocks the worker until the
			// three values are filled in, so the API call never sees an unfilled slot.
			SwingUtilities.invokeAndWait(new Runnable()
			{
				@Override
				public void run()
				{
					personInfo[0] = getPhoneField().getText();
					personInfo[1] = getAddressField().getText();
					personInfo[2] = getCommentArea().getText();
				}
			});
		}
		catch (Exception e)
		{
			// If the read is interrupted or throws, nothing is submitted and no dialog appears;
			// the caller's finally block still re-enables the form.
			return;
		}
		String personInfo_phone = personInfo[0];
		String personInfo_address = personInfo[1];
		String personInfo_userComment = personInfo[2];
		// A blocking network call made off the event thread so the UI stays responsive; the phone,
		// address and remark go exactly as typed, including empty strings.
		final TradeResult_MktCFD result = TradeAPI.getInstance().doForexDelieveryTrade(	CommDataUtil.getDefaultAccount(), trade4CFD.getTicket(), personInfo_phone, personInfo_address,
																					personInfo_userComment);
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				// Only a result of 0 counts as success and closes the window; any other code shows
				// the failure message and leaves the form open for another try.
				if (result.getResult() == 0)
				{
					JOptionPane.showMessageDialog(ForeignDeliveryPanel.this, Lang.CommLabel_CommitSuccess);
					closeWindow();
				}
				else
				{
					JOptionPane.showMessageDialog(ForeignDeliveryPanel.this, Lang.CommLabel_CommitFailed);
				}
			}
		});
	}

	/**
	 * Only the user-entered fields and the OK button are toggled. Account and ticket stay read-only in both states.
	 */
	private void setComponentEnable(boolean enable)
	{
		getOkButton().setEnabled(enable);
		getPhoneField().setEditable(enable);
		getAddressField().setEditable(enable);
		getCommentArea().setEditable(enable);
	}

	private JButton getCancelButton()
	{
		if (cancelButton == null)
		{
			cancelButton = new JButton(Lang.CommLabel_Cancel);
			cancelButton.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					closeWindow();
				}
			});
		}
		return cancelButton;
	}

	private void closeWindow()
	{
		// Does nothing if the panel has not been placed in a window.
		Window window = SwingUtilities.getWindowAncestor(ForeignDeliveryPanel.this);
		if (window != null)
		{
			window.dispose();
		}
	}

	private JTextField getAccountField()
	{
		if (accountField == null)
		{
			// Thirty columns sets the field's preferred width, which also sizes the other rows of
			// the form.
			accountField = new JTextField(30);
			accountField.setEditable(false);
		}
		return accountField;
	}

	private JTextField getPhoneField()
	{
		if (phoneField == null)
		{
			phoneField = new JTextField();
		}
		return phoneField;
	}

	private JTextField getAddressField()
	{
		if (addressField == null)
		{
			addressField = new JTextField();
		}
		return addressField;
	}

	private JTextArea getCommentArea()
	{
		if (commentArea == null)
		{
			commentArea = new JTextArea(5, 20);
			// Line wrap lets long remarks wrap inside the scroll pane instead of widening it.
			commentArea.setLineWrap(true);
		}
		return commentArea;
	}

	private JTextField getTicketField()
	{
		if (ticketField == null)
		{
			ticketField = new JTextField();
			ticketField.setEditable(false);
		}
		return ticketField;
	}
}
