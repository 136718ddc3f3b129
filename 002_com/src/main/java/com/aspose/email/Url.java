package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * Url object
 */
public class Url implements Comparable<Url>
{
	private UrlCategory category; //category of the URL (office, personal, business, etc)
    private String href; //the URL
    private boolean prefered; //whether an url is the preference for a given category. Only one url can be set as the preference.
    
    /**
     * Gets a value indicating whether this Url is preferred.
     * @return a value indicating whether this Url is preferred.
     */
	public final boolean getPrefered()
	{
		return prefered;
	}
	
	/**
	 * Sets a value indicating whether this Url is preferred.
	 * @param value a value indicating whether this Url is preferred.
	 */
	public final void setPrefered(boolean value)
	{
		prefered = value;		
	}
	
	/**
	 * Gets the category of the URL (office, personal, business, etc.)
	 * @return Address type
	 */
	public final UrlCategory getCategory()
	{
		return category;
	}
	
	/**
	 * Sets the category of the URL (office, personal, business, etc.)
	 * @param value Address type.
	 */
	public final void setCategory(UrlCategory value)
	{
		category = value;
	}

	/**
	 * Gets URL.
	 * @return URL.
	 */
	public final String getHref()
	{
		return href;
	}

	/**
	 * Sets URL.
	 * @param value URL.
	 */
	public final void setHref(String value)
	{
		href = value;
	}

	/**
	 * String representation of Url object.
	 * @return string representation of Url object
	 */
	@Override
	public String toString()
	{
		return StringUtils.format(zblv.a(new byte[]{}), new Object[] { getCategory(), getHref() });
	}
	
	/**
	 * HashCode.
	 * @return Hash code
	 */
	@Override
	public int hashCode()
	{
		return getHref() == null ? 0 : getHref().hashCode();
	}
	
	/**
	 * Function to generate hash code of parameter
	 * return generate hash code
	 * @param obj Parameter
	 * @return  generate hash code.
	 */
	public int hashCode(Url obj)
	{
		if(obj == null)
		{
				throw new AsposeArgumentNullException("Parameter can not be null");
		}
		
		return obj.hashCode();
	}
	
	public final boolean equals(Url obj)
	{
		if (obj == null)
			return false;

		return StringUtils.equals(this.toString(), obj.toString());
	}
	
	/**
	 * Function to check equality of urls
	 * @param x URL to be compared
	 * @param y URL to be compared
	 * @return  true if equal else false
	 */
	public final boolean equals(Url x, Url y)
	{
		if (op_Equality(x, y))
			return true;

		if ((x == null) || (y == null))
			return false;

		return x.equals(y);
	}
	
	/**
	 * Function to check equality of urls
	 * @param x URL to be compared
	 * @param y URL to be compared
	 * @return  true if equal else false
	 */
	public static boolean op_Equality(Url x, Url y)
	{
		if (x == null && y == null)
			return true;

		if (x == null || y == null)
			return false;

		return x.equals(y);
	}
	
	/**
	 * Function to check inequality of urls
	 * @param x URL to be compared
	 * @param y URL to be compared
	 * @return  true if inequal else false
	 */
	public static boolean op_Inequality(Url x, Url y)
	{
		return !op_Equality(x, y);
	}
	
	@Override
	public int compareTo(Url pn)
	{
		if (pn == null)
			return 1;

		return StringUtils.compare(this.getHref(), pn.getHref(), EncodingUtils.getCulture());
	}
}
