package com.aspose.email;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.internal.util.BoolParser;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.b.Decimal;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.TypeInfo;
import com.aspose.email.internal.util.ValueFormatter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;

import java.io.ByteArrayOutputStream;

import javax.xml.bind.JAXBElement;

abstract class EwsMessageFetcher extends EWSClient {
	protected String serverUrl;
	protected boolean useSsl;
	protected String mailboxAddress;
	protected String mailboxAddress2;
	String defaultMailbox;
	TimeZoneDefinitionType timeZone;
		
	protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();
	protected Dictionary<java.lang.String, java.lang.Integer> attemptCounts;
	private static final PathToUnindexedFieldType isDraftPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);
	
	static Object parseValue(PropertyDescriptor descriptor, Object value, String zoneName)
    {
        try
        {
            DefaultCharset charset = DefaultCharset.getCurrent();
            String stringValue = CastHelper.asType(value, String.class);
            NonEmptyArrayOfPropertyValuesType arrayValue = CastHelper.asType(value, NonEmptyArrayOfPropertyValuesType.class);
            String[] stringArray = arrayValue != null
                            ? (arrayValue.getItems() == null ? new String[0] : arrayValue.getItems().toArray(new String[0])) 
                            : null;
            if (KnownPropertyList.propertyTypes.containsKey(descriptor))
            {
                TypeInfo unmapCallback = KnownPropertyList.propertyTypes.get_Item(descriptor);
                if (stringValue != null)
                    try { value = parseEnumByName(unmapCallback.getJavaClass(), stringValue).ordinal(); } 
                    catch (RuntimeException e) {}
                else if (stringArray != null)
                {
                    List<Integer> mapped = new List<Integer>();
                    for (String s : stringArray)
                        try { mapped.addItem(parseEnumByName(unmapCallback.getJavaClass(), s).ordinal()); }
                        catch (RuntimeException e) {}
                    
                    if (mapped.size() > 0)
                        value = mapped.toArray(new Integer[0]);
                }
            }

            Object converted;
            switch (descriptor.getDataType())
            {
                case 0:
                case 1:
                case 13:
                case 251:
                case 253:
                case 254:
                    return stringValue;
                case 2:
                    return CastHelper.box(ContentHelper.toInt16(value));
                case 3:
                case 10:
                    return CastHelper.box(ContentHelper.toInt32(value));
                case 4:
                    return CastHelper.box(ContentHelper.parseSingle(StringUtils.replace(StringUtils.replace((String) value, ".",
                        charset.getNumberFormat().getDecimalSeparator()), ",", charset.getNumberFormat().getDecimalSeparator())));
                case 5:
                    return CastHelper.box(ContentHelper.parseDouble(StringUtils.replace(StringUtils.replace((String) value, ".",
                        charset.getNumberFormat().getDecimalSeparator()), ",", charset.getNumberFormat().getDecimalSeparator())));
                case 6:
                    // currency values are stored scaled by 10000
                    return CastHelper.box(Decimal.divide(ContentHelper.toDecimal(value),
                        CastHelper.convert(Integer.valueOf(10000), 9)));
                case 7:
                    return CastHelper.box(OleDateConverter.fromOleDate(ContentHelper.parseDouble(StringUtils.replace(StringUtils.replace(
                        (String) value, ".", charset.getNumberFormat().getDecimalSeparator()), ",",
                        charset.getNumberFormat().getDecimalSeparator()))));
                case 11:
                    if (CastHelper.isType(value, String.class))
                    {
                        boolean[] parsedValue = {false};
                        boolean parsed = BoolParser.tryParse(stringValue, parsedValue);
                        boolean boolValue = parsedValue[0];
                        if (parsed)
                            return CastHelper.box(boolValue);

                        return CastHelper.box(ContentHelper.toBoolean(Integer.valueOf(GenderConverter.parse(stringValue))));
                    }
                    return CastHelper.box(ContentHelper.toBoolean(value));
                case 20:
                    return CastHelper.box(ContentHelper.toInt64(value));
                case 30:
                case 31:
                    return stringValue;
                case 64:
                    converted = CastHelper.box(convertToTimeZone(DateTime.parse(stringValue).Clone(), zoneName));
                    break;
                case 72:
                    return CastHelper.box(new GuidGenerator((String) value));
                case 258:
                    return ContentHelper.fromBase64String((String) value);
                case 4098:
                {
                    List mvShortResult = new List<>();
                    if (stringArray != null)
                        for (String arrayItem : stringArray)
                            mvShortResult.addItem(ContentHelper.toInt16(arrayItem));

                    return mvShortResult;
                }
                case 4099:
                {
                    List mvIntResult = new List<>();
                    if (stringArray != null)
                        for (String arrayItem : stringArray)
                            mvIntResult.addItem(ContentHelper.toInt32(arrayItem));

                    return mvIntResult;
                }
                case 4100:
                {
                    List mvFloatResult = new List<>();
                    if (stringArray != null)
                        for (String arrayItem : stringArray)
                            mvFloatResult.addItem(ContentHelper.parseSingle(StringUtils.replace(StringUtils.replace(arrayItem, ".",
                                charset.getNumberFormat().getDecimalSeparator()), ",", charset.getNumberFormat().getDecimalSeparator())));

                    return mvFloatResult;
                }
                case 4101:
                {
                    List mvDoubleResult = new List<>();
                    if (stringArray != null)
                        for (String arrayItem : stringArray)
                            mvDoubleResult.addItem(ContentHelper.parseDouble(StringUtils.replace(StringUtils.replace(arrayItem, ".",
                                charset.getNumberFormat().getDecimalSeparator()), ",", charset.getNumberFormat().getDecimalSeparator())));

                    return mvDoubleResult;
                }
                case 4102:
                {
                    List mvCurrencyResult = new List<>();
                    if (stringArray != null)
                        for (String arrayItem : stringArray)
                            mvCurrencyResult.addItem(Decimal.divide(ContentHelper.parseDecimal(arrayItem),
                                CastHelper.convert(Integer.valueOf(10000), 9)).copy());

                    return mvCurrencyResult;
                }
                case 4103:
                {
                    List mvDateTimeResult = new List<>();
                    if (stringArray != null)
                        for (String arrayItem : stringArray)
                            mvDateTimeResult.addItem(OleDateConverter.fromOleDate(ContentHelper.parseDouble(StringUtils.replace(StringUtils.replace(
                                        arrayItem, ".", charset.getNumberFormat().getDecimalSeparator()), ",",
                                        charset.getNumberFormat().getDecimalSeparator()))).Clone());

                    return mvDateTimeResult;
                }
                case 4107:
                {
                    List mvBooleanResult = new List<>();
                    if (stringArray != null)
                        for (String arrayItem : stringArray)
                            mvBooleanResult.addItem(ContentHelper.toBoolean(arrayItem));

                    return mvBooleanResult;
                }
                case 4116:
                {
                    List mvLongResult = new List<>();
                    if (stringArray != null)
                        for (String arrayItem : stringArray)
                            mvLongResult.addItem(ContentHelper.parseInt64(arrayItem));

                    return mvLongResult;
                }
                case 4126:
                case 4127:
                    return stringArray;
                case 4160:
                {
                    List mvTimeResult = new List<>();
                    if (stringArray != null)
                        for (String arrayItem : stringArray)
                            mvTimeResult.addItem(convertToTimeZone(DateTime.parse(arrayItem).Clone(), zoneName).Clone());

                    return mvTimeResult;
                }
                case 4168:
                {
                    List mvGuidResult = new List<>();
                    if (stringArray != null)
                        for (String arrayItem : stringArray)
                            mvGuidResult.addItem(new GuidGenerator(arrayItem));

                    return mvGuidResult;
                }
                case 4354:
                {
                    List mvBinaryResult = new List<>();
                    if (stringArray != null)
                        for (String arrayItem : stringArray)
                            mvBinaryResult.addItem(ContentHelper.fromBase64String(arrayItem));

                    return mvBinaryResult;
                }
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", 
                        CastHelper.box(descriptor.getDataType()).intValue());
            }
            return converted;
        }
        catch (FormatException fmExc)
        {
            throw new ExchangeException("MapiProperty [{0}] has invalid value: {1}", descriptor, value);
        }
    }

	static ExtendedPropertyType createExtendedProperty(PropertyDescriptor descriptor, Object value)
    {
        return buildExtendedProperty(descriptor, value, null);
    }

	static boolean isOfElementType(Object variable, Class<?> arrayType) 
    {
        if (variable.getClass().isArray())
            return variable.getClass().getComponentType() == arrayType;

        if (variable instanceof Iterable) {
            int counter = 0;
            for (Object o : (Iterable)variable) {
                if (o != null)
                    return arrayType.isInstance(o);
                counter++;
            }

            return counter == 0;
        }

        return false;
    }

    protected Iterable<BasePathToElementType> getPathElements(NonEmptyArrayOfPathsToElementType paths) 
    {
        List<BasePathToElementType> elements = new List<BasePathToElementType>();
        if (paths == null)
            return elements;

        for (JAXBElement path : paths.getPath())
            elements.add((BasePathToElementType)path.getValue());

        return elements;
    }

    @SuppressWarnings("unchecked")
    protected static Iterable<?> asIterable(Object variable)
    {
        if (variable.getClass().isArray())
            return PrimitiveIterables.toIterable(variable);

        return (Iterable<?>)variable;
    }
    
    static ExtendedPropertyType buildExtendedProperty(PropertyDescriptor descriptor,
        Object value, String zoneName)
    {
    	PathToExtendedFieldType extendedFieldPath = toPathToExtendedField(descriptor);
        ExtendedPropertyType property = new ExtendedPropertyType();
        List<String> valueList = new List<String>();
        property.setExtendedFieldURI(extendedFieldPath);
        int noType = 999999;
        new NonEmptyArrayOfPropertyValuesType();
        
        if (value == null)
            return property;

        switch (descriptor.getDataType())
        {
            case 0:
            case 1:
            case 13:
            case 251:
            case 253:
            case 254:
                property.setItem(value.toString());
                break;
            case 2:
            case 3:
            case 10:
            case 20:
                property.setItem(value.toString());
                break;
            case 4:
            case 5:
            {
                double float64Result = ContentHelper.toDouble(value);
                property.setItem(StringUtils.replace(StringUtils.format(StringDecoder.decode(new byte[] { }),
                    new Object[] { CastHelper.box(float64Result) }), ',', '.'));
                break;
            }
            case 6:
                // currency values are stored scaled by 10000
                property.setItem(ValueFormatter.format(CastHelper.changeType(Decimal.multiply(ContentHelper.toDecimal(value)
                    .copy(), CastHelper.convert(Integer.valueOf(10000), 9)), 15)));
                break;
            case 7:
            {
                double d = 0.0;
                double oleDateValue;
                if (!CastHelper.isType(value, String.class)
                        && !CastHelper.isType(value, Float.class)
                        && !CastHelper.isType(value, Double.class)
                        && !CastHelper.isType(value, Decimal.class))
                {
                    if (!CastHelper.isType(value, DateTime.class))
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectComparer.typeOf(value));

                    oleDateValue = OleDateConverter.toOleDate(CastHelper.unbox(value, DateTime.class).Clone());
                }
                else
                    oleDateValue = ContentHelper.toDouble(value);

                property.setItem(StringUtils.replace(StringUtils.format(StringDecoder.decode(new byte[] { }),
                    new Object[] { CastHelper.box(oleDateValue) }), ',', '.'));
                break;
            }
            case 11:
                property.setItem(ContentHelper.toBoolean(value) ? "1" : "0");
                break;
            case 30:
            case 31:
                property.setItem(decode(value.toString()));
                break;
            case 64:
            {
                DateTime calValue = new DateTime();
                if (CastHelper.isType(value, String.class))
                    DateTime.parse(CastHelper.asType(value, String.class)).CloneTo(calValue);
                else
                {
                    if (!CastHelper.isType(value, DateTime.class))
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectComparer.typeOf(value));

                    CastHelper.unbox(value, DateTime.class).CloneTo(calValue);
                }

                property.setItem(convertFromTimeZone(calValue.Clone(), zoneName).toString(StringDecoder.decode(new byte[] { })));
                break;
            }
            case 72:
            {
                GuidGenerator guidValue = new GuidGenerator();
                String strValue = CastHelper.asType(value, String.class);
                if (strValue != null)
                    guidValue = new GuidGenerator(strValue);
                else
                {
                    if (!CastHelper.isType(value, GuidGenerator.class))
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectComparer.typeOf(value));

                    CastHelper.unbox(value, GuidGenerator.class).copyTo(guidValue);
                }

                property.setItem(guidValue.toString());
                break;
            }
            case 258:
                if (CastHelper.isType(value, String.class))
                {
                    property.setItem((String) value);
                    break;
                }
                if (CastHelper.isType(value, byte[].class))
                {
                    property.setItem(ContentHelper.toBase64String(CastHelper.cast(value, byte[].class)));
                    break;
                }
                if (isOfElementType(value, Byte.class))
                {
                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                    for (Byte b : (Iterable<Byte>) value)
                        byteStream.write(b.byteValue());

                    property.setItem(ContentHelper.toBase64String(byteStream.toByteArray()));
                    break;
                }
                throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeOf(value));
            case 4098:
            case 4099:
            case 4116:
                if (CastHelper.isType(value, long[].class))
                {
                    for (long i8 : (long[]) value)
                    {
                        valueList.addItem(i8 + "");
                    }
                }
                else if (CastHelper.isType(value, int[].class))
                {
                    for (int i4 : (int[]) value)
                    {
                        valueList.addItem(i4 + "");
                    }
                }
                else if (CastHelper.isType(value, short[].class))
                {
                    for (short i2 : (short[]) value)
                    {
                        valueList.addItem(i2 + "");
                    }
                }
                else
                {
                    if (!isOfElementType(value, Long.class) && !isOfElementType(value, Integer.class) && !isOfElementType(value, Short.class))
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeOf(value));

                    for (Object item : asIterable(value))
                    {
                        valueList.addItem(item.toString());
                    }
                }

                return applyStringItems(valueList, property);
            case 4100:
                if (isOfElementType(value, float.class))
                {
                    for (Float f : (Iterable<Float>) (Iterable) asIterable(value))
                    {
                        float floatValue = f;
                        valueList.addItem(StringUtils.replace(StringUtils.format(StringDecoder.decode(new byte[] { }),
                            new Object[] { CastHelper.box(floatValue) }), ',', '.'));
                    }

                    return applyStringItems(valueList, property);
                }

                throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeOf(value));
            case 4101:
                if (isOfElementType(value, double.class))
                {
                    for (Double d : (Iterable<Double>) (Iterable) asIterable(value))
                    {
                        double doubleValue = d;
                        valueList.addItem(StringUtils.replace(StringUtils.format(StringDecoder.decode(new byte[] { }),
                            new Object[] { CastHelper.box(doubleValue) }), ',', '.'));
                    }

                    return applyStringItems(valueList, property);
                }

                throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeOf(value));
            case 4102:
                if (isOfElementType(value, Decimal.class))
                {
                    for (Decimal currency : (Iterable<Decimal>) (Iterable) asIterable(value))
                    {
                        valueList.addItem(ValueFormatter.format(CastHelper.changeType(Decimal.multiply(currency,
                            CastHelper.convert(Integer.valueOf(10000), 9)), 15)));
                    }

                    return applyStringItems(valueList, property);
                }

                throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeOf(value));
            case 4103:
                if (isOfElementType(value, DateTime.class))
                {
                    for (DateTime dateTime : (Iterable<DateTime>) (Iterable) asIterable(value))
                    {
                        double oleDateValue = OleDateConverter.toOleDate(dateTime.Clone());
                        valueList.addItem(StringUtils.replace(StringUtils.format(StringDecoder.decode(new byte[] { }),
                            new Object[] { CastHelper.box(oleDateValue) }), ',', '.'));
                    }
                }
                else
                {
                    if (!isOfElementType(value, Double.class))
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeOf(value));

                    for (Double oleDate : (Iterable<Double>) (Iterable) asIterable(value))
                    {
                        double doubleValue = oleDate;
                        valueList.addItem(StringUtils.replace(StringUtils.format(StringDecoder.decode(new byte[] { }),
                            new Object[] { CastHelper.box(doubleValue) }), ',', '.'));
                    }
                }

                return applyStringItems(valueList, property);
            case 4107:
                if (isOfElementType(value, Boolean.class))
                {
                    for (Boolean b : (Iterable<Boolean>) (Iterable) asIterable(value))
                    {
                        valueList.addItem(b.booleanValue() ? "1" : "0");
                    }

                    return applyStringItems(valueList, property);
                }

                throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeOf(value));
            case 4126:
            case 4127:
                if (isOfElementType(value, String.class))
                {
                    for (String s : (Iterable<String>) (Iterable) asIterable(value))
                    {
                        valueList.add(decode(s));
                    }

                    return applyStringItems(valueList, property);
                }

                throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeOf(value));
            case 4160:
                if (isOfElementType(value, DateTime.class))
                {
                    for (DateTime dateTime : (Iterable<DateTime>) (Iterable) asIterable(value))
                    {
                        valueList.addItem(convertFromTimeZone(dateTime.Clone(), zoneName).toString(StringDecoder.decode(new byte[] { })));
                    }

                    return applyStringItems(valueList, property);
                }

                throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeOf(value));
            case 4168:
                if (isOfElementType(value, GuidGenerator.class))
                {
                    for (GuidGenerator guid : (Iterable<GuidGenerator>) (Iterable) asIterable(value))
                    {
                        valueList.addItem(guid.toString());
                    }

                    return applyStringItems(valueList, property);
                }

                throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeOf(value));
            case 4354:
                if (isOfElementType(value, byte[].class))
                {
                    for (byte[] bytes : (Iterable<byte[]>) (Iterable) asIterable(value))
                    {
                        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                        for (byte b : bytes)
                            byteStream.write(b);

                        valueList.addItem(ContentHelper.toBase64String(byteStream.toByteArray()));
                    }
                }
                else if (CastHelper.isType(value, byte[].class))
                    valueList.addItem(ContentHelper.toBase64String(CastHelper.asType(value, byte[].class)));
                else
                {
                    if (!CastHelper.isType(value, String.class))
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeOf(value));

                    valueList.addItem(CastHelper.asType(value, String.class));
                }

                return applyStringItems(valueList, property);
            case 999999:
                return applyStringItems(valueList, property);
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                    CastHelper.box(descriptor.getDataType()).intValue());
        }

        return property;
    }
}
