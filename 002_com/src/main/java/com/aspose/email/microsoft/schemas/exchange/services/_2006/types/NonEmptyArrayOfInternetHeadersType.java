package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfInternetHeadersType", propOrder = { "internetMessageHeader" })
public class NonEmptyArrayOfInternetHeadersType
{

    @XmlElement(name = "InternetMessageHeader")
    protected List<InternetHeaderType> internetMessageHeader;

    // Gets the live list of the internetMessageHeader property, created empty on first use.
    public List<InternetHeaderType> getInternetMessageHeader() {
        if (internetMessageHeader == null) {
            internetMessageHeader = new ArrayList<InternetHeaderType>();
        }
        return this.internetMessageHeader;
    }

    public int size() {
        return getInternetMessageHeader().size();
    }
}
