package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 
	<p>Represents a contact.</p>
*/
public class Contact implements IPreferredTextEncodingProvider
{
	/**
	 Display name
	*/
	private String displayName;
	/**
	 Prefix or Salutation
	*/
	private String prefix;
	/**
	 First name
	*/
	private String givenName;
	/**
	 Middle name
	*/
	private String middleName;
	/**
	 Last name
	*/
	private String surname;
	/**
	 Suffix
	*/
	private String suffix;
	/**
	 Nick Name
	*/
	private String nickname;
	/**
	 Notes for contact
	*/
	private String notes;
	/**
	 Contact notes format
	*/
	private int notesFormat = 0;
	/**
	 Company name
	*/
	private String companyName;
	/**
	 Department name
	*/
	private String departmentName;
	/**
	 Photo for contact
	*/
	private ContactPhoto photo;
	/**
	 Hobbies for contact
	*/
	private String hobbies;
	/**
	 Language of contact
	*/
	private String language;
	/**
	 Job Title of contact
	*/
	private String jobTitle;
	/**
	 Contact's profession
	*/
	private String profession;
	/**
	 Office location
	*/
	private String officeLocation;

    private EncodingProvider textEncodingSettings;

	/**
	 Contact's Initials
	*/
	private String initials;
	/**
	 File as text
	*/
	private String fileAs;
	/**
	 Contact file as mapping
	*/
	private long fileAsMapping = 0xFFFFFFFFL;
	/**
	 Contact Account
	*/
	private String account;
	/**
	 Organizational ID number
	*/
	private String organizationalIdNumber;
	/**
	 Customer ID
	*/
	private String customerId;
	/**
	 Government ID number
	*/
	private String governmentIdNumber;
	/**
	 ID of contact
	*/
	private final ObjectIdentifier objectIdentifier = new ObjectIdentifier();
	/**
	 Gender of contact
	*/
	private int gender = 0;
	/**
	 Location of contact
	*/
	private String location;
	/**
	 Computer network name
	*/
	private String computerNetworkName;
	/**
	 FreeBusy location
	*/
	private String freeBusyLocation;
	/**
	 EMail addresses for contact
	*/
	private final EmailAddressList emailAddresses = new EmailAddressList();
	/**
	 Phone numbers for contact
	*/
	private final PhoneNumberList phoneNumbers = new PhoneNumberList();
	/**
	 Physical Addresses for contact
	*/
	private final PostalAddressList physicalAddresses = new PostalAddressList();
	/**
	 URLs for contact
	*/
	private final UrlList urls = new UrlList();
	/**
	 Events for contact
	*/
	private final EventList events = new EventList();
	/**
	 Instant Messengers for contact
	*/
	private final InstantMessengerList instantMessengers = new InstantMessengerList();
	/**
	 Persons associated with contact
	*/
	private final AssociatedPersonsList associatedPersons = new AssociatedPersonsList();
	/**
	 Attachments to contact
	*/
	private final AttachmentCollection attachments = new AttachmentCollection();

	private final Dictionary<PropertyDescriptor, Object> customProperties = new Dictionary<PropertyDescriptor, Object>();

	/**
	 Id of contact
	*/
	public final ObjectIdentifier getId()
	{
		return objectIdentifier;
	}

	/**
	 Gender of contact.
	*/
	public final int getGender()
	{
		return this.gender;
	}
	public final void setGender(int value)
	{
		this.gender = value;
	}

	/**
	 Location of contact.
	*/
	public final String getLocation()
	{
		return this.location;
	}
	public final void setLocation(String value)
	{
		this.location = value;
	}

	/**
	 Location of contact's office.
	*/
	public final String getOfficeLocation()
	{
		return officeLocation;
	}
	public final void setOfficeLocation(String value)
	{
		officeLocation = value;
	}

	/**
	 FreeBusy location of contact.
	*/
	public final String getFreeBusyLocation()
	{
		return freeBusyLocation;
	}
	public final void setFreeBusyLocation(String value)
	{
		freeBusyLocation = value;
	}

	/**
	 Computer network name of contact.
	*/
	public final String getComputerNetworkName()
	{
		return computerNetworkName;
	}
	public final void setComputerNetworkName(String value)
	{
		computerNetworkName = value;
	}

	@Override
	public final Charset getPreferredTextEncoding()
	{
		return EncodingProvider.toCharset(getTextEncodingSettings());
	}

	EncodingProvider getTextEncodingSettings()
	{
		EncodingProvider settings = textEncodingSettings;

		if (settings == null)
		{
			settings = EncodingProvider.getDefault();
		}
		return settings;
	}

