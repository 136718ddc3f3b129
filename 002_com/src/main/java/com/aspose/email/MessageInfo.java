/*
 * Summarizes a stored message from raw property records and evaluates filter restrictions against
 * that summary. Either package-private constructor fills the one property collection, sets the
 * node ids and builds the entry id from the node id and a parse key. Each also normalizes the two
 * subject tags as it goes. Each text getter reads a tag as Unicode text and falls back to the tag
 * one below it, read as ASCII, then to an empty string. matches walks an OLM restriction tree
 * recursively: operator nodes combine their children with all/any logic, and leaf nodes are sent
 * by key index to a field, body, size, importance, date or flag comparison.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.BoolParser;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.xml.OlmPropertyNode;
import com.aspose.email.internal.globalization.InvariantCulture;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
*     Holds the summary properties of a message.<br>
*/
public final class MessageInfo
{
	/**
	 * The public constructor leaves nodeId, parentNodeId and entryId null and the property
	 * collection empty, so every getter returns its default for such an instance.
	 */
	public MessageInfo()
	{
	}

	/**
	 * Builds the summary from a header's records. The node id comes from the header id and is also
	 * the input for the entry id record. Each property is stored under the header record's tag,
	 * not the converted property's tag.
	 */
	MessageInfo(PstMessageHeader header, NodeId parentNodeId, byte[] parseInfoKey)
	{
		Preconditions.requireNonNull(header, StringDecoder.decode(new byte[]{}));
		this.parentNodeId = parentNodeId;
		NodeId tempNodeID0as = new NodeId(header.getId());
		nodeId = tempNodeID0as;
		entryId = MapiPropertyUtils.buildRecord(tempNodeID0as, parseInfoKey);

		//Add the header properties, skipping those that cannot be converted
		for (PropertyRecord headerTag : header)
		{
			// A record with null data is skipped before any conversion is tried.
			if (headerTag.getData() == null)
			{
				continue;
			}

			// A RuntimeException from converting, normalizing or adding this one record is caught
			// and the record is dropped, so a damaged record leaves a partial summary instead of
			// failing the whole construction.
			try
			{
				MapiProperty prop = headerTag.toMapiProperty();
				normalizeProperty(prop);
				properties.add(headerTag.getTag(), prop);
			}
			catch (RuntimeException e)
			{
			}
		}
	}

	/**
	 * Reads the enumerator to its end. Unlike the header constructor, conversion errors propagate
	 * to the caller here, and each property is keyed by the converted property's own tag. Null
	 * entries are skipped.
	 */
	MessageInfo(IGenericEnumerator<PropertyRecord> enumerator, NodeId msgNode, NodeId parentNode, byte[] parseInfoKey)
	{
		parentNodeId = parentNode;
		nodeId = msgNode;
		entryId = MapiPropertyUtils.buildRecord(msgNode, parseInfoKey);
		//Add the messageProps tags enumerating through enumerator
		while (enumerator.hasNext())
		{
			PropertyRecord propertyTag = enumerator.next();
			if (propertyTag == null)
			{
				continue;
			}
			MapiProperty mapiProp = propertyTag.toMapiProperty();
			normalizeProperty(mapiProp);
			properties.add(mapiProp.getTag(), mapiProp);
		}
	}

	/**
	 * Passes the subject data through stripHeader with argument 0 for the Unicode tag and 1 for
	 * the 8-bit tag, so getSubject decodes the stored result. Every other tag is left unchanged.
	 */
	private void normalizeProperty(MapiProperty prop)
	{
		// 3604511 is the unicode subject, 3604510 the 8-bit subject
		if (prop.getTag() == 3604511L)
		{
			prop.setData(MapiPropertyUtils.stripHeader(prop.getData(), 0));
		}
		else if (prop.getTag() == 3604510L)
		{
			prop.setData(MapiPropertyUtils.stripHeader(prop.getData(), 1));
		}
	}

	/**
	 * Set only by the two package-private constructors; it stays null when the public constructor
	 * is used.
	 */
	private byte[] entryId;
	/**
	*     Gets the importance of this MessageInfo<br>
	*/
	public final int getImportance()
	{
		// Returns 1 when the importance property is absent. The field and getProperties() refer to
		// the same collection.
		if (properties.containsKey(1507331L))
		{
			return getProperties().get_Item(1507331L).getInt32();
		}
		else
		{
			return 1;
		}
	}

	/**
	*     Gets the Message Class<br>
	*/
	public final String getMessageClass()
	{
		// The Unicode tag wins when both tags are present. The ASCII tag one below it is read only
		// when the Unicode one is missing.
		if (getProperties().containsKey(1703967L))
		{
			return EncodingProvider.getUnicode().getString(getProperties().get_Item(1703967L).getData());
		}

		if (getProperties().containsKey(1703966L))
		{
			return EncodingProvider.getAscii().getString(getProperties().get_Item(1703966L).getData());
		}

		return StringUtils.EMPTY;
	}

