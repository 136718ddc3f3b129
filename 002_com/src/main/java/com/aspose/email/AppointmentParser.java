/*
 * Parses JSON calendar data from a StreamReader into Appointment objects and the values nested
 * inside them: reminders, gadgets, mail addresses and date-times. Each public read method builds a
 * fresh handler holding the reader and one-element result arrays. It passes that handler to the
 * inherited readObject (a Predicate, called with property names) or readArray (an Action, called
 * with element indexes), then copies the handler's results into the caller's one-element array.
 * Handlers route every property name through the shared static tagIndex, and many of them call the
 * other read methods recursively, so readAppointments reaches AppointmentHandler, which in turn
 * reaches readDateTime, readMailAddresses, readReminders and the rest. Callers pass one-element
 * arrays as out parameters; readDateTime also needs its DateTime slot filled in advance.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.NumberConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Action;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.StreamReader;

/**
 * Keeps no per-parse state of its own, only the static tagIndex, because each public method builds
 * a new handler. The handlers are inner (non-static) classes, so they can call the enclosing
 * parser's read methods and the readers it inherits from JsonReader.
 */
class AppointmentParser extends JsonReader
{
    /**
     * Reads one JSON object into a Reminders value and stores it in reminders[0], which the caller
     * must supply as a one-element array.
     */
    public final void readReminders(final StreamReader reader, Reminders[] reminders)
    {
        RemindersHandler handler = new RemindersHandler();
        handler.reader = reader;
        // The slot starts as null; RemindersHandler creates the Reminders object only when the
        // first property arrives.
        handler.result = new Reminders[1];
        handler.result[0] = null;
        readObject(reader, handler);
        // Stays null if the handler was never called with a property name, because the object is
        // created lazily.
        reminders[0] = handler.result[0];
    }

    /**
     * Reads a JSON array of reminder override objects into overrides[0] as (method, minutes) pairs
     * kept in array order.
     */
    public final void readOverrides(final StreamReader reader, KeyValuePair<Integer, Integer>[][] overrides)
    {
        OverridesHandler handler = new OverridesHandler();
        handler.reader = reader;
        handler.items = new List<KeyValuePair<Integer, Integer>>();
        readArray(reader, handler);
        // Copies the list into an array of exactly the same length. An empty JSON array gives a
        // zero-length array, not null; three elements give pairs at indexes 0, 1 and 2 in the
        // order they were read.
        KeyValuePair<Integer, Integer>[] result = new KeyValuePair[handler.items.size()];
        for (int i = 0; i < handler.items.size(); i++)
        {
            result[i] = handler.items.get(i);
        }

        overrides[0] = result;
    }

    /**
     * Reads one override object and returns the parsed method in methodResult[0] and the minutes
     * in minutesResult[0].
     */
    public final void readReminderMethod(final StreamReader reader, int[] methodResult, int[] minutesResult)
    {
        ReminderOverrideHandler handler = new ReminderOverrideHandler();
        handler.reader = reader;
        handler.method = new int[1];
        // These defaults (method 2, minutes 0) are returned unchanged when the object has no
        // matching property, so a missing minutes property gives 0.
        handler.method[0] = 2;
        handler.minutes = new int[1];
        handler.minutes[0] = 0;
        readObject(reader, handler);
        methodResult[0] = handler.method[0];
        minutesResult[0] = handler.minutes[0];
    }

    /**
     * Reads an object whose values are all strings. The property matched by case 4 goes to
     * first[0] and the one matched by case 3 goes to second[0]; either stays null if it is absent.
     */
    public final void readTwoStrings(final StreamReader reader, String[] first, String[] second)
    {
        TwoStringsHandler handler = new TwoStringsHandler();
        handler.reader = reader;
        handler.value1 = new String[1];
        handler.value1[0] = null;
        handler.value2 = new String[1];
        handler.value2[0] = null;
        readObject(reader, handler);
        first[0] = handler.value1[0];
        second[0] = handler.value2[0];
    }

    /**
     * Reads one gadget object into gadgets[0]. The slot is left null if the handler never sees a
     * property.
     */
    public final void readGadgets(final StreamReader reader, Gadget[] gadgets)
    {
        GadgetHandler handler = new GadgetHandler();
        handler.reader = reader;
        handler.gadget = new Gadget[1];
        handler.gadget[0] = null;
        readObject(reader, handler);
        gadgets[0] = handler.gadget[0];
    }

