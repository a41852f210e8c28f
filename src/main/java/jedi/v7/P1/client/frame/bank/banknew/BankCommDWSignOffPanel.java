/*
 * Dialog panel that lets the user pick one bank operation for a single bank and run it. Each
 * operation row pairs a radio button with a large GradientButton. Clicking either one calls
 * clickButtonSelectCheck, which makes that row the only selection through checkBoxMap instead of a
 * ButtonGroup. OK walks checkBoxMap and forwards each selected type to BankOperator. For the
 * history type, it fetches the current deposit/withdraw order from BankServAPI on a background
 * thread and shows the result in a dialog on the event thread. OK and Close both dispose the
 * enclosing window. An optional notice from BankDoc sits at the top, and the modify row appears
 * only when the bank's sign-up check allows client modify.
 */
package jedi.v7.P1.client.frame.bank.banknew;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.frame.bank.banknew.bankorder.BankOrderTablePanel;
import jedi.v7.P1.client.frame.bank.banknew.comm.SignUpCheckStruct;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankOperator;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.dialog.BankDialogManager;
import jedi.v7.P1.client.frame.bank.banknew.other.dialog.BankDialogType;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankServErrUtil;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.bankserver.comm.struct.ClientBankOrder;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_DWOrder;
import jedi.v7.client.station.api.bank.trade.BankServAPI;

/**
 * Bank Common DepositWithdraw And SignOff Panel<br>
 * Show for Deposit,Withdraw,SignOff,URL History and Modify Operate Items<br>
 * if check on the checkbox,to Close Dialog and invoke the selected operate.
 *
 */
public class BankCommDWSignOffPanel extends JPanel {

	/**
	 * Serialization id required because JPanel is Serializable.
	 */
	private static final long serialVersionUID = 849777012927158246L;
	
	private GradientButton depositButton;
	
	private GradientButton withdrawButton;
	
	private GradientButton signOffButton;
	
	private GradientButton modifyButton;
	
	private String bankId;
	
	private GradientButton okButton;
	
	private GradientButton closeButton;
	
	private GradientButton selectButton;
	
	/**
	 * The TYPE_ constants are the keys of checkBoxMap and decide which BankOperator call OK makes.
	 */
	public static final int TYPE_DEPOSIT = 1;
	
	public static final int TYPE_WITHDRAW = 2;
	
	public static final int TYPE_SIGNOFF = 3;
	/**
	 * SelectURLHistoryInfo
	 */
	public static final int TYPE_URL = 4;

	public static final int TYPE_MODIFY = 5;
	
	/**
	 * Filled by createCheckPanel, one radio per row, so it holds 4 entries, or 5 with the modify
	 * row; a repeated type replaces the earlier radio.
	 */
	private HashMap<Integer,JRadioButton> checkBoxMap = new HashMap<Integer, JRadioButton>();
	
	//默认选中入金选项
	private boolean isSelectDeposit = true;
	
	/**
	 * These flags only set the initial radio state; later clicks change the radios, not these
	 * fields.
	 */
	private boolean isSelectWithdraw = false;
	
	private boolean isSelectSignOff = false;
	
	private boolean isSelectURL = false;
	
	private boolean isSelectModify = false;
	
	/**
	 * The fields must be assigned before initComponent and layoutComponent, because
	 * createWorkspace reads the selection flags and bankId.
	 */
	public BankCommDWSignOffPanel(String bankId,boolean isSelectDeposit,boolean isSelectWithdraw,boolean isSelectSignOff,boolean isSelectURL,boolean isSelectModify) {
		this.bankId = bankId;
		this.isSelectDeposit = isSelectDeposit;
		this.isSelectSignOff = isSelectSignOff;
		this.isSelectWithdraw = isSelectWithdraw;
		this.isSelectURL = isSelectURL;
		this.isSelectModify = isSelectModify;
		this.initComponent();
		this.layoutComponent();
	}

	public BankCommDWSignOffPanel(String bankId) {
		// Deposit-only preselection, so OK with no user click runs deposit.
		this(bankId,true,false,false,false,false);

	}
	
