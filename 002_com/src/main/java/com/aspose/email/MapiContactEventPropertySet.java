/*
 * Holds a contact's birthday and wedding anniversary as DateTime values and moves them between a
 * MAPI message, a MAPI property collection, a vCard property list and java.util.Date. Each
 * constructor fills the two fields from one source. writeToContact and writeToMessage copy the
 * fields back out and skip any date that counts as unset. Setters and constructors clone values
 * into the fields, which are never reassigned after construction.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;

import java.util.Date;

public final class MapiContactEventPropertySet
{
	/**
	 * Never reassigned: every write clones a value into this object, and a field that is never
	 * written stays a default DateTime.
	 */
	private DateTime birthday = new DateTime();
	private DateTime weddingAnniversary = new DateTime();

	/**
		Initializes a new instance of the :class:`MapiContactEventPropertySet` class.
	*/
	public MapiContactEventPropertySet()
	{
	}
	
	MapiContactEventPropertySet(MapiMessage msg)
	{
		// A null message fails here, before either date is read.
		Preconditions.requireNonNull(msg, zblv.a(new byte[]{}));
		// Each reader falls back first to a named property and then to MinValue, so both fields
		// always receive a value.
		setBirthdayValue(readBirthday(msg));
		setWeddingAnniversaryValue(readWeddingAnniversary(msg));
	}

	public MapiContactEventPropertySet(MapiPropertyCollection properties)
	{
		// An absent tag leaves its field at the default DateTime.
		if (properties.containsKey(0x3A420040L))
		{
			properties.get_Item(0x3A420040L).getDateTimeValue().CloneTo(birthday);
		}
		if (properties.containsKey(0x3A410040L))
		{
			properties.get_Item(0x3A410040L).getDateTimeValue().CloneTo(weddingAnniversary);
		}
	}

	MapiContactEventPropertySet(VCardPropertyList properties)
	{
		if (properties.contains(zblv.a(new byte[]{})))
		{
			// The parse result comes back through slot 0 of this array, which starts as the field
			// and is then cloned back into it.
			DateTime[] times = {this.birthday};
			properties.getByName(zblv.a(new byte[]{})).tryParseDate(times);
			times[0].CloneTo(this.birthday);
		}

		// the anniversary may come from several properties; the last one found wins
		String anniv = StringUtils.EMPTY;
		if (properties.contains(zblv.a(new byte[]{})))
		{
			anniv = properties.getByName(zblv.a(new byte[]{})).getDecodedValue();
		}
		if (properties.contains(zblv.a(new byte[]{})))
		{
			anniv = properties.getByName(zblv.a(new byte[]{})).getDecodedValue();
		}
		if (properties.contains(zblv.a(new byte[]{})))
		{
			anniv = properties.getByName(zblv.a(new byte[]{})).getDecodedValue();
		}
		if (properties.contains(zblv.a(new byte[]{})))
		{
			anniv = properties.getByName(zblv.a(new byte[]{})).getDecodedValue();
		}
		// If none of the properties gave a value, the anniversary keeps its default.
		if (!StringUtils.isNullOrEmpty(anniv))
		{
			DateTime[] times = {this.weddingAnniversary};
			// The general parse is tried first. Only if it fails is slot 0 reset to the field and
			// a single fixed format tried, and the outcome of that second parse is not checked.
			boolean failed = !DateTime.tryParse(anniv, times);
			times[0].CloneTo(this.weddingAnniversary);
			if (failed)
			{
				times[0] = this.weddingAnniversary;
				DateTime.tryParseExact(anniv, zblv.a(new byte[]{}), null, 0, times);
				times[0].CloneTo(this.weddingAnniversary);
			}
		}
	}

	/**
		Gets and sets birthday information of a contact.
	*/
	public final Date getBirthday()
	{
		return JavaDateConverter.toJavaDate(birthdayValue());
	}

	DateTime birthdayValue()
	{
		return birthday;
	}

	public final void setBirthday(Date value)
	{
		setBirthdayValue(DateTime.fromJava(value));
	}

	void setBirthdayValue(DateTime value)
	{
		value.CloneTo(birthday);
	}

	/**
		Gets and sets wedding anniversary information of a contact.
	*/
	public final Date getWeddingAnniversary()
	{
		return JavaDateConverter.toJavaDate(weddingAnniversaryValue());
	}

	DateTime weddingAnniversaryValue()
	{
		return weddingAnniversary;
	}

	public final void setWeddingAnniversary(Date value)
	{
		setWeddingAnniversaryValue(DateTime.fromJava(value));
	}

	void setWeddingAnniversaryValue(DateTime value)
	{
		value.CloneTo(weddingAnniversary);
	}

	final void writeToContact(VCardPropertyList contact)
	{
		// Only a positive tick count is written, so a zero-tick date adds no vCard property.
		if (birthdayValue().getTicks()> 0L)
		{
			VCardProperty item = new VCardProperty();
			item.setName(zblv.a(new byte[]{}));
			item.setDecodedValue(birthdayValue().toString(zblv.a(new byte[]{})));
			contact.addItem(item);
		}

		if (weddingAnniversaryValue().getTicks()> 0L)
		{
			VCardProperty item = new VCardProperty();
			item.setName(zblv.a(new byte[]{}));
			item.setDecodedValue(weddingAnniversaryValue().toString(zblv.a(new byte[]{})));
			contact.addItem(item);
		}
	}

	final void writeToMessage(MapiMessage message)
	{
		// Unlike writeToContact, this test compares against MinValue rather than the tick count.
		if (DateTime.op_Inequality(this.birthday, DateTime.MinValue))
		{
			message.setProperty(MapiProperty.createDateTimeProperty(0x3A420040L, this.birthday.Clone()));
		}

		if (DateTime.op_Inequality(this.weddingAnniversary, DateTime.MinValue))
		{
			message.setProperty(MapiProperty.createDateTimeProperty(0x3A410040L, this.weddingAnniversary.Clone()));
		}
	}

	private DateTime readWeddingAnniversary(MapiMessage msg)
	{
		DateTime result;

		// The known tag wins. Without it, named property 0x80DF is read and converted to universal
		// time, and a null value in either branch gives MinValue.
		if (msg.getProperties().containsKey(KnownPropertyList.WEDDING_ANNIVERSARY.getTag()))
		{
			DateTime value = msg.getDateTime(KnownPropertyList.WEDDING_ANNIVERSARY.getTag());

			result = value != null ? value.Clone() : DateTime.MinValue.Clone();
		}
		else
		{
			DateTime value = msg.getDateTime(msg.getNamedPropertyTag(0x80DF));
			result = value != null ? value.Clone().toUniversalTime() : DateTime.MinValue.Clone();
		}

		return result;
	}

	private DateTime readBirthday(MapiMessage msg)
	{
		DateTime result;

		// Same lookup as readWeddingAnniversary, but with named property 0x80DE as the fallback.
		if (msg.getProperties().containsKey(KnownPropertyList.BIRTHDAY.getTag()))
		{
			DateTime value = msg.getDateTime(KnownPropertyList.BIRTHDAY.getTag());

			result = value != null ? value.Clone() : DateTime.MinValue.Clone();
		}
		else
		{
			DateTime value = msg.getDateTime(msg.getNamedPropertyTag(0x80DE));
			result = value != null ? value.Clone().toUniversalTime() : DateTime.MinValue.Clone();
		}

		return result;
	}
}
