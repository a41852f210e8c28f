package jedi.v7.comm.datastruct.DB;

import java.io.Serializable;

/**
 * Risk figures of one account, computed on the client from its money accounts, trades and quotes.
 */
public class AccountCapitalStatus implements Serializable {

	private static final long serialVersionUID = -8526354933087165832L;

	/** equity above the liquidation level */
	private double var_delta_E0_L;
	/** risk level shown by the account bar */
	private int var_risk2_Level;
	private double var_risk_L_2;
	private double var_risk_O_2;
	/** margin still free to open new positions */
	private double var_usableMargin_4open;
	private double var_withdrawableMoney;

	public double getVar_delta_E0_L() {
		return var_delta_E0_L;
	}

	public void setVar_delta_E0_L(double var_delta_E0_L) {
		this.var_delta_E0_L = var_delta_E0_L;
	}

	public int getVar_risk2_Level() {
		return var_risk2_Level;
	}

	public void setVar_risk2_Level(int var_risk2_Level) {
		this.var_risk2_Level = var_risk2_Level;
	}

	public double getVar_risk_L_2() {
		return var_risk_L_2;
	}

	public void setVar_risk_L_2(double var_risk_L_2) {
		this.var_risk_L_2 = var_risk_L_2;
	}

	public double getVar_risk_O_2() {
		return var_risk_O_2;
	}

	public void setVar_risk_O_2(double var_risk_O_2) {
		this.var_risk_O_2 = var_risk_O_2;
	}

	public double getVar_usableMargin_4open() {
		return var_usableMargin_4open;
	}

	public void setVar_usableMargin_4open(double var_usableMargin_4open) {
		this.var_usableMargin_4open = var_usableMargin_4open;
	}

	public double getVar_withdrawableMoney() {
		return var_withdrawableMoney;
	}

	public void setVar_withdrawableMoney(double var_withdrawableMoney) {
		this.var_withdrawableMoney = var_withdrawableMoney;
	}
}
