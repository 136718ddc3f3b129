package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttachmentIdType")
public class AttachmentIdType
    extends RequestAttachmentIdType
{

    @XmlAttribute(name = "RootItemId")
    protected String rootItemId;
    @XmlAttribute(name = "RootItemChangeKey")
    protected String rootItemChangeKey;

    // Gets the value of the rootItemId property.
    public String getRootItemId() {
        return rootItemId;
    }

    // Gets the value of the rootItemChangeKey property.
    public String getRootItemChangeKey() {
        return rootItemChangeKey;
    }

}
