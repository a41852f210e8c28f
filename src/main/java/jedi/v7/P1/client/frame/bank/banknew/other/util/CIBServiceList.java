package jedi.v7.P1.client.frame.bank.banknew.other.util;

/**
 * 银行签约服务相关的各种参数
 */
public interface CIBServiceList {

    //服务定义
    /**
     * 客户签约
     */
    public static final String signup = "cib.collsign.sign";
    /**
     * 客户解约
     */
    public static final String signoff = "cib.collsign.unsign";
    /**
     * 签约查询
     */
    public static final String signquery = "cib.collsign.contr.get";
    /**
     * txt格式
     */
    public static final String formatTxt = "txt";
    /**
     * xml格式
     */
    public static final String formatXml = "xml";
    
    /**
     * 签约提示信息
     */
    public static final String SIGN_UP_URL = "SIGN_UP_URL";
    /**
     * 是否能解约
     */
    public static final String CAN_RESIGN = "CAN_RESIGN";

    
}
