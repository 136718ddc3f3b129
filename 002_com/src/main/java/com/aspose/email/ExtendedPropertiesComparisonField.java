package com.aspose.email;

import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.collections.generic.Dictionary;

/// <summary>
/// Represents <i>ExtendedProperties</i> field.
/// </summary>
public class ExtendedPropertiesComparisonField extends ComparisonField {
	/**
	 * Field prefix for Exchange request
	 */
	static final String fieldPrefix = StringDecoder.decode(new byte[] {});

	ExtendedPropertiesComparisonField(ExchangeQueryBuilder builder) {
		super(StringDecoder.decode(new byte[] {}), builder);
	}

	/// <summary>
	/// Extended property value. Use indexer syntax in conjunction with <see cref="PropertyDescriptor"/>
	/// to retrieve property of particular field.
	/// </summary>
	/// <returns>
	/// Criteria object used to filter items with appropriate search condition.
	/// </returns>
	public final ComparisonFieldAdapter get_Item(PropertyDescriptor index) {
		if (index == null) {
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
		}
		String descriptorName = index.toString();
		PropertyDescriptor.register(index);
		String dn = ContentHelper.encodeBytes(EncodingProvider.getUTF8().getBytes(descriptorName));
		String fieldName = StringUtils.concat(new String[] { fieldPrefix, FieldNameEncoder.encode(dn) });
		ComparisonField field = null;
		if (fieldCache.containsKey(index)) {
			field = fieldCache.get_Item(index);
		} else {
			int propertyType = index.getDataType();
			switch (propertyType) {
			case 2:
			case 3:
			case 20:
				field = new LongComparisonField(fieldName, this.owner);
				break;
			case 4:
			case 5:
				field = new DoubleComparisonField(fieldName, this.owner);
				break;
			case 11:
				field = new BoolComparisonField(fieldName, this.owner);
				break;
			case 30:
			case 31:
				field = new StringComparisonField(fieldName, this.owner);
				break;
			case 64:
				field = new DateComparisonField(fieldName, this.owner);
				break;
			case 258:
				field = new BinaryComparisonField(fieldName, this.owner);
				break;
			default:
				throw new AsposeNotSupportedException();
			}
		}
		fieldCache.set_Item(index, field);
		return new ComparisonFieldAdapter(field);
	}

	/// <summary>
	/// Dictionary of all created <see cref="ComparisonField"/> objects.
	/// </summary>
	private final Dictionary<PropertyDescriptor, ComparisonField> fieldCache = new Dictionary<PropertyDescriptor, ComparisonField>();
}
