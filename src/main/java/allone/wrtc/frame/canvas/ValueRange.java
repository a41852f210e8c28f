package allone.wrtc.frame.canvas;

/*
 * 数据范围
 */
public class ValueRange
{
	/** 最大值 */
	protected float maxValue = -1;

	/** 最小值 */
	protected float minValue = -1;

	public ValueRange()
	{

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

	public boolean isValid()
	{
		// Both bounds must be positive, so the default -1 values and zero or negative values are
		// all invalid; max equal to min is valid.
		if (maxValue > 0 && minValue > 0 && maxValue >= minValue)
			return true;
		else
			return false;
	}

	/**
	 * 重置当前范围无效
	 */
	public void reset()
	{
		maxValue = -1;
		minValue = -1;
	}

	@Override
	public String toString()
	{
		return new StringBuilder("maxValue=").append(maxValue).append(",minValue=").append(minValue).toString();
	}

	/**
	 * 当前范围与参数范围是否交叉
	 * 
	 * @param range
	 * @return
	 */
	public boolean isCross(ValueRange range)
	{
		if (range == null)
			return false;

		float max = range.getMaxValue();
		float min = range.getMinValue();

		// True when the ranges overlap and both bounds are strictly above, or both strictly below, the other range's.
		// Containment either way, a shared bound or disjoint ranges give false.
		if (((maxValue > max && minValue > min) || (maxValue < max && minValue < min)) && minValue < max && maxValue > min)
			return true;
		else
			return false;

	}

	/**
	 * 是否含着参数范围
	 * 
	 * @param range
	 * @return
	 */
	public boolean isContains(ValueRange range)
	{
		if (range == null)
			return false;

		float max = range.getMaxValue();
		float min = range.getMinValue();
		if (maxValue >= max && minValue <= min)
			return true;
		else
			return false;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;

		if (obj instanceof ValueRange)
		{
			ValueRange range = (ValueRange) obj;
			float max = range.getMaxValue();
			float min = range.getMinValue();

			float disMax = Math.abs(max - maxValue);
			float disMin = Math.abs(min - minValue);
			// Bounds within 0.00005 count as equal; anything that is not a ValueRange is never
			// equal.
			if (disMax < 0.00005 && disMin < 0.00005)
				return true;
		}
		return false;
	}
}
