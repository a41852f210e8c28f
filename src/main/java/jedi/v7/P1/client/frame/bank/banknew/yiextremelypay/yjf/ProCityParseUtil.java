/*
 * Turns the province and city strings of a metadata map into lookup maps for the sign-up form.
 * Province text is '+'-separated 'key|name' pairs, and city text is '+'-separated blocks, each a
 * province key, then '[', then '*'-separated 'key|name' pairs. getProMap maps each province key to
 * its name, parse maps each province key to its city map, and getCityMap finds one province's city
 * map in parse's result.
 */
package jedi.v7.P1.client.frame.bank.banknew.yiextremelypay.yjf;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ProCityParseUtil {

	/**
	 * 解析省市json数据格式是 
	 * {
	 * "pro":"北京|北京市+天津|天津市",
	 * "city":"北京[1|北京市*2|东城区*3|西城区*4|崇文区*5|宣武区*6|朝阳区*7|丰台区*8|石景山区*9|海淀区*10|门头沟区*11|房山区*12|通州区*13|顺义区*14|昌平区*15|大兴区*16|怀柔区*17|平谷区*18|密云县*19|延庆县+天津[20|天津市*21|和平区*22|河东区*23|河西区*24|南开区*25|河北区*26|红桥区*27|塘沽区*28|汉沽区*29|大港区*30|东丽区*31|西青区*32|津南区*33|北辰区*34|武清区*35|宝坻区*36|蓟县*37|宁河县*38|静海县]"}
	 * 
	 * 返回值是key=pro,value=map(key=city,value=cityName)
	 */
	public static Map<String, Map<String, String>> parse(Map<String, String> map) {
		String pro = map.get("pro");
		String city = map.get("city");
		Map<String, Map<String, String>> resMap = new HashMap<String, Map<String, String>>();

		// Both entries must be present, since a missing "pro" or "city" makes split throw on null.
		String[] pros = pro.split("\\+");
		String[] proCities = city.split("\\+");
		for (String eachPro : pros) {
			String proKey = eachPro.split("\\|")[0];
			for (String proCity : proCities) {
				// Each city block whose text begins with the province key is parsed; if several
				// match, the last one's map is kept.
				if (proCity.startsWith(proKey)) {
					// Only the text after "[" (up to "]" when present) is kept, e.g. "天津[20|天津市*21|和平区]" gives
					// "20|天津市*21|和平区".
					int beginIndex = proCity.indexOf("[") + 1;
					int endIndex = proCity.indexOf("]");
					if (endIndex < 0) {
						endIndex = proCity.length();
					}
					proCity = proCity.substring(beginIndex, endIndex);
					String[] cities = proCity.split("\\*");
					Map<String, String> cityMap = new HashMap<String, String>();
					for (String eachCity : cities) {
						String cityKey = eachCity.split("\\|")[0];
						// Every entry needs a '|' or index 1 is out of bounds; for example,
						// '2|东城区' maps key '2' to '东城区'.
						String cityName = eachCity.split("\\|")[1];
						cityMap.put(cityKey, cityName);
					}
					resMap.put(proKey, cityMap);
				}
			}
		}

		return resMap;
	}

	public static Map<String, String> getProMap(Map<String, String> map) {
		Map<String, String> resMap = new HashMap<String, String>();
		String province = map.get("pro");
		// '[+]' is a one-character class, so this is the same split as "\\+"; for example,
		// '北京|北京市+天津|天津市' gives {北京=北京市, 天津=天津市}, in HashMap order.
		String[] pros = province.split("[+]");
		for (int i = 0; i < pros.length; i++) {
			String pro = pros[i];
			String[] proInfo = pro.split("[|]");
			String proKey = proInfo[0];
			String proName = proInfo[1];
			resMap.put(proKey, proName);
		}
		return resMap;
	}

	public static Map<String, String> getCityMap(
			Map<String, Map<String, String>> map, String pro) {
		// Keys are compared ignoring case, and the method returns null when none matches, which
		// callers treat as an empty city list.
		Iterator iterator=map.keySet().iterator();
		String proKey=null;
		while(iterator.hasNext()){
			proKey=(String) iterator.next();
			if(proKey.equalsIgnoreCase(pro)){
				return map.get(proKey);
			}
		}
		return null;
	}

}
