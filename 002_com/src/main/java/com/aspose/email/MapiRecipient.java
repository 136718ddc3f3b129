package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/**
 * MapiRecipient represents a recipient item in MSG file format.
 * 
 */
public class MapiRecipient extends MapiPropertyContainer
{
	/**
	 * {@link MapiRecipient} constructor
	 */
	MapiRecipient()
	{
	}

	/**
	 * {@link MapiRecipient} constructor
	 * 
	 * address Email address of the recipient 
	 * displayName Display name of the recipient
	 * recipientType It represents Mapi Recipient type
	 * index Index of the recipient
	 * encodingType It represents encoding type of the recipient
	 * cp It represents the codepage of the recipient 
	 */
	MapiRecipient(String address, String displayName, int recipientType, int index, int encodingType, int cp)
	{
		this();

		if (StringUtils.isNullOrEmpty(displayName))
		{
			displayName = address;
		}

		this.codePage = cp;

		EncodingProvider enc = EncodingUtils.fromCodePage(cp);
		if (!enc.isAvailable() && enc != EncodingProvider.defaultEncoding())
		{
			enc = EncodingProvider.ansi();
		}

		int unicodeFlag = 0;
		if (encodingType == 1)
		{
			enc = EncodingProvider.unicode();
			unicodeFlag = 1;
		}

		// Populate various required properties
		setAddressProperties(address, StringDecoder.decode(new byte[] {}), displayName, recipientType, index, unicodeFlag, enc);
	}

	/**
	 * {@link MapiRecipient} constructor
	 * 
	 * address Email address of the recipient 
	 * addressType Address type of the recipient
	 * displayName Display name of the recipient
	 * recipientType It represents Mapi Recipient type
	 * index Index of the recipient
	 * encodingType It represents encoding type of the recipient
	 * cp Represents the codepage of the recipient 
	 */
	MapiRecipient(String address, String addressType, String displayName, int recipientType, int index, int encodingType, int cp)
	{
		this();

		this.codePage = cp;

		EncodingProvider enc = EncodingUtils.fromCodePage(cp);
		if (!enc.isAvailable())
		{
			enc = EncodingProvider.ansi();
		}

		int unicodeFlag = 0;
		if (encodingType == 1)
		{
			enc = EncodingProvider.unicode();
			unicodeFlag = 1;
		}

		// Populate various required properties
		setAddressProperties(address, addressType, displayName, recipientType, index, unicodeFlag, enc);
	}

	/**
	 * Gets the display name of the recipient.
	 * @return The display name of this recipient item
	 */
	final public String getDisplayName()
	{
		return tryGetPropertyString((long)0x3001001e);
	}

	/**
	 * sets the display name of the recipient.
	 * @param value The display name of this recipient item
	 */
	final public void setDisplayName(String value)
	{
		if (value == null)
			value = StringUtils.EMPTY;

		if (StringUtils.isEqual(value, StringUtils.EMPTY))
			value = getEmailAddress();

		// If we have an owner, apply property change across the entire message
		if (owner != null)
		{
			setProperty((owner.isStoreUnicodeOk())
				? new MapiProperty((long)0x3001001F, EncodingProvider.unicode().encode(value))
				: new MapiProperty((long)0x3001001E, EncodingProvider.ansi().encode(value)));
			owner.setRecipientNames(getRecipientType());
		}
		else
		{
			if (getProperties().containsKey((long)0x3001001F))
				setProperty(new MapiProperty((long)0x3001001F, EncodingProvider.unicode().encode(value)));
			else if (getProperties().containsKey((long)0x3001001E))
				setProperty(new MapiProperty((long)0x3001001E, EncodingProvider.ansi().encode(value)));
		}
	}

