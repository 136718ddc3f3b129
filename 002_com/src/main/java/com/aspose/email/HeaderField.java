/*
 * Holds the static name constants shared by the field classes, and the common shape of a field: a
 * fixed name, a parameter list, and a value that subclasses supply through getValue and setValue.
 * toString writes the name, the parameters, a colon, the escaped value and CsvText.LINE_END. It
 * then folds the result by inserting text every 78 characters, starting at index 75, once the line
 * passes 77 characters. Fields that are also a ToggleState reporting complete get their value
 * escaped twice. The parameter list is set in the constructor and never replaced, so every
 * parameter method works on that same list.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.reflect.CastHelper;

/**
 * Base class of a header field with a name, parameters and a value.
 */
abstract class HeaderField
{
	/**
	 * Every constant in this class is a static final String, computed once by StringDecoder.decode
	 * when HeaderField is initialized. Other classes read them as HeaderField.NAME without an
	 * instance, as TimeZoneInfo does with ZONE_ID_PROPERTY and OFFSET_PROPERTY.
	 */
	static final String FIELD_NAME = StringDecoder.decode(new byte[]{});
	static final String PLAIN_TEXT_VALUE_NAME = StringDecoder.decode(new byte[]{});
	static final String TEXT_VALUE_NAME = StringDecoder.decode(new byte[]{});
	static final String securityLevelTag = StringDecoder.decode(new byte[]{});
	static final String TEXT_SETTING_TYPE = StringDecoder.decode(new byte[]{});
	static final String FIELD_KIND = StringDecoder.decode(new byte[]{});
	static final String FIELD_KEY = StringDecoder.decode(new byte[]{});
	static final String valueHolderKind = StringDecoder.decode(new byte[]{});
	static final String TEXT_KIND = StringDecoder.decode(new byte[]{});
	static final String STATUS = StringDecoder.decode(new byte[]{});
	static final String TRANSPARENCY = StringDecoder.decode(new byte[]{});
	static final String constantI = StringDecoder.decode(new byte[]{});
	static final String constantN = StringDecoder.decode(new byte[]{});
	static final String constantAk = StringDecoder.decode(new byte[]{});
	/**
	 * Gets the name of the field.
	 *
	 * @return the name.
	 */
	public String getName() {
		// Returns the name fixed by the constructor; the field is final, so it cannot change later
		// and every toString result starts with it.
		return name;
	}

	static final String PROPERTY_NAME_1 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_2 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_3 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_4 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_5 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_6 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_7 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_8 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_9 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_10 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_11 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_12 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_13 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_14 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_15 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_16 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_17 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_18 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_19 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_20 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_21 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_22 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_23 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_24 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_25 = StringDecoder.decode(new byte[]{});

	/** Key of the time zone identifier in a zone record. */
	static final String ZONE_ID_PROPERTY = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_26 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_27 = StringDecoder.decode(new byte[]{});

