package com.aspose.email;

import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.StreamReader;

import java.time.OffsetDateTime;
import java.util.Date;

/**
 * Reads the JSON answer of a free/busy query.
 */
class FreebusyResponseReader extends JsonReader
{
	final void read(final StreamReader reader, FreebusyResponse[] response)
	{
		final FreebusyResponse result = new FreebusyResponse();
		readObject(reader, new Predicate<String>()
		{
			@Override
			public boolean invoke(String name)
			{
				String[] value = { null };
				if ("calendars".equals(name))
				{
					readCalendars(reader, result);
				}
				else if ("groups".equals(name))
				{
					readGroups(reader);
				}
				else
				{
					readString(reader, value);
					if ("kind".equals(name) && !"calendar#freeBusy".equals(value[0]))
					{
						throw new GoogleClientException("'" + value[0] + "' object type has been read, but 'calendar#freeBusy' is expected");
					}
					if ("timeMin".equals(name))
					{
						result.setTimeMin(value[0]);
					}
					else if ("timeMax".equals(name))
					{
						result.setTimeMax(value[0]);
					}
				}
				return true;
			}
		});
		response[0] = result;
	}

	private void readCalendars(final StreamReader reader, final FreebusyResponse result)
	{
		readObject(reader, new Predicate<String>()
		{
			@Override
			public boolean invoke(String calendarId)
			{
				final List<ErrorDetails> errors = new List<ErrorDetails>();
				final List<Range> busy = new List<Range>();
				readObject(reader, new Predicate<String>()
				{
					@Override
					public boolean invoke(String name)
					{
						if ("busy".equals(name))
						{
							readBusy(reader, busy);
						}
						else if ("errors".equals(name))
						{
							readErrors(reader, errors);
						}
						else
						{
							readString(reader, new String[1]);
						}
						return true;
					}
				});
				result.getCalendars().addItem(new FreebusyCalendarInfo(calendarId, errors, busy));
				return true;
			}
		});
	}

	private void readBusy(final StreamReader reader, final List<Range> busy)
	{
		readArray(reader, new Action<Integer>()
		{
			@Override
			public void invoke(Integer index)
			{
				final String[] start = { null };
				final String[] end = { null };
				readObject(reader, new Predicate<String>()
				{
					@Override
					public boolean invoke(String name)
					{
						readString(reader, "start".equals(name) ? start : "end".equals(name) ? end : new String[1]);
						return true;
					}
				});
				busy.addItem(new Range(toDate(start[0]), toDate(end[0])));
			}
		});
	}

	private static Date toDate(String rfc3339)
	{
		return Date.from(OffsetDateTime.parse(rfc3339).toInstant());
	}

	private void readErrors(final StreamReader reader, final List<ErrorDetails> errors)
	{
		readArray(reader, new Action<Integer>()
		{
			@Override
			public void invoke(Integer index)
			{
				final String[] domain = { null };
				final String[] reason = { null };
				readObject(reader, new Predicate<String>()
				{
					@Override
					public boolean invoke(String name)
					{
						readString(reader, "domain".equals(name) ? domain : "reason".equals(name) ? reason : new String[1]);
						return true;
					}
				});
				errors.addItem(new ErrorDetails(domain[0], reason[0]));
			}
		});
	}

	/**
	 * Reads past the groups: their calendars are listed under "calendars" as well.
	 */
	private void readGroups(final StreamReader reader)
	{
		readObject(reader, new Predicate<String>()
		{
			@Override
			public boolean invoke(String groupId)
			{
				readObject(reader, new Predicate<String>()
				{
					@Override
					public boolean invoke(String name)
					{
						if ("calendars".equals(name))
						{
							readStringArray(reader, new String[1][]);
						}
						else if ("errors".equals(name))
						{
							readErrors(reader, new List<ErrorDetails>());
						}
						else
						{
							readString(reader, new String[1]);
						}
						return true;
					}
				});
				return true;
			}
		});
	}
}