	/**
	 * Gets the address type of this recipient. 
	 * @return The address type of this recipient item
	 */
	final public String getAddressType()
	{
		String addressType = tryGetPropertyString((long)0x3002001e);

		if (("".equals(addressType)) && !StringUtils.isNullOrEmpty(tryGetPropertyString((long)0x39FE001e)))
			addressType = StringDecoder.decode(new byte[] {});

		return addressType;
	}

	/**
	 * Gets the email address of this recipient.
	 * @return The email address of this recipient item
	 */
	final public String getEmailAddress()
	{
		if (("".equals(tryGetPropertyString((long)0x3002001e))))
		{
			String emailAddress = tryGetPropertyString((long)0x39FE001e);
			if (!StringUtils.isNullOrEmpty(emailAddress))
				return emailAddress;
		}

		return tryGetPropertyString((long)0x3003001e);
	}

	/**
	 * Sets the email address for this recipient.
	 * @param value the email address of the recipient
	 */
	final public void setEmailAddress(String value)
	{
		if (StringUtils.isNullOrEmpty(value))
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

		if (!AddressUtils.isValidAddress(value))
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

		// Construct the search key from the address
		byte[] rawData = EncodingProvider.ansi().encode(StringUtils.format("", new Object[] {StringUtils.quote(value)}));

		this.setProperty(new MapiProperty((long)0x300B0102, rawData));

		byte[] SMTPEmailAddress = AddressUtils.encodeAddress(value, null, StringDecoder.decode(new byte[] {}));
		this.setProperty(new MapiProperty((long)0x0FFF0102, SMTPEmailAddress));

		// If we have an owner, apply property change across the entire message
		if (owner != null)
		{
			MapiProperty prop = null;
			MapiProperty addrprop = null;
			
			// default is UNICODE
			if (owner.isStoreUnicodeOk())
			{
				prop = new MapiProperty((long)0x3003001F, EncodingProvider.unicode().encode(value));
				addrprop = new MapiProperty((long)0x39FE001F, EncodingProvider.unicode().encode(value));
				
			}
			else
			{
				prop = new MapiProperty((long)0x3003001E, EncodingProvider.ansi().encode(value));
				addrprop = new MapiProperty((long)0x39FE001E, EncodingProvider.ansi().encode(value));
			}
			
			this.setProperty(prop);
			this.setProperty(addrprop);
		}
		else
		{
			// either UNICODE or not -- but not both!
			if (getProperties().containsKey((long)0x3003001F) || getProperties().containsKey((long)0x39fe001F))
			{
				this.setProperty(new MapiProperty((long)0x3003001F, EncodingProvider.unicode().encode(value)));
				this.setProperty(new MapiProperty((long)0x39fe001F, EncodingProvider.unicode().encode(value)));
			}
			else if (getProperties().containsKey((long)0x3003001e) || getProperties().containsKey((long)0x39fe001e))
			{
				this.setProperty(new MapiProperty((long)0x3003001E, EncodingProvider.ansi().encode(value)));
				this.setProperty(new MapiProperty((long)0x39fe001E, EncodingProvider.ansi().encode(value)));
			}
		}
	}

	/**
	 * Gets the original email address of this recipient.
	 * @return The original email address of this recipient
	 */
	final public String getOrganizationEmailAddress()
	{
		return tryGetPropertyString((long)0x403E001e);
	}

	/**
	 * 	Gets the recipient type.
	 * @return the recipient type
	 */
	final public int getRecipientType()
	{
		MapiProperty p = (MapiProperty)properties.get_Item((long)0x0C150003);

		if (p == null)
			return -1;
		else
			return (int)p.getLong();
	}

	/**
	 * Represents the recipient class.
	 * @return Recipient's class
	 */
	final public int getRecipientClass()
	{
		MapiProperty p = (MapiProperty)properties.get_Item((long)0x0FFE0003);

		if (p == null)
			return 0;
		else
			return (int)p.getLong();
	}

	/**
	 *  Returns property stream of the recipient.
	 * @return The property stream of the recipient
	 */
	final public MapiPropertyStream getPropertyStream()
	{
		return new MapiRecipientPropertyStream(getProperties());
	}

