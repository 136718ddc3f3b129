package com.aspose.email;

/** 
 Specifies data type of the value of an EWS extended property.
*/

   
public final class PropertyDataType extends com.aspose.email.system.Enum
{
	private PropertyDataType() {}
	
	/** 
	 The extended property is unspecified.
	 <p>This data type maps to the <b>long</b> data type.</p> 
	*/
	
	public static final int Unspecified = 0;
	/** 
	 The extended property is a NULL order.
	 <p>This data type maps to the <b>long</b> data type. </p>
	*/
	
	public static final int Null = 1;
	/** 
	 The extended property is a 16-bit integer.
	 <p>This data type maps to the <b>Int16</b> data type. </p>
	*/
	
	public static final int Integer16 = 2;
	/** 
	 The extended property is a 32-bit integer.
	 <p>This data type maps to the <b>Int32</b> data type.</p>
	*/
	
	public static final int Integer32 = 3;
	/** 
	 The extended property is a 32-bit floating point number.
	 <p>This data type maps to the <b>Single</b> data type.</p>
	*/
	
	public static final int Floating32 = 4;
	/** 
	 The extended property is a 64-bit floating point number.
	 <p>This data type maps to the <b>Double</b> data type.</p>
	*/
	
	public static final int Floating64 = 5;
	/** 
	 The extended property is an amount that represents a fixed-point money type.
	 <p>This data type maps to the <b>long</b> data type.</p>
	*/
	
	public static final int Currency = 6;
	/** 
	 The extended property is a floating number that represents the local floating time time.
	 <p>This data type maps to the <b>DateTime</b> data type.</p>
	*/
	
	public static final int FloatingTime = 7;
	/** 
	 The extended property is a 32-bit error value.
	 <p>This data type maps to the <b>int</b> data type.</p>
	*/
	
	public static final int ErrorCode = 10;
	/** 
	 The extended property is a Boolean.
	 <p>This data type maps to the <b>Boolean</b> data type.</p>
	*/
	
	public static final int Boolean = 11;
	/** 
	 The extended property is an IntegerBase 64 (64-bit integer).
	 <p>This data type maps to the <b>long</b> data type.</p>
	*/
	
	public static final int Integer64 = 20;
	/** 
	 The extended property is a Unicode, null-terminated string.
	 <p>This data type maps to the <b>String</b> data type.</p>
	*/
	
	public static final int String = 31;
	/** 
	 The extended property is a null-terminated string.
	 <p>This data type maps to the <b>String</b> data type.</p>
	*/
	
	public static final int String8 = 30;
	/** 
	 The extended property is a point in time.
	 <p>This data type maps to the <b>DateTime</b> data type.</p>
	*/
	
	public static final int Time = 64;
	/** 
	 The extended property is a Globally Unique Identifier (GUID).
	 <p>This data type maps to the <b>Guid</b> data type.</p>
	*/
	
	public static final int Guid = 72;
	/** 
	 The extended property is a ServerID.
	 <p>This data type indicates an undocumented property.</p>
	*/
	
	public static final int ServerId = 251;
	/** 
	 The extended property is a Restriction Structure.
	 <p>This data type maps to the <b>SearchFilter</b> data type.</p>
	*/
	
	public static final int Restriction = 253;
	/** 
	 The extended property is an undocumented property.
	 <p>This data type is a ExchangeWebService Data Type for which no mapping is defined.</p>
	*/
	
	public static final int RuleAction = 254;
	/** 
	 The extended property is an array of unsigned, 8-bit integers.
	 <p>This data type maps to the <b>Byte</b> array data type.</p>
	*/
	
	public static final int Binary = 258;
	/** 
	 The extended property is an array of 16-bit integers.
	 <p>This data type maps to the <b>Int16</b> array data type.</p>
	*/
	
	public static final int MultipleInteger16 = 4098;
	/** 
	 The extended property is an array of 32-bit integers.
	 <p>This data type maps to the <b>Int32</b> array data type.</p>
	*/
	
	public static final int MultipleInteger32 = 4099;
	/** 
	 The extended property is an array of 32-bit floating point numbers.
	 <p>This data type maps to the <b>Single</b> array data type.</p>
	*/
	
	public static final int MultipleFloating32 = 4100;
	/** 
	 The extended property is an array of 64-bit floating point numbers.
	 <p>This data type maps to the <b>Double</b> array data type.</p>
	*/
	
	public static final int MultipleFloating64 = 4101;
	/** 
	 The extended property is an array of amounts that represent a fixed-point money type.
	 <p>This data type maps to the <b>Long</b> array data type.</p>
	*/
	
	public static final int MultipleCurrency = 4102;
	/** 
	 The extended property is an array of floating numbers that represent the local floating time..
	 <p>This data type maps to the <b>DateTime</b> array data type.</p>
	*/
	
	public static final int MultipleFloatingTime = 4103;
	/** 
	 The extended property is an array of values of type Boolean.
	 <p>This data type maps to the <b>bool</b> array data type.</p>
	*/
	
	public static final int MultipleBoolean = 4107;
	/** 
	 The extended property is an array of 64-bit integers.
	 <p>This data type maps to the <b>long</b> array data type.</p>
	*/
	
	public static final int MultipleInteger64 = 4116;
	/** 
	 The extended property is an array of null-terminated Unicode strings.
	 <p>This data type maps to the <b>String</b> array data type.</p>
	*/
	
	public static final int MultipleString = 4127;
	/** 
	 The extended property is an array of null-terminated strings.
	 <p>This data type maps to the <b>String</b> array data type.</p>
	*/
	
	public static final int MultipleString8 = 4126;
	/** 
	 The extended property is an array of 64-bit integers.
	 <p>This data type maps to the <b>DateTime</b> array data type.
	*/
	
	public static final int MultipleTime = (4096 | Time);
	/** 
	 The extended property is an array of GUIDs.
	 <p>This data type maps to the <b>Guid</b> array data type.</p>
	*/
	
	public static final int MultipleGuid = (4096 | Guid);
	/** 
	 The extended property is an array of values binaries.
	 <p>This data type maps to the <b>Byte</b> array array data type.</p>
	*/
	
	public static final int MultipleBinary = (4096 | Binary);
	/** 
	 The extended property is an undocumented property that is used to tag the date which the user sent the message.
	 <p>This data type is an ExchangeWebService Data Type for which no mapping is defined.</p>
	*/
	
	public static final int Object = 13;
	
	static {
		com.aspose.email.system.Enum.register(new SimpleEnum(PropertyDataType.class , Integer.class ) {{
			addConstant(ByteStringDecoder.decode(new byte[]{}), 0L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 1L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 2L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 3L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 4L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 5L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 6L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 7L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 10L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 11L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 20L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 31L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 30L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 64L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 72L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 251L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 253L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 254L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 258L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 4098L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 4099L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 4100L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 4101L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 4102L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 4103L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 4107L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 4116L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 4127L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 4126L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 4160L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 4168L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 4354L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 13L);
		}});
	}
	
}
