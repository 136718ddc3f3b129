/*
 * Extends Calendar with per-user settings: display overrides and colours, visibility flags, an
 * access role, reminder and notification pairs, and a primary flag. Every constructor overload
 * chains to the fifteen-argument constructor. That constructor passes EXTENDED_CALENDAR_KIND to
 * the base class as the kind, so every instance gets that kind whichever overload built it. The
 * remaining arguments are stored as given, and toString hands the whole object to
 * CalendarSerializer.serializeExtended.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.KeyValuePair;

public class ExtendedCalendar extends Calendar
{
    /**
     * Supplied by the full constructor as the kind for every instance, since no overload lets a
     * caller pass a different kind.
     */
    public static final String EXTENDED_CALENDAR_KIND = ByteStringDecoder.decode(new byte[]{});

    public static final String LIST_KIND = ByteStringDecoder.decode(new byte[]{});

    private String summaryOverride;
    private String colorId;
    private String backgroundColor;
    private String foregroundColor;
    private boolean hidden;
    private boolean selected;
    private int accessRole;
    /**
     * Null unless a caller passes an array to a constructor or to setDefaultReminders.
     */
    private KeyValuePair<Integer, Integer>[] defaultReminders;
    /**
     * Unlike defaultReminders, this starts as an empty array and no constructor sets it, so it
     * stays empty rather than null until setNotificationSettings is called.
     */
    private KeyValuePair<Integer, Integer>[] notificationSettings = new KeyValuePair[0];
    private boolean primary;

    public ExtendedCalendar() {
        // Gives null for every string and for the reminder array, false for hidden, selected and
        // primary, and 0 for the access role.
        this(null, null, null, null, null, null, null, null, null, null, false, false, 0, null, false);
    }

    public ExtendedCalendar(String summary) {
        this(null, null, summary, null, null, null, null, null, null, null, false, false, 0, null, false);
    }

    /**
     * The id comes first and the summary second; the etag stays null here and in every overload
     * except the full one.
     */
    public ExtendedCalendar(String id, String summary) {
        this(id, null, summary, null, null, null, null, null, null, null, false, false, 0, null, false);
    }

    public ExtendedCalendar(String summary, String description, String location, String timeZone) {
        this(null, null, summary, description, location, timeZone, null, null, null, null, false, false, 0, null, false);
    }

    public ExtendedCalendar(String id, String summary, String description, String location, String timeZone) {
        this(id, null, summary, description, location, timeZone, null, null, null, null, false, false, 0, null, false);
    }

    /**
     * Matches the full constructor except that the etag is always null.
     */
    public ExtendedCalendar(String id, String summary, String description, String location, String timeZone, String summaryOverride, String colorId, String backgroundColor, String foregroundColor, boolean hidden, boolean selected, int accessRole, KeyValuePair<Integer, Integer>[] defaultReminders, boolean primary) {
        this(id, null, summary, description, location, timeZone, summaryOverride, colorId, backgroundColor, foregroundColor, hidden, selected, accessRole, defaultReminders, primary);
    }

    public ExtendedCalendar(String id, String etag, String summary, String description, String location, String timeZone, String summaryOverride, String colorId, String backgroundColor, String foregroundColor, boolean hidden, boolean selected, int accessRole, KeyValuePair<Integer, Integer>[] defaultReminders, boolean primary) {
        // The kind argument is fixed here rather than taken from the caller.
        super(id, etag, EXTENDED_CALENDAR_KIND, summary, description, location, timeZone);

        this.summaryOverride = summaryOverride;
        this.colorId = colorId;
        this.backgroundColor = backgroundColor;
        this.foregroundColor = foregroundColor;
        this.hidden = hidden;
        this.selected = selected;
        this.accessRole = accessRole;
        // The caller's array reference is stored as is, so later edits to that array show up
        // through getDefaultReminders.
        this.defaultReminders = defaultReminders;
        this.primary = primary;
    }

    public String getSummaryOverride() {
        return summaryOverride;
    }

    public void setSummaryOverride(String value) {
        summaryOverride = value;
    }

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String value) {
        colorId = value;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String value) {
        backgroundColor = value;
    }

    public String getForegroundColor() {
        return foregroundColor;
    }

    public void setForegroundColor(String value) {
        foregroundColor = value;
    }

    public boolean getHidden() {
        return hidden;
    }

    public void setHidden(boolean value) {
        hidden = value;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean value) {
        selected = value;
    }

    public int getAccessRole() {
        return accessRole;
    }

    /**
     * This setter is package-private, so outside the package the access role can only be set
     * through a constructor.
     */
    final void setAccessRole(int value) {
        accessRole = value;
    }

    public KeyValuePair<Integer, Integer>[] getDefaultReminders() {
        return defaultReminders;
    }

    public void setDefaultReminders(KeyValuePair<Integer, Integer>[] value) {
        defaultReminders = value;
    }

    public KeyValuePair<Integer, Integer>[] getNotificationSettings()
    {
        return notificationSettings;
    }

    public void setNotificationSettings(KeyValuePair<Integer, Integer>[] value) {
        notificationSettings = value;
    }

    public boolean getPrimary() {
        return primary;
    }

    public void setPrimary(boolean value) {
        primary = value;
    }

    @Override
    public String toString() {
        // Creates a new CalendarSerializer on each call and returns its extended serialization of
        // this object, so the text depends on that serializer rather than on any logic in this
        // class.
        return new CalendarSerializer().serializeExtended(this);
    }
}