    /**
     * Fills the two caller-owned dictionaries in place rather than returning new ones, so the
     * caller must pass non-null maps and sees any entries already in them kept alongside the new
     * ones.
     */
    public final void readDictionaries(final StreamReader reader, final Dictionary<String, String> preferences, final Dictionary<String, String>
            userPrefs)
    {
        GadgetPreferencesHandler handler = new GadgetPreferencesHandler();
        handler.reader = reader;
        handler.preferences = preferences;
        handler.userPrefs = userPrefs;
        readObject(reader, handler);
    }

    /**
     * Reads one address object and always stores a new MailAddress, even when neither the name nor
     * the email property appeared; in that case both constructor arguments are null.
     */
    public final void readMailAddress(final StreamReader reader, MailAddress[] addresses)
    {
        MailAddressHandler handler = new MailAddressHandler();
        handler.reader = reader;
        handler.email = new String[1];
        handler.email[0] = null;
        handler.name = new String[1];
        handler.name[0] = null;
        readObject(reader, handler);
        // The name comes first in the constructor call, which is the reverse of the order the
        // handler fields are declared in.
        addresses[0] = new MailAddress(handler.name[0], handler.email[0]);
    }

    /**
     * Reads a JSON array of address objects into addresses[0] as a typed MailAddress array, in
     * array order.
     */
    public final void readMailAddresses(final StreamReader reader, MailAddress[][] addresses)
    {
        MailAddressesHandler handler = new MailAddressesHandler();
        handler.reader = reader;
        handler.mas = new ArrayList();
        readArray(reader, handler);
        // toArray is given the MailAddress type so the cast to MailAddress[] matches the element
        // type.
        addresses[0] = CastHelper.cast(handler.mas.toArray(CastHelper.typeOf(MailAddress.class)), MailAddress[].class);
    }

    /**
     * Reads a date-time object and returns three values: the parsed DateTime is copied into the
     * caller's existing dateTimes[0], the time zone string goes to timeZones[0], and the all-day
     * flag goes to allDays[0].
     */
    public final void readDateTime(final StreamReader reader, DateTime[] dateTimes, String[] timeZones, boolean[] allDays)
    {
        DateTimeHandler handler = new DateTimeHandler();
        handler.reader = reader;
        handler.value = new DateTime[1];
        // DateTimeHandler writes parsed values into value[0] with CloneTo, so it gets a private
        // clone; the shared MinValue is never the target. If neither date property appears, the
        // caller receives a copy of MinValue.
        handler.value[0] = DateTime.MinValue.Clone();
        handler.timeZone = new String[1];
        handler.timeZone[0] = null;
        handler.allDay = new boolean[1];
        handler.allDay[0] = false;
        readObject(reader, handler);
        // Copies into the object already held in dateTimes[0] instead of replacing it, so callers
        // must place a DateTime there first, as AppointmentHandler does with MinValue.Clone().
        handler.value[0].CloneTo(dateTimes[0]);
        timeZones[0] = handler.timeZone[0];
        allDays[0] = handler.allDay[0];
    }

    /**
     * Reads one appointment object into appointments[0]. The slot is left null when the object
     * produces no property calls.
     */
    public final void readAppointment(final StreamReader reader, Appointment[] appointments)
    {
        AppointmentHandler handler = new AppointmentHandler();
        handler.reader = reader;
        handler.appointment = new Appointment[1];
        handler.appointment[0] = null;
        readObject(reader, handler);
        appointments[0] = handler.appointment[0];
    }

    /**
     * Reads the top-level list object and returns its appointments, etag and new sync token. Both
     * strings stay null if they are absent, and the array is empty if there are no items.
     */
    public final void readAppointments(final StreamReader reader, Appointment[][] appointments, String[] etag, String[] newSyncToken)
    {
        AppointmentsHandler handler = new AppointmentsHandler();
        handler.reader = reader;
        handler.appointments = new ArrayList();
        handler.etag = new String[1];
        handler.etag[0] = null;
        handler.newSyncToken = new String[1];
        handler.newSyncToken[0] = null;
        // Sets the type string that the kind check in AppointmentsHandler (case 27) compares each
        // read value against.
        handler.kind = new String[] {StringDecoder.decode(new byte[]{})};
        readObject(reader, handler);
        etag[0] = handler.etag[0];
        newSyncToken[0] = handler.newSyncToken[0];
        // Appointments are added only when readAppointment produced a non-null value, so the
        // result length can be smaller than the JSON item count.
        appointments[0] = CastHelper.cast(handler.appointments.toArray(CastHelper.typeOf(Appointment.class)), Appointment[].class);
    }

