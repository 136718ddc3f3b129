/*
 * Models a calendar component named VEVENT on top of CalendarProperty. The typed getters fetch
 * entries from the inherited parameter collection by HeaderField key and cast them. config holds
 * the nested sub-components. toString writes the component as a begin marker and name, then its
 * properties and sub-components, then an end marker and name.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;

class PropertyHolder extends CalendarProperty {
    static final String componentName = "VEVENT";


  /**
   * Sub-components. The three-argument constructor stores the caller's list itself, so later
   * changes to that list show here; the other constructors start with an empty list.
   */
  private ItemList config;
  public ItemList getConfig() {
        return config;
    }

    /**
     * Each typed getter casts the stored entry, so an entry of a different type throws
     * ClassCastException.
     */
    public CodeProperty getTitle() {
        return (CodeProperty) this.getParameterValue(HeaderField.TITLE);
    }

    public BodyProperty getBody() {
        return (BodyProperty) this.getParameterValue(HeaderField.BODY);
    }

    public TimestampProperty getFlags() {
        return (TimestampProperty) this.getParameterValue(HeaderField.FLAGS);
    }

    public DateProperty getDate() {
        return (DateProperty) this.getParameterValue(HeaderField.DATE);
    }

    public SenderProperty getSender() {
        return (SenderProperty) this.getParameterValue(HeaderField.SENDER);
    }

    public LocationProperty getRecipients() {
        return (LocationProperty) this.getParameterValue(HeaderField.RECIPIENTS);
    }

    public AttachmentsProperty getAttachments() {
        return (AttachmentsProperty) this.getParameterValue(HeaderField.ATTACHMENTS);
    }

    public TextProperty2 getSize() {
        return (TextProperty2) this.getParameterValue(HeaderField.SIZE);
    }

    public TextBodyProperty getPriority() {
        return (TextBodyProperty) this.getParameterValue(HeaderField.PRIORITY);
    }

    public UriProperty2 getHeader() {
        return (UriProperty2) this.getParameterValue(HeaderField.HEADER);
    }

    public StringProperty getStatus() {
        return (StringProperty) this.getParameterValue(HeaderField.STATUS);
    }

    // the names other callers reach the component's properties and sub-components under
    public ItemList getAlarms() {
        return getConfig();
    }

    public HeaderCollection getHeaders() {
        return getParameters();
    }

    public HeaderField getProperty(String name) {
        return getParameterValue(name);
    }

    public HeaderCollection getProperties(String name) {
        return getSubParameters(name);
    }

    /**
     * Only this constructor adds a DateTimeTextProperty; the constructors taking a
     * HeaderCollection add nothing to the given headers.
     */
    public PropertyHolder() {
        super(componentName);
        this.config = new ItemList();
        this.getParameters().addHeader(new DateTimeTextProperty());
    }

    public PropertyHolder(HeaderCollection headers) {
        super(componentName, headers);
        this.config = new ItemList();
    }

    public PropertyHolder(HeaderCollection headers, ItemList config) {
        super(componentName, headers);
        this.config = config;
    }

    @Override
    public String toString() {
        // Each name is followed by CsvText.EMPTY, and the parameters and config are appended as
        // their own text between the two marker parts.
        TextBuilder builder = new TextBuilder();
        builder.append(beginMarker);
        builder.append(':');
        builder.append(this.getName());
        builder.append(CsvText.EMPTY);
        builder.append(this.getParameters());
        builder.append(this.getConfig());
        builder.append(endMarker);
        builder.append(':');
        builder.append(this.getName());
        builder.append(CsvText.EMPTY);
        return builder.toString();
    }

}