	/**
	 * Creates the operation buttons at a fixed 200x40 preferred size; the history button is
	 * created lazily in getURLHistroyButton instead.
	 */
	private void initComponent() {
		
		depositButton = new GradientButton(BankLang.LANG1003);
		depositButton.setPreferredSize(new Dimension(200, 40));
		
		withdrawButton = new GradientButton(BankLang.LANG1004);
		withdrawButton.setPreferredSize(new Dimension(200, 40));
		
		signOffButton = new GradientButton(BankLang.LANG1005);
		signOffButton.setPreferredSize(new Dimension(200, 40));

		modifyButton = new GradientButton(BankLang.LANG1167);
		modifyButton.setPreferredSize(new Dimension(200, 40));
	}
	
	private void layoutComponent() {
		
		setLayout(new BorderLayout());
		// The notice panel is added only for a non-null, non-empty string.
		String bankServerComment = BankDoc.getInstance().getNotice();
		if (bankServerComment != null
				&& !"".equals(bankServerComment)) {
			add(createCommentPanel(bankServerComment), BorderLayout.NORTH);
		}
		add(createWorkspace());
		add(createButtonPanel(),BorderLayout.SOUTH);
	}
	
	private JPanel createCommentPanel(String comment) {

		JPanel panel = new JPanel(new BorderLayout());
		JLabel label = new JLabel(comment);
		label.setHorizontalAlignment(JLabel.CENTER);
		label.setBorder(BorderFactory.createTitledBorder(""));
		label.setForeground(ClientColor.Color_BankNewCommentForColor);
		label.setOpaque(false);
		panel.add(label);
		return panel;
	}
	
