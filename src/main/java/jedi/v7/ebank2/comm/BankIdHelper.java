/*
 * Loads bank.properties once, at class initialisation, into a shared Properties object that BankId
 * reads its display names from.
 */
package jedi.v7.ebank2.comm;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * bank.properties的帮助类
 *
 */
class BankIdHelper {

	final static Properties BANK_NAME;
	
	static {
		// The resource name is relative, so the file must sit in this class's package.
		InputStream is = BankIdHelper.class.getResourceAsStream("bank.properties");
		BANK_NAME = new Properties();
		try {
			BANK_NAME.load(is);
		} catch (IOException e) {
			// Turns a load failure into an Error, which fails class initialisation and makes
			// BankId unusable.
			throw new InternalError("初始化银行列表失败！");
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
		
	}
}