    /**
     * Builds a Reminders value property by property; case 0 sets the use-default flag and case 1
     * reads the overrides array.
     */
    class RemindersHandler extends Predicate
    {
        public StreamReader reader;
        public Reminders[] result;

        public boolean readProperty(String name)
        {
            boolean[] usedefault = new boolean[1];
            usedefault[0] = false;
            // Lazy creation means the first property of any name, even one that is not recognised,
            // makes result[0] non-null.
            if (result[0] == null)
            {
                result[0] = new Reminders();
            }

            switch (tagIndex.indexOf(name))
            {
                case 0:
                {
                    // Reads a boolean into the local flag, which starts as false, and copies it
                    // onto the reminders.
                    readBooleanValue(reader, usedefault);
                    result[0].setUseDefault(usedefault[0]);
                    break;
                }

                case 1:
                {
                    // Nested overrides are parsed by the enclosing parser's readOverrides, which
                    // runs its own readArray over the same reader.
                    KeyValuePair<Integer, Integer>[][] overrides = new KeyValuePair[1][];
                    readOverrides(reader, overrides);
                    result[0].setOverrides(overrides[0]);
                    break;
                }

                default:
                    break;
            }

            // Returns true for every name, recognised or not. Unknown names fall through the
            // default branch without reading a value.
            return true;
        }

        @Override
        public boolean invoke(Object o)
        {
            return readProperty((String) o);
        }
    }

    /**
     * Called once per array element; the index argument is ignored, and each call parses one
     * override object and appends it to items.
     */
    class OverridesHandler extends Action
    {
        public StreamReader reader;
        public List<KeyValuePair<Integer, Integer>> items;

        public void readItem(Integer index)
        {
            int[] method = new int[1];
            method[0] = 0;
            int[] minutes = new int[1];
            minutes[0] = 0;
            // Each element gets its own ReminderOverrideHandler, so an element with no method
            // property yields the default method 2 and an element with no minutes property yields
            // 0.
            readReminderMethod(reader, method, minutes);
            int methodValue = method[0];
            int minutesValue = minutes[0];
            // Pairs are stored as (method, minutes), so an element with minutes 10 and a method
            // that parses to 1 adds the pair (1, 10).
            items.addItem(new KeyValuePair<Integer, Integer>(methodValue, minutesValue));
        }

        @Override
        public void invoke(Object o)
        {
            readItem((Integer) o);
        }
    }

    /**
     * Fills method[0] and minutes[0] from one override object; case 2 holds the method name and
     * case 67 the minutes.
     */
    class ReminderOverrideHandler extends Predicate
    {
        public StreamReader reader;
        public int[] method;
        public int[] minutes;

        public boolean readProperty(String name)
        {
            switch (tagIndex.indexOf(name))
            {
                case 2:
                {
                    String[] type = new String[1];
                    type[0] = null;
                    readString(reader, type);
                    String typeName = type[0];
                    // A null or empty method name is rejected with an exception that echoes the
                    // value read, instead of being passed to the enum parser.
                    if (StringUtils.isNullOrEmpty(typeName))
                    {
                        throw new GoogleClientException(StringUtils.format("Unexpected data has been read: '{0}'", new Object[]{typeName}));
                    }

                    // Converts the name to a ReminderMethods value through the library's
                    // Enum.parse and stores it as its int value.
                    method[0] = (int) com.aspose.email.system.Enum.parse(CastHelper.typeOf(ReminderMethods.class), typeName, true);
                    break;
                }

                case 67:
                {
                    Integer[] number = new Integer[1];
                    number[0] = null;
                    readNumber(reader, number);
                    Integer iint = number[0];
                    // A null number here, for example a missing or non-numeric value, throws
                    // rather than leaving minutes at its default.
                    if (iint == null)
                    {
                        throw new GoogleClientException(StringUtils.format("Unexpected data has been read: '{0}'", new Object[]{StringDecoder.decode(new byte[]{})}));
                    }

                    minutes[0] = iint;
                    break;
                }

                default:
                    break;
            }

            return true;
        }

