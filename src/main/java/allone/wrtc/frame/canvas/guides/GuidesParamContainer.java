/*
 * Maps data-line keys to their GuidesDoubleParam settings in a ConcurrentHashMap, so entries can
 * be read and written from several threads, and supports copying and value comparison of whole
 * containers.
 */
package allone.wrtc.frame.canvas.guides;

import allone.wrtc.frame.comm.GuidesDoubleParam;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 用于盛放用户对于各级画布上指标参数管理
 */
public class GuidesParamContainer implements Cloneable {
	/**
	 * key:数据线的key
	 */
	private Map<String, GuidesDoubleParam> guidesParamMap;

	public GuidesParamContainer() {
		guidesParamMap = new ConcurrentHashMap<String, GuidesDoubleParam>();
	}

	/**
	 * 设置指标参数
	 * 
	 * @param dataLineKey
	 * @param guidesParam
	 */
	public void setGuidesParam(String dataLineKey, GuidesDoubleParam guidesParam) {
		// ConcurrentHashMap rejects null keys and values, so a null key or parameter throws
		// NullPointerException; an existing key is overwritten.
		guidesParamMap.put(dataLineKey, guidesParam);
	}

	/**
	 * 取得指标参数
	 * 
	 * @param dataLineKey
	 */
	public GuidesDoubleParam getGuidesParam(String dataLineKey) {
		return guidesParamMap.get(dataLineKey);
	}

	public String[] getAllDataLineKey() {
		Set<String> keySet = guidesParamMap.keySet();
		// Returns a snapshot array of the keys, in no defined order.
		return keySet.toArray(new String[0]);
	}

	@Override
	public Object clone() throws java.lang.CloneNotSupportedException {
		GuidesParamContainer type = null;
		type = (GuidesParamContainer) super.clone();
		// The copy gets its own map, so adding or removing keys on either container does not
		// affect the other, but the parameter objects themselves are shared.
		type.guidesParamMap = new ConcurrentHashMap<String, GuidesDoubleParam>();
		type.guidesParamMap.putAll(guidesParamMap);
		return type;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		} else if (!(obj instanceof GuidesParamContainer)) {
			return false;
		}
		GuidesParamContainer container = (GuidesParamContainer) obj;
		// Both containers must hold the same number of keys, and each key of this container must
		// map to an equal parameter in the other.
		if (guidesParamMap.size() != container.guidesParamMap.size()) {
			return false;
		}
		// With equal sizes, checking this container's keys is enough; for example {a: p1, b: p2}
		// against {a: p1, c: p2} fails when key b is looked up in the other container and yields
		// null.
		String[] dataLineKeys = getAllDataLineKey();
		for (String key : dataLineKeys) {
			GuidesDoubleParam guidesParam = getGuidesParam(key);
			GuidesDoubleParam tempGuidesParam = container.getGuidesParam(key);
			if (guidesParam != null || tempGuidesParam != null) {
				if ((guidesParam == null && tempGuidesParam != null)
						|| (guidesParam != null && tempGuidesParam == null)) {
					return false;
				}
				if (!guidesParam.equals(tempGuidesParam)) {
					return false;
				}
			}
		}
		return true;
	}

}
