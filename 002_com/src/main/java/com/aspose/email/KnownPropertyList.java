package com.aspose.email;

import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.TypeInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SensitivityChoicesType;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

/**
 * The MAPI properties the library knows by name: tagged properties, and named ones in their property sets.
 * 
 */
public final class KnownPropertyList extends List<PropertyDescriptor>
{
	public static final PidTagPropertyDescriptor ACCOUNT = new PidTagPropertyDescriptor(0x3A00001FL);
	public static final PidTagPropertyDescriptor ADDITIONAL_REN_ENTRY_IDS = new PidTagPropertyDescriptor(0x36D81102L);
	public static final PidTagPropertyDescriptor ASSISTANT = new PidTagPropertyDescriptor(0x3A30001FL);
	public static final PidTagPropertyDescriptor ASSISTANT_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(0x3A2E001FL);
	public static final PidTagPropertyDescriptor ATTACH_CONTENT_ID = new PidTagPropertyDescriptor(0x3712001FL);
	public static final PidTagPropertyDescriptor ATTACH_DATA_BINARY = new PidTagPropertyDescriptor(0x37010102L);
	public static final PidTagPropertyDescriptor ATTACH_EXTENSION = new PidTagPropertyDescriptor(0x3703001FL);
	public static final PidTagPropertyDescriptor ATTACH_FILENAME = new PidTagPropertyDescriptor(0x3704001FL);
	public static final PidTagPropertyDescriptor ATTACH_MIME_TAG = new PidTagPropertyDescriptor(0x370E001FL);
	public static final PidTagPropertyDescriptor ATTACH_SIZE = new PidTagPropertyDescriptor(0x0E200003L);
	public static final PidTagPropertyDescriptor ATTRIBUTE_HIDDEN = new PidTagPropertyDescriptor(0x10F4000BL);
	public static final PidTagPropertyDescriptor BIRTHDAY = new PidTagPropertyDescriptor(0x3A420040L);
	public static final PidTagPropertyDescriptor BODY = new PidTagPropertyDescriptor(0x1000001FL);
	public static final PidTagPropertyDescriptor BODY_HTML = new PidTagPropertyDescriptor(0x1013001FL);
	public static final PidTagPropertyDescriptor BUSINESS_2_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(0x3A1B001FL);
	public static final PidTagPropertyDescriptor BUSINESS_FAX_NUMBER = new PidTagPropertyDescriptor(0x3A24001FL);
	public static final PidTagPropertyDescriptor BUSINESS_HOME_PAGE = new PidTagPropertyDescriptor(0x3A51001FL);
	public static final PidTagPropertyDescriptor BUSINESS_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(0x3A08001FL);
	public static final PidTagPropertyDescriptor CALLBACK_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(0x3A02001FL);
	public static final PidTagPropertyDescriptor CAR_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(0x3A1E001FL);
	public static final PidTagPropertyDescriptor CLIENT_SUBMIT_TIME = new PidTagPropertyDescriptor(0x00390040L);
	public static final PidTagPropertyDescriptor COMPANY_MAIN_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(0x3A57001FL);
	public static final PidTagPropertyDescriptor COMPANY_NAME = new PidTagPropertyDescriptor(0x3A16001FL);
	public static final PidTagPropertyDescriptor COMPUTER_NETWORK_NAME = new PidTagPropertyDescriptor(0x3A49001FL);
	public static final PidTagPropertyDescriptor CONTAINER_CLASS = new PidTagPropertyDescriptor(0x3613001FL);
	public static final PidTagPropertyDescriptor CONTENT_COUNT = new PidTagPropertyDescriptor(0x36020003L);
	public static final PidTagPropertyDescriptor CONTENT_UNREAD_COUNT = new PidTagPropertyDescriptor(0x36030003L);
	public static final PidTagPropertyDescriptor CONVERSATION_ID = new PidTagPropertyDescriptor(0x30130102L);
	public static final PidTagPropertyDescriptor CONVERSATION_INDEX = new PidTagPropertyDescriptor(0x00710102L);
	public static final PidTagPropertyDescriptor CONVERSATION_TOPIC = new PidTagPropertyDescriptor(0x0070001FL);
	public static final PidTagPropertyDescriptor CREATION_TIME = new PidTagPropertyDescriptor(0x30070040L);
	public static final PidTagPropertyDescriptor DEPARTMENT_NAME = new PidTagPropertyDescriptor(0x3A18001FL);
	public static final PidTagPropertyDescriptor DISPLAY_BCC = new PidTagPropertyDescriptor(0x0E02001FL);
	public static final PidTagPropertyDescriptor DISPLAY_CC = new PidTagPropertyDescriptor(0x0E03001FL);
	public static final PidTagPropertyDescriptor DISPLAY_NAME = new PidTagPropertyDescriptor(0x3001001FL);
	public static final PidTagPropertyDescriptor DISPLAY_NAME_PREFIX = new PidTagPropertyDescriptor(0x3A45001FL);
	public static final PidTagPropertyDescriptor DISPLAY_TO = new PidTagPropertyDescriptor(0x0E04001FL);
	public static final PidTagPropertyDescriptor FLAG_STATUS = new PidTagPropertyDescriptor(0x10900003L);
	public static final PidTagPropertyDescriptor FLAT_URL_NAME = new PidTagPropertyDescriptor(0x670E001FL);
	public static final PidTagPropertyDescriptor FTP_SITE = new PidTagPropertyDescriptor(0x3A4C001FL);
	public static final PidTagPropertyDescriptor GENDER = new PidTagPropertyDescriptor(0x3A4D0002L);
	public static final PidTagPropertyDescriptor GENERATION = new PidTagPropertyDescriptor(0x3A05001FL);
	public static final PidTagPropertyDescriptor GIVEN_NAME = new PidTagPropertyDescriptor(0x3A06001FL);
	public static final PidTagPropertyDescriptor HAS_ATTACHMENTS = new PidTagPropertyDescriptor(0x0E1B000BL);
	public static final PidTagPropertyDescriptor HOME_2_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(0x3A2F001FL);
	public static final PidTagPropertyDescriptor HOME_ADDRESS_CITY = new PidTagPropertyDescriptor(0x3A59001FL);
	public static final PidTagPropertyDescriptor HOME_ADDRESS_COUNTRY = new PidTagPropertyDescriptor(0x3A5A001FL);
	public static final PidTagPropertyDescriptor HOME_ADDRESS_POSTAL_CODE = new PidTagPropertyDescriptor(0x3A5B001FL);
	public static final PidTagPropertyDescriptor HOME_ADDRESS_POST_OFFICE_BOX = new PidTagPropertyDescriptor(0x3A5E001FL);
	public static final PidTagPropertyDescriptor HOME_ADDRESS_STATE_OR_PROVINCE = new PidTagPropertyDescriptor(0x3A5C001FL);
	public static final PidTagPropertyDescriptor HOME_ADDRESS_STREET = new PidTagPropertyDescriptor(0x3A5D001FL);
	public static final PidTagPropertyDescriptor HOME_FAX_NUMBER = new PidTagPropertyDescriptor(0x3A25001FL);
	public static final PidTagPropertyDescriptor HOME_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(0x3A09001FL);
	public static final PidTagPropertyDescriptor IMPORTANCE = new PidTagPropertyDescriptor(0x00170003L);
	public static final PidTagPropertyDescriptor INITIALS = new PidTagPropertyDescriptor(0x3A0A001FL);
	public static final PidTagPropertyDescriptor INTERNET_MESSAGE_ID = new PidTagPropertyDescriptor(0x1035001FL);
	public static final PidTagPropertyDescriptor ISDN_NUMBER = new PidTagPropertyDescriptor(0x3A2D001FL);
	public static final PidTagPropertyDescriptor LANGUAGE = new PidTagPropertyDescriptor(0x3A0C001FL);
	public static final PidTagPropertyDescriptor LAST_MODIFICATION_TIME = new PidTagPropertyDescriptor(0x30080040L);
	public static final PidTagPropertyDescriptor LIST_UNSUBSCRIBE = new PidTagPropertyDescriptor(0x1045001FL);
	public static final PidTagPropertyDescriptor MANAGER_NAME = new PidTagPropertyDescriptor(0x3A4E001FL);
	public static final PidTagPropertyDescriptor MESSAGE_CLASS = new PidTagPropertyDescriptor(0x001A001FL);
	public static final PidTagPropertyDescriptor MESSAGE_DELIVERY_TIME = new PidTagPropertyDescriptor(0x0E060040L);
	public static final PidTagPropertyDescriptor MESSAGE_FLAGS = new PidTagPropertyDescriptor(0x0E070003L);
	public static final PidTagPropertyDescriptor MESSAGE_SIZE = new PidTagPropertyDescriptor(0x0E080003L);
	public static final PidTagPropertyDescriptor MIDDLE_NAME = new PidTagPropertyDescriptor(0x3A44001FL);
	public static final PidTagPropertyDescriptor MOBILE_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(0x3A1C001FL);
	public static final PidTagPropertyDescriptor NICKNAME = new PidTagPropertyDescriptor(0x3A4F001FL);
	public static final PidTagPropertyDescriptor OFFICE_LOCATION = new PidTagPropertyDescriptor(0x3A19001FL);
	public static final PidTagPropertyDescriptor ORGANIZATIONAL_ID_NUMBER = new PidTagPropertyDescriptor(0x3A10001FL);
	public static final PidTagPropertyDescriptor ORIGINAL_DISPLAY_TO = new PidTagPropertyDescriptor(0x0074001FL);
	public static final PidTagPropertyDescriptor ORIGINATOR_DELIVERY_REPORT_REQUESTED = new PidTagPropertyDescriptor(0x0023000BL);
	public static final PidTagPropertyDescriptor OTHER_ADDRESS_CITY = new PidTagPropertyDescriptor(0x3A5F001FL);
	public static final PidTagPropertyDescriptor OTHER_ADDRESS_COUNTRY = new PidTagPropertyDescriptor(0x3A60001FL);
	public static final PidTagPropertyDescriptor OTHER_ADDRESS_POSTAL_CODE = new PidTagPropertyDescriptor(0x3A61001FL);
	public static final PidTagPropertyDescriptor OTHER_ADDRESS_POST_OFFICE_BOX = new PidTagPropertyDescriptor(0x3A64001FL);
	public static final PidTagPropertyDescriptor OTHER_ADDRESS_STATE_OR_PROVINCE = new PidTagPropertyDescriptor(0x3A62001FL);
	public static final PidTagPropertyDescriptor OTHER_ADDRESS_STREET = new PidTagPropertyDescriptor(0x3A63001FL);
	public static final PidTagPropertyDescriptor OTHER_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(0x3A1F001FL);
	public static final PidTagPropertyDescriptor PAGER_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(0x3A21001FL);
	public static final PidTagPropertyDescriptor PERSONAL_HOME_PAGE = new PidTagPropertyDescriptor(0x3A50001FL);
	public static final PidTagPropertyDescriptor PRIMARY_FAX_NUMBER = new PidTagPropertyDescriptor(0x3A23001FL);
	public static final PidTagPropertyDescriptor PRIMARY_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(0x3A1A001FL);
	public static final PidTagPropertyDescriptor PRIORITY = new PidTagPropertyDescriptor(0x00260003L);
	public static final PidTagPropertyDescriptor PROFESSION = new PidTagPropertyDescriptor(0x3A46001FL);
	public static final PidTagPropertyDescriptor RADIO_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(0x3A1D001FL);
	public static final PidTagPropertyDescriptor READ = new PidTagPropertyDescriptor(0x0E69000BL);
	public static final PidTagPropertyDescriptor READ_RECEIPT_REQUESTED = new PidTagPropertyDescriptor(0x0029000BL);
	public static final PidTagPropertyDescriptor RECEIVED_BY_ADDRESS_TYPE = new PidTagPropertyDescriptor(0x0075001FL);
	public static final PidTagPropertyDescriptor RECEIVED_BY_EMAIL_ADDRESS = new PidTagPropertyDescriptor(0x0076001FL);
	public static final PidTagPropertyDescriptor RECEIVED_BY_ENTRY_ID = new PidTagPropertyDescriptor(0x003F0102L);
	public static final PidTagPropertyDescriptor RECEIVED_BY_NAME = new PidTagPropertyDescriptor(0x0040001FL);
	public static final PidTagPropertyDescriptor RECEIVED_BY_SMTP_ADDRESS = new PidTagPropertyDescriptor(0x5D07001FL);
	public static final PidTagPropertyDescriptor RECEIVED_REPRESENTING_ADDRESS_TYPE = new PidTagPropertyDescriptor(0x0077001FL);
	public static final PidTagPropertyDescriptor RECEIVED_REPRESENTING_EMAIL_ADDRESS = new PidTagPropertyDescriptor(0x0078001FL);
	public static final PidTagPropertyDescriptor RECEIVED_REPRESENTING_ENTRY_ID = new PidTagPropertyDescriptor(0x00430102L);
	public static final PidTagPropertyDescriptor RECEIVED_REPRESENTING_NAME = new PidTagPropertyDescriptor(0x0044001FL);
	public static final PidTagPropertyDescriptor RECEIVED_REPRESENTING_SMTP_ADDRESS = new PidTagPropertyDescriptor(0x5D08001FL);
	public static final PidTagPropertyDescriptor REPLY_RECIPIENT_ENTRIES = new PidTagPropertyDescriptor(0x004F0102L);
	public static final PidTagPropertyDescriptor REPLY_RECIPIENT_NAMES = new PidTagPropertyDescriptor(0x0050001FL);
	public static final PidTagPropertyDescriptor REPLY_TIME = new PidTagPropertyDescriptor(0x00300040L);
	public static final PidTagPropertyDescriptor RESPONSE_REQUESTED = new PidTagPropertyDescriptor(0x0063000BL);
	public static final PidTagPropertyDescriptor RTF_COMPRESSED = new PidTagPropertyDescriptor(0x10090102L);
	public static final PidTagPropertyDescriptor SENDER_ADDRESS_TYPE = new PidTagPropertyDescriptor(0x0C1E001FL);
	public static final PidTagPropertyDescriptor SENDER_EMAIL_ADDRESS = new PidTagPropertyDescriptor(0x0C1F001FL);
	public static final PidTagPropertyDescriptor SENDER_ENTRY_ID = new PidTagPropertyDescriptor(0x0C190102L);
	public static final PidTagPropertyDescriptor SENDER_NAME = new PidTagPropertyDescriptor(0x0C1A001FL);
	public static final PidTagPropertyDescriptor SENDER_SMTP_ADDRESS = new PidTagPropertyDescriptor(0x5D01001FL);
	public static final PidTagPropertyDescriptor SENT_MAIL_SVR_EID = new PidTagPropertyDescriptor(0x674000FBL);
	public static final PidTagPropertyDescriptor SENT_REPRESENTING_ADDRESS_TYPE = new PidTagPropertyDescriptor(0x0064001FL);
	public static final PidTagPropertyDescriptor SENT_REPRESENTING_EMAIL_ADDRESS = new PidTagPropertyDescriptor(0x0065001FL);
	public static final PidTagPropertyDescriptor SENT_REPRESENTING_ENTRY_ID = new PidTagPropertyDescriptor(0x00410102L);
	public static final PidTagPropertyDescriptor SENT_REPRESENTING_NAME = new PidTagPropertyDescriptor(0x0042001FL);
	public static final PidTagPropertyDescriptor SENT_REPRESENTING_SMTP_ADDRESS = new PidTagPropertyDescriptor(0x5D02001FL);
	public static final PidTagPropertyDescriptor SPOUSE_NAME = new PidTagPropertyDescriptor(0x3A48001FL);
	public static final PidTagPropertyDescriptor SUBFOLDERS = new PidTagPropertyDescriptor(0x360A000BL);
	public static final PidTagPropertyDescriptor SURNAME = new PidTagPropertyDescriptor(0x3A11001FL);
	public static final PidTagPropertyDescriptor SWAPPED_TO_DO_DATA = new PidTagPropertyDescriptor(0x0E2D0102L);
	public static final PidTagPropertyDescriptor TAG_HTML = new PidTagPropertyDescriptor(0x10130102L);
	public static final PidTagPropertyDescriptor TAG_SUBJECT = new PidTagPropertyDescriptor(0x0037001FL);
	public static final PidTagPropertyDescriptor TAG_TITLE = new PidTagPropertyDescriptor(0x3A17001FL);
	public static final PidTagPropertyDescriptor TELECOMMUNICATIONS_DEVICE_FOR_DEAF_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(0x3A4B001FL);
	public static final PidTagPropertyDescriptor TELEX_NUMBER = new PidTagPropertyDescriptor(0x3A2C001FL);
	public static final PidTagPropertyDescriptor TO_DO_ITEM_FLAGS = new PidTagPropertyDescriptor(0x0E2B0003L);
	public static final PidTagPropertyDescriptor TRANSPORT_MESSAGE_HEADERS = new PidTagPropertyDescriptor(0x007D001FL);
	public static final PidTagPropertyDescriptor WEDDING_ANNIVERSARY = new PidTagPropertyDescriptor(0x3A410040L);