	/**
	 * <p>Gets the storage objects of the recipient if there are any.</p>
	 *
	 * @return collection of storage objects.
	 */
	final public MapiPropertyCollection getSubStorages()
	{
		return getFilteredProperties();
	}

	/**
	 * Gets the content of the recipient as a property storage.
	 * @return The content of the recipient
	 */
	final public Object getContent()
	{
		PropertyStore propertyStorage = buildContent();
		return propertyStorage;
	}

	/**
	 * Returns the recipient track status.
	 * @return The recipient track status
	 */
	public final int getRecipientTrackStatus()
	{
		int[] tempOut_MapiProperty1 = new int[]{0};
		boolean tempReturn1 = tryGetPropertyInt32((long)0x5FFF0003, tempOut_MapiProperty1);
		int value = tempOut_MapiProperty1[0];
		if (tempReturn1) {
			switch (value)
			{
				case 4:
					return MapiRecipientTrackStatus.Declined;
				case 3:
					return MapiRecipientTrackStatus.Accepted;
				case 2:
					return MapiRecipientTrackStatus.Tentative;
			}
		}
		return MapiRecipientTrackStatus.None;
	}

	/**
	 * Set the recipient track status.
	 * @param value The recipient track status
	 */
	public final void setRecipientTrackStatus(int value)
	{
		long trackStatus = 0;
		switch (value)
		{
			case (int)MapiRecipientTrackStatus.None:
				trackStatus = 0;
				break;
			case (int)MapiRecipientTrackStatus.Accepted:
				trackStatus = 0x00000003;
				break;
			case (int)MapiRecipientTrackStatus.Declined:
				trackStatus = 0x00000004;
				break;
			case (int)MapiRecipientTrackStatus.Tentative:
				trackStatus = 0x00000002;
				break;
		}
		setProperty(MapiProperty.createMapiPropertyFromLong((long)0x5FFF0003, trackStatus));
	}

	final int getPropertyCount()
	{
		return getProperties().getTotalLength();
	}

	private MapiMessageItemBase owner;

	final void setOwner(MapiMessageItemBase value)
	{
		owner = value;
	}

	@Override
	public EntryHandler createMapiNode(String nodeIdeintifier)
	{
		return NodeFactory.getInstance().createFromString(nodeIdeintifier);
	}

	// Creates a recipient from a header field
	static MapiRecipient fromNode(HeaderField field, int encoding, int index, int cp)
	{
		Preconditions.requireNonNull(field, StringDecoder.decode(new byte[] {}));

		NamedValue3 typeValue = field.getParameter(NamedValue3.TYPE_NAME);

		int recipientType = toRecipientType((typeValue != null) ? typeValue.getValue() : StringUtils.EMPTY);
		String displayName = field.getParameter("") != null ? field.getParameter("").getValue() : StringUtils.EMPTY;
		String emailAddress = StringUtils.valueOrDefault(field.getValue(), StringDecoder.decode(new byte[] {}), StringUtils.EMPTY);

		MapiRecipient recipient = new MapiRecipient(emailAddress, displayName, recipientType, index, encoding, cp);

		typeValue = field.getParameter(NamedValue3.TRACK_STATUS_NAME);

		recipient.setRecipientTrackStatus(typeValue != null && !StringUtils.isNullOrEmpty(typeValue.getValue()) ? toTrackStatus(typeValue.getValue()) : MapiRecipientTrackStatus.None);

		return recipient;
	}

