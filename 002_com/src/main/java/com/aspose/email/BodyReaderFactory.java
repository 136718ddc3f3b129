/*
 * Chooses a BodyReader for an attachment storage from a string property, using case-insensitive
 * prefix checks grouped by the property's first character. When no prefix matches, or the property
 * is absent or empty, the storage's class id decides. A non-default id gives an
 * AttachmentBodyReader carrying that id; otherwise a named entry gives a WordFormatDescriptor, and
 * anything else gives a plain AttachmentBodyReader. The factory holds no state of its own and is
 * reached through a lazily created instance.
 */
package com.aspose.email;

import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.StringUtils;

/**
 * Factory class for getting {@link BodyReader}.
 * Use {@link #getInstance()} to create an instance of class.
 */
class BodyReaderFactory
{
	private static BodyReaderFactory instance;

	private BodyReaderFactory()
	{
	}

	public static BodyReaderFactory getInstance()
	{
		// Created on the first call and returned on every later call.
		if (instance == null)
		{
			instance = new BodyReaderFactory();
		}
		return instance;
	}

	/**
	 * Each prefix is compared case-insensitively against the start of the property string, over
	 * the prefix's own length.
	 */
	public static final String aTypeReaderPrefix = StringDecoder.decode(new byte[]{});
	public static final String excelWorksheetReaderPrefix = StringDecoder.decode(new byte[]{});
	public static final String calendarReaderPrefix = StringDecoder.decode(new byte[]{});
	public static final String wordFormatReaderPrefix = StringDecoder.decode(new byte[]{});
	public static final String additionalPrefix = StringDecoder.decode(new byte[]{});
	public static final String mTypeReaderPrefix = StringDecoder.decode(new byte[]{});
	public static final String pTypeAlternateReaderPrefix = StringDecoder.decode(new byte[]{});

	/**
	 * True when either of the two property tags is present; in selectBodyReader it decides only
	 * the default branch.
	 */
	static boolean hasSpecialProperties(MapiPropertyContainer container)
	{
		if (container.getProperties().get_Item(1703966L) != null ||
			container.getProperties().get_Item(1703967L) != null)
		{
			return true;
		}
		return false;
	}

	final BodyReader selectBodyReader(MapiPropertyContainer container, PropertyEntry entry, StorageEntryCollection entries, PropertyStore storage)
	{
		// Tag 805371934 is tried first, and 805371935 only when the first is absent.
		MapiProperty property = container.getProperties().get_Item(805371934L);
		if (property == null)
		{
			property = container.getProperties().get_Item(805371935L);
		}
		String propString = null;
		if (property != null)
		{
			propString = property.getString();
			if (!StringUtils.isNullOrEmpty(propString))
			{
				// The first character picks a group of prefixes. For example, a string starting
				// with M tries the worksheet, word, calendar and mType prefixes in that order, and
				// the first match wins; a miss breaks out to the class id check below.
				switch (propString.charAt(0))
				{
					case 'a':
					case 'A':
						if (StringUtils.compareRegion(propString, 0, aTypeReaderPrefix, 0, aTypeReaderPrefix.length(), true) == 0)
						{
							return new AcrobatDocumentReader();
						}
						else
						{
							break;
						}
					case 'm':
					case 'M':
						if (StringUtils.compareRegion(propString, 0, excelWorksheetReaderPrefix, 0, excelWorksheetReaderPrefix.length(), true) == 0)
						{
							return new ExcelWorksheetFormat();
						}

						if (StringUtils.compareRegion(propString, 0, wordFormatReaderPrefix, 0, wordFormatReaderPrefix.length(), true) == 0)
						{
							return new WordFormatDescriptor();
						}

						if (StringUtils.compareRegion(propString, 0, calendarReaderPrefix, 0, calendarReaderPrefix.length(), true) == 0)
						{
							return new CalendarBodyReader();
						}

						if (StringUtils.compareRegion(propString, 0, mTypeReaderPrefix, 0, mTypeReaderPrefix.length(), true) == 0)
						{
							return new PhotoEditorDocumentReader();
						}
						else
						{
							break;
						}
					case 'p':
					case 'P':
						if (StringUtils.compareRegion(propString, 0, StringDecoder.decode(new byte[]{}),
							0, StringDecoder.decode(new byte[]{}).length(), true) == 0)
						{
							return new RawOleBodyReader();
						}

						if (StringUtils.compareRegion(propString, 0, StringDecoder.decode(new byte[]{}),
							0, StringDecoder.decode(new byte[]{}).length(), true) == 0)
						{
							return new HtmlBodyReader();
						}

						if (StringUtils.compareRegion(propString, 0, pTypeAlternateReaderPrefix, 0, pTypeAlternateReaderPrefix.length(), true) == 0)
						{
							return new PictureMetafileReader();
						}
						else
						{
							break;
						}
					// Any other first character returns an OutlookMessageBodyReader only when
					// hasSpecialProperties holds; otherwise the class id decides.
					default:
						if (hasSpecialProperties(container))
						{
							return new OutlookMessageBodyReader();
						}
						break;
				}
			}

		}

		// Reached when the property produced no reader; a non-default class id is passed on so
		// that the reader's format reflects it.
		if (GuidGenerator.notEquals(storage.getClassId(), GuidGenerator.defaultValue))
		{
			return new AttachmentBodyReader(storage.getClassId().copy());
		}
		else
		{
			if (entries.contains(""))
			{
				return new WordFormatDescriptor();
			}
			return new AttachmentBodyReader();
		}
	}
}
