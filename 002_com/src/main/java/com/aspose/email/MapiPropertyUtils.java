/*
 * Provides static helpers for MAPI message properties: a keyed byte cipher and a table
 * substitution over one shared lookup table, 24-byte id records, byte-array joins, evaluation of
 * folder filter trees read from XML nodes, string re-encoding of a property collection, property
 * extraction and diffing between messages, and the list layout of multi-valued properties. Filter
 * evaluation runs from matchesFolder down to matchesFolderCondition and then to matchFolderString,
 * compareLong and the other comparers. Each of these resolves operator and property names to
 * positions in comparisonOperators. Multi-valued data is written by serializeList and read back by
 * parseList, which createPropertyFromBytes wraps with per-entry length data. The class holds no
 * mutable state, but several methods change their arguments in place.
 */
package com.aspose.email;

import com.aspose.email.internal.core.HashUtils;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.io.BinaryStreamWriter;
import com.aspose.email.internal.util.ArrayCopier;
import com.aspose.email.internal.util.BoolParser;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.UInt32Parser;
import com.aspose.email.internal.xml.NodeAttribute;
import com.aspose.email.internal.xml.OlmPropertyNode;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

class MapiPropertyUtils {
	// Three table lookups per byte, keyed by a running 16-bit state
	public static void applyCipher(byte[] data, long key) {
		// Transforms data in place. The low 16 bits of state drive each byte in four steps: add
		// its low byte, look up section 0, add its high byte, look up section 256, subtract the
		// high byte, look up section 512, then subtract the low byte. Initial state is the
		// unsigned key XOR its upper half, so key 0x00010002 gives 0x00010003 and byte 0 uses low
		// byte 3 and high byte 0.
		Preconditions.requireNonNull(data, StringDecoder.decode(new byte[] {}));
		int index = 0;
		int remaining = data.length;
		int state = (int) ((key & 0xFFFFFFFFL) ^ (key & 0xFFFFFFFFL) >> 16);

		while (--remaining >= 0) {
			byte value = (byte) ((data[index] & 0xFF) + ((byte) (state & 0xFFFF) & 0xFF));
			value = (byte) ((EMPTY[value & 0xFF] & 0xFF) + ((byte) ((state & 0xFFFF) >> 8) & 0xFF));
			value = (byte) ((EMPTY[(value & 0xFF) + 256] & 0xFF) - ((byte) ((state & 0xFFFF) >> 8) & 0xFF));
			data[index] = (byte) ((EMPTY[(value & 0xFF) + 512] & 0xFF) - ((byte) (state & 0xFFFF) & 0xFF));
			index++;
			// Masking before the increment keeps state at most 0x10000, and the next mask wraps
			// that back to 0, so the key stream repeats every 65536 bytes.
			state = (state & 0xFFFF) + 1;
		}
	}

	public static void substituteBytes(byte[] data, boolean firstTable) {
		// Replaces every byte in place by its table entry, using the section at 0 when firstTable
		// is true and the section at 512 otherwise; null is ignored. Bytes are handled in unrolled
		// blocks of eight and then the tail, so an 11-byte array gets one block for bytes 0 to 7
		// and the tail loop for bytes 8 to 10.
		if (data == null) {
			return;
		}

		int blockSize = 8;
		int blockEnd = ((data.length / blockSize) * blockSize);
		int offset = (firstTable ? 0 : 256 + 256);
		for (int i = 0; i < blockEnd; i += blockSize) {
			data[i] = EMPTY[(data[i] & 0xFF) + offset];
			data[i + 1] = EMPTY[(data[i + 1] & 0xFF) + offset];
			data[i + 2] = EMPTY[(data[i + 2] & 0xFF) + offset];
			data[i + 3] = EMPTY[(data[i + 3] & 0xFF) + offset];
			data[i + 4] = EMPTY[(data[i + 4] & 0xFF) + offset];
			data[i + 5] = EMPTY[(data[i + 5] & 0xFF) + offset];
			data[i + 6] = EMPTY[(data[i + 6] & 0xFF) + offset];
			data[i + 7] = EMPTY[(data[i + 7] & 0xFF) + offset];
		}

		for (int i = 0; i < data.length % 8; i++) {
			data[i + blockEnd] = EMPTY[(data[i + blockEnd] & 0xFF) + offset];
		}
	}

	/**
	 * Lookup table shared by applyCipher and substituteBytes, indexed by byte value plus a section
	 * offset of 0, 256 or 512.
	 */
	private static final byte[] EMPTY = new byte[] {};

	/**
	 * Reads the unsigned 32-bit value at offset 20, the same slot buildRecord fills with the
	 * packed id, so record needs at least 24 bytes.
	 */
	public static long readChecksum(byte[] record) {
		return BitConverter.toUInt32(record, 20);
	}

	public static long readChecksumOf(String text) {
		// Turns the ContentHelper text form, as produced by buildRecordText, back into bytes
		// before offset 20 is read.
		byte[] record = ContentHelper.decodeBytes(text);
		return readChecksum(record);
	}