        @Override
        public boolean invoke(Object o)
        {
            return readProperty((String) o);
        }
    }

    /**
     * Collects two string properties: case 4 goes to value1 and case 3 goes to value2.
     */
    class TwoStringsHandler extends Predicate
    {
        public StreamReader reader;
        public String[] value1;
        public String[] value2;

        public boolean readProperty(String name)
        {
            String[] value = new String[1];
            value[0] = null;
            // The value is read before the switch, so every property is consumed as a string
            // whether or not its name is recognised.
            readString(reader, value);
            switch (tagIndex.indexOf(name))
            {
                case 4:
                {
                    value1[0] = value[0];
                    break;
                }

                case 3:
                {
                    value2[0] = value[0];
                    break;
                }

                default:
                    break;
            }

            return true;
        }

        @Override
        public boolean invoke(Object o)
        {
            return readProperty((String) o);
        }
    }

    /**
     * Builds a Gadget from string, int and map properties. Each case reads its own value, so
     * unknown names read nothing.
     */
    class GadgetHandler extends Predicate
    {
        public StreamReader reader;
        public Gadget[] gadget;

        public boolean readProperty(String name)
        {
            int[] value = new int[1];
            value[0] = 0;
            String[] value2 = new String[1];
            value2[0] = null;
            // The gadget is created on the first property call, so readGadgets returns null only
            // for an object that produced no calls.
            if (gadget[0] == null)
            {
                gadget[0] = new Gadget();
            }

            switch (tagIndex.indexOf(name))
            {
                case 3:
                {
                    readString(reader, value2);
                    gadget[0].setTitle(value2[0]);
                    break;
                }

                case 5:
                {
                    readString(reader, value2);
                    gadget[0].setType(value2[0]);
                    break;
                }

                case 6:
                {
                    readString(reader, value2);
                    gadget[0].setLink(value2[0]);
                    break;
                }

                case 7:
                {
                    readString(reader, value2);
                    gadget[0].setIconLink(value2[0]);
                    break;
                }

                case 8:
                {
                    // Width and height share the int slot value; each case reads into it and then
                    // copies it out at once, so there is no carry-over between properties.
                    readIntValue(reader, value);
                    gadget[0].setWidth(value[0]);
                    break;
                }

                case 9:
                {
                    readIntValue(reader, value);
                    gadget[0].setHeight(value[0]);
                    break;
                }

                case 10:
                {
                    readString(reader, value2);
                    gadget[0].setDisplay(value2[0]);
                    break;
                }

                case 11:
                {
                    // The map is filled in place through the collection that getPreferences
                    // returns, not replaced.
                    readStringMap(reader, gadget[0].getPreferences());
                    break;
                }

                default:
                    break;
            }

            return true;
        }

        @Override
        public boolean invoke(Object o)
        {
            return readProperty((String) o);
        }
    }

    /**
     * Case 12 fills preferences and case 13 fills userPrefs; both write straight into the
     * dictionaries the caller supplied.
     */
    class GadgetPreferencesHandler extends Predicate
    {
        public StreamReader reader;
        public Dictionary<String, String> preferences;
        public Dictionary<String, String> userPrefs;

        public boolean readProperty(String name)
        {
            switch (tagIndex.indexOf(name))
            {
                case 12:
                {
                    readStringMap(reader, preferences);
                    break;
                }

                case 13:
                {
                    readStringMap(reader, userPrefs);
                    break;
                }

                default:
                    break;
            }

            return true;
        }

        @Override
        public boolean invoke(Object o)
        {
            return readProperty((String) o);
        }
    }

    /**
     * Sets email[0] from case 16 and name[0] from case 15. The other recognised properties are
     * read into locals that are discarded when the method returns.
     */
    class MailAddressHandler extends Predicate
    {
        public StreamReader reader;
        public String[] email;
        public String[] name;

