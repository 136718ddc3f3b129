package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
	Contains Other properties of a :class:`MapiContact`.
*/
public final class MapiContactOtherPropertySet
{
	/**
		Initializes new instance of the :class:`MapiContactOtherPropertySet` class.
	*/
	public MapiContactOtherPropertySet()
	{
	}
	
	MapiContactOtherPropertySet(MapiMessage msg)
	{
		Preconditions.requireNonNull(msg, zblv.a(new byte[]{}));
		setPrivate(readBooleanProperty(34054, msg));
		setJournal(readBooleanProperty(32805, msg));
		setReminderTimeValue(readDateTimeProperty(34050, msg).Clone());
		setReminderTopic(msg.tryGetPropertyString(msg.getNamedPropertyTag(34096)));
		setUserField1(msg.tryGetPropertyString(msg.getNamedPropertyTag(32847)));
		setUserField2(msg.tryGetPropertyString(msg.getNamedPropertyTag(32848)));
		setUserField3(msg.tryGetPropertyString(msg.getNamedPropertyTag(32849)));
		setUserField4(msg.tryGetPropertyString(msg.getNamedPropertyTag(32850)));
	}

	MapiContactOtherPropertySet(VCardPropertyList properties)
	{
		for (VCardProperty prop : properties.getAllByName(zblv.a(new byte[]{})))
		{
			if (prop.getParameters().size()> 0 && zblv.a(new byte[]{}).equals(prop.getParameters().get_Item(0)))
			{
				setUserField1(prop.getDecodedValue());
			}
			else if (prop.getParameters().size()> 0 && zblv.a(new byte[]{}).equals(prop.getParameters().get_Item(0)))
			{
				setUserField2(prop.getDecodedValue());
			}
			else if (prop.getParameters().size()> 0 && zblv.a(new byte[]{}).equals(prop.getParameters().get_Item(0)))
			{
				setUserField3(prop.getDecodedValue());
			}
			else if (prop.getParameters().size()> 0 && zblv.a(new byte[]{}).equals(prop.getParameters().get_Item(0)))
			{
				setUserField4(prop.getDecodedValue());
			}
		}
	}

	/**
		True if the contact information is private.
	*/
	public final boolean getPrivate()
	{
		return privateFlag;
	}
	public final void setPrivate(boolean value)
	{
		privateFlag = value;
	}
	private boolean privateFlag;

	/**
		True if the item is visible to Microsoft Outlook as a Journal Item.
		Default is false.
	*/
	public final boolean getJournal()
	{
		return journalFlag;
	}
	public final void setJournal(boolean value)
	{
		journalFlag = value;
	}
	private boolean journalFlag;

	/**
		Gets and sets the reminder time to remind contact.
	*/
	public final Date getReminderTime()
	{
		return DateTime.toJava(reminderTimeValue());
	}

	DateTime reminderTimeValue()
	{
		return reminderTime;
	}
	public final void setReminderTime(Date value)
	{
		setReminderTimeValue(DateTime.fromJava(value));
	}

	void setReminderTimeValue(DateTime value)
	{
		value.CloneTo(reminderTime);
	}
	private DateTime reminderTime = new DateTime();

	/**
		Gets and sets reminder topic of a contact.
	*/
	public final String getReminderTopic()
	{
		return reminderTopic;
	}
	public final void setReminderTopic(String value)
	{
		reminderTopic = value;
	}
	private String reminderTopic;

	/**
		Gets and sets user field 1 of a contact.
	*/
	public final String getUserField1()
	{
		return userField1;
	}
	public final void setUserField1(String value)
	{
		userField1 = value;
	}
	private String userField1;

	/**
		Gets and sets user field 2 of a contact.
	*/
	public final String getUserField2()
	{
		return userField2;
	}
	public final void setUserField2(String value)
	{
		userField2 = value;
	}
	private String userField2;

	/**
		Gets and sets user field 3 of a contact.
	*/
	public final String getUserField3()
	{
		return userField3;
	}
	public final void setUserField3(String value)
	{
		userField3 = value;
	}
	private String userField3;

	/**
		Gets and sets user field 4 of a contact.
	*/
	public final String getUserField4()
	{
		return userField4;
	}
	public final void setUserField4(String value)
	{
		userField4 = value;
	}
	private String userField4;

