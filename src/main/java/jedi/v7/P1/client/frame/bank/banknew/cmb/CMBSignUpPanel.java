/*
 * Extends the shared bank sign-up form with province and city combo boxes and sends the chosen
 * city code with the sign-up request. Both combos are built lazily on first access and share the
 * cityMap field. The province combo holds codes shown as names; picking one replaces cityMap with
 * that province's cities and refills the city combo, whose renderer reads cityMap when it paints.
 * The constructor preselects both combos from a saved profile. doSignAction validates on the event
 * thread, calls the bank server, then handles the result on the event thread.
 */
package jedi.v7.P1.client.frame.bank.banknew.cmb;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jedi.v7.P1.client.frame.bank.banknew.Default_SignUpPanel;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankTradeOperator;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankComponentUtil;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankServErrUtil;
import jedi.v7.P1.client.util.BrowserCallUtil;
import jedi.v7.bankserver.comm.struct.UserBankProfile;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_UserBankProfile;

public class CMBSignUpPanel extends Default_SignUpPanel {

	private static final long serialVersionUID = 4443086807488427889L;

	/**
	 * The items are province codes, not names; the renderer maps each code to its display name.
	 */
	private JComboBox provCombox;

	private JComboBox cityCombox;

	/**
	 * Maps each city key to a display name for the currently selected province. Each province
	 * change replaces the whole map, and the city renderer reads it.
	 */
	private Map<String, String> cityMap;

	public CMBSignUpPanel(String bankId) {
		super(bankId);
		// Preselects the saved province and city once the inherited form has been built.
		refreshCMBComponentValue();
	}

	
	@Override
	protected void setSubCompoentEnable(boolean isSend) {
		// Toggles only the two bank-specific combos; setComponentEnable covers the whole form.
		getProvCombox().setEnabled(isSend);
		getCityCombox().setEnabled(isSend);
	}

	private void refreshCMBComponentValue() {
		if (BankDoc.getInstance().getUserBankProfile() != null) {
			UserBankProfile userBankProfile = BankDoc.getInstance().getUserBankProfile();
			// 拿到bankAcctCity
			String reserve2 = userBankProfile.getReserve2();

			// reserve2 holds a city code, and its two-character prefix gives the province. For
			// example, the four-character code "ABCD" selects province "AB" and then city "ABCD".
			// A code of any other length gives a null province. A missing or empty reserve2 leaves
			// the default selections.
			if (reserve2 != null && !"".equalsIgnoreCase(reserve2)) {
				// 得到bankAcctProvince
				String provCode = SplitUtil.spiltProvCode(reserve2);
				getProvCombox().setSelectedItem(provCode);
				// selecting the province reloads the city list, so the city is selected afterwards
				getCityCombox().setSelectedItem(reserve2);
			}
		}
	}

	

