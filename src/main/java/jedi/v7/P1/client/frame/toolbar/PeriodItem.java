/*
 * Wraps a query period code and turns it into its localized label through toString.
 */
package jedi.v7.P1.client.frame.toolbar;

import jedi.v7.P1.client.config.Lang;

/**
 * 查询的时间段数据项
 */
public class PeriodItem {
	/**
	 * 24小时的时间段
	 */
	public static final int Period_24Hours = 1;

	/**
	 * 3 天的时间段
	 */
	public static final int Period_3Days = 3;

	/**
	 * 7天的时间段
	 */
	public static final int Period_7Days = 4;

	/**
	 * 30天的时间段
	 */
	public static final int Period_30Days = 5;

	/**
	 * 60天的时间段
	 */
	public static final int Period_60Days = 6;

	/**
	 * 90天的时间段
	 */
	public static final int Period_90Days = 7;

	/**
	 * 默认为24小时，1天
	 */
	private int period = Period_24Hours;

	/**
	 * Accepts any int; the codes are not day counts (7 days is 4, and no constant uses 2).
	 */
	public PeriodItem(int period) {
		super();
		this.period = period;
	}

	public int getPeriod() {
		return period;
	}

	@Override
	public String toString() {
		switch (period) {
		case Period_24Hours:
			return Lang.Period_24Hours;
		case Period_3Days:
			return Lang.Period_3Days;
		case Period_7Days:
			return Lang.Period_7Days;
		case Period_30Days:
			return Lang.Period_30Days;
		case Period_60Days:
			return Lang.Period_60Days;
		case Period_90Days:
			return Lang.Period_90Days;
		// Unknown codes render as an empty label, so new PeriodItem(2).toString() gives "".
		default:
			return "";
		}
	}

}
