package com.aspose.email;

import com.aspose.email.system.TimeSpan;

/// <summary>
/// Time zone data.
/// </summary>
final class TimeZoneData {
    /// <summary>
    /// Time zone bias.
    /// </summary>
    private TimeSpan bias = new TimeSpan();

    public final TimeSpan getBias() {
        return bias;
    }

    final void setBias(TimeSpan value) {
        value.CloneTo(bias);
    }

    /// <summary>
    /// Gets standard time zone name.
    /// </summary>
    private String name;

    public final String getName() {
        return name;
    }

    final void setName(String value) {
        name = value;
    }

    /// <summary>
    /// Gets or sets standard time zone name abbreviation.
    /// </summary>
    private String abbreviation;

    public final String getAbbreviation() {
        return abbreviation;
    }

    final void setAbbreviation(String value) {
        abbreviation = value;
    }

    /// <summary>
    /// Gets delta when the daylight saving time is on.
    /// </summary>
    private TimeSpan daylightBias = new TimeSpan();

    public final TimeSpan getDaylightBias() {
        return daylightBias;
    }

    final void setDaylightBias(TimeSpan value) {
        value.CloneTo(daylightBias);
    }

    /// <summary>
    /// Gets transition rule for day light savings.
    /// </summary>
    private SubRule transitionRule;

    public final SubRule getTransitionRule() {
        return transitionRule;
    }

    final void setTransitionRule(SubRule value) {
        transitionRule = value;
    }

    /// <summary>
    /// Gets daylight savings time interval start dateTime rule.
    /// </summary>
    private DateRange startRule;

    final DateRange getStartRule() {
        return startRule;
    }

    final void setStartRule(DateRange value) {
        startRule = value;
    }

    /// <summary>
    /// Gets daylight savings time interval end dateTime rule.
    /// </summary>
    private DateRange endRule;

    final DateRange getEndRule() {
        return endRule;
    }

    final void setEndRule(DateRange value) {
        endRule = value;
    }

    TimeZoneData() {
        setBias(TimeSpan.Zero.Clone());
        setDaylightBias(TimeSpan.Zero.Clone());
    }
}
