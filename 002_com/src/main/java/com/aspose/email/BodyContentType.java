package com.aspose.email;

/** 
 Specifies the format of the body of an item.
*/
public final class BodyContentType extends com.aspose.email.system.Enum
{
	public static final int PlainText = 0;
	public static final int Html = 1;
	public static final int Rtf = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(BodyContentType.class, Integer.class)
		{
			{
				addConstant("PlainText", BodyContentType.PlainText);
				addConstant("Html", BodyContentType.Html);
				addConstant("Rtf", BodyContentType.Rtf);
			}
		});}

	private BodyContentType()
	{
	}
}