	// the library's own, non-transmittable properties: the item's URI on its server and the IMAP internal date
	public static final PidTagPropertyDescriptor OBJECT_URI = new PidTagPropertyDescriptor(0x7CFE001FL);
	public static final PidTagPropertyDescriptor IMAP_INTERNAL_DATE = new PidTagPropertyDescriptor(0x7CFD0040L);

	public static final PidLidPropertyDescriptor APPOINTMENT_END_WHOLE = new PidLidPropertyDescriptor(0x820EL, 0x0040, KnownPropertySets.APPOINTMENT);
	public static final PidLidPropertyDescriptor APPOINTMENT_START_WHOLE = new PidLidPropertyDescriptor(0x820DL, 0x0040, KnownPropertySets.APPOINTMENT);
	public static final PidLidPropertyDescriptor BILLING = new PidLidPropertyDescriptor(0x8535L, 0x001F, KnownPropertySets.COMMON);
	public static final PidLidPropertyDescriptor BIRTHDAY_LOCAL = new PidLidPropertyDescriptor(0x80DEL, 0x0040, KnownPropertySets.ADDRESS);
	public static final PidLidPropertyDescriptor COMMON_END = new PidLidPropertyDescriptor(0x8517L, 0x0040, KnownPropertySets.COMMON);
	public static final PidLidPropertyDescriptor COMMON_START = new PidLidPropertyDescriptor(0x8516L, 0x0040, KnownPropertySets.COMMON);
	public static final PidLidPropertyDescriptor COMPANIES = new PidLidPropertyDescriptor(0x8539L, 0x101F, KnownPropertySets.COMMON);
	public static final PidLidPropertyDescriptor FLAG_REQUEST = new PidLidPropertyDescriptor(0x8530L, 0x001F, KnownPropertySets.COMMON);
	public static final PidLidPropertyDescriptor FLAG_STRING = new PidLidPropertyDescriptor(0x85C0L, 0x0003, KnownPropertySets.COMMON);
	public static final PidLidPropertyDescriptor FREE_BUSY_LOCATION = new PidLidPropertyDescriptor(0x80D8L, 0x001F, KnownPropertySets.ADDRESS);
	public static final PidLidPropertyDescriptor F_EXCEPTIONAL_BODY = new PidLidPropertyDescriptor(0x8206L, 0x000B, KnownPropertySets.APPOINTMENT);
	public static final PidLidPropertyDescriptor GLOBAL_OBJECT_ID = new PidLidPropertyDescriptor(0x0003L, 0x0102, KnownPropertySets.MEETING);
	public static final PidLidPropertyDescriptor HOME_ADDRESS = new PidLidPropertyDescriptor(0x801AL, 0x001F, KnownPropertySets.ADDRESS);
	public static final PidLidPropertyDescriptor HOME_ADDRESS_COUNTRY_CODE = new PidLidPropertyDescriptor(0x80DAL, 0x001F, KnownPropertySets.ADDRESS);
	public static final PidLidPropertyDescriptor LOCATION = new PidLidPropertyDescriptor(0x8208L, 0x001F, KnownPropertySets.APPOINTMENT);
	public static final PidLidPropertyDescriptor MILEAGE = new PidLidPropertyDescriptor(0x8534L, 0x001F, KnownPropertySets.COMMON);
	public static final PidLidPropertyDescriptor NOTE_COLOR = new PidLidPropertyDescriptor(0x8B00L, 0x0003, KnownPropertySets.NOTE);
	public static final PidLidPropertyDescriptor NOTE_HEIGHT = new PidLidPropertyDescriptor(0x8B03L, 0x0003, KnownPropertySets.NOTE);
	public static final PidLidPropertyDescriptor NOTE_WIDTH = new PidLidPropertyDescriptor(0x8B02L, 0x0003, KnownPropertySets.NOTE);
	public static final PidLidPropertyDescriptor NOTE_X = new PidLidPropertyDescriptor(0x8B04L, 0x0003, KnownPropertySets.NOTE);
	public static final PidLidPropertyDescriptor NOTE_Y = new PidLidPropertyDescriptor(0x8B05L, 0x0003, KnownPropertySets.NOTE);
	public static final PidLidPropertyDescriptor OTHER_ADDRESS = new PidLidPropertyDescriptor(0x801CL, 0x001F, KnownPropertySets.ADDRESS);
	public static final PidLidPropertyDescriptor OTHER_ADDRESS_COUNTRY_CODE = new PidLidPropertyDescriptor(0x80DCL, 0x001F, KnownPropertySets.ADDRESS);
	public static final PidLidPropertyDescriptor PERCENT_COMPLETE = new PidLidPropertyDescriptor(0x8102L, 0x0005, KnownPropertySets.TASK);
	public static final PidLidPropertyDescriptor POSTAL_ADDRESS_ID = new PidLidPropertyDescriptor(0x8022L, 0x0003, KnownPropertySets.ADDRESS);
	public static final PidLidPropertyDescriptor RECURRENCE_PATTERN = new PidLidPropertyDescriptor(0x8232L, 0x001F, KnownPropertySets.APPOINTMENT);
	public static final PidLidPropertyDescriptor RECURRING = new PidLidPropertyDescriptor(0x8223L, 0x000B, KnownPropertySets.APPOINTMENT);
	public static final PidLidPropertyDescriptor REMINDER_DELTA = new PidLidPropertyDescriptor(0x8501L, 0x0003, KnownPropertySets.COMMON);
	public static final PidLidPropertyDescriptor REMINDER_SET = new PidLidPropertyDescriptor(0x8503L, 0x000B, KnownPropertySets.COMMON);
	public static final PidLidPropertyDescriptor REMINDER_TIME = new PidLidPropertyDescriptor(0x8502L, 0x0040, KnownPropertySets.COMMON);
	public static final PidLidPropertyDescriptor TASK_ACTUAL_EFFORT = new PidLidPropertyDescriptor(0x8110L, 0x0003, KnownPropertySets.TASK);
	public static final PidLidPropertyDescriptor TASK_DATE_COMPLETED = new PidLidPropertyDescriptor(0x810FL, 0x0040, KnownPropertySets.TASK);
	public static final PidLidPropertyDescriptor TASK_DUE_DATE = new PidLidPropertyDescriptor(0x8105L, 0x0040, KnownPropertySets.TASK);
	public static final PidLidPropertyDescriptor TASK_ESTIMATED_EFFORT = new PidLidPropertyDescriptor(0x8111L, 0x0003, KnownPropertySets.TASK);
	public static final PidLidPropertyDescriptor TASK_START_DATE = new PidLidPropertyDescriptor(0x8104L, 0x0040, KnownPropertySets.TASK);
	public static final PidLidPropertyDescriptor TASK_STATUS = new PidLidPropertyDescriptor(0x8101L, 0x0003, KnownPropertySets.TASK);
	public static final PidLidPropertyDescriptor TIME_ZONE_DESCRIPTION = new PidLidPropertyDescriptor(0x8234L, 0x001F, KnownPropertySets.APPOINTMENT);
	public static final PidLidPropertyDescriptor VERB_STREAM = new PidLidPropertyDescriptor(0x8520L, 0x0102, KnownPropertySets.COMMON);
	public static final PidLidPropertyDescriptor WEDDING_ANNIVERSARY_LOCAL = new PidLidPropertyDescriptor(0x80DFL, 0x0040, KnownPropertySets.ADDRESS);
	public static final PidLidPropertyDescriptor WORK_ADDRESS = new PidLidPropertyDescriptor(0x801BL, 0x001F, KnownPropertySets.ADDRESS);
	public static final PidLidPropertyDescriptor WORK_ADDRESS_COUNTRY_CODE = new PidLidPropertyDescriptor(0x80DBL, 0x001F, KnownPropertySets.ADDRESS);
	public static final PidLidPropertyDescriptor WORK_ADDRESS_POST_OFFICE_BOX = new PidLidPropertyDescriptor(0x804AL, 0x001F, KnownPropertySets.ADDRESS);