        public boolean readProperty(String propertyName)
        {
            String[] eTag = new String[1];
            eTag[0] = null;
            int[] iinterval = new int[1];
            iinterval[0] = 0;
            boolean[] botopt = new boolean[1];
            botopt[0] = false;
            // Each case uses the reader that matches the value's type (int, string or boolean), so
            // the reader advances past a value of that type.
            switch (tagIndex.indexOf(propertyName))
            {
                case 23:
                {
                    readIntValue(reader, iinterval);
                    break;
                }

                case 22:
                {
                    readString(reader, eTag);
                    break;
                }

                case 21:
                {
                    readString(reader, eTag);
                    break;
                }

                case 20:
                {
                    readBooleanValue(reader, botopt);
                    break;
                }

                case 19:
                {
                    readBooleanValue(reader, botopt);
                    break;
                }

                case 18:
                {
                    readBooleanValue(reader, botopt);
                    break;
                }

                case 17:
                {
                    readBooleanValue(reader, botopt);
                    break;
                }

                // Reading into the shared email field means a repeated property replaces the
                // earlier value; the last one read wins.
                case 16:
                {
                    readString(reader, email);
                    break;
                }

                case 15:
                {
                    readString(reader, name);
                    break;
                }

                case 14:
                {
                    readString(reader, eTag);
                    break;
                }

                default:
                    break;
            }

            return true;
        }

        @Override
        public boolean invoke(Object o)
        {
            return readProperty((String) o);
        }
    }

    /**
     * Called once per array element; it parses one address with readMailAddress and appends it
     * only when non-null.
     */
    class MailAddressesHandler extends Action
    {
        public StreamReader reader;
        public ArrayList mas;

        public void readItem(Integer index)
        {
            MailAddress[] address = new MailAddress[1];
            address[0] = null;
            readMailAddress(reader, address);
            if (address[0] != null)
            {
                mas.addItem(address[0]);
            }
        }

        @Override
        public void invoke(Object o)
        {
            readItem((Integer) o);
        }
    }

    /**
     * Fills value, allDay and timeZone from one date-time object. Cases 24 and 25 are the two date
     * forms and case 26 is the zone.
     */
    class DateTimeHandler extends Predicate
    {
        public StreamReader reader;
        public boolean[] allDay;
        public DateTime[] value;
        public String[] timeZone;

        public boolean readProperty(String name)
        {
            String[] dateTime = new String[1];
            dateTime[0] = null;
            // A string is read for every property before dispatch, so all values in this object
            // are treated as strings.
            readString(reader, dateTime);
            switch (tagIndex.indexOf(name))
            {
                // Case 24 marks the value as all-day and case 25 clears the mark. If both appear,
                // the later property sets both the date and the flag.
                case 24:
                {
                    allDay[0] = true;
                    // DateTime.parse is given the raw string; a null or malformed value reaches
                    // the parser as is.
                    DateTime.parse(dateTime[0]).CloneTo(value[0]);
                    break;
                }

                case 25:
                {
                    allDay[0] = false;
                    DateTime.parse(dateTime[0]).CloneTo(value[0]);
                    break;
                }

                case 26:
                {
                    // The zone string is kept exactly as read; only readers further up decide
                    // whether an empty zone is ignored.
                    timeZone[0] = dateTime[0];
                    break;
                }

                default:
                    break;
            }

            return true;
        }

        @Override
        public boolean invoke(Object o)
        {
            return readProperty((String) o);
        }
    }

    /**
     * Builds one Appointment. Only some properties are copied onto it (organizer, attendees,
     * sequence, uid, start, end, location, description, summary); the rest are read into locals so
     * the reader moves past them.
     */
    class AppointmentHandler extends Predicate
    {
        public StreamReader reader;
        public Appointment[] appointment;