	public static byte[] buildRecord(NodeId id, byte[] data) {
		// Bytes 0 to 3 stay zero, data starts at offset 4, and the packed id fills offsets 20 to
		// 23; because the id is copied last, any data longer than 16 bytes has its overlapping
		// bytes replaced by the id.
		byte[] record = new byte[24];
		ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(record), 4, data.length);
		int packedOffset = 20;
		byte[] packed = BitConverter.getBytesUInt32(id.getPacked());
		ArrayCopier.copy(Array.boxing(packed), 0, Array.boxing(record), packedOffset, 4);
		return record;
	}

	public static String buildRecordText(NodeId id, byte[] data) {
		byte[] record = buildRecord(id, data);
		return ContentHelper.encodeBytes(record);
	}

	public static long combineWords(int high, int low) {
		// Packs two 16-bit words with the high word first: high 1 and low 2 give 0x10002, or
		// 65538. Only the low 16 bits of each argument are used.
		return ((high & 0xFFFF) << 16) | (low & 0xFFFF);
	}

	public static byte[] concatArrays(byte[]... arrays) {
		// Sums the lengths in a first pass so the result is allocated once, then copies in
		// argument order. Null and empty arrays are skipped, so a call with no arrays, or only
		// empty ones, gives a zero-length array.
		int length = 0;
		for (byte[] array : arrays) {
			if (array == null || array.length == 0) {
				continue;
			}
			length += array.length;
		}

		byte[] result = new byte[length];

		length = 0;
		for (byte[] array : arrays) {
			if (array == null || array.length == 0) {
				continue;
			}
			ArrayCopier.copy(Array.boxing(array), 0, Array.boxing(result), length, array.length);
			length += array.length;
		}

		return result;
	}

	public static byte[] appendBytes(byte[] first, byte[] second) {
		byte[] result = null;

		// When either argument is null the other is returned as is, not copied, so the caller may
		// share that array; two nulls give null.
		if (first == null) {
			return (second);
		} else if (second == null) {
			return (first);
		}

		result = new byte[first.length + second.length];
		ArrayCopier.copy(Array.boxing(first), 0, Array.boxing(result), 0, first.length);
		ArrayCopier.copy(Array.boxing(second), 0, Array.boxing(result), first.length, second.length);
		return (result);
	}

	public static byte[] appendThreeBytes(byte[] first, byte[] second, byte[] third) {
		byte[] result = null;
		// A null argument is dropped by passing the other two to appendBytes, which keeps its
		// return-as-is rule when only one array is left.
		if (first == null) {
			result = appendBytes(second, third);
			return (result);
		}

		if (second == null) {
			result = appendBytes(first, third);
			return (result);
		}

		if (third == null) {
			result = appendBytes(first, second);
			return (result);
		}

		result = new byte[first.length + second.length + third.length];
		ArrayCopier.copy(Array.boxing(first), 0, Array.boxing(result), 0, first.length);

		ArrayCopier.copy(Array.boxing(second), 0, Array.boxing(result), first.length, second.length);
		ArrayCopier.copy(Array.boxing(third), 0, Array.boxing(result), first.length + second.length, third.length);

		return (result);
	}

	public static int xorFold(long first, long second) {
		long combined = first ^ second;
		// XORs the two values, then folds bits 0 to 31 into 16 bits by XOR of the upper and lower
		// halves: 0x12345678 and 0 give 0x1234 ^ 0x5678 = 0x444C.
		return (int) ((combined >> 16) & 0xFFFF) ^ ((int) (combined & 0xFFFF));
	}

	public static int xorFoldOf(long value, ObjectPointer pointer) {
		// The pointer's raw value is the second operand, so pointer must not be null.
		return xorFold(value, pointer.getRawValue());
	}

	private static byte[] skipBytes(byte[] data, int count) {
		byte[] result = null;

		if (data == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		// A count of zero, or one that covers the whole array, returns the original array
		// unchanged rather than an empty one, so a 2-byte array with count 2 comes back whole.
		if (count == 0 || data.length <= count) {
			result = data;
			return data;
		}

		result = new byte[data.length - count];
		ArrayCopier.copy(Array.boxing(data), count, Array.boxing(result), 0, result.length);

		return result;
	}

	public static long hashBytes(byte[] data) {
		// Masks the library hash to its unsigned 32-bit value inside a long.
		return HashUtils.hashBytes(data) & 0xFFFFFFFFL;
	}

	public static byte[] stripHeader(byte[] data, int format) {
		// Null or empty input gives null. Format 1 drops 2 leading bytes when the first byte is 1.
		// Every other format drops 4 leading bytes when the array is longer than 2 and its first
		// 16-bit value is 1. Data without the marker is returned as is, and skipBytes also returns
		// the array whole when it is no longer than the count.
		if (data == null || data.length <= 0) {
			return null;
		}
		byte[] result = null;
		switch (format) {
		case 1:
			if (data[0] == 0x01) {
				result = skipBytes(data, 2);
			} else {
				result = data;
			}
			break;
		default:
			if (data.length > 2 && BitConverter.toInt16(data, 0) == 0x01) {
				result = skipBytes(data, 4);
			} else {
				result = data;
			}
			break;
		}
		return result;
	}

	public static boolean matchFolderString(String value, String operator, String pattern, boolean matchCase) {
		boolean result = false;

		// The operator's position picks the test: 0 is contains pattern and 3 its negation, 1 is
		// equals the empty string and 4 its negation, 2 is compare equal and 5 its negation.
		// Unknown names throw NotSupportedException. For the contains tests, matchCase chooses
		// between StringUtils.indexOf with mode 5 and StringUtils.contains; for the equality tests
		// it is passed on to compare.
		if (StringUtils.isNullOrEmpty(operator)) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		switch (comparisonOperators.indexOf(operator)) {
		case 0:
			// A null or empty value never contains the pattern, so this case gives false and case
			// 3 below gives true for it.
			if (StringUtils.isNullOrEmpty(value)) {
				result = false;
			} else {
				if (matchCase) {
					result = StringUtils.indexOf(value, pattern, (short) 5) >= 0;
				} else {
					result = StringUtils.contains(value, pattern);
				}
			}
			break;
		case 1:
			result = StringUtils.areEqual(value, StringUtils.EMPTY);
			break;
		case 2:
			result = StringUtils.compare(value, pattern, matchCase) == 0;
			break;
		case 3:
			if (StringUtils.isNullOrEmpty(value)) {
				result = true;
			} else {
				if (matchCase) {
					result = StringUtils.indexOf(value, pattern, (short) 5) < 0;
				} else {
					result = !StringUtils.contains(value, pattern);
				}
			}
			break;
		case 4:
			result = !StringUtils.areEqual(value, StringUtils.EMPTY);
			break;
		case 5:
			result = StringUtils.compare(value, pattern, matchCase) != 0;
			break;
		default:
			throw new NotSupportedException(
					StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { operator }));
		}
		return result;
	}

	public static boolean matchFlags(long value, String operator, long mask, String state) {
		boolean result = false;

		if (StringUtils.isNullOrEmpty(operator)) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// state must be one of two fixed words, compared in lower case; anything else throws
		// before the operator is checked.
		if (!(StringDecoder.decode(new byte[] {}).equals(StringUtils.toLower(state))
				|| StringDecoder.decode(new byte[] {}).equals(StringUtils.toLower(state)))) {
			throw new NotSupportedException(
					StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { state }));
		}

		// Flags == bit is set/unset
		switch (comparisonOperators.indexOf(operator)) {
		// Only operator position 2 is accepted. The first state word tests that every bit of mask
		// is set, and the second that at least one is clear: mask 0x6 with value 0x4 fails the
		// first test and passes the second.
		case 2:
			if (StringDecoder.decode(new byte[] {}).equals(StringUtils.toLower(state))) {
				result = (value & mask) == mask;
			} else if (StringDecoder.decode(new byte[] {}).equals(StringUtils.toLower(state))) {
				result = (value & mask) != mask;
			} else {
				result = false;
			}
			break;
		default:
			throw new NotSupportedException(
					StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { operator }));
		}

		return result;
	}

	public static boolean compareLong(long value, String operator, long target) {
		boolean result = false;

		if (StringUtils.isNullOrEmpty(operator)) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// Positions 2 and 5 to 9 map to ==, !=, <, >=, > and <= on signed long values. compareDate
		// uses the same mapping.
		switch (comparisonOperators.indexOf(operator)) {
		case 2:
			result = value == target;
			break;
		case 5:
			result = value != target;
			break;
		case 6:
			result = value < target;
			break;
		case 7:
			result = value >= target;
			break;
		case 8:
			result = value > target;
			break;
		case 9:
			result = value <= target;
			break;
		default:
			throw new NotSupportedException(
					StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { operator }));
		}

		return result;
	}

	public static String toPropertyText(long tag) {
		// The low 16 bits of tag are its type. A listed type returns the whole tag formatted by
		// ImapResponseStrings.formatLong; any other type returns the empty string.
		String result = StringUtils.EMPTY;

		// Only these property types are converted to text
		switch ((int) (tag & 0xFFFF)) {
		case 13:
		case 30:
		case 31:
		case 72:
		case 258:
		case 4098:
		case 4099:
		case 4100:
		case 4101:
		case 4102:
		case 4103:
		case 4116:
		case 4126:
		case 4160:
		case 4168:
			result = ImapResponseStrings.formatLong(tag);
			break;

		default:
			break;
		}
		return result;
	}

	static boolean matchesFolder(OlmPropertyNode node, FolderInfo folder) {
		if (folder == null) {
			return false;
		}

		boolean result = false;

		// Evaluates the node recursively. A logical-operator attribute takes precedence over a
		// property-name attribute. A null folder gives false, as does a node with no attributes,
		// with neither attribute, or with an unknown logical operator.
		if (node.getAttributes() != null) {
			if (node.getAttributes().getNamedItem(FilterTags.LOGICAL_OPERATOR) != null) {
				String filterOp = node.getAttributes().getNamedItem(FilterTags.LOGICAL_OPERATOR).getValue();

				switch (comparisonOperators.indexOf(filterOp)) {
				case 10: // all child conditions must match
				{
					// Stops at the first child that fails, so result holds the last child
					// evaluated; a group with no children leaves it false. Every child must be an
					// OlmPropertyNode because of the cast.
					for (Object current : node.getChildNodes()) {
						result = matchesFolder((OlmPropertyNode) current, folder);

						if (result == false) {
							break;
						}
					}
					break;
				}
				case 11: // any child condition must match
				{
					// Stops at the first child that matches; with no children, result stays false.
					for (Object current : node.getChildNodes()) {
						result = matchesFolder((OlmPropertyNode) current, folder);

						if (result) {
							break;
						}
					}
					break;
				}
				default:
					break;

				}
			} else if (node.getAttributes().getNamedItem(FilterTags.PROPERTY_NAME) != null) {
				result = matchesFolderCondition(node, folder);
			}
		}

		return result;
	}

	private static boolean matchesFolderCondition(OlmPropertyNode node, FolderInfo folder) {
		if (node.getAttributes() == null) {
			return false;
		}

		// getPropertyValue throws when the name, operator or value attribute is missing, so the
		// empty check below only catches attributes that are present but empty. Match case is
		// optional and defaults to false.
		String propName = getPropertyValue(node, FilterTags.PROPERTY_NAME);
		String operator = getPropertyValue(node, FilterTags.OPERATOR);
		String propValue = getPropertyValue(node, FilterTags.VALUE);
		boolean compareCase = false;

		if (node.getAttributes().getNamedItem(FilterTags.MATCH_CASE) != null) {
			String strCompareCase = node.getAttributes().getNamedItem(FilterTags.MATCH_CASE).getValue();
			compareCase = BoolParser.parse(strCompareCase);
		}

		if (StringUtils.isNullOrEmpty(propName) || StringUtils.isNullOrEmpty(operator)) {
			return false;
		}

		// The property name picks the folder field. Positions 12 and 13 compare container class
		// and display name as strings, 14 and 15 compare content and unread counts, and 16 and 17
		// test subfolders and system-folder status. Other names throw NotSupportedException.
		switch (comparisonOperators.indexOf(propName)) {
		case 12:
		{
			return matchFolderString(folder.getContainerClass(), operator, propValue, compareCase);
		}
		case 13:
		{
			return matchFolderString(folder.getDisplayName(), operator, propValue, compareCase);
		}
		case 14:
		{
			long[] value = new long[1];
			value[0] = 0;
			// The parse result is ignored; the count compared is whatever the holder contains
			// afterwards, which starts at 0.
			UInt32Parser.tryParse(propValue, value);
			long targetCount = value[0];

			if (targetCount < 0) {
				return false;
			}

			return compareLong(folder.getContentCount(), operator, targetCount);
		}
		case 15:
		{
			long[] value = new long[1];
			value[0] = 0;
			UInt32Parser.tryParse(propValue, value);
			long unreadCount = value[0];

			if (unreadCount < 0) {
				return false;
			}

			return compareLong(folder.getContentUnreadCount(), operator, unreadCount);
		}
		case 16:
		{
			switch (comparisonOperators.indexOf(operator)) {
			case 2: // =
			{
				// propValue is lower-cased and matched against two fixed words. The first gives
				// true when the folder has subfolders, the second when it has none, and any other
				// value gives false.
				return ((StringDecoder.decode(new byte[] {}).equals(StringUtils.toLower(propValue))
						&& folder.hasSubFolders()))
						|| ((StringDecoder.decode(new byte[] {}).equals(StringUtils.toLower(propValue))
								&& (folder.hasSubFolders() == false)));
			}
			default:
				throw new NotSupportedException(
						StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { operator }));
			}
		}
		case 17:
		{
			switch (comparisonOperators.indexOf(operator)) {
			case 2: // =
			{
				// Same scheme as above: the first word matches a non-system folder and the second
				// matches a system folder.
				return ((StringDecoder.decode(new byte[] {}).equals(StringUtils.toLower(propValue)))
						&& (folder.isSystemFolder() == false))
						|| ((StringDecoder.decode(new byte[] {}).equals(StringUtils.toLower(propValue))
								&& folder.isSystemFolder()));
			}
			default:
				throw new NotSupportedException(
						StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { operator }));
			}
		}
		default:
			throw new NotSupportedException(
					StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { propName }));
		}
	}

	private static String getPropertyValue(OlmPropertyNode node, String key) {
		// An absent attribute throws ArgumentNullException rather than giving null.
		NodeAttribute attribute = node.getAttributes().getNamedItem(key);

		if (attribute != null) {
			return attribute.getValue();
		} else
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
	}

	public static void convertMessageEncoding(MapiPropertyCollection collection) {
		// Get message codepage
		int codepage = (collection.containsKey(1073545219L))
				? (collection.get_Item(1073545219L).getInt32()) : (EncodingProvider.getDefault().getCodePage());

		// Converts properties of type 30 to type 31, decoding them with the codepage chosen above.
		convertPropertyEncoding(collection, 30L, 31L, codepage);
	}

	public static void convertPropertyEncoding(MapiPropertyCollection collection, long srcType, long destType,
			int codepage) {
		// Source encoding as determined by codepage
		EncodingProvider srcEncoding = EncodingUtils.fromCodePage(codepage);
		// Destination encoding
		EncodingProvider destEncoding = ((srcType & 0xFFFFFFFFL) == 31L) ? EncodingProvider.getDefault()
				: EncodingProvider.getUnicode();

		// Convert all properties to dest type
		List<Long> propertiesToRemove = new List<Long>();
		// Changes are collected and applied after the loop. Removals run before additions, so a
		// retagged property ends up stored only under its new tag.
		List<MapiProperty> propertiesToAdd = new List<MapiProperty>();

		// Iterates a copy of the values, because object properties are replaced in the collection
		// during the loop. Attached messages are rebuilt, stored back under the same tag and then
		// skipped.
		for (MapiProperty prop : new List<MapiProperty>(collection.getValues())) {
			MapiObjectProperty objectProperty = CastHelper.tryCast(prop, MapiObjectProperty.class);
			if (objectProperty != null) {
				MapiMessage attachedMessage = objectProperty.toMapiMessage();

				if (attachedMessage != null) {
					collection.set_Item(prop.getTag(), new MapiObjectProperty(attachedMessage));
				}

				continue;
			}

			// Skip properties that already have correct encoding
			if ((prop.getTag() & 0xFFL) == (destType & 0xFFFFFFFFL)) {
				continue;
			}
			// Keeps bits 8 to 31 and replaces the low byte with destType: tag type 0x101E with
			// destType 31 becomes 0x101F.
			long newTag = (prop.getTag() & 0xFFFFFF00L) | (destType & 0xFFFFFFFFL);
			// Multi-valued types 4126 and 4127 are only retagged, and their data is left as it is.
			// Any other type that is not srcType is left untouched.
			if ((prop.getDataType() == 4126) || (prop.getDataType() == 4127)) {
				propertiesToRemove.addItem(prop.getTag());
				prop.setTag(newTag);
				propertiesToAdd.addItem(prop);
				continue;
			} else if (prop.getDataType() != (srcType & 0xFFFFFFFFL)) {
				continue;
			}
			// Mark to remove existing
			propertiesToRemove.addItem(prop.getTag());

			// Re-set data with new encoding
			if ((prop.getData() != null) && prop.getData().length != 0) {
				// Decodes the bytes with the source codepage and re-encodes them. A property with
				// no data is removed and not re-added. Property objects are changed in place, so
				// every holder of them sees the new tag and data.
				prop.setData(destEncoding.getBytes(srcEncoding.getString(prop.getData())));
				prop.setTag(newTag);
				propertiesToAdd.addItem(prop);
			}
		}

		for (long tag : propertiesToRemove) {
			collection.remove(tag);
		}

		for (MapiProperty prop : propertiesToAdd) {
			collection.set_Item(prop.getTag(), prop);
		}

		// Update message flags for the new string type
		if (collection.containsKey(873267203L)) {
			long flags = collection.get_Item(873267203L).getLong();

			// Swaps bits 0x20000 and 0x40000 to match the new string type. A srcType of 31 clears
			// 0x40000 and sets 0x20000, and any other srcType does the reverse; the flags property
			// is then replaced with the new value.
			if ((srcType & 0xFFFFFFFFL) == 31L) {
				flags = flags & ~0x40000L | 0x20000L;
			} else {
				flags = flags & ~0x20000L | 0x40000L;
			}

			collection.remove(873267203L);
			collection.set_Item(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L, flags));
		}
	}

	public static boolean compareDate(DateTime value, String operator, DateTime target, int mode) {
		boolean result = false;

		if (StringUtils.isNullOrEmpty(operator)) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// Mode 0 compares only the date part of value, rebuilt from its year, month and day.
		// target is used as given, so = can only match a target at the start of that day. Other
		// modes compare a clone of the full value.
		DateTime compared = value.Clone();

		if (mode == 0) {
			compared = new DateTime(value.getYear(), value.getMonth(), value.getDay());
		}
		result = false;

		switch (comparisonOperators.indexOf(operator)) {
		case 2: // =
			result = DateTime.op_Equality(compared, target);
			break;
		case 5: // !=
			result = DateTime.op_Inequality(compared, target);
			break;
		case 6: // <
			result = DateTime.op_LessThan(compared, target);
			break;
		case 7: // >=
			result = DateTime.op_GreaterThanOrEqual(compared, target);
			break;
		case 8: // >
			result = DateTime.op_GreaterThan(compared, target);
			break;
		case 9: // <=
			result = DateTime.op_LessThanOrEqual(compared, target);
			break;
		default:
			throw new NotSupportedException(
					StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { operator }));
		}

		return result;
	}

	public static MapiPropertyCollection createPropertyCollection(String displayName, boolean composed,
			String messageClass) {
		MapiPropertyCollection result = new MapiPropertyCollection();

		// displayName is stored as Unicode bytes and two integer properties start at 0. The
		// composed flag is stored as 0 or 1, and the message class is added only when it is
		// non-empty.
		byte[] displayNameData = EncodingProvider.getUnicode().getBytes(displayName);
		result.add(805371935L, new MapiProperty(805371935L, displayNameData));

		result.add(906100739L, MapiProperty.createMapiPropertyFromLong(906100739L, 0L));
		result.add(906166275L, MapiProperty.createMapiPropertyFromLong(906166275L, 0L));
		result.add(906625035L, MapiProperty.createMapiPropertyFromLong(906625035L,
				ContentHelper.toInt32(Boolean.valueOf(composed))));

		if (StringUtils.isNullOrEmpty(messageClass) == false) {
			result.add(907214879L,
					new MapiProperty(907214879L, EncodingProvider.getUnicode().getBytes(messageClass)));
		}

		return result;
	}

	public static MapiPropertyCollection extractProperties(MapiMessage message) {
		MapiPropertyCollection details = new MapiPropertyCollection();

		// Changes message itself: a null subject or conversation topic has its property removed
		// before anything is copied.
		if (message.getSubject() == null) {
			message.removeProperty(3604511L);
		}

		if (message.getConversationTopic() == null) {
			message.removeProperty(7340063L);
		}

		for (MapiProperty mapiProperty : (IGenericCollection<MapiProperty>) message.getProperties().getValues()) {

			// Skip the compressed RTF body when an HTML body is present
			if (mapiProperty.getTag() == 269025538L
					&& message.getProperties().containsKey(269680898L)) {
				continue;
			}

			// Skip null properties
			if (mapiProperty.getData() == null) {
				continue;
			}

			// calculate subject
			byte[] fData = mapiProperty.getTag() == 3604511L
					? appendBytes(new byte[] {}, message.getProperties().get_Item(3604511L).getData())
					: mapiProperty.getData();

			// Each copy keeps the tag and multi-value entries. Subject data was copied above into
			// a new array, because appendBytes with a non-null empty first array builds a fresh
			// one; all other data arrays are shared.
			MapiProperty tprop = new MapiProperty(mapiProperty.getTag(), fData);
			// Copy multi-value entries too
			tprop.setMVEntries(mapiProperty.getMVEntries());

			// Named properties are resolved through the message and stored under the named
			// property's tag; properties that cannot be resolved are dropped.
			if (tprop.isNamed()) {
				MapiNamedProperty[] namedHolder = { null };

				// unpack MAPI named prop
				boolean resolved = message.tryGetNamedProperty(tprop, namedHolder);
				resolved = (resolved && (namedHolder[0] != null));

				MapiNamedProperty namedProperty = namedHolder[0];

				if (resolved) {
					// Empty data is replaced with a single zero byte
					if (namedProperty.getData().length == 0) {
						namedProperty.setAdditionalData(new byte[1]);
					}
					details.add(namedProperty.getTag(), namedProperty);
				}
			} else {
				details.add(tprop.getTag(), tprop);
			}
		}

		// A size property is added when absent, set to the message size plus 4.
		if (details.containsKey(235405315L) == false) {
			details.add(235405315L, MapiProperty.createMapiPropertyFromLong(235405315L, message.getMessageSize() + 4));
		}

		return details;
	}

	/**
	 * Compare 2 messages and find out the diff on message2 comparing to message1.
	 * 
	 * @param message1 the message to compare against
	 * @param message2 the message whose differing properties are collected
	 * @return All the diff on message2.
	 */
	public static MapiPropertyCollection diffProperties(MapiMessage message1, MapiMessage message2) {
		MapiPropertyCollection details = new MapiPropertyCollection();

		// Unnamed properties of message2 are collected when message1 lacks the tag or when
		// isSameValue reports a difference.
		for (MapiProperty property : (IGenericCollection<MapiProperty>) message2.getProperties().getValues()) {
			long key = property.getTag();

			if (property.isNamed() == false) {
				if (message1.getProperties().containsKey(key)) {
					if (isSameValue(property, message1.getProperties().get_Item(key)) == false) {
						// Different Value
						details.add(key, property);
					}
				} else {
					// Not in 1st message
					details.add(key, property);
				}

				continue; // next
			}

			// Find the corresponding named property in message1 and check the value
			boolean found = false;
			// A named property whose entry in message2's named table is not a MapiNamedProperty is
			// skipped. Each named property of message1 with an equal descriptor is compared, and
			// any differing match adds the property; finding no match adds it as well.
			MapiNamedProperty namedProp = CastHelper
					.tryCast(message2.getNamedProperties().get_Item(property.getTag()), MapiNamedProperty.class);

			if (namedProp != null) {
				for (MapiProperty prop : (IGenericCollection<MapiProperty>) message1.getNamedProperties()
						.getValues()) {

					// the descriptor are same
					if (PropertyDescriptor.op_Equality(namedProp.getDescriptor(), prop.getDescriptor())) {
						found = true;
						if (isSameValue(namedProp, prop) == false) {
							// the value of the corresponding named property is
							// different.
							details.add(key, namedProp);
						}
					}
				}

				if (!found) {
					details.add(key, namedProp);
				}
			}
		}

		return details;
	}

	private static boolean isSameValue(MapiProperty property1, MapiProperty property2) {
		// When neither property has multi-value entries, the data bytes decide. Otherwise only the
		// entry counts and the data bytes are compared, not the entries themselves.
		if (property1.getMVEntries() == null && property2.getMVEntries() == null) {
			return areBytesEqual(property1.getData(), property2.getData());
		}

		return ((property1.getMVEntries().size() == property2.getMVEntries().size())
				&& areBytesEqual(property1.getData(), property2.getData()));
	}

	private static boolean areBytesEqual(byte[] buffer1, byte[] buffer2) {
		// Compares lengths first, then each byte as an unsigned value.
		if (buffer1.length != buffer2.length) {
			return false;
		}

		for (int i = 0; i < buffer1.length; i++) {
			if ((buffer1[i] & 0xFF) != (buffer2[i] & 0xFF)) {
				return false;
			}
		}

		return true;
	}

	public static int computeSize(MapiPropertyCollection collection) {
		// Adds 20 bytes, 8 per property, and the data length of each property whose data is
		// non-empty and whose type is not 2, 3, 4, 10 or 11. It also adds 4 bytes, 2 per such
		// property and 6 more. Three properties with one 10-byte variable type give 20 + 24 + 10 +
		// 4 + (1 + 3) * 2 = 66.
		int headerLength = 20;
		headerLength += 8 * collection.size(); // for each property

		int propsCount = 2;

		for (MapiProperty prop : (IGenericCollection<MapiProperty>) collection.getValues()) {
			if (prop.getData() == null || prop.getData().length == 0) {
				// there is no data for this property
				continue;
			}

			switch (prop.getDataType()) {
			case 2:
			case 3:
			case 4:
			case 10:
			case 11:
				break;
			default:
				// Length of property
				headerLength += prop.getData().length;
				propsCount += 1;
				break;
			}
		}

		return headerLength + (4 + (1 + propsCount) * 2);
	}

	static MapiProperty createPropertyFromBytes(long tag, byte[] data) {

		int dataType = (int) (tag & 0xFFFF);
		IGenericList entries = null;

		// Null data gives null. If parseList throws, the raw data becomes a single-entry list with
		// its 4-byte length as additional data. An empty or null entry list, including other types
		// whose parse does not throw, gives null.
		if (data == null) {
			return null;
		}

		try {
			entries = parseList(data, dataType);
		}
		catch (Throwable e) {
			List<byte[]> list = new List<byte[]>();
			list.add(data);
			MapiProperty prop = new MapiProperty(tag, list);

			prop.setAdditionalData(BitConverter.getBytesInt32(data.length));

			return prop;
		}

		if (entries == null || entries.size() == 0) {
			return null;
		}

		MapiProperty prop = new MapiProperty(tag, entries);

		byte[] multiValueIndex = null;

		// Obtain the length of each entry and write it to additional data
		if (dataType == 4354) {
			for (byte[] entry : (IGenericList<byte[]>) entries) {
				byte[] lengthData = new byte[8];
				ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(entry.length)), 0, Array.boxing(lengthData),
						0, 4);

				multiValueIndex = appendBytes(multiValueIndex, lengthData);
			}
		} else if (dataType == 4127 || dataType == 4126) {
			for (String entry : (IGenericList<String>) entries) {
				byte[] stringBuffer = (dataType == 4127) ? EncodingProvider.getUnicode().getBytes(entry)
						: EncodingProvider.getDefault()
								.getBytes(StringUtils.concat(new Object[] { entry, CastHelper.box('\0') }));

				multiValueIndex = appendBytes(multiValueIndex, BitConverter.getBytesInt32(stringBuffer.length));
			}
		}

		prop.setAdditionalData(multiValueIndex);

		return prop;
	}

	static byte[] serializeList(IList entries, int dataType) {
		byte[] buffer = null;
		MemoryStream stream = new MemoryStream();

		try {
			BinaryStreamWriter writer = new BinaryStreamWriter(stream);
			// The layout is the entry count, then one 4-byte offset per entry, then the entry
			// bytes back to back. The first offset is 4 + 4 * count, and each later one is written
			// after the previous entry is added. Two 4127 strings "a" and "bc" give count 2,
			// offsets 12 and 14 and 6 data bytes, 18 bytes in all.
			writer.writeInt32(entries.size());

			int index = 4; // Initial 4 bytes indicate entry quantity
			index += entries.size() * 4; // length of index part
			writer.writeInt32(index);

			for (int i = 0; i < entries.size(); i++) {
				switch (dataType) {
				case 4126:
					index += ((String) entries.get_Item(i)).length();
					buffer = appendBytes(buffer, EncodingProvider.getDefault().getBytes(((String) entries.get_Item(i))));
					break;
				case 4127:
					index += (EncodingProvider.getUnicode().getBytes(((String) entries.get_Item(i)))).length;
					buffer = appendBytes(buffer, EncodingProvider.getUnicode().getBytes(((String) entries.get_Item(i))));
					break;
				case 4354:
					index += Array.boxing((byte[]) entries.get_Item(i)).getLength();
					buffer = appendBytes(buffer, (byte[]) entries.get_Item(i));
					break;
				default:
					break;
				}
				// Update index
				if (i != entries.size() - 1) {
					writer.writeInt32(index);
				}
			}

			// No entries or an unsupported type leave buffer null and give null. The stream is
			// disposed on every path.
			if (buffer != null) {

				writer.write(buffer);
				writer.flush();
				return stream.toArray();
			}

			return null;
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

	/**
	 * Parse entries list from MapiProperty.Data
	 * 
	 * @param data     the serialized multi-value data
	 * @param dataType the property type
	 * @return the parsed entries, or null for an unsupported type
	 */
	private static IGenericList<Object> parseList(byte[] data, int dataType) {
		// Only 4126, 4127 and 4354 get a list. The index is still read for other types, and null
		// is returned after it.
		IGenericList<Object> values = null;

		switch (dataType) {
		case 4126:
		case 4127:
			values = new List<Object>();
			break;
		case 4354:
			values = new List<Object>();
			break;
		default:
			break;
		}

		// Read first dword - the number of entries
		long entryNumber = BitConverter.toUInt32(data, 0);
		// An index that leaves no room for data returns the list early, still empty: 4 bytes
		// holding a count of 1 give 4 >= 4.
		if ((entryNumber & 0xFFFFFFFFL) * 4 >= data.length) {
			// the index part does not fit into the data
			return values;
		}
		long[] offsets = new long[(int) (entryNumber & 0xFFFFFFFFL)];
		for (int entryIndex = 0; entryIndex < (entryNumber & 0xFFFFFFFFL); entryIndex++) {
			// Get entry's start position
			int startPos = 4 + 4 * entryIndex;
			if (startPos >= data.length) {
				// avoid exception thrown by BitConverter.toUInt32
				return values;
			}
			offsets[entryIndex] = BitConverter.toUInt32(data, startPos);
		}

		if (values == null) {
			return null;
		}

		for (int entryIndex = 0; entryIndex < (entryNumber & 0xFFFFFFFFL); entryIndex++) {
			// Obtain entry's length
			long length;
			// Each entry runs from its offset to the next offset, and the last one runs to the end
			// of data. In the 18-byte example, the lengths are 14 - 12 = 2 and 18 - 14 = 4.
			if (entryIndex == (entryNumber & 0xFFFFFFFFL) - 1) {
				length = (Array.boxing(data).getLength() & 0xFFFFFFFFL) - (offsets[entryIndex] & 0xFFFFFFFFL);
			} else {
				length = (offsets[entryIndex + 1] & 0xFFFFFFFFL) - (offsets[entryIndex] & 0xFFFFFFFFL);
			}

			long entryOffset = offsets[entryIndex] & 0xFFFFFFFFL;
			// An offset past the end, a decreasing offset or an entry running past the end throws
			// IndexOutOfBoundsException. createPropertyFromBytes catches it and keeps the raw data
			// as a single entry.
			if (entryOffset > data.length || length < 0 || length > data.length - entryOffset) {
				throw new IndexOutOfBoundsException();
			}

			byte[] entry = new byte[(int) (length & 0xFFFFFFFFL)];
			// Copy data of an entry
			ArrayCopier.copy(Array.boxing(data), (int) (offsets[entryIndex] & 0xFFFFFFFFL), Array.boxing(entry), 0,
					(int) (length & 0xFFFFFFFFL));

			switch (dataType) {
			case 4126:
				values.addItem(EncodingProvider.getDefault().getString(entry));
				break;
			case 4127:
				values.addItem(EncodingProvider.getUnicode().getString(entry));
				break;
			case 4354:
				values.addItem(entry);
				break;
			default:
				break;
			}
		}

		return values;
	}

	// Filter operator and property names, looked up by position.
	private static final EnumIndexMap comparisonOperators = new EnumIndexMap(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), "=",
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), "!=", "<", ">=", ">", "<=",
			StringDecoder.decode(new byte[] {}), "",
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));


	/**
	 * The conversation index (PR_CONVERSATION_INDEX) of a message's parent in its thread: the index
	 * without its last 5-byte child block (the 22-byte thread header for the thread's first message).
	 */
	static String getParentValue(MapiPropertyCollection properties) {
		byte[] index = properties.get_Item(7405826L).getData();
		// An index longer than 22 bytes loses its last 5, so 27 bytes give 22.
		// BitConverter.toString renders the bytes as hyphen-separated hex pairs, and the hyphens
		// are then removed.
		int length = index.length > 22 ? index.length - 5 : index.length;
		return BitConverter.toString(java.util.Arrays.copyOf(index, length)).replace("-", "");
	}
}