	@Override
	public final void setPreferredTextEncoding(Charset value)
	{
		setTextEncodingSettings(EncodingProvider.fromCharset(value));
	}

	void setTextEncodingSettings(EncodingProvider encodingSettings)
	{
		textEncodingSettings = encodingSettings;
	}

	/**
	 Initials of the contact
	*/
	public final String getInitials()
	{
		return this.initials;
	}
	public final void setInitials(String value)
	{
		this.initials = value;
	}

	/**
	 Display name of the contact
	*/
	public final String getDisplayName()
	{
		return this.displayName;
	}
	public final void setDisplayName(String value)
	{
		this.displayName = value;
	}

	/**
	 salutation, i.e Mr., Dr., etc
	*/
	public final String getPrefix()
	{
		return this.prefix;
	}
	public final void setPrefix(String value)
	{
		this.prefix = value;
	}

	/**
	 First name of contact
	*/
	public final String getGivenName()
	{
		return this.givenName;
	}
	public final void setGivenName(String value)
	{
		this.givenName = value;
	}

	/**
	 Middle name of contact
	*/
	public final String getMiddleName()
	{
		return this.middleName;
	}
	public final void setMiddleName(String value)
	{
		this.middleName = value;
	}

	/**
	 Surname of contact
	*/
	public final String getSurname()
	{
		return this.surname;
	}
	public final void setSurname(String value)
	{
		this.surname = value;
	}

	/**
	 Suffix of contact
	*/
	public final String getSuffix()
	{
		return this.suffix;
	}
	public final void setSuffix(String value)
	{
		this.suffix = value;
	}

	/**
	 Notes about contact
	*/
	public final String getNotes()
	{
		return this.notes;
	}
	public final void setNotes(String value)
	{
		this.notes = value;
	}

	/**
	 Notes Format of contact
	*/
	public final int getNotesFormat()
	{
		return this.notesFormat;
	}
	public final void setNotesFormat(int value)
	{
		this.notesFormat = value;
	}

	/**
	 Nick Name of the contact
	*/
	public final String getNickname()
	{
		return this.nickname;
	}
	public final void setNickname(String value)
	{
		this.nickname = value;
	}

	/**
	 Photo of the contact
	*/
	public final ContactPhoto getPhoto()
	{
		return photo;
	}
	public final void setPhoto(ContactPhoto value)
	{
		photo = value;
	}

	/**
	 Company name of the contact
	*/
	public final String getCompanyName()
	{
		return companyName;
	}
	public final void setCompanyName(String value)
	{
		companyName = value;
	}

	/**
	 Profession of the contact
	*/
	public final String getProfession()
	{
		return this.profession;
	}
	public final void setProfession(String value)
	{
		this.profession = value;
	}

	/**
	 Job Title of the contact
	*/
	public final String getJobTitle()
	{
		return jobTitle;
	}
	public final void setJobTitle(String value)
	{
		jobTitle = value;
	}

	/**
	 Department Name of the contact
	*/
	public final String getDepartmentName()
	{
		return departmentName;
	}
	public final void setDepartmentName(String value)
	{
		departmentName = value;
	}

	/**
	 File As text of the contact
	*/
	public final String getFileAs()
	{
		return this.fileAs;
	}
	public final void setFileAs(String value)
	{
		this.fileAs = value;
	}

	/**
	 File as mapping of the contact.
	*/
	public final long getFileAsMapping()
	{
		return fileAsMapping;
	}
	public final void setFileAsMapping(long value)
	{
		fileAsMapping = value;
	}

	/**
	 Account of contact
	*/
	public final String getAccount()
	{
		return account;
	}
	public final void setAccount(String value)
	{
		account = value;
	}

	/**
	 Organizational ID number
	*/
	public final String getOrganizationalIdNumber()
	{
		return organizationalIdNumber;
	}
	public final void setOrganizationalIdNumber(String value)
	{
		organizationalIdNumber = value;
	}

	/**
	 Customer ID string
	*/
	public final String getCustomerId()
	{
		return customerId;
	}
	public final void setCustomerId(String value)
	{
		customerId = value;
	}

	/**
	 Government ID number
	*/
	public final String getGovernmentIdNumber()
	{
		return governmentIdNumber;
	}
	public final void setGovernmentIdNumber(String value)
	{
		governmentIdNumber = value;
	}

	/**
	 Hobbies of contact
	*/
	public final String getHobbies()
	{
		return this.hobbies;
	}
	public final void setHobbies(String value)
	{
		this.hobbies = value;
	}

	/**
	 Language of contact
	*/
	public final String getLanguage()
	{
		return this.language;
	}
	public final void setLanguage(String value)
	{
		this.language = value;
	}

