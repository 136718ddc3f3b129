package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;

/** 
Class representing a command status.
*/
public class CommandStatus
{
	protected int statusCodefield;
	protected String descriptionfield;

	/** 
	Initializes a new instance of the <see cref="CommandStatus"/> class.
	 
	 <param name="statusCode">The status code.</param>
	 <param name="description">The description.</param>
	*/
	public CommandStatus(int statusCode, String description)
	{
		statusCodefield = statusCode;
		descriptionfield = description;
	}

	/** 
		Gets the description.
		<value>The description.</value>
	*/
	public String getDescription()
	{
		return descriptionfield;
	}

	/** 
		Gets the status code.
		<value>The status code.</value>
	*/
	public int getStatusCode()
	{
		return statusCodefield;
	}

	/** 
		String representation of this object.
		 <return>String representation of this object.</return>
	*/
	@Override
	public String toString()
	{
		return StringUtils.format(StringDecoder.decode(new byte[] { (byte)103,(byte)8,(byte)17,(byte)57,(byte)44,(byte)187,(byte)180,(byte)47,(byte)19,(byte)18,(byte)29,(byte)51,(byte)8,(byte)100,(byte)186,(byte)48,(byte)71,(byte)7,(byte)136,(byte)208 }), new Object[] { CastHelper.intToString(getStatusCode()), getDescription() });
	}

	/** 
	Returns hash code.
	  <return>Hash code</return>
	*/
	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}

	/** 
	Compares specified objects for equality.
	 
	 <param name="obj">Object to compare.</param>
	 <return>true if objects are equal; otherwise, false.</return>
	*/
	@Override
	public boolean equals(java.lang.Object obj)
	{
		CommandStatus status = CastHelper.cast(obj, CommandStatus.class);
		return status != null && StringUtils.equals(this.toString(), status.toString());
	}
}
