package com.aspose.email;

import com.aspose.email.internal.util.StringExtensions;
import com.aspose.email.internal.formula.TextBuilder;

/** 
 <p>Represents a web form field inputs to the information gathering component of an AMP (Accelerated Mobile Pages) email.</p>
 
*/
public class FormField
{
	/** 
	 The field label.
	 
	*/
	private String label;
	/** 
	 The form field type.
	 
	*/
	private String inputType;
	/** 
	 The form field name.
	 
	*/
	private String name;
	/** 
	 The field ID.
	 
	*/
	private String id;
	/** 
	 Placeholder text to be displayed for the form field while no value specified.
	 
	*/
	private String placeholder;
	/** 
	 The value of the form field.
	 
	*/
	private String value;
	/** 
	 Value indicating whether form the field is required.
	 
	*/
	private boolean required;
	
	/** 
	 Initializes a new instance
	 
	*/
	public FormField()
	{
	}
	
	/** 
	 Constructor with label parameter specified
	 
	 @param label The form field label.
	*/
	public FormField(String label)
	{
		this.setLabel(label);
	}

	
	/** 
	 Constructor with label and input type parameters specified
	 
	 @param label The field label.
	 @param inputType The field type.
	*/
	public FormField(String label, String inputType)
	{
		this.setLabel(label);
		this.setInputType(inputType);
	}

	
	/** 
	 Gets the label.
	 
	*/
	public final String getLabel()
	{
		return label;
	}
	/** 
	 Sets the label.
	 
	*/
	public final void setLabel(String value)
	{
		label = value;
	}

	
	/** 
	 Gets the form field type.
	 
	*/
	public final String getInputType()
	{
		return inputType;
	}
	/** 
	 Sets the form field type.
	 
	*/
	public final void setInputType(String value)
	{
		inputType = value;
	}

	
	/** 
	 Gets the form field name.
	 
	*/
	public final String getName()
	{
		return name;
	}
	/** 
	 Sets the form field name.
	 
	*/
	public final void setName(String value)
	{
		name = value;
	}

	
	/** 
	 Gets the field ID.
	 
	*/
	public final String getId()
	{
		return id;
	}
	/** 
	 Sets the field ID.
	 
	*/
	public final void setId(String value)
	{
		id = value;
	}

	
	/** 
	 Gets the field placeholder.
	 
	*/
	public final String getPlaceholder()
	{
		return placeholder;
	}
	/** 
	 Sets the field placeholder.
	 
	*/
	public final void setPlaceholder(String value)
	{
		placeholder = value;
	}

	/** 
	 Gets the value.
	 
	*/
	public final String getValue()
	{
		return value;
	}
	/** 
	 Sets the value.
	 
	*/
	public final void setValue(String value)
	{
		this.value = value;
	}

	
	/** 
	 Gets whether field requires value.
	 
	*/
	public final boolean isRequired()
	{
		return required;
	}
	/** 
	 Sets whether field requires value.
	 
	*/
	public final void setRequired(boolean value)
	{
		required = value;
	}

	/** 
	 Converts HTML object to html representation in case of <b>AmpEmail</b> format
	 
	*/
	public String toAmpHtml()
	{
		TextBuilder builder = new TextBuilder();
		if (!StringExtensions.isNullOrEmpty(this.getLabel()))
		{
			builder.append(StringDecoder.decode(new byte[]{}));
			builder.append(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getLabel()}));
			this.writeInputTag(builder);
			builder.append(StringDecoder.decode(new byte[]{}));
		}
		else
		{
			this.writeInputTag(builder);
		}
		
		return builder.toString();
	}
	
	/** 
	 Converts HTML object to HTML representation
	 
	*/
	public String toHtml()
	{
		return this.toAmpHtml();
	}
	
	/** 
	 Writes input tag.
	 
	*/
	private void writeInputTag(TextBuilder builder)
	{
		if (!StringExtensions.isNullOrEmpty(this.getInputType()))
		{
			builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{this.getInputType()});
			if (!StringExtensions.isNullOrEmpty(this.getName()))
			{
				builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{this.getName()});
			}
			
			if (!StringExtensions.isNullOrEmpty(this.getId()))
			{
				builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{this.getId()});
			}
			
			if (!StringExtensions.isNullOrEmpty(this.getPlaceholder()))
			{
				builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{this.getPlaceholder()});
			}
			
			if (!StringExtensions.isNullOrEmpty(this.getValue()))
			{
				builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{this.getValue()});
			}
			
			if (this.isRequired())
			{
				builder.appendText(StringDecoder.decode(new byte[]{}));
			}
			
			builder.append(">");
		}
	}
}
