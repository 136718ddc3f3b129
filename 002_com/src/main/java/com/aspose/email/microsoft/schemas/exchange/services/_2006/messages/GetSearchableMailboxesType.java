package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetSearchableMailboxesType", propOrder = { "searchFilter" })
public class GetSearchableMailboxesType
    extends BaseRequestType
{

    @XmlElement(name = "SearchFilter")
    protected String searchFilter;

    // Sets the value of the searchFilter property.
    public void setSearchFilter(String value) {
        this.searchFilter = value;
    }

}
