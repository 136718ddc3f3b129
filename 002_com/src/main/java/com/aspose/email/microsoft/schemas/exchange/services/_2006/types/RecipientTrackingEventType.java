package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecipientTrackingEventType", propOrder = { "date", "recipient", "deliveryStatus", "eventDescription", "eventData", "server", "internalId", "bccRecipient", "hiddenRecipient", "uniquePathId" })
public class RecipientTrackingEventType
{

    @XmlElement(name = "Date", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar date;
    @XmlElement(name = "Recipient", required = true)
    protected EmailAddressType recipient;
    @XmlElement(name = "DeliveryStatus", required = true)
    protected String deliveryStatus;
    @XmlElement(name = "EventDescription", required = true)
    protected String eventDescription;
    @XmlElement(name = "EventData")
    protected ArrayOfStringsType eventData;
    @XmlElement(name = "Server")
    protected String server;
    @XmlElement(name = "InternalId")
    protected Integer internalId;
    @XmlElement(name = "BccRecipient")
    protected Boolean bccRecipient;
    @XmlElement(name = "HiddenRecipient")
    protected Boolean hiddenRecipient;
    @XmlElement(name = "UniquePathId")
    protected String uniquePathId;

    // Gets the value of the date property.
    public XMLGregorianCalendar getDate() {
        return date;
    }

    // Sets the value of the date property.
    public void setDate(XMLGregorianCalendar value) {
        this.date = value;
    }

    // Gets the value of the recipient property.
    public EmailAddressType getRecipient() {
        return recipient;
    }

    // Sets the value of the recipient property.
    public void setRecipient(EmailAddressType value) {
        this.recipient = value;
    }

    // Gets the value of the deliveryStatus property.
    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    // Sets the value of the deliveryStatus property.
    public void setDeliveryStatus(String value) {
        this.deliveryStatus = value;
    }

    // Gets the value of the eventDescription property.
    public String getEventDescription() {
        return eventDescription;
    }

    // Sets the value of the eventDescription property.
    public void setEventDescription(String value) {
        this.eventDescription = value;
    }

    // Gets the value of the eventData property.
    public ArrayOfStringsType getEventData() {
        return eventData;
    }

    // Gets the value of the server property.
    public String getServer() {
        return server;
    }

    // Sets the value of the server property.
    public void setServer(String value) {
        this.server = value;
    }

    // Gets the value of the internalId property.
    public Integer getInternalId() {
        return internalId;
    }

    // Sets the value of the internalId property.
    public void setInternalId(Integer value) {
        this.internalId = value;
    }

    // Gets the value of the bccRecipient property.
    public Boolean isBccRecipient() {
        return bccRecipient;
    }

    // Sets the value of the bccRecipient property.
    public void setBccRecipient(Boolean value) {
        this.bccRecipient = value;
    }

    // Gets the value of the hiddenRecipient property.
    public Boolean isHiddenRecipient() {
        return hiddenRecipient;
    }

    // Sets the value of the hiddenRecipient property.
    public void setHiddenRecipient(Boolean value) {
        this.hiddenRecipient = value;
    }

    // Gets the value of the uniquePathId property.
    public String getUniquePathId() {
        return uniquePathId;
    }

    // Sets the value of the uniquePathId property.
    public void setUniquePathId(String value) {
        this.uniquePathId = value;
    }

}
