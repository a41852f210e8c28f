package jedi.v7.P1.client.frame.bank.banknew.abc.sign;

import java.io.File;

import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;

public class ABCNetSign {
	static{
		// The library is loaded from config/dlllib under the working directory when the class
		// first loads. If it is missing, System.load throws and no method of this class can be
		// used.
		String libPath = System.getProperty("user.dir")+File.separator+"config"+File.separator+"dlllib"+File.separator+"JediNetSgin_w32.dll";
        System.load(libPath);
    }
	
	/**
	 * 初始化网银助手
	 * 
	 * @return 0: 初始化成功 1: 网银助手未安装 2: UKEY未插入
	 */
	private static native int initControl();

	/**
	 * 加入待签名/验签所需原文
	 * 
	 * @param formItem
	 *            待参与签名值
	 */
	public static native void addFormItem(String formItem);

	/**
	 * 执行签名，执行完毕，用户可以通过 getAttachedSign 方法获取签名结果。参见 getAttachedSign方法
	 */
	private static native void makeAttachedSign();

	/**
	 * 获取签名值
	 * 
	 * @return 签名值
	 */
	private static native String getAttachedSign();

	/**
	 * 获取证书 DN 值
	 * 
	 * @return 证书 DN 值
	 */
	private static native String getSignerDN();

	/**
	 * 销毁控件,系统占用的资源，签名结束后，调用destroy ()销毁
	 */
	public static native void destroy();
	
	/**
	 * 该方法是对上面几个方法的一个封装，让客户在使用的时候只需调用一个方法即可获得签名。
	 * @param signSrcStr 待签获取签名
	 * @param tipStr 签名提示文本
	 * @return 签名结果
	 * @throws SignInitFailException 初始化失败
	 * @throws SignFailException 签名失败
	 */
	public static String sign(String signSrcStr, String tipStr) throws SignInitFailException, SignFailException {
		String signedStr = "";
		// Only 1 and 2 stop here. Any other result goes on to signing.
		int result = initControl();
		if (result == 1) {			
			throw new SignInitFailException(BankLang.LANG1135);
		} else if (result == 2) {			
			throw new SignInitFailException(BankLang.LANG1136);
		}
		// 参与签名数据加入签名队列
		addFormItem(signSrcStr);
		// The source text is added before the tip, so both are covered by the signature.
		addFormItem(tipStr);
		makeAttachedSign(); // 签名
		signedStr = getAttachedSign();// 得到签名后数据
		// A null or blank signature counts as failure.
		if (signedStr == null || signedStr.trim().equals("")) {
			throw new SignFailException(BankLang.LANG1137);
		}
		// This does not call destroy. The caller must call it afterwards, as ABCUtil.sign does in
		// finally.
		return signedStr;

	}

	/**
	 * @return 返回证书的DN值
	 */
	public static String getSignDN() {
		try {
			return getSignerDN();
		} catch (Exception ex) {
			// Returns null instead of throwing when the DN cannot be read.
			return null;
		}
	}	

	
}
