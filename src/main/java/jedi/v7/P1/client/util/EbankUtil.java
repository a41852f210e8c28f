package jedi.v7.P1.client.util;

import java.util.ArrayList;

import jedi.v7.P1.client.config.AccountBarColumnIDs;
import jedi.v7.P1.client.config.model.ConfigModel_TableAndListColumnSetting;

public class EbankUtil {

	/**
	 * True when either account bar shows the e-bank sign state column, so the sign state must be
	 * loaded.
	 */
	public static boolean isVisiableEbankSign() {
		ConfigModel_TableAndListColumnSetting config = ConfigModel_TableAndListColumnSetting.getInstance();
		for (String barID : new String[] { AccountBarColumnIDs.BarID1, AccountBarColumnIDs.BarID2 }) {
			ArrayList<String> columns = config.getListColumnVector(barID);
			if (columns != null) {
				for (String column : columns) {
					if (column.equalsIgnoreCase(AccountBarColumnIDs.COLUMNID_signState)) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
