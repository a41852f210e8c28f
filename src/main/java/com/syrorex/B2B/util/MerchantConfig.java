/*
 * Loads the settings file once into a static Properties and returns values by name, trimmed,
 * failing with code 1001 when a key is absent. The private signing key is taken from the PKCS12
 * file the settings name and cached after the first success. The certificate check reopens that
 * file on every call. Both lazy caches are guarded by the class lock, and key-store errors surface
 * as code 1003 with the underlying message.
 */
package com.syrorex.B2B.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.Properties;

import com.syrorex.B2B.request.TrxException;

/**
 * The market's B2B settings, read once from TrxMerchant.properties on the class path:
 * MessageVersion, MessageSignFlag, MessageLanguage, MerchantKeyStoreType (0 key file, 1 sign
 * server), MerchantCertFile and MerchantCertPassword (a PKCS12 file holding the market's key and, as trusted
 * certificate entries, the bank certificates its notify messages may carry).
 */
public class MerchantConfig {
	/**
	 * Null until a load succeeds; a failed load leaves it null, so the next call tries again.
	 */
	private static Properties	config;

	private static PrivateKey	merchantKey;

	private static synchronized Properties getConfig() throws TrxException {
		if (config == null) {
			// The leading slash looks the file up at the class-path root. A missing file gives
			// code 1000 with no detail.
			InputStream is = MerchantConfig.class.getResourceAsStream("/TrxMerchant.properties");
			if (is == null)
				throw new TrxException(TrxException.TRX_EXC_CODE_1000, TrxException.TRX_EXC_MSG_1000);
			try {
				Properties p = new Properties();
				p.load(is);
				is.close();
				// Assigned only after a complete load, so no caller ever sees a half-filled
				// Properties.
				config = p;
			} catch (Exception e) {
				throw new TrxException(TrxException.TRX_EXC_CODE_1000, TrxException.TRX_EXC_MSG_1000, e.getMessage());
			}
		}
		return config;
	}

	public static String getParameterByName(String name) throws TrxException {
		String value = getConfig().getProperty(name);
		if (value == null)
			throw new TrxException(TrxException.TRX_EXC_CODE_1001, TrxException.TRX_EXC_MSG_1001, name);
		// Properties.load keeps trailing spaces in values, so a value of "0 " is returned as "0".
		return value.trim();
	}

	/**
	 * Returns the raw text, such as "0" or "1"; no numeric parsing is done here.
	 */
	public static String getKeyStoreType() throws TrxException {
		return getParameterByName("MerchantKeyStoreType");
	}

	public static synchronized PrivateKey getMerchantKey() throws TrxException {
		if (merchantKey == null) {
			String file = getParameterByName("MerchantCertFile");
			String password = getParameterByName("MerchantCertPassword");
			try {
				KeyStore ks = loadKeyStore(file, password);
				Enumeration<String> aliases = ks.aliases();
				// Takes the first alias that is a key entry, in the order the key store lists
				// them. A file holding several keys yields whichever of them comes first.
				while (aliases.hasMoreElements() && merchantKey == null) {
					String alias = aliases.nextElement();
					if (ks.isKeyEntry(alias))
						merchantKey = (PrivateKey) ks.getKey(alias, password.toCharArray());
				}
			} catch (Exception e) {
				// Covers load, alias and key-recovery errors, such as a wrong password, under code
				// 1003.
				throw new TrxException(TrxException.TRX_EXC_CODE_1003, TrxException.TRX_EXC_MSG_1003, e.getMessage());
			}
			// Reached when the file opened but held only certificate entries.
			if (merchantKey == null)
				throw new TrxException(TrxException.TRX_EXC_CODE_1003, TrxException.TRX_EXC_MSG_1003);
		}
		return merchantKey;
	}

	/** True when the keystore of MerchantCertFile holds the certificate as a trusted certificate entry. */
	public static boolean isTrustedCertificate(Certificate cert) throws TrxException {
		String file = getParameterByName("MerchantCertFile");
		String password = getParameterByName("MerchantCertPassword");
		try {
			// The file is read on every call, so a replaced file changes this answer at once,
			// while the cached key stays as it was.
			KeyStore ks = loadKeyStore(file, password);
			String alias = ks.getCertificateAlias(cert);
			// getCertificateAlias also matches the certificate of a key entry, so the
			// isCertificateEntry test is what keeps the market's own certificate from counting as
			// trusted.
			return alias != null && ks.isCertificateEntry(alias);
		} catch (Exception e) {
			throw new TrxException(TrxException.TRX_EXC_CODE_1003, TrxException.TRX_EXC_MSG_1003, e.getMessage());
		}
	}

	private static KeyStore loadKeyStore(String file, String password) throws Exception {
		// The store type is always PKCS12, and the same password opens both the file and the key
		// inside it.
		KeyStore ks = KeyStore.getInstance("PKCS12");
		FileInputStream in = new FileInputStream(file);
		try {
			ks.load(in, password.toCharArray());
		} finally {
			// Closed in finally so that a failed load does not leave the file handle open.
			in.close();
		}
		return ks;
	}
}