	/**
	 Emails of contact
	*/
	public final EmailAddressList getEmailAddresses()
	{
		return emailAddresses;
	}

	/**
	 Addresses of contact
	*/
	public final PostalAddressList getPhysicalAddresses()
	{
		return physicalAddresses;
	}

	/**
	 Phone numbers of contact
	*/
	public final PhoneNumberList getPhoneNumbers()
	{
		return phoneNumbers;
	}

	/**
	 URLs of contact
	*/
	public final UrlList getUrls()
	{
		return urls;
	}

	/**
	 Events of contact
	*/
	public final EventList getEvents()
	{
		return events;
	}

	/**
	 Instant messengers of contact
	*/
	public final InstantMessengerList getInstantMessengers()
	{
		return instantMessengers;
	}

	/**
	 Associated contacts/persons
	*/
	public final AssociatedPersonsList getAssociatedPersons()
	{
		return associatedPersons;
	}

	/**
	 Attachments to contact
	*/
	public final AttachmentCollection getAttachments()
	{
		return attachments;
	}

	final Dictionary<PropertyDescriptor, Object> getCustomProperties()
	{
		return customProperties;
	}

	/**
	 Converts a contact to a MapiContact.
	 @param contact Contact instance to be converted
	 @return Returns MapiContact converted instance, or null if contact is null
	*/
	public static MapiContact to_MapiContact(Contact contact)
	{
		if (contact == null)
		{
			return null;
		}

		return new ContactReader(contact).toMapi();
	}
	/**
	 Converts a MapiContact to a contact.
	 @param contact MapiContact instance to be converted
	 @return Returns Contact converted instance, or null if contact is null
	*/
	public static Contact to_Contact(MapiContact contact)
	{
		if (contact == null)
		{
			return null;
		}

		return new ContactReader(contact).toContact();
	}

	/**
	 Saves the contact to the stream in vCard format.
	 @param stream The stream to save to.
	*/
	public final void save(OutputStream stream)
	{
		ActionRunner.run(new StreamAction(stream)
	{
	@Override
	public void invoke(Stream s)
	{
		Contact.this.writeVCard(s);
	}	});
	}
	
	void writeVCard(Stream stream)
	{
		writeTo(stream, VCardSaveOptions.getDefault());
	}


	/**
	 Saves the contact on the disk in vCard format.
	 @param filePath The file path to save the contact.
	*/
	public final void save(String filePath)
	{
		save(filePath, VCardSaveOptions.getDefault());
	}

	/**
	 Saves the contact on the disk in specified format.
	 @param filePath The file path to save to.
	 @param saveOptions Save options. Use VCardSaveOptions for using VCard format
	 and MapiContactSaveOptions to use MapiContact format.
	*/
	public final void save(String filePath, ContactSaveOptions saveOptions)
	{
		if (StringUtils.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
		}
		if (saveOptions == null)
		{
			throw new ArgumentNullException(zblv.a(new byte[]{}));
		}

		// create mode, write access
		FileStream stream = new FileStream(filePath, 2, 2);
		
		try
		{
            writeTo(stream, saveOptions);

            if (LicenseManager.isValidated())
            {
                Metered.reportConsumption(stream);
            }
		}
		finally
		{
            if (stream != null)
            {
                stream.dispose();
            }
		}
	}

	/**
	 Saves the contact on the disk in specified format.
	 @param filePath The file path to save to.
	 @param saveFormat Save format.
	*/
	public final void save(String filePath, int saveFormat)
	{
		ContactSaveOptions options = null;
		
		switch(saveFormat)
		{
			case 0:
				options = VCardSaveOptions.getDefault();
				break;
			case 1:
				options = WebDavContactSaveOptions.getDefault();
				break;
			case 2:
				options = MapiContactSaveOptions.getDefault();
				break;
			default:
				throw new NotSupportedException(zblv.a(new byte[]{}));
		}
		
		save(filePath, options);
	}

	/**
	 Saves the contact in given format to the stream.
	 @param stream The stream to save to.
	 @param saveFormat Save format.
	*/
	public final void save(OutputStream stream, int saveFormat)
	{
		ActionRunner.run(new StreamAction(stream)
	{
	@Override
	public void invoke(Stream s)
	{
		Contact.this.writeWithFormat(s, saveFormat);
	}	});
	}

	void writeWithFormat(Stream stream, int format)
	{
		ContactSaveOptions options = null;
		
		switch (format)
		{
			case 0:
				options = VCardSaveOptions.getDefault();
				break;

			case 1:
				options = WebDavContactSaveOptions.getDefault();
				break;

			case 2:
				options = MapiContactSaveOptions.getDefault();
				break;
			default:
				throw new NotSupportedException(zblv.a(new byte[]{}));
		}
		
		writeTo(stream, options);
	}

