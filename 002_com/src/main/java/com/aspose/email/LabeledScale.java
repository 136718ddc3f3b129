/*
 * Plain holder that pairs a text label with a float scale; both can be changed after construction.
 */
package com.aspose.email;

class LabeledScale
{

	private String label;

	public final String getLabel()
	{
		return label;
	}

	public final void setLabel(String value)
	{
		label = value;
	}

	private float scale;

	public final float getScale()
	{
		return scale;
	}

	public final void setScale(float value)
	{
		scale = value;
	}

	public LabeledScale(String label, float scale)
	{
		setLabel(label);
		setScale(scale);
	}
}
