/*
 * Converts between a MapiNote and a MessageType item in either direction. Each instance wraps one
 * source object, and the constructor used sets mode to record which. asNote returns the wrapped
 * note or builds one from the message, and asMessage returns the wrapped message or builds one
 * from the note. Both builders read the timeZone given at construction to handle the client submit
 * time. A built object is new on every call, while a wrapped source is returned unchanged.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;

class NoteConverter
{
	// 0 when created from a message, 1 when created from a note
	private final int mode;
	/**
	 * Set only by the note constructor, so it is null in message mode.
	 */
	private MapiNote note;
	/**
	 * Set only by the message constructor, so it is null in note mode.
	 */
	private MessageType message;
	/**
	 * buildNote passes it to the date conversions. buildMessage checks whether it is null or empty
	 * to decide if the submit time is re-tagged.
	 */
	private final String timeZone;

	public NoteConverter(MapiNote note, String timeZone)
	{
		this.note = note;
		this.mode = 1;
		this.timeZone = timeZone;
	}

	public NoteConverter(MessageType message, String timeZone)
	{
		this.message = message;
		this.mode = 0;
		this.timeZone = timeZone;
	}

	private int unusedFlag = 1;

	/**
	 * In message mode this builds a fresh note on each call. The default branch is reached only if
	 * mode holds a value that neither constructor sets.
	 */
	public final MapiNote asNote()
	{
		switch (mode)
		{
			case 0:
				return buildNote();
			case 1:
				return note;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(NoteConverterMode.class, mode));
		}
	}
	private MapiNote buildNote()
	{
		MapiNote note = new MapiNote();
		note.setSubject(message.getSubject());
		// With no sent time, the submit time falls back to DateTime.MinValue. A client-submit-time
		// extended property handled later in this method overwrites it.
		note.setClientSubmitTime((message.getDateTimeSentSpecified()) ? EwsMessageFetcher.convertToTimeZone(XmlDateConverter.fromXmlCalendar (message.getDateTimeSent()), timeZone) : DateTime.MinValue.Clone());
		// The body is copied only when it is present. An HTML body maps to type 1 and any other
		// kind maps to 0, which buildMessage turns back into a TEXT body.
		if (message.getBody() != null && message.getBody().getValue() != null)
		{
			int bodyType = (message.getBody().getBodyType() == BodyTypeType.HTML) ? 1 : 0;
			note.setBodyContent(message.getBody().getValue(), bodyType);
		}
		if (message.getAttachments() != null)
		{
			// Only file and item attachments produce a MapiAttachment. Any other kind leaves
			// attachment null and is skipped at the end of the loop.
			for (AttachmentType attachmentType : message.getAttachments().getItemAttachmentOrFileAttachment())
			{
				MapiAttachment attachment = null;
				FileAttachmentType fileAttachment = (FileAttachmentType)com.aspose.email.internal.reflect.CastHelper.tryCast(attachmentType, FileAttachmentType.class);
				if (fileAttachment != null)
				{
					byte[] fileContent = fileAttachment.getContent();
					// Missing content becomes an empty array. A missing attachment id becomes
					// StringUtils.EMPTY, and an unspecified size becomes 0.
					if (fileContent == null)
						fileContent = new byte[0];
					attachment = new MapiAttachment(((fileAttachment.getAttachmentId() != null) ? fileAttachment.getAttachmentId().getId() : StringUtils.EMPTY), fileAttachment.getName(), fileContent, fileAttachment.getContentType(), (fileAttachment.getSizeSpecified()) ? fileAttachment.getSize().intValue() : 0);
				}
				else if (com.aspose.email.internal.reflect.CastHelper.isInstance(attachmentType, ItemAttachmentType.class))
				{
					ItemAttachmentType itemAttachment = (ItemAttachmentType)attachmentType;
					byte[] itemContent = new byte[0];
					// Content is the base64-decoded MIME content of the embedded item. It stays
					// empty when the item, its MIME content or that content's value is null.
					if (itemAttachment.getItem() != null && itemAttachment.getItem().getMimeContent() != null && itemAttachment.getItem().getMimeContent().getValue() != null)
					{
						itemContent = com.aspose.email.internal.util.ContentHelper.decodeBase64(itemAttachment.getItem().getMimeContent().getValue());
					}
					attachment = new MapiAttachment(((itemAttachment.getAttachmentId() != null) ? itemAttachment.getAttachmentId().getId() : StringUtils.EMPTY), itemAttachment.getName(), itemContent, itemAttachment.getContentType(), (itemAttachment.getSizeSpecified()) ? itemAttachment.getSize().intValue() : 0);
				}
				if (attachment != null)
					note.getAttachments().addMapiAttachment(attachment);
			}
		}
		if (message.getExtendedProperty() != null && message.getExtendedProperty().size() > 0)
		{
			// Each extended property is resolved to a descriptor and parsed. The client submit
			// time and the five layout values (color, height, width, x, y) go to their typed
			// setters. Every other descriptor is stored through setProperty.
			for (ExtendedPropertyType prop : message.getExtendedProperty())
			{
				PropertyDescriptor descriptor = EwsMessageFetcher.toPropertyDescriptor(prop.getExtendedFieldURI());
				Object value = EwsMessageFetcher.parseValue(descriptor, prop.getItem(), timeZone);
				if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.CLIENT_SUBMIT_TIME))
				{
					// Replaces the submit time taken from the sent date above.
					note.setClientSubmitTime(EwsMessageFetcher.convertToTimeZone(com.aspose.email.internal.reflect.CastHelper.cast(value, com.aspose.email.system.DateTime.class).Clone(), timeZone).Clone());
				}
				else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_COLOR))
				{
					note.setColor((Integer)value);
				}
				else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_HEIGHT))
				{
					note.setHeight(com.aspose.email.internal.reflect.CastHelper.cast(value, Integer.TYPE));
				}
				else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_WIDTH))
				{
					note.setWidth(com.aspose.email.internal.reflect.CastHelper.cast(value, Integer.TYPE));
				}
				else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_X))
				{
					note.setXPosition(com.aspose.email.internal.reflect.CastHelper.cast(value, Integer.TYPE));
				}
				else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_Y))
				{
					note.setYPosition(com.aspose.email.internal.reflect.CastHelper.cast(value, Integer.TYPE));
				}
				else
				{
					note.setProperty(descriptor, value);
				}
			}
		}
		return note;
	}

	/**
	 * Mirrors asNote. Here an out-of-range mode throws after the switch, with the same message.
	 */
	public final MessageType asMessage()
	{
		switch (mode)
		{
			case 0:
				return message;
			case 1:
				return buildMessage();
		}
		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(NoteConverterMode.class, mode));
	}
	private MessageType buildMessage()
	{
		MessageType msgType = new MessageType();
		msgType.setItemClass(StringDecoder.decode(new byte[]{}));
		msgType.setSubject(this.note.getSubject());
		// Body types 0 and 2 both produce a TEXT body and type 1 produces an HTML body. A null or
		// empty body leaves msgType without a body, and any other type throws.
		switch (note.getBodyType())
		{
			case 0:
				if (StringUtils.isNullOrEmpty(note.getBody()) == false)
				{
					msgType.setBody(new BodyType());
					msgType.getBody().setBodyType1(BodyTypeType.TEXT);
					msgType.getBody().setValue(note.getBody());
				}
				break;
			case 1:
				if (StringUtils.isNullOrEmpty(note.getBodyHtml()) == false)
				{
					msgType.setBody(new BodyType());
					msgType.getBody().setBodyType1(BodyTypeType.HTML);
					msgType.getBody().setValue(note.getBodyHtml());
				}
				break;
			case 2:
				if (StringUtils.isNullOrEmpty(note.getBody()) == false)
				{
					msgType.setBody(new BodyType());
					msgType.getBody().setBodyType1(BodyTypeType.TEXT);
					msgType.getBody().setValue(note.getBody());
				}
				break;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(BodyContentType.class, note.getBodyType()));
		}
		// When a time zone is given, the submit time is re-tagged with specifyKind kind 0 before
		// it is stored. Otherwise the note's value is stored as is.
		boolean wellKnownTimeZone = (!StringUtils.isNullOrEmpty(timeZone));
		// The submit time and the five layout values are boxed into this dictionary. It is passed,
		// with the note, to MessageConverter.populate to be applied to msgType.
		Dictionary<PropertyDescriptor, Object> dic = new Dictionary<PropertyDescriptor, Object>();
		com.aspose.email.system.DateTime clientSubmitTime = wellKnownTimeZone ? com.aspose.email.system.DateTime.specifyKind(note.getClientSubmitTime().Clone(), 0L).Clone() : note.getClientSubmitTime();
		dic.addItem(KnownPropertyList.CLIENT_SUBMIT_TIME, com.aspose.email.internal.reflect.CastHelper.box(clientSubmitTime));
		dic.addItem(KnownPropertyList.NOTE_COLOR, com.aspose.email.internal.reflect.CastHelper.box(note.getColor()));
		dic.addItem(KnownPropertyList.NOTE_HEIGHT, com.aspose.email.internal.reflect.CastHelper.box(note.getHeight()));
		dic.addItem(KnownPropertyList.NOTE_WIDTH, com.aspose.email.internal.reflect.CastHelper.box(note.getWidth()));
		dic.addItem(KnownPropertyList.NOTE_X, com.aspose.email.internal.reflect.CastHelper.box(note.getXPosition()));
		dic.addItem(KnownPropertyList.NOTE_Y, com.aspose.email.internal.reflect.CastHelper.box(note.getYPosition()));
		MessageConverter.populate(note, dic, msgType, null);
		return msgType;
	}

}
