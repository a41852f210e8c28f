/*
 * Sign-up form for this channel that adds province, city, sex and phone inputs to the common bank
 * fields. Province and city options come from the channel's metadata map through ProCityParseUtil.
 * The combo boxes hold keys while their renderers show names, and choosing a province rebuilds the
 * city list. A stored profile pre-fills these inputs from reserve values laid out as
 * 'province|city' and 'sex|phone', and signing up sends them back in the same layout. Validation
 * and result handling run through runOnEventThread, with the signup call itself running between
 * them.
 */
package jedi.v7.P1.client.frame.bank.banknew.yiextremelypay.yjf;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.frame.bank.banknew.BankCommDWSignOffPanel;
import jedi.v7.P1.client.frame.bank.banknew.Default_SignUpPanel;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankTradeOperator;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.dialog.BankDialogManager;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankComponentUtil;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankServErrUtil;
import jedi.v7.P1.client.frame.component.NumberDocument;
import jedi.v7.bankserver.comm.struct.UserBankProfile;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_UserBankProfile;

public class YJFSignUpPanel extends Default_SignUpPanel {

	private static final long serialVersionUID = 4443086807488427889L;

	/**
	 * Separates the two parts of each reserve value; split calls wrap it in '[...]' because a bare
	 * '|' is a regex alternation.
	 */
	public static final String FILE_SEPTOR = "|";

	private JComboBox provCombox;
	private JComboBox cityCombox;
	private JComboBox sexCombox;
	private JTextField phoneField;

	/**
	 * Whole-string pattern for an 11-digit number starting with 1; for example, '13800000000'
	 * matches but '2380000000' does not.
	 */
	private String phonePatch = "1[0-9]{10}";
	/**
	 * Maps city key to name for the selected province; it is replaced on each province change and
	 * read by the city renderer.
	 */
	private Map<String, String> cityMap;
	/**
	 * Set only when the city combo box is first built, and stays null if parsing throws.
	 */
	private Map<String, Map<String, String>> proCityMap;
	/**
	 * Maps province key to display name; set when the province combo box is first built.
	 */
	private Map<String, String> proMap;

	public YJFSignUpPanel(String bankId) {
		super(bankId);
		refreshYJFComponentValue();
	}

	private void refreshYJFComponentValue() {
		if (BankDoc.getInstance().getUserBankProfile() != null) {
			UserBankProfile userBankProfile = BankDoc.getInstance()
					.getUserBankProfile();
			// 初始化省-市
			String reserve1 = userBankProfile.getReserve1();
			if (reserve1 != null && !"".equalsIgnoreCase(reserve1)) {
				// Selecting the province fires its item listener, so the city list is rebuilt for
				// that province before the city is chosen. On a non-editable JComboBox, a stored
				// value that is not among the items leaves the selection unchanged.
				String[] proCity = reserve1.split("[" + FILE_SEPTOR + "]");
				getProvCombox().setSelectedItem(proCity[0]);
				getCityCombox().setSelectedItem(proCity[1]);
			}
			// 初始化性别-手机
			String reserve2 = userBankProfile.getReserve2();
			if (reserve2 != null && !"".equalsIgnoreCase(reserve2)) {
				getSexCombox().setSelectedItem(
						reserve2.split("[" + FILE_SEPTOR + "]")[0]);
				getPhoneField().setText(
						reserve2.split("[" + FILE_SEPTOR + "]")[1]);
			}

		}
	}

