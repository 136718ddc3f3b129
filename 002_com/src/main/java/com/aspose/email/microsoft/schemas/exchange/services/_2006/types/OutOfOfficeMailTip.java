package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OutOfOfficeMailTip", propOrder = { "replyBody", "duration" })
public class OutOfOfficeMailTip
{

    @XmlElement(name = "ReplyBody", required = true)
    protected ReplyBody replyBody;
    @XmlElement(name = "Duration")
    protected Duration duration;

    // Gets the value of the replyBody property.
    public ReplyBody getReplyBody() {
        return replyBody;
    }

    // Gets the value of the duration property.
    public Duration getDuration() {
        return duration;
    }

    // Sets the value of the duration property.
    public void setDuration(Duration value) {
        this.duration = value;
    }

}
