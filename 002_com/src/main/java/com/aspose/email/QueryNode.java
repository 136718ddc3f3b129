package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.system.collections.generic.List;

final class QueryNode
{
	private int type;
	private String value;
	private List<QueryNode> children;

	/**
	 
	 Initializes a new instance of the {@link QueryNode} class.
	 
	 @param type The type.
	 @param value The value.
	 
	*/
	public QueryNode(int type, String value)
	{
		this.type = type;
		this.value = value;
	}

	/**
	 
	 Initializes a new instance of the {@link QueryNode} class.
	 
	 @param type The type.
	 @param children The children.
	 
	*/
	public QueryNode(int type, List<QueryNode> children)
	{
		this.type = type;
		this.children = children;
	}

	/**
	 
	 Gets the type.
	 
	*/
	public final int getType()
	{
		return this.type;
	}

	/**
	 
	 Gets the value.
	 
	*/
	public final String getValue()
	{
		return this.value;
	}

	/**
	 
	 Gets the children.
	 
	*/
	public final List<QueryNode> getChildren()
	{
		return this.children;
	}

	/**
	 
	 Returns the string representation of the current object.
	 
	*/
	@Override
	public String toString()
	{
		String format;
		switch (this.getType())
		{
			case 2:
				format = StringDecoder.decode(new byte[] { });
				break;
			case 3:
				format = StringDecoder.decode(new byte[] { });
				break;
			case 4:
				format = StringDecoder.decode(new byte[] { });
				break;
			case 5:
				format = StringDecoder.decode(new byte[] { });
				break;
			default:
				format = StringDecoder.decode(new byte[] { });
				break;
		}

		if (StringUtils.isNullOrEmpty(this.getValue()))
		{
			if (this.getChildren() == null || this.getChildren().size() == 0)
			{
				return StringUtils.format(format, new Object[] { StringUtils.EMPTY });
			}
			else
			{
				TextBuilder textBuilder = new TextBuilder();
				for (QueryNode func : this.getChildren())
				{
					textBuilder.append(func.toString());
				}
				return StringUtils.format(format, new Object[] { textBuilder.toString() });
			}
		}
		else
		{
			return StringUtils.format(format, new Object[] { this.getValue() });
		}
	}
}