        public boolean readProperty(String name)
        {
            // Scratch slots for this single call. text and dateTime are shared by several cases,
            // but only one case runs per call, so no value leaks between properties.
            String[] text = new String[1];
            text[0] = null;
            Integer[] version = new Integer[1];
            version[0] = null;
            Boolean[] baddendee = new Boolean[1];
            baddendee[0] = null;
            boolean[] b = new boolean[1];
            b[0] = false;
            DateTime[] dateTime = new DateTime[1];
            dateTime[0] = DateTime.MinValue.Clone();
            // Created on the first property of any name, so an appointment is non-null as soon as
            // its object has at least one property.
            if (appointment[0] == null)
            {
                appointment[0] = new Appointment();
            }

            // The kind expected for a single appointment, which case 27 checks against.
            String kind = StringDecoder.decode(new byte[]{});
            switch (tagIndex.indexOf(name))
            {
                case 66:
                {
                    readString(reader, text);
                    break;
                }

                case 60:
                {
                    String[] first = new String[1];
                    first[0] = null;
                    String[] second = new String[1];
                    second[0] = null;
                    readTwoStrings(reader, first, second);
                    break;
                }

                case 59:
                {
                    Reminders[] reminders = new Reminders[1];
                    reminders[0] = null;
                    readReminders(reader, reminders);
                    break;
                }

                case 58:
                {
                    readBoxedBoolean(reader, baddendee);
                    break;
                }

                case 57:
                {
                    readBoxedBoolean(reader, baddendee);
                    break;
                }

                case 56:
                {
                    readBoxedBoolean(reader, baddendee);
                    break;
                }

                case 55:
                {
                    readBoxedBoolean(reader, baddendee);
                    break;
                }

                case 54:
                {
                    readBoxedBoolean(reader, baddendee);
                    break;
                }

                case 53:
                {
                    readBoxedBoolean(reader, baddendee);
                    break;
                }

                case 52:
                {
                    Gadget[] gadget = new Gadget[1];
                    gadget[0] = null;
                    readGadgets(reader, gadget);
                    break;
                }

                case 51:
                {
                    readString(reader, text);
                    break;
                }

                case 50:
                {
                    Dictionary<String, String> preferences = new Dictionary<String, String>();
                    Dictionary<String, String> prefs = new Dictionary<String, String>();
                    readDictionaries(reader, preferences, prefs);
                    break;
                }

                case 49:
                {
                    readBoxedBoolean(reader, baddendee);
                    break;
                }

                case 48:
                {
                    MailAddress[][] mas = new MailAddress[1][];
                    readMailAddresses(reader, mas);
                    // A new attendee collection is set before the parsed addresses are added, so a
                    // repeated attendee property replaces the earlier list instead of merging with
                    // it.
                    appointment[0].setAttendees(new MailAddressCollection());
                    appointment[0].getAttendees().addRange(Array.toGenericList(mas[0]));
                    break;
                }

                case 47:
                {
                    // readNumber leaves version[0] null when no number is available, and the
                    // sequence id is then left untouched.
                    readNumber(reader, version);
                    if (version[0] != null)
                    {
                        // The integer is turned into a string through NumberConverter before it is
                        // stored as the sequence id.
                        appointment[0].setSequenceId(NumberConverter.fromInt(version[0].intValue()).toString());
                    }

                    break;
                }

                case 46:
                {
                    readString(reader, text);
                    appointment[0].setUniqueId(text[0]);
                    break;
                }

                case 45:
                {
                    readString(reader, text);
                    break;
                }

                case 44:
                {
                    readString(reader, text);
                    break;
                }

                case 43:
                {
                    readDateTime(reader, dateTime, text, b);
                    break;
                }

                case 42:
                {
                    readString(reader, text);
                    break;
                }

                case 41:
                {
                    String[][] extendproperties = new String[1][];
                    readStringArray(reader, extendproperties);
                    break;
                }

                case 40:
                {
                    Boolean[] locked = new Boolean[1];
                    locked[0] = null;
                    readBoxedBoolean(reader, locked);
                    break;
                }

                // The end date is always set, even to MinValue when neither date property is
                // present. The end zone is set only when a non-empty zone was read.
                case 39:
                {
                    readDateTime(reader, dateTime, text, b);
                    appointment[0].setEndDateTime(dateTime[0].Clone());
                    if (!StringUtils.isNullOrEmpty(text[0]))
                    {
                        appointment[0].setEndTimeZone(text[0]);
                    }

                    break;
                }

                case 38:
                {
                    readDateTime(reader, dateTime, text, b);
                    // Stores a clone so the appointment does not share the local DateTime that
                    // later cases in this call could write into.
                    appointment[0].setStartDateTime(dateTime[0].Clone());
                    if (!StringUtils.isNullOrEmpty(text[0]))
                    {
                        appointment[0].setStartTimeZone(text[0]);
                    }

                    // An all-day start sets bit 1 in the flags while keeping the bits already
                    // there; for example flags 4 become 5. The end-date case does not touch the
                    // flags.
                    if (b[0])
                    {
                        appointment[0].setFlags(appointment[0].getFlags() | 1);
                    }

                    break;
                }

                case 37:
                {
                    MailAddress[] organizer = new MailAddress[1];
                    organizer[0] = null;
                    readMailAddress(reader, organizer);
                    break;
                }

                case 36:
                {
                    readString(reader, text);
                    break;
                }

                case 35:
                {
                    readString(reader, text);
                    appointment[0].setLocation(text[0]);
                    break;
                }

                case 34:
                {
                    readString(reader, text);
                    appointment[0].setDescription(text[0]);
                    break;
                }

                case 33:
                {
                    readString(reader, text);
                    appointment[0].setSummary(text[0]);
                    break;
                }

                case 32:
                {
                    readString(reader, text);
                    break;
                }

                case 31:
                {
                    readString(reader, text);
                    break;
                }

                case 30:
                {
                    readString(reader, text);
                    break;
                }

                case 29:
                {
                    readString(reader, text);
                    break;
                }

                case 28:
                {
                    readString(reader, text);
                    break;
                }

                // Any kind other than the expected one throws with both the read and the expected
                // values, which stops the parse of this appointment.
                case 27:
                {
                    readString(reader, text);
                    if (!StringUtils.areEqual(text[0], kind))
                    {
                        throw new GoogleClientException(StringUtils.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{text[0], kind}));
                    }

                    break;
                }

                // Case 17 is the one address property stored as the organizer; case 37 also reads
                // an address but keeps it only in a local.
                case 17:
                {
                    MailAddress[] organizer2 = new MailAddress[1];
                    organizer2[0] = null;
                    readMailAddress(reader, organizer2);
                    appointment[0].setOrganizer(organizer2[0]);
                    break;
                }

                case 14:
                {
                    readString(reader, text);
                    break;
                }

                default:
                    break;
            }

