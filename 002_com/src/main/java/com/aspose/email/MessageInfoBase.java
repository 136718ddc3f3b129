/*
 * Exposes message metadata backed entirely by a MapiPropertyCollection. Each getter reads one
 * known property and falls back to an empty string, an empty collection, -1, null or the minimum
 * date. Each package-private setter overwrites the existing property or adds a new one. Recipient
 * lines are stored as one display string and parsed into address collections on each read. The
 * timestamp comes from submit time, then delivery time, then a header date parsed lazily from the
 * transport headers and cached.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;

import java.io.Closeable;
import java.util.Date;

/**
*     Base class containing metadata about MapiMessage and MailMessage objects.<br>
*/
public abstract class MessageInfoBase implements IDisposable, Closeable
{
	/**
	 * This collection is separate from the property store. parseHeaders neither reads nor fills
	 * it.
	 */
	private final HeaderCollection headers = new HeaderCollection();
	public final HeaderCollection getHeaders()
	{
		return headers;
	}

	/**
	*     Gets message's subject as string.<br>
	*/
	public final String getSubject()
	{
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.TAG_SUBJECT);
		return prop != null ? prop.getString() : "";
	}

	/**
	 * Every setter in this class follows this pattern: an existing property is overwritten in
	 * place, and otherwise a new one is added.
	 */
	final void setSubject(String value)
	{
		MapiProperty tempMapiProp0 = getProperties().get_Item(KnownPropertyList.TAG_SUBJECT);
		if (tempMapiProp0 != null)
		{
			tempMapiProp0.setString(value);
		}
		else
		{
			MapiProperty tempMapiProp1 = new MapiProperty(KnownPropertyList.TAG_SUBJECT, value);
			getProperties().add(tempMapiProp1);
		}
	}

	/**
	*     Gets message's Id as string.<br>
	*/
	public final String getMessageId()
	{
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.INTERNET_MESSAGE_ID);
		return prop != null ? prop.getString() : "";
	}

	final void setMessageId(String value)
	{
		MapiProperty tempMapiProp2 = getProperties().get_Item(KnownPropertyList.INTERNET_MESSAGE_ID);
		if (tempMapiProp2 != null)
		{
			tempMapiProp2.setString(value);
		}
		else
		{
			MapiProperty tempMapiProp3 = new MapiProperty(KnownPropertyList.INTERNET_MESSAGE_ID, value);
			getProperties().add(tempMapiProp3);
		}
	}

	/**
	*     Gets list of recipients on TO Line<br>
	*/
	public MailAddressCollection getTo()
	{
		// A missing, null or whitespace-only display string gives an empty collection. A
		// RuntimeException from parsing is swallowed, so malformed text also gives an empty
		// collection instead of throwing.
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.DISPLAY_TO);
		String name = prop != null ? prop.getString() : "";

		MailAddressCollection recipients = new MailAddressCollection();
		try
		{
			String tempString4 = name;
			if (tempString4 == null)
			{
				tempString4 = "";
			}
			if (StringUtils.trim(tempString4).length() != 0)
			{
				recipients = MailAddressCollection.to_MailAddressCollection(name);
			}
		}
		catch (RuntimeException e)
		{
		}

		return recipients;
	}

	/**
	 * A null collection is stored as an empty string. Otherwise the collection's toString form is
	 * stored, which getTo parses back on read.
	 */
	final void setTo(MailAddressCollection value)
	{
		String collStr = StringUtils.EMPTY;
		if (value != null)
		{
			collStr = value.toString();
		}

		MapiProperty tempMapiProp5 = getProperties().get_Item(KnownPropertyList.DISPLAY_TO);
		if (tempMapiProp5 != null)
		{
			tempMapiProp5.setString(collStr);
		}
		else
		{
			MapiProperty tempMapiProp6 = new MapiProperty(KnownPropertyList.DISPLAY_TO, collStr);
			getProperties().add(tempMapiProp6);
		}
	}

	/**
	*     Gets list of recipients on CC Line<br>
	*/
	public MailAddressCollection getCC()
	{
		// Follows the same parse-or-empty rules as getTo, using the CC display property.
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.DISPLAY_CC);
		String name = prop != null ? prop.getString() : "";

		MailAddressCollection recipients = new MailAddressCollection();
		try
		{
			String tempString7 = name;
			if (tempString7 == null)
			{
				tempString7 = "";
			}
			if (StringUtils.trim(tempString7).length() != 0)
			{
				recipients = MailAddressCollection.to_MailAddressCollection(name);
			}
		}
		catch (RuntimeException e)
		{
		}

		return recipients;
	}

	final void setCC(MailAddressCollection value)
	{
		String collStr = StringUtils.EMPTY;
		if (value != null)
		{
			collStr = value.toString();
		}

		MapiProperty tempMapiProp8 = getProperties().get_Item(KnownPropertyList.DISPLAY_CC);
		if (tempMapiProp8 != null)
		{
			tempMapiProp8.setString(collStr);
		}
		else
		{
			MapiProperty tempMapiProp9 = new MapiProperty(KnownPropertyList.DISPLAY_CC, collStr);
			getProperties().add(tempMapiProp9);
		}
	}

	/**
	*     Gets list of recipients on BCC Line<br>
	*/
	public MailAddressCollection getBcc()
	{
		// Follows the same parse-or-empty rules as getTo, using the BCC display property.
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.DISPLAY_BCC);
		String name = prop != null ? prop.getString() : "";

		MailAddressCollection recipients = new MailAddressCollection();
		try
		{
			String tempString10 = name;
			if (tempString10 == null)
			{
				tempString10 = "";
			}
			if (StringUtils.trim(tempString10).length() != 0)
			{
				recipients = MailAddressCollection.to_MailAddressCollection(name);
			}
		}
		catch (RuntimeException e)
		{
		}

		return recipients;
	}

	final void setBcc(MailAddressCollection value)
	{
		String collStr = StringUtils.EMPTY;
		if (value != null)
		{
			collStr = value.toString();
		}

		MapiProperty tempMapiProp11 = getProperties().get_Item(KnownPropertyList.DISPLAY_BCC);
		if (tempMapiProp11 != null)
		{
			tempMapiProp11.setString(collStr);
		}
		else
		{
			MapiProperty tempMapiProp12 = new MapiProperty(KnownPropertyList.DISPLAY_BCC, collStr);
			getProperties().add(tempMapiProp12);
		}
	}

	/**
	*     Gets the list of reply-to recipient addresses of the Email message.<br>
	*/
	public final MailAddressCollection getReplyTo()
	{
		// Follows the same parse-or-empty rules as getTo, using the reply recipient names
		// property.
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.REPLY_RECIPIENT_NAMES);
		String name = prop != null ? prop.getString() : "";

		MailAddressCollection recipients = new MailAddressCollection();
		try
		{
			String tempString13 = name;
			if (tempString13 == null)
			{
				tempString13 = "";
			}
			if (StringUtils.trim(tempString13).length() != 0)
			{
				recipients = MailAddressCollection.to_MailAddressCollection(name);
			}
		}
		catch (RuntimeException e)
		{
		}

		return recipients;
	}

	final void setReplyTo(MailAddressCollection value)
	{
		String collStr = StringUtils.EMPTY;
		if (value != null)
		{
			collStr = value.toString();
		}

		MapiProperty tempMapiProp14 = getProperties().get_Item(KnownPropertyList.REPLY_RECIPIENT_NAMES);
		if (tempMapiProp14 != null)
		{
			tempMapiProp14.setString(collStr);
		}
		else
		{
			MapiProperty tempMapiProp15 = new MapiProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES, collStr);
			getProperties().add(tempMapiProp15);
		}
	}

	/**
	 * Held only in this field, not in the property store, so loadFromMailMessage and getProperties
	 * do not see it.
	 */
	private MailAddress from;
	/**
	*     Gets the address of sender of message.<br>
	*/
	public final MailAddress getFrom()
	{
		// Falls back to the sender built from the properties when no from address has been set.
		MailAddress tempStr = from;
		if (tempStr == null)
		{
			tempStr = getSender();
		}
		return tempStr;
	}

	/**
	 * Writes the sender properties only when neither sender property exists yet; an existing
	 * sender is kept. With a null value, setSender(null) writes empty strings to both.
	 */
	final void setFrom(MailAddress value)
	{
		from = value;
		if (getSender() == null)
		{
			setSender(from);
		}
	}

	/**
	*     Gets address of sender of message<br>
	*/
	public final MailAddress getSender()
	{
		// Returns null only when both properties are missing. When just one is missing, that part
		// becomes an empty string.
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.SENDER_EMAIL_ADDRESS);
		MapiProperty nameProp = getProperties().get_Item(KnownPropertyList.SENDER_NAME);

		if (prop == null && nameProp == null)
		{
			return null;
		}
		String address = prop != null ? prop.getString() : "";
		String displayName = nameProp != null ? nameProp.getString() : "";

		return new MailAddress(address, displayName, false);

	}

	/**
	 * Writes the address and the display name as two separate properties. A null value sets both
	 * to empty strings.
	 */
	final void setSender(MailAddress value)
	{
		String address = value != null ? value.getAddress() : "";

		MapiProperty tempMapiProp16 = getProperties().get_Item(KnownPropertyList.SENDER_EMAIL_ADDRESS);
		if (tempMapiProp16 != null)
		{
			tempMapiProp16.setString(address);
		}
		else
		{
			MapiProperty tempMapiProp17 = new MapiProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, address);
			getProperties().add(tempMapiProp17);
		}

		String displayName = value != null ? value.getDisplayName() : "";

		MapiProperty tempMapiProp18 = getProperties().get_Item(KnownPropertyList.SENDER_NAME);
		if (tempMapiProp18 != null)
		{
			tempMapiProp18.setString(displayName);
		}
		else
		{
			MapiProperty tempMapiProp19 = new MapiProperty(KnownPropertyList.SENDER_NAME, displayName);
			getProperties().add(tempMapiProp19);
		}
	}

	/**
	*     Returns the URI's used to unsubscribe from an electronic mail distribution list.<br>
	*/
	public final String getListUnsubscribe()
	{
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.LIST_UNSUBSCRIBE);
		return prop != null ? prop.getString() : "";
	}

	final void setListUnsubscribe(String value)
	{
		MapiProperty tempMapiProp20 = getProperties().get_Item(KnownPropertyList.LIST_UNSUBSCRIBE);
		if (tempMapiProp20 != null)
		{
			tempMapiProp20.setString(value);
		}
		else
		{
			MapiProperty tempMapiProp21 = new MapiProperty(KnownPropertyList.LIST_UNSUBSCRIBE, value);
			getProperties().add(tempMapiProp21);
		}
	}

	/**
	*     Gets the size of the Email Message.<br>
	*/
	public final long getSize()
	{
		// Returns -1 when the size property is absent.
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.MESSAGE_SIZE);
		return prop != null ? prop.getInt32() : -1;
	}

	final void setSize(long value)
	{
		MapiProperty tempMapiProp22 = getProperties().get_Item(KnownPropertyList.MESSAGE_SIZE);
		if (tempMapiProp22 != null)
		{
			tempMapiProp22.setValue(value);
		}
		else
		{
			MapiProperty tempMapiProp23 = new MapiProperty(KnownPropertyList.MESSAGE_SIZE, value);
			getProperties().add(tempMapiProp23);
		}
	}

	/**
	*     Gets the timestamp date of Email Message.<br>
	*/
	public Date getDate()
	{
		// Converts whatever getTimestamp gives, including the minimum date when no source has one.
		return DateTime.toJava(getTimestamp());
	}

	/**
	 * Checks in order: submit time, delivery time, then the header date. In each branch a kind-1
	 * value is converted to local time and any other kind is returned unchanged.
	 */
	DateTime getTimestamp()
	{
		MapiProperty tempMapiProp24 = getProperties().get_Item(KnownPropertyList.CLIENT_SUBMIT_TIME);
		MapiProperty deliveryProp = getProperties().get_Item(KnownPropertyList.MESSAGE_DELIVERY_TIME);
		if (tempMapiProp24 != null)
		{
			DateTime date = tempMapiProp24.getDateTime();
			// kind 1 is UTC
			if (date.getKind() == 1L)
			{
				return date.toLocalTime();
			}
			else
			{
				return date;
			}
		}
		else if (deliveryProp != null)
		{
			DateTime date = deliveryProp.getDateTime();
			if (date.getKind() == 1L)
			{
				return date.toLocalTime();
			}
			else
			{
				return date;
			}
		}
		else
		{
			//Try to get date from headers as last resort
			HeaderCollection headers = parseHeaders();
			if (headers != null)
			{
				// Looks up the header named at index 9 of HeaderTokenTable. Its first value is
				// used only when it casts to DateSpanValue and has a non-null date.
				DateSpanValue value = CastHelper.tryCast(headers.getFirstValue(HeaderTokenTable.getNameByIndex(9)), DateSpanValue.class);
				if (value != null && value.getDateTime() != null)
				{
					DateTime dateObj = value.getDateTime();
					if (dateObj.getKind() == 1L)
					{
						return dateObj.toLocalTime();
					}
					else
					{
						return dateObj;
					}
				}
			}

			// Returned when no source has a date.
			return DateTime.MinValue.Clone();
		}
	}

	/**
	 * Caches the parsed transport headers. Once set, the cache is not recomputed even if the
	 * properties change later. When the headers property exists but is blank, the cache stays
	 * null, so each call retries and returns null; getTimestamp handles that case.
	 */
	private HeaderCollection parsedHeaders;
	private HeaderCollection parseHeaders()
	{
		if (parsedHeaders != null)
		{
			return parsedHeaders;
		}

		MapiProperty headersProp = getProperties().get_Item(KnownPropertyList.TRANSPORT_MESSAGE_HEADERS);
		if (headersProp != null)
		{
			String headerStr = headersProp.getString();
			if (headerStr == null || StringUtils.trimChars(headerStr, new char[]{}).length() == 0)
			{
				//Header text is empty; nothing to parse
			}
			else
			{
				// Uses ASCII when the text passes isSafeHeaderText and UTF-8 otherwise, so
				// non-ASCII header text can still be turned into bytes for the parser.
				EncodingProvider enc = MailAddressParser.isSafeHeaderText(headerStr,true) ? EncodingProvider.getAscii() : EncodingProvider.getUtf8();

				MemoryStream stream = new MemoryStream(enc.getBytes(headerStr));
				try
				{
					ContentDefaults cdfaults = new ContentDefaults(stream);

					MultipartEntity nodes = cdfaults.parse();
					parsedHeaders = nodes != null ? nodes.getHeaders() : new HeaderCollection();
				}
				finally
				{
					// Runs in finally, so the stream is disposed even when parsing throws.
					if (stream != null)
					{
						stream.dispose();
					}
				}
			}
		}
		else
		{
			parsedHeaders = new HeaderCollection();
		}

		return parsedHeaders;
	}

	/**
	 * Writes the same value to both the submit and delivery times. getTimestamp then returns it
	 * through its first branch, converted to local time when its kind is 1.
	 */
	final void setTimestamp(DateTime value)
	{
		MapiProperty tempMapiProp25 = getProperties().get_Item(KnownPropertyList.CLIENT_SUBMIT_TIME);
		if (tempMapiProp25 != null)
		{
			DateTime tempDateTime26 = value.Clone();
			tempMapiProp25.setValue(tempDateTime26);
		}
		else
		{
			DateTime tempDateTime27 = value.Clone();
			MapiProperty tempMapiProp28 = new MapiProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, tempDateTime27);
			getProperties().add(tempMapiProp28);
		}

		MapiProperty tempMapiProp29 = getProperties().get_Item(KnownPropertyList.MESSAGE_DELIVERY_TIME);
		if (tempMapiProp29 != null)
		{
			DateTime tempDateTime30 = value.Clone();
			tempMapiProp29.setValue(tempDateTime30);
		}
		else
		{
			DateTime tempDateTime31 = value.Clone();
			MapiProperty tempMapiProp32 = new MapiProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, tempDateTime31);
			getProperties().add(tempMapiProp32);
		}
	}

	/**
	*     Gets all properties of Email message<br>
	*/
	private final MapiPropertyCollection properties;
	/**
	 * Not final. Every getter and setter here goes through this method, so an override changes
	 * their source, while loadFromMailMessage works on the field directly.
	 */
	public MapiPropertyCollection getProperties()
	{
		return properties;
	}

	public MessageInfoBase()
	{
		properties = new MapiPropertyCollection();
	}

	///<summary>
	/// Initializes a new instance.
	///</summary>
	///<param name = "props">All the message properties.</param>
	MessageInfoBase(MapiPropertyCollection props)
	{
		// The given collection is used as the store, so changes made through this instance show up
		// in the caller's collection.
		properties = props;
	}

	/**
	 * Clears the store, then copies the converted message's regular properties followed by its
	 * named properties. The from field and the parsed header cache are not reset.
	 */
	final void loadFromMailMessage(MailMessage mail)
	{
		MapiMessage tempMail = com.aspose.email.MapiMessage.fromMailMessage(mail);
		properties.clear();
		for (KeyValuePair<Long, MapiProperty> prop : tempMail.getProperties())
		{
			properties.add(prop.getKey(), prop.getValue());
		}
		for (KeyValuePair<Long, MapiProperty> prop : tempMail.getNamedProperties())
		{
			properties.add(prop.getKey(), prop.getValue());
		}
	}

	//No resources to release
	@Override
	public void dispose()
	{
	}

	/**
	 * Routes through dispose, so a subclass that overrides dispose covers close as well.
	 */
	@Override
	public void close()
	{
		dispose();
	}

	/**
	*     Returns the message subject as string.<br>
	*/
	@Override
	public String toString()
	{
		// Gives an empty string when the message has no subject property.
		return getSubject();
	}
}
