/*
 * Fixed table of province codes and display names. Its helpers copy the table into a list of
 * names, a list of constants, or a code-to-name map. Each call builds a new collection, so a
 * caller can change the result without affecting the enum.
 */
package jedi.v7.P1.client.frame.bank.banknew.yiextremelypay.util;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 省份字典
 * 
 */
public enum YJFBankProvince {
	/**
	 * Each constant passes its own identifier as its code, so getCode() equals name() for every
	 * entry.
	 */
	AH("AH", "安徽省"), BJ("BJ", "北京市"), CQ("CQ", "重庆市"), FJ("FJ", "福建省"), 
	GD("GD", "广东省"), GS("GS", "甘肃省"), GX("GX", "广西壮族自治区"), GZ("GZ", "贵州省"), 
	HA("HA", "海南省"), HB("HB", "湖北省"), HE("HE", "河北省"), HL("HL", "黑龙江省"), 
	HN("HN", "湖南省"), HS("HS", "河南省"), JL("JL", "吉林省"), JS("JS", "江苏省"), 
	JX("JX", "江西省"), LN("LN", "辽宁省"), NM("NM", "内蒙古自治区"), NX("NX", "宁夏回族自治区"), 
	QH("QH", "青海省"), SA("SA", "山西省"), SC("SC", "四川省"), SD("SD", "山东省"), 
	SH("SH", "上海市"), SX("SX", "陕西省"), TJ("TJ", "天津市"), XJ("XJ", "新疆维吾尔自治区"), 
	XZ("XZ", "西藏自治区"), YN("YN", "云南省"), ZJ("ZJ", "浙江省");

	private final String code;
	private final String name;

	private YJFBankProvince(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	/**
	 * Names come out in declaration order, AH first and ZJ last.
	 */
	public static List<String> getProNameList() {
		List<String> list = new LinkedList<String>();
		for (YJFBankProvince pro : values()) {
			list.add(pro.getName());
		}
		return list;
	}

	public static List<YJFBankProvince> getProList() {
		List<YJFBankProvince> list = new LinkedList<YJFBankProvince>();
		for (YJFBankProvince pro : values()) {
			list.add(pro);
		}
		return list;
	}

	/**
	 * Iterating this HashMap does not follow declaration order, so code that walks its keys sees
	 * them in an unspecified order.
	 */
	public static Map<String, String> getProMap() {
		Map<String, String> proMap = new HashMap<String, String>();
		for (YJFBankProvince pro : values()) {
			proMap.put(pro.getCode(), pro.getName());
		}
		return proMap;
	}
}