	/**
	*     Gets message sensitivity<br>
	*/
	public final int getSensitivity()
	{
		// Returns 0 when the property is absent.
		if (properties.containsKey(3538947L))
		{
			return getProperties().get_Item(3538947L).getInt32();
		}

		return 0;
	}

	/**
	*     Gets the pst entry id of this MessageInfo<br>
	*/
	public final byte[] getEntryId()
	{
		// Returns the internal array itself, so changing its contents changes this instance's
		// entry id.
		return entryId;
	}

	/**
	*     Gets the string representation of entry id<br>
	*/
	public final String getEntryIdString()
	{
		// Only an instance built with the public constructor reaches this empty result.
		if (entryId == null)
		{
			return StringUtils.EMPTY;
		}

		return ContentHelper.bytesToString(entryId);
	}

	/**
	*     Gets the subject of MessageInfo<br>
	*/
	public final String getSubject()
	{
		// Reads data that the constructors already passed through normalizeProperty.
		if (getProperties().containsKey(3604511L))
		{
			return EncodingProvider.getUnicode().getString(getProperties().get_Item(3604511L).getData());
		}

		if (getProperties().containsKey(3604510L))
		{
			return EncodingProvider.getAscii().getString(getProperties().get_Item(3604510L).getData());
		}

		return StringUtils.EMPTY;
	}

	/**
	*     Gets the sender name or Display name<br>
	*/
	public final String getSenderRepresentativeName()
	{
		if (getProperties().containsKey(4325407L))
		{
			return EncodingProvider.getUnicode().getString(getProperties().get_Item(4325407L).getData());
		}

		if (getProperties().containsKey(4325406L))
		{
			return EncodingProvider.getAscii().getString(getProperties().get_Item(4325406L).getData());
		}

		return StringUtils.EMPTY;
	}

	/**
	*     Gets the CC list<br>
	*/
	public final String getDisplayCC()
	{
		if (getProperties().containsKey(235077663L))
		{
			return EncodingProvider.getUnicode().getString(getProperties().get_Item(235077663L).getData());
		}

		if (getProperties().containsKey(235077662L))
		{
			return EncodingProvider.getAscii().getString(getProperties().get_Item(235077662L).getData());
		}

		return StringUtils.EMPTY;
	}

	/**
	*     Gets the display name of to recipient<br>
	*/
	public final String getDisplayTo()
	{
		if (getProperties().containsKey(235143199L))
		{
			return EncodingProvider.getUnicode().getString(getProperties().get_Item(235143199L).getData());
		}

		if (getProperties().containsKey(235143198L))
		{
			return EncodingProvider.getAscii().getString(getProperties().get_Item(235143198L).getData());
		}

		return StringUtils.EMPTY;
	}

	/**
	 * The single store behind every getter and matcher. Only the constructors fill it, but the
	 * public getter lets callers change it afterwards.
	 */
	private final MapiPropertyCollection properties = new MapiPropertyCollection();
	/**
	*     Gets the message properties collection<br>
	*/
	public final MapiPropertyCollection getProperties()
	{
		return properties;
	}

	private NodeId parentNodeId;
	final NodeId getParentNodeId()
	{
		return parentNodeId;
	}

	private NodeId nodeId;
	final NodeId getNodeId()
	{
		return nodeId;
	}

	/**
	 * Set from outside through setCachedText. The getter maps null to an empty string so the text
	 * matchers never receive null.
	 */
	private String cachedText;
	final String getCachedText()
	{
		String tempStr = cachedText;
		if (tempStr == null)
		{
			tempStr = "";
		}
		return tempStr;
	}

	final void setCachedText(String value)
	{
		cachedText = value;
	}

	/**
	 * Returns false for a null node or null attributes. An operator attribute takes precedence
	 * over a restriction attribute. An operator key whose index is neither 0 nor 1, including an
	 * unknown key, falls through to false. For example, index 0 with children A and B is true only
	 * when both match.
	 */
	final boolean matches(OlmPropertyNode restriction)
	{
		if (restriction == null || restriction.getAttributes() == null)
		{
			return false;
		}

		if (restriction.getAttributes().getNamedItem(FilterTags.OPERATOR) != null)
		{
			String restrKey = restriction.getAttributes().getNamedItem(FilterTags.OPERATOR).getValue();
			switch (restrictionKeys.indexOf(restrKey))
			{
				case 0:
					return matchesAll(restriction);
				case 1:
					return matchesAny(restriction);
			}
		}
		else if (restriction.getAttributes().getNamedItem(FilterTags.RESTRICTION) != null)
		{
			return matchesContent(restriction);
		}

		return false;
	}

