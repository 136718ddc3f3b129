package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import java.io.ByteArrayInputStream;
import org.junit.jupiter.api.Test;

class StreamCopyTest
{
	private static final byte[] DATA = { 1, 2, 3, (byte) 200, 0, 10 };

	// the next page starts a page of messages further on
	@Test
	void nextPageStartsAPageFurtherOn()
	{
		assertEquals(30, new PageInfo(45, 10, 2, 20, false).getNextPage().getAbsoluteOffset());
	}

	// MailMessage.load(InputStream) copies its input into memory first: a plain input stream is no memory stream
	@Test
	void copiesAStreamThatIsNotInMemory()
	{
		MemoryStream copy = new MemoryStream();
		StreamCopyHelper.copyStream(Stream.fromJava(new ByteArrayInputStream(DATA)), copy);
		assertArrayEquals(DATA, copy.toArray());
	}

	// a time zone's rule starts from a copy of the previous rule's range: setting the copy's dates leaves the range as it was
	@Test
	void copyOfADateRangeHasItsOwnDates()
	{
		DateRange range = new DateRange(new DateTime(2024, 1, 1), new DateTime(2024, 1, 2));
		DateRange copy = range.copy();
		copy.setStartDate(new DateTime(2030, 1, 1));
		copy.setEndDate(new DateTime(2030, 1, 2));
		assertEquals(new DateTime(2024, 1, 1), range.getStartDate());
		assertEquals(new DateTime(2024, 1, 2), range.getEndDate());
		assertEquals(2030, copy.getStartDate().getYear());
	}

	// a negative duration (before the event) orders before a positive one (after it)
	@Test
	void negativeDurationComparesBelowAPositiveOne()
	{
		Duration2 before = new Duration2(-1, 0, 0, 0);
		Duration2 after = new Duration2(0, 1, 0, 0);
		assertTrue(before.compareTo(after) < 0);
		assertTrue(after.compareTo(before) > 0);
	}

	// the MIME writer's write-completion callback finishes its counter with complete or completeEmpty
	@Test
	void aCompletionCounterFinishesOnItsCompletion()
	{
		CompletionCounter counter = new CompletionCounter();
		counter.complete("written");
		assertTrue(counter.isCompleted());
		assertEquals("written", counter.getValue());

		CompletionCounter empty = new CompletionCounter();
		empty.completeEmpty();
		assertTrue(empty.isCompleted());
	}

	@Test
	void byteBufferStreamReadsBackTheBytesWritten()
	{
		ByteBufferStream2 stream = new ByteBufferStream2();
		stream.write(DATA, 0, DATA.length);
		assertEquals(DATA.length, stream.getLength());
		byte[] read = new byte[DATA.length];
		stream.seek(0, 0);
		assertEquals(DATA.length, stream.read(read, 0, read.length));
		assertArrayEquals(DATA, read);
	}

	// a compound file of 14000 sectors needs 111 allocation table sectors, two more than the header lists: one DIFAT sector
	@Test
	void allocationTableBeyondTheHeaderMarksItsDifatSector()
	{
		MemoryStream file = new MemoryStream();
		CompoundFileHeader header = new CompoundFileHeader();
		BlockStreamAccessor table = new BlockStreamAccessor(file, header);
		for (long i = 0; i < 14000; i++)
		{
			table.addItem(i + 1);
		}
		file.setPosition(14001 * 512L);
		table.writeBlocks();
		BlockStreamAccessor read = new BlockStreamAccessor(file, header);
		read.readBlocks();
		assertEquals(111, header.fatSectorCount);
		assertEquals(14111, header.firstDifatSector);
		assertEquals(4294967293L, read.getEntry(14110));
		assertEquals(4294967292L, read.getEntry(14111));
	}

	// an IMAP or POP3 reply's empty quoted string is an empty token, not its two quotes
	@Test
	void anEmptyQuotedStringIsAnEmptyToken()
	{
		String[] tokens = new String[3];
		assertEquals(3, new ImapResponseParser("1 \"\" \"ab\"").readTokens(3, tokens));
		assertEquals("", tokens[1]);
		assertEquals("ab", tokens[2]);
	}

	// a QUOTAROOT reply naming the mailbox but no root: the mailbox has no quota roots
	@Test
	void aQuotaRootReplyWithoutARootGivesNoRoots()
	{
		ImapQuotaRootCommand command = new ImapQuotaRootCommand(null, "INBOX");
		command.setUntaggedResponses(new ImapResponse[] {
				new ImapResponse("*", 1, 0, "* QUOTAROOT INBOX", "* QUOTAROOT INBOX", null),
				new ImapResponse("A1", 2, 1, "A1 OK done", "A1 OK done", null) });
		command.readResponse();
		assertEquals(0, command.getQuotaRoots().length);
	}

	// Google Calendar sends an empty object for a gadget's preferences: it is read as an empty map
	@Test
	void jsonReaderReadsAnEmptyObject()
	{
		Dictionary<String, String> map = new Dictionary<String, String>();
		new JsonReader().readStringMap(new StreamReader(new MemoryStream("{ }".getBytes())), map);
		assertEquals(0, map.size());
	}