	final void writeToMessage(MapiMessage message)
	{
		Preconditions.requireNonNull(message, zblv.a(new byte[]{}));

		int fieldType = message.isStoreUnicodeOk() ? 31 : 30;

		EncodingProvider encoder = message.getEncodingProvider();

		if (this.getPrivate()== true)
		{
			message.setNamedProperty(11, BitConverter.getBytesInt64(0x0001L), 34054L, KnownPropertySets.COMMON.getGuid());
		}
		if (this.getJournal()== true)
		{
			message.setNamedProperty(11, BitConverter.getBytesInt64(0x0001L), 32805L, KnownPropertySets.ADDRESS.getGuid());
		}
		if (DateTime.op_Inequality(this.reminderTimeValue(), DateTime.MinValue))
		{
			message.setNamedProperty(64, MapiProperty.createDateTimeProperty(0x0001L, this.reminderTimeValue().Clone()).getData(), 34050L, KnownPropertySets.COMMON.getGuid());
		}
		if (!StringUtils.isNullOrEmpty(this.getReminderTopic()))
		{
			message.setNamedProperty(fieldType, encoder.getBytes(this.getReminderTopic()), 34096L, KnownPropertySets.COMMON.getGuid());
		}
		if (!StringUtils.isNullOrEmpty(this.getUserField1()))
		{
			message.setNamedProperty(fieldType, encoder.getBytes(this.getUserField1()), 32847L, KnownPropertySets.ADDRESS.getGuid());
		}
		if (!StringUtils.isNullOrEmpty(this.getUserField2()))
		{
			message.setNamedProperty(fieldType, encoder.getBytes(this.getUserField2()), 32848L, KnownPropertySets.ADDRESS.getGuid());
		}
		if (!StringUtils.isNullOrEmpty(this.getUserField3()))
		{
			message.setNamedProperty(fieldType, encoder.getBytes(this.getUserField3()), 32849L, KnownPropertySets.ADDRESS.getGuid());
		}
		if (!StringUtils.isNullOrEmpty(this.getUserField4()))
		{
			message.setNamedProperty(fieldType, encoder.getBytes(this.getUserField4()), 32850L, KnownPropertySets.ADDRESS.getGuid());
		}
	}

	final void writeToContact(VCardPropertyList contact)
	{
		if (!StringUtils.isNullOrEmpty(getUserField1()))
		{
			VCardProperty item = new VCardProperty();
			item.setName(zblv.a(new byte[]{}));
			item.setTypeParameters(zblv.a(new byte[]{}));
			item.setDecodedValue(getUserField1());
			contact.addItem(item);
		}
		if (!StringUtils.isNullOrEmpty(getUserField2()))
		{
			VCardProperty item = new VCardProperty();
			item.setName(zblv.a(new byte[]{}));
			item.setTypeParameters(zblv.a(new byte[]{}));
			item.setDecodedValue(getUserField2());
			contact.addItem(item);
		}
		if (!StringUtils.isNullOrEmpty(getUserField3()))
		{
			VCardProperty item = new VCardProperty();
			item.setName(zblv.a(new byte[]{}));
			item.setTypeParameters(zblv.a(new byte[]{}));
			item.setDecodedValue(getUserField3());
			contact.addItem(item);
		}
		if (!StringUtils.isNullOrEmpty(getUserField4()))
		{
			VCardProperty item = new VCardProperty();
			item.setName(zblv.a(new byte[]{}));
			item.setTypeParameters(zblv.a(new byte[]{}));
			item.setDecodedValue(getUserField4());
			contact.addItem(item);
		}
	}

	/** 
	 Helper function to read the value of a boolean property. Will return "False" if the property is not set.
	 
	 :param ptag: named property id of the property to read
	 
	 :param msg: Message from which to read the property
	 
	*/
	private boolean readBooleanProperty(int ptag, MapiMessage msg)
	{
		boolean result = false;
		long proptag = msg.getNamedPropertyTag(ptag);
		if (proptag > 1L)
		{
			MapiProperty prop = msg.getProperties().get_Item(proptag);
			if (prop != null)
			{
				result = prop.getBoolean();
			}
		}
		return result;
	}

	/** 
	 Helper function to read the value of a date property. Will return MinValue if the property is not set.
	 
	 :param ptag: named property id of the property to read
	 
	 :param msg: Message from which to read the property
	 
	*/
	private DateTime readDateTimeProperty(int ptag, MapiMessage msg)
	{
		DateTime result = DateTime.MinValue.Clone();
		long proptag = msg.getNamedPropertyTag(ptag);
		if (proptag > 1L)
		{
			DateTime[] times = {result};
			msg.tryGetDateTime(proptag, times);
			times[0].CloneTo(result);
		}
		return result;
	}
}