	/** Key of the time zone offset in a zone component. */
	static final String OFFSET_PROPERTY = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_28 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_29 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_30 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_31 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_32 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_33 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_34 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_35 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_36 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_37 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_38 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_39 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_40 = StringDecoder.decode(new byte[]{});
	static final String constantAh = StringDecoder.decode(new byte[]{});
	static final String constantO = StringDecoder.decode(new byte[]{});
	static final String constantL = StringDecoder.decode(new byte[]{});
	static final String constantF = StringDecoder.decode(new byte[]{});
	static final String constantUpperS = StringDecoder.decode(new byte[]{});
	static final String constantUpperM = StringDecoder.decode(new byte[]{});
	static final String constantX = StringDecoder.decode(new byte[]{});
	static final String constantUpperL = StringDecoder.decode(new byte[]{});
	static final String flaggedStringType = StringDecoder.decode(new byte[]{});
	static final String flaggedTextType = StringDecoder.decode(new byte[]{});
	static final String INTEGER_KIND = StringDecoder.decode(new byte[]{});
	static final String INTEGER_FIELD = StringDecoder.decode(new byte[]{});
	static final String INTEGER_KEY = StringDecoder.decode(new byte[]{});
	static final String LIST_KIND = StringDecoder.decode(new byte[]{});
	static final String GROUPED_VALUE_KIND = StringDecoder.decode(new byte[]{});
	static final String KIND_INDEXED_FLAG = StringDecoder.decode(new byte[]{});
	static final String TITLE = StringDecoder.decode(new byte[]{});
	static final String BODY = StringDecoder.decode(new byte[]{});
	static final String FLAGS = StringDecoder.decode(new byte[]{});
	static final String DATE = StringDecoder.decode(new byte[]{});
	static final String SENDER = StringDecoder.decode(new byte[]{});
	static final String RECIPIENTS = StringDecoder.decode(new byte[]{});
	static final String SIZE = StringDecoder.decode(new byte[]{});
	static final String PRIORITY = StringDecoder.decode(new byte[]{});
	static final String HEADER = StringDecoder.decode(new byte[]{});
	static final String constantAa = StringDecoder.decode(new byte[]{});
	static final String constantAc = StringDecoder.decode(new byte[]{});
	static final String constantAd = StringDecoder.decode(new byte[]{});
	static final String constantAf = StringDecoder.decode(new byte[]{});
	static final String constantAg = StringDecoder.decode(new byte[]{});
	static final String constantAi = StringDecoder.decode(new byte[]{});
	static final String constantAj = StringDecoder.decode(new byte[]{});
	static final String constantAl = StringDecoder.decode(new byte[]{});
	static final String constantAm = StringDecoder.decode(new byte[]{});
	static final String constantAn = StringDecoder.decode(new byte[]{});
	static final String constantAo = StringDecoder.decode(new byte[]{});
	static final String constantAp = StringDecoder.decode(new byte[]{});
	static final String constantG = StringDecoder.decode(new byte[]{});
	static final String constantJ = StringDecoder.decode(new byte[]{});
	static final String constantK = StringDecoder.decode(new byte[]{});
	static final String constantM = StringDecoder.decode(new byte[]{});
	static final String constantP = StringDecoder.decode(new byte[]{});
	static final String constantR = StringDecoder.decode(new byte[]{});
	static final String constantS = StringDecoder.decode(new byte[]{});
	static final String constantT = StringDecoder.decode(new byte[]{});
	static final String constantU = StringDecoder.decode(new byte[]{});
	static final String constantUpperA = StringDecoder.decode(new byte[]{});
	static final String constantUpperB = StringDecoder.decode(new byte[]{});
	static final String constantUpperC = StringDecoder.decode(new byte[]{});
	static final String constantUpperD = StringDecoder.decode(new byte[]{});
	static final String constantUpperE = StringDecoder.decode(new byte[]{});
	static final String constantUpperF = StringDecoder.decode(new byte[]{});
	static final String constantUpperK = StringDecoder.decode(new byte[]{});
	static final String constantUpperN = StringDecoder.decode(new byte[]{});
	static final String constantUpperO = StringDecoder.decode(new byte[]{});
	static final String constantUpperP = StringDecoder.decode(new byte[]{});
	static final String constantUpperQ = StringDecoder.decode(new byte[]{});
	static final String constantUpperR = StringDecoder.decode(new byte[]{});
	static final String constantUpperT = StringDecoder.decode(new byte[]{});
	static final String constantUpperU = StringDecoder.decode(new byte[]{});
	static final String constantUpperV = StringDecoder.decode(new byte[]{});
	static final String constantUpperW = StringDecoder.decode(new byte[]{});
	static final String constantUpperX = StringDecoder.decode(new byte[]{});
	static final String constantUpperY = StringDecoder.decode(new byte[]{});
	static final String constantUpperZ = StringDecoder.decode(new byte[]{});
	static final String constantW = StringDecoder.decode(new byte[]{});
	static final String constantY = StringDecoder.decode(new byte[]{});
	static final String constantZlow = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_41 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_42 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_43 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_44 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_45 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_46 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_47 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_48 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_49 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_50 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_51 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_52 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_53 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_54 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_55 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_56 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_57 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_58 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_59 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_60 = StringDecoder.decode(new byte[]{});

