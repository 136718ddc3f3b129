/*
 * Holds a message's follow-up flag settings and converts them to and from binary form: flag
 * request text, start, due and reminder dates, the recipients' copies of text and reminder,
 * completion, categories, voting buttons and a code page. Each date setter writes into the field's
 * own DateTime through CloneTo rather than keeping the caller's object. readProperties reads a
 * fixed-layout block whose bit mask decides which fields are read, and toPropertyBytes builds the
 * same layout for toMapiProperty. encodeVotingButtons and decodeVotingButtons turn the
 * votingButtons string into two blocks, one built from encodeCategory records and one from
 * encodeUnicodeString strings.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopier;
import com.aspose.email.internal.util.StringExtensions;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;

public final class FollowUpOptions
{
	private String flagRequest;
	private DateTime startDate = new DateTime();
	private DateTime dueDate = new DateTime();
	private DateTime reminderTime = new DateTime();
	private String recipientsFlagRequest;
	private DateTime recipientsReminderTime = new DateTime();
	private boolean completed;
	private String categories;
	private String votingButtons;
	/**
	 * Used only by encodeCategory to pick the encoding of button names in the first voting block.
	 */
	private int codePage;

	
	public FollowUpOptions()
	{
	}

	
	public FollowUpOptions(String flagRequest)
	{
		// Both null and empty text are rejected, so every constructor except the no-argument one
		// requires a request text.
		if (StringExtensions.isNullOrEmpty(flagRequest))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified",
					StringDecoder.decode(new byte[]{}));
		}
		this.flagRequest = flagRequest;
	}

	
	public FollowUpOptions(String flagRequest, Date startDate, Date dueDate)
	{
		this(flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
	}

	/** 
	 Constructor
	 
	*/
	FollowUpOptions(String flagRequest, DateTime startDate, DateTime dueDate)
	{
		this(flagRequest);

		// The order check applies only when a start date is given: start March 10 with due March 5
		// throws, while start MinValue accepts any due date.
		if (DateTime.op_Inequality(startDate, DateTime.MinValue) && DateTime.op_LessThan(dueDate, startDate))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		startDate.CloneTo(this.startDate);
		dueDate.CloneTo(this.dueDate);
	}

	
	public FollowUpOptions(String flagRequest, Date startDate, Date dueDate, Date reminderTime)
	{
		this(flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate), DateTime.fromJava(reminderTime));
	}

	/** 
	 Constructor
	 
	*/
	FollowUpOptions(String flagRequest, DateTime startDate, DateTime dueDate, DateTime reminderTime)
	{
		// Delegates so the start/due validation runs first; the reminder time is not checked
		// against either date.
		this(flagRequest, startDate.Clone(), dueDate.Clone());
		reminderTime.CloneTo(this.reminderTime);
	}

	/** 
	 Gets the follow-up request text.
	 <value>The motto.</value>
	 
	*/
	public final String getFlagRequest()
	{
		return flagRequest;
	}
	/** 
	 Sets the follow-up request text.
	 
	*/
	public final void setFlagRequest(String value)
	{
		flagRequest = value;
	}

	/** 
	 Gets the follow-up flag expiration start date.
	 <value>The start date.</value>
	 
	*/
	public final Date getStartDate()
	{
		return JavaDateConverter.toJavaDate(getStartDateTime());
	}

	DateTime getStartDateTime()
	{
		// Returns the stored DateTime itself, so a caller who changes it changes this object's
		// start date.
		return startDate;
	}

	/** 
	 Sets the follow-up flag expiration start date.
	 
	*/
	public final void setStartDate(Date value)
	{
		setStartDateTime(DateTime.fromJava(value));
	}

	void setStartDateTime(DateTime value)
	{
		value.CloneTo(this.startDate);
	}

	/** 
	 Gets the follow-up flag expiration date.
	 <value>The due date.</value>
	 
	*/
	public final Date getDueDate()
	{
		return JavaDateConverter.toJavaDate(getDueDateTime());
	}

	DateTime getDueDateTime()
	{
		return dueDate;
	}

	/** 
	 Sets the follow-up flag expiration date.
	 
	*/
	public final void setDueDate(Date value)
	{
		setDueDateTime(DateTime.fromJava(value));
	}

	void setDueDateTime(DateTime value)
	{
		value.CloneTo(this.dueDate);
	}

	/** 
	 Gets the follow-up flag reminder time.
	 <value>The reminder time.</value>
	 
	*/
	public final Date getReminderTime()
	{
		return JavaDateConverter.toJavaDate(getReminderDateTime());
	}

	DateTime getReminderDateTime()
	{
		return reminderTime;
	}

	/** 
	 Sets the follow-up flag reminder time.
	 
	*/
	public final void setReminderTime(Date value)
	{
		setReminderDateTime(DateTime.fromJava(value));
	}

	void setReminderDateTime(DateTime value)
	{
		value.CloneTo(this.reminderTime);
	}

	/** 
	 Gets the follow-up request text. The follow-up text that was sent to other recipients.
	 <value>
	 The recipients motto.
	 </value>
	 
	*/
	public final String getRecipientsFlagRequest()
	{
		return recipientsFlagRequest;
	}
	/** 
	 Sets the follow-up request text.
	 
	*/
	public final void setRecipientsFlagRequest(String value)
	{
		recipientsFlagRequest = value;
	}

	/** 
	 Gets the recipients follow-up flag reminder time.
	 
	*/
	public final Date getRecipientsReminderTime()
	{
		return JavaDateConverter.toJavaDate(getRecipientsReminderDateTime());
	}

	DateTime getRecipientsReminderDateTime()
	{
		return recipientsReminderTime;
	}

	/** 
	 Sets the recipients follow-up flag reminder time.
	 
	*/
	public final void setRecipientsReminderTime(Date value)
	{
		setRecipientsReminderDateTime(DateTime.fromJava(value));
	}

	void setRecipientsReminderDateTime(DateTime value)
	{
		value.CloneTo(this.recipientsReminderTime);
	}

	public final boolean isCompleted()
	{
		return completed;
	}

	/** 
	 Gets the categories.
	 <value>The categories.</value>
	 
	*/
	public final String getCategories()
	{
		return categories;
	}
	/** 
	 Sets the categories.
	 
	*/
	public final void setCategories(String value)
	{
		categories = value;
	}

	/** 
	 Gets the voting responses of an e-mail message.
	 <value>The voting buttons.</value>
	 
	*/
	public final String getVotingButtons()
	{
		return votingButtons;
	}
	/** 
	 Sets the voting responses of an e-mail message.
	 
	*/
	public final void setVotingButtons(String value)
	{
		votingButtons = value;
	}

	/** 
	 Gets the character code page of the window displaying the voting responses.
	 <value>The code page.</value>
	 
	*/
	public final int getCodePage()
	{
		return codePage;
	}
	/** 
	 Sets the character code page of the window displaying the voting responses.
	 
	*/
	public final void setCodePage(int value)
	{
		codePage = value;
	}

	/**
	 * Package-private, so outside code can read completion but not set it.
	 */
	final void setCompleted(boolean value)
	{
		completed = value;
	}

	final byte[] encodeVotingButtons()
	{
		// A null voting string is encoded the same as an empty one.
		String buttons = votingButtons != null ? votingButtons : "";
		String[] categArray = StringExtensions.split(buttons, new char[]{}, (short)1);
		MemoryStream stream = new MemoryStream();
		try
		{
			BinaryWriter writer = new BinaryWriter(stream);
			try
			{
				// A marker, then the button count, precede the per-button records;
				// decodeVotingButtons reads them back in this order.
				writer.writeInt16((short)0x0102);
				writer.writeInt32(categArray.length);
				
				// Identifiers start at 1, so the first button gets identifier 1.
				for (int i = 1; i <= categArray.length; i++)
				{
					writer.writeBytes(encodeCategory(categArray[i - 1], i));
				}

				// The second block repeats every button in the same order as UTF-16, which lets
				// the decoder take names from it when present.
				writer.writeInt16((short)0x0104);
				for (String text : categArray)
				{
					writer.writeBytes(encodeUnicodeString(text));
				}
				
				writer.flush();
				return stream.toArray();
			}
			finally
			{
				if (writer != null)
				{
					writer.dispose();
				}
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

	final void decodeVotingButtons(byte[] data)
	{
		if (data == null)
		{
			// Null input yields an empty string rather than null.
			votingButtons = StringExtensions.EMPTY;
			return;
		}

		String result = StringExtensions.EMPTY;
		BinaryReader reader = new BinaryReader(new MemoryStream(data));
		try
		{
			short signature = reader.readInt16();
			int count = reader.readInt32();
			long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
			// Each record needs at least one byte, so a count above the bytes left cannot be
			// valid; for example, count 50 with 10 bytes remaining throws before the ids array is
			// allocated.
			if (count < 0 || count > remaining)
			{
				throw new AsposeArgumentException("Invalid voting buttons data");
			}
			// The first block is parsed only under this marker; otherwise reading moves on to the
			// trailing-data check.
			if (signature == 0x0102)
			{
				byte[] ids = new byte[count];
				for (int i = 0; i < count; i++)
				{
					ids[i] = (byte)reader.readInt32();
					// The name is length-prefixed and decoded with the default encoding.
					byte[] array = reader.readBytes(reader.readByte());
					String category = EncodingProvider.getDefault().decode(array);

					// The remaining reads skip the other fields encodeCategory writes: the second
					// length-prefixed field, an optional third one, and the repeated name.
					reader.readBytes(reader.readByte());
					byte len3 = reader.readByte();
					if (len3 != 0)
					{
						reader.readBytes(len3);
					}

					reader.readBytes(reader.readByte());
					// 29 bytes are the fixed fields after the repeated name in encodeCategory: 4 +
					// 1 + 4 + 4 + 4 + 4 + 4 + 4.
					reader.readBytes(29);

					// One format string joins the first category and another joins each later one
					// onto the running result.
					result = StringExtensions.format(StringExtensions.isEqual(result, StringExtensions.EMPTY) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), new Object[]{result, category});
				}
			}
			if (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
			{
				// When data follows the first block, the names are rebuilt from the UTF-16 block,
				// replacing the default-encoded ones.
				result = "";
				if (reader.readInt16() == 0x0104)
				{
					for (int i = 0; i < count; i++)
					{
						// The prefix counts characters, so it is doubled for UTF-16; a prefix of 3
						// reads 6 bytes.
						byte[] categoryTestBytes = reader.readBytes(reader.readByte()*2);
						String category = EncodingProvider.getUnicode().decode(categoryTestBytes);
						result = StringExtensions.format(StringExtensions.isEqual(result, StringExtensions.EMPTY) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), new Object[]{result, category});
						// Skips the second copy of each string that encodeUnicodeString writes.
						reader.readBytes(reader.readByte()*2);
					}
				}
			}
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}

		// Assigned only after parsing completes, so an exception leaves the previous value in
		// place.
		votingButtons = result;

	}

	/** 
	 Reads message properties.
	 
	*/
	final void readProperties(byte[] data)
	{
		// The mask is read from bytes 4 to 7 as an unsigned 32-bit value; each bit gates one field
		// below.
		long mask = BitConverter.toUInt32(data, 4);
		if ((((long)mask) & 0x20) == 32L)
		{
			byte[] flagBytes = new byte[512];
			ArrayCopier.copy(Array.boxing(data), 12, Array.boxing(flagBytes), 0, 512);
			// 512 bytes hold 256 UTF-16 characters; trailing NULs from unused space are trimmed.
			flagRequest = StringExtensions.trim(EncodingProvider.getUnicode().decode(flagBytes), new char[]{'\0'});
		}

		if ((((long)mask) & 0x08) == 8L)
		{
			int minutes = BitConverter.toInt32(data, 524);
			// This value marks an unset date and maps back to MinValue, matching what
			// toPropertyBytes writes.
			if (minutes == 1525252320)
			{
				DateTime.MinValue.CloneTo(startDate);
			}
			else
			{
				// Other values count minutes from 1601-01-01 UTC, converted to local time; 1440
				// gives 1601-01-02 UTC.
				DateTime date = new DateTime(1601, 1, 1).toUniversalTime().Clone().addMinutes(minutes);
				date.toLocalTime().CloneTo(startDate);
			}
		}
		if ((((long)mask) & 0x10) == 16L)
		{
			int minutes = BitConverter.toInt32(data, 528);
			if (minutes == 1525252320)
			{
				DateTime.MinValue.CloneTo(dueDate);
			}
			else
			{
				DateTime date = new DateTime(1601, 1, 1).toUniversalTime().Clone().addMinutes(minutes);
				date.toLocalTime().CloneTo(dueDate);
			}
		}
		// The reminder is read only when bit 0x40 is set and the int at 536 equals 1, and the time
		// itself only when bit 0x80 is also set.
		if ((((long)mask) & 0x40) == 64L && BitConverter.toInt32(data, 536) == 1)
		{
			if ((((long)mask) & 0x80) == 128L)
			{
				int minutes = BitConverter.toInt32(data, 532);
				if (minutes == 1525252320)
				{
					DateTime.MinValue.CloneTo(reminderTime);
				}
				else
				{
					DateTime date = new DateTime(1601, 1, 1).toUniversalTime().Clone().addMinutes(minutes);
					date.toLocalTime().CloneTo(reminderTime);
				}
			}
		}
	}

	/** 
	 Gets Mapi property.
	 
	*/
	final MapiProperty toMapiProperty(long mask)
	{
		return MapiProperty.createMapiPropertyFromBytes(237830402L, toPropertyBytes(mask));
	}

	/** 
	 Converts the properties to byte array.
	 
	*/
	final byte[] toPropertyBytes(long mask)
	{
		// 540 bytes: a 12-byte header, 512 bytes of text from offset 12, and four 4-byte fields at
		// 524, 528, 532 and 536.
		byte[] buffer = new byte[540];
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(1)), 0, Array.boxing(buffer), 0, 4);
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(249)), 0, Array.boxing(buffer), 4, 4);
		// mask
		if (mask != 0)
		{
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(mask)), 0, Array.boxing(buffer), 8, 4);
		}

		// Flag request text
		if (!StringExtensions.isNullOrEmpty(flagRequest))
		{
			// The text is copied as UTF-16 from offset 12; unused bytes stay zero, which
			// readProperties trims.
			byte[] flagBytes = EncodingProvider.getUnicode().encode(flagRequest);
			ArrayCopier.copy(Array.boxing(flagBytes), 0, Array.boxing(buffer), 12, flagBytes.length);
		}

		// Dates are stored as minutes since 1601-01-01 UTC
		DateTime startDate = new DateTime(1601, 1, 1);
		// The epoch is taken in UTC so each date's UTC difference gives whole minutes.
		startDate = startDate.toUniversalTime().Clone();
		if (DateTime.op_Inequality(this.startDate, DateTime.MinValue))
		{
			// Start date
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32((int)DateTime.op_Subtraction(this.startDate.toUniversalTime(), startDate).getTotalMinutes())), 0, Array.boxing(buffer), 524, 4);
		}
		else
		{
			// Unset dates get the sentinel that readProperties turns back into MinValue.
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(1525252320)), 0, Array.boxing(buffer), 524, 4);
		}

		if (DateTime.op_Inequality(dueDate, DateTime.MinValue))
		{
			// Due date
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32((int)DateTime.op_Subtraction(dueDate.toUniversalTime(), startDate).getTotalMinutes())), 0, Array.boxing(buffer), 528, 4);
		}
		else
		{
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(1525252320)), 0, Array.boxing(buffer), 528, 4);
		}

		if (DateTime.op_Inequality(reminderTime, DateTime.MinValue))
		{
			// Reminder date
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32((int)DateTime.op_Subtraction(reminderTime.toUniversalTime(), startDate).getTotalMinutes())), 0, Array.boxing(buffer), 532, 4);
			// Reminder flag
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(1)), 0, Array.boxing(buffer), 536, 4);
		}
		else
		{
			// Reminder date
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(1525252320)), 0, Array.boxing(buffer), 532, 4);
		}

		return buffer;
	}

	final byte[] encodeCategory(String category, int identifier)
	{
		EncodingProvider encoder;
		try
		{
			// If the code page's encoding is unavailable or the lookup throws, the default
			// encoding is used instead.
			encoder = EncodingUtils.fromCodePage(codePage);

			if (!encoder.isAvailable())
			{
				encoder = EncodingProvider.getDefault();
			}
		}
		catch (RuntimeException ex)
		{
			encoder = EncodingProvider.getDefault();
		}

		// The encoded name is written twice in each record.
		byte[] bytes = encoder.encode(category);
		MemoryStream stream = new MemoryStream();
		try
		{
			BinaryWriter writer = new BinaryWriter(stream);
			try
			{
				// decodeVotingButtons relies on this field order and on the 29 fixed bytes written
				// after the second name.
				writer.writeInt32(4);
				writer.writeByte((byte)category.length());
				writer.writeBytes(bytes);
				writer.writeByte((byte)8);
				writer.writeBytes(EncodingProvider.getDefault().encode(StringDecoder.decode(new byte[]{})));
				writer.writeByte((byte)0);
				writer.writeByte((byte)category.length());
				writer.writeBytes(bytes);
				writer.writeInt32(0);
				writer.writeByte((byte)0);
				writer.writeInt32(0);
				writer.writeInt32(1);
				writer.writeInt32(2);
				writer.writeInt32(2);
				// The identifier is the 1-based position passed from encodeVotingButtons.
				writer.writeInt32(identifier);
				writer.writeUInt32(4294967295L);
				writer.flush();
				return stream.toArray();
			}
			finally
			{
				if (writer != null)
				{
					writer.dispose();
				}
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

	final byte[] encodeUnicodeString(String text)
	{
		MemoryStream stream = new MemoryStream();
		try
		{
			BinaryWriter writer = new BinaryWriter(stream);
			try
			{
				// A one-byte character count is followed by the UTF-16 bytes, and the pair is
				// written twice; the decoder doubles the count to get the byte length.
				writer.writeByte((byte)text.length());
				writer.writeBytes(EncodingProvider.getUnicode().encode(text));
				writer.writeByte((byte)text.length());
				writer.writeBytes(EncodingProvider.getUnicode().encode(text));
				writer.flush();
				return stream.toArray();
			}
			finally
			{
				if (writer != null)
				{
					writer.dispose();
				}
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

	final String formatDate(DateTime dateTime)
	{
		// Formats the date with a fixed pattern string.
		return dateTime.toString(StringDecoder.decode(new byte[]{}));
	}
}