	public static final PidNamePropertyDescriptor CALENDAR_UID = new PidNamePropertyDescriptor("urn:schemas:calendar:uid", 0x001F, KnownPropertySets.PUBLIC_STRINGS);
	public static final PidNamePropertyDescriptor KEYWORDS = new PidNamePropertyDescriptor("Keywords", 0x101F, KnownPropertySets.PUBLIC_STRINGS);

	/**
	 * The properties whose values Exchange names by the constants of an enumeration, whose order gives the values.
	 */
	static final Dictionary<PropertyDescriptor, TypeInfo> propertyTypes = new Dictionary<PropertyDescriptor, TypeInfo>();

	static
	{
		propertyTypes.addItem(IMPORTANCE, new TypeInfo(ImportanceChoicesType.class));
		propertyTypes.addItem(new PidTagPropertyDescriptor(0x00360003L), new TypeInfo(SensitivityChoicesType.class));
	}

	private static KnownPropertyList values;

	private KnownPropertyList()
	{
		addItem(ACCOUNT);
		addItem(ADDITIONAL_REN_ENTRY_IDS);
		addItem(ASSISTANT);
		addItem(ASSISTANT_TELEPHONE_NUMBER);
		addItem(ATTACH_CONTENT_ID);
		addItem(ATTACH_DATA_BINARY);
		addItem(ATTACH_EXTENSION);
		addItem(ATTACH_FILENAME);
		addItem(ATTACH_MIME_TAG);
		addItem(ATTACH_SIZE);
		addItem(ATTRIBUTE_HIDDEN);
		addItem(BIRTHDAY);
		addItem(BODY);
		addItem(BODY_HTML);
		addItem(BUSINESS_2_TELEPHONE_NUMBER);
		addItem(BUSINESS_FAX_NUMBER);
		addItem(BUSINESS_HOME_PAGE);
		addItem(BUSINESS_TELEPHONE_NUMBER);
		addItem(CALLBACK_TELEPHONE_NUMBER);
		addItem(CAR_TELEPHONE_NUMBER);
		addItem(CLIENT_SUBMIT_TIME);
		addItem(COMPANY_MAIN_TELEPHONE_NUMBER);
		addItem(COMPANY_NAME);
		addItem(COMPUTER_NETWORK_NAME);
		addItem(CONTAINER_CLASS);
		addItem(CONTENT_COUNT);
		addItem(CONTENT_UNREAD_COUNT);
		addItem(CONVERSATION_ID);
		addItem(CONVERSATION_INDEX);
		addItem(CONVERSATION_TOPIC);
		addItem(CREATION_TIME);
		addItem(DEPARTMENT_NAME);
		addItem(DISPLAY_BCC);
		addItem(DISPLAY_CC);
		addItem(DISPLAY_NAME);
		addItem(DISPLAY_NAME_PREFIX);
		addItem(DISPLAY_TO);
		addItem(FLAG_STATUS);
		addItem(FLAT_URL_NAME);
		addItem(FTP_SITE);
		addItem(GENDER);
		addItem(GENERATION);
		addItem(GIVEN_NAME);
		addItem(HAS_ATTACHMENTS);
		addItem(HOME_2_TELEPHONE_NUMBER);
		addItem(HOME_ADDRESS_CITY);
		addItem(HOME_ADDRESS_COUNTRY);
		addItem(HOME_ADDRESS_POSTAL_CODE);
		addItem(HOME_ADDRESS_POST_OFFICE_BOX);
		addItem(HOME_ADDRESS_STATE_OR_PROVINCE);
		addItem(HOME_ADDRESS_STREET);
		addItem(HOME_FAX_NUMBER);
		addItem(HOME_TELEPHONE_NUMBER);
		addItem(IMPORTANCE);
		addItem(INITIALS);
		addItem(INTERNET_MESSAGE_ID);
		addItem(ISDN_NUMBER);
		addItem(LANGUAGE);
		addItem(LAST_MODIFICATION_TIME);
		addItem(LIST_UNSUBSCRIBE);
		addItem(MANAGER_NAME);
		addItem(MESSAGE_CLASS);
		addItem(MESSAGE_DELIVERY_TIME);
		addItem(MESSAGE_FLAGS);
		addItem(MESSAGE_SIZE);
		addItem(MIDDLE_NAME);
		addItem(MOBILE_TELEPHONE_NUMBER);
		addItem(NICKNAME);
		addItem(OFFICE_LOCATION);
		addItem(ORGANIZATIONAL_ID_NUMBER);
		addItem(ORIGINAL_DISPLAY_TO);
		addItem(ORIGINATOR_DELIVERY_REPORT_REQUESTED);
		addItem(OTHER_ADDRESS_CITY);
		addItem(OTHER_ADDRESS_COUNTRY);
		addItem(OTHER_ADDRESS_POSTAL_CODE);
		addItem(OTHER_ADDRESS_POST_OFFICE_BOX);
		addItem(OTHER_ADDRESS_STATE_OR_PROVINCE);
		addItem(OTHER_ADDRESS_STREET);
		addItem(OTHER_TELEPHONE_NUMBER);
		addItem(PAGER_TELEPHONE_NUMBER);
		addItem(PERSONAL_HOME_PAGE);
		addItem(PRIMARY_FAX_NUMBER);
		addItem(PRIMARY_TELEPHONE_NUMBER);
		addItem(PRIORITY);
		addItem(PROFESSION);
		addItem(RADIO_TELEPHONE_NUMBER);
		addItem(READ);
		addItem(READ_RECEIPT_REQUESTED);
		addItem(RECEIVED_BY_ADDRESS_TYPE);
		addItem(RECEIVED_BY_EMAIL_ADDRESS);
		addItem(RECEIVED_BY_ENTRY_ID);
		addItem(RECEIVED_BY_NAME);
		addItem(RECEIVED_BY_SMTP_ADDRESS);
		addItem(RECEIVED_REPRESENTING_ADDRESS_TYPE);
		addItem(RECEIVED_REPRESENTING_EMAIL_ADDRESS);
		addItem(RECEIVED_REPRESENTING_ENTRY_ID);
		addItem(RECEIVED_REPRESENTING_NAME);
		addItem(RECEIVED_REPRESENTING_SMTP_ADDRESS);
		addItem(REPLY_RECIPIENT_ENTRIES);
		addItem(REPLY_RECIPIENT_NAMES);
		addItem(REPLY_TIME);
		addItem(RESPONSE_REQUESTED);
		addItem(RTF_COMPRESSED);
		addItem(SENDER_ADDRESS_TYPE);
		addItem(SENDER_EMAIL_ADDRESS);
		addItem(SENDER_ENTRY_ID);
		addItem(SENDER_NAME);
		addItem(SENDER_SMTP_ADDRESS);
		addItem(SENT_MAIL_SVR_EID);
		addItem(SENT_REPRESENTING_ADDRESS_TYPE);
		addItem(SENT_REPRESENTING_EMAIL_ADDRESS);
		addItem(SENT_REPRESENTING_ENTRY_ID);
		addItem(SENT_REPRESENTING_NAME);
		addItem(SENT_REPRESENTING_SMTP_ADDRESS);
		addItem(SPOUSE_NAME);
		addItem(SUBFOLDERS);
		addItem(SURNAME);
		addItem(SWAPPED_TO_DO_DATA);
		addItem(TAG_HTML);
		addItem(TAG_SUBJECT);
		addItem(TAG_TITLE);
		addItem(TELECOMMUNICATIONS_DEVICE_FOR_DEAF_TELEPHONE_NUMBER);
		addItem(TELEX_NUMBER);
		addItem(TO_DO_ITEM_FLAGS);
		addItem(TRANSPORT_MESSAGE_HEADERS);
		addItem(WEDDING_ANNIVERSARY);
		addItem(APPOINTMENT_END_WHOLE);
		addItem(APPOINTMENT_START_WHOLE);
		addItem(BILLING);
		addItem(BIRTHDAY_LOCAL);
		addItem(COMMON_END);
		addItem(COMMON_START);
		addItem(COMPANIES);
		addItem(FLAG_REQUEST);
		addItem(FLAG_STRING);
		addItem(FREE_BUSY_LOCATION);
		addItem(F_EXCEPTIONAL_BODY);
		addItem(GLOBAL_OBJECT_ID);
		addItem(HOME_ADDRESS);
		addItem(HOME_ADDRESS_COUNTRY_CODE);
		addItem(LOCATION);
		addItem(MILEAGE);
		addItem(NOTE_COLOR);
		addItem(NOTE_HEIGHT);
		addItem(NOTE_WIDTH);
		addItem(NOTE_X);
		addItem(NOTE_Y);
		addItem(OTHER_ADDRESS);
		addItem(OTHER_ADDRESS_COUNTRY_CODE);
		addItem(PERCENT_COMPLETE);
		addItem(POSTAL_ADDRESS_ID);
		addItem(RECURRENCE_PATTERN);
		addItem(RECURRING);
		addItem(REMINDER_DELTA);
		addItem(REMINDER_SET);
		addItem(REMINDER_TIME);
		addItem(TASK_ACTUAL_EFFORT);
		addItem(TASK_DATE_COMPLETED);
		addItem(TASK_DUE_DATE);
		addItem(TASK_ESTIMATED_EFFORT);
		addItem(TASK_START_DATE);
		addItem(TASK_STATUS);
		addItem(TIME_ZONE_DESCRIPTION);
		addItem(VERB_STREAM);
		addItem(WEDDING_ANNIVERSARY_LOCAL);
		addItem(WORK_ADDRESS);
		addItem(WORK_ADDRESS_COUNTRY_CODE);
		addItem(WORK_ADDRESS_POST_OFFICE_BOX);
		addItem(CALENDAR_UID);
		addItem(IMAP_INTERNAL_DATE);
		addItem(KEYWORDS);
		addItem(OBJECT_URI);
	}

