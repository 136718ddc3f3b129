package com.aspose.email;

import com.aspose.email.internal.core.HashUtils;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/** 
 This entity represents the UserInformation record in the MS Outlook folder-table.
*/
public class MessageStore
{
	private final NodeId sessionSettings = new NodeId(33L);
	private final MapiPropertyCollection properties = new MapiPropertyCollection();
	private final PstStore provider;

	/** 
	 Initializes the store from the records of the provider.
	*/
	MessageStore(PstStore provider)
	{
		Preconditions.requireNonNull(provider, zblv.a(new byte[]{}));
		this.provider = provider;
		IGenericEnumerator iter = this.provider.getRecordEnumerator();
		while (iter.hasNext())
		{
			PropertyRecord record = (PropertyRecord) iter.next();
			if (record == null)
				continue;

			this.getProperties().add(record.getTag(), record.toMapiProperty());
		}
	}
	/** 
	 Gets the display-name of this store as it is shown in MS Outlook.
	*/
	public final String getDisplayName()
	{
		String name;
		if (properties.containsKey(805371935L))
			name = properties.get_Item(805371935L).getString();
		else if (properties.containsKey(805371934L))
			name = properties.get_Item(805371934L).getString();
		else
			name = StringUtils.Empty;

		if (name == null)
			return StringUtils.Empty;

		return name;
	}

	/** 
	 Gets the property collection.
	*/
	public final MapiPropertyCollection getProperties()
	{
		return properties;
	}

	/** 
	 Returns true if this store is password protected.
	*/
	public final boolean isPasswordProtected()
	{
		return getProperties().containsKey(1744764931L) && getProperties().get_Item(1744764931L).getLong() != 0L;
	}

	final byte[] getRecordKey()
	{
		return properties.containsKey(267976962L) ? properties.get_Item(267976962L).getData() : null;
	}

	final byte[] getEntryId()
	{
		return properties.containsKey(903872770L) ? properties.get_Item(903872770L).getData() : null;
	}

	/** 
	 Check if the password is valid or not.
	 
	 @param password Password string that has to be checked.
	 @return returns true if password is valid.
	*/
	public final boolean isPasswordValid(String password)
	{
		return isPasswordProtected() && getProperties().get_Item(1744764931L).getLong() == ((long)(HashUtils.hashBytes(EncodingProvider.getPasswordEncoding().getBytes(password)) & 0xFFFFFFFFL));
	}

	/** 
	 Modifies the display-name of this store.
	 
	 @param newName The new display-name to apply.
	*/
	public final void changeDisplayName(String newName)
	{
		String argumentName = zblv.a(new byte[]{});
		if (StringUtils.isNullOrEmpty(newName))
		{
			throw new ArgumentNullException(zblv.a(new byte[]{}),
				zblv.a(new byte[]{}));
		}

		if (this.getProperties() == null || this.getProperties().size() == 0)
		{
			throw new InvalidOperationException(StringUtils.concat(new String[]{}));
		}

		long tag = provider.getFormat() == 0 ? 805371935L : 805371934L;
		if (!getProperties().containsKey(tag))
		{
			throw new InvalidOperationException(StringUtils.concat(new String[]{}));
		}

		byte[] rawDisplayName = (tag == 805371935L ? EncodingProvider.getDisplayNameEncoding() : EncodingProvider.getDefault()).getBytes(newName);
		setProperty(MapiProperty.createMapiPropertyFromBytes(tag, rawDisplayName));
	}

	/** 
	 Changes the password used to protect this store.
	 
	 @param password The new password or null if no password-protection should be utilized.
	*/
	public final void changePassword(String password)
	{
		long hash = password == null ? 0L : HashUtils.hashBytes(EncodingProvider.getPasswordEncoding().getBytes(password));
		setProperty(new MapiProperty(1744764931L, BitConverter.getBytesInt64(hash & 0xFFFFFFFFL)));
	}

	/** 
	 Add a property information.
	 
	 @param property The MapiProperty element value.
	*/
	public final void setProperty(MapiProperty property)
	{
		Preconditions.requireNonNull(property, zblv.a(new byte[]{}));
		if (this.properties.containsKey(property.getTag()))
		{
			this.properties.get_Item(property.getTag()).updateData(property.getData());
		}
		else
		{
			this.getProperties().add(property.getTag(), property);
		}

		MapiPropertyCollection changeset = new MapiPropertyCollection();
		changeset.add(property.getTag(), property);
		provider.writeFolderProperties(sessionSettings, changeset);
		provider.commit();
	}
}