	static final String PROPERTY_NAME_61 = StringDecoder.decode(new byte[]{});



	static final String ATTENDEE = StringDecoder.decode(new byte[]{});

	static final String CALENDAR = StringDecoder.decode(new byte[]{});

	static final String PRIMARY_NAME = StringDecoder.decode(new byte[]{});

	static final String RAW_DATA = StringDecoder.decode(new byte[]{});

	static final String MULTILINE_TEXT = StringDecoder.decode(new byte[]{});

	static final String MULTILINE_BLOCK = StringDecoder.decode(new byte[]{});

	static final String MULTILINE_NOTE = StringDecoder.decode(new byte[]{});

	static final String SORT_KEY = StringDecoder.decode(new byte[]{});

	static final String SECONDARY_NAME = StringDecoder.decode(new byte[]{});

	static final String TEXT_FIELD = StringDecoder.decode(new byte[]{});

	/** The name of the field. */
	private final String name;

	/**
	 * Rebuilds the whole line on each call from the current name, parameters and value, in one
	 * local TextBuilder that is folded in place before it is turned into a String; getValue is
	 * called exactly once per call, on either branch.
	 */
	@Override
	public String toString()
	{
		/*
		 * Serialize the name
		 */
		TextBuilder builder = new TextBuilder();
		builder.append(getName());

		/*
		 * Serialize the parameters and the value
		 */
		if (getParameters() != null)
			builder.append(getParameters());
		// The colon follows whatever the parameter list appended and separates it from the value
		// text.
		builder.append(':');

		// CastHelper.as yields null when this field is not a ToggleState, and the null check below
		// handles that, so ordinary fields take the single-escape branch.
		ToggleState toggleState = CastHelper.as(this, ToggleState.class);
		// Only a ToggleState whose isComplete is true has its value passed through CsvText.escape
		// twice, with the inner result escaped again; the (Object) cast fixes the argument's
		// static type as Object for overload resolution.
		if (toggleState != null && toggleState.isComplete())
			builder.append(CsvText.escape(CsvText.escape((Object) getValue())));
		else
			builder.append(CsvText.escape((Object) getValue()));
		// The line end is appended before folding, so its characters count toward the 77-character
		// threshold and fold points are measured over the whole line including it.
		builder.append(CsvText.LINE_END);

		/*
		 * Fold the line if necessary
		 */
		foldLine(builder);
		return builder.toString();
	}

