/*
 * Sign-up form for this bank channel that adds province and city choices to the fields of
 * Default_SignUpPanel. Both combo boxes hold codes and render display names. Provinces come from
 * YJFBankProvince; cities come from YJFBankCity for the selected province and are kept in the
 * shared cityMap field. Changing the province refills the city box. The constructor preselects
 * both boxes from the profile stored in BankDoc. doSignAction sends the chosen codes as
 * SIGN_RESERVE1 and SIGN_RESERVE2 with the other fields, then on success refreshes the profile and
 * may open a returned URL.
 */
package jedi.v7.P1.client.frame.bank.banknew.yiextremelypay.yiji;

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
import jedi.v7.P1.client.frame.bank.banknew.yiextremelypay.util.YJFBankCity;
import jedi.v7.P1.client.frame.bank.banknew.yiextremelypay.util.YJFBankProvince;
import jedi.v7.P1.client.util.BrowserCallUtil;
import jedi.v7.bankserver.comm.struct.UserBankProfile;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_UserBankProfile;

/**
 * 忆极付入驻界面
 * 
 */
public class YIJISignUpPanel extends Default_SignUpPanel {
	private static final long serialVersionUID = 4443086807488427889L;
	/** 省份 */
	private JComboBox provCombox;
	/** 市级 */
	private JComboBox cityCombox;
	/** City Map, key=cityCode, value=showName */
	private Map<String, String> cityMap;

	public YIJISignUpPanel(String bankId) {
		super(bankId);
		// This uses the lazy getters, so it works whether or not createWorkspace has already built
		// the boxes.
		refreshYJFComponentValue();
	}

	@Override
	protected void setSubCompoentEnable(boolean isSend) {
		// 省份
		getProvCombox().setEnabled(isSend);
		// 市级
		getCityCombox().setEnabled(isSend);
	}

	/**
	 * 刷新忆极付信息
	 */
	private void refreshYJFComponentValue() {
		// Nothing is preselected when BankDoc holds no profile.
		if (BankDoc.getInstance().getUserBankProfile() != null) {
			UserBankProfile userBankProfile = BankDoc.getInstance().getUserBankProfile();
			String reserve1 = userBankProfile.getReserve1();// 省份
			if (reserve1 != null && !"".equalsIgnoreCase(reserve1)) {
				// reserve1 must be a province code to match an item. For a non-editable box, a
				// value not in the list leaves the selection unchanged. A match fires the listener
				// that refills the city box.
				getProvCombox().setSelectedItem(reserve1);
			}
			String reserve2 = userBankProfile.getReserve2();// 市级
			// The province is set first, so the city box already holds that province's cities when
			// reserve2 is matched.
			if (reserve2 != null && !"".equalsIgnoreCase(reserve2)) {
				getCityCombox().setSelectedItem(reserve2);
			}
		}

	}

