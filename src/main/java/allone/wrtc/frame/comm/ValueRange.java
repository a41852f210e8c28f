/*
 * Keeps a float maximum and minimum that start inverted, so a new or reset range reads as invalid
 * until bounds are set or merged in. combineValueRange widens this object in place, isCross and
 * isContains compare it with another range, and equals treats bounds within 0.00005 as the same.
 */
package allone.wrtc.frame.comm;

public class ValueRange implements Cloneable
{
	/**
	 * Because the start is inverted, the first valid range combined in replaces both bounds
	 * outright, provided its values lie within plus or minus 1000000.
	 */
	protected float maxValue = -1000000;
	protected float minValue = 1000000;

	public ValueRange()
	{
	}
	
	public boolean isValid()
	{
		if (minValue <= maxValue)
		{
			return true;
		}

		return false;
	}
	
	/**
	 * @function：合并两个价格范围。
	 * @param：valueRange 结构：ValueRange。合并的数据。
	 * @return：结构：ValueRange。合并后的数据。
	 */
	public ValueRange combineValueRange(ValueRange valueRange)
	{
		// Null or inverted input leaves the bounds untouched; either way the same object is
		// returned, not a copy.
		if (valueRange == null || !valueRange.isValid())
		{
			return this;
		}

		// Merging [2,5] with [4,9] sets max to 9 and keeps min at 2.
		this.maxValue = (this.maxValue > valueRange.getMaxValue()) ? this.maxValue
				: valueRange.getMaxValue();
		this.minValue = (this.minValue < valueRange.getMinValue()) ? this.minValue
				: valueRange.getMinValue();

		return this;
	}

	public ValueRange(float maxValue, float minValue)
	{
		this.maxValue = maxValue;
		this.minValue = minValue;
	}

	public float getMaxValue()
	{
		return maxValue;
	}

	public void setMaxValue(float maxValue)
	{
		this.maxValue = maxValue;
	}

	public float getMinValue()
	{
		return minValue;
	}

	public void setMinValue(float minValue)
	{
		this.minValue = minValue;
	}
	
	/**
	 * Same test as isValid and isHisDataValid: equal bounds count as valid.
	 */
	public boolean isGuidesDataValid()
	{
		if (maxValue >= minValue)
		{
			return true;
		}

		return false;
	}
	
	public boolean isHisDataValid()
	{
		if (this.maxValue >= this.minValue)
		{
			return true;
		}

		return false;
	}
	
	public void reset()
	{
		this.maxValue = -1000000;
		this.minValue = 1000000;
	}
	
	public String toString()
	{
		return "maxValue=" + this.maxValue + ",minValue="
				+ this.minValue;
	}
	
	/**
	 * @function：判断价格范围是否交叉。
	 * @param：range 结构：ValueRange。需要判断相交的价格范围。
	 * @return：true 相交，false 不相交。
	 */
	public boolean isCross(ValueRange range)
	{
		if (range == null)
		{
			return false;
		}

		float maxValue = range.getMaxValue();
		float minValue = range.getMinValue();

		// True only when the ranges overlap and both bounds lie strictly on the same side. [1,5]
		// against [3,8] is true; containment such as [0,10] against [3,8], disjoint ranges such as
		// [1,2] against [3,8], or any shared bound, give false.
		if (this.maxValue > maxValue && this.minValue > minValue && this.minValue < maxValue)
		{
			return true;
		}
		else if (this.maxValue < maxValue && this.minValue < minValue && this.maxValue > minValue)
		{
			return true;
		}

		return false;
	}

	public boolean isContains(ValueRange range)
	{
		if (range == null)
		{
			return false;
		}

		float maxValue = range.getMaxValue();
		float minValue = range.getMinValue();

		// Bounds may coincide, so [0,10] contains itself and [0,5].
		if (this.maxValue >= maxValue && this.minValue <= minValue)
		{
			return true;
		}
		return false;
	}
	
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		if (obj instanceof ValueRange)
		{
			ValueRange range = (ValueRange) obj;
			float maxValue = range.getMaxValue();
			float minValue = range.getMinValue();

			// Comparing differences against 0.00005 rather than exact floats lets ranges that
			// differ only by rounding count as equal.
			float disMax = Math.abs(maxValue - this.maxValue);
			float disMin = Math.abs(minValue - this.minValue);

			if (disMax < 0.00005 && disMin < 0.00005)
			{
				return true;
			}
		}

		return false;
	}
	
	public Object clone() throws CloneNotSupportedException{
		// Object.clone copies both float fields into a new ValueRange.
		return super.clone();
	}
}