	/**
	 * Gets the list of the known properties.
	 * @return KnownPropertyList
	 */
	public static synchronized KnownPropertyList getValues()
	{
		if (values == null)
		{
			values = new KnownPropertyList();
		}

		return values;
	}

	/**
	 * Finds the known tagged property of the given tag.
	 * @return the descriptor, or null if the tag is not known
	 */
	public final PidTagPropertyDescriptor find(long tag)
	{
		for (PropertyDescriptor descriptor : this)
		{
			if (descriptor instanceof PidTagPropertyDescriptor && ((PidTagPropertyDescriptor)descriptor).getTag() == tag)
			{
				return (PidTagPropertyDescriptor)descriptor;
			}
		}

		return null;
	}

	/**
	 * Finds the known named properties of the given property sets.
	 */
	final PropertyDescriptor[] find(GuidGenerator[] propertySets)
	{
		List<PropertyDescriptor> result = new List<PropertyDescriptor>();
		for (PropertyDescriptor descriptor : this)
		{
			GuidGenerator set = descriptor instanceof PidLidPropertyDescriptor ? ((PidLidPropertyDescriptor)descriptor).getPropertySetHolder()
					: descriptor instanceof PidNamePropertyDescriptor ? ((PidNamePropertyDescriptor)descriptor).getPropertySetHolder() : null;
			for (GuidGenerator propertySet : propertySets)
			{
				if (set != null && GuidGenerator.areEqual(set, propertySet))
				{
					result.addItem(descriptor);
					break;
				}
			}
		}

		PropertyDescriptor[] array = new PropertyDescriptor[result.size()];
		result.copyTo(array);
		return array;
	}

	/**
	 * Returns the known descriptor equal to the given one, or the given one if it is not known.
	 */
	final PropertyDescriptor findOrGetCurrent(PropertyDescriptor descriptor)
	{
		for (PropertyDescriptor known : this)
		{
			if (known.equals(descriptor))
			{
				return known;
			}
		}

		return descriptor;
	}
}