	private JComboBox getProvCombox() {

		if (provCombox == null) {
			provCombox = new JComboBox();
			// Codes are added in HashMap iteration order, not enum order. The first item added
			// becomes the selection, and getCityCombox relies on this when it reads
			// getSelectedItem().
			final Map<String, String> bankProvincMap = CMBBankProvince.getProMap();
			for (String code : bankProvincMap.keySet()) {
				provCombox.addItem(code);
			}
			provCombox.setRenderer(new DefaultListCellRenderer() {
				private static final long serialVersionUID = 3213380289452601925L;

				@Override
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
						boolean cellHasFocus) {
					JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected,
							cellHasFocus);
					String showName = bankProvincMap.get(value.toString());
					label.setText(showName);
					return label;
				}
			});
			// Fires on every change of province selection, including the one set in
			// refreshCMBComponentValue, and rebuilds the city items from scratch. getCityCombox()
			// is called first so cityCombox exists before items are added through the field.
			provCombox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					cityMap = CMBBankCity.getCityNameByProviceCodeMap(getProvName());
					getCityCombox().removeAllItems();					
					for (String key : cityMap.keySet()) {
						cityCombox.addItem(key);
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
			// Calling getProvCombox() creates the province combo first if needed, so the city list
			// starts with the cities of its default selection.
			String prov = getProvCombox().getSelectedItem().toString();
			cityMap = CMBBankCity.getCityNameByProviceCodeMap(prov);
			for (String key : cityMap.keySet()) {
				cityCombox.addItem(key);
			}
			cityCombox.setRenderer(new DefaultListCellRenderer() {
				private static final long serialVersionUID = 534411404471206608L;

				@Override
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
						boolean cellHasFocus) {
					JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected,
							cellHasFocus);
					String key = value.toString();
					// Looks up the current cityMap, so the names follow the latest province
					// change.
					label.setText(cityMap.get(key));
					return label;
				}
			});
		}
		return cityCombox;

	}

	/**
	 * Returns the selected item, which is a province code.
	 */
	private String getProvName() {
		return getProvCombox().getSelectedItem().toString();
	}

	private String getCityName() {
		return getCityCombox().getSelectedItem().toString();
	}

	private String getReserver1() {
		return getProvName();
	}

	/**
	 * Returns the selected city code, which is the value sent as SIGN_RESERVE2.
	 */
	private String getReserver2() {
		return getCityName();
	}

	

	    @Override
		protected JPanel createWorkspace() {
			JPanel panel = new JPanel();
			panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 3));
			// 真实姓名
			panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1010, getCustNameField(), 80, SwingConstants.RIGHT));

			// 行政区划
			panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1011, getAediField(), 80, SwingConstants.RIGHT));

			// 银行卡号
			panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1012, getAccountField(), 80, SwingConstants.RIGHT));

			// 支付密码
			panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1013, getPassWordField(), 80, SwingConstants.RIGHT));	

			//证件类型
		    panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1014, getCertTypeCombox(), 80, SwingConstants.RIGHT));

			//证件号码
		    panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1015, getCertNoField(), 80, SwingConstants.RIGHT));

			//开卡银行
		    panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1020, getBankCodeCombox(), 80, SwingConstants.RIGHT));

			// 银行帐号
		    panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1016, getBankAcctNoField(), 80, SwingConstants.RIGHT));

			//银行账户名
		    panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1017, getBankAcctNameField(), 80, SwingConstants.RIGHT));

			// 银行账户类型
		    panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1018, getBankAcctTypeCombox(), 80, SwingConstants.RIGHT));

			// 开户行地址
		    panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1019,
					BankComponentUtil.createHelpComponent(getBankOpenNameField(), BankLang.LANG1055), 80, SwingConstants.RIGHT));
			// 招行特色-省份
			panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1139, getProvCombox(),80, SwingConstants.RIGHT));
			// 招行特色-城市
			panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1140, getCityCombox(), 80, SwingConstants.RIGHT));
			return panel;
		}
	
		@Override
		protected void setComponentEnable(boolean enable) {
			// Text fields are made read-only instead of disabled, while combo boxes are disabled.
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
		}

		

		@Override
		protected void doSignAction() {

			int certType = this.getCertType();
			String certNo = this.getCertNo();
			String bankAcctNo = this.getBankAcctNo();
			String bankAcctName = this.getBankAcctName();
			String bankAcctType = this.getBankAcctType();
			String bankOpenName = this.getBankOpenName();
			String bankCodeName = this.getBankCode();

			// A one-element array lets the Runnable hand back isCheck()'s result, because an
			// anonymous class can capture only final locals. Reading it on the next line assumes
			// runOnEventThread has finished the Runnable before it returns. A failed check ends
			// the sign-up without contacting the server.
			final boolean[] checked = new boolean[1];
			runOnEventThread(new Runnable() {
				public void run() {
					checked[0] = isCheck();
				}
			});
			if (!checked[0]) {
				return;
			}
			Map<String, String> otherMap = new HashMap<String, String>();
			// Only the city code is sent. The province is recoverable from its first two
			// characters, as refreshCMBComponentValue does.
			otherMap.put("SIGN_RESERVE2", this.getReserver2());
			final BCTradeResult_UserBankProfile result = BankTradeOperator.getInstance().signup(BankDoc.getInstance().getStreamID(),
					this.getBankId(), this.getPassword(), certType, certNo, bankAcctNo, bankAcctName, bankAcctType,
					bankOpenName, bankCodeName, otherMap);

			// On success, BankDoc stores the new profile and stream, any "url" entry in the result
			// opens in the browser, and the window closes. On failure, the stream is refreshed and
			// the server error is shown, leaving the form open for another attempt.
			runOnEventThread(new Runnable() {
				public void run() {
					if (result.isSucceed()) {
						BankDoc.getInstance().refreshUserBankProfile(result.getProfile(), result.getStream());
						// 调用浏览器网址。
						Map<String, String> otherInfoMap = result.getOtherInfoMap();
						if (otherInfoMap != null) {
							String url = otherInfoMap.get("url");
							if (url != null) {
								BrowserCallUtil.callBrowser(url);
							}
						}
						JOptionPane.showMessageDialog(CMBSignUpPanel.this, BankLang.LANG1042);
						closeWindow();
					} else {
						refreshStream();
						String errmsg = BankServErrUtil.getErrorMessage(result.getErrCode(), result.getErrMessage());
						JOptionPane.showMessageDialog(CMBSignUpPanel.this, errmsg, BankLang.LANG1009, JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}

	
}