	// the track status (0..2) and recipient type (3..5) values of the parameters fromNode reads and toNode writes
	private static final String[] typeNames = new String[] {
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {})
	};

	private static final com.aspose.email.internal.reflect.EnumIndexMap typeNameIndex =
		new com.aspose.email.internal.reflect.EnumIndexMap(typeNames);

	private static int toTrackStatus(String value)
	{
		switch (typeNameIndex.indexOf(value))
		{
		case 0:
			return MapiRecipientTrackStatus.Accepted;
		case 1:
			return MapiRecipientTrackStatus.Declined;
		case 2:
			return MapiRecipientTrackStatus.Tentative;
		default:
			return MapiRecipientTrackStatus.None;
		}
	}

	private static int toRecipientType(String s)
	{
		switch (typeNameIndex.indexOf(s))
		{
			case 3:
				return MapiRecipientType.MAPI_TO;
			case 4:
				return MapiRecipientType.MAPI_CC;
			case 5:
				return MapiRecipientType.MAPI_BCC;
			default:
				return MapiRecipientType.MAPI_TO;
		}
	}

	final HeaderField toNode(boolean isFromTnef)
	{
		String displayTemplate = StringUtils.isNullOrEmpty(getEmailAddress()) ? StringDecoder.decode(new byte[] {}) : StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {getEmailAddress()});
		ParameterList collection =new ParameterList();

		if (!StringUtils.isNullOrEmpty(getDisplayName()))
		{
			collection.add(new CommonNameParameter(getDisplayName()));
		}

		int recipType = 0;
		int[] flagsOut = new int[]{0};

		boolean hasFlags = isFromTnef && tryGetPropertyInt32((long)0x5FFD0003, flagsOut);
		int flags = flagsOut[0];

		if (hasFlags)
		{
			int[] recipTypeOut = new int[]{recipType};
			boolean isFrom = (flags & 0x00000020) == 0 && (flags & 0x00000002) == 2
				|| tryGetPropertyInt32((long)0x0C150003, recipTypeOut) && recipTypeOut[0] == 0;
			recipType = recipTypeOut[0];

			if (isFrom)
			{
				// Return as a mailbox field
				return new OrganizerProperty(collection, displayTemplate);
			}
		}

		if (recipType == MapiRecipientType.MAPI_BCC)
		{
			collection.add(new TextValueProperty(StringDecoder.decode(new byte[] {})));
		}

		int[] notifyProof = new int[]{0};
		tryGetPropertyInt32((long)0x5FFF0003, notifyProof);

		// raw track status values as stored in the property
		switch (notifyProof[0])
		{
			case 2:
				collection.add(new HeaderValue(NamedValue3.TRACK_STATUS_NAME, typeNames[2]));
				break;
			case 3:
				collection.add(new HeaderValue(NamedValue3.TRACK_STATUS_NAME, typeNames[0]));
				break;
			case 4:
				collection.add(new HeaderValue(NamedValue3.TRACK_STATUS_NAME, typeNames[1]));
				break;
		}

		switch (getRecipientType())
		{
			case MapiRecipientType.MAPI_TO:
				collection.add(new HeaderValue(NamedValue3.TYPE_NAME, typeNames[3]));
				break;
			case MapiRecipientType.MAPI_CC:
				collection.add(new HeaderValue(NamedValue3.TYPE_NAME, typeNames[4]));
				break;
			case MapiRecipientType.MAPI_BCC:
				collection.add(new HeaderValue(NamedValue3.TYPE_NAME, typeNames[5]));
				break;
		}

		return new PlainTextValue(collection, displayTemplate);
	}

	/**
	 * Collection of all named properties.
	 */
	public final MapiPropertyCollection getNamedProperties()
	{
		if (owner != null)
		{
			return owner.properties.mapNamedProperties(owner.getNamedPropertyMapping());
		}
		else
		{
			return new MapiPropertyCollection();
		}
	}

	@Override
	boolean resolveNamedProperty(MapiProperty property, MapiNamedProperty[] namedProperty)
	{
		namedProperty[0] = null;
		if (owner != null)
		{
			return owner.resolveNamedProperty(property, namedProperty);
		}
		else
			return false;
	}

	final MapiRecipient copy()
	{
		MapiRecipient retVal = new MapiRecipient();
		getProperties().copyPropertiesTo(retVal.getProperties());
		retVal.codePage = this.codePage;
		return retVal;
	}

	private PropertyStore buildContent()
	{
		PropertyStore storage = new PropertyStore();
		for (MapiProperty property : (IGenericCollection<MapiProperty>) this.getProperties().getValues())
		{
			if (!property.isStreamable())
				continue;

			String streamName = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {Long.valueOf(property.getTag())});
			MemoryStream contentStream = new MemoryStream(property.getData());

			storage.addStream(streamName, contentStream);
		}

		MapiRecipientPropertyStream pstStream = new MapiRecipientPropertyStream(this.getProperties());
		storage.addItem(pstStream.getName(), pstStream.getContent());

		return storage;
	}

	private void setAddressProperties(String address, String addressType, String displayName, int recipientType, int index, int encodingType, EncodingProvider enc)
	{
		String addressStr = address;
		String addressTypeStr = addressType;
		
		if ((StringDecoder.decode(new byte[] {}).equals(addressTypeStr)) && StringUtils.startsWith(addressStr, StringDecoder.decode(new byte[] {}), EncodingUtils.getComparison()) && StringUtils.endsWith(addressStr, ""))
		{
			addressStr = StringUtils.substring(addressStr, 5, addressStr.length() - 6);
			if (StringUtils.isNullOrEmpty(addressTypeStr)) addressTypeStr = StringDecoder.decode(new byte[] {});
		}
		else if (("".equals(addressTypeStr)) && StringUtils.startsWith(addressStr, StringDecoder.decode(new byte[] {}), EncodingUtils.getComparison()) && StringUtils.endsWith(addressStr, ""))
		{
			addressStr = StringUtils.substring(addressStr, 4, addressStr.length() - 5);
			if (StringUtils.isNullOrEmpty(addressTypeStr)) addressTypeStr = "";
		}
		else if (StringDecoder.decode(new byte[] {}).equals(addressTypeStr) && StringUtils.startsWith(addressStr, StringDecoder.decode(new byte[] {}), EncodingUtils.getComparison()) && StringUtils.endsWith(addressStr, ""))
		{
			addressStr = StringUtils.substring(addressStr, 6, addressStr.length() - 7);
			if (StringUtils.isNullOrEmpty(addressTypeStr)) addressTypeStr = StringDecoder.decode(new byte[] {});
		}

		// Populate various required properties
		this.setProperty(MapiProperty.createMapiPropertyFromBytes((long)0x0FF60102, ContentUtils.toLittleEndian4(3 * index + 0x8F000000L)));

		this.setProperty(MapiProperty.createMapiPropertyFromBytes((long)0x0FFF0102, AddressUtils.encodeAddress(addressStr, displayName, addressTypeStr)));

		this.setProperty(MapiProperty.createMapiPropertyFromBytes((long)0x3001001e + encodingType, enc.encode(StringUtils.isNullOrEmpty(displayName) ? addressStr : displayName)));

		this.setProperty(MapiProperty.createMapiPropertyFromBytes((long)0x3002001e + encodingType, enc.encode(addressTypeStr)));

		this.setProperty(MapiProperty.createMapiPropertyFromBytes((long)0x3003001e + encodingType, enc.encode(addressStr)));

		if (displayName==null) displayName = StringUtils.EMPTY;

		this.setProperty(MapiProperty.createMapiPropertyFromBytes((long)0x300B0102, EncodingProvider.ansi().encode(StringUtils.format("", new Object[] {StringUtils.isNullOrEmpty(addressStr) ? StringUtils.quote(displayName) : StringUtils.quote(addressStr), addressTypeStr}))));

		this.setProperty(MapiProperty.createMapiPropertyFromLong((long)0x0C150003, recipientType));

		this.setProperty(MapiProperty.createMapiPropertyFromLong((long)0x30000003, index, 0L));
	}
}
