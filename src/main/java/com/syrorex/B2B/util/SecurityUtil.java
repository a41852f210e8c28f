/*
 * Reads the certificate of a merchant PKCS12 keystore and returns it Base64-encoded, and checks
 * signed notification messages. Verification takes the bank certificate embedded in the message,
 * requires MerchantConfig to accept it as trusted, then checks a SHA1withRSA signature over the
 * MessageData element. Each method logs a failure and rethrows the original exception to the
 * caller. The only shared state is the logger.
 */
package com.syrorex.B2B.util;

import com.sun.net.ssl.internal.ssl.Provider;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Enumeration;

import org.apache.log4j.Logger;

/**
 * The SecurityUtil class serves as the utility class related to ebank service.
 */
public class SecurityUtil {
	/**
	 * Each catch block logs a debug note and the exception message here before rethrowing, so
	 * callers still receive the original exception.
	 */
	static Logger LOG = Logger.getLogger("SecurityUtil");

	/**
	 * Read out the certificate of the first alias in a PKCS12 keystore file.
	 * The function would be throw exception to the caller where the error may
	 * hapen in these implemented code.
	 * 
	 * @return the Base64 encoded certificate
	 */
	public static String getCertificate(String fileName, String password)
			throws Exception {
		// 以Base64编码返回的商户证书申明
		String iMerchantCertificate = null;

		// 取商户证书文件名
		String tMerchantCertFile = fileName;
		if (tMerchantCertFile.length() == 0) {
			throw new Exception("商户证书档名错误！");
		}

		// 取商户证书文件密码
		String tMerchantCertPassword = password;
		// A null or empty password is rejected before the file is opened.
		if (tMerchantCertPassword == null || tMerchantCertPassword.length() == 0) {
			throw new Exception("商户证书密码错误！");
		}

		KeyStore tKeyStore = null;
		Certificate tCert;

		// 读取商户证书文件
		java.io.FileInputStream tIn = null;
		try {
			tIn = new java.io.FileInputStream(
					tMerchantCertFile);
			// The PKCS12 keystore type is requested from the provider named by this Provider
			// instance, so loading depends on that provider being registered.
			tKeyStore = KeyStore.getInstance("PKCS12", new Provider()
					.getName());
			tKeyStore.load(tIn, tMerchantCertPassword.toCharArray());
			tIn.close();

			tCert = null;
		} catch (Exception e) {
			LOG.debug("读取商户证书文件时发生异常! ");
			LOG.error("Exception : " + e.getMessage());
			throw e;
		} finally {
			if (tIn != null) {
				try {
					tIn.close();
				} catch (java.io.IOException ignore) {
				}
			}
		}
		// 生成商户证书对象
		try {
			String tAliases = "";
			// The loop breaks after one element, so a keystore with several entries yields the
			// certificate of whichever alias the enumeration lists first.
			for (Enumeration e = tKeyStore.aliases(); e.hasMoreElements();) {
				tAliases = (String) e.nextElement();
				break;
			}

			tCert = tKeyStore.getCertificate(tAliases);

			// 以Base64编码返回的商户证书申明
			Base64 tBase64 = new Base64();
			// getEncoded gives the certificate's DER bytes, and those bytes are what is
			// Base64-encoded for the return value.
			iMerchantCertificate = tBase64.encode(tCert.getEncoded());
		} catch (Exception e) {
			LOG.debug("生成商户证书对象时发生异常! ");
			LOG.error("Exception : " + e.getMessage());
			throw e;
		}
		return iMerchantCertificate;
	};

	/**
	 * MessageData, SignData, Signature-Algorithm, Signature and BankCertificate must all be
	 * present, or an exception is thrown. The algorithm value is only checked for presence, and
	 * verification always uses SHA1withRSA.
	 */
	public static void verifyNotifyMessage(XMLDocument aMessage)
			throws Exception {
		XMLDocument tMessageData = aMessage.getValue("MessageData");
		XMLDocument tSignData = aMessage.getValue("SignData");
		if (tMessageData == null || tSignData == null)
			throw new Exception("无MessageData或SignData! ");

		// 取签名算法
		XMLDocument tAlgorithm = aMessage.getValue("Signature-Algorithm");
		if (tAlgorithm == null)
			throw new Exception("无Signature-Algorithm! ");

		// 取签名字串
		XMLDocument tSignBase64 = aMessage.getValue("Signature");
		if (tSignBase64 == null)
			throw new Exception("无Signature! ");

		// 取银行证书
		XMLDocument tCertificate = aMessage.getValue("BankCertificate");
		if (tCertificate == null)
			throw new Exception("无BankCertificate! ");

		// 将签名字串由Base64编码转换成二进制
		Base64 tBase64 = new Base64();
		byte[] tSign = tBase64.decode(tSignBase64.toString());

		// 验证
		Certificate tMerchantCertificate;
		try {
			// The embedded certificate must pass MerchantConfig's trust check before its key is
			// used, so a message whose signature matches still fails if it carries an untrusted
			// certificate.
			tMerchantCertificate = getCertificateByBase64String(tCertificate
					.toString());
			// 报文所带的银行证书须为商户证书库中的受信任证书
			if (!MerchantConfig.isTrustedCertificate(tMerchantCertificate))
				throw new Exception("银行证书不受信任! ");
			Signature tSignature = java.security.Signature
					.getInstance("SHA1withRSA");
			tSignature.initVerify(tMerchantCertificate);
			// The signature covers the GBK bytes of MessageData's string form, so the signer must
			// have signed exactly that text in that encoding.
			tSignature.update(tMessageData.toString().getBytes("GBK"));
			if (tSignature.verify(tSign)) {
				// 验证签名成功
			} else {
				// 验证签名失败
				throw new Exception("验证签名失败! ");

			}
		} catch (Exception e) {
			LOG.debug("验证通知报文签名时发生异常! ");
			LOG.error("Exception : " + e.getMessage());
			throw e;
		}
	}

	/**
	 * Decodes a Base64 string into an X.509 certificate, returning null when the decoded bytes are
	 * empty.
	 */
	private static Certificate getCertificateByBase64String(
			String tBase64Cert) throws Exception {
		Certificate tCertificate = null;

		// 将Base64编码的证书字串转换成二进制
		Base64 tBase64 = new Base64();
		byte[] tCertBytes = tBase64.decode(tBase64Cert);

		try {
			CertificateFactory tCertificateFactory = CertificateFactory
					.getInstance("X.509");

			ByteArrayInputStream bais = new ByteArrayInputStream(tCertBytes);
			if (bais.available() > 0) {
				tCertificate = tCertificateFactory.generateCertificate(bais);
			}
		} catch (Exception e) {
			LOG.debug("取出支付平台证书时发生异常! ");
			LOG.error("Exception : " + e.getMessage());
			throw e;
		}

		return tCertificate;
	}

}
