package com.aspose.email;

public class Calendar extends BaseDataObject
{
    public static final String CALENDAR_KIND = ByteStringDecoder.decode(new byte[] {  });

    private String summary;

    private String description;

    private String location;

    private String timeZone;

    private final ConferenceProperties conferenceProperties = new ConferenceProperties();

    public Calendar()
    {
        super(CALENDAR_KIND);
    }

    /**
     Constructor for the {@linkplain Calendar} class

     @param summary Value of 'summary' field
     */
    public Calendar(String summary)
    {
        this(null, null, summary, null, null, null);
    }

    /**
     Constructor for the {@linkplain Calendar} class

     @param id 	 Identifier of calendar
     @param summary Value of 'summary' field
     */
    public Calendar(String id, String summary)
    {
        this(id, null, summary, null, null, null);
    }

    /**
     Constructor for the {@linkplain Calendar} class

     @param summary Value of 'summary' field
     @param description Value of 'description' field
     @param location Value of 'location' field
     @param timeZone time zone
     */
    public Calendar(String summary, String description, String location, String timeZone)
    {
        this(null, null, summary, description, location, timeZone);
    }

    /**
     Constructor for the {@linkplain Calendar} class

     @param id 	 Identifier of calendar
     @param summary Value of 'summary' field
     @param description Value of 'description' field
     @param location Value of 'location' field
     @param timeZone time zone
     */
    public Calendar(String id, String summary, String description, String location, String timeZone)
    {
        this(id, null, summary, description, location, timeZone);
    }

    /**
     Constructor for the {@linkplain Calendar} class

     @param id 	Identifier of calendar
     @param tag   Entity tag of calendar
     @param summary   Value of 'summary' field
     @param description   Value of 'description' field
     @param location Value of 'location' field
     @param timeZone time zone
     */
    public Calendar(String id, String tag, String summary, String description, String location, String timeZone)
    {
        this(id, tag, CALENDAR_KIND, summary, description, location, timeZone);
    }

    /**
     Constructor for the {@linkplain Calendar} class

     @param id 	Identifier of calendar
     @param tag   Entity tag of calendar
     @param kind   kind object
     @param summary Value of 'summary' field
     @param description Value of 'description' field
     @param location Value of 'location' field
     @param timeZone time zone
     */
    Calendar(String id, String tag, String kind, String summary, String description, String location, String timeZone)
    {
        super(kind, id, tag);
        this.summary = summary;
        this.description = description;
        this.location = location;
        this.timeZone = timeZone;
    }

    /**
     Gets the value of Summary field.
     */
    public String getSummary()
    {
        return summary;
    }

    /**
     Sets the value of the Summary field.
     */
    public void setSummary(String value)
    {
        summary = value;
    }

    /**
     Gets the value of Description field.
     */
    public String getDescription()
    {
        return description;
    }

    /**
     Sets the value of the Description field.
     */
    public void setDescription(String value)
    {
        description = value;
    }

    /**
     Gets the value of Location field.
     */
    public String getLocation()
    {
        return location;
    }

    /**
     Sets the value of the Location field.
     */
    public void setLocation(String value)
    {
        location = value;
    }

    /**
     Gets the value of TimeZoneField field.
     */
    public String getTimeZone()
    {
        return timeZone;
    }

    /**
     Sets the value of the TimeZoneField field.
     */
    public void setTimeZone(String value)
    {
        timeZone = value;
    }

    /**
     Gets the value of ConferenceProperties field.
     */
    public ConferenceProperties getConferenceProperties()
    {
        return conferenceProperties;
    }

    @Override
    public String toString()
    {
        return (new CalendarTextWriter()).toText(this);
    }
}
