package com.aspose.email;

/**
 * The names of the fields written in the header block of an MHTML or HTML rendering; each is the key
 * of its format template and the label shown.
 */
public final class MhtTemplateName
{
	private MhtTemplateName()
	{
	}

	public static final String FROM = "From";
	public static final String SENT = "Sent";
	public static final String TO = "To";
	public static final String CC = "Cc";
	public static final String BCC = "Bcc";
	public static final String SUBJECT = "Subject";
	public static final String ATTACHMENTS = "Attachments";

	/**
	 * The fields of a contact.
	 */
	public static final class Contact
	{
		private Contact()
		{
		}

		public static final String FULL_NAME = "Full Name";
		public static final String LAST_NAME = "Last Name";
		public static final String FIRST_NAME = "First Name";
		public static final String MIDDLE_NAME = "Middle Name";
		public static final String COMPANY = "Company";
		public static final String DEPARTMENT = "Department";
		public static final String JOB_TITLE = "Job Title";
		public static final String PROFESSION = "Profession";
		public static final String BUSINESS_ADDRESS = "Business Address";
		public static final String HOME_ADDRESS = "Home Address";
		public static final String OTHER_ADDRESS = "Other Address";
		public static final String BUSINESS = "Business";
		public static final String HOME = "Home";
		public static final String MOBILE = "Mobile";
		public static final String BUSINESS_FAX = "Business Fax";
		public static final String EMAIL = "E-mail";
		public static final String EMAIL_2 = "E-mail 2";
		public static final String EMAIL_3 = "E-mail 3";
		public static final String PERSONAL_HOME_PAGE = "Personal Home Page";
		public static final String BUSINESS_HOME_PAGE = "Business Home Page";
		public static final String BIRTHDAY = "Birthday";
		public static final String ANNIVERSARY = "Anniversary";
		public static final String SPOUSE_PARTNER = "Spouse/Partner";
		public static final String HOBBIES = "Hobbies";
		public static final String GENDER = "Gender";
		public static final String USER_FIELD_1 = "User Field 1";
		public static final String USER_FIELD_2 = "User Field 2";
		public static final String USER_FIELD_3 = "User Field 3";
		public static final String USER_FIELD_4 = "User Field 4";
	}

	/**
	 * The fields of a task.
	 */
	public static final class Task
	{
		private Task()
		{
		}

		public static final String START_DATE = "Start Date";
		public static final String DUE_DATE = "Due Date";
		public static final String STATUS = "Status";
		public static final String PERCENT_COMPLETE = "% Complete";
		public static final String TOTAL_WORK = "Total Work";
		public static final String ACTUAL_WORK = "Actual Work";
		public static final String OWNER = "Owner";
		public static final String CATEGORIES = "Categories";
	}
}