	private JComboBox getProvCombox() {
		if (provCombox == null) {
			provCombox = new JComboBox();

			try {
				proMap = ProCityParseUtil.getProMap(getCommMetaData()
						.getOtherInfoMap());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Without province data, the box stays empty and gets no renderer or listener.
			if(proMap==null){
				return provCombox;
			}
			// Items are added before the listener is attached, so filling the box, which selects
			// the first key, does not trigger a city rebuild.
			for (String key : proMap.keySet()) {
				provCombox.addItem(key);
			}
			provCombox.setRenderer(new DefaultListCellRenderer() {

				private static final long serialVersionUID = 3213380289452601925L;

				@Override
				public Component getListCellRendererComponent(JList list,
						Object value, int index, boolean isSelected,
						boolean cellHasFocus) {
					JLabel label = (JLabel) super
							.getListCellRendererComponent(list, value, index,
									isSelected, cellHasFocus);
					// Items are province keys, and the label shows the name mapped to each key.
					String showName = proMap.get(value.toString());
					label.setText(showName);
					return label;
				}
			});

			provCombox.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					// Runs for both the deselect and the select event, so the city list is rebuilt
					// on each. Without city data, or for a province with no city block, the list
					// is left empty, as getCityCombox leaves it.
					cityMap = proCityMap == null ? null : ProCityParseUtil.getCityMap(proCityMap,
							getProvName());
					getCityCombox().removeAllItems();
					if (cityMap != null) {
						for (String key : cityMap.keySet()) {
							cityCombox.addItem(key);
						}
					}
					getCityCombox().repaint();
					getCityCombox().updateUI();
				}
			});
		}
		return provCombox;
	}

	private JComboBox getCityCombox() {
		if (cityCombox == null) {
			cityCombox = new JComboBox();
			try {
				// The city data is loaded here rather than in the province getter, so the province
				// listener sees null until this box exists.
				proCityMap = ProCityParseUtil.parse(getCommMetaData()
						.getOtherInfoMap());
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(proCityMap!=null){
				// getProvName creates the province box if needed and requires a selected province,
				// so the starting city list belongs to that province. If the province has no city
				// block, the box is returned before its renderer is set.
				cityMap = ProCityParseUtil.getCityMap(proCityMap, getProvName());
				if(cityMap == null){
					return cityCombox;
				}
				for (String key : cityMap.keySet()) {
					cityCombox.addItem(key);
				}
			}
			cityCombox.setRenderer(new DefaultListCellRenderer() {
				private static final long serialVersionUID = 534411404471206608L;

				@Override
				public Component getListCellRendererComponent(JList list,
						Object value, int index, boolean isSelected,
						boolean cellHasFocus) {
					JLabel label = (JLabel) super
							.getListCellRendererComponent(list, value, index,
									isSelected, cellHasFocus);

					// A null value comes from an empty list or no selection, and it keeps the
					// default label.
					if (value != null) {
						String key = value.toString();
						String cityName = cityMap.get(key);
						label.setText(cityName);
					}
					return label;
				}
			});
		}
		return cityCombox;
	}

	private JTextField getPhoneField() {
		if (phoneField == null) {
			phoneField = new JTextField();
			phoneField.setDocument(new NumberDocument(4, 11));
		}
		return phoneField;
	}

	private JComboBox getSexCombox() {
		if (sexCombox == null) {
			sexCombox = new JComboBox();
			// The items are the codes 'M' and 'F', which getReserver2 stores, while the renderer
			// shows localized words.
			sexCombox.addItem(YJFCommData.SEX_MALE);
			sexCombox.addItem(YJFCommData.SEX_FEMALE);
			sexCombox.setRenderer(new DefaultListCellRenderer() {

				private static final long serialVersionUID = 2468682835344216217L;

				@Override
				public Component getListCellRendererComponent(JList list,
						Object value, int index, boolean isSelected,
						boolean cellHasFocus) {
					JLabel label = (JLabel) super
							.getListCellRendererComponent(list, value, index,
									isSelected, cellHasFocus);
					String text = value.toString();
					if (text.equalsIgnoreCase(YJFCommData.SEX_MALE)) {
						text = BankLang.LANG1143;
					} else if (text.equalsIgnoreCase(YJFCommData.SEX_FEMALE)) {
						text = BankLang.LANG1144;
					}

					label.setText(text);
					return label;
				}
			});
		}
		return sexCombox;
	}

	private String getProvName() {
		// Returns the selected province key, not its name, and throws if nothing is selected.
		return getProvCombox().getSelectedItem().toString();
	}

	private String getCityName() {
		return getCityCombox().getSelectedItem().toString();
	}

	private String getPhone() {
		return getPhoneField().getText();
	}

	private String getSex() {
		return getSexCombox().getSelectedItem().toString();
	}

	/**
	 * Joins the province and city keys with '|'; for example, '北京' and '2' give '北京|2', the layout
	 * refreshYJFComponentValue reads back.
	 */
	private String getReserver1() {
		StringBuffer sb = new StringBuffer();
		sb.append(getProvName());
		sb.append(FILE_SEPTOR);
		sb.append(getCityName());
		return sb.toString();
	}

	/**
	 * Joins the sex code and phone with '|', for example 'M|13800000000'.
	 */
	private String getReserver2() {
		StringBuffer sb = new StringBuffer();
		sb.append(getSex());
		sb.append(FILE_SEPTOR);
		sb.append(getPhone());
		return sb.toString();
	}

	@Override
	protected JPanel createWorkspace() {
		JPanel panel = new JPanel();
		// Stacks one labelled row per input from top to bottom with a 3-pixel gap; labels are 80
		// wide and right-aligned.
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 3));

		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1010,
				getCustNameField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1011,
				getAediField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1012,
				getAccountField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1013,
				getPassWordField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1014,
				getCertTypeCombox(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1015,
				getCertNoField(), 80, SwingConstants.RIGHT));

		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1020,
				getBankCodeCombox(), 80, SwingConstants.RIGHT));

		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1016,
				getBankAcctNoField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1017,
				getBankAcctNameField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1018,
				getBankAcctTypeCombox(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1019,
				BankComponentUtil.createHelpComponent(getBankOpenNameField(),
						BankLang.LANG1055), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1139,
				getProvCombox(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1140,
				getCityCombox(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1141,
				getSexCombox(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1142,
				getPhoneField(), 80, SwingConstants.RIGHT));

		return panel;
	}

	@Override
	protected void setComponentEnable(boolean enable) {
		// Toggles editing for every input of the form except the customer name, aedi and account
		// fields at the top.
		getPassWordField().setEditable(enable);

		getCertTypeCombox().setEnabled(enable);
		getCertNoField().setEditable(enable);
		getBankAcctNoField().setEditable(enable);
		getBankAcctNoField().setEditable(enable);
		getBankAcctTypeCombox().setEnabled(enable);
		getBankOpenNameField().setEditable(enable);
		getBankAcctNameField().setEditable(enable);
		getBankCodeCombox().setEnabled(enable);

		getProvCombox().setEnabled(enable);
		getCityCombox().setEnabled(enable);
		getSexCombox().setEnabled(enable);
		getPhoneField().setEditable(enable);
	}

	@Override
	protected void doSignAction() {
		// Base field values are read on the calling thread before validation. The new inputs are
		// read later, inside the checks and when the reserve values are built.
		int certType = getCertType();
		String certNo = getCertNo();
		String bankAcctNo = getBankAcctNo();
		String bankAcctName = getBankAcctName();
		String bankAcctType = getBankAcctType();
		String bankOpenName = getBankOpenName();
		String bankCodeName = getBankCode();

		// Base checks run first, then the phone checks for empty input and then the pattern, then
		// the city, each with its own message.
		final boolean[] checked = new boolean[1];
		// The verdict goes into the one-element array above because the Runnable can only capture
		// effectively final locals; it stays false when any check fails.
		runOnEventThread(new Runnable() {
			public void run() {
				if (!isCheck()) {
					return;
				}

				// Empty input gets its own message before the pattern test, even though the
				// pattern would also reject it.
				if (getPhone() == null || getPhone().equalsIgnoreCase("")) {
					JOptionPane.showMessageDialog(YJFSignUpPanel.this, BankLang.LANG1146);
					return;
				}

				if (!getPhone().matches(phonePatch)) {
					JOptionPane.showMessageDialog(YJFSignUpPanel.this, BankLang.LANG1154);
					return;
				}

				// An empty city list (no city block for the province) has no city to send.
				if (getCityCombox().getSelectedItem() == null) {
					JOptionPane.showMessageDialog(YJFSignUpPanel.this, BankLang.LANG1133);
					return;
				}
				checked[0] = true;
			}
		});
		// Any failed check stops here, after its message has already been shown.
		if (!checked[0]) {
			return;
		}

		// 签约，保存客户信息
		Map<String, String> otherMap = new HashMap<String, String>();
		// These are the keys under which the two reserve values are sent with the signup request.
		otherMap.put("SIGN_RESERVE1", getReserver1());
		otherMap.put("SIGN_RESERVE2", getReserver2());

		// Runs between the two event-thread blocks, using the password and the base values read
		// earlier.
		BCTradeResult_UserBankProfile result = BankTradeOperator.getInstance()
				.signup(BankDoc.getInstance().getStreamID(), getBankId(),
						getPassword(), certType, certNo, bankAcctNo,
						bankAcctName, bankAcctType, bankOpenName,
						bankCodeName, otherMap);
		runOnEventThread(new Runnable() {
			public void run() {
				if (result.isSucceed()) {
					BankDoc.getInstance().refreshUserBankProfile(result.getProfile(),
							result.getStream());
					// A completed sign-up shows the sign-off panel in a new dialog, while a
					// pending one only shows a notice. This window closes in both cases, and in
					// any other state, once the profile has been refreshed.
					if (result.getProfile().isStateDone()) {
						JOptionPane.showMessageDialog(YJFSignUpPanel.this, BankLang.LANG1008);
						// 显示反签约通用面板
						BankCommDWSignOffPanel panel = new BankCommDWSignOffPanel(
								getBankId());
						panel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
						BankDialogManager.showInDialog(MainFrame.getInstance(), panel,
								getDialogType(), BankLang.LANG1006);
					} else if (result.getProfile().isStateDoing()) {
						JOptionPane.showMessageDialog(MainFrame.getInstance(),
								BankLang.LANG1057);
					}
					closeWindow();
				} else {
					// On failure, refreshStream is called before the error dialog, and the window
					// stays open.
					refreshStream();
					String errmsg = BankServErrUtil.getErrorMessage(
							result.getErrCode(), result.getErrMessage());
					JOptionPane.showMessageDialog(YJFSignUpPanel.this, errmsg,
							BankLang.LANG1009, JOptionPane.ERROR_MESSAGE);
				}
			}
		});
	}
}