	/**
	 Saves the contact to the stream in specified format.
	 @param stream The stream to save to.
	 @param saveOptions Save options. Use VCardSaveOptions for using VCard format
	 and MapiContactSaveOptions to use MapiContact format.
	*/
	public final void save(OutputStream stream, ContactSaveOptions saveOptions)
	{
		ActionRunner.run(new StreamAction(stream)
	{
	@Override
	public void invoke(Stream s)
	{
		Contact.this.writeTo(s, saveOptions);
	}	});
	}

	void writeTo(Stream stream, ContactSaveOptions options)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(zblv.a(new byte[]{}));
		}
		if (options == null)
		{
			throw new ArgumentNullException(zblv.a(new byte[]{}));
		}
		if (!stream.canWrite())
		{
			throw new NotSupportedException(zblv.a(new byte[]{}));
		}
		
		// 0 = vCard, 1 = WebDav, 2 = Msg
		switch (options.getSaveFormat())
		{
			case 0 :
				VCardSaveOptions vCardSaveOptions = CastHelper.tryCast(options, VCardSaveOptions.class);
				if (vCardSaveOptions == null)
				{
					throw new ArgumentException(zblv.a(new byte[]{}));
				}

				if (!com.aspose.email.system.Enum.isDefined(CastHelper.typeOf(VCardVersion.class), CastHelper.box(vCardSaveOptions.getVersion())))
				{
					throw new NotSupportedException(zblv.a(new byte[]{}));
				}
				
				VCardIO.save(stream, new ContactReader(this).toVCard(), vCardSaveOptions);
				break;
				
			case 1:
				byte[] data = ((MemoryStream)(new ContactReader(this)).toWebDavStream()).toArray();
				stream.write(data, 0, data.length);
				break;
			case 2 :
				(new ContactReader(this)).toMapi().toMapiMessage().saveMsgToStream(stream);
				break;
			default:
				throw new NotSupportedException(zblv.a(new byte[]{}));
		}
	}

	/**
	 Loads the contact from a vCard file.
	 @param filePath The source file path.
	 @return Contact instance.
	*/
	public static Contact load(String filePath)
	{
		// open mode, read access
		FileStream stream = new FileStream(filePath, 3, 1);
		
		try
		{
			Contact contact = loadFromStream(stream);
			
			if (LicenseManager.isValidated())
			{
				Metered.reportConsumption(stream);
			}
			
			return contact;
		}
		finally
		{
            if (stream != null)
            {
                stream.dispose();
            }
		}
	}

	/**
	 Loads the contact from file in specified format.
	 @param filePath The source file path.
	 @param format Load format.
	 @return Contact instance.
	*/
	public static Contact load(String filePath, int format)
	{
		// open mode, read access
		FileStream stream = new FileStream(filePath, 3, 1);
		
		try
		{
			Contact contact = loadFromStreamWithFormat(stream, format);
			
			if (LicenseManager.isValidated())
			{
				Metered.reportConsumption(stream);
			}
			
			return contact;
		}
		finally
		{
            if (stream != null)
            {
                stream.dispose();
            }
		}
	}

	/**
	 Loads the contact from stream in vCard format.
	 @param stream The source stream to load from.
	 @return Contact instance.
	*/
	public static Contact load(InputStream stream)
	{
		return Contact.loadFromStream(Stream.fromJava(stream));
	}

	static Contact loadFromStream(Stream stream)
	{
		return loadFromStreamWithFormat(stream, ContactLoadFormat.VCard);
	}

	/**
	 Loads the contact from stream in specified format.
	 @param stream The source stream to load from.
	 @param format Format of the target load document.
	 @return Contact instance.
	*/
	public static Contact load(InputStream stream, int format)
	{
		return loadFromStreamWithFormat(Stream.fromJava(stream), format);
	}
	
	static Contact loadFromStreamWithFormat(Stream stream, int format)
	{
		switch (format)
		{
			case ContactLoadFormat.VCard:
				return new ContactReader(stream).toContact();
				
			case ContactLoadFormat.WebDav:
				return (new ContactReader(stream)).toContact();
				
			case ContactLoadFormat.Msg:
				MapiMessage msg = MapiMessage.loadFromStreamDefault(stream);
				MapiContact mapiContact = new MapiContact(msg);
				return new ContactReader(mapiContact).toContact();
			default:
				throw new NotSupportedException(zblv.a(new byte[]{}));
		}
	}
	
	/**
	 Returns contact's display name.
	 
	 @return System.String
	*/
	@Override
	public String toString()
	{
		return getDisplayName();
	}

}