	/** 获取开户行支行省Combox */
	private JComboBox getProvCombox() {
		if (provCombox == null) {
			provCombox = new JComboBox();
			// The items are the map's keys, so the box holds province codes in HashMap order; the
			// renderer below swaps in the names.
			final Map<String, String> bankProvincMap = YJFBankProvince.getProMap();
			for (String code : bankProvincMap.keySet()) {
				provCombox.addItem(code);
			}
			provCombox.setRenderer(new DefaultListCellRenderer() {
				private static final long serialVersionUID = 3213380289452601925L;

				@Override
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
					JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
					// The lookup turns the code in value into the shown province name.
					String showName = bankProvincMap.get(value.toString());
					label.setText(showName);
					return label;
				}
			});
			provCombox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// getProvName returns the selected province code, which is the key YJFBankCity
					// is looked up by. Replacing the shared cityMap here lets the city renderer
					// show the new province's names.
					cityMap = YJFBankCity.getCityNameByProviceCodeMap(getProvName());
					// After removeAllItems, the first city added becomes the selection.
					getCityCombox().removeAllItems();
					for (String key : cityMap.keySet()) {
						cityCombox.addItem(key);
					}
					getCityCombox().repaint();
					getCityCombox().updateUI();// refresh Data
				}
			});
		}
		return provCombox;
	}

	/**
	 * 获取市级Combox<br>
	 */
	private JComboBox getCityCombox() {
		if (cityCombox == null) {
			cityCombox = new JComboBox();
			// The province box is never empty and selects its first added code, so the initial
			// city list matches what it shows.
			String prov = getProvCombox().getSelectedItem().toString();
			cityMap = YJFBankCity.getCityNameByProviceCodeMap(prov);
			for (String key : cityMap.keySet()) {
				cityCombox.addItem(key);
			}
			cityCombox.setRenderer(new DefaultListCellRenderer() {
				private static final long serialVersionUID = 534411404471206608L;

				@Override
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
					JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
					String key = value.toString();
					// cityMap is read at paint time, so after a province change the renderer uses
					// the new map.
					label.setText(cityMap.get(key));
					return label;
				}
			});
		}
		return cityCombox;
	}

	/** 获取省份CODE */
	private String getProvName() {
		// Returns a code, not a name, because the items in the box are codes.
		return getProvCombox().getSelectedItem().toString();
	}

	/** 市级CODE */
	private String getCityName() {
		return getCityCombox().getSelectedItem().toString();
	}

	/** 获取扩展字段1 */
	private String getReserver1() {
		// Extension field 1 carries the province code; getReserver2 carries the city code.
		return getProvName();
	}

	/** 获取扩展字段2 */
	private String getReserver2() {
		return getCityName();
	}

	@Override
	protected JPanel createWorkspace() {
		JPanel panel = new JPanel();
		// Fields stack vertically with a gap of 3. Each row passes 80 and SwingConstants.RIGHT to
		// createKVComponent.
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 3));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1010, getCustNameField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1011, getAediField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1012, getAccountField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1013, getPassWordField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1014, getCertTypeCombox(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1015, getCertNoField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1020, getBankCodeCombox(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1016, getBankAcctNoField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1017, getBankAcctNameField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1018, getBankAcctTypeCombox(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1019, BankComponentUtil.createHelpComponent(getBankOpenNameField(), BankLang.LANG1055), 80, SwingConstants.RIGHT));

		// The province and city rows come after all the common sign-up fields.
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1139, getProvCombox(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1140, getCityCombox(), 80, SwingConstants.RIGHT));
		return panel;
	}

	@Override
	protected void setComponentEnable(boolean enable) {
		getPassWordField().setEditable(enable);
		getCertTypeCombox().setEnabled(enable);
		getCertNoField().setEditable(enable);
		getBankAcctNoField().setEditable(enable);
		getBankAcctNoField().setEditable(enable);
		getBankAcctTypeCombox().setEnabled(enable);
		getBankOpenNameField().setEditable(enable);
		getBankAcctNameField().setEditable(enable);
		getBankCodeCombox().setEnabled(enable);
		// The location boxes follow the same enable flag as the other input fields.
		getProvCombox().setEnabled(enable);
		getCityCombox().setEnabled(enable);
	}

	@Override
	protected void doSignAction() {
		int certType = getCertType();
		String certNo = getCertNo();
		String bankAcctNo = getBankAcctNo();
		String bankAcctName = getBankAcctName();
		String bankAcctType = getBankAcctType();
		String bankOpenName = getBankOpenName();
		String bankCodeName = getBankCode();
		// 是否检查成功
		final boolean[] checked = new boolean[1];
		runOnEventThread(new Runnable() {
			public void run() {
				checked[0] = isCheck();
			}
		});
		// A failed check returns before anything is sent.
		if (!checked[0]) {
			return;
		}

		/* <扩展字段> */
		Map<String, String> otherMap = new HashMap<String, String>();
		// 扩展字段1 省份
		otherMap.put("SIGN_RESERVE1", getReserver1());
		// 扩展字段2 市级
		otherMap.put("SIGN_RESERVE2", getReserver2());

		// result is used inside the Runnable below, so it must stay effectively final.
		BCTradeResult_UserBankProfile result = BankTradeOperator.getInstance()
				.signup(BankDoc.getInstance().getStreamID(), getBankId(), getPassword(), certType, certNo, bankAcctNo, bankAcctName, bankAcctType, bankOpenName, bankCodeName, otherMap);
		runOnEventThread(new Runnable() {
			public void run() {
				// On success, the stored profile and stream are refreshed before any returned url
				// is opened and the window closes.
				if (result.isSucceed()) {
					BankDoc.getInstance().refreshUserBankProfile(result.getProfile(), result.getStream());
					Map<String, String> otherInfoMap = result.getOtherInfoMap();
					if (otherInfoMap != null) {
						// The server's extra info may hold a url entry; only a non-null one is
						// opened.
						String url = otherInfoMap.get("url");
						if (url != null) {
							BrowserCallUtil.callBrowser(url);
						}
					}
					closeWindow();
				} else {
					// On failure, the stream is refreshed before the error is shown, and the
					// window stays open for another attempt.
					refreshStream();
					String errmsg = BankServErrUtil.getErrorMessage(result.getErrCode(), result.getErrMessage());
					JOptionPane.showMessageDialog(YIJISignUpPanel.this, errmsg, BankLang.LANG1009, JOptionPane.ERROR_MESSAGE);
				}
			}
		});

	}

}