	// once a character has failed the keyword, further characters leave it failed
	@Test
	void keywordMatcherStaysFailedAfterAMismatch()
	{
		KeywordMatcher matcher = new KeywordMatcher();
		matcher.setPattern("end");
		matcher.matchChar('x');
		matcher.matchChar('e');
		assertTrue(matcher.isFailed());
	}

	// each new log entry takes the next sequence id, so entries can be told apart and ordered
	@Test
	void logEntriesTakeAscendingSequenceIds()
	{
		LogEntry first = new LogEntry("first");
		LogEntry second = new LogEntry("second");
		assertTrue(second.getSequenceId() > first.getSequenceId());
	}

	// a calendar's VERSION "min;max" splits at the separator into its group and text and writes back as read
	@Test
	void groupedValueSplitsAtItsSeparator()
	{
		GroupedValue version = new GroupedValue(new ParameterList(true), "1.0;2.0");
		assertEquals("1.0", version.getGroup());
		assertEquals("2.0", version.getText());
		assertEquals("1.0;2.0", version.getValue());
	}

	// a named property known by its name is added under its tag
	@Test
	void namedPropertyByNameIsAddedUnderItsTag()
	{
		MapiPropertyCollection properties = new MapiPropertyCollection();
		MapiNamedProperty property = new MapiNamedProperty(properties, new PidNamePropertyDescriptor("x-tag", 31, new java.util.UUID(1, 2)), "blue");
		properties.add(property);
		assertEquals(property, properties.get_Item(property.getTag()));
	}

	// a message's time property is read into an empty slot as a date
	@Test
	void timePropertyIsReadIntoAnEmptySlot()
	{
		MapiPropertyContainer container = new MapiPropertyContainer();
		container.getProperties().add(0x00390040L, MapiProperty.createFromDateTime(0x00390040L, new DateTime(2024, 1, 2, 3, 4, 5, 1L)));
		java.util.Date[] date = new java.util.Date[1];
		assertTrue(container.tryGetPropertyDateTime(0x00390040L, date));
		assertEquals(1704164645000L, date[0].getTime());
	}

	// a TNEF multi-valued short property is written back as it was read
	@Test
	void multiValuedShortEntryWritesBackAsRead()
	{
		byte[] entry = { 2, 0x10, 1, 0, 2, 0, 0, 0, 7, 0, (byte) 0xFD, (byte) 0xFF };
		MemoryStream written = new MemoryStream();
		new MapiPropertyEntry(new BinaryReader(new MemoryStream(entry)), null, true).writeTo(new BinaryWriter(written));
		assertArrayEquals(entry, written.toArray());
	}

	// a double-quoted attribute value keeps its spaces and ends at its closing quote
	@Test
	void quotedAttributeValueKeepsItsSpaces()
	{
		HtmlElement tag = new HtmlParser("<p title=\"a b\" id=x>".getBytes()).parse();
		assertEquals("a b", tag.getAttributes().get_Item("title"));
		assertEquals("x", tag.getAttributes().get_Item("id"));
		assertEquals(2, tag.getAttributes().size());
	}

	// a copy of conversion options keeps the empty-date, forced-RTF and progress settings
	@Test
	void copyOfConversionOptionsKeepsItsSettings()
	{
		ConversionProgressEventHandler handler = new ConversionProgressEventHandler()
		{
			public void invoke(ProgressEventHandlerInfo e)
			{
			}
		};
		MapiConversionOptions options = new MapiConversionOptions(1);
		options.setPreserveEmptyDates(true);
		options.setForcedRtfBodyForAppointment(false);
		options.setCustomProgressHandler(handler);
		MapiConversionOptions copy = options.copy();
		assertTrue(copy.getPreserveEmptyDates());
		assertFalse(copy.getForcedRtfBodyForAppointment());
		assertSame(handler, copy.getCustomProgressHandler());
	}

	// a message with an attachment says it has attachments: its has-attachment property is true
	@Test
	void messageWithAnAttachmentHasItsHasAttachmentPropertyTrue()
	{
		MapiMessage message = new MapiMessage();
		message.getAttachments().add("a.txt", DATA);
		assertTrue(message.getProperties().get_Item(0x0E1B000BL).getBoolean());
	}

	// a daily pattern of every 2 days recurs every 2880 minutes
	@Test
	void dailyPatternIntervalIsItsPeriodInMinutes()
	{
		MapiCalendarDailyRecurrencePattern pattern = new MapiCalendarDailyRecurrencePattern();
		pattern.setPeriod(2);
		assertEquals(2, pattern.getPeriod());
		assertEquals(2880, pattern.getInterval());
	}

	// two parameter values of one kind with the same name and value are equal
	@Test
	void parameterValuesWithTheSameNameAndValueAreEqual()
	{
		assertEquals(new DefaultParameterValue("a"), new DefaultParameterValue("a"));
	}

	// removing a name a collection does not hold removes nothing and gives nothing back
	@Test
	void removingAnAbsentNameGivesNothing()
	{
		NamedValueCollection values = new NamedValueCollection();
		values.add(new DefaultParameterValue("a"));
		assertEquals(null, values.removeByName("x"));
	}
}