	/**
	 * Folds long lines
	 * @param builder Current line
	 */
	private void foldLine(TextBuilder builder)
	{
		// Lines of 77 characters or fewer, line end included, are left unchanged. Example: a
		// 77-character builder stays as it is, while a 78-character one gets one insertion at
		// index 75.
		if (builder.length() > 77)
		{
			// Insertion points are 75, 153, 231 and so on, 78 apart. The condition rereads
			// builder.length() on each pass, so growth from earlier insertions is counted, and the
			// loop ends once the next point is at or past the current end.
			for (int i = 75; i < builder.length(); i += 78)
				builder.insert(i, StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 * Gives the field a new ParameterList of its own.
	 */
	protected HeaderField(String name)
	{
		this(name, new ParameterList());
	}

	/**
	 * Keeps the caller's list itself when one is passed, not a copy, so the caller and the field
	 * share it afterwards.
	 */
	protected HeaderField(String name, ParameterList parameterList)
	{
		this.name = name;
		// A null list is replaced by a new one, so getParameters never returns null; addParameter,
		// setParameter and getParameter rely on this because they call the list directly.
		this.parameters = parameterList != null ? parameterList : new ParameterList();
	}

	/** Field parameters. */
	private final ParameterList parameters;

	/**
	 * Returns the field's own list rather than a copy, so changes made through it appear in later
	 * toString output.
	 */
	public final ParameterList getParameters()
	{
		return parameters;
	}

	public final NamedValue3 getParameter(String key)
	{
		// The lookup is delegated to ParameterList.get; what a missing key yields is decided by
		// that method.
		return getParameters().get(key);
	}

	public final void addParameter(NamedValue3 arg)
	{
		// Passes the parameter to ParameterList.add on the field's own list, so it is written by
		// the next toString call.
		parameters.add(arg);
	}

	public final void setParameter(NamedValue3 arg)
	{
		// Passes the parameter to ParameterList.setValueType instead of add; how an existing entry
		// with the same key is treated is decided by that method.
		parameters.setValueType(arg);
	}

	/**
	 * Supplies the raw value text that toString escapes; each subclass decides how the value is
	 * stored.
	 */
	protected abstract String getValue();

	/**
	 * Counterpart of getValue for subclasses that accept value text; nothing in HeaderField itself
	 * calls it.
	 */
	protected abstract void setValue(String value);

	/** Hidden names of the calendar and contact fields and parameters the field classes take. */
	static final String ATTACHMENTS = StringDecoder.decode(new byte[]{});
	static final String VERSION = StringDecoder.decode(new byte[]{});
	static final String constantH = StringDecoder.decode(new byte[]{});
	static final String constantV = StringDecoder.decode(new byte[]{});
	static final String constantAe = StringDecoder.decode(new byte[]{});
	static final String EXCLUDED_DATES = StringDecoder.decode(new byte[]{});
	static final String constantUpperH = StringDecoder.decode(new byte[]{});
	static final String constantUpperG = StringDecoder.decode(new byte[]{});
	static final String constantUpperI = StringDecoder.decode(new byte[]{});
	static final String constantUpperJ = StringDecoder.decode(new byte[]{});
	static final String constantQ = StringDecoder.decode(new byte[]{});
	static final String constantAb = StringDecoder.decode(new byte[]{});
	static final String CODE_KIND = StringDecoder.decode(new byte[]{});
	static final String DATE_KIND = StringDecoder.decode(new byte[]{});
	static final String DATE_TIME_TEXT_KIND = StringDecoder.decode(new byte[]{});
	static final String ENABLED_KIND = StringDecoder.decode(new byte[]{});
	static final String KIND_DEFAULT_NAMED = StringDecoder.decode(new byte[]{});
	static final String LIST_FIELD = StringDecoder.decode(new byte[]{});
	static final String outlookSearchFolderExtended13Af = StringDecoder.decode(new byte[]{});
	static final String customTextType = StringDecoder.decode(new byte[]{});
	static final String ENCODED_VALUE_NAME = StringDecoder.decode(new byte[]{});
	static final String BUSY_STATUS = StringDecoder.decode(new byte[]{});
	static final String CATEGORIES = StringDecoder.decode(new byte[]{});
	static final String CLASS_PROPERTY = StringDecoder.decode(new byte[]{});
	static final String COMPLETED = StringDecoder.decode(new byte[]{});
	static final String DATE_STAMP = StringDecoder.decode(new byte[]{});
	static final String FLAG_TYPE = StringDecoder.decode(new byte[]{});
	static final String HTML_DESCRIPTION = StringDecoder.decode(new byte[]{});
	static final String IMPORTANCE = StringDecoder.decode(new byte[]{});
	static final String INTENDED_STATUS = StringDecoder.decode(new byte[]{});
	static final String NUMBER_VALUE = StringDecoder.decode(new byte[]{});
	static final String ORGANIZER = StringDecoder.decode(new byte[]{});
	static final String PARTICIPANT = StringDecoder.decode(new byte[]{});
	static final String PERCENT_COMPLETE = StringDecoder.decode(new byte[]{});
	static final String SEQUENCE = StringDecoder.decode(new byte[]{});
	static final String SUMMARY = StringDecoder.decode(new byte[]{});
	static final String TEXT_TYPE = StringDecoder.decode(new byte[]{});
	static final String TIMESTAMP_KIND = StringDecoder.decode(new byte[]{});
	static final String UID = StringDecoder.decode(new byte[]{});
	static final String URI_TYPE = StringDecoder.decode(new byte[]{});
}
