/*
 * Maps time zone names to UTC offsets in hours and turns either a name or a signed "hhmm" text
 * into a TimeSpan. All shared state is the static offsetsByName dictionary, which the static block
 * fills once when the class loads, so it is complete before either method can run. parseOffset
 * checks for an empty name first, then looks the name up in the dictionary, and only then parses
 * the text as a numeric offset. getZoneIds reads the same dictionary and writes every key into one
 * string. Offsets are stored as doubles so that half-hour and quarter-hour zones fit.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.Strings;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Map between time zone names and offsets.
 */
class TimeZoneOffsets {
	
	/**
	 * Lists every known zone name, each written through a format pattern.
	 */
	public static String getZoneIds(){
		// The 1024 is only a starting capacity, so a longer list still fits because the builder
		// grows.
		TextBuilder b = new TextBuilder(1024);
		// Keys come out in the dictionary's own enumeration order, not in the order the static
		// block added them, so callers should not depend on the list being sorted.
		for (String name : offsetsByName.getKeys()) {
			// Each name is passed as the single format argument, so the pattern decides the text
			// around every name and any separator between names; the results are joined with
			// nothing extra added.
			b.appendFormat(StringDecoder.decode(new byte[]{
			}), new Object[]{name});
		}
		// If the dictionary were empty, the result would be an empty string.
		return b.toString();
	}
	/**
	 * Parses a time zone offset from the given time zone name or offset
	 * specifier.
	 * 
	 * @param name A zone name corresponding to one of the keys in {@code offsetsByName}, or
	 * a time zone offset expressed as a GMT offset (i.e. {@code "+hhmm"} or {@code
	 * "-hhmm"}).
	 * @return The time zone offset.
	 */
	public static TimeSpan parseOffset(String name)
	{
		// An empty name returns zero before any lookup or indexing is done. Without this check,
		// name.charAt(0) below would throw for empty input.
		if (Strings.areEqual(name, Strings.EMPTY))
			return TimeSpan.Zero;

		// A known name takes precedence over numeric parsing. The stored hours go through
		// TimeSpan.fromHours, so fractions become minutes: for example, 5.75 gives 5 hours 45
		// minutes, and -9.5 gives minus 9 hours 30 minutes.
		if (offsetsByName.containsKey(name))
			return TimeSpan.fromHours(offsetsByName.get_Item(name));

		// Assume this is a text offset value

		if (name.charAt(0) == '+')
		{
			// Zones in the east of UTC

			return TimeSpan.parse(Strings.concat(new String[]{
					Strings.substring(name, 1, 2),
					":",
					Strings.substring(name, 3, 2)
					}));
		}

		// Zones in the west of UTC

		return TimeSpan.parse(Strings.insert(name, name.length() - 2, ":"));
	}
	// The time zone offsets

	private static final Dictionary<String, Double> offsetsByName = new Dictionary<String, Double>();
	
    static {
        // Each entry pairs one name with its offset in hours east of UTC. Negative values are west
        // of UTC. Many names share the same offset, such as several entries at -3.0, so the values
        // are not unique and an offset cannot be turned back into a single name.
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 10.5);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 9.5);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-3.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 11.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 10.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 4.5);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-8.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-9.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 4.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-3.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 9.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 8.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-1.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 4.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 8.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 6.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-12.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-4.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-3.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 6.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 2.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 6.5);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-5.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 2.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 1.0);
        // Quarter-hour offsets like this one are stored exactly as doubles (13.75 is 13 hours 45
        // minutes), so fromHours converts them without rounding.
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 13.75);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 12.75);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-8.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-10.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-3.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-4.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-5.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-1.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 7.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 10.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 1.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-6.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 3.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-4.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 3.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 2.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-5.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 12.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-3.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-4.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-6.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 4.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-3.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 12.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-9.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 0.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-4.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-9.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 2.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-10.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 8.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 5.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-10.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 7.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 3.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 8.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 3.5);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 9.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 7.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 9.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 10.5);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 14.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 11.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-6.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 1.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 2.0);
        // Negative fractional offsets keep their sign on the minutes too: -9.5 becomes minus 9
        // hours 30 minutes, not minus 9 plus 30 minutes.
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-9.5D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 3.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 4.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 8.0);
        // -2.5 is one of the few west-of-UTC half-hour values. Like -9.5 and -3.5, it yields a
        // TimeSpan whose hour and minute parts are both negative.
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-2.5D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 11.5);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 5.75);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-3.5D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 13.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 12.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 6.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-7.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 12.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 13.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 5.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 4.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 4.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 2.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 11.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 4.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 8.0);
        // 5.5 and 5.75 appear as separate entries, which shows that the table keeps each distinct
        // fraction rather than rounding to whole hours.
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 5.5);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-10.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 7.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-2.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-3.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), (-4.0D));
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 10.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 1.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 1.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 0.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 9.0);
        offsetsByName.addItem(StringDecoder.decode(new byte[]{}), 5.0);
        // Entries keyed by the literal empty name map to zero. This matches what parseOffset
        // already returns for an empty name through its early check, so lookup never reaches them
        // through that method.
        offsetsByName.addItem("", 0.0);
        offsetsByName.addItem("", 0.0);
    }
}
