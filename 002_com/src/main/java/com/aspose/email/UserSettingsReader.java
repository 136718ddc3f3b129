/*
 * Parses a user-settings element from an XmlReader into fields, then publishes them as
 * integer-keyed settings on a GetUserSettingsResponse. A mode element read in readFrom picks one
 * of three layouts: text plus mixed fields, text plus alt fields, or the two name/value lists. An
 * unknown mode name picks none. readFrom must run before applyTo, which filters the chosen layout
 * by the caller's supported keys and skips null values. getAllKeys lists every key that any layout
 * can produce, taken from a fresh instance.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.BoolParser;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

final class UserSettingsReader
{
	private static final String MIXED_MODE_NAME = StringDecoder.decode(new byte[]{});
	private static final String ALT_MODE_NAME = StringDecoder.decode(new byte[]{});
	private static final String FLAG_MODE_NAME = StringDecoder.decode(new byte[]{});

	// Element names, indexed for the switches in readFrom and readEntries
	private static final EnumIndexMap fieldTable = new EnumIndexMap(
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		"",
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));

	private String clientId;
	private String displayName;
	private String accountName;
	private boolean allowPush;
	private String locale;
	private String tenantId;
	private String prefix;
	private boolean useSsl;
	private String mailboxPath;
	private String emailAddress;
	private String folderName;
	private String region;
	private String signature;
	private String footer;
	private String primaryValue;
	private String secondaryValue;
	private String serverHost;
	private String syncToken;
	private String sessionId;
	private String serverUrl;
	private String nextPage;
	/**
	 * Filled by readEntries in document order. These lists are final and never null, so in mode 2
	 * applyTo writes them under keys 25 and 63 whenever those keys are supported, even when the
	 * lists are empty.
	 */
	private final NameValueList extraEntries = new NameValueList();
	private final NameValueList extraFlags = new NameValueList();
	private String sortField;
	private String sortOrder;
	private String cursor;
	private String syncMarker;
	private String ownerName;
	private String timeZone;
	private String language;
	private String theme;
	private String defaultValue;
	private boolean isEnabled;
	private String batchId;
	private String batchTag;
	/**
	 * Defaults to 0, so a block without a mode element is published with the mode-0 layout; 3
	 * marks an unrecognised mode name.
	 */
	private int mode;

	/**
	 * Text values under keys 32 to 43 and 82, shared by modes 0 and 1; fields that were never read
	 * stay null and are dropped later by applyTo.
	 */
	private Dictionary<Integer, Object> buildTextFields()
	{
		Dictionary<Integer, Object> result = new Dictionary<>();
		result.addItem(35, this.folderName);
		result.addItem(33, this.mailboxPath);
		result.addItem(37, this.sortOrder);
		result.addItem(38, this.sortField);
		result.addItem(36, this.displayName);
		result.addItem(34, this.emailAddress);
		result.addItem(32, this.locale);
		result.addItem(39, this.ownerName);
		result.addItem(40, this.timeZone);
		result.addItem(41, this.language);
		result.addItem(42, this.theme);
		result.addItem(43, this.footer);
		result.addItem(82, this.signature);
		return result;
	}

	/**
	 * Mode-0 values: the text fields reappear here as prefix plus value via joinWithPrefix, next
	 * to the raw prefix under key 6. The key sets of this method, buildTextFields, buildAltFields
	 * and buildFlagSettings are disjoint, so the merges and collectKeys list each key once.
	 */
	private Dictionary<Integer, Object> buildMixedFields()
	{
		Dictionary<Integer, Object> result = new Dictionary<>();
		result.addItem(28, this.serverHost);
		// useSsl is false when its element is absent, and that false is still converted and
		// offered under key 64.
		result.addItem(64, BoolParser.toString(this.useSsl));
		result.addItem(6, this.prefix);
		result.addItem(10, this.joinWithPrefix(this.folderName));
		result.addItem(8, this.joinWithPrefix(this.mailboxPath));
		result.addItem(12, this.joinWithPrefix(this.sortOrder));
		result.addItem(13, this.joinWithPrefix(this.sortField));
		result.addItem(11, this.joinWithPrefix(this.displayName));
		result.addItem(9, this.joinWithPrefix(this.emailAddress));
		result.addItem(7, this.joinWithPrefix(this.locale));
		result.addItem(14, this.joinWithPrefix(this.ownerName));
		result.addItem(15, this.joinWithPrefix(this.timeZone));
		result.addItem(16, this.joinWithPrefix(this.language));
		result.addItem(17, this.joinWithPrefix(this.theme));
		result.addItem(18, this.joinWithPrefix(this.region));
		result.addItem(19, this.joinWithPrefix(this.footer));
		// primaryValue wins whenever it is non-null, even if empty; defaultValue is used only when
		// no primary element was read.
		String val = this.primaryValue != null ? this.primaryValue : this.defaultValue;
		result.addItem(20, val);
		result.addItem(21, this.secondaryValue);
		result.addItem(5, this.tenantId);
		result.addItem(4, this.clientId);
		result.addItem(22, this.syncToken);
		result.addItem(24, this.sessionId);
		result.addItem(26, this.serverUrl);
		result.addItem(27, this.nextPage);
		result.addItem(74, CastHelper.fromBoolean(this.isEnabled));
		return result;
	}

	/**
	 * Mode-1 values: like buildMixedFields, but with keys 44 to 57 for the prefix and the prefixed
	 * fields, plus its own account, push, cursor, marker and batch entries.
	 */
	private Dictionary<Integer, Object> buildAltFields()
	{
		Dictionary<Integer, Object> result = new Dictionary<>();
		result.addItem(48, this.joinWithPrefix(this.displayName));
		result.addItem(46, this.joinWithPrefix(this.mailboxPath));
		result.addItem(50, this.joinWithPrefix(this.sortOrder));
		result.addItem(51, this.joinWithPrefix(this.sortField));
		result.addItem(49, this.joinWithPrefix(this.displayName));
		result.addItem(47, this.joinWithPrefix(this.emailAddress));
		result.addItem(44, this.prefix);
		result.addItem(45, this.joinWithPrefix(this.locale));
		result.addItem(52, this.joinWithPrefix(this.ownerName));
		result.addItem(53, this.joinWithPrefix(this.timeZone));
		result.addItem(54, this.joinWithPrefix(this.language));
		result.addItem(55, this.joinWithPrefix(this.theme));
		result.addItem(56, this.joinWithPrefix(this.region));
		result.addItem(57, this.joinWithPrefix(this.footer));
		String val = this.primaryValue != null ? this.primaryValue : this.defaultValue;
		result.addItem(58, val);
		result.addItem(59, this.secondaryValue);
		result.addItem(29, this.clientId);
		result.addItem(31, this.accountName);
		result.addItem(30, BoolParser.toString(this.allowPush));
		result.addItem(60, this.syncToken);
		result.addItem(62, this.sessionId);
		result.addItem(87, this.cursor);
		result.addItem(94, this.syncMarker);
		result.addItem(86, BoolParser.toString(this.isEnabled));
		result.addItem(95, this.batchId);
		result.addItem(96, this.batchTag);
		return result;
	}

	/**
	 * Mode-0 layout: the text fields followed by buildMixedFields, whose key sets do not overlap.
	 */
	private Dictionary<Integer, Object> buildSettingsV1()
	{
		Dictionary<Integer, Object> result = new Dictionary<>();

		for(KeyValuePair<Integer, Object> pair : this.buildTextFields())
			result.addItem(pair.getKey(), pair.getValue());

		for(KeyValuePair<Integer, Object> pair : this.buildMixedFields())
			result.addItem(pair.getKey(), pair.getValue());

		return result;
	}

	/**
	 * Mode-1 layout: the same merge, but with buildAltFields.
	 */
	private Dictionary<Integer, Object> buildSettingsV2()
	{
		Dictionary<Integer, Object> result = new Dictionary<>();

		for(KeyValuePair<Integer, Object> pair : this.buildTextFields())
			result.addItem(pair.getKey(), pair.getValue());

		for(KeyValuePair<Integer, Object> pair : this.buildAltFields())
			result.addItem(pair.getKey(), pair.getValue());

		return result;
	}

	private Dictionary<Integer, Object> buildFlagSettings()
	{
		Dictionary<Integer, Object> result = new Dictionary<>();
		result.addItem(25, this.extraEntries);
		result.addItem(63, this.extraFlags);
		return result;
	}

	/**
	 * Builds every layout on the current instance only for its keys, giving all keys applyTo could
	 * write in any mode.
	 */
	private List<Integer> collectKeys()
	{
		List<Integer> result = new List<>();
		result.addRange(this.buildTextFields().getKeys());
		result.addRange(this.buildMixedFields().getKeys());
		result.addRange(this.buildAltFields().getKeys());
		result.addRange(this.buildFlagSettings().getKeys());
		return result;
	}

	/**
	 * Rebuilt on each call; the integers are the mode numbers that getSettingsForMode switches on.
	 */
	private Dictionary<String, Integer> getKeyIndexMap()
	{
		Dictionary<String, Integer> map = new Dictionary<>();
		map.addItem(MIXED_MODE_NAME, 0);
		map.addItem(ALT_MODE_NAME, 1);
		map.addItem(FLAG_MODE_NAME, 2);
		return map;
	}

	UserSettingsReader()
	{
	}

	final void readFrom(XmlReader reader)
	{
		Preconditions.requireNonNull(reader, StringDecoder.decode(new byte[]{}));

		// Reading happens before the first test, so the start element the reader is on at the call
		// is never dispatched; the loop ends at the closing userSettingsElement tag.
		do
		{
			reader.read();

			if(reader.getNodeType() == 1)
			{
				switch(UserSettingsReader.fieldTable.indexOf(reader.getLocalName()))
				{
					case 0:
						// The mode name is turned into 0, 1, 2 or 3 at once, so a later mode
						// element replaces an earlier choice.
						this.setMode(this.getKeyIndex(reader.readElementString()));
						break;
					case 1:
						this.accountName = reader.readElementString();
						break;
					case 2:
						this.clientId = reader.readElementString();
						break;
					case 3:
						this.tenantId = reader.readElementString();
						break;
					case 4:
						// Reads the element so the reader moves past it, but keeps no value.
						reader.readElementString();
						break;
					case 5:
						this.serverHost = reader.readElementString();
						break;
					case 6:
						this.serverUrl = reader.readElementString();
						break;
					case 7:
						this.primaryValue = reader.readElementString();
						break;
					case 8:
						this.secondaryValue = reader.readElementString();
						break;
					case 9:
						this.defaultValue = reader.readElementString();
						break;
					case 10:
						reader.readElementString();
						break;
					case 11:
						this.sessionId = reader.readElementString();
						break;
					case 12:
						this.syncToken = reader.readElementString();
						break;
					case 13:
						this.nextPage = reader.readElementString();
						break;
					case 14:
						// The local name is taken while the reader is still on this start element,
						// so readEntries stops at this element's own closing tag.
						this.readEntries(reader, this.extraEntries, reader.getLocalName());
						break;
					case 15:
						this.readEntries(reader, this.extraFlags, reader.getLocalName());
						break;
					case 16:
						this.allowPush = StringUtils.equals(reader.readElementString(), "", (short)5);
						break;
					case 17:
						// useSsl becomes true whenever the element's text is non-empty, and false
						// when it is empty.
						this.useSsl = reader.readElementString().length() > 0;
						break;
					case 18:
						this.prefix = reader.readElementString();
						break;
					case 19:
						this.locale = reader.readElementString();
						break;
					case 20:
						this.mailboxPath = reader.readElementString();
						break;
					case 21:
						this.emailAddress = reader.readElementString();
						break;
					case 22:
						this.folderName = reader.readElementString();
						break;
					case 23:
						this.displayName = reader.readElementString();
						break;
					case 24:
						this.sortOrder = reader.readElementString();
						break;
					case 25:
						this.sortField = reader.readElementString();
						break;
					case 26:
						this.cursor = reader.readElementString();
						break;
					case 27:
						this.syncMarker = reader.readElementString();
						break;
					case 28:
						this.ownerName = reader.readElementString();
						break;
					case 29:
						this.timeZone = reader.readElementString();
						break;
					case 30:
						this.language = reader.readElementString();
						break;
					case 31:
						this.theme = reader.readElementString();
						break;
					case 32:
						this.region = reader.readElementString();
						break;
					case 33:
						this.signature = reader.readElementString();
						break;
					case 34:
						this.footer = reader.readElementString();
						break;
					case 35:
						this.isEnabled = StringUtils.equals(reader.readElementString(), "", (short)5);
						break;
					case 36:
						this.batchId = reader.readElementString();
						break;
					case 37:
						this.batchTag = reader.readElementString();
						break;
					// Unrecognised elements, and index-38 entries met outside a list, are skipped
					// whole.
					default:
						reader.skip();
						break;
				}
			}

		}while(!reader.isEndElement(0, AutodiscoverElements.userSettingsElement));
	}

	// Unknown names give 3, for which no settings are built
	private int getKeyIndex(String key)
	{
		if(!this.getKeyIndexMap().containsKey(key))
			return 3;
		return this.getKeyIndexMap().get_Item(key);
	}

	/**
	 * Collects each index-38 child as a name/value pair, in document order and keeping duplicates,
	 * until the closing tag named endTag; any other child is skipped whole.
	 */
	private static void readEntries(XmlReader reader, NameValueList target, String endTag)
	{
		do
		{
			reader.read();

			if(reader.getNodeType() == 1)
			{
				switch(UserSettingsReader.fieldTable.indexOf(reader.getLocalName()))
				{
					case 38:
						// The attribute must be read before readElementString, which moves the
						// reader past the element and its attributes.
						String entryKey = reader.getAttribute(AutodiscoverElements.keyAttribute);
						String entryValue = reader.readElementString();
						NameValuePair item = new NameValuePair(entryKey, entryValue);
						target.getItems().addItem(item);
						break;
					default:
						reader.skip();
						break;
				}
			}

		}while(!reader.isEndElement(0, endTag));
	}

	/**
	 * Returns prefix plus value only when both are non-empty; for example, "p/" and "inbox" give
	 * "p/inbox". Otherwise it returns null, which applyTo drops, so without a prefix no joined key
	 * is written.
	 */
	private String joinWithPrefix(String value)
	{
		if(StringUtils.isNullOrEmpty(this.prefix) || StringUtils.isNullOrEmpty(value))
			return null;
		return StringUtils.concat(new String[]{this.prefix, value});
	}

	/**
	 * Unlike AccountSettingsReader, only null values are dropped here, so empty strings are still
	 * written. Example: in mode 0 with supported keys 6 and 10, prefix "p/" and folderName null,
	 * key 6 gets "p/" and key 10 is skipped because joinWithPrefix returned null.
	 */
	final void applyTo(List<Integer> supportedKeys, GetUserSettingsResponse response)
	{
		Dictionary<Integer, Object> settings = this.getSettingsForMode();
		if(settings == null)
			return;
		for(KeyValuePair<Integer, Object> pair : settings)
		{
			if(supportedKeys.containsItem(pair.getKey()))
			{
				Object val = pair.getValue();
				if(val != null)
					((IGenericDictionary) response.getSettings()).set_Item(pair.getKey(), val);
			}
		}
	}

	final int getMode()
	{
		return this.mode;
	}

	final void setMode(int value)
	{
		this.mode = value;
	}

	/**
	 * Mode 0 gives text plus mixed fields, 1 gives text plus alt fields, and 2 gives the two
	 * name/value lists; any other value gives null.
	 */
	private Dictionary<Integer, Object> getSettingsForMode()
	{
		switch(this.getMode())
		{
			case 0:
				return this.buildSettingsV1();
			case 1:
				return this.buildSettingsV2();
			case 2:
				return this.buildFlagSettings();
			default:
				return null;
		}
	}

	static List<Integer> getAllKeys()
	{
		// Keys do not depend on field values, so a default instance with nothing read is enough.
		UserSettingsReader dummy = new UserSettingsReader();
		return dummy.collectKeys();
	}
}