            return true;
        }

        @Override
        public boolean invoke(Object o)
        {
            return readProperty((String) o);
        }
    }

    /**
     * Reads the top-level object. etag and newSyncToken are written straight into the
     * caller-visible slots, and case 65 holds the item array that produces appointments.
     */
    class AppointmentsHandler extends Predicate
    {
        public StreamReader reader;
        public String[] etag;
        public String[] newSyncToken;
        public String[] kind;
        public ArrayList appointments;

        public boolean readProperty(String name)
        {
            String[] text = new String[1];
            text[0] = null;
            switch (tagIndex.indexOf(name))
            {
                case 63:
                {
                    readString(reader, etag);
                    break;
                }

                case 62:
                {
                    KeyValuePair<Integer, Integer>[][] reminder = new KeyValuePair[1][];
                    // Reminders at this level are parsed by a new CalendarParser and held only in
                    // a local array.
                    new CalendarParser().readReminders(reader, reminder);
                    break;
                }

                case 61:
                {
                    readString(reader, text);
                    break;
                }

                case 64:
                {
                    readString(reader, newSyncToken);
                    break;
                }

                case 34:
                {
                    readString(reader, text);
                    break;
                }

                case 33:
                {
                    readString(reader, text);
                    break;
                }

                case 32:
                {
                    readString(reader, text);
                    break;
                }

                case 28:
                {
                    readString(reader, text);
                    break;
                }

                // Same kind check as in AppointmentHandler, but against kind[0], which
                // readAppointments sets before parsing.
                case 27:
                {
                    readString(reader, text);
                    if (!StringUtils.areEqual(text[0], kind[0]))
                    {
                        throw new GoogleClientException(StringUtils.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{text[0], kind[0]}));
                    }

                    break;
                }

                case 26:
                {
                    readString(reader, text);
                    break;
                }

                case 65:
                {
                    // The anonymous Action runs once per array element, parses one appointment
                    // with readAppointment and appends it to the shared appointments list.
                    readArray(reader, new Action()
                    {
                        public void readItem(Integer index)
                        {
                            Appointment[] appointment = new Appointment[1];
                            appointment[0] = null;
                            readAppointment(reader, appointment);
                            Appointment item = appointment[0];
                            // Skips elements that produced no properties, which leave the
                            // appointment null, so the list never holds null entries.
                            if (item != null)
                            {
                                appointments.addItem(item);
                            }
                        }

                        @Override
                        public void invoke(Object o)
                        {
                            readItem((Integer) o);
                        }
                    });
                    break;
                }

                default:
                    break;
            }

            return true;
        }

        @Override
        public boolean invoke(Object o)
        {
            return readProperty((String) o);
        }
    }

    /**
     * Shared by every handler: each switch dispatches on tagIndex.indexOf(name), so every case
     * number in this class depends on the entries of this map. Changing or reordering them changes
     * which branch a property name reaches.
     */
    static final EnumIndexMap tagIndex = new EnumIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "",
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