	private JPanel createButtonPanel() {
		
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		
		okButton = new GradientButton(BankLang.LANG1001);
		// mouseClicked reacts only to mouse clicks, so keyboard activation of OK or Close does not
		// run these handlers.
		okButton.addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent e) {
				
				onSelectButtonClick();
				
			}
			
		});
		buttonPanel.add(okButton);
		
		closeButton = new GradientButton(BankLang.LANG1043);
		closeButton.addMouseListener(new MouseAdapter() {
			
			public void mouseClicked(MouseEvent e) {
				
				closeWindow();
			}
		});
		buttonPanel.add(closeButton);
		return buttonPanel;
	}
	
	private void onSelectButtonClick() {
		
		// Every selected radio triggers its operation. Normally that is exactly one, but if the
		// constructor flags preselect several (for example deposit and withdraw), each runs, in
		// HashMap key order.
		for (int type : checkBoxMap.keySet()) {
			
			JRadioButton checkBox = checkBoxMap.get(type);
			if(checkBox.isSelected()) {
				
				if(type == TYPE_DEPOSIT) {
					
					BankOperator.forWardToDeposit(bankId);
				}else if(type == TYPE_WITHDRAW){
					
					BankOperator.forWardToWithdraw(bankId);
				}else if(type == TYPE_SIGNOFF) {
					
					BankOperator.forWardToSignOff(bankId);
				}else if (type == TYPE_MODIFY) {
					
					BankOperator.forWardToModify(bankId);
				}else if(type == TYPE_URL) {
					
					// The history query runs on a new thread so the BankServAPI call stays off the
					// event dispatch thread. Its result returns to the event thread through
					// invokeLater inside onQueryURLActionPerformed.
					new Thread() {
						
						public void run() {
							try {
								onQueryURLActionPerformed();
							}finally {
								// Runs in finally, so the history button is re-enabled on the
								// event thread even if the query throws.
								SwingUtilities.invokeLater(new Runnable() {
									
									@Override
									public void run() {
										selectButton.setEnabled(true);
									}
								});
							}
						}
					}.start();
				}
			}
		}
		// Runs right after the operations are started and does not wait for the history thread to
		// finish.
		closeWindow();
	}

	
	private JComponent createWorkspace() {
		
		JPanel workspace = new JPanel();
		workspace.setBorder(BorderFactory.createTitledBorder(BankLang.LANG1006));
		// Vertical JideBoxLayout with a 3-pixel gap; the 10-pixel struts add extra space between
		// rows.
		workspace.setLayout(new JideBoxLayout(workspace,JideBoxLayout.Y_AXIS ,3));
		
		workspace.add(createCheckPanel(TYPE_DEPOSIT,depositButton,isSelectDeposit));
		workspace.add(Box.createVerticalStrut(10));
		workspace.add(createCheckPanel(TYPE_WITHDRAW,withdrawButton,isSelectWithdraw));
		workspace.add(Box.createVerticalStrut(10));
		workspace.add(createCheckPanel(TYPE_SIGNOFF,signOffButton,isSelectSignOff));
		workspace.add(Box.createVerticalStrut(10));
		workspace.add(createCheckPanel(TYPE_URL,getURLHistroyButton(),isSelectURL));
		// Without modify permission the modify row and its map entry are never created, so
		// TYPE_MODIFY can't be selected.
		if(allowClientModify()) {
			workspace.add(Box.createVerticalStrut(10));
			workspace.add(createCheckPanel(TYPE_MODIFY, modifyButton, isSelectModify));
		}
		return workspace;
	}
	
	private boolean allowClientModify() {
		SignUpCheckStruct signupCheck = BankDoc.getInstance().getSignupCheck(bankId);
		// A missing sign-up check counts as no modify permission.
		return signupCheck != null ? signupCheck.isAllowClientModify() : false;
	}
	
	private void closeWindow() {
		// getWindowAncestor returns null before the panel is placed in a window, and then nothing
		// is closed.
		Window window = SwingUtilities.getWindowAncestor(this);
		if(window != null) {
			window.dispose();
		}
	}
	
	/**
	 * Builds one row and registers its radio under type. The button click and the radio action
	 * both route to clickButtonSelectCheck, so the row behaves as one control.
	 */
	private JComponent createCheckPanel(final int type,final JButton button,boolean isSelected) {
		
		button.addMouseListener(new MouseAdapter() {
			
			public void mouseClicked(MouseEvent e) {
				
				clickButtonSelectCheck(type);
			}
		});
		
		JPanel panel = new JPanel(new BorderLayout());
		JRadioButton checkBox = new JRadioButton();
		checkBox.setSelected(isSelected);
		checkBox.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				
				clickButtonSelectCheck(type);
			}
		});
		// getHeight is still 0 before layout, so only the 40-pixel width matters;
		// BorderLayout.WEST stretches the height anyway.
		checkBox.setPreferredSize(new Dimension(40, checkBox.getHeight()));
		panel.add(checkBox,BorderLayout.WEST);
		panel.add(button);
		checkBoxMap.put(type,checkBox);
		return panel;
	}
	
	/**
	 * Enforces single selection by hand. For example, type 2 sets the withdraw radio on and turns
	 * the deposit, sign-off, history and modify radios off, including the one just clicked if it
	 * was selected.
	 */
	private void clickButtonSelectCheck(int type) {
		
		for (int checkType : checkBoxMap.keySet()) {
			
			JRadioButton checkBox = checkBoxMap.get(checkType);
			if(type == checkType) {
				checkBox.setSelected(true);
			}else{
				checkBox.setSelected(false);
			}
		}
	}
	
	/**
	 * Lazy getter so the worker thread's finally block and createWorkspace use the same button
	 * instance.
	 */
	private GradientButton getURLHistroyButton() {
		
		if(selectButton == null) {
			selectButton = new GradientButton(BankLang.LANG1124);
			selectButton.setPreferredSize(new Dimension(200, 40));
		}
		return selectButton;
	}
	
	private void onQueryURLActionPerformed() {
		
		// Called on the worker thread; the order is looked up for the default account, not for
		// bankId.
		final BCTradeResult_DWOrder dwOrder = BankServAPI.getInstance().getCurrentDWOrder(CommDataUtil.getDefaultAccount());
		
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
				// Success shows the returned orders in a table inside a URLInfo dialog owned by
				// this panel; failure shows an error built from the result's code and message.
				if(dwOrder.isSucceed()) {
					
					ClientBankOrder[] bankOrderVec = dwOrder.getOrders();
					BankOrderTablePanel panel = new BankOrderTablePanel(bankOrderVec);
					panel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
					BankDialogManager.showInDialog(BankCommDWSignOffPanel.this, panel,BankDialogType.URLInfo,BankLang.LANG1124);
				}else{
					String errMsg = BankServErrUtil.getErrorMessage(dwOrder.getErrCode(),dwOrder.getErrMessage());
					JOptionPane.showMessageDialog(BankCommDWSignOffPanel.this, errMsg, "",JOptionPane.ERROR_MESSAGE);
				}
			}
		});
	}
}
