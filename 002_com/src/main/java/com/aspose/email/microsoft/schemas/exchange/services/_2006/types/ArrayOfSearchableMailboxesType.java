package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSearchableMailboxesType", propOrder = { "searchableMailbox" })
public class ArrayOfSearchableMailboxesType
{

    @XmlElement(name = "SearchableMailbox")
    protected List<SearchableMailboxType> searchableMailbox;

    // Gets the live list of the searchableMailbox property, created empty on first use.
    public List<SearchableMailboxType> getSearchableMailbox() {
        if (searchableMailbox == null) {
            searchableMailbox = new ArrayList<SearchableMailboxType>();
        }
        return this.searchableMailbox;
    }

}