	/**
	 * Stops at the first child that matches. A node with no children gives false.
	 */
	private boolean matchesAny(OlmPropertyNode restriction)
	{
		for (OlmPropertyNode curNode : (Iterable<OlmPropertyNode>)restriction.getChildNodes())
		{
			if (matches(curNode))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Stops at the first child that fails. A node with no children gives true.
	 */
	private boolean matchesAll(OlmPropertyNode restriction)
	{
		for (OlmPropertyNode curNode : (Iterable<OlmPropertyNode>)restriction.getChildNodes())
		{
			if (!matches(curNode))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * The restriction, condition and value attributes are all required: getRestrictionString
	 * throws ArgumentNullException when one is missing, so a missing value attribute throws
	 * instead of returning false. Case sensitivity applies unless the attribute parses to true. An
	 * empty key or condition returns false.
	 */
	private boolean matchesContent(OlmPropertyNode curNode)
	{
		if (curNode.getAttributes() == null)
		{
			return false;
		}

		boolean caseInsensitive = false;

		String restrKey = getRestrictionString(curNode, FilterTags.RESTRICTION);
		String conditionStr = getRestrictionString(curNode, FilterTags.CONDITION);
		String compareStr = getRestrictionString(curNode, FilterTags.VALUE);

		if (curNode.getAttributes().getNamedItem(FilterTags.CASE_INSENSITIVE) != null)
		{
			caseInsensitive = BoolParser.parse(curNode.getAttributes().getNamedItem(FilterTags.CASE_INSENSITIVE).getValue());
		}

		if (StringUtils.isNullOrEmpty(restrKey) || StringUtils.isNullOrEmpty(conditionStr))
		{
			return false;
		}

		// Index 2 ORs five fields in this order: subject, cached text, sender name, To, CC.
		// Evaluation stops at the first field that matches.
		switch (restrictionKeys.indexOf(restrKey))
		{
			case 2:
				return MapiPropertyUtils.matchFolderString(getSubject(), conditionStr, compareStr, caseInsensitive) || MapiPropertyUtils.matchFolderString(getCachedText(), conditionStr, compareStr, caseInsensitive) || MapiPropertyUtils.matchFolderString(getSenderRepresentativeName(), conditionStr, compareStr, caseInsensitive) || MapiPropertyUtils.matchFolderString(getDisplayTo(), conditionStr, compareStr, caseInsensitive) || MapiPropertyUtils.matchFolderString(getDisplayCC(), conditionStr, compareStr, caseInsensitive);
			case 3:
				return MapiPropertyUtils.matchFolderString(getSubject(), conditionStr, compareStr, caseInsensitive);
			case 4:
				return MapiPropertyUtils.matchFolderString(getCachedText(), conditionStr, compareStr, caseInsensitive);
			case 5:
				return MapiPropertyUtils.matchFolderString(getDisplayTo(), conditionStr, compareStr, caseInsensitive);
			case 6:
				return MapiPropertyUtils.matchFolderString(getDisplayCC(), conditionStr, compareStr, caseInsensitive);
			case 7:
				return MapiPropertyUtils.matchFolderString(getSenderRepresentativeName(), conditionStr, compareStr, caseInsensitive);
			case 8:
				return MapiPropertyUtils.matchFolderString(getMessageClass(), conditionStr, compareStr, caseInsensitive);
			case 9:
				return matchesText(conditionStr, compareStr, caseInsensitive);
			case 10:
				return matchesSize(conditionStr, compareStr);
			case 11:
				return matchesImportance(conditionStr, compareStr);
			case 12:
				return matchesDate(conditionStr, compareStr);
			case 13:
				// Index 13 compares the text from PropertyTextReader case-sensitively whatever the
				// attribute says. A null result gives false.
				String subject = PropertyTextReader.read(getProperties());
				if (subject == null)
				{
					return false;
				}
				return MapiPropertyUtils.matchFolderString(subject, conditionStr, compareStr, false);
			case 14:
				// Indices 14 to 23 each test a single bit of the same flags property: 1, 16, 8, 2,
				// 32, 64, 128, 256, 512 and 1024 in turn.
				return matchesFlag(1L, conditionStr, compareStr);
			case 15:
				return matchesFlag(16L, conditionStr, compareStr);
			case 16:
				return matchesFlag(8L, conditionStr, compareStr);
			case 17:
				return matchesFlag(2L, conditionStr, compareStr);
			case 18:
				return matchesFlag(32L, conditionStr, compareStr);
			case 19:
				return matchesFlag(64L, conditionStr, compareStr);
			case 20:
				return matchesFlag(128L, conditionStr, compareStr);
			case 21:
				return matchesFlag(256L, conditionStr, compareStr);
			case 22:
				return matchesFlag(512L, conditionStr, compareStr);
			case 23:
				return matchesFlag(1024L, conditionStr, compareStr);
			// Any other index, including -1 for a key not in the map, throws
			// NotSupportedException.
			default:
				throw new NotSupportedException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{restrKey}));

		}
	}

	/**
	 * Throws instead of returning null, so callers can use the result without a null check.
	 */
	private static String getRestrictionString(OlmPropertyNode curNode, String nodeName)
	{
		if (curNode.getAttributes() == null || curNode.getAttributes().getNamedItem(nodeName) == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		return curNode.getAttributes().getNamedItem(nodeName).getValue();
	}

	/**
	 * Returns false when the date property is absent. The compare string is parsed with the
	 * invariant culture.
	 */
	private boolean matchesDate(String conditionStr, String compareStr)
	{
		if (!properties.containsKey(3735616L))
		{
			return false;
		}

		DateTime time1 = properties.get_Item(3735616L).getDateTime().Clone();
		DateTime time2 = DateTime.parse(compareStr, InvariantCulture.getInstance()).Clone();

		// 1 when the compared value carries a time part
		int hasTime = compareStr.length() > 12 ? 1 : 0;
		// The time flag depends only on length: a 10-character value gives 0 and a 16-character
		// value gives 1.
		return MapiPropertyUtils.compareDate(time1.Clone(), conditionStr, time2.Clone(), hasTime);
	}

	/**
	 * The one-element array lets tryParse write back its result. Its return value is ignored, so
	 * only the written value counts. A size that is zero or negative on either side gives false;
	 * for example, the compare value "0" never matches.
	 */
	private boolean matchesSize(String conditionStr, String compareStr)
	{
		// Checking size of message
		if (!properties.containsKey(235405315L))
		{
			return false;
		}

		long msgSize = properties.get_Item(235405315L).getLong();
		long compareSize = 0;

		long[] compareSizeTemp = {compareSize};
		com.aspose.email.internal.util.LongParser.tryParse(compareStr, compareSizeTemp);
		compareSize = compareSizeTemp[0];

		if (msgSize <= 0 || compareSize <= 0)
		{
			return false;
		}

		return MapiPropertyUtils.compareLong(msgSize, conditionStr, compareSize);
	}

	/**
	 * Both the stored and the compared importance must lie in 0..2. For example, comparing against
	 * "3" gives false under any condition, while "2" against a stored 1 goes to compareLong.
	 */
	private boolean matchesImportance(String conditionStr, String compareStr)
	{
		if (!properties.containsKey(1507331L))
		{
			return false;
		}

		int importance = properties.get_Item(1507331L).getInt32();
		long compareImportance = 0;

		long[] compareImportanceTemp = {compareImportance};
		com.aspose.email.internal.util.LongParser.tryParse(compareStr, compareImportanceTemp);
		compareImportance = compareImportanceTemp[0];

		if ((importance < 0) || (importance > 2) || (compareImportance < 0) || (compareImportance > 2))
		{
			return false;
		}

		return MapiPropertyUtils.compareLong(importance, conditionStr, compareImportance);
	}

	/**
	 * Prefers the first body tag, then the tag one below it, and returns false when neither is
	 * present. The body and the compare value get the same trimming, so they are compared on equal
	 * terms.
	 */
	private boolean matchesText(String conditionStr, String compareStr, boolean caseInsensitive)
	{

		String fullBody;
		if (properties.containsKey(271908895L))
		{
			fullBody = properties.get_Item(271908895L).getString();
		}
		else if (properties.containsKey(271908894L))
		{
			fullBody = properties.get_Item(271908894L).getString();
		}
		else
		{
			return false;
		}

		//Trim the body before comparing
		fullBody = StringUtils.trimEnd(StringUtils.trimStart(fullBody, new char[]{}), new char[]{});

		//Trim the compared value as well
		compareStr = StringUtils.trimEnd(StringUtils.trimStart(compareStr, new char[]{}), new char[]{});
		return MapiPropertyUtils.matchFolderString(fullBody, conditionStr, compareStr, caseInsensitive);
	}

	/**
	 * Returns false when the flags property is missing or negative. Otherwise the single bit and
	 * the compare string go to matchFlags.
	 */
	private boolean matchesFlag(long flag, String conditionStr, String compareStr)
	{

		if (properties.containsKey(235339779L))
		{
			long msgFlag = properties.get_Item(235339779L).getLong();
			if (msgFlag >= 0)
			{
				return MapiPropertyUtils.matchFlags(msgFlag, conditionStr, flag, compareStr);
			}
		}
		return false;
	}

	/**
	 * Position in this map decides behaviour: matches treats indices 0 and 1 as operators, and
	 * matchesContent maps indices 2 to 23 to fields. Inserting or reordering entries changes which
	 * branch every later key selects.
	 */
	private static final EnumIndexMap restrictionKeys = new EnumIndexMap(StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "", "", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
