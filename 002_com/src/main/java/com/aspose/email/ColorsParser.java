package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

/**
 * Reads the colors of calendars and events from their JSON form (kind, updated, calendar, event).
 */
class ColorsParser extends JsonReader
{
	public final void readColorsInfo(final StreamReader reader, ColorsInfo[] result)
	{
		final ColorsInfo info = new ColorsInfo();
		readObject(reader, new Predicate<String>() {
			@Override
			public boolean invoke(String propertyName) {
				if ("calendar".equals(propertyName)) {
					readColors(reader, info.getCalendar());
					return true;
				}
				if ("event".equals(propertyName)) {
					readColors(reader, info.getEvent());
					return true;
				}
				String[] value = {null};
				readString(reader, value);
				if ("kind".equals(propertyName)) {
					if (!ColorsInfo.KIND.equals(value[0]))
						throw new GoogleClientException(StringUtils.format("'{0}' object type has been read, but '{1}' is expected", value[0], ColorsInfo.KIND));
				} else if ("updated".equals(propertyName)) {
					info.setUpdatedDateTime(DateTime.parse(value[0]));
				}
				return true;
			}
		});
		result[0] = info;
	}

	// the colors by their id: {"1": {"background": ..., "foreground": ...}, ...}
	private void readColors(final StreamReader reader, final Dictionary<String, Colors> colors)
	{
		readObject(reader, new Predicate<String>() {
			@Override
			public boolean invoke(String id) {
				final String[] background = {null};
				final String[] foreground = {null};
				readObject(reader, new Predicate<String>() {
					@Override
					public boolean invoke(String propertyName) {
						String[] value = {null};
						readString(reader, value);
						if ("background".equals(propertyName)) {
							background[0] = value[0];
						} else if ("foreground".equals(propertyName)) {
							foreground[0] = value[0];
						}
						return true;
					}
				});
				colors.addItem(id, new Colors(background[0], foreground[0]));
				return true;
			}
		});
	}
}
