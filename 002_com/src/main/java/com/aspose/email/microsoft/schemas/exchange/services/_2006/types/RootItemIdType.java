package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RootItemIdType")
public class RootItemIdType
    extends BaseItemIdType
{

    @XmlAttribute(name = "RootItemId", required = true)
    protected String rootItemId;
    @XmlAttribute(name = "RootItemChangeKey", required = true)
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
